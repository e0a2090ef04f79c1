// Plain stand-in for the QR scanner CaptureActivity (io.github.xudaojie.qrcodelib): a plain activity;
// no camera frames arrive, so handleResult is never called by it.
package io.github.xudaojie.qrcodelib;

import android.support.v7.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {
    /** Called with the decoded text of a scanned code. */
    protected void handleResult(String result) {
    }

    /** Scans again after a result. */
    protected void restartPreview() {
    }
}
