// Stand-in for AbsHListView (sephiroth HListView library): a horizontally scrolling strip that shows a
// ListAdapter's views side by side, redraws them when the adapter's data changes, and reports scrolling
// to an OnScrollListener with the first visible item and the visible count.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Each item's view is created at once and kept in one scrolling row. The library's list is an
 * AdapterView that makes views only for visible positions and recycles the rest.
 */
public abstract class AbsHListView extends HorizontalScrollView {
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        /**
         * This stub never calls onScrollStateChanged. The library reports the touch-scroll, fling
         * and idle states through it.
         */
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private final LinearLayout row;
    private ListAdapter adapter;
    private OnScrollListener scrollListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
        reportScroll();
    }

    /** Rebuilds the row, handing each item's old view back to the adapter for reuse. */
    private void fill() {
        int count = adapter == null ? 0 : adapter.getCount();
        View[] old = new View[row.getChildCount()];
        for (int i = 0; i < old.length; i++) old[i] = row.getChildAt(i);
        row.removeAllViews();
        for (int i = 0; i < count; i++) {
            row.addView(adapter.getView(i, i < old.length ? old[i] : null, row));
        }
        post(new Runnable() {
            @Override
            public void run() {
                reportScroll();
            }
        });
    }

    private void reportScroll() {
        if (scrollListener == null) return;
        int first = -1, visible = 0, left = getScrollX(), right = left + getWidth();
        for (int i = 0; i < row.getChildCount(); i++) {
            View c = row.getChildAt(i);
            if (c.getRight() > left && c.getLeft() < right) {
                if (first < 0) first = i;
                visible++;
            }
        }
        scrollListener.onScroll(this, Math.max(first, 0), visible, row.getChildCount());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll();
    }
}
