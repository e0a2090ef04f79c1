/*
 * QR-code scanner screen built on the library's CaptureActivity, with handleResult receiving each
 * decoded text and routing it. Text containing "couponCode=" opens the coupon screen with the code
 * that follows it. Any other text is posted with a signature to Api.QR_URL, and a successful reply
 * opens ClassPlayActivity for the returned course, section and id. Each failure path shows a
 * message and calls restartPreview so scanning resumes; success paths finish this activity.
 * Analytics resume and pause are reported alongside the lifecycle.
 */
package com.pelritec.academy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SimpleCaptureActivity extends CaptureActivity {

    private AlertDialog mDialog;
    protected Activity mActivity = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    protected void handleResult(String result) {
        // Empty or null text counts as a failed scan, and the preview is restarted so the user can
        // try again.
        if (TextUtils.isEmpty(result)) {
            Toast.makeText(mActivity, R.string.scan_failed, Toast.LENGTH_SHORT).show();
            restartPreview();
        } else {
            //判断是否是优惠券二维码
            if (result.contains("couponCode=")) {
                // split drops trailing empty strings, so "...?couponCode=AB12" gives ["...?",
                // "AB12"] and the code is "AB12". Text ending in "couponCode=" gives a single
                // element and falls into the failure branch. Anything after a second "couponCode="
                // is left out of parts[1].
                String[] parts = result.split("couponCode=");
                if (parts == null || parts.length <= 1) {
                    Toast.makeText(mActivity, R.string.scan_failed, Toast.LENGTH_SHORT).show();
                    restartPreview();
                    return;
                }
                String couponCode = parts[1];
                Intent mIntent = new Intent(this, MyCouponActivity.class);
                Bundle bundle = new Bundle();
                // The coupon screen receives the scanned code under "couponCode", with "isResult"
                // set to false.
                bundle.putBoolean("isResult", false);
                bundle.putString("couponCode", couponCode);
                mIntent.putExtras(bundle);
                startActivity(mIntent);
                finish();
            } else {
                getQr(result);
            }
        }
    }


    private void getQr(String url) {

        HashMap<String, Object> maprb = new HashMap<String, Object>();
        maprb.put("url", url);

        maprb.put("studentId", CommonSettingProvider.getStudentId(this));
        maprb.put("version", "v1");

        final String currentTime = DateUtil.getcurrentTimeMillis();
        try {
            // The signature is computed before "signature" is added to the map, so it covers url,
            // studentId and version only. The map is turned into JSON, and that JSON string is
            // turned into JSON again before signing. The path part after "pelritec/api/" in
            // Api.QR_URL and the current time are signed as well. If makeSig throws, the request
            // is still sent without a signature.
            String ceshi = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(maprb)), Api.QR_URL.split("pelritec/api/")[1], currentTime, "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            maprb.put("signature", ceshi);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String content = JsonUtil.objectToJson(maprb);

        // The request is tagged with this activity and carries the stored token as a header.
        PostRequest comments = OkGo.post(Api.QR_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(content);

        comments.execute(new StringCallback() {
            @Override
            public void onSuccess(final String response, Call call, okhttp3.Response response1) {
                Map<?, ?> responseMap = JsonUtil.jsonToMap(response);
                boolean success = (Boolean) responseMap.get("success");
                if (success) {
                    Map<String, Object> data = (Map<String, Object>) responseMap.get("data");
                    // Parsed JSON numbers arrive as Double, so each id is cast and then truncated
                    // with longValue(); for example, 42.0 becomes 42.
                    long courseId = ((Double) data.get("courseId")).longValue();
                    long sectionId = ((Double) data.get("sectionId")).longValue();
                    long id = ((Double) data.get("id")).longValue();
                    Intent mIntent = new Intent(SimpleCaptureActivity.this, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("courseId", courseId);
                    bundle.putLong("sectionId", sectionId);
                    bundle.putLong("id", id);
                    // Flags the player launch as not live.
                    bundle.putBoolean("islive", false);
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                    finish();
                } else {
                    // Shows the server's message and resumes scanning instead of leaving the
                    // screen.
                    ToastUtils.show(SimpleCaptureActivity.this, responseMap.get("message").toString());
                    SimpleCaptureActivity.this.restartPreview();
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                Toast.makeText(mActivity, R.string.scan_failed, Toast.LENGTH_SHORT).show();
                SimpleCaptureActivity.this.restartPreview();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume report is paired with the pause report below, so the analytics session spans
        // the time this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
