/*
 * Binds the five views that LiveCommentFragment's layout must contain to its fields, and clears
 * them again on unbind. bind looks each id up in the source view and casts it to the field's type,
 * and unbind sets the same five fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LiveCommentFragment$$ViewBinder<T extends LiveCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given "field '...'" description if the id is missing
        // from the source. castView then casts the found view to the declared type of the target
        // field.
        target.rl_live_root = finder.castView((View) finder.findRequiredView(source, R.id.rl_live_root, "field 'rl_live_root'"), R.id.rl_live_root, "field 'rl_live_root'");
        target.commentRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.live_commentList_recycl, "field 'commentRecyclerView'"), R.id.live_commentList_recycl, "field 'commentRecyclerView'");
        target.commentEdit = finder.castView((View) finder.findRequiredView(source, R.id.comment_edit, "field 'commentEdit'"), R.id.comment_edit, "field 'commentEdit'");
        target.commentPublishTv = finder.castView((View) finder.findRequiredView(source, R.id.comment_publish_tv, "field 'commentPublishTv'"), R.id.comment_publish_tv, "field 'commentPublishTv'");
        target.giftImg = finder.castView((View) finder.findRequiredView(source, R.id.gift_img, "field 'giftImg'"), R.id.gift_img, "field 'giftImg'");
    }

    @Override
    public void unbind(T target) {
        // The views are dropped in the same set that bind filled, so the target holds no view
        // references after unbinding.
        target.rl_live_root = null;
        target.commentRecyclerView = null;
        target.commentEdit = null;
        target.commentPublishTv = null;
        target.giftImg = null;
    }
}
