/*
 * Binds the replies under one comment. Each author is named by student name, or by student number
 * when the name is empty. Replies addressed to the author whose id is held in louzhuId show their
 * text as is. Other replies are prefixed with the addressee's name in grey, built as HTML.
 */
package com.pelritec.academy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ClassCommentListBean;
import com.pelritec.academy.ui.base.BaseActivity;

public class ClassCommentDetailAdatper extends BaseQuickAdapter<ClassCommentListBean.Reply, BaseViewHolder> {

    public BaseActivity activity;
    private String louzhuId;

    public ClassCommentDetailAdatper(BaseActivity activity) {
        super(R.layout.item_comment_reply);
        this.activity = activity;
    }

    /**
     * Must be called before any row binds, because convert calls equals on louzhuId.
     */
    public void setLouzhuId(String louzhuId) {
        this.louzhuId = louzhuId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCommentListBean.Reply item) {
        activity.showImg(activity,item.stu_avatar,(ImageView) helper.getView(R.id.img_alliance), R.drawable.icon_header_default);
        helper.setText(R.id.tv_name_alliance, TextUtils.isEmpty(item.stu_name) ? item.stu_no : item.stu_name)
                .setText(R.id.tv_time_reply, item.createtime);

        if (louzhuId.equals(item.b_stu_no)) {
            helper.setText(R.id.tv_content_reply, item.content);
        } else {
            // user text is escaped so it cannot inject markup
            helper.setText(R.id.tv_content_reply, Html.fromHtml("评价 <font color='#B6B6B6'>" + TextUtils.htmlEncode(String.valueOf(item.b_stu_name)) + "： </font> " + TextUtils.htmlEncode(String.valueOf(item.content))));
        }
        // The more-replies link in this shared layout is hidden on every row of this list.
        helper.setGone(R.id.tv_reply_more, false);
    }
}
