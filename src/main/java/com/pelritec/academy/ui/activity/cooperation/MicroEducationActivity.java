/*
 * Certificate detail screen. onCreate binds the header views and the course list, then posts the
 * achievement id taken from the intent. On success, the reply fills the number, holder and date
 * lines and turns each course into a display row showing its length and studied time in hours. A
 * failed reply only shows the server message.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MicroEducationCourseAdapter;
import com.pelritec.academy.been.MicroCourseBean;
import com.pelritec.academy.been.MicroEducationDetailBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 微学历证书详情（achieveId）：证书编号、获得者、获得时间和各门课程的学习进度。
 */
public class MicroEducationActivity extends BaseActivity {

    private TextView numberTv, nameTv, timeTv;
    private RecyclerView courseRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_micro_education);
        numberTv = findView(R.id.micro_number_tv);
        nameTv = findView(R.id.micro_name_tv);
        timeTv = findView(R.id.micro_time_tv);
        courseRecycler = findView(R.id.micro_course_recycl);
        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        setTitle("微学历证书");
        setStatusBarColor(R.color.login_bar_color);
        getDetail(getIntent().getStringExtra("achieveId"));
    }

    private void getDetail(String achieveId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("achieveId", achieveId);
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(Api.MICROEDUCATION_DETAIL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MicroEducationDetailBean bean = new Gson().fromJson(s, MicroEducationDetailBean.class);
                        if (!bean.success || bean.data == null) {
                            showToast("" + bean.message);
                            return;
                        }
                        numberTv.setText("证书编号：" + bean.data.certificateNumber);
                        nameTv.setText("获得者：" + bean.data.studentName);
                        // createtime is rendered with the yyyy-MM-dd pattern.
                        timeTv.setText("获得时间：" + DateFormat.format("yyyy-MM-dd", bean.data.createtime));
                        List<MicroCourseBean> courses = new ArrayList<>();
                        // A null course list still gets an adapter, just with no rows.
                        if (bean.data.courseList != null) {
                            for (MicroEducationDetailBean.DataBean.CourseListBean c : bean.data.courseList) {
                                // Both durations are divided by 3600 and shown with one decimal,
                                // so they are treated as seconds: courseDuration 5400 gives
                                // 课程时长：1.5小时, and duration 1800 gives 学习时长：0.5小时.
                                courses.add(new MicroCourseBean(c.courseName, String.format("课程时长：%.1f小时", c.courseDuration / 3600f), String.format("学习时长：%.1f小时", c.duration / 3600f)));
                            }
                        }
                        // A new adapter is set on every reply rather than updating an existing
                        // one.
                        courseRecycler.setAdapter(new MicroEducationCourseAdapter(courses, MicroEducationActivity.this));
                    }
                });
    }
}
