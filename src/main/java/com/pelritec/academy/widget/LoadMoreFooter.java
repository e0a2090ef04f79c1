package com.pelritec.academy.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

/**
 * Footer row of a HeaderAndFooterRecyclerView that shows the paging state and asks for the next
 * page: when the list is scrolled to its end (or the footer is tapped) while more may follow, and
 * on a tap after a failed load.
 */
public class LoadMoreFooter {

    public static final int STATE_DISABLED = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_ENDLESS = 3;
    public static final int STATE_FAILED = 4;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView textView;
    private final OnLoadMoreListener listener;
    private int state = STATE_DISABLED;

    public LoadMoreFooter(Context context, HeaderAndFooterRecyclerView recyclerView, OnLoadMoreListener listener) {
        this.listener = listener;
        textView = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_ENDLESS || state == STATE_FAILED) loadMore();
            }
        });
        recyclerView.addFooterView(textView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (state == STATE_ENDLESS && dy > 0 && !rv.canScrollVertically(1)) loadMore();
            }
        });
        setState(STATE_DISABLED);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        textView.setVisibility(state == STATE_DISABLED ? View.GONE : View.VISIBLE);
        switch (state) {
            case STATE_LOADING:
                textView.setText("加载中…");
                break;
            case STATE_FINISHED:
                textView.setText("没有更多了");
                break;
            case STATE_ENDLESS:
                textView.setText("上拉加载更多");
                break;
            case STATE_FAILED:
                textView.setText("加载失败，点击重试");
                break;
            default:
                textView.setText("");
        }
    }

    private void loadMore() {
        setState(STATE_LOADING);
        listener.onLoadMore();
    }
}
