/*
 * Fills the two view fields of an AllClassesTypeAdapter row holder from a row view and clears them
 * again; ButterKnife.bind on that holder finds this binder by its class name.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AllClassesTypeAdapter$ViewHolder$$ViewBinder<T extends AllClassesTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the row, and the quoted field text
        // goes into that error message.
        view = finder.findRequiredView(source, R.id.type_img, "field 'typeImg'");
        target.typeImg = finder.castView(view, R.id.type_img, "field 'typeImg'");
        view = finder.findRequiredView(source, R.id.type_name_tv, "field 'typeNameTv'");
        target.typeNameTv = finder.castView(view, R.id.type_name_tv, "field 'typeNameTv'");
    }

    @Override
    public void unbind(T target) {
        target.typeImg = null;
        target.typeNameTv = null;
    }
}
