/*
 * Fetches cooperation categories and paged cooperation entries for the current student and passes
 * the parsed results to an ICooperationView. Each call builds a key-sorted TreeMap of request
 * fields and signs it with ApiSignCheck using the current timestamp. It then adds the signature,
 * serializes the map as JSON and posts it through OkGo with the stored token header. Responses are
 * parsed with Gson: on a success flag the data list goes to the view, and otherwise the server
 * message is shown as a toast. The two requests share no state and can be made in either order.
 */
package com.pelritec.academy.ui.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.SortCooperationBean;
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

public class CooperationPresenter extends BasePresenter<ICooperationView> {
    public CooperationPresenter(ICooperationView view) {
        super(view);
    }


    private static final String TAG = "CooperationPresenter";


    /**
     * Requests the category list. It sends no paging fields, so the signed set is only studentId,
     * timestamp and version, in that sorted order.
     */
    public void getSortCooperation() {
        String timeToMill = DateUtil.getcurrentTimeMillis();
        // A TreeMap iterates keys in natural string order, so the signed JSON and the sent JSON
        // have a fixed field order whatever order the puts are made in.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timeToMill);
        try {
            // makeSig gets the part of the URL after "pelritec/api/", so the URL must contain that
            // segment or [1] throws. The same timestamp is both signed and sent.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.COOPERATIONSORT_FIND.split("pelritec/api/")[1], timeToMill, "YOUR_OPEN_ID", "YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Serialized after the signature is added, so the body carries every signed field plus
        // signature.
        String strEntity = JsonUtil.objectToJson(treeMap);
        // tag(this) lets OkGo cancel this presenter's requests by tag. The token travels as a
        // header, beside the signed body.
        OkGo.<String>post(Api.COOPERATIONSORT_FIND).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SortCooperationBean sortCooperationBean = new Gson().fromJson(s, SortCooperationBean.class);
                if (sortCooperationBean.success) {
                    view.setSortCooperation(sortCooperationBean.data);
                } else {
                    // Prefixing an empty string turns a null message into the text "null" rather
                    // than passing null to the toast.
                    ToastUtils.show(MyApplication.context, "" + sortCooperationBean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure goes only to the default StringCallback handling, and the view gets no
                // call.
                super.onError(call, response, e);
            }
        });

    }


    /**
     * Requests one page of entries, ten per page. pageNum is sent as text, so 3 becomes "3", and
     * themeId is optional.
     */
    public void getCooperationData(String themeId, int pageNum) {
        String timeToMill = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timeToMill);
        treeMap.put("pageSize", "" + 10);
        treeMap.put("pageNum", "" + pageNum);
        Log.e(TAG, "pageNum =  " + pageNum);
        // A null or empty themeId leaves the key out of both the signed set and the body. With
        // themeId "7" the sorted keys are pageNum, pageSize, studentId, themeId, timestamp,
        // version.
        if (!TextUtils.isEmpty(themeId)) {
            treeMap.put("themeId", "" + themeId);
        }

        try {
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.COOPERATION_FIND.split("pelritec/api/")[1], timeToMill, "YOUR_OPEN_ID", "YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String strEntity = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.COOPERATION_FIND).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CooperationBean cooperationBean = new Gson().fromJson(s, CooperationBean.class);
                if (cooperationBean.success) {
                    // Each call passes only the page just fetched to refreshList.
                    view.refreshList(cooperationBean.data);
                } else {
                    ToastUtils.show(MyApplication.context, "" + cooperationBean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // As with the category request, errors reach only the library's default handler
                // and nothing is sent to the view.
                super.onError(call, response, e);
            }
        });

    }

}
