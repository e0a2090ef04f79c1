/*
 * Shows sign-in tasks and activities as rows of one shared item_sign layout, using the multi-item
 * view type to tell the two kinds apart. Items of TYPE_ONE must be TasksBean and items of TYPE_TWO
 * must be ActivitiesBean, since convert casts by view type. Both kinds are drawn the same way: a
 * done or to-do button from comparing complete with total, the name and reward, a progress count
 * hidden for invite items, and a center-cropped picture. goActivity maps a jump code to a screen,
 * an event or a toast.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.been.SignHuoBean;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.utils.ImageLoadUtil;
import com.pelritec.academy.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SignHuodongAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
{

    /**
     * View type ids given to addItemType; each item's getItemType must return one of these for
     * convert to pick a cast.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public SignHuodongAdapter() {
        // Passes null as the initial data; the two item types are registered right after.
        super(null);
        addItemType(TYPE_ONE, R.layout.item_sign);
        // Both types inflate the same layout; they differ only in which bean class convert casts
        // to.
        addItemType(TYPE_TWO, R.layout.item_sign);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // Registers the button as a child click target, so taps on it go to the adapter's item
        // child click listener, not the row click.
        helper.addOnClickListener(R.id.tv_submit_sign);
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
              final  SignHuoBean.DataBean.TasksBean tasksBean = (SignHuoBean.DataBean.TasksBean) item;
                TextView textView = helper.<TextView>getView(R.id.tv_submit_sign);
                // Equality only: 3 of 3 shows done, 2 of 3 shows to-do, and complete above total
                // also shows to-do.
                if (tasksBean.complete==tasksBean.total){
                    textView.setText("已完成");
                    textView.setBackgroundResource(R.drawable.bg_compelete_sign1);
                }else {
                    textView.setText("去完成");
                    textView.setBackgroundResource(R.drawable.bg_compelete_sign);
                }
                helper.setText(R.id.tv_name_sign, tasksBean.name)
                        .setText(R.id.tv_score_sign, tasksBean.rewardName);

                // Constant-first equals, so a null jump takes the else branch. setGone(id, false)
                // hides the count for invite items, and true shows it as complete/total, for
                // example 2/5.
                if("invite".equals(tasksBean.jump)){
                    helper.setGone(R.id.tv_count_sign,false);
                }else {
                    helper.setGone(R.id.tv_count_sign,true).setText(R.id.tv_count_sign,"已完成" + tasksBean.complete + "/" + tasksBean.total);
                }
                ImageLoadUtil.loadImgCenterCrop(mContext, tasksBean.pic, (ImageView) helper.getView(R.id.iv_sign));
                break;
            // Same drawing as TYPE_ONE, using the activity bean's fields.
            case TYPE_TWO:
                final SignHuoBean.DataBean.ActivitiesBean activitiesBean = (SignHuoBean.DataBean.ActivitiesBean) item;
                TextView textView2 = helper.<TextView>getView(R.id.tv_submit_sign);
                if (activitiesBean.complete==activitiesBean.total){
                    textView2.setText("已完成");
                    textView2.setBackgroundResource(R.drawable.bg_compelete_sign1);
                }else {
                    textView2.setText("去完成");
                    textView2.setBackgroundResource(R.drawable.bg_compelete_sign);
                }
                helper.setText(R.id.tv_name_sign, activitiesBean.name)
                        .setText(R.id.tv_score_sign, activitiesBean.rewardName);
                if("invite".equals(activitiesBean.jump)){
                    helper.setGone(R.id.tv_count_sign,false);
                }else {
                    helper.setGone(R.id.tv_count_sign,true).setText(R.id.tv_count_sign, "已完成" + activitiesBean.complete + "/" + activitiesBean.total);
                }
                ImageLoadUtil.loadImgCenterCrop(mContext, activitiesBean.pic, (ImageView) helper.getView(R.id.iv_sign));
                break;


        }
    }

    /**
     * Maps a jump code to an action. course reopens MainActivity with a course extra, month opens
     * MonthGameListActivity with purpose month, and medal posts ToMainClassEvent and finishes the
     * host. circle, invite and sign only toast the code. Unknown codes do nothing, and a null code
     * throws.
     */
    private void goActivity(String str) {
        switch (str){
            case "course":
                Intent intent =new Intent(mContext, MainActivity.class);
                intent.putExtra("course","course");
                mContext.startActivity(intent);
                break;
            case "circle":
                ToastUtils.show(mContext,str);

                break;
            case "medal":
                ToastUtils.show(mContext,str);
                // The adapter's context must be an Activity for this branch, since it is cast so
                // it can be finished.
                Activity activity = (Activity)mContext;
                EventBus.getDefault().post(new ToMainClassEvent());
                activity.finish();
                break;
            case "invite":
                ToastUtils.show(mContext,str);
                break;
            case "month":
                Intent i = new Intent(mContext,MonthGameListActivity.class);
                i.putExtra("purpose","month");
                mContext.startActivity(i);
                break;
            case "sign":
                ToastUtils.show(mContext,str);
                break;

        }
    }
}
