/*
 * Builds a medal-sharing dialog in one of two forms, a lit panel or a gray panel, chosen by the
 * flag passed to create. The Builder works out a target width once in its constructor. create
 * inflates dialog_share_medal, stores the text and image views in Builder fields, and shows or
 * hides the panels. Callers then use the getters to fill in the medal details and
 * confromClickListener to handle the share button. Those calls must come after create, because the
 * fields stay null until then.
 */
package com.pelritec.academy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.utils.SystemUtils;

public class ShareMedalDialog extends Dialog {

    public ShareMedalDialog(Context context) {
        super(context);
    }

    public ShareMedalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Screen width minus SystemUtils.dip2px(context, 80). For example, if that returns 240 on
         * a 1080-pixel screen, width is 840. It is used only to size shareImg in the lit panel.
         */
        int width;

        TextView shareTv, type_name_tv, type_details_tv,putMedal_tv;
        ImageView shareImg, typeImg;
        EditText nameEdit;
        EditText phoneEdit;
        EditText addressEdit;

        public Builder(Context context) {
            this.context = context;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            width = wm.getDefaultDisplay().getWidth() - SystemUtils.dip2px(context, 80);
        }

        /**
         * This getter and the others below return null until create has run, and after that they
         * return the views of the most recent dialog.
         */
        public TextView getShareTv() {
            return shareTv;
        }

        public ImageView getShareImg() {
            return shareImg;
        }

        public TextView getType_name_tv() {
            return type_name_tv;
        }

        public TextView getType_details_tv() {
            return type_details_tv;
        }

        public ImageView getTypeImg() {
            return typeImg;
        }

        public TextView getPutMedalTv() {
            return putMedal_tv;
        }

        /**
         * Sets the share button listener on the view that create stored, so call it after create.
         */
        public void confromClickListener(View.OnClickListener onClickListener) {
            shareTv.setOnClickListener(onClickListener);
        }


        /**
         * When isPutOn is true, this shows light_rel and the put-on-medal text and hides gray_rel.
         * When false, it does the reverse. Each branch wires its own close image to dismiss the
         * dialog.
         */
        public ShareMedalDialog create(final boolean isPutOn) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ShareMedalDialog dialog = new ShareMedalDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_share_medal, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);

            shareTv = layout.findViewById(R.id.share_tv);
            shareImg = layout.findViewById(R.id.share_img);

            typeImg = layout.findViewById(R.id.type_img);
            type_name_tv = layout.findViewById(R.id.type_name_tv);
            type_details_tv = layout.findViewById(R.id.type_details_tv);
            putMedal_tv = layout.findViewById(R.id.putOnMedal);


            if (isPutOn) {
                putMedal_tv.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.light_rel).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.gray_rel).setVisibility(View.GONE);
                // Each panel has its own close image, so the listener goes on close_img here and
                // on close2_img in the gray branch.
                ImageView closeImg = layout.findViewById(R.id.close_img);
                closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // The cast assumes shareImg sits inside a RelativeLayout in the layout; any other
                // parent would throw ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareImg.getLayoutParams();
                layoutParams.width = width;
                // Keeps a 1040:940 width-to-height ratio. It multiplies before dividing so integer
                // division loses little: with a width of 840, 840*940/1040 gives 759.
                layoutParams.height = width * 940 / 1040;
                shareImg.setLayoutParams(layoutParams);
            } else {
                putMedal_tv.setVisibility(View.GONE);
                layout.findViewById(R.id.light_rel).setVisibility(View.GONE);
                layout.findViewById(R.id.gray_rel).setVisibility(View.VISIBLE);
                ImageView closeImg = layout.findViewById(R.id.close2_img);
                closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            return dialog;
        }
    }
}
