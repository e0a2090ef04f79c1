/*
 * Fetches the detail record for one id through a signed JSON POST to CHARACTERTHEME_FIND and
 * passes it to the view. getDetailData puts studentId, version, timestamp and the id into a
 * TreeMap. It signs the sorted fields over the URL path, adds the signature and posts the JSON
 * with the stored token header. The success flag of the Gson-parsed bean picks between
 * setDetailData and a toast of the server message.
 */
package com.pelritec.academy.ui.mvp;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.UserTypeDetailBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BasePresenter;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description: 人生角色详情
 */
public class UserTypeDetailPresenter extends BasePresenter<IUserTypeDetailView> {

    public UserTypeDetailPresenter(IUserTypeDetailView view) {
        super(view);
    }

    private static final String TAG = "UserTypeDetailPresenter";

    public void getDetailData(String id) {
        // Read once so the body and the signature use the same timestamp.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        // Concatenating with "" makes a null id the string "null", so it is sent and signed rather
        // than failing here; in key order, id comes before studentId.
        strMap.put("id", id+"");
        try {
            // Signs every field put so far, using the path after "pelritec/api/" in the URL. The
            // signature field is added after this call and before the body is serialized.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.CHARACTERTHEME_FIND.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String data = JsonUtil.objectToJson(strMap);

        OkGo.<String>post(Api.CHARACTERTHEME_FIND)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        UserTypeDetailBean bean = gson.fromJson(doResponse, UserTypeDetailBean.class);
                        if (bean.success) {
                            view.setDetailData(bean.data);
                        } else {
                            // Appending "" shows "null" when the server sends no message.
                            ToastUtils.show(MyApplication.context, bean.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Leaves error handling to StringCallback; the view is not told about the
                        // failure.
                        super.onError(call, response, e);
                    }
                });
    }
}
