/*
 * Lists finished downloads, one tile per DownloadInfo showing a course title and cover. When the
 * download carries a Lesson, onBindViewHolder fills the tile from it and makes it open
 * DownloadCourseActivity. Otherwise getLessonInfo posts a signed request for the course details
 * and fills the tile when the answer arrives. The root view's tag is the state these steps share:
 * it holds the id a recycled tile is waiting for, or null when the tile was filled locally, so a
 * late response only touches the tile it was made for.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.download.DownloadCourseActivity;
import com.pelritec.academy.been.LessonByIdBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okserver.download.DownloadInfo;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class DownLoadFinishListAdapter extends RecyclerView.Adapter<DownLoadFinishListAdapter.ViewHolder> {
    private List<DownloadInfo> downloadInfoList;
    private int size;
    private Activity activity;
    protected LayoutInflater mInflater;

    public DownLoadFinishListAdapter(Activity activity, List<DownloadInfo> finishDownloadInfoList) {
        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.downloadInfoList = finishDownloadInfoList;
        size = this.downloadInfoList.size();
    }

    public void refreshData(List<DownloadInfo> reDownloadInfoList) {
        this.downloadInfoList = reDownloadInfoList;
        size = downloadInfoList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_down_finish, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadInfo downloadInfo = downloadInfoList.get(position);
        Lesson lesson = (Lesson) downloadInfo.getData();

        try {
            if(lesson!=null) {
                holder.down_title_tv.setText(lesson.getCourseName());
                // Clearing the tag tells any request still running for this recycled holder that
                // its answer is no longer wanted.
                holder.down_root_rel.setTag(null);
                // a course tile opens that course's finished lessons
                holder.down_root_rel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, DownloadCourseActivity.class)
                                .putExtra("courseName", lesson.getCourseName()).putExtra("courseId", lesson.getCourseId()));
                    }
                });
                Glide.with(activity)
                        .load(lesson.getCourseImg())
                        .error(R.drawable.img_loading_bg)
                        .placeholder(R.drawable.img_loading_bg)
                        .dontAnimate()
                        .into(holder.down_cover_img);
            }else{
                // The click from an earlier binding is removed, so the tile has no action while
                // the lookup runs.
                holder.down_root_rel.setOnClickListener(null);
                // the file name without its 4-character extension is used as the id
                getLessonInfo(holder,downloadInfo.getFileName().substring(0,downloadInfo.getFileName().length()-4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tags the holder with the id before building the request, so the check in onSuccess compares
     * against this call. For "1234.mp4", for example, the id "1234" is sent as the courseId
     * parameter.
     */
    private void getLessonInfo(final ViewHolder holder,String lessionId){
        holder.down_root_rel.setTag(lessionId);
        // One timestamp serves as both a body parameter and signer input, so the two always match.
        final String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap keeps its keys sorted, so the parameters reach the signer and the body in one
        // fixed order whatever order they are put in.
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(activity));
        params.put("version", "v1");
        params.put("courseId", ""+lessionId);
        params.put("timestamp", timestamp);
        try {
            // The signature covers the parameters before it is added, so it is not part of its own
            // input. The signer gets the endpoint path after "pelritec/api/". On SigException the
            // body goes out without a signature entry.
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.GETLESSONBYID.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SECRET_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Serialised after the signature is added, so the body carries it whenever signing
        // succeeded.
        String json = JsonUtil.objectToJson(params);

        // Tagging with the activity lets requests be cancelled by that tag through OkGo, and the
        // token header is read from settings on each call. Only successful responses are handled.
        OkGo.post(Api.GETLESSONBYID)
                .tag(activity)
                .headers("token", CommonSettingProvider.getToken(activity))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Since the request went out, the holder may have been rebound to another
                        // download or filled from a Lesson; a tag mismatch drops the response.
                        if (!lessionId.equals(holder.down_root_rel.getTag())) {
                            return;
                        }

                        LessonByIdBean homeworkBean = new Gson().fromJson(s, LessonByIdBean.class);
                        // On a false success flag, the cover becomes the loading image and the
                        // title a fixed fallback text.
                        if(homeworkBean.success) {
                            holder.down_title_tv.setText(homeworkBean.data.courseName);
                            Glide.with(activity)
                                    .load(homeworkBean.data.coverImage)
                                    .error(R.drawable.img_loading_bg)
                                    .placeholder(R.drawable.img_loading_bg)
                                    .dontAnimate()
                                    .into(holder.down_cover_img);
                        }else{
                            Glide.with(activity)
                                    .load(R.drawable.img_loading_bg)
                                    .dontAnimate()
                                    .into(holder.down_cover_img);
                            holder.down_title_tv.setText("缓存视频");
                        }
                    }
                });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.down_root_rel)
        RelativeLayout down_root_rel;
        @Bind(R.id.down_title_tv)
        TextView down_title_tv;
        @Bind(R.id.down_cover_img)
        ImageView down_cover_img;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
