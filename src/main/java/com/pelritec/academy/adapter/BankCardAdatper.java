/*
 * Renders bank cards from item_bank_card through MyQuickAdapter. It alternates two background
 * drawables by adapter position and shows the bank name, card type and a masked card number.
 */
package com.pelritec.academy.adapter;

import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CommonAdapter.MyQuickAdapter;
import com.pelritec.academy.been.BankCardBean;

public class BankCardAdatper extends MyQuickAdapter<BankCardBean,BaseViewHolder>{
public BankCardAdatper() {
        super(R.layout.item_bank_card);
        }

@Override
protected void convert(BaseViewHolder helper, BankCardBean item) {

        ConstraintLayout clBackground = helper.getView(R.id.cl_background);

        // Even positions get drawable_bank1 and odd ones drawable_bank2, e.g. positions 0, 1, 2
        // give bank1, bank2, bank1.
        if (helper.getAdapterPosition()%2 == 0 ){
        clBackground.setBackgroundResource(R.drawable.drawable_bank1);
        }else {
        clBackground.setBackgroundResource(R.drawable.drawable_bank2);
        }


        // Only the last four characters of cardNo show, e.g. "1234567890" becomes "**** **** ****
        // 7890".
        helper.setText(R.id.item_card_name,item.bankName)
        .setText(R.id.item_card_type,item.cardType)
        .setText(R.id.item_card_no,"**** **** **** "+item.cardNo.substring(item.cardNo.length()-4));
        }
        }
