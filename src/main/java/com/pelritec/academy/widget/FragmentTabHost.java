package com.pelritec.academy.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The main screen's tab host: each tab shows a fragment in the container given to setup. A tab's
 * fragment is added the first time its tab is chosen; leaving the tab hides it and coming back
 * shows it again, so each tab's fragment and view are created once. The support library's
 * FragmentTabHost lays out the host; its detach/attach switching is not used.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private FragmentManager mManager;
    private int mContainerId;
    private OnTabChangeListener mListener;
    private Tab mShown;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mManager = manager;
        mContainerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(getContext());
            }
        });
        mTabs.add(new Tab(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Where adding the tabs chose none, the current tab is shown now.
        if (mShown == null && !mTabs.isEmpty()) {
            show(mTabs.get(getCurrentTab()));
            mManager.executePendingTransactions();
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        show(mTabs.get(getCurrentTab()));
        if (mListener != null) {
            mListener.onTabChanged(tabId);
        }
    }

    private void show(Tab tab) {
        if (tab == mShown) {
            return;
        }
        // Allowing state loss: screens above the main screen switch its tab through events
        // while it is stopped.
        FragmentTransaction ft = mManager.beginTransaction();
        if (mShown != null) {
            ft.hide(mShown.fragment);
        }
        if (tab.fragment == null) {
            tab.fragment = mManager.findFragmentByTag(tab.tag);
        }
        if (tab.fragment == null) {
            tab.fragment = Fragment.instantiate(getContext(), tab.clss.getName(), tab.args);
            ft.add(mContainerId, tab.fragment, tab.tag);
        } else {
            ft.show(tab.fragment);
        }
        ft.commitAllowingStateLoss();
        mShown = tab;
    }

    private static final class Tab {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        Tab(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
