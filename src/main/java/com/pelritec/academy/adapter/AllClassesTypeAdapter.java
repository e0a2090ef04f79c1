/*
 * Shows a list of ClassifyThird items as rows with an icon and a name. A tap on a row either opens
 * the class list screen or posts an event on the default EventBus, depending on the item. The row
 * count is cached in size and changes only through the constructor or refreshData, which also
 * redraws the list. Each row keeps its ViewHolder in the view tag and reuses it.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelritec.academy.event.RefreshClassifyEvent;
import com.pelritec.academy.ui.activity.live.ClassListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllClassesTypeAdapter extends BaseAdapter {

    private List<ClassifyThird> classifyThirdList ;
    private Activity mContext;

    /**
     * Row count kept apart from the list. Replacing the list through refreshData keeps the two in
     * step; editing the list in place leaves getCount at the old value.
     */
    private int size ;
    /**
     * Index given by the creator and copied into every RefreshClassifyEvent this adapter posts.
     */
    private int secondPosition ;


    public AllClassesTypeAdapter(Activity context, List<ClassifyThird> classifyThirdList, int secondPosition) {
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

        // A null convertView means there is no recycled row, so a row is inflated and its holder
        // stored as the tag. A recycled row hands back that holder, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class_type, null);// 重用 view
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //频道栏目名称
        viewHolder.typeNameTv.setText(classifyThird.getName());

        // 赋值 图片
        showImg(mContext, classifyThird.getIcon(), viewHolder.typeImg , R.drawable.img_loading_bg);

        // The listener is set again on every call so that a recycled row acts on the item now at
        // its position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When getUpDownType() is null, ClassListActivity opens with the item under
                // "classifyThird" (putSerializable needs it to be Serializable) and its name under
                // "typename". Any other value posts a RefreshClassifyEvent holding secondPosition
                // and that type.
                if (classifyThird.getUpDownType() == null) {
                    Intent intent = new Intent(mContext , ClassListActivity.class) ;
                    Bundle bundle = new Bundle() ;
                    bundle.putSerializable("classifyThird" , classifyThird);
                    bundle.putString("typename" , classifyThird.getName());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    RefreshClassifyEvent refreshClassifyEvent = new RefreshClassifyEvent() ;
                    refreshClassifyEvent.setPosition(secondPosition);
                    refreshClassifyEvent.setType(classifyThird.getUpDownType());
                    EventBus.getDefault().post(refreshClassifyEvent);
                }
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
        // Glide shows the placeholder drawable until the url loads, and dontAnimate swaps in the
        // image without a fade.
        Glide.with(context)
                .load(url)
                .placeholder(backgroundImg)
                .dontAnimate()
                .into(imageView);
    }

    static class ViewHolder {

        @Bind(R.id.type_img)
        ImageView typeImg;
        @Bind(R.id.type_name_tv)
        TextView typeNameTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
