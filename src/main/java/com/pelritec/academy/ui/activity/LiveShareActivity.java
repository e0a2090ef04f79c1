/*
 * Shows a live course's time, name, cover, first teacher and a QR code image, then captures the
 * scroll view as a picture and opens a share panel with it. onCreate binds the views, fills them
 * from the serialized Live extra and schedules a one-shot timer task that starts SavePictureTask.
 * That task renders and saves the bitmap in the background and, on success, shows the share GUI.
 * The saved path is kept in filePath so that onDestroy can cancel the timer and delete the image.
 */
package com.pelritec.academy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.callBack.OneKeyShareCallback;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.FileHelper;
import com.pelritec.academy.utils.FilePaths;
import com.pelritec.academy.utils.GetUUid;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.widget.ObservableScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class LiveShareActivity extends BaseActivity {

    @Bind(R.id.live_share_scrollview)
    ObservableScrollView live_share_scrollview;
    @Bind(R.id.appoint_time_tv)
    TextView appointTimeTv;
    @Bind(R.id.live_name_tv)
    TextView liveNameTv;
    @Bind(R.id.cover_img)
    ImageView coverImg;
    @Bind(R.id.share_erweim)
    ImageView share_erweim;
    @Bind(R.id.teacher_cover_img)
    ImageView teacherCoverImg;
    @Bind(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @Bind(R.id.teacher_des_tv)
    TextView teacherDesTv;

    private Live live;
    private Timer timer;
    int width, height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        setContentView(R.layout.activity_live_share);
        ButterKnife.bind(this);
        initMyView();
        if (getIntent() != null) {
            live= (Live) getIntent().getExtras().getSerializable("live");
            initData(live);
        }
        // The capture runs once, 500 ms after onCreate, on the Timer's own thread, and records
        // whatever the scroll view shows at that moment, whether or not its images have loaded.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                new SavePictureTask().execute();
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 500);
    }

    private void initMyView() {
        setStatusBarColor(com.pelritec.academy.R.color.login_bar_color);
        isShowTitleBar(false);
    }

    private void initData(Live live) {
        if (live != null) {
            appointTimeTv.setText(live.getLiveTime());
            liveNameTv.setText("直播课："+live.getName());
            // An lx of 1 selects the trailer cover and any other value selects the regular cover;
            // for example, lx 2 loads getCoverimg.
            showImg(LiveShareActivity.this,(live.getLx()==1?live.getTrailerCoverimg():live.getCoverimg()),coverImg,0);
            // Only the first teacher is shown; with a null or empty list, the teacher views keep
            // their layout content.
            if (live.getTeacherList() != null && live.getTeacherList().size() > 0) {
                Teacher techer = live.getTeacherList().get(0);
                showImg(LiveShareActivity.this,techer.getIcon(),teacherCoverImg,R.drawable.icon_header_default);
                teacherNameTv.setText(techer.getName());
                teacherDesTv.setText(techer.getDescription());
            }
            showImg(LiveShareActivity.this, DefaultValue.QR_CODE_IMG_URL,share_erweim,0);
        }
    }

    /**
     * Builds a ShareSDK one-key share with the saved image file, using title as the comment and
     * site as the site URL.
     */
    private void showShare(String title, String site, String path) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);

        oks.setComment(title);
        oks.setSite("ShareSDK");
        oks.setSiteUrl(site);
        oks.setCallback(new OneKeyShareCallback(this, true, 2));
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Path of the saved capture, or null if the capture failed; onDestroy deletes this file.
     */
    private String filePath;

    /**
     * The result path is null when rendering or saving fails, including on out-of-memory; then
     * onPostExecute opens no share panel.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String path = null;
            try {
                // Renders the whole scroll view to a bitmap, writes it to a new UUID-named path
                // and then recycles the bitmap, since afterwards only the file is used.
                Bitmap bitBuffer = SystemUtils.convertViewToBitmap(live_share_scrollview);
                path = FilePaths.getArtWorkSaveFilePath(LiveShareActivity.this, GetUUid.getUUID());
                FileHelper.saveBitmapToFile(path, bitBuffer);
                Log.e("save", "保存缩略图成功" + path);
                bitBuffer.recycle();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                FileHelper.deleteFile(path);
                path = null;
            }

            return path;
        }

        @Override
        protected void onPostExecute(String paths) {
            super.onPostExecute(paths);
            // Assigned before the null check, so a failed capture leaves filePath null and
            // onDestroy deletes nothing.
            filePath = paths;
            if (paths == null) {
                return;
            }
            //分享
            showShare("示例学院", "https://www.baidu.com/", paths);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a capture that has not started yet if the activity closes within the
        // 500 ms delay, but not a SavePictureTask that is already running.
        timer.cancel();
        if (filePath != null) {
            //删除缓存图片
            FileHelper.deleteFile(filePath);
            Log.e("delete", "删除缩略图成功" + filePath);
        }
    }

    /**
     * Loads a drawable resource id with Glide, without animation; it does nothing with a null
     * activity or off the main thread.
     */
    private void showImg(Activity activity, int url, final ImageView imageView) {
        if (activity == null)
            return;
        if (Util.isOnMainThread()) {
            Glide.with(activity).load(url).dontAnimate().into(imageView);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event still reaches super, so the default back
        // handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
