/*
 * Binds a list of T to a RecyclerView with one inflated layout for every row, and leaves the
 * filling of each row to convert. The adapter learns its RecyclerView in onAttachedToRecyclerView
 * and registers a scroll listener there that keeps isScrolling current. It later passes that
 * RecyclerView to the click listener. Each bind attaches a fresh click handler that looks up the
 * row's position at tap time, then calls convert with the item at the bound position.
 */
package com.pelritec.academy.adapter.CommonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter for one item layout: subclasses fill each row in convert. isScrolling
 * tells whether the list is moving at that moment (e.g. to skip heavy loads). Rows report taps to
 * the OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected final Context context;
    /**
     * Protected and not final, so subclasses may replace it; getItemCount treats a null list as
     * empty.
     */
    protected List<T> list;
    private final int itemLayoutId;
    private boolean isScrolling;
    private RecyclerView recyclerView;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Any non-idle state, dragging or settling, counts as scrolling; rows already
                // bound are not rebound when the flag changes, so a row keeps the value it was
                // bound with.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        return BaseRecyclerHolder.getRecyclerHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than using the bind-time position, since items may have
                // moved; NO_POSITION means the row is being removed or awaits layout, so the tap
                // is dropped.
                int p = holder.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(recyclerView, v, p);
            }
        });
        // position indexes list directly because getItemCount reports list.size().
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
