/*
 * Connects the three view fields of FlowListAdapter.ViewHolder to its row. bind finds
 * flow_state_bg, flow_time_tv and flow_state_tv by id and casts them to their field types, failing
 * with an error at a missing id. unbind nulls all three so the holder drops its view references.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class FlowListAdapter$ViewHolder$$ViewBinder<T extends FlowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.flow_state_bg, "field 'flowStateBg'");
        target.flowStateBg = finder.castView(view, R.id.flow_state_bg, "field 'flowStateBg'");
        view = finder.findRequiredView(source, R.id.flow_time_tv, "field 'flowTimeTv'");
        target.flowTimeTv = finder.castView(view, R.id.flow_time_tv, "field 'flowTimeTv'");
        view = finder.findRequiredView(source, R.id.flow_state_tv, "field 'flowStateTv'");
        target.flowStateTv = finder.castView(view, R.id.flow_state_tv, "field 'flowStateTv'");
    }

    @Override public void unbind(T target) {
        target.flowStateBg = null;
        target.flowTimeTv = null;
        target.flowStateTv = null;
    }
}
