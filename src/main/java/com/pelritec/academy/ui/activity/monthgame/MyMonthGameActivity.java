/*
 * Shows the student's monthly contests as four swipeable tabs, one for each stage. onCreate binds
 * the views and builds parallel lists of tab titles and MyMonthGameFragment pages, numbered 1 to 4
 * in title order. It then hands both lists to a ModelPagerAdapter on the view pager and links the
 * tab strip to that pager.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.MyMonthGameFragment;

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的月度赛
 */

public class MyMonthGameActivity extends BaseActivity {

    @Bind(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private ModelPagerAdapter adapter;
    /**
     * titles and fragments are parallel lists; index i of each forms one tab, so they must stay
     * the same length and order.
     */
    private List<String> titles = new ArrayList<String>();
    private List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_month_game);
        ButterKnife.bind(this);
        initMyView();
    }

    private void initMyView() {
        setTitle("我的月度赛");
        setStatusBarColor(R.color.login_bar_color);
        initFragments();
    }

    private void initFragments() {
        // Clearing first means a repeat call rebuilds four tabs instead of adding four more.
        titles.clear();
        fragments.clear();
        titles.add("报名中");
        titles.add("投票中");
        titles.add("评选中");
        titles.add("发榜中");

        // The constructor number follows the title order: 1 for the first tab through 4 for the
        // fourth.
        fragments.add(new MyMonthGameFragment(1));
        fragments.add(new MyMonthGameFragment(2));
        fragments.add(new MyMonthGameFragment(3));
        fragments.add(new MyMonthGameFragment(4));


        PagerModelManager manager = new PagerModelManager();
        manager.addCommonFragment(fragments, titles);

        adapter = new ModelPagerAdapter(getSupportFragmentManager(), manager);
        viewPager.setAdapter(adapter);
        // The tab strip reads its tabs from the pager's adapter, so the adapter must be set first.
        pagerSlidingTabStrip.setViewPager(viewPager);
        // With four pages, a limit of 3 keeps every other page alive from any position, for
        // example pages 0, 1 and 2 stay loaded while page 3 is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);


    }


}
