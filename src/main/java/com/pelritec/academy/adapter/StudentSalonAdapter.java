/*
 * Lists salons as cards, each with a cover image, title, date, city, fee and a corner label. The
 * colour and text of the label come from one state string passed to the constructor, so every card
 * shows the same label. The other fields come from each row's SalonListBean.DataBean. refresh
 * swaps in a new list and redraws it, and a click on a card goes to the OnItemClickListener with
 * the card's current adapter position.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.widget.CornerLabelView;

import java.util.List;

public class StudentSalonAdapter extends RecyclerView.Adapter<StudentSalonAdapter.ViewHolder> {

    private List<SalonListBean.DataBean> dataBeans;
    private Activity context;
    /**
     * Fixed for the adapter's lifetime because there is no setter, so the label is the same on
     * every row.
     */
    private String state = "";
    private OnItemClickListener mOnItemClickListener;

    public StudentSalonAdapter(List<SalonListBean.DataBean> dataBeans, Activity context, String state) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.state = state;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_sign_salon, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      // The values "1" to "3" each pick a colour and text for the label, and "4" hides it. An
      // empty string or any other value leaves the label as the layout defines it.
      if(!TextUtils.isEmpty(state)){
          switch (state){
              case "1":
                  holder.labelView.setBgColor(context.getResources().getColor(R.color.orange_1));
                  holder.labelView.setText("报名中");
                  break;
              case "2" :
                  holder.labelView.setBgColor(context.getResources().getColor(R.color.green_1));
                  holder.labelView.setText("进行中");
                  break;
              case "3":
                  holder.labelView.setBgColor(context.getResources().getColor(R.color.purple_1));
                  holder.labelView.setText("即将开始");
                  break;
              case "4":
                  holder.labelView.setVisibility(View.GONE);
                  break;
          }
      }
      // A fee counts as free only when the string is exactly "0.00", "0.0" or "0". registrationFee
      // must not be null, since equals is called on it. For example, "0.0" shows 免费 and "15.50"
      // shows "￥ 15.50".
      if (dataBeans.get(position).registrationFee.equals("0.00") || dataBeans.get(position).registrationFee.equals("0.0")
              || dataBeans.get(position).registrationFee.equals("0")) {
          holder.price.setText("免费");
      } else {
          holder.price.setText("￥ " + dataBeans.get(position).registrationFee);
      }
        holder.location.setText(dataBeans.get(position).city);
        holder.date.setText(dataBeans.get(position).startTime);
        showImg(context, dataBeans.get(position).bigImage, holder.cover, R.drawable.img_loading_bg);
        // Appending "" turns the name into a string, so a null name is shown as the text "null".
        holder.title.setText(dataBeans.get(position).name + "");

        // The listener is attached on every bind so that each recycled holder gets one, but only
        // if a listener was set beforehand.
        setItemEventClick(holder);

    }


    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }


    //刷新
    public void refresh(List<SalonListBean.DataBean> dataBeans) {
        // Replaces the list reference and redraws every row; nothing is diffed.
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }


    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    protected void setItemEventClick(final ViewHolder myViewHolder) {
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it stays
                    // current after inserts or removals. RecyclerView returns NO_POSITION (-1)
                    // when the holder is no longer tied to an adapter item.
                    int adapterPosition = myViewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, adapterPosition);

                }
            });
        }
    }
    /**
     * ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover,//图片
                state;//状态
        TextView
                title,//标题
                date,//日期
                price,//费用
                location;//地点
        RelativeLayout rootView;//
        TextView shadow;//阴影

        CornerLabelView labelView;//标签

        /**
         * Each findViewById returns null if its id is missing from item_common_sign_salon.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            state = itemView.findViewById(R.id.item_state_common);
            cover = itemView.findViewById(R.id.item_cover_common);
            date = itemView.findViewById(R.id.item_date_common);
            location = itemView.findViewById(R.id.item_place_common);
            price = itemView.findViewById(R.id.item_price_common);
            labelView = itemView.findViewById(R.id.item_corner_common);
            rootView = itemView.findViewById(R.id.rl_rootView_common);
            shadow = itemView.findViewById(R.id.item_shadow_common);
            title = itemView.findViewById(R.id.item_title_common);

        }
    }

    /**
     * 图片加载
     */
    private void showImg(Activity activity, String imageUrl, ImageView imageView, int loadingImgResourceID) {
        // Glide.with(activity) ties the request to the activity's lifecycle. The placeholder shows
        // until the image arrives, and dontAnimate skips the fade-in.
        Glide.with(activity)
                .load(imageUrl)
                .placeholder(loadingImgResourceID)
                .dontAnimate()
                .into(imageView);

    }


    /**
     * 创建点击事件接口,再进行实现
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
