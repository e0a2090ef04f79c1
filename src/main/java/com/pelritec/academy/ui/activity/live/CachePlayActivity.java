/*
 * Plays one file path or web address from the intent in a VideoView with the standard media
 * controller, starting as soon as the screen is created.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;

/**
 * 播放已下载的课时文件或网络视频：url 为文件路径或网址，标题取 name。
 */
public class CachePlayActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cache_play);
        setTitle("" + getIntent().getStringExtra("name"));
        setStatusBarColor(R.color.login_bar_color);
        videoView = findView(R.id.cache_video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen is destroyed.
        videoView.stopPlayback();
    }
}
