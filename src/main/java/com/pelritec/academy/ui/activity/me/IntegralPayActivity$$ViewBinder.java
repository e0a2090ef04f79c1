/*
 * Connects IntegralPayActivity to its layout: bind finds the balance TextView and the gift grid by
 * id and stores them in the activity's fields, and it makes both payment layouts forward clicks to
 * onClickListener; unbind clears the two fields.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;

public class IntegralPayActivity$$ViewBinder<T extends IntegralPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.my_integral_tv, "field 'myIntegralTv'");
        target.myIntegralTv = finder.castView(view, R.id.my_integral_tv, "field 'myIntegralTv'");
        view = finder.findRequiredView(source, R.id.input_type_gridview, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.input_type_gridview, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.wechat_pay_rel, "method 'onClickListener'");
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
        // double tap does not start two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.alipay_pay_rel, "method 'onClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickListener(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listeners stay attached to the views.
        target.myIntegralTv = null;
        target.gridView = null;

    }
}
