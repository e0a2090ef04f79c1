/*
 * Only onComplete does anything; onError and onCancel are empty. It builds a JSON body from the
 * stored student id and the constructor's type, and posts it with the stored token as a header. It
 * then parses the reply into ShareResultBean to decide on the message. The request is tagged with
 * the context, so OkGo can cancel it by that tag.
 */
package com.pelritec.academy.callBack;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.pelritec.academy.been.ShareResultBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Share-panel callback: a completed share is saved on the server (share/save) with its type;
 * when showToast is set the user is told, with the points earned if any. Errors and cancels do nothing.
 */
public class OneKeyShareCallback implements PlatformActionListener {
    private final Context context;
    private final boolean showToast;
    private final int type;

    /**
     * type is sent unchanged with every saved share; showToast only controls the message, and the
     * save runs either way.
     */
    public OneKeyShareCallback(Context context, boolean showToast, int type) {
        this.context = context;
        this.showToast = showToast;
        this.type = type;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        // Every body carries version v1 and an empty signature next to the student id and type.
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(context));
        map.put("type", type);
        OkGo.<String>post(Api.SHARE_SAVE).tag(context).headers("token", CommonSettingProvider.getToken(context))
                .upJson(JsonUtil.objectToJson(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ShareResultBean result = JsonUtil.jsonToBean(s, ShareResultBean.class);
                // Nothing is shown when showToast is off, when the parsed result is null, or when
                // success is false.
                if (showToast && result != null && result.success) {
                    // Example: integral 5 gives 分享成功，获得5积分, while missing data or an integral of 0
                    // gives just 分享成功.
                    ToastUtils.show(context, result.data != null && result.data.integral > 0
                            ? "分享成功，获得" + result.data.integral + "积分" : "分享成功");
                }
            }

            // A failed save stays silent; the share itself has already completed.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
