/*
 * Creates a SwipeBackLayout in onCreate and attaches it in onPostCreate, after a subclass's
 * onCreate has set its content, so the layout can wrap that content.
 */
package com.pelritec.academy.widget.swipebacklayout.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelritec.academy.widget.swipebacklayout.SwipeBackLayout;

/**
 * Activity whose content can be swiped away from the left edge to close it.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so subclasses can call setSwipeBackEnable or getSwipeBackLayout in their
        // own onCreate.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must come after setContentView, because attachToActivity moves the decor's first child.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
