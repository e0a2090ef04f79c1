/*
 * Extends BaseQuickAdapter with a layout-aware check for whether load-more should stay on, plus a
 * clear that empties the data list. The check posts a delayed task to the RecyclerView. The task
 * reads the last completely visible position from the linear or staggered layout manager. It then
 * compares that position plus one with getItemCount to choose between enabling load-more and
 * ending it.
 */
package com.pelritec.academy.adapter.CommonAdapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class MyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public MyQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public MyQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public MyQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The 50 ms delay gives the list time to lay out new items before visibility is measured.
     * GridLayoutManager takes the linear branch because it is a subclass. Any other layout manager
     * leaves the load-more state untouched.
     */
    @Override
    public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) return;
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: with 10 items and index 9 fully visible, 9 + 1 equals the count, so
                    // the page is not full and load-more ends. With index 6 fully visible, the
                    // result is 7, so more items can scroll in and load-more is enabled.
                    if ((linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1) != getItemCount()) {
                        setEnableLoadMore(true);
                    } else {
                        loadMoreEnd(true);
                    }

                }
            }, 50);
        } else if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One slot per span; the largest index across spans is the last completely
                    // visible item overall.
                    int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(positions);
                    int pos = getTheBiggestNumber(positions) + 1;
                    if (pos != getItemCount()) {
                        setEnableLoadMore(true);
                    } else {
                        loadMoreEnd(true);
                    }
                }
            }, 50);
        }
    }

    /**
     * Returns -1 for a null or empty array. That makes pos 0 in the caller, so load-more then ends
     * only when the adapter holds no items.
     */
    private int getTheBiggestNumber(int[] numbers) {
        int tmp = -1;
        if (numbers == null || numbers.length == 0) {
            return tmp;
        }
        for (int num : numbers) {
            if (num > tmp) {
                tmp = num;
            }
        }
        return tmp;
    }

    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }
}
