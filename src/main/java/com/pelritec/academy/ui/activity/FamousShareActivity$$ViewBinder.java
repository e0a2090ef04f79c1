/*
 * Binds the eleven views of the share screen to fields of a FamousShareActivity. bind looks up
 * each id in the given source, casts the view to the field's type and stores it. unbind sets the
 * same fields back to null. ButterKnife.bind in the activity runs bind once after the layout is
 * set. Every lookup is required, so a layout missing one of these ids fails at bind time rather
 * than leaving a null field. The quoted strings name the field in that failure message.
 */
package com.pelritec.academy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class FamousShareActivity$$ViewBinder<T extends FamousShareActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and castView then narrows it to the declared type of
    // the field it is stored in.
    View view;
    view = finder.findRequiredView(source, R.id.week_tv, "field 'weekTv'");
    target.weekTv = finder.castView(view, R.id.week_tv, "field 'weekTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.famous_tv, "field 'famousTv'");
    target.famousTv = finder.castView(view, R.id.famous_tv, "field 'famousTv'");
    view = finder.findRequiredView(source, R.id.cfrom_tv, "field 'cfromTv'");
    target.cfromTv = finder.castView(view, R.id.cfrom_tv, "field 'cfromTv'");
    view = finder.findRequiredView(source, R.id.editor_tv, "field 'editorTv'");
    target.editorTv = finder.castView(view, R.id.editor_tv, "field 'editorTv'");
    view = finder.findRequiredView(source, R.id.share_rel, "field 'shareRel'");
    target.shareRel = finder.castView(view, R.id.share_rel, "field 'shareRel'");
    view = finder.findRequiredView(source, R.id.share_img, "field 'shareImg'");
    target.shareImg = finder.castView(view, R.id.share_img, "field 'shareImg'");
    view = finder.findRequiredView(source, R.id.student_code_tv, "field 'student_code_tv'");
    target.student_code_tv = finder.castView(view, R.id.student_code_tv, "field 'student_code_tv'");
    view = finder.findRequiredView(source, R.id.qr_code_img, "field 'qr_code_img'");
    target.qr_code_img = finder.castView(view, R.id.qr_code_img, "field 'qr_code_img'");
    view = finder.findRequiredView(source, R.id.famous_lin, "field 'famousLin'");
    target.famousLin = finder.castView(view, R.id.famous_lin, "field 'famousLin'");
    view = finder.findRequiredView(source, R.id.friend_lin, "field 'friendLin'");
    target.friendLin = finder.castView(view, R.id.friend_lin, "field 'friendLin'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the activity holds no view references after
    // unbinding. Nothing is looked up here.
    target.weekTv = null;
    target.dateTv = null;
    target.famousTv = null;
    target.cfromTv = null;
    target.editorTv = null;
    target.shareRel = null;
    target.shareImg = null;
    target.student_code_tv = null;
    target.qr_code_img = null;
    target.famousLin = null;
    target.friendLin = null;
  }
}
