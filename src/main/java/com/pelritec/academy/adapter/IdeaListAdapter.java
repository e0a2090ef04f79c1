/*
 * Shows a feedback conversation in a RecyclerView with two row layouts: entries of type 1 are the
 * user's own messages, and all others are customer-service replies. getItemViewType picks TYPE_ME
 * or TYPE_ZH for each entry, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder fills in the text, time, avatar and VIP badge, then sizes the message bubble
 * from the measured text. The user's avatar URL is read once at construction, while each reply
 * uses the icon its entry carries.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.FeedBackBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.utils.ScreenUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

import java.util.List;

/**
 * 意见反馈页面
 */
public class IdeaListAdapter extends RecyclerView.Adapter {


    private List<FeedBackBeen> lists;

    /**
     * View type codes. They only need to differ from each other.
     */
    private static final int TYPE_ZH = 4;
    private static final int TYPE_ME = 8;

    private String userId = "";
    /**
     * The user's avatar URL, shown on every TYPE_ME row.
     */
    private String userHeader = "";
    int width;
    int height;

    private String otherHeader;
    private Activity activity;
    protected LayoutInflater mInflater;
    private int size;


    public IdeaListAdapter(Activity activity, List<FeedBackBeen> lists) {

        this.activity = activity;
        this.mInflater = LayoutInflater.from(activity);
        this.lists = lists;
        this.size = lists.size();
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20);
        // The height is 9/16 of the width with integer division, so a width of 1020 gives 573.
        height = width * 9 / 16;

        // Settings are read once here, so a changed avatar only shows in a newly built adapter.
        userId = CommonSettingProvider.getStudentId(activity);
        userHeader = CommonSettingProvider.getStudentIcon(activity);
    }


    /**
     * Swaps in the new list and redraws all rows. A null list throws at size().
     */
    public void refreshData(List<FeedBackBeen> lists) {

        this.lists = lists;
        this.size = lists.size();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Counts the live list rather than the cached size field.
        return lists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // holder stays null for any other view type. getItemViewType only ever returns these two
        // codes.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_ZH:
                //客服回复的布局
                view = LayoutInflater.from(activity).inflate(R.layout.feedback_rcy_customer, null);
                holder = new ZhViewHolder(view);
                break;

            case TYPE_ME:
                //用户自己反馈的布局
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_rcy_me, null);
                holder = new EnViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder, which was created for the type getItemViewType
        // returned at this position, so each cast below matches.
        if (holder.getItemViewType() == TYPE_ME) {

            EnViewHolder zhViewHolder = (EnViewHolder) holder;
            zhViewHolder.chineseTv.setText(lists.get(position).getContent());
            zhViewHolder.timeTv.setText(lists.get(position).getCreateTimeStr());
            // The bubble is sized from the measured text, adding 20dp to its height and 40dp to
            // its width. If those come to 60px and 120px, text measuring 300 by 60 gives a bubble
            // of 420 by 120.
            int widthp = ScreenUtil.measureWidth(zhViewHolder.chineseTv);
            int heightp = ScreenUtil.measureHeight(zhViewHolder.chineseTv);
            ViewGroup.LayoutParams params = zhViewHolder.enTozhLin.getLayoutParams();
            params.height = heightp + ScreenUtil.dip2px(activity, 20);
            params.width = widthp + ScreenUtil.dip2px(activity, 40);
            zhViewHolder.enTozhLin.setLayoutParams(params);
            // Always the user's own avatar from settings, with the default header until it loads.
            showHeader(activity, userHeader, R.drawable.icon_header_default, zhViewHolder.headerImg);

            // The badge is set in both branches because a recycled row keeps the previous item's
            // visibility. GONE hides it and frees its space.
            if (lists.get(position).isVip()==true){
                zhViewHolder.vipImage.setVisibility(View.VISIBLE);
            }else {
                zhViewHolder.vipImage.setVisibility(View.GONE);
            }

        } else if (holder.getItemViewType() == TYPE_ZH) {
            ZhViewHolder enViewHolder = (ZhViewHolder) holder;
            enViewHolder.chineseTv.setText(lists.get(position).getContent());
            enViewHolder.timeTv.setText(lists.get(position).getCreateTimeStr());
            // Reply bubbles only get their width from the text. The measured height is discarded,
            // so the layout's height is left as it is.
            int widthp = ScreenUtil.measureWidth(enViewHolder.chineseTv);
            ScreenUtil.measureHeight(enViewHolder.chineseTv);
            ViewGroup.LayoutParams params = enViewHolder.zhToenLin.getLayoutParams();
            params.width = widthp + ScreenUtil.dip2px(activity, 40);
            enViewHolder.zhToenLin.setLayoutParams(params);
            // Reply rows use the avatar URL carried by the entry.
            showHeader(activity, lists.get(position).getSerIcon(), R.drawable.icon_header_default, enViewHolder.headerImg);

            if (lists.get(position).isVip()==true){
                enViewHolder.vipImage.setVisibility(View.VISIBLE);
            }else {
                enViewHolder.vipImage.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public int getItemViewType(int position) {

        // Type 1 marks the user's own message. Every other value, including unknown ones, shows as
        // a reply.
        if (lists.get(position).getType() == 1) {
            return TYPE_ME;
        } else {
            return TYPE_ZH;
        }
    }


    //显示头像
    public void showHeader(Context context, String url, int defaultImg, ImageView targetView) {
        // Glide shows defaultImg until the url loads, and dontAnimate turns off its transition.
        Glide.with(context).load(url).placeholder(defaultImg).dontAnimate().into(targetView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    //客服回复
    class ZhViewHolder extends RecyclerView.ViewHolder {

        TextView chineseTv;
        LinearLayout zhToenLin;
        TextView timeTv;
        RoundedImageView headerImg;
        ImageView vipImage;

        /**
         * Finds the reply row's views once, so each bind reuses them. The bubble is zh_en_lin.
         */
        public ZhViewHolder(View itemView) {
            super(itemView);

            chineseTv = itemView.findViewById(R.id.chinese_tv);
            zhToenLin = itemView.findViewById(R.id.zh_en_lin);
            timeTv = itemView.findViewById(R.id.time_tv);
            headerImg = itemView.findViewById(R.id.header_img);
            vipImage= itemView.findViewById(R.id.vipImage);

        }

    }


    //用户反馈
    class EnViewHolder extends RecyclerView.ViewHolder {

        TextView chineseTv;
        LinearLayout enTozhLin;
        TextView timeTv;
        RoundedImageView headerImg;
        ImageView vipImage;

        /**
         * The user row's bubble is en_zh_lin. The other ids match the reply layout.
         */
        public EnViewHolder(View itemView) {
            super(itemView);

            chineseTv = itemView.findViewById(R.id.chinese_tv);
            enTozhLin = itemView.findViewById(R.id.en_zh_lin);
            timeTv = itemView.findViewById(R.id.time_tv);
            headerImg = itemView.findViewById(R.id.header_img);
            vipImage= itemView.findViewById(R.id.vipImage);
        }

    }


}
