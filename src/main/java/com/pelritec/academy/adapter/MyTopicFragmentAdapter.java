/*
 * Backs a two-page pager with two MyTopicListFragment instances built once in the constructor, one
 * with true and one with false, each titled from a matching array.
 */
package com.pelritec.academy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelritec.academy.ui.fragment.MyTopicListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  我的话题的Fragment Adapter
 */

public class MyTopicFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Index i titles fragment i, so titles must keep the same length and order as fragmentList;
     * position 0 pairs 我发布的 with the true fragment.
     */
    private static final String[] titles = new String[]{"我发布的", "我参与的"};

    public MyTopicFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);

         fragmentList.add(new MyTopicListFragment(true));
         fragmentList.add(new MyTopicListFragment(false));
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance for a position every time rather than creating a new one.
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


    public void update(){

    }
}
