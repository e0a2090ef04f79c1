/*
 * Shows the courses tied to a certificate in two vertical lists, one required and one optional.
 * onCreate inflates the layout, binds the views, sets the title and status bar colour, then
 * creates empty adapters and requests the course list. getCourseList signs a small parameter map
 * and posts it as JSON with the saved token. On success it refills both shared lists and installs
 * fresh adapters; on a reported failure it shows the server's message.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ChoseCourseCertificateAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.ChoseCourseBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class CertificateClassActivity extends BaseActivity {
    private static final String TAG = "CertificateClassActivit";
    @Bind(R.id.recycler_required_certificate)
    RecyclerView recyclerRequired;
    @Bind(R.id.recycler_optional_certificate)
    RecyclerView recyclerOptional;
    /**
     * adapter1 is built with flag 1 and shown in the required list, adapter2 with flag 2 in the
     * optional list; both hold the same two list objects.
     */
    private ChoseCourseCertificateAdapter adapter1;
    private ChoseCourseCertificateAdapter adapter2;
    /**
     * Filled in place from the response, so anything holding these references sees the new rows.
     */
    private List<ChoseCourseBean.DataBean.MustCourseBean> requiredList;
    private List<ChoseCourseBean.DataBean.NoMustCourseBean> optionalList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_class);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("证书显示课程");
        setStatusBarColor(R.color.login_bar_color);

    }

    /**
     * Runs after ButterKnife.bind because it uses both bound RecyclerViews; the lists start empty,
     * so nothing shows until the request returns.
     */
    private void initData() {
        requiredList = new ArrayList<ChoseCourseBean.DataBean.MustCourseBean>();
        optionalList = new ArrayList<ChoseCourseBean.DataBean.NoMustCourseBean>();
        adapter1 = new ChoseCourseCertificateAdapter(requiredList, optionalList, this, 1);
        adapter2 = new ChoseCourseCertificateAdapter(requiredList, optionalList, this, 2);
        recyclerRequired.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerOptional.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerRequired.setAdapter(adapter1);
        recyclerOptional.setAdapter(adapter2);
        getCourseList();
    }

    public void getCourseList() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps keys in sorted order (studentId, timestamp, version), so the array built
        // for signing is the same for the same values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        // The same timestamp goes into both the request body and the signature.
        map.put("timestamp", timestamp);
        String signature;
        try {
            // The signed path is the part of the URL after "pelritec/api/". If the URL lacks that
            // segment, index [1] throws ArrayIndexOutOfBoundsException.
            signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.CHOSECOURSE_GENERATE.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_SECRET_KEY");
            // The signature is added only after signing, so it is not part of the signed content.
            // If makeSig throws, the trace is printed and the request is still sent, just without
            // a signature field.
            map.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String jsonParams = JsonUtil.objectToJson(map);
        // Tagged with the activity so OkGo can find or cancel the request by that tag; the token
        // header comes from saved settings.
        OkGo.post(Api.CHOSECOURSE_GENERATE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Gson gson = new Gson();
                        ChoseCourseBean data = gson.fromJson(body, ChoseCourseBean.class);
                        if (data.success) {
                            // Clearing and refilling keeps the same list objects that the adapters
                            // were built with.
                            requiredList.clear();
                            requiredList.addAll(data.data.mustCourse);
                            optionalList.clear();
                            optionalList.addAll(data.data.noMustCourse);
                            // new adapters: each sizes its choice flags to the lists it is given
                            recyclerRequired.setAdapter(adapter1 = new ChoseCourseCertificateAdapter(requiredList, optionalList, CertificateClassActivity.this, 1));
                            recyclerOptional.setAdapter(adapter2 = new ChoseCourseCertificateAdapter(requiredList, optionalList, CertificateClassActivity.this, 2));
                        } else {
                            // Appending an empty string turns a null message into the text "null"
                            // instead of passing null.
                            ToastUtils.show(CertificateClassActivity.this, data.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // Errors are left to the base callback, and the lists stay as they were.
                        super.onError(call, response, e);
                    }
                });
    }

}
