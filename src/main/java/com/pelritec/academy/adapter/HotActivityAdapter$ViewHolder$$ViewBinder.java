/*
 * Connects the five view fields of HotActivityAdapter.ViewHolder to views looked up by id in an
 * item layout, and clears them again on unbind. For each field, bind finds the view with
 * findRequiredView and then casts it to the field's type with castView; the quoted field name is
 * the description ButterKnife puts in its error when a view is missing or has the wrong type.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

/**
 * Generic over the holder type, so the same binder serves HotActivityAdapter.ViewHolder and any
 * subclass of it.
 */
public class HotActivityAdapter$ViewHolder$$ViewBinder<T extends HotActivityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cover_img_hot_activity, "field \'coverImg\'");
        target.coverImg = finder.castView(view, R.id.cover_img_hot_activity, "field \'coverImg\'");
        view = finder.findRequiredView(source, R.id.title_item_hot_activity, "field \'itemTitle\'");
        target.itemTitle = finder.castView(view, R.id.title_item_hot_activity, "field \'itemTitle\'");
        view = finder.findRequiredView(source, R.id.time_item_hot_activity, "field \'itemTime\'");
        target.itemTime = finder.castView(view, R.id.time_item_hot_activity, "field \'itemTime\'");
        view = finder.findRequiredView(source, R.id.item_state_activity, "field \'itemStateActivity\'");
        target.itemStateActivity = finder.castView(view, R.id.item_state_activity, "field \'itemStateActivity\'");
        view = finder.findRequiredView(source, R.id.item_ll_hotActivity, "field \'item_ll_hotActivity\'");
        target.item_ll_hotActivity = finder.castView(view, R.id.item_ll_hotActivity, "field \'item_ll_hotActivity\'");
    }

    /**
     * Sets every field that bind filled back to null, so the holder no longer refers to the item's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.coverImg = null;
        target.itemTitle = null;
        target.itemTime = null;
        target.itemStateActivity = null;
        target.item_ll_hotActivity = null;
    }
}
