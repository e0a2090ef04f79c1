/*
 * Medal detail dialog built through its Builder. create inflates the medal layout, keeps the
 * cover, type, description, wear and share views on the Builder, and wires the close icon to
 * dismiss the dialog. Callers then fill the views through the getters and attach the wear and
 * share actions. Until create runs, all of these fields are null, so the listener setters throw a
 * NullPointerException.
 */
package com.pelritec.academy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.utils.SystemUtils;

public class MedalDialog extends Dialog {
    public MedalDialog(@NonNull Context context) {
        super(context);
    }

    public MedalDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        int width;
        public Builder(Context context) {
            this.context = context;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The display width in pixels minus SystemUtils.dip2px(context, 80), computed once
            // when the Builder is made, so it does not follow later rotations.
            width = windowManager.getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 80);
        }

        private ImageView medalCover, close;
        private TextView medalType, medalDes,putMedal,shareMedal;

        public void shareClickListener(View.OnClickListener listener){
            shareMedal.setOnClickListener(listener);
        }

        public void putClickListener(View.OnClickListener listener){
            putMedal.setOnClickListener(listener);
        }

        public TextView getShareTv() {
            return shareMedal;
        }

        public TextView getPutMedal() {
            return putMedal;
        }

        public TextView getMedalType() {
            return medalType;
        }

        public TextView getMedalDes() {
            return medalDes;
        }

        public ImageView getMedalCover() {
            return medalCover;
        }

        /**
         * Every call inflates a new layout and repoints the fields, so getters and listeners reach
         * only the newest dialog.
         */
        public MedalDialog create(boolean isPutOn) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MedalDialog dialog = new MedalDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_medal, null);
            // -2 is WRAP_CONTENT on both sides; the next line then sets the same layout as the
            // dialog's content.
            dialog.addContentView(layout, new WindowManager.LayoutParams(-2, -2));
            dialog.setContentView(layout);

            medalCover = layout.findViewById(R.id.medalCover_dialog);
            close = layout.findViewById(R.id.close_img);
            medalType = layout.findViewById(R.id.medalType_dialog);
            medalDes= layout.findViewById(R.id.medalDes_dialog);
            putMedal = layout.findViewById(R.id.putOnMedal);
            shareMedal = layout.findViewById(R.id.share_tv);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
