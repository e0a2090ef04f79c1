package com.pelritec.academy.utils;

public class DoubleTools {

    /**
     * 两个 int 数据相除，得到一个double
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 商
     */
    public static Double divisionForInt(int dividend, int divisor) {
        int a = dividend;
        // Dividing by a Double makes this floating-point division. A zero divisor yields Infinity,
        // or NaN for 0/0.
        Double b = Double.valueOf(divisor);
        try {
            return a / b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }


}
