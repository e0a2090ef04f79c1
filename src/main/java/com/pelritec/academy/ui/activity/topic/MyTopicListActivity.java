/*
 * Shows the user's own topics as swipeable tabbed pages. onCreate sets the layout and binds the
 * views, then initMyView fills the pager from MyTopicFragmentAdapter and links the tab strip to
 * it.
 */
package com.pelritec.academy.ui.activity.topic;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MyTopicFragmentAdapter;
import com.pelritec.academy.ui.base.BaseActivity;

public class MyTopicListActivity extends BaseActivity{
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private MyTopicFragmentAdapter findAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_my_list);

        // Binding must come after setContentView, because the views are looked up in that layout.
        // initMyView then relies on tabLayout and viewPager being set.
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView(){
        setTitle("我的动态");
        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
        findAdapter = new MyTopicFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(findAdapter);
        // Keeps every page of the adapter alive off-screen, so switching tabs does not rebuild the
        // fragments.
        viewPager.setOffscreenPageLimit(findAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.back_mytopic_btn)
    public void addBackListener() {
        finish();
    }

    private void initData(){

    }
}
