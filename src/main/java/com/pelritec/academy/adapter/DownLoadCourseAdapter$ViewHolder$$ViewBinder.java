/*
 * Connects the four view fields of DownLoadCourseAdapter.ViewHolder to its row. bind finds remove,
 * lesson_num, name and play_tv by id and casts each to its field type, failing with an error at a
 * missing id. unbind nulls all four so the holder releases the views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class DownLoadCourseAdapter$ViewHolder$$ViewBinder<T extends DownLoadCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.remove, "field 'remove'");
        target.remove = finder.castView(view, R.id.remove, "field 'remove'");
        view = finder.findRequiredView(source, R.id.lesson_num, "field 'lesson_num'");
        target.lesson_num = finder.castView(view, R.id.lesson_num, "field 'lesson_num'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.play_tv, "field 'play_tv'");
        target.play_tv = finder.castView(view, R.id.play_tv, "field 'play_tv'");
    }

    @Override public void unbind(T target) {
        target.remove = null;
        target.lesson_num = null;
        target.name = null;
        target.play_tv = null;
    }
}
