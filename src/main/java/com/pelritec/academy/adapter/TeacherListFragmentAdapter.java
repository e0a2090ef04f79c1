/*
 * Serves pages and tab titles built by the caller to a ViewPager, and holds both lists as given,
 * so the caller decides their content and order.
 */
package com.pelritec.academy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per teacher type; titles.get(i) is the tab title of fragments.get(i).
 */
public class TeacherListFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> titles;

    public TeacherListFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount follows fragments alone, so titles needs at least as many entries or this
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
