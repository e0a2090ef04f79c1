/*
 * Shows a ranked list of works in a RecyclerView, one item_ranking row per entry. The constructor
 * and refreshData store the list and cache its size, and getItemCount returns only that cached
 * number, so the row count follows the list only through those two calls. onBindViewHolder fills
 * each row. The first three rows show a medal image in place of the rank number, and later rows
 * show the number. Every row loads the student picture through Glide and shows the VIP mark only
 * for VIP works.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Works;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

import java.util.List;

public class RanklingAdapter extends RecyclerView.Adapter<RanklingAdapter.ViewHolder> {
    private List<Works> worksList;
    protected LayoutInflater mInflater;
    private Activity mContext;
    /**
     * Cached from worksList.size(); set only by the constructor and refreshData.
     */
    private int size;

    public RanklingAdapter(Activity mcontext, List<Works> worksList) {
        this.worksList = worksList;
        mInflater = LayoutInflater.from(mcontext);
        this.mContext = mcontext;
        // Calls size() on the list, so the list passed in must not be null.
        size = worksList.size();

    }

    /**
     * Stores the given list reference, recaches its size and redraws every row.
     */
    public void refreshData(List<Works> worksList){
        this.worksList = worksList;
        size = worksList.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mInflater.inflate(R.layout.item_ranking, parent, false);
        RanklingAdapter.ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Works works = worksList.get(position);

        // Positions 0, 1 and 2 take the same steps: the rank text is hidden but keeps its space
        // (INVISIBLE), and the medal from getMedalIcon is loaded with placeholder id 0.
        if(position == 0){
            holder.indexTv.setVisibility(View.INVISIBLE);
            holder.championImg.setVisibility(View.VISIBLE);
            showImg(mContext, works.getMedalIcon(),holder.championImg, 0);
        }else if(position == 1){
            holder.indexTv.setVisibility(View.INVISIBLE);
            holder.championImg.setVisibility(View.VISIBLE);
            showImg(mContext, works.getMedalIcon(),holder.championImg, 0);
        }else if(position == 2){
            holder.indexTv.setVisibility(View.INVISIBLE);
            holder.championImg.setVisibility(View.VISIBLE);
            showImg(mContext, works.getMedalIcon(),holder.championImg, 0);
        }else {
            holder.indexTv.setVisibility(View.VISIBLE);
            holder.championImg.setVisibility(View.INVISIBLE);
        }

        // The rank text is set even when hidden; concatenating with an empty string turns the
        // number into text, as for the score below.
        holder.indexTv.setText(""+ works.getRankNo());

        holder.nameTv.setText(works.getStudentName());
        holder.piaoshuNulTv.setText(""+works.getTotalScoreNew());

        showImg(mContext,works.getStudentIcon(),holder.topHeaderImg,R.drawable.img_loading_bg);

        // GONE rather than INVISIBLE, so a non-VIP row leaves no gap where the mark would be.
        if (works.isVip()){
            holder.vipImage.setVisibility(View.VISIBLE);
        }else {
            holder.vipImage.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the string into the view with Glide, showing loadingBg while it loads and skipping the
     * fade-in animation.
     */
    private void showImg(Activity context, String str, ImageView iv, int loadingBg) {
        Glide.with(context).load(str).placeholder(loadingBg).dontAnimate().into(iv);
    }
    @Override
    public long getItemId(int position) {
        // Each row's id is just its position.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.index_tv)
        TextView indexTv;
        @Bind(R.id.champion_img)
        ImageView championImg;
        @Bind(R.id.item_header_img)
        RoundedImageView topHeaderImg;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.piaoshu_nul_tv)
        TextView piaoshuNulTv;
        @Bind(R.id.vipImage)
        ImageView vipImage;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills the @Bind fields above through the matching ViewBinder class.
            ButterKnife.bind(this, convertView);
        }
    }
}
