package com.pelritec.academy.callBack;

import com.pelritec.academy.been.GiftBeen;

/**
 * Told which recharge item of the integral pay list was picked.
 */
public interface IntegralPayTypeChoiceListener {
    void choiceType(GiftBeen giftBeen, int position);
}
