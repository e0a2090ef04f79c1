// Stand-in for TagAdapter (zhy FlowLayout library): makes the view of each tag and keeps which tags are
// selected; onSelected / unSelected are told as a tag's selection changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Makes exactly these positions the selected ones. */
    public void setSelectedList(int... poss) {
        selected.clear();
        for (int p : poss) selected.add(p);
        if (layout != null) layout.showSelection();
    }
}
