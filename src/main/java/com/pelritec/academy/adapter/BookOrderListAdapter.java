/*
 * Renders a list of BookOrder records as RecyclerView rows. Each row shows the product name, the
 * formatted creation time, a total in integral or price, the order number, a status text and a
 * cover chosen by the order's lx value. For some lx values it also shows a quantity and a
 * logistics link. Row count is cached in size and refreshed with the list in refreshData.
 * onBindViewHolder resets every view whose visibility depends on the order, because holders are
 * reused. The logistics link opens LogisticsActivity with the order.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.BookOrder;
import com.pelritec.academy.ui.activity.book.LogisticsActivity;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class BookOrderListAdapter extends RecyclerView.Adapter<BookOrderListAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    private List<BookOrder> bookOrderList;
    /**
     * Cached list size read by getItemCount. Change the list only through refreshData, which
     * recounts before notifying.
     */
    private int size;
    private Activity activity;

    public BookOrderListAdapter(Activity activity, List<BookOrder> bookOrderList) {
        this.activity = activity;
        mInflater = LayoutInflater.from(activity);
        this.bookOrderList = bookOrderList;
        size = bookOrderList.size();
    }

    public void refreshData(List<BookOrder> bookOrderList) {
        this.bookOrderList = bookOrderList;
        size = bookOrderList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_book_order_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BookOrder bookOrder = bookOrderList.get(position);
        holder.bookNameTv.setText(bookOrder.getProductName());
        // createtime is passed unchanged to SystemUtils.getDateToString, which produces the shown
        // text.
        holder.bookOrderTimeTv.setText(SystemUtils.getDateToString(bookOrder.getCreatetime()));
        // Payment types 1 and 4 show the total in integral. Any other payment type, including
        // unknown ones, shows the price with a currency sign.
        if (bookOrder.getPaymentType() == 1 || bookOrder.getPaymentType() == 4) {
            holder.integralBookOrderTv.setText("合计：" + bookOrder.getIntegral() + "积分");
        } else {
            holder.integralBookOrderTv.setText("合计：¥" + bookOrder.getPrice());
        }
        holder.bookOrderIdTv.setText("订单编号    " + bookOrder.getOrderNo());
        // State 2 is checked first, so it wins over any transaction state. Otherwise transaction
        // states -1, 0 and 1 each pick their own text. Any other value leaves the status text as
        // the previous binding of this holder set it.
        if (bookOrder.getState() == 2) {
            holder.bookOrderStateTv.setText("已发货");
        } else if (bookOrder.getTransactionState() == -1) {
            holder.bookOrderStateTv.setText("已取消");
        } else if (bookOrder.getTransactionState() == 0) {
            holder.bookOrderStateTv.setText("未支付");
        } else if (bookOrder.getTransactionState() == 1) {
            holder.bookOrderStateTv.setText("已支付");
        }
        // Hidden by default and shown again only in the lx 1 or 9 branch below, so a recycled
        // holder never keeps another order's quantity.
        holder.bookNumTv.setVisibility(View.GONE);
        // lx values 3, 4, 6 and 7 each load a fixed remote image, and 11 loads a local drawable,
        // all with logistics hidden. Every other lx loads the order's own cover.
        if (bookOrder.getLx() == 3) {
            imageView("http://cdn.example/order_rose_bg.jpg", R.drawable.img_loading_bg, holder.bookCoverImg);
            holder.logisticsTv.setVisibility(View.GONE);
        } else if (bookOrder.getLx() == 4) {
            imageView("http://cdn.example/order_ship_bg.jpg", R.drawable.img_loading_bg, holder.bookCoverImg);
            holder.logisticsTv.setVisibility(View.GONE);
        } else if (bookOrder.getLx() == 6) {
            imageView("http://cdn.example/order_zhitongquan_bg.jpg", R.drawable.img_loading_bg, holder.bookCoverImg);
            holder.logisticsTv.setVisibility(View.GONE);
        } else if (bookOrder.getLx() == 7) {
            imageView("http://cdn.example/order_weizhengshu_bg.jpg", R.drawable.img_loading_bg, holder.bookCoverImg);
            holder.logisticsTv.setVisibility(View.GONE);
        } else if (bookOrder.getLx() == 11) {
            imageView(R.drawable.icon_cover_certificate, R.drawable.img_loading_bg, holder.bookCoverImg);
            holder.logisticsTv.setVisibility(View.GONE);
        } else {
            imageView(bookOrder.getCoverimg(), R.drawable.img_loading_bg, holder.bookCoverImg);
            // Only lx 1 or 9 show a quantity, and they show the logistics link only when state is
            // also 2.
            if (bookOrder.getLx() == 1 || bookOrder.getLx() == 9) {
                if (bookOrder.getState() == 2) {
                    holder.logisticsTv.setVisibility(View.VISIBLE);
                } else {
                    holder.logisticsTv.setVisibility(View.GONE);
                }
                holder.bookNumTv.setVisibility(View.VISIBLE);
                // A quantity of zero or below is shown as one: quantity 0 gives "x1", while
                // quantity 3 gives "x3".
                if (bookOrder.getQuantity() > 0) {
                    holder.bookNumTv.setText("x" + bookOrder.getQuantity());
                } else {
                    holder.bookNumTv.setText("x1");
                }
            } else {
                holder.logisticsTv.setVisibility(View.GONE);
                holder.bookNumTv.setVisibility(View.GONE);
            }
        }
        // The listener is set on every row but can only be tapped where logisticsTv was made
        // visible above. It captures this position's order for LogisticsActivity, so BookOrder
        // must be Serializable.
        holder.logisticsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, LogisticsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bookOrder", bookOrder);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Takes Object so the same Glide chain loads both URL strings and drawable resource ids. id is
     * the placeholder shown until loading ends, and dontAnimate makes recycled rows swap covers
     * without a transition.
     */
    private void imageView(Object object, int id, ImageView bookCoverImg) {
        Glide.with(activity).load(object)
                .placeholder(id)
                .dontAnimate()
                .into(bookCoverImg);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.book_cover_img)
        ImageView bookCoverImg;
        @Bind(R.id.book_name_tv)
        TextView bookNameTv;
        @Bind(R.id.book_order_id_tv)
        TextView bookOrderIdTv;
        @Bind(R.id.logistics_tv)
        TextView logisticsTv;
        @Bind(R.id.book_order_time_tv)
        TextView bookOrderTimeTv;
        @Bind(R.id.book_order_state_tv)
        TextView bookOrderStateTv;
        @Bind(R.id.integral_book_order_tv)
        TextView integralBookOrderTv;
        @Bind(R.id.item_book_order_rel)
        LinearLayout itemBookOrderRel;
        @Bind(R.id.book_num_tv)
        TextView bookNumTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
