/*
 * Static wrappers load an image into an ImageView through Glide with a chosen scaling: centre
 * crop, fit centre, a circle through GlideCircleTransfrom, or full width with the view's height
 * fitted to the image. Only loadIntoUseFitWidth adds a request listener; it resizes the view from
 * the loaded drawable through fitWidth.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading over Glide.
 */
public class ImageLoadUtil {

    /**
     * model goes to Glide as is, so anything Glide can load works, e.g. a URL string, a File or a
     * resource id.
     */
    public static void loadImgCenterCrop(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).centerCrop().into(imageView);
    }

    public static void loadImgFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /**
     * Centre-cropped into a circle (avatars).
     */
    public static void loadCircleImgCenterCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new GlideCircleTransfrom(context)).into(imageView);
    }

    /**
     * Shows the whole image across the view's width: once loaded, the view's height is set to keep
     * the image's aspect ratio.
     */
    public static void loadIntoUseFitWidth(Context context, String url, final ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves the error handling to Glide.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                fitWidth(imageView, resource);
                // Returning false lets Glide still set the drawable into the view after the height
                // change.
                return false;
            }
        }).into(imageView);
    }

    private static void fitWidth(ImageView imageView, Drawable drawable) {
        // Uses the laid-out width; before layout it is 0 and the view is left unchanged.
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        if (width <= 0 || drawable.getIntrinsicWidth() <= 0) return;
        // FIT_XY stretches the image to the new box, which now has the image's ratio, so the image
        // is not distorted.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Example: a view 1000 px wide inside its padding, showing an 800×600 image, gets 750 px
        // plus the top and bottom padding.
        params.height = Math.round(width * (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth())
                + imageView.getPaddingTop() + imageView.getPaddingBottom();
        imageView.setLayoutParams(params);
    }
}
