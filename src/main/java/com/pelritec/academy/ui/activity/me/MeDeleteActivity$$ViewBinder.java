/*
 * Binds four views of the phone-verification screen into MeDeleteActivity fields by id, and routes
 * taps on two of them to its onViewClicked handler. bind finds each view in source, casts it into
 * the target's field, and gives the code-request and submit views a debouncing click listener.
 * unbind nulls the same four fields, so the activity must not touch them after unbinding.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class MeDeleteActivity$$ViewBinder<T extends MeDeleteActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no view with the id, so a
        // renamed id shows up as an error at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.tv_current_verify, "field 'tvCurrentVerify'");
        target.tvCurrentVerify = finder.castView(view, R.id.tv_current_verify, "field 'tvCurrentVerify'");
        view = finder.findRequiredView(source, R.id.edt_verifyCode, "field 'edtVerifyCode'");
        target.edtVerifyCode = finder.castView(view, R.id.edt_verifyCode, "field 'edtVerifyCode'");
        view = finder.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode' and method 'onViewClicked'");
        target.tvGetVerifyCode = finder.castView(view, R.id.tv_getVerifyCode, "field 'tvGetVerifyCode'");
        // The debouncing listener ignores a burst of repeated taps after the first one, so a
        // double tap does not send two SMS requests.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_verify_phone, "field 'tvVerifyPhone' and method 'onViewClicked'");
        target.tvVerifyPhone = finder.castView(view, R.id.tv_verify_phone, "field 'tvVerifyPhone'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.tvCurrentVerify = null;
        target.edtVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.tvVerifyPhone = null;
    }
}
