/*
 * Award detail dialog built through its Builder. create inflates the award layout, stores its
 * views on the Builder, labels the wear button according to isPutOn and wires the close icon to
 * dismiss the dialog. Callers then fill in the cover, reason, name, ranking and date through the
 * getters and attach the wear action with setPutClickListener. The getters return null, and
 * setPutClickListener throws a NullPointerException, if used before create.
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

public class AwardDialog extends Dialog {


    public AwardDialog(@NonNull Context context) {
        super(context);
    }

    public AwardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        public Builder(Context context) {
            this.context = context;
        }

        private ImageView awardCover, close;
        private TextView desc, awardName, ranking, dateObtain, wearAward;

        /**
         * Returns the view looked up from reason_award, which is held in the desc field.
         */
        public TextView getReason() {
            return desc;
        }

        public TextView getAwardName() {
            return awardName;
        }


        public TextView getRanking() {
            return ranking;
        }

        public TextView getDateObtain() {
            return dateObtain;
        }

        public ImageView getAwardCover() {
            return awardCover;
        }

        public void setPutClickListener(View.OnClickListener listener){
            wearAward.setOnClickListener(listener);
        }

        /**
         * Each call inflates a new layout and points the fields at it, so getters and listeners
         * reach only the newest dialog.
         */
        public AwardDialog create(boolean isPutOn) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final AwardDialog dialog = new AwardDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_award, null);
            // -2 is WRAP_CONTENT for both dimensions.
            dialog.addContentView(layout, new WindowManager.LayoutParams(-2, -2));
            dialog.setContentView(layout);

            awardCover = layout.findViewById(R.id.awardCover);
            close = layout.findViewById(R.id.close_img);
            desc = layout.findViewById(R.id.reason_award);
            awardName = layout.findViewById(R.id.name_award);
            ranking = layout.findViewById(R.id.ranking_award);
            dateObtain = layout.findViewById(R.id.date_award);
            wearAward = layout.findViewById(R.id.putOnAward);
            // The button shows one label when the award is already worn and another when it is
            // not.
            if (isPutOn){
                wearAward.setText("卸下");
            }else{
                wearAward.setText("佩戴");
            }

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
