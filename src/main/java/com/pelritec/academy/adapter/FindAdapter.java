/*
 * Supplies a fixed set of three pages to a ViewPager: the constructor creates each fragment once,
 * getItem returns those same instances, and titles gives the tab text at the same index.
 */
package com.pelritec.academy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelritec.academy.ui.fragment.MomentsFragment;
import com.pelritec.academy.ui.fragment.NewsFragment;
import com.pelritec.academy.ui.fragment.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the Find tab: moments, news, shopping. News must stay second: a ToNewsListEvent
 * selects tab 1.
 */
public class FindAdapter extends FragmentPagerAdapter {
    /**
     * Indexed in step with fragmentList; adding a fourth fragment without a fourth title would
     * make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] titles = {"动态", "资讯", "购物"};
    private final List<Fragment> fragmentList = new ArrayList<>();

    public FindAdapter(@NonNull FragmentManager fm) {
        super(fm);
        fragmentList.add(new MomentsFragment());
        fragmentList.add(new NewsFragment());
        fragmentList.add(new ShoppingFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
