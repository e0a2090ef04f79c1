/*
 * Binds AllianceListBeen entries into item_alliance_list rows. Each row shows a cover image, name,
 * description, VIP and recommend badges, distance from the stored user location, a star rating
 * with score text, and comma-separated labels drawn as tags in a TagFlowLayout. The list size is
 * cached and replaced only through refreshData, and entries are read by position when binding.
 * Tapping a row opens AllianceDetailActivity with extras "allianceId" and "allianceName".
 * Visibilities are set on both branches because RecyclerView reuses holders, so a value left from
 * an earlier item would otherwise show.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AllianceListBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.utils.LocaUtils;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.StringTagView;

import java.util.Arrays;
import java.util.List;

import zhouyou.flexbox.widget.TagFlowLayout;

public class AllianceListAdapter extends RecyclerView.Adapter<AllianceListAdapter.ViewHolder> {
    private List<AllianceListBeen> allianceListBeenList;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Cached count for getItemCount, updated only in the constructor and refreshData.
     */
    private int size;

    public AllianceListAdapter(Activity context, List<AllianceListBeen> allianceIndex) {
        this.allianceListBeenList = allianceIndex;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        size = allianceIndex.size();
    }

    public void refreshData(List<AllianceListBeen> data) {
        allianceListBeenList = data;
        size = allianceListBeenList.size();
        // Exceptions from notifyDataSetChanged, such as the IllegalStateException RecyclerView
        // throws when notified during layout or scrolling, are printed and dropped, so the list
        // and size stay replaced even if the redraw request fails.
        try {
            notifyDataSetChanged();
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_alliance_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Sizes the rating bar to the height of one ratingbar_checked star, so the bar is
            // exactly one star tall; the bitmap is decoded on every bind.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ratingbar_checked);
            int height = bitmap.getHeight();
            // A zero height leaves the bar's existing layout params untouched.
            if (height != 0){
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.item_ratingBar.getLayoutParams();
                linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                linearParams.height = height;
                holder.item_ratingBar.setLayoutParams(linearParams);
            }
            // Frees the decoded pixels at once, since only the height was needed; a null decode
            // throws inside the try and is only logged, leaving the bar unsized.
            bitmap.recycle();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // The bean is final so the click listener reads this row's entry even after the holder is
        // reused.
        final AllianceListBeen allianceListBeen = allianceListBeenList.get(position);
        showImg(mContext, allianceListBeen.getCoverImg(), holder.alliance_list_img, R.drawable.img_loading_bg);
        // Only the exact string "true" shows the VIP badge; any other value hides it.
        if (allianceListBeen.getIsVip().equals("true")) {
            holder.is_vip_img.setVisibility(View.VISIBLE);
        }else {
            holder.is_vip_img.setVisibility(View.GONE);
        }
        holder.alliance_name_tv.setText(allianceListBeen.getOrgName());
        holder.alliance_introduce_tv.setText(allianceListBeen.getDescription());
        // Distance is hidden when the stored latitude or longitude is missing. Otherwise it is computed from the
        // item's coordinates and the stored user location.
        if (TextUtils.isEmpty(CommonSettingProvider.getLat(mContext)) || TextUtils.isEmpty(CommonSettingProvider.getLog(mContext))) {
            holder.alliance_dis_tv.setVisibility(View.GONE);
        } else {
            holder.alliance_dis_tv.setVisibility(View.VISIBLE);
            // Argument order is the item's latitude and longitude first, then the stored user
            // latitude and longitude; the string LocaUtils returns is shown as is.
            holder.alliance_dis_tv.setText(LocaUtils.getDistance(allianceListBeen.getLat(),allianceListBeen.getLng(),CommonSettingProvider.getLat(mContext), CommonSettingProvider.getLog(mContext)));
        }
        if (allianceListBeen.isRec()){
            holder.is_recommend_img.setVisibility(View.VISIBLE);
        }else {
            holder.is_recommend_img.setVisibility(View.GONE);
        }
        // Only the literal "0.0" counts as unrated; for example, "4.5" sets a rating of 4.5 and
        // the text "4.5分", while "0.0" hides the bar and shows 暂无评分.
        if (!allianceListBeen.getAvgScore().equals("0.0")){
            holder.item_ratingBar.setVisibility(View.VISIBLE);
            holder.item_ratingBar.setRating(Float.parseFloat(allianceListBeen.getAvgScore()));
            holder.item_scores.setText(allianceListBeen.getAvgScore()+"分");
        }else {
            holder.item_ratingBar.setVisibility(View.GONE);
            holder.item_scores.setText("暂无评分");
        }
        if (!TextUtils.isEmpty(allianceListBeen.getLabel())) {
            String lableName = allianceListBeen.getLabel();
            // For example, "a,b" splits into two tags, and a label with no comma gives one tag.
            String[] labels = lableName.split(",");
            if (labels.length > 0) {
                holder.flowLayout.setVisibility(View.VISIBLE);
                // A new tag adapter is built on every bind, so the tags always match this row's
                // labels.
                holder.flowLayout.setAdapter(new StringTagAdapter(mContext, Arrays.asList(labels)) {
                    @Override
                    protected StringTagView addTag(String t) {
                        // Each tag gets 5 dip horizontal and 2 dip vertical padding and 12 dip
                        // centered text.
                        StringTagView mTagView = new StringTagView(getContext());
                        int paddingh = SystemUtils.dip2px(AllianceListAdapter.this.mContext, 5);
                        int paddingv = SystemUtils.dip2px(AllianceListAdapter.this.mContext, 2);
                        mTagView.setPadding(paddingh, paddingv, paddingh, paddingv);
                        TextView mTextView = mTagView.getTextView();
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        mTextView.setGravity(Gravity.CENTER);
                        // The selected look reuses the default drawable and text colour, so
                        // selecting a tag changes nothing visible.
                        mTagView.setItemDefaultDrawable(itemDefaultDrawable);
                        mTagView.setItemSelectDrawable(itemDefaultDrawable);
                        mTagView.setItemDefaultTextColor(itemDefaultTextColor);
                        mTagView.setItemSelectTextColor(itemDefaultTextColor);
                        mTagView.setItem(t);
                        return mTagView;
                    }
                });
            }

        } else {
            holder.flowLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a recycled row opens the detail screen of its
        // current entry.
        holder.item_alliance_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAllianceListIntent = new Intent(mContext, AllianceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("allianceId", allianceListBeen.getId());
                bundle.putString("allianceName", allianceListBeen.getOrgName());
                toAllianceListIntent.putExtras(bundle);
                mContext.startActivity(toAllianceListIntent);
            }
        });

    }

    private void showImg(Activity activity, String imgUrl, ImageView imageView, int errorRes) {
        // R.drawable.img_loading_bg is shown as the placeholder while the cover loads, and
        // dontAnimate removes the fade-in.
        Glide.with(activity).load(imgUrl).placeholder(errorRes).dontAnimate().into(imageView);
    }

    private float getStartCount(float original) {
        if (original > 0 && original <= 0.5) {
            return 0.5f;
        }
        if (original > 0.5 && original <= 1) {
            return 1.0f;
        }
        if (original > 1 && original <= (float) 1.5) {
            return (float) 1.5;
        }

        if (original > 1.5 && original <= 2) {
            return 2.0f;
        }

        if (original > 2.0 && original <= 2.5) {
            return 2.5f;
        }
        if (original > 2.5 && original <= 3) {
            return 3.0f;
        }
        if (original > 3.0 && original <= 3.5) {
            return 3.5f;
        }
        if (original > 3.5 && original <= 4) {
            return 4.0f;
        }
        if (original > 4.0 && original <= 4.5) {
            return 4.5f;
        }
        if (original > 4.5) {
            return 5.0f;
        }
        return 0.0f;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes when entries before it are added or
        // removed.
        return position;
    }

    /**
     * Static holder whose package-visible fields are filled by ButterKnife.bind from the annotated
     * ids; the ids for the rating bar, the score text and the flow layout differ from the field
     * names.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.alliance_list_img)
        ImageView alliance_list_img;
        @Bind(R.id.is_vip_img)
        ImageView is_vip_img;
        @Bind(R.id.alliance_name_tv)
        TextView alliance_name_tv;
        @Bind(R.id.alliance_dis_tv)
        TextView alliance_dis_tv;
        @Bind(R.id.alliance_introduce_tv)
        TextView alliance_introduce_tv;
        @Bind(R.id.item_alliance_lin)
        LinearLayout item_alliance_lin;
        @Bind(R.id.rating_alliance_list)
        RatingBar item_ratingBar;
        @Bind(R.id.scores_alliance_tv)
        TextView item_scores;
        @Bind(R.id.flowlayout_item)
        TagFlowLayout flowLayout;
        @Bind(R.id.is_recommend_img)
        ImageView is_recommend_img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
