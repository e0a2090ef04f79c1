package com.pelritec.academy.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts an even gap of {@code space} pixels between the items of a linear or grid RecyclerView:
 * between rows along the scroll direction and between columns across it. Optionally the gap also
 * goes before the first row (setPaddingStart) or before the first and after the last row
 * (setPaddingHeaderFooter).
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingStart;
    private boolean paddingHeaderFooter;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = 1, spanIndex = 0, row = position, lastRow = count - 1;
        boolean vertical = true;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            spans = ((GridLayoutManager) lm).getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spans);
            row = lookup.getSpanGroupIndex(position, spans);
            lastRow = lookup.getSpanGroupIndex(count - 1, spans);
        }
        if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        int before = row == 0 ? (paddingStart || paddingHeaderFooter ? space : 0) : space;
        int after = row == lastRow && paddingHeaderFooter ? space : 0;
        int crossStart = space * spanIndex / spans;
        int crossEnd = space - space * (spanIndex + 1) / spans;
        if (vertical) {
            outRect.set(crossStart, before, crossEnd, after);
        } else {
            outRect.set(before, crossStart, after, crossEnd);
        }
    }
}
