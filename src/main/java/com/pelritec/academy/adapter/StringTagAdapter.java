/*
 * Turns a list of strings into tag views for the zhouyou flexbox tag layout. TagAdapter calls
 * checkIsItemNull, checkIsItemSame and addTag. Here each string becomes a StringTagView with fixed
 * padding, centred 12dp text, and the drawables and text colours held by the base class.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.pelritec.academy.widget.StringTagView;

import java.util.List;

import zhouyou.flexbox.adapter.TagAdapter;

/**
 * 描述：搜 索
 * StringTagAdapter
 */

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    private Context context;

    /**
     * Behaves like the three-argument constructor with no preselected tags.
     */
    StringTagAdapter(Context context, List<String> tags) {
        this(context, tags, null);
        this.context = context;

    }

    public StringTagAdapter(Context context, List<String> tags, List<String> selectedTags) {
        super(context, tags, selectedTags);
        this.context = context;
    }




    @Override
    protected boolean checkIsItemSame(StringTagView itemView, String item) {
        // TextUtils.equals counts two null strings as equal, so a view with no item matches a null
        // item.
        return TextUtils.equals(itemView.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // Both null and "" count as empty.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected StringTagView addTag(String item) {
        StringTagView tagView = new StringTagView(getContext());
        // Padding is given in pixels: 40 on the left and right, 20 on the top and bottom.
        tagView.setPadding(40,20,40,20);


        TextView tv = tagView.getTextView();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setGravity(Gravity.CENTER);
        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);
        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);
        tagView.setItem(item);

        return tagView;
    }



}
