/*
 * Supplies two WorksFragment pages and their tab titles to a ViewPager. Both pages share the
 * keyword and sort type. The first page always uses mode 1. The second uses mode 3 with the awards
 * title when isAwardMode is set, and mode 2 with the default second title otherwise.
 */
package com.pelritec.academy.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelritec.academy.ui.fragment.WorksFragment;

import java.util.ArrayList;
import java.util.List;

public class VoteingWorksAdapter extends FragmentPagerAdapter {
    /**
     * Each instance holds its own array, so the constructor relabels tab 1 for this instance only.
     */
    private final String[] titles = {"全部作品","人气排行"};
    private boolean isShowRankingList;

    /**
     * Filled once in the constructor; getItem returns these same instances rather than creating
     * new ones, and getCount reports its size, 2.
     */
    private final List<WorksFragment> fragmentList = new ArrayList<>();
    public VoteingWorksAdapter(@NonNull FragmentManager fm,boolean isAwardMode,String keyword,int sortType) {
        super(fm);
        if(isAwardMode){
            titles[1] = "获奖作品";
            fragmentList.add(new WorksFragment(1,keyword,sortType));
            fragmentList.add(new WorksFragment(3,keyword,sortType));
        }else{
            titles[1] = "人气排行";
            fragmentList.add(new WorksFragment(1,keyword,sortType));
            fragmentList.add(new WorksFragment(2,keyword,sortType));
        }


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
        // Indexes titles directly, so only positions 0 and 1 are valid, matching the two
        // fragments.
        return titles[position];
    }

    public void update() {

    }
}
