// Stand-in for ItemTouchHelperExtension (ItemTouchHelperExtension library), over the support library's
// ItemTouchHelper: drag to reorder, and a swipe that follows the finger (through the callback's
// onChildDraw) and springs back on release instead of swiping the row away.
package com.loopeer.itemtouchhelperextension;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperExtension extends ItemTouchHelper {
    public ItemTouchHelperExtension(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
        /** A swipe never completes, so the row stays in the list. */
        @Override
        public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
            return Float.MAX_VALUE;
        }

        @Override
        public float getSwipeEscapeVelocity(float defaultValue) {
            return Float.MAX_VALUE;
        }
    }
}
