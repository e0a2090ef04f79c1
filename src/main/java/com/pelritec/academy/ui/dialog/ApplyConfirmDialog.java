/*
 * Confirmation dialog built through its Builder. create inflates the layout with the
 * add_costomer_dialog style, fills in a plain title and an HTML description, and keeps the close
 * and confirm views on the Builder. Listeners for those two views can be attached only after
 * create, because that is where the views are looked up.
 */
package com.pelritec.academy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;

public class ApplyConfirmDialog extends Dialog{

    public ApplyConfirmDialog(Context context) {
        super(context);
    }

    public ApplyConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private TextView dialogGiftConformTv;
        private ImageView dialogColseImg;

        public Builder(Context context) {
            this.context = context;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        public void setCloseDialog(View.OnClickListener listener) {
            dialogColseImg.setOnClickListener(listener);
        }

        public void setConfomDialog(View.OnClickListener listener) {
            dialogGiftConformTv.setOnClickListener(listener);
        }

        /**
         * Each call inflates a fresh layout and repoints the Builder's view fields at it, so later
         * listener calls affect only the newest dialog.
         */
        public ApplyConfirmDialog create(String title, String des) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ApplyConfirmDialog dialog = new  ApplyConfirmDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_apply_confirm, null);
            // -2 is WRAP_CONTENT for both width and height; setContentView on the next line then
            // makes the same layout the dialog's content view.
            dialog.addContentView(layout, new WindowManager.LayoutParams(-2, -2));
            dialog.setContentView(layout);
            dialogColseImg = layout.findViewById(R.id.dialog_colse_img);
            dialogGiftConformTv = layout.findViewById(R.id.dialog_gift_conform_tv);

            TextView titleTv = layout.findViewById(R.id.dialog_title_tv);
            TextView desTv = layout.findViewById(R.id.dialog_des_tv);
            // des is parsed as HTML, so any markup in it is rendered, while title is set as plain
            // text.
            desTv.setText(Html.fromHtml(des));
            titleTv.setText(title);
            return dialog;
        }
    }
}
