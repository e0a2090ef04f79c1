package com.pelritec.academy.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the items of a linear or grid list, along its scrolling direction and (for
 * grids) between columns. setPaddingStart adds the gap before the first row too;
 * setPaddingHeaderFooter adds it before the first and after the last row.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean paddingStart, paddingHeaderFooter;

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
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spans = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        boolean vertical = !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        int count = state.getItemCount();
        boolean firstRow = position < spans, lastRow = position >= count - ((count - 1) % spans + 1);
        int before = firstRow ? (paddingStart || paddingHeaderFooter ? space : 0) : space;
        int after = lastRow && paddingHeaderFooter ? space : 0;
        int column = position % spans;
        int sideStart = column * space / spans, sideEnd = space - (column + 1) * space / spans;
        if (vertical) {
            outRect.set(sideStart, before, sideEnd, after);
        } else {
            outRect.set(before, sideStart, after, sideEnd);
        }
    }
}
