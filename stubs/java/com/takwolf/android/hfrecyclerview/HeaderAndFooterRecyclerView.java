// Stand-in for HeaderAndFooterRecyclerView (takwolf HFRecyclerView): a RecyclerView that shows header
// views (full width unless they have their own layout params) above and footer views below the adapter's items. The adapter is set as is while there are no
// header or footer views, and wrapped (positions shifted by the header count) once there are.
package com.takwolf.android.hfrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE / 2;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private Adapter inner;
    private WrapAdapter wrap;

    public HeaderAndFooterRecyclerView(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        changed();
    }

    public void addFooterView(View view) {
        footers.add(view);
        changed();
    }

    public void removeFooterView(View view) {
        footers.remove(view);
        changed();
    }

    /** The adapter the app set, whether or not it is wrapped. */
    public Adapter getOriginalAdapter() {
        return inner;
    }

    private void changed() {
        if (inner == null) return;
        if (wrap == null) {
            setAdapter(inner);
        } else {
            wrap.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        wrap = adapter != null && (headers.size() + footers.size()) > 0 ? new WrapAdapter(adapter) : null;
        super.setAdapter(wrap != null ? wrap : adapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (wrap == WrapAdapter.this) notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    if (wrap == WrapAdapter.this) notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    if (wrap == WrapAdapter.this) notifyItemRangeChanged(start + headers.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    if (wrap == WrapAdapter.this) notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    if (wrap == WrapAdapter.this) notifyItemRangeRemoved(start + headers.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    if (wrap == WrapAdapter.this) notifyItemMoved(from + headers.size(), to + headers.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            int p = position - headers.size();
            if (p < 0) return TYPE_HEADER + position;
            if (p >= inner.getItemCount()) return TYPE_FOOTER + p - inner.getItemCount();
            return inner.getItemViewType(p);
        }

        @Override
        public long getItemId(int position) {
            int p = position - headers.size();
            return p >= 0 && p < inner.getItemCount() ? inner.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) v = headers.get(viewType - TYPE_HEADER);
            else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) v = footers.get(viewType - TYPE_FOOTER);
            if (v == null) return inner.onCreateViewHolder(parent, viewType);
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            if (v.getLayoutParams() == null) v.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewHolder h = new ViewHolder(v) {
            };
            h.setIsRecyclable(false);
            return h;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - headers.size();
            if (p >= 0 && p < inner.getItemCount()) inner.onBindViewHolder(holder, p);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            inner.onAttachedToRecyclerView(rv);
        }
    }
}
