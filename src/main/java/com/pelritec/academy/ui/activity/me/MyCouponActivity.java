/*
 * Shows the student's coupons as pages in a ViewPager under a sliding tab strip, with a right-hand
 * title button that opens the expired-coupon screen. The isResult extra, read before the pages are
 * built, switches between a single page with the tab strip hidden and two tabs, the second marked
 * with isCashCoupon. The activity stays registered with the default EventBus from creation to
 * destruction and closes itself when a ToMainClassEvent is posted.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelritec.academy.R;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的卡券Activity
 *
 */
public class MyCouponActivity extends BaseActivity {
    @Bind(R.id.tablayout_coupon)
    SlidingTabLayout tabLayout;
    @Bind(R.id.vp_coupon)
    ViewPager viewPager;

    private boolean isResult=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initMyView();
        initData();
    }

    private void initMyView() {

        // initMyView must run before initData, since initData reads isResult to decide how many
        // fragments to create.
        isResult = getIntent().getBooleanExtra("isResult", false);
        if (isResult){
            setTitle("我的优惠券");
        }else {
            setTitle("我的卡券");
        }
        setStatusBarColor(R.color.login_bar_color);
        setRightText("过期卡券", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNext(CouponOutTimeActivity.class);
            }
        });

    }

    private void initData() {
        List<String> titles = new ArrayList<String>();
        titles.add("优惠券");
        titles.add("代金券");

        ArrayList<Fragment> fragments=new ArrayList<Fragment>();
        //优惠券
        MyCouponFragment fragment1=new MyCouponFragment();
        // The first fragment gets no arguments and the second gets isCashCoupon true, which is how
        // the two MyCouponFragment pages are told apart.
        fragments.add(fragment1);
        if (!isResult) {

            //代金券
            MyCouponFragment fragment2 = new MyCouponFragment();
            Bundle b = new Bundle();
            b.putBoolean("isCashCoupon", true);
            fragment2.setArguments(b);
            fragments.add(fragment2);
        }

        tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]), this, fragments);

        if (isResult){
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void getCouponList() {

    }

    /**
     * Delivered on the main thread, so finish() runs there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainClass(ToMainClassEvent e) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so the default bus stops holding
        // this activity once it is destroyed.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the screen without the isResult extra, so it opens in two-tab mode.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }
}
