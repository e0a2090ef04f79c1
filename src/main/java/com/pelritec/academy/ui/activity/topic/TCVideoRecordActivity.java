/*
 * When the start row is tapped, the system video-capture screen opens. When it returns, the
 * recorded item's content URI is looked up in the media store to get its file path. A cover frame
 * is then made from that path with FileHelper, and both paths go back to the caller before this
 * screen closes. onClick and onActivityResult share only the request code, which ties the camera's
 * answer to this request.
 */
package com.pelritec.academy.ui.activity.topic;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.FileHelper;

/**
 * 拍摄视频：用相机录一段视频，把文件路径（videoPath）和封面（coverPath）交回发布页。
 * 没有相机或没有录制时不交回结果。
 */
public class TCVideoRecordActivity extends BaseActivity {

    /**
     * onActivityResult matches this code, so answers to any other request started from this
     * activity are passed over.
     */
    private static final int REQUEST_VIDEO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_record);
        findView(R.id.record_start_tv).setOnClickListener(this);
        setTitle("拍摄视频");
        setStatusBarColor(R.color.login_bar_color);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.record_start_tv) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // resolveActivity returns null when no installed app handles the capture intent, and
            // starting it anyway would throw, so a toast is shown instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_VIDEO);
            } else {
                showToast("没有可用的相机");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty capture ends here and the screen stays open, so the user can tap to
        // record again.
        if (requestCode != REQUEST_VIDEO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String videoPath = null;
        // The DATA column holds the file path of the media-store entry; the cover maker and the
        // caller need a path, not the content URI.
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                videoPath = cursor.getString(0);
            }
            cursor.close();
        }
        // With no row or no path, nothing is returned and the screen stays open; coverPath itself
        // may still be null when no frame could be read.
        if (videoPath != null) {
            Intent result = new Intent();
            result.putExtra("videoPath", videoPath);
            result.putExtra("coverPath", FileHelper.createVideoCover(this, videoPath));
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
