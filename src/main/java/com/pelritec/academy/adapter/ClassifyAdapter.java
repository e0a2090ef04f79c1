/*
 * Shows a flat list of classification names, each row a single text view taken from one of two
 * layouts chosen by isPop. getView reads the Classify at a position, paints its background white
 * when it is selected and white_p otherwise, and forwards a tap to the ClassifySelectedListener
 * with the position and the item. The row count comes from a cached size that refreshData updates
 * together with the list.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Classify;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

    private Activity activity;
    protected LayoutInflater mInflater;
    private List<Classify> classifies;
    private int size;
    private ClassifySelectedListener classifySelectedListener;
    private boolean isPop;

    public ClassifyAdapter(Activity activity, List<Classify> classifies, ClassifySelectedListener classifySelectedListener, boolean isPop) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.classifies = classifies;
        // size is cached here and in refreshData, so items added to or removed from the list in
        // place are not counted until refreshData is called.
        this.size = classifies.size();
        this.classifySelectedListener = classifySelectedListener;
        this.isPop = isPop;
    }

    public void refreshData(List<Classify> classifies) {
        this.classifies = classifies;
        this.size = classifies.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Classify classify = classifies.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // isPop only picks the layout at inflate time; a reused convertView keeps the layout
            // it was inflated with, which holds because isPop is set only in the constructor.
            if (isPop) {
                convertView = mInflater.inflate(R.layout.item_classify_name_pop, null);
            } else {
                convertView = mInflater.inflate(R.layout.item_classify_name, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.classify_name_tv.setText(classify.getName());

        // Both branches set a background, so a reused row that was selected loses its white
        // background when it shows an unselected item.
        if (classify.isSelected()) {
            holder.classify_name_tv.setBackgroundResource(R.color.white);
        }else {
            holder.classify_name_tv.setBackgroundResource(R.color.white_p);
        }

        holder.classify_name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case a tap does nothing.
                if (classifySelectedListener != null) {
                    classifySelectedListener.selectedClassify(position, classify);
                }
            }
        });
        return convertView;
    }

    public interface ClassifySelectedListener{
        void selectedClassify(int position, Classify classify);
    }

    /**
     * RecyclerView.ViewHolder is used here only as a field holder for this BaseAdapter;
     * ButterKnife.bind fills classify_name_tv from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.classify_name_tv)
        TextView classify_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
