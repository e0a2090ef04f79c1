/*
 * Shows courses in a RecyclerView, one row each with a cover image, title, creation time, view
 * count, comment count, and section and lesson counts. The constructor and refreshData store the
 * list and cache its size, and getItemCount returns that cached size, so a new list must come in
 * through refreshData rather than be changed in place. The cover size is worked out once from the
 * screen width and applied to every row. Tapping a cover opens ClassPlayActivity when the course
 * has lessons, and shows a toast otherwise.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.been.NewHotClass;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HotNewListAdapter extends RecyclerView.Adapter<HotNewListAdapter.ViewHolder> {

    private List<NewHotClass> newHotClassList;

    protected LayoutInflater mInflater;
    /**
     * Cached item count, set only in the constructor and refreshData.
     */
    private int size;
    int width;
    int height;
    private Activity activity;

    public HotNewListAdapter(Activity activity, List<NewHotClass> newHotClassList) {

        this.activity=activity;
        this.mInflater = LayoutInflater.from(activity);
        this.newHotClassList = newHotClassList;
        this.size=newHotClassList.size();
        WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        // The cover is the display width less 20dp. If 20dp comes to 60px, a 1080px display gives
        // a width of 1020.
        width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(activity, 20);
        // Integer math keeps a 5:3 ratio, so a width of 1020 gives a height of 612.
        height = width * 3 / 5;

    }


    /**
     * Replaces both the list reference and the cached size, then redraws every row. A null list
     * throws at size().
     */
    public void refreshData(List<NewHotClass> newHotClassList) {

        this.newHotClassList = newHotClassList;
        this.size=newHotClassList.size();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it. RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_hot_new_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final NewHotClass newHotClass = newHotClassList.get(position);

        holder.classNameTv.setText(newHotClass.getName());

        // The count is pv plus actPv. Below 1000 the exact sum is shown. From 1000 up it is shown
        // in thousands with one decimal and a k, so 1000 becomes 1.0k and 2340 becomes 2.3k.
        if ((newHotClass.getPvNum()+newHotClass.getActPvNum())<1000){
            holder.readCountTv.setText((newHotClass.getPvNum()+newHotClass.getActPvNum())+"");
        }else {
            // The cast to float comes before the division, so the fraction survives. Integer
            // division would turn 2340 into 2.
            float p= ((float)(newHotClass.getPvNum()+newHotClass.getActPvNum()))/1000;
            DecimalFormat decimalFormat = new DecimalFormat("#.0");//构造方法的字符格式这里如果小数不足1位,会以0补足.
            String  str1=decimalFormat.format(p);
            holder.readCountTv.setText(str1+"k");
        }

        holder.classTimeTv.setText(newHotClass.getCreatetime());
        // Appending "" makes a String, so setText takes a CharSequence. The int overload would
        // read the number as a string resource id.
        holder.commentNumTv.setText(newHotClass.getCommentNum()+"");
        holder.sectionTv.setText("共"+newHotClass.getSectionNum()+"章节");
        holder.classHourTv.setText(newHotClass.getLessonNum()+"个课时");

        // A course without lessons gets a different title color. This matches the click branch
        // below, which shows a toast instead of opening playback.
        if (newHotClass.getLessonNum()>0){
            holder.classNameTv.setTextColor(activity.getResources().getColor(R.color.black_1));
        }else {
            holder.classNameTv.setTextColor(activity.getResources().getColor(R.color.live_time_color));
        }

        // The cast assumes the cover's parent is a RelativeLayout. The cached size is applied on
        // every bind, so recycled rows keep the same cover size.
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)holder.classCoverImg.getLayoutParams();
        params.width=width;
        params.height=height;
        holder.classCoverImg.setLayoutParams(params);

        // Glide shows the loading drawable until the cover arrives, and dontAnimate turns off its
        // transition.
        Glide.with(activity).load(newHotClass.getCoverimg()).placeholder(R.drawable.img_loading_bg).dontAnimate().into(holder.classCoverImg);

        // Each bind sets a new listener, replacing the one left from the row's previous item.
        // newHotClass is final, so the click acts on this row's course.
        holder.classCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (newHotClass.getLessonNum()>0){
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", newHotClass.getId());
                    bundle.putLong("sectionId", 0);
                    bundle.putBoolean("islive",false);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }else {
                    ToastUtils.show(activity,R.string.lesson_upcoming);
                }


            }
        });
    }



    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when the list shifts.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.class_cover_img)
        ImageView classCoverImg;
        @Bind(R.id.class_name_tv)
        TextView classNameTv;
        @Bind(R.id.class_time_tv)
        TextView classTimeTv;
        @Bind(R.id.hot_read_count_tv)
        TextView readCountTv;
        @Bind(R.id.section_tv)
        TextView sectionTv;
        @Bind(R.id.class_hour_tv)
        TextView classHourTv;
        @Bind(R.id.commentNum_tv)
        TextView commentNumTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, itemView);
        }
    }
}
