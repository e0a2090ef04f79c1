/*
 * Binds the five views of CommentAllianceActivity from its layout and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description when the
 * id is missing, and then casts the view to the field's type. unbind sets the same five fields to
 * null so the activity stops holding the views.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.NoScrollGridView;

public class CommentAllianceActivity$$ViewBinder<T extends CommentAllianceActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup and cast pair must use the same id. The quoted string only names the field in
     * the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'");
        target.contentEdit = finder.castView(view, R.id.content_edit, "field 'contentEdit'");
        view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
        target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
        view = finder.findRequiredView(source, R.id.alliance_name_tv, "field 'alliance_name_tv'");
        target.alliance_name_tv = finder.castView(view, R.id.alliance_name_tv, "field 'alliance_name_tv'");
        view = finder.findRequiredView(source, R.id.tv_star, "field 'tv_star'");
        target.tv_star = finder.castView(view, R.id.tv_star, "field 'tv_star'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    }

    @Override public void unbind(T target) {
        target.contentEdit = null;
        target.ratingbar = null;
        target.alliance_name_tv = null;
        target.tv_star = null;
        target.gridView = null;
    }
}
