/*
 * Sets and clears the single name field of an AllClassesTypePopAdapter row holder; a row layout
 * without type_name_tv makes findRequiredView throw during bind.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AllClassesTypePopAdapter$ViewHolder$$ViewBinder<T extends AllClassesTypePopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.type_name_tv, "field 'typeNameTv'");
        target.typeNameTv = finder.castView(view, R.id.type_name_tv, "field 'typeNameTv'");
    }

    @Override
    public void unbind(T target) {
        target.typeNameTv = null;
    }
}
