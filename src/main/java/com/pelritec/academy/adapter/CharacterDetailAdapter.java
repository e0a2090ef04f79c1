/*
 * Shows a list of cases as rows, each with a title and a cover image whose size is worked out once
 * from the screen width. The constructor computes the cover width and height. onBindViewHolder
 * applies that size to every row, sets the title and loads the image through Glide. setItemClick
 * attaches whatever callback was registered through setOnItemOnClickListener at the moment the row
 * binds. For that reason the listener should be set before rows appear.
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
import com.pelritec.academy.been.UserTypeDetailBean;
import com.pelritec.academy.utils.SystemUtils;

import java.util.List;

public class CharacterDetailAdapter extends RecyclerView.Adapter<CharacterDetailAdapter.ViewHolder> {

    private Activity context;
    private List<UserTypeDetailBean.DataBean> dataBeans;
    private int width;
    private int height;
    private OnItemClickListener listener;

    public CharacterDetailAdapter(List<UserTypeDetailBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This is computed once per adapter, so a later change in display size keeps the old
        // value. For example, on a 1080px-wide display where dip2px returns 84, the width is 996.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 28);
        // This keeps a 694:300 aspect ratio using integer division: 996 * 300 / 694 = 430.
        height = width * 300 / 694;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_character_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast assumes the cover's parent is a LinearLayout. Both the width and the height are
        // applied to the cover.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        holder.cover.setLayoutParams(layoutParams);
        holder.title.setText(dataBeans.get(position).caseName + "");
        showImg(context, dataBeans.get(position).caseImage, holder.cover, R.drawable.img_loading_bg);
        setItemClick(holder);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView cover;

        public ViewHolder(View viewItem) {
            super(viewItem);
            title = viewItem.findViewById(R.id.title_character_detail);
            cover = viewItem.findViewById(R.id.cover_character_detail);
        }
    }

    public void setOnItemOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Rows bound while no listener is set get no click handler until they are rebound. The
     * position is read when the click happens, through getLayoutPosition, not captured at bind
     * time.
     */
    protected void setItemClick(final CharacterDetailAdapter.ViewHolder viewHolder) {
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    listener.onItemClick(v, pos);
                }
            });
        }
    }

    /**
     * Glide shows the defaultID drawable while loading, and dontAnimate skips its transition when
     * the image arrives.
     */
    private void showImg(Activity activity, String Url, ImageView img, final int defaultID) {
        Glide.with(activity).load(Url)
                .placeholder(defaultID)
                .dontAnimate()
                .into(img);
    }
}
