/*
 * Fills the four view fields of a MomentsFragment from its inflated layout when ButterKnife.bind
 * runs bind, and nulls the same fields again in unbind so the fragment no longer holds those
 * views.
 */
package com.pelritec.academy.ui.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

public class MomentsFragment$$ViewBinder<T extends com.pelritec.academy.ui.fragment.MomentsFragment> implements ButterKnife.ViewBinder<T> {
    public MomentsFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up by id and is required: a missing id makes findRequiredView fail
        // with the quoted field name, and castView checks the view against the field's type before
        // it is assigned.
        target.fabCreateTopic = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_create_topic, "field 'fabCreateTopic'"), R.id.fab_create_topic, "field 'fabCreateTopic'");
        target.fabCreateTopicTop = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.fab_create_topic_top, "field 'fabCreateTopicTop'"), R.id.fab_create_topic_top, "field 'fabCreateTopicTop'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.recyclerView = (HeaderAndFooterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields bind assigned.
        target.fabCreateTopic = null;
        target.fabCreateTopicTop = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
