/*
 * Feeds a popup list of Type entries to an adapter view, showing each name and highlighting the
 * entry whose id equals the selected typeId. Rows reuse their views through a ViewHolder stored as
 * the view's tag. A tap passes the entry's id to the registered PopOnClickListener. refreshData
 * replaces the list and the selected id together.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Type;

import java.util.List;

public class PopFiltrAdapter extends BaseAdapter {


    private List<Type> typeList;
    /**
     * Cached count returned by getCount. It is set only in the constructor and in refreshData, so
     * the list must be replaced through refreshData for the count to follow it.
     */
    private int size;

    private PopOnClickListener popOnClickListener;
    /**
     * Id of the highlighted type; it stays 0 until refreshData sets it.
     */
    private long typeId;

    private Activity mContext;

    public PopFiltrAdapter(Activity context, List<Type> typeList) {
        this.typeList = typeList;
        this.mContext = context;

        size = typeList.size();

    }

    public void refreshData(List<Type> typeList, long id) {
        this.typeList = typeList;
        size = typeList.size();

        typeId = id;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Type type = typeList.get(i);
        final ViewHolder holder;

        // A null view means no recycled row is available, so a new one is inflated and its holder
        // stored as the tag for later reuse.
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        holder.popNameTv.setText(type.getName());

        // Set on every call because a recycled row must report the type it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOnClickListener.getTypeId(type.getId());
            }
        });

        // Both branches set a color, so a recycled row never keeps the highlight of the row it
        // showed before.
        if (type.getId() == typeId) {
            holder.popNameTv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.popNameTv.setTextColor(mContext.getResources().getColor(R.color.black_1));
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.pop_name_tv)
        TextView popNameTv;


        public ViewHolder(View view) {

            ButterKnife.bind(this, view);

        }
    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    public interface PopOnClickListener {
        void getTypeId(long id);
    }
}
