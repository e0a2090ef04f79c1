/*
 * Reuses the parent's page loading, but sets the right-hand button to 分享 after the parent has made
 * its choice. Its onClick replaces the parent's handling and does not call the base class for
 * other clicks.
 */
package com.pelritec.academy.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pelritec.academy.R;

/**
 * 新书介绍网页：同 MyWebViewActivity，右上角“分享”打开图书分享页。
 */
public class MyWebViewShareBookActivity extends MyWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super, so it replaces whatever button the parent chose from the extras.
        setRightText("分享", this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_btn) {
            loadNext(BookShareActivity.class);
        }
    }
}
