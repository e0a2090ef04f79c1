/*
 * Gift exchange dialog built through its Builder in the same way as ApplyConfirmDialog. create
 * inflates the gift layout with the add_costomer_dialog style, sets an HTML description and a
 * plain thanks line, and keeps the close and confirm views on the Builder. The two listener
 * setters work only after create has assigned those views.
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

public class GiftExchangeDialog extends Dialog {

    public GiftExchangeDialog(Context context) {
        super(context);
    }

    public GiftExchangeDialog(Context context, int themeResId) {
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
         * Each call inflates a new layout and repoints the two view fields, so listeners set
         * afterwards reach only the newest dialog.
         */
        public GiftExchangeDialog create(String des, String thanks) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final GiftExchangeDialog dialog = new GiftExchangeDialog(context, R.style.add_costomer_dialog);
            View layout = inflater.inflate(R.layout.dialog_gift_exchange, null);
            // -2 is WRAP_CONTENT on both sides; setContentView then installs the same layout as
            // the dialog's content.
            dialog.addContentView(layout, new WindowManager.LayoutParams(-2, -2));
            dialog.setContentView(layout);
            dialogColseImg = layout.findViewById(R.id.dialog_colse_img);
            dialogGiftConformTv = layout.findViewById(R.id.dialog_gift_conform_tv);

            TextView desTv = layout.findViewById(R.id.dialog_gift_des);
            TextView thanksTv = layout.findViewById(R.id.dialog_gift_thanks);
            // des may carry HTML markup, which gets rendered, while thanks is shown as plain text.
            desTv.setText(Html.fromHtml(des));
            thanksTv.setText(thanks);
            return dialog;
        }
    }
}
