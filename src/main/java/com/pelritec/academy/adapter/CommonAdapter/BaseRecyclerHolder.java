/*
 * Wraps a RecyclerView item view so callers can fill its child views by id with chained calls.
 * getView looks each child up and caches it in a sparse array. Every setter finds its target
 * through getView and returns the holder so more setters can follow. Image setters either assign a
 * resource or bitmap directly, or hand a resource id or URL to Glide using the stored context.
 */
package com.pelritec.academy.adapter.CommonAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;
    private Context context;

    /**
     * Private, so instances come only from getRecyclerHolder; the array starts with room for 8
     * child views and grows as more ids are requested.
     */
    private BaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>(8);
    }

    public static BaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new BaseRecyclerHolder(context, itemView);
    }

    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * The first call for an id runs findViewById and stores the result, and later calls for that
     * id return the stored view. The cast is unchecked, so asking for the wrong view type fails
     * with ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseRecyclerHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public BaseRecyclerHolder setImageResource(int viewId, int resId,int defalutImageId) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(resId).placeholder(defalutImageId).error(defalutImageId)
                .into((ImageView)getView(viewId));
        return this;
    }

    public BaseRecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * The placeholder shows while the URL loads; unlike the resource overload, no error image is
     * set.
     */
    public BaseRecyclerHolder setImageByUrl(int viewId, String url,int defalutImageId) {
        Glide.with(context).load(url).placeholder(defalutImageId).
                into((ImageView)getView(viewId));
        return this;
    }
    public BaseRecyclerHolder setImageByUrl(int viewId, String url) {
        Glide.with(context).load(url).into((ImageView)getView(viewId));
        return this;
    }

}
