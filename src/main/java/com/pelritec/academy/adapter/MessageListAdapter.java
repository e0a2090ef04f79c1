/*
 * Lists notices in a RecyclerView and routes a tap on each one to a live class, the settings
 * screen or a web page. The constructor measures the display once, and every holder sizes its
 * cover image from that measurement, so all covers share one width and height. onBindViewHolder
 * fills in the text, loads or hides the cover, and sets the tap handler. For a live notice,
 * getLiveLx first asks the server for the class's lx value and only then starts ClassPlayActivity.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.been.MessageBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.SettingActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private List<MessageBeen> messageBeenList;
    private Activity activity;
    /**
     * Cached item count, set only by the constructor and refreshData.
     */
    private int size;
    int width ;
    int height ;

    protected LayoutInflater mInflater;

    //构造函数
    public MessageListAdapter(Activity activity, List<MessageBeen> list) {
        this.activity = activity;
        mInflater=LayoutInflater.from(activity);
        messageBeenList = list;
        size = list.size();

        // The cover width is the display width minus SystemUtils.dip2px(activity, 20), and the
        // height keeps a 1280:358 ratio using integer division. With a 1080-pixel display and
        // dip2px giving 60, the width is 1020 and the height is 1020*358/1280 = 285.
        width = ((WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity,20);
        height = width * 358 / 1280;

    }
    //获取数据
    public void refreshData(List<MessageBeen> list) {
        messageBeenList = list;
        size = list.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Non-static inner class so it can read the adapter's width and height. The cast requires the
     * cover image's parent in item_message_list to be a LinearLayout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.message_cover_img)
        ImageView messageCoverImg;
        @Bind(R.id.message_title_tv)
        TextView messageTitleTv;
        @Bind(R.id.message_time_tv)
        TextView messageTimeTv;
        @Bind(R.id.message_des_tv)
        TextView messageDesTv;
        @Bind(R.id.item_message_lin)
        LinearLayout itemMessageLin;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) messageCoverImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            messageCoverImg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated against the RecyclerView without attaching, so the row's own XML layout params
        // are applied.
        View view=mInflater.inflate(R.layout.item_message_list,viewGroup,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final MessageBeen messageBeen = messageBeenList.get(i);
        viewHolder.messageDesTv.setText(messageBeen.getDescription());
        viewHolder.messageTimeTv.setText(SystemUtils.getDateToString(messageBeen.getSendTime()));
        viewHolder.messageTitleTv.setText(messageBeen.getTitle());
        // A null or empty cover URL hides the image with GONE, so the row collapses to its text.
        if(messageBeen.getCoverimg()!= null&&!messageBeen.getCoverimg().equals("")){
            viewHolder.messageCoverImg.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(messageBeen.getCoverimg())
                    .placeholder(R.drawable.img_loading_bg)
                    .dontAnimate()
                    .into(viewHolder.messageCoverImg);
        }else {
            viewHolder.messageCoverImg.setVisibility(View.GONE);
        }

        viewHolder.itemMessageLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice type picks the target. Type 1 opens a live class only when a non-zero
                // liveId is set, 2 opens settings, and 3 opens the notice's activity URL in
                // MyWebViewActivity with type 1. Any other type does nothing.
                if(messageBeen.getNoticeType()==1){
                    if(messageBeen.getLiveId()!=0){
                        getLiveLx(messageBeen.getLiveId());
                    }
                }else if(messageBeen.getNoticeType()==2){
                    Intent intent = new Intent(activity, SettingActivity.class);
                    activity.startActivity(intent);
                }else if(messageBeen.getNoticeType()==3){
                    Intent intent = new Intent(activity,MyWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("title_name", messageBeen.getTitle());
                    bundle.putString("html_data", messageBeen.getActivityUrl());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }

            }
        });
    }


    /**
     * Fetches the live record for id and then starts ClassPlayActivity as live playback with its
     * lx value. The body carries studentId, liveId and version as JSON and is sent with the token
     * header. When success is false or data parses to null, nothing opens and no message is shown.
     * A request error is logged and a network toast is shown.
     */
    private void getLiveLx(final long id){

        Map<String, Object> parma = new HashMap<>();
        parma.put("studentId", CommonSettingProvider.getStudentId(activity));
        parma.put("liveId", id);
        parma.put("version", "v1");
        parma.put("signature", "");


        String params= JsonUtil.objectToJson(parma);

        PostRequest request= OkGo.post(Api.LIVE_LX_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(activity))
                .upJson(params)

                ;

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> map = JsonUtil.jsonToMap(s);
                if (((Boolean) map.get("success"))) {
                    // data arrives as a generic map inside the parsed response, so it is turned
                    // back into JSON and parsed again as Live.
                    Live live = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), Live.class);

                    if (live == null)
                        return;
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("liveId", id);
                    bundle.putBoolean("islive", true);
                    bundle.putInt("live_lx", live.getLx());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("MessageListAdapter", "Failed to load live info", e);
                ToastUtils.show(activity, "网络异常，请稍后重试");
            }
        });
    }

}
