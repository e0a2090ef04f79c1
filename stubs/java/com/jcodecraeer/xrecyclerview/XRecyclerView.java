// Stand-in for XRecyclerView (XRecyclerView library): a RecyclerView whose adapter is wrapped with a
// refresh row at position 0 (shown while refreshing), the added header views, the items, and a
// load-more row. refresh() calls onRefresh; scrolling to the end calls onLoadMore while load-more is on,
// idle and not at the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1, TYPE_HEADER = Integer.MIN_VALUE + 2;
    private final List<View> headers = new ArrayList<>();
    private LoadingListener listener;
    private boolean loadingMoreEnabled = true, refreshing, loadingMore, noMore;
    private TextView refreshView, footView;
    private WrapAdapter wrap;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView = row(context, "正在刷新...");
        footView = row(context, "正在加载...");
    }

    /**
     * Plain text rows stand in for the library's refresh header with its arrow and progress
     * indicator and for its progress footer.
     */
    private static TextView row(Context c, String text) {
        TextView tv = new TextView(c);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    /** A hidden row keeps zero height, since RecyclerView gives GONE rows their measured space. */
    private static void show(View v, boolean shown) {
        v.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        v.setVisibility(shown ? VISIBLE : INVISIBLE);
        v.requestLayout();
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    /** There is no pull gesture here; refresh() always works. */
    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) show(footView, false);
    }

    /**
     * Empty here, whereas the library changes the refresh indicator's style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Empty here, whereas the library changes the load-more indicator's style.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Empty here, whereas the library sets the arrow image of the refresh header.
     */
    public void setArrowImageView(int resId) {
    }

    /** Shows the refresh row and asks the listener for fresh data. */
    public void refresh() {
        if (listener == null) return;
        refreshing = true;
        noMore = false;
        show(refreshView, true);
        scrollToPosition(0);
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        show(refreshView, false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        show(footView, false);
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footView.setText(noMore ? "没有更多了" : "正在加载...");
        show(footView, noMore);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrap);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingMore || refreshing || noMore) return;
        LayoutManager lm = getLayoutManager();
        // Only LinearLayoutManager, and so GridLayoutManager, triggers load-more here, whereas the
        // library also handles StaggeredGridLayoutManager.
        if (!(lm instanceof LinearLayoutManager) || wrap == null) return;
        int count = wrap.getItemCount();
        if (lm.getChildCount() > 0 && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1 && count > headers.size() + 2) {
            loadingMore = true;
            footView.setText("正在加载...");
            show(footView, true);
            listener.onLoadMore();
        }
    }

    /** Refresh row, headers, the app's items (positions shifted), load-more row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headers.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER + position - 1;
            if (position == getItemCount() - 1) return TYPE_FOOTER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            int p = position - offset();
            return p >= 0 && p < inner.getItemCount() ? inner.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) return fixed(refreshView);
            if (viewType == TYPE_FOOTER) return fixed(footView);
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) return fixed(headers.get(viewType - TYPE_HEADER));
            return inner.onCreateViewHolder(parent, viewType);
        }

        private ViewHolder fixed(View v) {
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            ViewHolder h = new ViewHolder(v) {
            };
            h.setIsRecyclable(false);
            return h;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (p >= 0 && p < inner.getItemCount()) inner.onBindViewHolder(holder, p);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            inner.onAttachedToRecyclerView(rv);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (holder.getItemViewType() >= TYPE_HEADER + headers.size()) inner.onViewRecycled(holder);
        }
    }
}
