/*
 * Tells ItemTouchHelperExtension how address rows may be dragged and swiped and how a swiped row
 * is drawn. Vertical drags reorder rows through AddressRecyclerAdapter.move, and a swipe toward
 * the start slides only the row's content view, so the action buttons behind it show.
 */
package com.pelritec.academy.ui.activity.me.address;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

public class ItemTouchHelperCallback extends ItemTouchHelperExtension.Callback {
    public ItemTouchHelperCallback() {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // ItemNoSwipeViewHolder rows get no flags and stay fixed. All other rows may be dragged up
        // or down and swiped toward the start edge.
        if (viewHolder instanceof AddressRecyclerAdapter.ItemNoSwipeViewHolder) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ((AddressRecyclerAdapter) recyclerView.getAdapter()).move(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // The default drawing runs only for purely vertical motion, which is a drag; horizontal
        // swipes are drawn below by moving just the content view.
        if (dY != 0 && dX == 0) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        // Assumes every holder came from AddressRecyclerAdapter. For the no-spring holder, an
        // action container 200px wide and a dX of -300 give a translation of -200.
        AddressRecyclerAdapter.ItemBaseViewHolder holder = (AddressRecyclerAdapter.ItemBaseViewHolder) viewHolder;
        if (viewHolder instanceof AddressRecyclerAdapter.ItemSwipeWithActionWidthNoSpringViewHolder) {
            // Stop the content from sliding past the width of the action buttons
            dX = dX < -holder.mActionContainer.getWidth() ? -holder.mActionContainer.getWidth() : dX;
            holder.mViewContent.setTranslationX(dX);
        } else if (viewHolder instanceof AddressRecyclerAdapter.ItemBaseViewHolder) {
            holder.mViewContent.setTranslationX(dX);
        }
    }
}
