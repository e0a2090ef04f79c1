// Stand-in for TagAdapter (zhouyou flexbox tag library): makes a tag view (addTag) for each non-empty
// source item and keeps which items are selected. A tap toggles the tag's selected state
// (View.setSelected, which the tag view shows with the select drawable and text colour) and tells the
// OnFlexboxSubscribeListener the selected items.
package zhouyou.flexbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zhouyou.flexbox.interfaces.OnFlexboxSubscribeListener;
import zhouyou.flexbox.widget.TagFlowLayout;

public abstract class TagAdapter<V extends View, T> {
    protected Drawable itemDefaultDrawable, itemSelectDrawable;
    protected int itemDefaultTextColor = Color.parseColor("#666666"), itemSelectTextColor = Color.parseColor("#3F8CFF");
    private final Context context;
    private final List<T> source = new ArrayList<>(), selected = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> listener;
    private TagFlowLayout layout;

    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.context = context;
        itemDefaultDrawable = outline(itemDefaultTextColor);
        itemSelectDrawable = outline(itemSelectTextColor);
        setSource(source);
        setSelectItems(selectItems);
    }

    private GradientDrawable outline(int color) {
        float d = context.getResources().getDisplayMetrics().density;
        GradientDrawable g = new GradientDrawable();
        g.setCornerRadius(12 * d);
        g.setStroke(Math.max(1, (int) d), color);
        return g;
    }

    protected abstract V addTag(T item);

    protected abstract boolean checkIsItemSame(V itemView, T item);

    protected abstract boolean checkIsItemNull(T item);

    public Context getContext() {
        return context;
    }

    public void setSource(List<T> list) {
        source.clear();
        if (list != null) source.addAll(list);
    }

    public void setSelectItems(List<T> list) {
        selected.clear();
        if (list != null) selected.addAll(list);
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> l) {
        listener = l;
    }

    public void attach(TagFlowLayout layout) {
        this.layout = layout;
        notifyDataSetChanged();
    }

    /** Rebuilds the tags from the source, marking the selected ones. */
    public void notifyDataSetChanged() {
        if (layout == null) return;
        layout.removeAllViews();
        for (final T item : source) {
            if (checkIsItemNull(item)) continue;
            final V tag = addTag(item);
            boolean sel = false;
            for (T s : selected) sel |= checkIsItemSame(tag, s);
            tag.setSelected(sel);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tag.setSelected(!tag.isSelected());
                    if (tag.isSelected()) {
                        selected.add(item);
                    } else {
                        for (int i = selected.size() - 1; i >= 0; i--) if (checkIsItemSame(tag, selected.get(i))) selected.remove(i);
                    }
                    if (listener != null) listener.onSubscribe(new ArrayList<>(selected));
                }
            });
            layout.addView(tag);
        }
    }
}
