/*
 * Connects the three view fields of DownLoadFinishListAdapter.ViewHolder to its row. bind finds
 * down_cover_img, down_title_tv and down_root_rel by id and casts each to its field type, stopping
 * with an error at a missing id. unbind sets all three back to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class DownLoadFinishListAdapter$ViewHolder$$ViewBinder<T extends DownLoadFinishListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.down_cover_img, "field 'down_cover_img'");
        target.down_cover_img = finder.castView(view, R.id.down_cover_img, "field 'down_cover_img'");
        view = finder.findRequiredView(source, R.id.down_title_tv, "field 'down_title_tv'");
        target.down_title_tv = finder.castView(view, R.id.down_title_tv, "field 'down_title_tv'");
        view = finder.findRequiredView(source, R.id.down_root_rel, "field 'down_root_rel'");
        target.down_root_rel = finder.castView(view, R.id.down_root_rel, "field 'down_root_rel'");
    }

    @Override public void unbind(T target) {
        target.down_cover_img = null;
        target.down_title_tv = null;
        target.down_root_rel = null;
    }
}
