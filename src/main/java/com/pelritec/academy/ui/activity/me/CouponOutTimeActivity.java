/*
 * Sets up a titled container screen and places CouponEndFragment in its my_fragment_box container,
 * which handles the coupon list itself.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.CouponEndFragment;

/**
 * 过期卡券：列表由 CouponEndFragment 加载和显示。
 */
public class CouponOutTimeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fragment_box);
        setTitle("过期卡券");
        setStatusBarColor(R.color.login_bar_color);
        // Added only on first creation; after a restore the fragment manager brings back the saved
        // fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.my_fragment_box, new CouponEndFragment()).commit();
        }
    }
}
