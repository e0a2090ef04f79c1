/*
 * Connects the annotated view fields of InterestedCourseActivity to the views of its inflated
 * layout, and clears them again. bind finds ten tappable card containers and twelve text views by
 * id, casts each one to its field type and stores it on the target. Every card also gets a click
 * listener that forwards to the target's addChoiceListener. unbind only nulls the 22 fields, so
 * bind must run after the layout exists and before any field is read.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

/**
 * The type parameter lets one binder serve InterestedCourseActivity or any subclass, because it
 * only touches fields and the method that class declares.
 */
public class InterestedCourseActivity$$ViewBinder<T extends InterestedCourseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are found in source, which is the activity or view being bound. Each
   * findRequiredView throws when the id is absent, so a layout missing any of these 22 ids stops
   * binding at the first gap and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error text, naming both the field and the click method
    // that depend on this id.
    view = finder.findRequiredView(source, R.id.interested_rel_10, "field 'interested10Rel' and method 'addChoiceListener'");
    // castView casts the found view to the field's declared type, RelativeLayout, and reports the
    // description if the types do not match.
    target.interested10Rel = finder.castView(view, R.id.interested_rel_10, "field 'interested10Rel'");
    // The debouncing listener drops rapid repeat clicks, so one tap toggles a card once. All ten
    // cards share addChoiceListener, which tells them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_9, "field 'interested9Rel' and method 'addChoiceListener'");
    target.interested9Rel = finder.castView(view, R.id.interested_rel_9, "field 'interested9Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_8, "field 'interested8Rel' and method 'addChoiceListener'");
    target.interested8Rel = finder.castView(view, R.id.interested_rel_8, "field 'interested8Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_7, "field 'interested7Rel' and method 'addChoiceListener'");
    target.interested7Rel = finder.castView(view, R.id.interested_rel_7, "field 'interested7Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_6, "field 'interested6Rel' and method 'addChoiceListener'");
    target.interested6Rel = finder.castView(view, R.id.interested_rel_6, "field 'interested6Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_5, "field 'interested5Rel' and method 'addChoiceListener'");
    target.interested5Rel = finder.castView(view, R.id.interested_rel_5, "field 'interested5Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_4, "field 'interested4Rel' and method 'addChoiceListener'");
    target.interested4Rel = finder.castView(view, R.id.interested_rel_4, "field 'interested4Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_3, "field 'interested3Rel' and method 'addChoiceListener'");
    target.interested3Rel = finder.castView(view, R.id.interested_rel_3, "field 'interested3Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.interested_rel_2, "field 'interested2Rel' and method 'addChoiceListener'");
    target.interested2Rel = finder.castView(view, R.id.interested_rel_2, "field 'interested2Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    // Slot 1 is bound last, but the order has no effect because each block uses only its own id
    // and field.
    view = finder.findRequiredView(source, R.id.interested_rel_1, "field 'interested1Rel' and method 'addChoiceListener'");
    target.interested1Rel = finder.castView(view, R.id.interested_rel_1, "field 'interested1Rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addChoiceListener(v);
      }
    });
    // The ten name labels and the two action texts are only stored; no listener is attached to
    // them here.
    target.interested10Tv = finder.castView(finder.findRequiredView(source, R.id.interested_10_tv, "field 'interested10Tv'"), R.id.interested_10_tv, "field 'interested10Tv'");
    target.interested9Tv = finder.castView(finder.findRequiredView(source, R.id.interested_9_tv, "field 'interested9Tv'"), R.id.interested_9_tv, "field 'interested9Tv'");
    target.interested8Tv = finder.castView(finder.findRequiredView(source, R.id.interested_8_tv, "field 'interested8Tv'"), R.id.interested_8_tv, "field 'interested8Tv'");
    target.interested7Tv = finder.castView(finder.findRequiredView(source, R.id.interested_7_tv, "field 'interested7Tv'"), R.id.interested_7_tv, "field 'interested7Tv'");
    target.interested6Tv = finder.castView(finder.findRequiredView(source, R.id.interested_6_tv, "field 'interested6Tv'"), R.id.interested_6_tv, "field 'interested6Tv'");
    target.interested5Tv = finder.castView(finder.findRequiredView(source, R.id.interested_5_tv, "field 'interested5Tv'"), R.id.interested_5_tv, "field 'interested5Tv'");
    target.interested4Tv = finder.castView(finder.findRequiredView(source, R.id.interested_4_tv, "field 'interested4Tv'"), R.id.interested_4_tv, "field 'interested4Tv'");
    target.interested3Tv = finder.castView(finder.findRequiredView(source, R.id.interested_3_tv, "field 'interested3Tv'"), R.id.interested_3_tv, "field 'interested3Tv'");
    target.interested2Tv = finder.castView(finder.findRequiredView(source, R.id.interested_2_tv, "field 'interested2Tv'"), R.id.interested_2_tv, "field 'interested2Tv'");
    target.interested1Tv = finder.castView(finder.findRequiredView(source, R.id.interested_1_tv, "field 'interested1Tv'"), R.id.interested_1_tv, "field 'interested1Tv'");
    // jumpTv and interestedSaveTv get their listener later, in the activity's initMyView, which
    // routes them to onClick rather than addChoiceListener.
    target.jumpTv = finder.castView(finder.findRequiredView(source, R.id.jump_tv, "field 'jumpTv'"), R.id.jump_tv, "field 'jumpTv'");
    target.interestedSaveTv = finder.castView(finder.findRequiredView(source, R.id.interested_save_tv, "field 'interestedSaveTv'"), R.id.interested_save_tv, "field 'interestedSaveTv'");
  }

  /**
   * Nulls every field that bind set, 22 in all, so the target no longer holds the views. The click
   * listeners set on the cards are not removed here.
   */
  @Override public void unbind(T target) {
    target.interested10Rel = null;
    target.interested9Rel = null;
    target.interested8Rel = null;
    target.interested7Rel = null;
    target.interested6Rel = null;
    target.interested5Rel = null;
    target.interested4Rel = null;
    target.interested3Rel = null;
    target.interested2Rel = null;
    target.interested1Rel = null;
    target.interested10Tv = null;
    target.interested9Tv = null;
    target.interested8Tv = null;
    target.interested7Tv = null;
    target.interested6Tv = null;
    target.interested5Tv = null;
    target.interested4Tv = null;
    target.interested3Tv = null;
    target.interested2Tv = null;
    target.interested1Tv = null;
    target.jumpTv = null;
    target.interestedSaveTv = null;
  }
}
