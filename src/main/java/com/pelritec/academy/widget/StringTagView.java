/*
 * Wraps one TextView in a frame and keeps two looks, default and selected, each a background and a
 * text colour. Every setter stores its value and calls refresh, and setSelected is overridden to
 * call it too, so the shown look follows the selection state after every change.
 */
package com.pelritec.academy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One text tag of a tag flow layout. Selecting it (setSelected) switches it to the select
 * background and text colour; otherwise it shows the default ones.
 */
public class StringTagView extends FrameLayout {
    private final TextView textView;
    private String item;
    private Drawable defaultDrawable, selectDrawable;
    private int defaultTextColor, selectTextColor;

    public StringTagView(Context context) {
        this(context, null);
    }

    public StringTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both colours start as the text view's own, so selecting a tag changes no colour until
        // one is set.
        defaultTextColor = selectTextColor = textView.getCurrentTextColor();
    }

    public TextView getTextView() {
        return textView;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
        textView.setText(item);
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        defaultDrawable = copy(drawable);
        refresh();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        selectDrawable = copy(drawable);
        refresh();
    }

    public void setItemDefaultTextColor(int color) {
        defaultTextColor = color;
        refresh();
    }

    public void setItemSelectTextColor(int color) {
        selectTextColor = color;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    /** Each tag gets its own copy, as one drawable can't be the background of several views. */
    private static Drawable copy(Drawable drawable) {
        // A null drawable, or one without constant state, is kept as given and not copied.
        return drawable == null || drawable.getConstantState() == null ? drawable : drawable.getConstantState().newDrawable().mutate();
    }

    private void refresh() {
        // Skips calls made before the constructor has assigned textView.
        if (textView == null) return;
        // A look not yet set is null, which clears the background.
        setBackgroundDrawable(isSelected() ? selectDrawable : defaultDrawable);
        textView.setTextColor(isSelected() ? selectTextColor : defaultTextColor);
    }
}
