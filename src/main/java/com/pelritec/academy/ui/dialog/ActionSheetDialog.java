/*
 * builder() builds the sheet's views in code. It creates a grey vertical root holding an item
 * column and, 8 dp below it, a cancel row, and puts them into a title-less dialog pinned to the
 * bottom of the screen at full width. addSheetItem appends white rows to the item column.
 * builder() must run before setCancelable, setCanceledOnTouchOutside, addSheetItem and show, since
 * all of them use the dialog or the column it creates. Items appear top to bottom in the order
 * they are added.
 */
package com.pelritec.academy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom action sheet: a column of choices above a "取消" row. Build it with builder(), the
 * setters and addSheetItem (each returns the sheet), then show(). Tapping a choice closes the sheet
 * and calls its listener with the choice's number, counted from 1.
 */
public class ActionSheetDialog {
    public enum SheetItemColor {
        /**
         * The only colour offered; addSheetItem also falls back to it when given null.
         */
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    /**
     * Created by builder(); null until then.
     */
    private Dialog dialog;
    /**
     * Holds only the choice rows, not the cancel row, so its child count numbers the choices.
     */
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Cancel only closes the dialog; no listener is told.
        TextView cancel = row("取消", Color.DKGRAY);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap lets the grey root show as a band between the choices and cancel, e.g. 24 px at
        // density 3.
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature can't be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Fixed when the item is added: the first item reports 1, the third reports 3.
        final int which = items.getChildCount() + 1;
        TextView item = row(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        // From the second item on, a 1 px top margin lets the grey background show as a divider
        // line; the cast holds because row() gave the view LinearLayout params.
        if (which > 1) ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).topMargin = 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes first; with a null listener a tap only closes it.
                dialog.dismiss();
                if (listener != null) listener.onClick(which);
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(17);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // 14 dp on every side, e.g. 42 px at density 3, sets each row's height around its text.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
