/*
 * Lists LaXinRecordsBean entries in a RecyclerView and reuses the bargain list's
 * item_kanjia_record row. Each row shows a circular avatar, the student name, the course name in
 * the content slot, and a formatted time. The constructor and refreshData each store the list and
 * its size together, and getItemCount returns that stored size.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.LaXinRecordsBean;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.ImageLoadUtil;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class LaxinRecordAdapter extends RecyclerView.Adapter<LaxinRecordAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    private List<LaXinRecordsBean> mlists;
    int width;
    int height;
    private Activity activity;
    private int size;

    /**
     * mlists must not be null, because size is read from it at once.
     */
    public LaxinRecordAdapter(Activity context, List<LaXinRecordsBean> mlists) {
        this.activity = context;
        this.mInflater = LayoutInflater.from(context);
        this.mlists = mlists;
        this.size = mlists.size();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Worked example: a 720px screen where 20dp comes to 40px gives width 680 and height 680 *
        // 768 / 1280 = 408, since the division truncates.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 20);//减去两边共20dp，剩下的就是展示图片的宽
        height = (width * 768 / 1280);
    }

    /**
     * Updates the list and count, then calls notifyDataSetChanged so every row is bound again.
     */
    public void refreshData(List<LaXinRecordsBean> mlists) {
        this.mlists = mlists;
        this.size = mlists.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates item_kanjia_record, so this holder depends on the ids that layout provides.
        View view = mInflater.inflate(R.layout.item_kanjia_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LaXinRecordsBean bean = mlists.get(position);
        ImageLoadUtil.loadCircleImgCenterCrop(activity, bean.icon, holder.iv_avatar_item);
        holder.tv_name_item.setText(bean.stuName);
        // The content slot gets the course name, and no left drawable is set on it here.
        holder.tv_content_item.setText(bean.courseName);
        // The timestamp is joined with an empty string, then formatted as year-month-day
        // hour:minute.
        holder.tv_time_item.setText(DateUtil.timeStamp2Date(bean.createtime + "", "yyyy-MM-dd HH:mm"));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Its four view fields are injected by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_avatar_item)
        ImageView iv_avatar_item;
        @Bind(R.id.tv_name_item)
        TextView tv_name_item;
        @Bind(R.id.tv_time_item)
        TextView tv_time_item;
        @Bind(R.id.tv_content_item)
        TextView tv_content_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
