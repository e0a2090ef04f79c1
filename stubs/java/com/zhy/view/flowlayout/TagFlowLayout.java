// Stand-in for TagFlowLayout (zhy FlowLayout library): a FlowLayout of the TagAdapter's tag views. A tap
// selects that tag alone (single choice) and is reported to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        fill();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        listener = l;
    }

    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int pos = i;
            final View v = adapter.getView(this, i, adapter.getItem(i));
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap selects only the tapped tag. The library's TagFlowLayout instead
                    // toggles the tapped tag and, by default, allows any number of tags to be
                    // selected.
                    adapter.setSelectedList(pos);
                    if (listener != null) listener.onTagClick(v, pos, TagFlowLayout.this);
                }
            });
            addView(v);
        }
        showSelection();
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            boolean sel = adapter.selected.contains(i);
            v.setSelected(sel);
            if (sel) adapter.onSelected(i, v);
            else adapter.unSelected(i, v);
        }
    }
}
