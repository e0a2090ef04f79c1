/*
 * Lists a student's medals in a BaseAdapter, marking worn ones, and on tap opens an AwardDialog
 * with the medal's details. The dialog's put button posts a wear or remove request to Api.PUTMEDAL
 * with the student id and token. On success it closes the dialog and posts RefreshMedalListEvent
 * on EventBus; otherwise it shows the server message in a toast. The list is held by reference and
 * replaced through refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AwardBean;
import com.pelritec.academy.been.PutMedalBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.RefreshMedalListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.dialog.AwardDialog;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//奖章适配器
public class AwardAdapter extends BaseAdapter {

    /**
     * Activity used for inflation, Glide, the dialog and the settings lookups of student id and
     * token.
     */
    private Activity context;
    private List<AwardBean.DataBean> dataBeans;


    public AwardAdapter(Activity context, List<AwardBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }
    /**
     * Replaces the list reference and redraws; a null list shows as empty through getCount.
     */
    public void refreshData( List<AwardBean.DataBean> dataBeans) {
           this.dataBeans = dataBeans;
           notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        if (dataBeans == null) {
            return 0;
        }
        return dataBeans.size();
    }

    /**
     * Returns null for every row; getView and the click handler read dataBeans by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // convertView recycling: a holder is created and stored as the tag only for a new view;
        // otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_award, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.typeNameAward.setText(dataBeans.get(position).awardName + "");
        showImg(context, dataBeans.get(position).awardIcon, viewHolder.typeImg, 0);
        // Visibility is set in both branches because a reused view may still carry the marker from
        // another medal.
        if (dataBeans.get(position).isWear){
            viewHolder.isChoseAward.setVisibility(View.VISIBLE);
        }else {
            viewHolder.isChoseAward.setVisibility(View.GONE);
        }

        //点击奖章弹窗
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createtime is formatted as year, month and day, and the dialog later appends
                // "获得" to it.
                String dateToString = DateUtil.getDateToString(dataBeans.get(position).createtime, "yyyy年MM月dd日");
                Log.e("TAG", "onClick: isWear=" + dataBeans.get(position).isWear
                                + " tournamentName=" +dataBeans.get(position).tournamentName
                                + " awardName=" +dataBeans.get(position).awardName
                                + " awardLabel=" +dataBeans.get(position).awardLabel
                                + " awardIcon="+dataBeans.get(position).awardIcon
                                + "  obtainDate=" + dateToString);
                 initDailog(dataBeans.get(position).isWear,dataBeans.get(position).tournamentName
                         ,dataBeans.get(position).awardName, dataBeans.get(position).awardLabel
                         ,dataBeans.get(position).awardIcon,dateToString,dataBeans.get(position).detailId);

            }
        });

        return convertView;
    }
    //弹窗
    public  void initDailog(boolean isWear, String tournamentName,String awardName,String awardLabel,String awardIcon,String obtainDate,String detailId){
        final AwardDialog.Builder builder = new AwardDialog.Builder(context);
        final AwardDialog dialog = builder.create(isWear);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Example: tournamentName "Spring Cup" gives the reason text "您因在Spring Cup表现优异".
        builder.getReason().setText("您因在"+ tournamentName + "表现优异");
        builder.getAwardName().setText(awardName + "");
        builder.getRanking().setText("  ”"+ awardLabel );
        showImg(context, awardIcon, builder.getAwardCover(), 0);
        builder.getDateObtain().setText(obtainDate+"获得");

        //戴奖章
        builder.setPutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putMedal(dialog,isWear,detailId);
            }
        });

    }
    //戴奖章
    private void putMedal(AwardDialog dialog,boolean isWear,String detailId) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("detailId", detailId);
        // opt is 2 when the medal is already worn and 1 when it is not, so the same button
        // switches the medal's state.
        if (isWear){
            map.put("opt",2);
        }else {
            map.put("opt",1);
        }
        map.put("studentId", CommonSettingProvider.getStudentId(context));
        map.put("signature", "");
        String json = JsonUtil.objectToJson(map);
        // Tagged with this adapter so OkGo can cancel the request by that tag; the token goes in a
        // header and the map goes up as raw JSON.
        OkGo.<String>post(Api.PUTMEDAL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PutMedalBean putMedalBean = new Gson().fromJson(s, PutMedalBean.class);

                        // Dismisses only a dialog that is still showing, then posts the refresh
                        // event; this adapter's own list is not changed here.
                        if (putMedalBean.success) {
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                            EventBus.getDefault().post(new RefreshMedalListEvent());//刷新佩戴列表

                        } else {
                            // On a failed response the dialog stays open; + "" turns a null
                            // message into the text "null".
                            ToastUtils.show(context, putMedalBean.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors get only the default StringCallback handling, and the
                        // dialog stays open.
                        super.onError(call, response, e);
                    }
                });
    }

    private void showImg(Activity context, String url, ImageView view, int id) {
        Glide.with(context).load(url).placeholder(id).dontAnimate().into(view);
    }


    class ViewHolder {
        @Bind(R.id.type_img)
        ImageView typeImg;
        @Bind(R.id.type_name_award)
        TextView typeNameAward;
        @Bind(R.id.isChose_award)
        ImageView isChoseAward;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
