/*
 * Builds a themed dialog from the dialog_no_integral layout, filling in a title, a description and
 * the confirm button text. The Builder inflates the layout inside create and keeps the close image
 * and confirm text view in fields. setCloseDialog and setConfomDialog attach listeners through
 * those fields, so they work only after create has run on the same Builder.
 */
package com.pelritec.academy.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;

public class NoIntegralDialog extends Dialog {

    public NoIntegralDialog(Context context) {
        super(context);
    }

    public NoIntegralDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Null until create assigns it. The two listener setters read these fields.
         */
        private ImageView dialogColseImg;
        private TextView dialogConformTv;

        public Builder(Context context) {
            this.context = context;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * Needs create to have run first; before that dialogColseImg is still null.
         */
        public void setCloseDialog(View.OnClickListener closeClickListener) {
            dialogColseImg.setOnClickListener(closeClickListener);
        }

        public void setConfomDialog(View.OnClickListener onClickListener) {
            dialogConformTv.setOnClickListener(onClickListener);
        }

        /**
         * Each call makes a new dialog and repoints the Builder's view fields to the new layout.
         * Later setter calls affect only the latest dialog.
         */
        public NoIntegralDialog create(String dialogititle, String dialogDesc, String conformText) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog uses the add_costomer_dialog style as its theme.
            final NoIntegralDialog dialog = new NoIntegralDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_no_integral, null);
            dialog.addContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            // Kept in fields, not locals, so listeners can be attached after create returns.
            dialogColseImg = layout.findViewById(R.id.dialog_colse_img);
            dialogConformTv = layout.findViewById(R.id.dialog_conform_tv);
            TextView dialogTitleTv = layout.findViewById(R.id.dialog_title);
            TextView dialogDesTv = layout.findViewById(R.id.dialog_des_tv);

            // The three strings go straight to the views unchanged.
            dialogConformTv.setText(conformText);
            dialogTitleTv.setText(dialogititle);
            dialogDesTv.setText(dialogDesc);

            return dialog;
        }
    }
}
