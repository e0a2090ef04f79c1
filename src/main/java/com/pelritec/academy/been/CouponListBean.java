/*
 * Holds a list of coupons. Amounts, remaining counts and validity dates are all strings, so
 * callers must parse them before comparing them or doing arithmetic.
 */
package com.pelritec.academy.been;

import java.util.List;

public class CouponListBean {
    public List<CouponBean> data;

    public class CouponBean{
        public String id;
        public String name;
        public String amount;
        public String left_number;
        public String product_name;
        public String product_id;
        public String effective_date_start;
        public String effective_date_end;
        public boolean is_received;



    }

}
