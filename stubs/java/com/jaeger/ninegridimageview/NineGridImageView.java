// Stand-in for NineGridImageView (NineGridImageView library): lays out up to nine images in a grid of
// square cells (one image at the single-image size, four as 2x2, otherwise three columns), lets the
// adapter fill each cell, and passes taps and long presses to the adapter and the listeners; hidden when it has no images.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> clickListener;
    private ItemImageLongClickListener<T> longClickListener;
    private List<T> data = new ArrayList<>();
    /**
     * The gap is fixed at four density units and the attributes are ignored, whereas the library
     * reads the gap, single image size and show style from XML.
     */
    private int singleImgSize = -1, gap, columns = 3, rows, cell;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> l) {
        clickListener = l;
    }

    public void setItemImageLongClickListener(ItemImageLongClickListener<T> l) {
        longClickListener = l;
    }

    public void setSingleImgSize(int size) {
        singleImgSize = size;
    }

    /** Shows at most nine items; spanType is accepted and the grid style is always used. */
    public void setImagesData(List<T> list, int spanType) {
        removeAllViews();
        data = list == null ? new ArrayList<T>() : list;
        // The limit of nine is fixed here, whereas the library lets it be changed with setMaxSize.
        int n = Math.min(data.size(), 9);
        setVisibility(n == 0 ? GONE : VISIBLE);
        if (n == 0 || adapter == null) {
            requestLayout();
            return;
        }
        columns = n == 1 ? 1 : n == 4 ? 2 : 3;
        rows = (n + columns - 1) / columns;
        for (int i = 0; i < n; i++) {
            final int index = i;
            final ImageView iv = adapter.generateImageView(getContext());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), iv, index, data);
                    if (clickListener != null) clickListener.onItemImageClick(getContext(), iv, index, data);
                }
            });
            iv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean done = adapter.onItemImageLongClick(getContext(), iv, index, data);
                    return (longClickListener != null && longClickListener.onItemImageLongClick(getContext(), iv, index, data)) || done;
                }
            });
            addView(iv);
            adapter.onDisplayImage(getContext(), iv, data.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        cell = n == 1 && singleImgSize > 0 ? Math.min(singleImgSize, width) : (width - gap * 2) / 3;
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cell * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (cell + gap) * (i % columns), top = getPaddingTop() + (cell + gap) * (i / columns);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
