// Working stand-in for TakePhotoImpl (com.jph.takephoto): starts the system gallery pick or camera capture
// and hands the image, saved at the given file Uri, back through takeSuccess / takeFail / takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int PICK = 0x7A01, CAPTURE = 0x7A02;
    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The crop options are ignored and the picked image is copied uncropped, whereas the library
     * crops it to these options.
     */
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), outPutUri, PICK);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), outPutUri, CAPTURE);
    }

    private void start(Intent intent, Uri out, int code) {
        outUri = out;
        try {
            activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            listener.takeFail(TResult.of(), String.valueOf(e.getMessage()));
        }
    }

    /**
     * Empty here, so images are never compressed, whereas the library compresses them with this
     * config.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    /**
     * Empty here, so the options have no effect, unlike in the library.
     */
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outUri = savedInstanceState.getParcelable("takephoto.out");
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto.out", outUri);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK && requestCode != CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File out = new File(outUri.getPath());
        try {
            if (requestCode == PICK) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                in.close();
                os.close();
            }
            if (!out.isFile()) throw new IllegalStateException("no image at " + out);
            listener.takeSuccess(TResult.of(new TImage(out.getPath())));
        } catch (Exception e) {
            listener.takeFail(TResult.of(), String.valueOf(e.getMessage()));
        }
    }
}
