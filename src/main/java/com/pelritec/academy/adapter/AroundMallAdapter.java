/*
 * Shows mall goods in a RecyclerView, one item_around_mall row per DataBean, and opens
 * BookDetailsActivity with that item's fields when a row is tapped. The list is held by reference
 * and swapped whole through refresh, which redraws every row, and getItemCount treats a null list
 * as empty. Each bind first hides the free label. It then picks one of three price displays from
 * the price and integral strings, loads the cover through Glide, and attaches a click listener
 * that copies the item into a Bundle.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AroundMallBean;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;

import java.util.List;

public class AroundMallAdapter extends RecyclerView.Adapter<AroundMallAdapter.ViewHolder> {

    /**
     * Activity used to inflate rows, as the Glide context and to start the detail screen.
     */
    private Activity context;

    public  AroundMallAdapter(List<AroundMallBean.DataBean> dataBeans, Activity context){
        this.dataBeans = dataBeans;
        this.context = context;
    }

    /**
     * Stores the new list reference rather than copying it and redraws all rows; passing null
     * leaves zero rows.
     */
    public void refresh(List<AroundMallBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

   static class ViewHolder extends RecyclerView.ViewHolder {
       TextView freeView, title, sellNum, stockNum, exchangeNum, price, integral;
       ImageView cover;
       RelativeLayout rl_aroundMall;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title_around_mall);
            sellNum = view.findViewById(R.id.sellNum_around_mall);
            stockNum = view.findViewById(R.id.stockNum_around_mall);
            exchangeNum = view.findViewById(R.id.exchangeNum_around_mall);
            price = view.findViewById(R.id.price_around_mall);
            integral = view.findViewById(R.id.integral_around_mall);
            freeView = view.findViewById(R.id.freeText_around_mall);
            cover = view.findViewById(R.id.cover_around_mall);
            rl_aroundMall = view.findViewById(R.id.rl_aroundMall_item);
        }
    }

    /**
     * Current data; it may be null, and getItemCount then reports zero items.
     */
    private List<AroundMallBean.DataBean> dataBeans;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself while the parent's layout
        // params still apply to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_around_mall, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Reset before the branches because a recycled holder may still show the free label from
        // an earlier item.
        holder.freeView.setVisibility(View.GONE);
        holder.title.setText(dataBeans.get(position).name);
        holder.sellNum.setText("已售：" +dataBeans.get(position).sellOut + "");
        holder.stockNum.setText("库存数量：" + dataBeans.get(position).surplus + "");
        holder.exchangeNum.setText(dataBeans.get(position).purchaseNumber+ "人兑换");

        // The test is exact text equality with "0.00"; for example price "12.50" goes to the else
        // branch.
        if (dataBeans.get(position).price.equals("0.00")){

            // Both values zero, e.g. price "0.00" and integral "0": only the free label is visible
            // and both price views are hidden.
            if (dataBeans.get(position).integral.equals("0")){
                holder.freeView.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.GONE);
                holder.integral.setVisibility(View.GONE);
            }else {
                holder.price.setVisibility(View.VISIBLE);
                holder.integral.setVisibility(View.VISIBLE);
                holder.freeView.setVisibility(View.GONE);
                // Points-only item: the price text is cleared so a recycled row does not keep an
                // old cash amount, and integral shows e.g. "200 积分".
                holder.price.setText("");
                holder.integral.setText(dataBeans.get(position).integral + " 积分");
            }
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.integral.setVisibility(View.VISIBLE);
            holder.freeView.setVisibility(View.GONE);
            // Example: price "12.50" and integral "100" give "¥ 12.50/" followed by "100 积分", cash
            // plus points.
            holder.price.setText("¥ " + dataBeans.get(position).price + "/");
            holder.integral.setText( dataBeans.get(position).integral + " 积分");
        }

        showImg(context, dataBeans.get(position).coverimg, holder.cover, R.drawable.icon_header_default);

        holder.rl_aroundMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMall goes in as the string "true" rather than a boolean, and exChangeNum is
                // the only int extra, so the reader must use matching getString and getInt calls.
                Intent intent = new Intent(context, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("isMall", "true");
                bundle.putString("id", dataBeans.get(position).id);
                bundle.putString("cover", dataBeans.get(position).coverimg);
                bundle.putString("name", dataBeans.get(position).name);
                bundle.putString("sellNum", dataBeans.get(position).sellOut);
                bundle.putString("stockNum", dataBeans.get(position).surplus);
                bundle.putInt("exChangeNum", dataBeans.get(position).purchaseNumber);
                bundle.putString("price", dataBeans.get(position).price);
                bundle.putString("integral", dataBeans.get(position).integral);
                bundle.putString("description", dataBeans.get(position).description);
                bundle.putString("originalPrice", dataBeans.get(position).originalPrice);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataBeans == null) {
            return 0;
        }
        return dataBeans.size();
    }

    //占位图
    private void showImg(Activity context, String url, ImageView view, int id) {
        // The drawable id shows until the url loads; dontAnimate skips Glide's fade, so recycled
        // rows switch images without a transition.
        Glide.with(context).load(url).placeholder(id).dontAnimate().into(view);
    }

}
