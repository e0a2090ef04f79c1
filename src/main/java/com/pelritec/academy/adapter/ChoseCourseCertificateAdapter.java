/*
 * Lists courses with a chosen or unchosen state image on each row, in one of two modes picked by
 * type. A type of 1 shows the required-course list with independent toggles. Any other value shows
 * the optional-course list, where a tap selects that row alone. The selection lives in isClicks,
 * one flag per row of the active list. Each tap updates it, hands that same list object to
 * choseListener if one is set, and rebinds all rows through notifyDataSetChanged.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.ChoseCourseBean;

import java.util.ArrayList;
import java.util.List;

public class ChoseCourseCertificateAdapter extends RecyclerView.Adapter<ChoseCourseCertificateAdapter.ViewHolder> {

    private List<ChoseCourseBean.DataBean.MustCourseBean> dataBean1;
    private List<ChoseCourseBean.DataBean.NoMustCourseBean> dataBean2;
    private Activity context;
    private int type;//1,代表必选       2，代表可选
    /**
     * Index i holds whether row i is chosen. Its size is fixed in the constructor from the active
     * list, so changing that list's length afterward leaves the two out of step.
     */
    private List<Boolean> isClicks;

    private static final String TAG = "ChoseCourseCertificate";

    private choseListener choseListener;

    public void setChoseListener(ChoseCourseCertificateAdapter.choseListener choseListener) {
        this.choseListener = choseListener;
    }

    public interface choseListener{
        /**
         * The listener receives the adapter's own isClicks list, not a copy, so later taps change
         * what it holds.
         */
        void refreshList(List<Boolean> lists);
    }

    public ChoseCourseCertificateAdapter(List<ChoseCourseBean.DataBean.MustCourseBean> dataBean1, List<ChoseCourseBean.DataBean.NoMustCourseBean> dataBean2, Activity context, int type) {
        this.dataBean1 = dataBean1;
        this.context = context;
        this.dataBean2 = dataBean2;
        this.type = type;
        isClicks = new ArrayList<>();
        // Only the list that matches type is read here, and it must be non-null, even though
        // getItemCount accepts null.
        if (type==1){
            for (int i = 0;i<dataBean1.size();i++){
                isClicks.add(false);
            }
        }else {
            for (int i = 0;i<dataBean2.size();i++){
                isClicks.add(false);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chose_course,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        if (type==1){
            holder.title.setText(dataBean1.get(position).name);
            if (isClicks.get(position)){
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.icon_chosed_coupon));
            }else {
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.icon_unchosed_coupon));
            }

            // The click handler captures position at bind time. Because every tap calls
            // notifyDataSetChanged, all rows are rebound and their handlers are recreated with
            // current positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick: "+isClicks.get(position) );
                    // Multi-select flips only this row. For example, flags [true,false] and a tap
                    // on row 1 give [true,true].
                    if (isClicks.get(position)){
                        isClicks.set(position,false);
                    }else {
                        isClicks.set(position,true);
                    }
                    if (choseListener!=null){
                        choseListener.refreshList(isClicks);
                    }
                    ChoseCourseCertificateAdapter.this.notifyDataSetChanged();
                }
            });
        }else {
            holder.title.setText(dataBean2.get(position).name);
            if (isClicks.get(position)){
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.icon_chosed_coupon));
            }else {
                holder.state.setBackground(context.getResources().getDrawable(R.drawable.icon_unchosed_coupon));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single-select clears every flag first, so the check below always sees false
                    // and sets this row. Tapping the chosen row therefore keeps it chosen:
                    // [false,true] with a tap on row 1 stays [false,true].
                    for (int i = 0;i<isClicks.size();i++){
                        isClicks.set(i,false);
                    }
                    if (isClicks.get(position)){
                        isClicks.set(position,false);
                    }else {
                        isClicks.set(position,true);
                    }
                    if (choseListener!=null){
                        choseListener.refreshList(isClicks);
                    }
                    ChoseCourseCertificateAdapter.this.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the same list the constructor sized isClicks from, so every bound position has a
        // flag.
        if (type==1){
            return dataBean1!=null?dataBean1.size():0;
        }else {
            return dataBean2!=null?dataBean2.size():0;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_choseCourseCertificate);
            state = itemView.findViewById(R.id.item_choseCourse_state);
        }
    }
}
