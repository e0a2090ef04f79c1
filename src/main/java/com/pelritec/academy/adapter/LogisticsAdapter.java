/*
 * Shows logistics tracking entries through a BaseAdapter, with each row giving an acceptance time
 * and station text. Rows are recycled through convertView with the holder kept in its tag. The
 * count is a cached size that refreshData updates together with the list, and the last row hides
 * its logistics_view.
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
import com.pelritec.academy.been.Logistics;

import java.util.List;

/**
 * 物流列表
 */
public class LogisticsAdapter extends BaseAdapter {
    private Activity mContext;
    private List<Logistics> logisticsList;
    /**
     * Cached list size used both by getCount and to find the last row in getView; only refreshData
     * keeps it in step with the list.
     */
    private int size;

    public LogisticsAdapter(Activity mContext, List<Logistics> logisticsList) {
        this.logisticsList = logisticsList;
        this.mContext = mContext;
        size = logisticsList.size();
    }

    public void refreshData(List<Logistics> logisticsList) {
        this.logisticsList = logisticsList;
        size = logisticsList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Logistics logistics = logisticsList.get(position);
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the row layout's root
            // are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logistics, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView reuse its looked-up views
            // without binding again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String time = logistics.getAcceptTime();
        // A time with exactly one space shows as two lines with the part after the space first, so
        // "A B" becomes B over A; any other number of parts, such as no space or several spaces,
        // is shown unchanged.
        String[] split = time.split(" ");
        if (split.length == 2) {
            viewHolder.time_tv.setText(split[1] + "\n" + split[0]);
        } else {
            viewHolder.time_tv.setText(logistics.getAcceptTime());
        }
        viewHolder.location_tv.setText(logistics.getAcceptStation());
        // Only the row at size - 1 hides logistics_view and every other row sets it visible again,
        // which is needed because a recycled convertView may come from the former last row.
        if (position == size - 1) {
            viewHolder.logistics_view.setVisibility(View.GONE);
        } else {
            viewHolder.logistics_view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.time_tv)
        TextView time_tv;
        @Bind(R.id.location_tv)
        TextView location_tv;
        @Bind(R.id.logistics_view)
        View logistics_view;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
