/*
 * Connects an activity's view fields and click handling to its inflated layout by id. bind looks
 * up each required view in source and casts it into the matching field on target. For the collect,
 * share, submit and back views it also installs a click listener that forwards to target.doClick.
 * unbind clears the same fields. bind has to run before any code touches those fields, and unbind
 * only after the target stops using them.
 */
package com.pelritec.academy.ui.activity.huodong;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelritec.academy.R;

public class HuodongDetailActivity$$ViewBinder<T extends HuodongDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // looked up just before it.
        View view;
        // findRequiredView fails when the id is not in the layout, so a missing view stops binding
        // here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.video_play_collect_img, "field 'ivCollect' and method 'doClick'");
        target.ivCollect = finder.castView(view, R.id.video_play_collect_img, "field 'ivCollect'");
        // The debouncing listener filters a rapid second click, so doClick does not run twice for
        // one tap. v is the clicked view, which doClick switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.video_play_share_img, "field 'ivShare' and method 'doClick'");
        target.ivShare = finder.castView(view, R.id.video_play_share_img, "field 'ivShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_adv_huodong, "field 'ivAdv'");
        target.ivAdv = finder.castView(view, R.id.iv_adv_huodong, "field 'ivAdv'");
        view = finder.findRequiredView(source, R.id.tv_name_huodong, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name_huodong, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_price_dialog, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price_dialog, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_signed, "field 'tvSignedCount'");
        target.tvSignedCount = finder.castView(view, R.id.tv_signed, "field 'tvSignedCount'");
        view = finder.findRequiredView(source, R.id.tv_unsigned, "field 'tvUnSigned'");
        target.tvUnSigned = finder.castView(view, R.id.tv_unsigned, "field 'tvUnSigned'");
        view = finder.findRequiredView(source, R.id.tv_time_huodong, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time_huodong, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_address_huodong, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address_huodong, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.webView_huodong, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView_huodong, "field 'webView'");
        view = finder.findRequiredView(source, R.id.tv_submit_huodong, "field 'tvSubmit' and method 'doClick'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit_huodong, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
        // The back button gets only a listener and no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.video_play_back_img, "method 'doClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on their views.
        target.ivCollect = null;
        target.ivShare = null;
        target.ivAdv = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvSignedCount = null;
        target.tvUnSigned = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.webView = null;
        target.tvSubmit = null;
    }
}
