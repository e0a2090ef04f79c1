/*
 * Shows ClassifyThird items as name-only rows whose colors mark whether each item is selected. A
 * tap flips that item's select flag and posts a FilterEvent on the default EventBus. The items are
 * the same objects as in the list passed in, so whoever holds that list sees the flipped flag. The
 * row count is cached and follows the list only through refreshData.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ClassifyThird;
import com.pelritec.academy.event.FilterEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllClassesTypePopAdapter extends BaseAdapter {

    private List<ClassifyThird> classifyThirdList ;
    private Activity mContext;

    /**
     * Cached row count, updated only by the constructor and refreshData, not by edits to the list.
     */
    private int size ;
    private int secondPosition ;


    public AllClassesTypePopAdapter(Activity context, List<ClassifyThird> classifyThirdList, int secondPosition) {
        this.classifyThirdList = classifyThirdList ;
        this.mContext = context ;
        this.secondPosition = secondPosition ;
        this.size = classifyThirdList.size() ;
    }

    public void refreshData(List<ClassifyThird> classifyThirdList) {
        this.classifyThirdList = classifyThirdList ;
        this.size = classifyThirdList.size() ;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ClassifyThird classifyThird = classifyThirdList.get(position) ;
        ViewHolder viewHolder ;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class_type_pop, null);// 重用 view
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //频道栏目名称
        viewHolder.typeNameTv.setText(classifyThird.getName());

        // Colors come from the select flag at bind time: white text on tab_p when selected,
        // black_1 text on white_p otherwise. Both branches set text and background, because a
        // recycled row may still carry the other state's colors.
        if (classifyThird.isSelect()) {
            viewHolder.typeNameTv.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.typeNameTv.setBackgroundResource(R.color.tab_p);
        } else {
            viewHolder.typeNameTv.setTextColor(mContext.getResources().getColor(R.color.black_1));
            viewHolder.typeNameTv.setBackgroundResource(R.color.white_p);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click only flips the flag and posts the event. The row's colors change the
                // next time getView runs for it, for example after refreshData or
                // notifyDataSetChanged.
                if (classifyThird.isSelect()) {
                    classifyThird.setSelect(false);
                } else {
                    classifyThird.setSelect(true);
                }
                FilterEvent filterEvent = new FilterEvent();
                // The event carries secondPosition and the item itself, which already holds its
                // new select state.
                filterEvent.setPosition(secondPosition);
                filterEvent.setClassifyThird(classifyThird);
                EventBus.getDefault().post(filterEvent);
            }
        });

        return convertView;
    }

    /**
     * 图片的加载
     * 使用Glide图片加载框架
     * @param context
     * @param url
     * @param imageView
     */
    private void showImg(Activity context, String url, ImageView imageView , int backgroundImg) {
        // Glide shows the placeholder until the url loads, and dontAnimate skips the fade-in.
        Glide.with(context)
                .load(url)
                .placeholder(backgroundImg)
                .dontAnimate()
                .into(imageView);
    }

    static class ViewHolder {

        @Bind(R.id.type_name_tv)
        TextView typeNameTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
