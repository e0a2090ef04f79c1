/*
 * Binds the bill list and the three amount labels of the bill-detail screen into
 * MoneyDetailActivity fields by id, failing at bind time if any view is missing. No click
 * listeners are set. unbind nulls all four fields.
 */
package com.pelritec.academy.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MoneyDetailActivity$$ViewBinder<T extends MoneyDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name rvRecord differs from the id rv_bill. The description string uses the
        // field name, so errors name the field.
        view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvRecord'");
        target.rvRecord = finder.castView(view, R.id.rv_bill, "field 'rvRecord'");
        view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tv_money_all'");
        target.tv_money_all = finder.castView(view, R.id.tv_money_all, "field 'tv_money_all'");
        view = finder.findRequiredView(source, R.id.tv_money_cz, "field 'tv_money_cz'");
        target.tv_money_cz = finder.castView(view, R.id.tv_money_cz, "field 'tv_money_cz'");
        view = finder.findRequiredView(source, R.id.tv_money_fx, "field 'tv_money_fx'");
        target.tv_money_fx = finder.castView(view, R.id.tv_money_fx, "field 'tv_money_fx'");
    }

    @Override
    public void unbind(T target) {
        target.rvRecord = null;
        target.tv_money_all = null;
        target.tv_money_cz = null;
        target.tv_money_fx = null;
    }
}
