/*
 * Posts to four endpoints for one task view and hands each parsed result back to it. Every method
 * follows the same path: it puts studentId, version "v1", a fresh timestamp and any paging fields
 * into a TreeMap, signs the sorted fields with ApiSignCheck against the URL path, adds the
 * signature, and posts the map as JSON with the stored token as a header. Gson parses each
 * response into a bean whose success flag decides whether the data goes to the view. Calls share
 * no state beyond the view, so they can run in any order.
 */
package com.pelritec.academy.ui.mvp;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.CourseProgressBean;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.been.UserTypeBean;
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

public class TaskPresenter extends BasePresenter<ITaskView> {

    /**
     * Keeps the view through BasePresenter; each callback below reaches it through the view field.
     */
    public TaskPresenter(ITaskView view) {
        super(view);
    }

    private static final String TAG = "TaskPresenter";

    //人生角色数据
    public void getUserTypeData() {
        // Read once so the same millisecond value goes into both the body and the makeSig
        // timestamp argument; two separate reads could differ.
        String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap keeps keys in ascending String order, so this map iterates as studentId,
        // timestamp, version whatever order the puts use.
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        try {
            // Every field put into strMap so far is signed; "signature" is added only afterwards,
            // so it is never part of what it signs. The path is the part of the URL after
            // "pelritec/api/", so ".../pelritec/api/a/b" gives "a/b". A URL without that prefix makes
            // [1] throw ArrayIndexOutOfBoundsException, which this catch does not handle.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.CHARACTER_FIND.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            // If signing fails, the trace is printed and the request is still built and sent, just
            // without a signature field.
            e.printStackTrace();
        }
        // Serialized after the signature put, so the body carries the signature alongside the
        // fields it was made from.
        String data = JsonUtil.objectToJson(strMap);

        // Posts the JSON body with the stored token as a header; tag(this) marks the request with
        // this presenter so OkGo calls keyed on that tag can find it.
        OkGo.<String>post(Api.CHARACTER_FIND)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        // Gson maps the response onto the bean and success picks the branch; on
                        // false, the server's message is shown as is, without the + "" used in the
                        // other methods.
                        UserTypeBean bean = gson.fromJson(doResponse, UserTypeBean.class);
                        if (bean.success) {
                            view.getUserTypeList(bean.data);
                        } else {
                            ToastUtils.show(MyApplication.context, bean.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only defers to StringCallback's default handling; the view gets no
                        // callback on a network or HTTP error.
                        super.onError(call, response, e);
                    }
                });
    }

    //合作数据
    public void getCooperationData() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        // Asks for the first page with three items per page, given as strings because the map is
        // String to String; sorted, the keys run pageNum, pageSize, studentId, timestamp, version.
        strMap.put("pageSize", "3");
        strMap.put("pageNum", "1");
        try {
            // Same signing step as in getUserTypeData, here over five fields and the
            // COOPERATION_FIND path.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.COOPERATION_FIND.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String data = JsonUtil.objectToJson(strMap);

        OkGo.<String>post(Api.COOPERATION_FIND)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        CooperationBean bean = gson.fromJson(doResponse, CooperationBean.class);
                        if (bean.success) {
                            view.getCooperationList(bean.data);
                        } else {
                            // Appending "" turns a null message into the text "null" rather than
                            // passing null to the toast.
                            ToastUtils.show(MyApplication.context, bean.message + "");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //沙龙数据
    public void getSalonData() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        strMap.put("pageSize", "3");
        strMap.put("pageNum", "1");
        // Adds opt to the same first-page, size-three paging; it is signed like the other fields.
        strMap.put("opt", "1");
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.SALON_FIND.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String data = JsonUtil.objectToJson(strMap);

        OkGo.<String>post(Api.SALON_FIND)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        SalonListBean bean = gson.fromJson(doResponse, SalonListBean.class);
                        if (bean.success) {
                            view.getSalonList(bean.data);
                        } else {
                            ToastUtils.show(MyApplication.context, bean.message + "");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //课时数据
    public void getClassDuration() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> strMap = new TreeMap<>();
        strMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        strMap.put("version", "v1");
        strMap.put("timestamp", timestamp);
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(strMap)),//对字符串排序并拼接
                    Api.PROGRESS_COURSE.split("pelritec/api/")[1],//url
                    timestamp, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");//Ak,Sk,时间戳 ,
            strMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String data = JsonUtil.objectToJson(strMap);

        OkGo.<String>post(Api.PROGRESS_COURSE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String doResponse, Call call, Response response) {
                        Gson gson = new Gson();
                        CourseProgressBean bean = gson.fromJson(doResponse, CourseProgressBean.class);
                        if (bean.success) {
                            // Passes the two progress values from bean.data separately; data is
                            // read only when success is true.
                            view.setClassDuration(bean.data.mustProgress,bean.data.noMustProgress);
                        }
                        // Runs on both branches of the success check, and onError also calls it,
                        // so the dialog is hidden whenever the request completes.
                        view.hideDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Runs after the default error handling; this request shows no toast,
                        // neither on error nor on a false success flag.
                        view.hideDialog();
                    }
                });
    }
}
