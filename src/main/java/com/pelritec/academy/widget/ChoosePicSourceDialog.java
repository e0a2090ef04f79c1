/*
 * Builds a title-less bottom sheet in code with three tappable text rows and hands every tap to
 * one listener. The constructor creates the rows through addItem, each of which registers the
 * dialog itself as click listener, and onClick forwards the tapped view unchanged; the listener
 * tells the rows apart by their ids and must dismiss the dialog itself.
 */
package com.pelritec.academy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelritec.academy.R;

/**
 * Bottom sheet to pick where a picture comes from: "拍照" (tv_choose_pic_source_take_photo),
 * "从相册选择" (tv_choose_pic_source_source_from_gallery) or "取消" (tv_choose_pic_source_dismiss).
 * The listener gets the tapped view; it dismisses the dialog itself.
 */
public class ChoosePicSourceDialog extends Dialog implements View.OnClickListener {
    private OnInteractionListener mListener;

    public interface OnInteractionListener {
        void onInteractionListener(View v);
    }

    public ChoosePicSourceDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android accepts window features only before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        addItem(root, R.id.tv_choose_pic_source_take_photo, "拍照");
        addItem(root, R.id.tv_choose_pic_source_source_from_gallery, "从相册选择");
        addItem(root, R.id.tv_choose_pic_source_dismiss, "取消");
        setContentView(root);
        Window window = getWindow();
        // Bottom gravity with a full-width layout makes the sheet span the screen's width at its
        // bottom; the check skips this when the dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addItem(LinearLayout root, int id, String text) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        // Padding is 14dp converted to pixels: at density 2 it is 28 px on each side.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(this);
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setmListener(OnInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing and the dialog stays open.
        if (mListener != null) mListener.onInteractionListener(v);
    }
}
