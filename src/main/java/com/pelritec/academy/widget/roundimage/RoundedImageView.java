/*
 * Draws the normal image into an offscreen layer, then paints an oval over it with DST_IN, which
 * keeps only the image pixels under the oval. The oval fills the padded area, so a square view
 * gives a circle.
 */
package com.pelritec.academy.widget.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cut to an oval (a circle when square), as used for head images.
 */
public class RoundedImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Set after super, so it overrides any scaleType from the layout; cropping fills the
        // oval's box with no empty areas.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The separate layer makes DST_IN act on the picture alone; without it, the mask would
        // also clear what is already drawn behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawOval(bounds, maskPaint);
        canvas.restoreToCount(save);
    }
}
