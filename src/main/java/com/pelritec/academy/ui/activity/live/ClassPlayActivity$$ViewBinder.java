/*
 * Binds ClassPlayActivity's view fields to the views in its layout and releases them again, in the
 * form ButterKnife's generated binders take. bind looks up each id through the Finder, which
 * throws when a required view is absent, and then casts the view to the field's type. unbind sets
 * the same fields back to null, so the activity stops holding the view tree. Both methods cover
 * the same set of fields, and bind has to run after the layout is attached to the source, or the
 * first lookup fails.
 */
package com.pelritec.academy.ui.activity.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.pelritec.academy.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import pl.droidsonroids.gif.GifImageView;

/**
 * T is bounded by ClassPlayActivity, so every field assigned below is reachable on any target
 * passed in. The binder sits in the activity's package because those fields are not private, and
 * code outside the package could not assign them.
 */
public class ClassPlayActivity$$ViewBinder<T extends ClassPlayActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup, and each pair of lines finds a view and then
    // assigns it.
    View view;
    // Lookups run in order, and the first missing id throws out of bind. Fields earlier in the
    // list are then already set and later ones stay unset.
    view = finder.findRequiredView(source, R.id.video_class_play_view, "field 'mPlayerView'");
    // castView converts to the field's declared type, so a layout that puts another view class
    // under this id fails here at bind time rather than at first use.
    target.mPlayerView = finder.castView(view, R.id.video_class_play_view, "field 'mPlayerView'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tabs, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.video_play_collect_img, "field 'videoPlayCollectImg'");
    target.videoPlayCollectImg = finder.castView(view, R.id.video_play_collect_img, "field 'videoPlayCollectImg'");
    view = finder.findRequiredView(source, R.id.cover_img, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.cover_img, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.start_play_rel, "field 'startPlayRel'");
    target.startPlayRel = finder.castView(view, R.id.start_play_rel, "field 'startPlayRel'");
    view = finder.findRequiredView(source, R.id.start_play_lin, "field 'startPlayLin'");
    target.startPlayLin = finder.castView(view, R.id.start_play_lin, "field 'startPlayLin'");
    view = finder.findRequiredView(source, R.id.start_play_img, "field 'startPlayImg'");
    target.startPlayImg = finder.castView(view, R.id.start_play_img, "field 'startPlayImg'");
    view = finder.findRequiredView(source, R.id.start_play_tv, "field 'startPlayTv'");
    target.startPlayTv = finder.castView(view, R.id.start_play_tv, "field 'startPlayTv'");
    // Each description string repeats the field name exactly as declared, including the lower-case
    // p here, so an error names the real field.
    view = finder.findRequiredView(source, R.id.start_play_state_img, "field 'startplayStateImg'");
    target.startplayStateImg = finder.castView(view, R.id.start_play_state_img, "field 'startplayStateImg'");
    view = finder.findRequiredView(source, R.id.appoint_lin, "field 'appointLin'");
    target.appointLin = finder.castView(view, R.id.appoint_lin, "field 'appointLin'");
    view = finder.findRequiredView(source, R.id.appoint_time_tv, "field 'appointTimeTv'");
    target.appointTimeTv = finder.castView(view, R.id.appoint_time_tv, "field 'appointTimeTv'");
    view = finder.findRequiredView(source, R.id.live_name_tv, "field 'liveNameTv'");
    target.liveNameTv = finder.castView(view, R.id.live_name_tv, "field 'liveNameTv'");
    view = finder.findRequiredView(source, R.id.join_tv, "field 'joinTv'");
    target.joinTv = finder.castView(view, R.id.join_tv, "field 'joinTv'");
    view = finder.findRequiredView(source, R.id.tv_video_countdown, "field 'tvVideoCountdown'");
    target.tvVideoCountdown = finder.castView(view, R.id.tv_video_countdown, "field 'tvVideoCountdown'");
    view = finder.findRequiredView(source, R.id.image_video_ad, "field 'imageVideoAd'");
    target.imageVideoAd = finder.castView(view, R.id.image_video_ad, "field 'imageVideoAd'");
    view = finder.findRequiredView(source, R.id.rl_layout_advertisement, "field 'advertisementLayout'");
    target.advertisementLayout = finder.castView(view, R.id.rl_layout_advertisement, "field 'advertisementLayout'");
    view = finder.findRequiredView(source, R.id.video_play_share_img, "field 'videoPlayShareImg'");
    target.videoPlayShareImg = finder.castView(view, R.id.video_play_share_img, "field 'videoPlayShareImg'");
    // The progress control is cast to SeekBar, so the layout must declare that class or a subclass
    // under this id.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.play_btn, "field 'mPlayIcon'");
    target.mPlayIcon = finder.castView(view, R.id.play_btn, "field 'mPlayIcon'");
    view = finder.findRequiredView(source, R.id.full_img, "field 'fullIcon'");
    target.fullIcon = finder.castView(view, R.id.full_img, "field 'fullIcon'");
    view = finder.findRequiredView(source, R.id.progress_time, "field 'mTextProgress'");
    target.mTextProgress = finder.castView(view, R.id.progress_time, "field 'mTextProgress'");
    // mBottomView and mTopView are assigned without castView, so these two fields hold a plain
    // View and any view type under these ids is accepted.
    view = finder.findRequiredView(source, R.id.play_video_bottom, "field 'mBottomView'");
    target.mBottomView = view;
    view = finder.findRequiredView(source, R.id.play_voide_title, "field 'mTopView'");
    target.mTopView = view;
    view = finder.findRequiredView(source, R.id.loading_img, "field 'loadingImg'");
    target.loadingImg = finder.castView(view, R.id.loading_img, "field 'loadingImg'");
    view = finder.findRequiredView(source, R.id.red_packet_img, "field 'redPacketImg'");
    target.redPacketImg = finder.castView(view, R.id.red_packet_img, "field 'redPacketImg'");
    // The gift view is cast to the GIF-capable image view type imported above, so the layout must
    // declare that class under this id.
    view = finder.findRequiredView(source, R.id.gift_gif, "field 'gifImageView'");
    target.gifImageView = finder.castView(view, R.id.gift_gif, "field 'gifImageView'");
    view = finder.findRequiredView(source, R.id.iv_kanjia, "field 'ivKanjia'");
    target.ivKanjia = finder.castView(view, R.id.iv_kanjia, "field 'ivKanjia'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity keeps no reference to
    // the views after unbinding. Calling it before bind only writes nulls.
    target.mPlayerView = null;
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.videoPlayCollectImg = null;
    target.coverImg = null;
    target.startPlayRel = null;
    target.startPlayLin = null;
    target.startPlayImg = null;
    target.startPlayTv = null;
    target.startplayStateImg = null;
    target.appointLin = null;
    target.appointTimeTv = null;
    target.liveNameTv = null;
    target.joinTv = null;
    target.tvVideoCountdown = null;
    target.imageVideoAd = null;
    target.advertisementLayout = null;
    target.videoPlayShareImg = null;
    target.mSeekBar = null;
    target.mPlayIcon = null;
    target.fullIcon = null;
    target.mTextProgress = null;
    target.mBottomView = null;
    target.mTopView = null;
    target.loadingImg = null;
    target.redPacketImg = null;
    target.gifImageView = null;
    target.ivKanjia = null;
  }
}
