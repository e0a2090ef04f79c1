package com.pelritec.academy.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

/**
 * The footer row of a paged list. When the list is scrolled to its end while more can be loaded,
 * it switches to loading and asks its listener for the next page; the page's reply sets the next
 * state. States: 0 hidden, 1 loading, 2 no more data, 3 more can be loaded, 4 loading failed (a tap
 * retries).
 */
public class LoadMoreFooter {
    public static final int STATE_DISABLED = 0, STATE_LOADING = 1, STATE_FINISHED = 2, STATE_ENDLESS = 3, STATE_FAILED = 4;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private final OnLoadMoreListener listener;
    private int state = STATE_DISABLED;

    public LoadMoreFooter(Context context, final HeaderAndFooterRecyclerView recyclerView, OnLoadMoreListener listener) {
        this.listener = listener;
        footer = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(Color.GRAY);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_FAILED) loadMore();
            }
        });
        recyclerView.addFooterView(footer);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (state == STATE_ENDLESS && !rv.canScrollVertically(1)) loadMore();
            }
        });
        setState(STATE_DISABLED);
    }

    private void loadMore() {
        setState(STATE_LOADING);
        if (listener != null) listener.onLoadMore();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // A hidden footer gets no height: a RecyclerView still makes room for a GONE row.
        footer.getLayoutParams().height = state == STATE_DISABLED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footer.setVisibility(state == STATE_DISABLED ? View.INVISIBLE : View.VISIBLE);
        footer.requestLayout();
        switch (state) {
            case STATE_LOADING:
                footer.setText("正在加载…");
                break;
            case STATE_FINISHED:
                footer.setText("没有更多了");
                break;
            case STATE_ENDLESS:
                footer.setText("上拉加载更多");
                break;
            case STATE_FAILED:
                footer.setText("加载失败，点击重试");
                break;
            default:
                footer.setText("");
        }
    }
}
