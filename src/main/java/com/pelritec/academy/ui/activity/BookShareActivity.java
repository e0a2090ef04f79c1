/*
 * Builds a share card showing a book image sized to the screen width, the student code and a QR
 * image. Half a second after creation it captures the card layout to an image file on a background
 * task, then opens the ShareSDK share dialog with that file. The file path is kept in filePath so
 * onDestroy can delete it, and onResume/onPause report session time to Umeng.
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

/**
 * 图书分享
 */
public class BookShareActivity extends BaseActivity {
    @Bind(R.id.share_rel)
    RelativeLayout shareRel;

    @Bind(R.id.share_img)
    ImageView shareImg;

    @Bind(R.id.student_code_tv)
    TextView student_code_tv;

    @Bind(R.id.qr_code_img)
    ImageView qr_code_img;

    @Bind(R.id.friend_lin)
    LinearLayout friendLin;
    private String filePath;
    private Timer timer;
    int width;
    int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels, read before initMyView, which uses it to size the image.
        width = wm.getDefaultDisplay().getWidth();
        setContentView(R.layout.activity_book_share);
        ButterKnife.bind(this);
        initMyView();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                new SavePictureTask().execute();
            }
        };

        timer = new Timer();
        // The capture runs once, 500 ms after onCreate unless onDestroy cancels it first, so the
        // bitmap shows whatever shareRel has drawn by then.
        timer.schedule(task, 500);

    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        isShowTitleBar(false);
        // Keeps the image at a 750:577 ratio with integer division; for example, width 1080 gives
        // 1080 * 577 / 750 = 830.
        height = width * 577 / 750;
        showImg(this, R.drawable.img_book_share, shareImg);

        student_code_tv.setText(CommonSettingProvider.getStudentCode(this));
        showImg(BookShareActivity.this, DefaultValue.QR_CODE_IMG_URL, qr_code_img);

        // The layout params are cast to RelativeLayout's, so shareImg's parent in the layout must
        // be a RelativeLayout.
        RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) shareImg.getLayoutParams();
        vp.width = width;
        vp.height = height;
        shareImg.setLayoutParams(vp);

    }

    private class SavePictureTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String fileName = null;
            try {
                // On any exception or OutOfMemoryError the partly written file is deleted and
                // null is returned.
                Bitmap bitmap = SystemUtils.convertViewToBitmap(shareRel);
                // A UUID in the name gives each capture its own file.
                fileName = FilePaths.getArtWorkSaveFilePath(BookShareActivity.this, GetUUid.getUUID());
                FileHelper.saveBitmapToFile(fileName, bitmap);
                Log.e("save", "保存缩略图成功" + fileName);
                // The bitmap is not used after it is written, so its pixel memory is released
                // right away.
                bitmap.recycle();
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
                FileHelper.deleteFile(fileName);
                fileName = null;
            }
            return fileName;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // filePath is set before the null check so onDestroy can delete a saved file; null
            // means nothing was saved.
            filePath = result;
            if (result == null) {
                return;
            }
            showShare("示例学堂", "https://www.baidu.com/", result);

        }
    }

    /**
     * 设置要分享的内容
     */
    private void showShare(String content, String url, String shareFilePath) {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        oks.setImagePath(shareFilePath);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用，否则可以不提供
        oks.setComment(content);
        // 在自动授权场景下忽略此方法，site是分享此内容的网站名称，仅在QQ空间使用，否则可以不提供
        oks.setSite("ShareSDK");

        // siteUrl是分享此内容的网站地址，仅在QQ空间使用，否则可以不提供
        oks.setSiteUrl(url);
        oks.setCallback(new OneKeyShareCallback(this, true, 2));

        // 启动分享GUI
        oks.show(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling only stops a capture that has not started yet; a SavePictureTask already
        // running still finishes.
        timer.cancel();
        // The captured image exists only for this screen's lifetime.
        if (filePath != null) {
            FileHelper.deleteFile(filePath);
            Log.e("delete", "删除缩略图成功" + filePath);
        }
    }

    /**
     * 展示图片
     */
    private void showImg(Activity context, Object imgUrl, ImageView view) {
        if (context == null) {
            return;
        }
        // Images load only when called on the main thread; from any other thread nothing is
        // loaded.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(imgUrl)
                    .dontAnimate()
                    .into(view);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity finishes itself, and the event is still passed to super afterwards.
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();//统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent.onResume call so the time spent on this screen is counted.
        MobclickAgent.onPause(this);
    }

}
