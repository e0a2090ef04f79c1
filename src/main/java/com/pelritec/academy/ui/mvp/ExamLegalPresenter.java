/*
 * Loads the first page of required and optional courses for the current student, three items each,
 * and passes them to an IExamLegalView. Both methods build the same key-sorted field set, sign it
 * with ApiSignCheck over the current timestamp, post it as JSON with the token header and parse
 * the reply with Gson. They differ only in endpoint, response bean and view callback. A false
 * success flag shows the server message as a toast. The two calls run independently, so the view
 * may receive the lists in either order.
 */
package com.pelritec.academy.ui.mvp;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.OptionalCourseListBean;
import com.pelritec.academy.been.RequiredCourseListBean;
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

public class ExamLegalPresenter extends BasePresenter<IExamLegalView> {
    public ExamLegalPresenter(IExamLegalView view) {
        super(view);
    }


    private static final String TAG = "ExamLegalPresenter";

    //必修课程
    public void getRequiredClassList(){
        // Page size and number are fixed at 3 and 1, so only the first three required courses are
        // requested. The sorted keys are pageNum, pageSize, studentId, timestamp, version.
        String timeToMill = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version","v1");
        treeMap.put("timestamp",timeToMill);
        treeMap.put("pageSize",""+3);
        treeMap.put("pageNum",""+1);
        try {
            // Signed over the sorted entries above. The URL must contain "pelritec/api/" for the
            // split to yield a path.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),Api.PROGRESS_REQUIREDCLASS.split("pelritec/api/")[1],timeToMill,"YOUR_OPEN_ID","YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Built after the signature put, so the body holds the signed fields plus signature.
        String strEntity = JsonUtil.objectToJson(treeMap);
        // tag(this) ties the request to this presenter for OkGo's cancel-by-tag.
        OkGo.<String>post(Api.PROGRESS_REQUIREDCLASS).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                RequiredCourseListBean requiredCourseListBean=new Gson().fromJson(s,RequiredCourseListBean.class);
                if(requiredCourseListBean.success){
                    view.setRequiredClassList(requiredCourseListBean.data);
                }else{
                    // An empty-string prefix makes a null message print as "null".
                    ToastUtils.show(MyApplication.context,""+requiredCourseListBean.message);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the default StringCallback handling runs and the view is not
                // called.
                super.onError(call, response, e);
            }
        });

    }


    //选修课程
    public void getOptionalClassList(){
        // Same fixed paging as the required list: three items from page 1.
        String timeToMill = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version","v1");
        treeMap.put("timestamp",timeToMill);
        treeMap.put("pageSize",""+3);
        treeMap.put("pageNum",""+1);
        try {
            // Signed the same way as the required list, with the path taken from
            // PROGRESS_OPTIONALCLASS after "pelritec/api/". A URL lacking that segment makes [1]
            // throw outside the SigException catch.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),Api.PROGRESS_OPTIONALCLASS.split("pelritec/api/")[1],timeToMill,"YOUR_OPEN_ID","YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String strEntity = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.PROGRESS_OPTIONALCLASS).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                OptionalCourseListBean optionalCourseListBean=new Gson().fromJson(s,OptionalCourseListBean.class);
                if(optionalCourseListBean.success){
                    // The list is handed over as parsed, with no filtering or merging here.
                    view.setOptionalClassList(optionalCourseListBean.data);
                }else{
                    ToastUtils.show(MyApplication.context,""+optionalCourseListBean.message);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors reach only the library's default handler.
                super.onError(call, response, e);
            }
        });

    }




}
