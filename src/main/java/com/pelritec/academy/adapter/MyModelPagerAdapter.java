/*
 * Feeds a ViewPager with fragments and titles taken from a PagerModelManager, which supplies the
 * page count, each page's fragment and whether titles exist. Because saveState returns null, no
 * fragment state from this adapter is kept when the pager saves its state.
 */
package com.pelritec.academy.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import github.chenupt.multiplemodel.viewpager.PagerModelManager;

public class MyModelPagerAdapter extends FragmentStatePagerAdapter{

    protected PagerModelManager pagerModelManager;

    @Override
    public Parcelable saveState() {
        return null;
    }

    public MyModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        pagerModelManager = manager;
    }

    public PagerModelManager getPagerModelManager() {
        return pagerModelManager;
    }
    @Override
    public Fragment getItem(int i) {
        return pagerModelManager.getItem(i);
    }

    @Override
    public int getCount() {
        return pagerModelManager.getFragmentCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When the manager has no titles, the superclass title is used instead.
        return pagerModelManager.hasTitles() ? pagerModelManager.getTitle(position) :super.getPageTitle(position);
    }
}
