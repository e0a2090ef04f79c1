/*
 * Connects four views in an ExamLegalActivity layout to that activity's onViewClicked method. Each
 * id is looked up through the Finder as a required view and given a debouncing click listener that
 * passes on the clicked view. The target's own switch on the view id decides what each click does.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class ExamLegalActivity$$ViewBinder<T extends ExamLegalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The "method 'onViewClicked'" text names this binding in the error raised when the id is not
    // found in the source.
    view = finder.findRequiredView(source, R.id.rl_requiredClass, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_optionalClass, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_examLegal_filtr_tv1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_examLegal_filtr_tv2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
