/*
 * Interpolates between two BigDecimal animation values as start + (end - start) * fraction, so an
 * animator can tween decimal amounts.
 */
package com.pelritec.academy.utils;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        BigDecimal startBigDecimal = (BigDecimal) startValue;
        BigDecimal endBigDecimal = (BigDecimal) endValue;
        BigDecimal result = endBigDecimal.subtract(startBigDecimal);
        // The fraction goes through its string form, so 0.5f becomes exactly 0.5.
        return result.multiply(new BigDecimal(fraction + "")).add(startBigDecimal);
    }
}
