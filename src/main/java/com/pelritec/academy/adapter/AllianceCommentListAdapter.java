/*
 * Binds comment beans into list rows of a BaseQuickAdapter, showing the poster, the score, the
 * first picture, the like state, the VIP badge, medals and the first reply. onCreateDefViewHolder
 * gives each new row its own AwardListAdapter on the horizontal rv_award list and stores it in
 * that view's tag. convert later reads the tag back to feed in medals, so rows must be created
 * through that method before they are bound. Taps on the like area, the award strip and the
 * picture are registered as child clicks for whoever listens on this adapter. Images go through
 * showImg, which does nothing when no activity is given.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AllianceCommentListBean;
import com.pelritec.academy.been.MedalBean;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.SpaceDecoration;

import java.util.Collections;

/**
 * 联盟评论列表adapter
 */
public class AllianceCommentListAdapter extends BaseQuickAdapter<AllianceCommentListBean.Comment, BaseViewHolder> {
    protected LayoutInflater mInflater;
    /**
     * Supplies the resources for the star bitmap and the Glide context for every image load in
     * convert.
     */
    private Activity activity;

    public AllianceCommentListAdapter(Activity activity) {
        super(R.layout.item_alliance_comment_list);
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
    }
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Kept final so the click listener below can anchor its popup on this same list view.
        final RecyclerView rvAward = viewHolder.getView(R.id.rv_award);
        rvAward.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvAward.addItemDecoration(new SpaceDecoration(SystemUtils.dip2px(mContext, 5.0F)));
        // One award adapter per row holder, reused each time the row is rebound to another
        // comment.
        final AwardListAdapter awardAdapter = new AwardListAdapter();
        awardAdapter.bindToRecyclerView(rvAward);
        awardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup receives the row's whole current medal list, whatever position was
                // tapped.
                new AwardPopupWindow(mContext, awardAdapter.getData()).showPopupWindow(rvAward);
            }
        });
        // convert casts this tag back to AwardListAdapter, so a holder without it would fail
        // there.
        rvAward.setTag(awardAdapter);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllianceCommentListBean.Comment item) {
        RatingBar ratingbar = helper.getView(R.id.ratingbar);
        try {
            // Sizes the rating bar to the height of the checked-star bitmap with wrap-content
            // width, decoding the bitmap on every bind and recycling it afterwards; any exception,
            // such as a null bitmap or params that are not LinearLayout params, is printed and
            // binding carries on.
            Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ratingbar_checked);
            int mapHeight = decodeResource.getHeight();
            if (mapHeight != 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingbar.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = mapHeight;
                ratingbar.setLayoutParams(layoutParams);
            }
            decodeResource.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //加载头像
        showImg(activity, item.stu_avatar, helper.getView(R.id.student_header_img),
                R.drawable.icon_header_default);
        //加载名字
        helper.setText(R.id.student_name_tv, TextUtils.isEmpty(item.stu_name)?item.stu_no:item.stu_name);
        //加载ID
        helper.setText(R.id.student_id_tv, item.stu_no);
        // The score is compared as text and must be non-null: "4.5" shows 4.5 stars and "4.5 分",
        // while exactly "0.0" hides the stars and shows the no-score label.
        if (!item.score.equals("0.0")) {
            ratingbar.setVisibility(View.VISIBLE);
            ratingbar.setRating(Float.parseFloat(item.score));
            helper.setText(R.id.scores_tv, item.score + " 分");
        } else {
            ratingbar.setVisibility(View.GONE);
            helper.setText(R.id.scores_tv, "暂无评分");
        }
        helper.setText(R.id.comment_content_tv, item.content);
        // img_urls is a comma-separated list and only its first entry is shown, e.g. "a.jpg,b.jpg"
        // loads a.jpg; the flag passed to setGone means visible.
        if (!TextUtils.isEmpty(item.img_urls)) {
            helper.setGone(R.id.comment_img, true);
            String[] split = item.img_urls.split(",");
            showImg(activity, split[0], helper.getView(R.id.comment_img),
                    R.drawable.img_loading_bg);
        } else {
            helper.setGone(R.id.comment_img, false);
        }
        helper.setText(R.id.comment_time_tv, item.createtime);
        // Appending "" turns like_num into text whatever its type.
        helper.setText(R.id.zan_num_tv, item.like_num + "");
        if (item.hadLike) {
            helper.setImageResource(R.id.like_img, R.drawable.alliance_liked_icon);
        } else {
            helper.setImageResource(R.id.like_img, R.drawable.alliance_like_icon);
        }
        // Registered as child clicks, so the host's child-click listener receives taps on the like
        // area and the award strip.
        helper.addOnClickListener(R.id.dianzan_lin);
        helper.addOnClickListener(R.id.rv_award);
        // The medalIcon block below runs after this one; with a non-empty icon it decides whether
        // rv_award finally stays visible.
        if (item.medalList != null && item.medalList.size() > 0) {
            // Shows the strip and loads the comment's medals into this row's award adapter.
            helper.setGone(R.id.rv_award, true);
            ((AwardListAdapter) helper.getView(R.id.rv_award).getTag()).setNewData(item.medalList);
        } else {
            helper.setGone(R.id.rv_award, false);
        }
        try {
            if (!TextUtils.isEmpty(item.medalIcon)) {
                helper.setGone(R.id.rv_award, true);
                // Without a medal list, the award strip shows this one medal.
                if (item.medalList == null || item.medalList.size() == 0) {
                    MedalBean medal = new MedalBean();
                    medal.medalIcon = item.medalIcon;
                    medal.medalRemark = item.medalRemark;
                    ((AwardListAdapter) helper.getView(R.id.rv_award).getTag()).setNewData(Collections.singletonList(medal));
                }
            } else {
                // With no icon, the strip follows the list alone: it is shown for a non-empty list
                // and hidden otherwise, matching the block above.
                helper.setGone(R.id.rv_award, item.medalList != null && item.medalList.size() > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Picture taps also reach the host as a child click.
        helper.addOnClickListener(R.id.comment_img);
        if (item.isVip) {
            helper.setGone(R.id.vipImage, true);
        } else {
            helper.setGone(R.id.vipImage, false);
        }
        // Only the first entry of child_marks is shown; any further replies are not rendered in
        // this row.
        if (item.child_marks != null && item.child_marks.size() != 0) {
            helper.setGone(R.id.layout_reply, true);
            AllianceCommentListBean.Comment replyItem = item.child_marks.get(0);
            showImg(activity, replyItem.stu_avatar, helper.getView(R.id.img_alliance), R.drawable.img_loading_bg);
            helper.setText(R.id.tv_name_alliance, replyItem.stu_name)
                    .setText(R.id.tv_time_reply, replyItem.createtime)
                    .setText(R.id.tv_content_reply, replyItem.content);
        } else {
            helper.setGone(R.id.layout_reply, false);
        }
    }

    /**
     * Loads imgPath into iv with Glide, showing placeholderId meanwhile and skipping the fade;
     * with a null activity nothing is loaded and iv keeps whatever it showed before.
     */
    protected void showImg(Activity activity, String imgPath, ImageView iv, int placeholderId) {
        if (activity == null) {
            return;
        }
        Glide.with(activity)
                .load(imgPath)
                .placeholder(placeholderId)
                .dontAnimate()
                .into(iv);
    }
}
