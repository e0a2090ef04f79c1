/*
 * Shows a shareable card with a QR code: either a quote with its week, date, source and editor, or
 * a friend invite with the student code. onCreate reads the share type, sizes and fills the views,
 * and schedules a capture 500 ms later on a Timer. The capture runs as an AsyncTask that renders
 * shareRel to a bitmap and writes it to a file. The file path comes back in onPostExecute, is kept
 * in filePath for onDestroy to delete, and is handed to showShare to open the share sheet.
 */
package com.pelritec.academy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.pelritec.academy.R;
import com.pelritec.academy.callBack.OneKeyShareCallback;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.FileHelper;
import com.pelritec.academy.utils.FilePaths;
import com.pelritec.academy.utils.GetUUid;
import com.pelritec.academy.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FamousShareActivity extends BaseActivity {

    @Bind(R.id.week_tv)
    TextView weekTv;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.famous_tv)
    TextView famousTv;
    @Bind(R.id.cfrom_tv)
    TextView cfromTv;
    @Bind(R.id.editor_tv)
    TextView editorTv;
    @Bind(R.id.share_rel)
    RelativeLayout shareRel;
    @Bind(R.id.share_img)
    ImageView shareImg;
    @Bind(R.id.student_code_tv)
    TextView student_code_tv;
    @Bind(R.id.qr_code_img)
    ImageView qr_code_img;
    @Bind(R.id.famous_lin)
    LinearLayout famousLin;
    @Bind(R.id.friend_lin)
    LinearLayout friendLin;
    /**
     * Screen width in pixels, and the card image height that initMyView derives from it.
     */
    int width;
    int height;
    /**
     * Path of the saved card image. Only onPostExecute sets it, and it stays null when saving
     * failed or has not finished.
     */
    private String filePath;
    /**
     * Holds the delayed capture so onDestroy can cancel it.
     */
    private Timer timer;
    /**
     * 1 selects the quote card. Any other value, including 0 from a missing extra, selects the
     * invite card.
     */
    private int shareType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (getIntent() != null) {
            shareType = getIntent().getExtras().getInt("share_type");
        }
        // width must be set before initMyView runs, because height is derived from it there.
        width = wm.getDefaultDisplay().getWidth();

        setContentView(R.layout.activity_famous_share);
        ButterKnife.bind(this);

        initMyView();

        // The capture runs after initMyView has filled the views and set the image size. It hands
        // the work to an AsyncTask, so the bitmap is drawn and saved in doInBackground.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                SavePictureTask savePictureTask = new SavePictureTask();
                savePictureTask.execute();
            }
        };
        timer = new Timer();
        timer.schedule(task, 500);
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        isShowTitleBar(false);

        if (getIntent() != null) {
            shareType = getIntent().getExtras().getInt("share_type");
            if (shareType == 1) {
                // Scales the background image with integer division: for a width of 1080 the
                // height is 1080 * 1274 / 1125 = 1223.
                height = width * 1274 / 1125;
                weekTv.setText(getIntent().getExtras().getString("week_data"));
                dateTv.setText(getIntent().getExtras().getString("date_data"));
                famousTv.setText(getIntent().getExtras().getString("famous_data"));
                cfromTv.setText(getIntent().getExtras().getString("cfrom_data"));
                editorTv.setText(getIntent().getExtras().getString("editor_data"));
                showImg(this, R.drawable.famous_share_bg, shareImg);
                famousLin.setVisibility(View.VISIBLE);
                friendLin.setVisibility(View.GONE);
            } else {
                // Same scaling for the invite image: a width of 1080 gives 1080 * 963 / 1125 =
                // 924.
                height = width * 963 / 1125;
                showImg(this, R.drawable.friends_share_bg, shareImg);
                famousLin.setVisibility(View.GONE);
                friendLin.setVisibility(View.VISIBLE);
                student_code_tv.setText(CommonSettingProvider.getStudentCode(this));
            }
            // The QR code is loaded for both card types.
            showImg(this, DefaultValue.QR_CODE_IMG_URL, qr_code_img);
        }

        // Runs even without an intent, in which case height is still 0.
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) shareImg
            .getLayoutParams();
        layout.width = width;
        layout.height = height;
        shareImg.setLayoutParams(layout);
    }

    /**
     * Opens the share sheet with the saved card as the image. shareWith becomes the comment and
     * url the site link, and results go to OneKeyShareCallback.
     */
    private void showShare(String shareWith, String url, String filePath) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(filePath);
        oks.setComment(shareWith);
        oks.setSite("ShareSDK");
        oks.setSiteUrl(url);
        oks.setCallback(new OneKeyShareCallback(this, true, 2));
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the capture if the screen closes within the 500 ms delay. A capture
        // that has already started is not stopped.
        timer.cancel();
        // Deletes the card image once the screen is gone, so each saved file lives only as long as
        // its screen.
        if (filePath != null) {
            FileHelper.deleteFile(filePath);
            Log.e("delete", "删除缩略图成功" + filePath);
        }
    }

    private void showImg(Activity activity, Object obj, ImageView img) {
        if (activity == null) {
            return;
        }
        // Glide is only called on the main thread. From any other thread the image is not loaded.
        if (Util.isOnMainThread()) {
            Glide.with(activity).load(obj).dontAnimate().into(img);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen on back, then still passes the key on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Renders the card into a bitmap and saves it in doInBackground, then starts sharing on the
     * main thread with the resulting path.
     */
    private class SavePictureTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String path = null;
            try {
                Bitmap b = SystemUtils.convertViewToBitmap(shareRel);
                // A new UUID per capture gives each saved image its own file name.
                path = FilePaths.getArtWorkSaveFilePath(FamousShareActivity.this,
                    GetUUid.getUUID());
                FileHelper.saveBitmapToFile(path, b);
                Log.e("save", "保存缩略图成功" + path);
                // The bitmap is recycled only after it has been written.
                b.recycle();
            } catch (Exception | OutOfMemoryError e) {
                // Both exceptions and OutOfMemoryError from drawing or saving end here. Any partly
                // written file is removed and null is returned, so no share sheet opens.
                e.printStackTrace();
                FileHelper.deleteFile(path);
                path = null;
            }
            return path;
        }

        //执行结果
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stored even when null, so onDestroy deletes only a file that was actually saved.
            filePath = result;
            if (result == null) {
                return;
            }
            showShare("示例学院", DefaultValue.SHARE_FRIEND, result);
        }
    }
}
