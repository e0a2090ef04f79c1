/*
 * Fetches a page of sign-up records for the current student and delivers them to an IEndSignView.
 * The request carries paging fields and opt set to "-1". It is signed over its key-sorted TreeMap
 * with the same timestamp it sends, then posted as JSON to the salon sign endpoint with the token
 * header.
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

public class EndSignPresenter extends BasePresenter<IEndSignView> {
    public EndSignPresenter(IEndSignView view) {
        super(view);
    }
    private static final String TAG = "EndSignPresenter";
    /**
     * Ten records per page, with pageNum 1 sent as "1". The sorted signed keys are opt, pageNum,
     * pageSize, studentId, timestamp, version.
     */
    public void  getEndSignData(int pageNum){
        String timeToMill = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version","v1");
        treeMap.put("timestamp",timeToMill);
        treeMap.put("pageSize",""+10);
        treeMap.put("pageNum",""+pageNum);
        treeMap.put("opt","-1");
        try {
            // The signature is put last because it is computed from the entries above. The path
            // argument is the text of SALON_SIGN after "pelritec/api/".
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),Api.SALON_SIGN.split("pelritec/api/")[1],timeToMill,"YOUR_OPEN_ID","YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String strEntity = JsonUtil.objectToJson(treeMap);
        // tag(this) ties the request to this presenter for OkGo's cancel-by-tag. The token goes as
        // a header, not as a signed field.
        OkGo.<String>post(Api.SALON_SIGN).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MySignUpBean mySignUpBean=new Gson().fromJson(s,MySignUpBean.class);
                // When success is false nothing reaches the view, and unlike the other presenters
                // here no message is shown.
                if(mySignUpBean.success){
                  view.setEndSign(mySignUpBean.data);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors go only to the default StringCallback handling.
                super.onError(call, response, e);
            }
        });

    }


}
