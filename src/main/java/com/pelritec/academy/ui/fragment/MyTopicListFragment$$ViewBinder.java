/*
 * Fills the three view fields of a MyTopicListFragment from a layout and clears them again: bind
 * looks each view up by its id and casts it to the field's type, and unbind sets the same three
 * fields back to null.
 */
package com.pelritec.academy.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

public class MyTopicListFragment$$ViewBinder<T extends MyTopicListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        T t = target;
        // Each lookup is required, so a layout missing one of these ids fails here with a message
        // naming the field instead of leaving that field null.
        t.refreshLayout = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        t.noDataImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.no_data_img, "field 'noDataImg'"), R.id.no_data_img, "field 'noDataImg'");
        t.recyclerView = (HeaderAndFooterRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        T t = target;
        t.refreshLayout = null;
        t.noDataImg = null;
        t.recyclerView = null;
    }
}
