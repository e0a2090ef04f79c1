/*
 * Builds a two-tab screen: both sign-up fragments are created here and handed with their titles to
 * SlidingTabLayout, which binds them to the ViewPager.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.EndSignUpFragment;
import com.pelritec.academy.ui.fragment.UnderwaySignUpFragment;

import java.util.ArrayList;

/**
 * 我的报名：进行中和已结束的活动报名两个标签页，各由自己的 Fragment 加载。
 */
public class MySignUpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_up);
        setTitle("我的报名");
        setStatusBarColor(R.color.login_bar_color);
        // Order matters here, because the fragment at each index gets the tab title at the same
        // index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UnderwaySignUpFragment());
        fragments.add(new EndSignUpFragment());
        SlidingTabLayout tabLayout = findView(R.id.my_sign_up_tabs);
        ViewPager viewPager = findView(R.id.my_sign_up_pager);
        // Titles match fragments by position, so "进行中" shows UnderwaySignUpFragment and "已结束"
        // shows EndSignUpFragment; the fragments are created anew on every onCreate.
        tabLayout.setViewPager(viewPager, new String[]{"进行中", "已结束"}, this, fragments);
    }
}
