/*
 * Wires IdeaCommentActivity's views from its layout. bind looks up the edit text and the
 * XRecyclerView by id, casts them and stores them in the target's fields, and routes clicks on the
 * publish image to target.submit(). unbind nulls the two view fields.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class IdeaCommentActivity$$ViewBinder<T extends IdeaCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ideaEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.idea_comment_edit, "field 'ideaEdit'"), R.id.idea_comment_edit, "field 'ideaEdit'");
    target.ideaListRecycl = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.idea_list_recycl, "field 'ideaListRecycl'"), R.id.idea_list_recycl, "field 'ideaListRecycl'");
    view = (View) finder.findRequiredView(source, R.id.comment_publish_img, "method 'submit'");
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ideaEdit = null;
    target.ideaListRecycl = null;
  }
}
