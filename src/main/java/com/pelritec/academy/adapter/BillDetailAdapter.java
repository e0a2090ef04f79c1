/*
 * Lists balance transactions in a RecyclerView with alternating row backgrounds. Each row shows
 * the description, preTotal and the formatted time. The amount column shows a signed money value,
 * or a status text for a withdrawal in one of three audit states. The item count comes from a
 * cached size that the constructor and refreshData take from the list.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.been.BalanceMoneyBean;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.TimeUtils;

import java.util.List;

/**
 * 描述：交易记录的流水明细表适配器
 */
public class BillDetailAdapter extends RecyclerView.Adapter<BillDetailAdapter.ViewHolder> {

    private Activity activity;
    private List<BalanceMoneyBean> mlists;
    protected LayoutInflater mInflater;
    /**
     * Cached mlists.size(); it has to be updated every time mlists is replaced, as refreshData
     * does, so that getItemCount matches the list.
     */
    private int size;
    int width, height;

    public BillDetailAdapter(Activity activity, List<BalanceMoneyBean> mlists) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.mlists = mlists;
        // The list must be non-null here because its size is read at once.
        this.size = mlists.size();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20);
        // Example: a 1080px screen with dip2px(20) returning 60 gives width 1020 and height
        // 1020*768/1280 = 612; the multiplication happens first, so the integer division loses
        // less.
        height = width * 768 / 1280;
    }

    public void refreshData(List<BalanceMoneyBean> mlists) {
        this.mlists = mlists;
        this.size = mlists.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public BillDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_bill, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BalanceMoneyBean data = mlists.get(position);
        // Even rows use white_p and odd rows white, so neighbouring entries alternate.
        if (position % 2 == 0) {
            holder.rl_layout.setBackgroundResource(R.color.white_p);
        } else {
            holder.rl_layout.setBackgroundResource(R.color.white);
        }
        holder.tv_title_bill.setText(data.description);
        holder.tv_money2_bill.setText(data.preTotal);
        // createtime is turned into a String and formatted down to the minute.
        holder.tv_time_bill.setText(TimeUtils.timeStamp2Date(data.createtime + "", "yyyy-MM-dd HH:mm"));
        Log.e("=========", "onBindViewHolder: ==========" +data.createtime);

        // lx "1" shows the amount with a plus sign, e.g. money "50.00" gives "+50.00"; any other
        // lx takes the outgoing path.
        if (data.lx.equals("1")) {

            holder.tv_money1_bill.setText("+" + data.money);
        } else {

            // For a withdrawal, each of the three audit states shows its status text instead of
            // the amount and returns early; any other applyState falls through to the minus sign.
            if (data.cfrom.equals("WITHDRAW_DEPOSIT")){

                if (data.applyState.equals("WAIT_AUDIT")){
                    holder.tv_money1_bill.setText("等待审核");
                    return;
                }else if (data.applyState.equals("FAILED")){
                    holder.tv_money1_bill.setText("审核未通过");
                    return;
                }else if(data.applyState.equals("WAIT_PAYED")){
                    holder.tv_money1_bill.setText("审核通过");
                    return;
                }
            }

            holder.tv_money1_bill.setText("-" + data.money);
        }

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_layout)
        RelativeLayout rl_layout;
        @Bind(R.id.tv_title_bill)
        TextView tv_title_bill;
        @Bind(R.id.tv_time_bill)
        TextView tv_time_bill;
        @Bind(R.id.tv_money1_bill)
        TextView tv_money1_bill;
        @Bind(R.id.tv_money2_bill)
        TextView tv_money2_bill;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
