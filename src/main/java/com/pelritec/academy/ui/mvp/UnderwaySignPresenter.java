/*
 * Loads one page of sign-ups for the view through a signed JSON POST to SALON_SIGN.
 * getUnderwaySign builds a sorted field map with the caller's page number, a fixed page size of
 * ten and opt "1". It signs the map over the URL path with the current timestamp, adds the
 * signature, and posts it with the stored token header. A parsed bean with success true hands its
 * data to setUnderwaySign.
 */
package com.pelritec.academy.ui.mvp;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.MySignUpBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BasePresenter;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description: 进行中报名
 */
public class UnderwaySignPresenter extends BasePresenter<IUnderwaySignView> {

    public UnderwaySignPresenter(IUnderwaySignView view) {
        super(view);
    }

    private static final String TAG = "UnderwaySignPresenter";

    public void getUnderwaySign(int page) {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        strMap.put("pageSize", "10");
        // page becomes a string as given; nothing checks it, so zero or negative values are sent
        // and signed unchanged.
        strMap.put("pageNum", page + "");
        strMap.put("opt", "1");
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.SALON_SIGN.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            // A signing failure is only logged; the body is still sent without a signature.
            e.printStackTrace();
        }
        String data = JsonUtil.objectToJson(strMap);

        OkGo.<String>post(Api.SALON_SIGN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        MySignUpBean bean = gson.fromJson(doResponse, MySignUpBean.class);
                        // A false success flag or an error leaves the view untouched, with no
                        // toast and no call, unlike the list methods in TaskPresenter.
                        if (bean.success) {
                            view.setUnderwaySign(bean.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
