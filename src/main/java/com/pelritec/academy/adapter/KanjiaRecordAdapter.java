/*
 * Shows a list of BargainRecordsBean entries in a RecyclerView, one item_kanjia_record row each,
 * with a circular avatar, the student name, the cut amount beside an icon, and a formatted time.
 * The list and its cached size are set together in the constructor and replaced together by
 * refreshData, which then redraws every row. getItemCount reads only the cached size, so the list
 * should change only through refreshData.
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
import com.pelritec.academy.been.BargainRecordsBean;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.ImageLoadUtil;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class KanjiaRecordAdapter extends RecyclerView.Adapter<KanjiaRecordAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    private List<BargainRecordsBean> mlists;
    int width;
    int height;
    private Activity activity;
    /**
     * Item count taken when the list is set; changing the list in place does not update it.
     */
    private int size;

    /**
     * mlists must not be null, because its size is read at once.
     */
    public KanjiaRecordAdapter (Activity context, List<BargainRecordsBean> mlists) {
        this.activity = context;
        this.mInflater = LayoutInflater.from(context);
        this.mlists = mlists;
        this.size = mlists.size();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Worked example: on a 1080px-wide screen, if dip2px turns 20dp into 60px, width is 1020
        // and height is 1020 * 768 / 1280 = 612 by integer division.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 20);//减去两边共20dp，剩下的就是展示图片的宽
        height = (width * 768 / 1280);
    }

    /**
     * Stores the new list and size before notifyDataSetChanged, so the redraw sees the new count;
     * a null list throws here.
     */
    public void refreshData(List<BargainRecordsBean> mlists) {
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
        View view = mInflater.inflate(R.layout.item_kanjia_record, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is always below size, so this get stays in range as long as the list has
        // not shrunk outside refreshData.
        BargainRecordsBean bean = mlists.get(position);
        ImageLoadUtil.loadCircleImgCenterCrop(activity, bean.icon, holder.iv_avatar_item);
        holder.tv_name_item.setText(bean.stuName);
        // Puts icon_kanjia_item on the left; the three zeros mean no drawable on the other sides.
        holder.tv_content_item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_kanjia_item,0,0,0);
        // The amount is placed inside a fixed phrase, so money 5 shows as "砍掉了5元".
        holder.tv_content_item.setText("砍掉了" + bean.money + "元");
        // createtime is turned into a string, then DateUtil formats it with the year-month-day
        // hour:minute pattern.
        holder.tv_time_item.setText(DateUtil.timeStamp2Date(bean.createtime + "", "yyyy-MM-dd HH:mm"));
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes if it moves.
        return position;
    }

    /**
     * Inner, non-static holder whose four fields are filled by ButterKnife.bind when it is built.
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
