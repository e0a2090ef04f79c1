/*
 * Binds a list of news items to a RecyclerView, choosing one of three row layouts for each item
 * from its type string: one image on the right, one large image, or three images. getItemViewType
 * maps the item's type to a view type, onCreateViewHolder inflates the matching layout into its
 * holder, and onBindViewHolder fills in the title, introduction, formatted date and images. The
 * ids list holds the ids of items shown as read. On every bind the title is reset to the normal
 * color, then switched to the read color when the item's id is in that list. Clicking a row
 * recolors its title at once and reports the position and view type to the registered listener.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.NewsListBean;
import com.pelritec.academy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsMultipleTypeAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and passed back through onItemClick; type "1"
     * gives 1, "2" gives 2, and every other value gives 3.
     */
    private static final int TYPE_RIGHT_IMAGE = 1;

    private static final int TYPE_PULL_IMAGE = 2;

    private static final int TYPE_THREE_IMAGE = 3;

    /**
     * Current items, replaced wholesale by refreshData; a null list makes getItemCount report
     * zero.
     */
    private List<NewsListBean.DataBean> datas;
    /**
     * Ids of items shown as read; every bind branch compares the item's id against each entry.
     */
    private List<Integer> ids;
    private Context mContext;

    private OnItemClickListener clickListener = null;

    public NewsMultipleTypeAdapter(Activity activity, List<NewsListBean.DataBean> datas, List<Integer> ids) {
        this.mContext = activity;
        this.datas = datas;
        this.ids = ids;
    }

    /**
     * Swaps both lists and rebinds every row, so view types and read colors are recomputed from
     * the new data.
     */
    public void refreshData(List<NewsListBean.DataBean> datas, List<Integer> ids) {
        this.datas = datas;
        this.ids = ids;
        notifyDataSetChanged();
    }

    /**
     * Only the read ids change. Each bind recomputes the title color from ids, so after this full
     * refresh the titles of newly listed items show the read color.
     */
    public void refreshItem(List<Integer> ids) {
        this.ids = ids;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Any viewType other than 1 or 2 falls through to the three-image layout, matching the
     * fallback in getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        /**判断显示不同类型的ItemView*/
        if (viewType == TYPE_PULL_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_pull_img, parent, false);
            return new PullImageHolder(view);
        } else if (viewType == TYPE_RIGHT_IMAGE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_right_img, parent, false);
            return new RightImageHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_three_img, parent, false);
            return new ThreeImageHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        //控制显示不同类型的ItemView
        if (holder.getItemViewType() == TYPE_PULL_IMAGE) {

            List<String> strings = new ArrayList<>();

            final PullImageHolder pullImageHolder = (PullImageHolder) holder;

            // Holders are recycled, so the title is reset to the unread color before the read
            // check; without this a row could keep the read color of the item it showed before.
            pullImageHolder.item_title_pull.setTextColor(
                    mContext.getResources().getColor(R.color.black_333));
            pullImageHolder.item_title_pull.setText(datas.get(position).title + "");
            pullImageHolder.item_description_pull.setText(datas.get(position).introduction + "");
            // DateUtil formats createtime as year-month-day hour:minute; appending an empty string
            // turns the result into a String for setText.
            pullImageHolder.item_date_pull.setText(DateUtil.getDateToString(datas.get(position).createtime, "yyyy-MM-dd HH:mm") + "");

            Glide.with(mContext).load(datas.get(position).picture).into(pullImageHolder.item_image_pull);

            strings.add(datas.get(position).picture);

            /** 已阅读的修改颜色*/
            if (ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    // Converts the item's id to an Integer so that equals compares it by value
                    // with each stored id; the loop keeps scanning after a match, which only sets
                    // the same color again.
                    if (Integer.valueOf(datas.get(position).id).equals(ids.get(i))) {
                        pullImageHolder.item_title_pull.setTextColor(
                                mContext.getResources().getColor(R.color.black_4));
                    }
                }
            }


            // A new listener is set on each bind so it captures this holder and the position it
            // was bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The color change is visual only and ids is not updated. A later rebind shows
                    // the row as read only if the caller adds its id and calls refreshItem or
                    // refreshData.
                    pullImageHolder.item_title_pull.setTextColor(
                            mContext.getResources().getColor(R.color.black_4));

                    clickListener.onItemClick(v, position, TYPE_PULL_IMAGE);
                }
            });
        } else if (holder.getItemViewType() == TYPE_RIGHT_IMAGE) {

            List<String> strings = new ArrayList<>();

            final RightImageHolder rightImageHolder = (RightImageHolder) holder;

            rightImageHolder.item_title_right.setText(datas.get(position).title + "");
            rightImageHolder.item_description_right.setText(datas.get(position).introduction + "");
            Glide.with(mContext).load(datas.get(position).picture).into(rightImageHolder.item_image_right);
            rightImageHolder.item_date_right.setText(DateUtil.getDateToString(datas.get(position).createtime, "yyyy-MM-dd HH:mm") + "");

            strings.add(datas.get(position).picture);

            // Same reset as in the pull-image branch, made before the read check so that the check
            // decides the final color.
            rightImageHolder.item_title_right.setTextColor(mContext.getResources().getColor(R.color.black_333));
            /** 已阅读的修改颜色*/
            if (ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    if (Integer.valueOf(datas.get(position).id).equals(ids.get(i))) {
                        rightImageHolder.item_title_right.setTextColor(mContext.getResources().getColor(R.color.black_4));
                    }
                }
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    rightImageHolder.item_title_right.setTextColor(mContext.getResources().getColor(R.color.black_4));

                    clickListener.onItemClick(v, position, TYPE_RIGHT_IMAGE);
                }
            });
        } else {
            // picture holds several URLs joined by "|||". The three loads below read indices 0 to
            // 2, so for this layout the string must split into at least three parts.
            List<String> strings = strToList(datas.get(position).picture);

            final ThreeImageHolder threeImageHolder = (ThreeImageHolder) holder;

            threeImageHolder.item_title_three.setText(datas.get(position).title + "");
            threeImageHolder.item_description_three.setText(datas.get(position).introduction + "");
            threeImageHolder.item_date_three.setText(DateUtil.getDateToString(datas.get(position).createtime, "yyyy-MM-dd HH:mm") + "");
            Glide.with(mContext).load(strings.get(0)).into(threeImageHolder.item_image1_three);
            Glide.with(mContext).load(strings.get(1)).into(threeImageHolder.item_image2_three);
            Glide.with(mContext).load(strings.get(2)).into(threeImageHolder.item_image3_three);
            threeImageHolder.item_title_three.setTextColor(mContext.getResources().getColor(R.color.black_333));
            /** 已阅读的修改颜色*/
            if (ids.size() > 0) {
                for (int i = 0; i < ids.size(); i++) {
                    if (Integer.valueOf(datas.get(position).id).equals(ids.get(i))) {
                        threeImageHolder.item_title_three.setTextColor(mContext.getResources().getColor(R.color.black_4));
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    threeImageHolder.item_title_three.setTextColor(mContext.getResources().getColor(R.color.black_4));

                    // Reports TYPE_THREE_IMAGE so the listener can tell which layout was clicked.
                    clickListener.onItemClick(v, position, TYPE_THREE_IMAGE);
                }
            });
        }
    }

    /**
     * Splits on the literal separator "|||"; the pipes are escaped because split takes a regular
     * expression. For example "a.jpg|||b.jpg|||c.jpg" gives [a.jpg, b.jpg, c.jpg]. String.split
     * drops trailing empty parts, so "a.jpg|||" gives just [a.jpg].
     */
    private List<String> strToList(String datas) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.split("\\|\\|\\|").length; i++) {
            list.add(datas.split("\\|\\|\\|")[i]);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    //设置Item的布局样式
    @Override
    public int getItemViewType(int position) {
        NewsListBean.DataBean bean = datas.get(position);
        if (bean.type.equals("1"))
            return TYPE_RIGHT_IMAGE;
        else if (bean.type.equals("2"))
            return TYPE_PULL_IMAGE;
        else
            return TYPE_THREE_IMAGE;
    }


    /**
     * Looks up the views of the right-image layout once, when the holder is created, so binds
     * reuse the references.
     */
    private class RightImageHolder extends RecyclerView.ViewHolder {

        TextView item_title_right;
        TextView item_date_right;
        TextView item_description_right;
        ImageView item_image_right;

        LinearLayout ll_news_right;

        public RightImageHolder(View view) {
            super(view);
            //实例化展示的view

            item_title_right = view.findViewById(R.id.title_right_newList);
            item_date_right = view.findViewById(R.id.date_right_newsList);
            item_description_right = view.findViewById(R.id.description_right_newList);
            item_image_right = view.findViewById(R.id.image_right_newsList);

            ll_news_right = view.findViewById(R.id.ll_news_right);
        }
    }


    private class PullImageHolder extends RecyclerView.ViewHolder {

        TextView item_title_pull;
        TextView item_date_pull;
        TextView item_description_pull;
        ImageView item_image_pull;

        LinearLayout ll_news_pull;

        public PullImageHolder(View view) {
            super(view);
            //实例化展示的view

            item_title_pull = view.findViewById(R.id.title_pull_newsList);
            item_date_pull = view.findViewById(R.id.date_pull_newsList);
            item_description_pull = view.findViewById(R.id.description_pull_newsList);
            item_image_pull = view.findViewById(R.id.item_image_pull);

            ll_news_pull = view.findViewById(R.id.ll_news_pull);
        }


    }

    /**
     * The three image views are filled in order from the first three URLs split out of picture.
     */
    private class ThreeImageHolder extends RecyclerView.ViewHolder {

        TextView item_title_three;
        TextView item_date_three;
        TextView item_description_three;
        ImageView item_image1_three;
        ImageView item_image2_three;
        ImageView item_image3_three;

        LinearLayout ll_news_three;

        public ThreeImageHolder(View view) {
            super(view);
            //实例化展示的view

            item_title_three = view.findViewById(R.id.title_three_newsList);
            item_date_three = view.findViewById(R.id.date_three_newsList);
            item_description_three = view.findViewById(R.id.description_three_newList);

            item_image1_three = view.findViewById(R.id.image1_three_newsList);
            item_image2_three = view.findViewById(R.id.image2_three_newsList);
            item_image3_three = view.findViewById(R.id.image3_three_newsList);

            ll_news_three = view.findViewById(R.id.ll_news_three);
        }
    }


    /**
     * Called on a row click with the position captured at bind time and the row's view-type code
     * (1, 2 or 3).
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, int type);
    }


}
