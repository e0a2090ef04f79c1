/*
 * Builds the study-task screen: a header with today's date, a quote and a live-course banner,
 * above a list of courses. onCreate binds views and inflates the header in initMyView. It then
 * runs initData, which creates the adapter, fills the date and sends two independent signed POST
 * requests. getWisdom fills the quote texts, while getStudyTask fills the banner through
 * initLiveData and replaces the course list; either reply can arrive first. Tapping the header's
 * share area forwards whatever texts the header shows at that moment to a share screen.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TasksAdapter;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUpperChange;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.Lunar;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的任务
 */
public class UserTaskActivity extends BaseActivity {

    @Bind(R.id.tasksList_recycler)
    XRecyclerView tasksListRecycler;
    /**
     * Header views; they live in the inflated item_tasks_top layout, not the activity layout, so
     * initMyView looks them up by hand instead of ButterKnife.
     */
    TextView weekTv, dateTv, famousTv, cfromTv, editorTv, taskLiveStateTv, taskLiveNameTv, taskLiveTimeTv;
    private RelativeLayout live_rel;
    private View tasksTopView;
    private List<Course> courseList;
    private TasksAdapter tasksAdapter;
    private int page = 1;
    private boolean noMore = true;
    /**
     * Formats today's date as year-month-day before it is passed to DateUpperChange.getUpperDate.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_task);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("学习任务");
        setStatusBarColor(R.color.login_bar_color);
        tasksListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tasksListRecycler.setHasFixedSize(true);
        tasksListRecycler.setRefreshProgressStyle(22);//样式
        tasksListRecycler.setLoadingMoreProgressStyle(7);
        tasksListRecycler.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh and load-more are both off; each task reply replaces the whole list.
        tasksListRecycler.setPullRefreshEnabled(false);
        tasksListRecycler.setLoadingMoreEnabled(false);
        /**
         * 添加头布局
         */
        tasksTopView = LayoutInflater.from(this).inflate(R.layout.item_tasks_top, null);
        // Clicks on the share area reach this activity's onClick, which reads the header texts.
        tasksTopView.findViewById(R.id.share_lin).setOnClickListener(this);
        weekTv = tasksTopView.findViewById(R.id.week_tv);
        dateTv = tasksTopView.findViewById(R.id.date_tv);
        famousTv = tasksTopView.findViewById(R.id.famous_tv);
        cfromTv = tasksTopView.findViewById(R.id.cfrom_tv);
        editorTv = tasksTopView.findViewById(R.id.editor_tv);
        live_rel = tasksTopView.findViewById(R.id.tasks_live_rel);
        taskLiveStateTv = tasksTopView.findViewById(R.id.task_live_state_tv);
        taskLiveNameTv = tasksTopView.findViewById(R.id.task_live_name_tv);
        taskLiveTimeTv = tasksTopView.findViewById(R.id.task_live_time_tv);
        // Added before initData runs, so the header exists when the adapter is set and its texts
        // are filled.
        tasksListRecycler.addHeaderView(tasksTopView);
    }

    private void initData() {
        courseList = new ArrayList<>();
        // The adapter shares courseList, which getStudyTask clears and refills on each successful
        // reply.
        tasksAdapter = new TasksAdapter(this, courseList);
        tasksListRecycler.setAdapter(tasksAdapter);
        //设置星期
        weekTv.setText(DateUtil.getWeek());
        //设置日期
        Calendar calendar = Calendar.getInstance();
        Lunar lunar = new Lunar(calendar);
        lunar.animalsYear();
        lunar.cyclical();
        lunar.toString();
        // Passes today's formatted date to DateUpperChange.getUpperDate and drops the first five
        // characters of the result; the result is computed twice.
        dateTv.setText(DateUpperChange.getUpperDate(sdf1.format(calendar.getTime())).substring(5, DateUpperChange.getUpperDate(sdf1.format(calendar.getTime())).length()));
        //请求名人名言API
        getWisdom();
        //学生任务列表
        getStudyTask();

    }

    /**
     * 学习任务列表
     */
    private void getStudyTask() {
        // A TreeMap keeps keys sorted, so the parameters are serialized in a fixed order for
        // signing.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        // The timestamp is used only inside the signature; it is not put in the request body.
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // The signature covers the parameters before "signature" is added, plus the URL part
            // after "pelritec/api/". The URL must contain that marker, or [1] throws. If signing
            // throws, the request is still sent unsigned.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.TASKS_HISTORY_LIVE.split("pelritec/api/")[1], timestamp, "YOUR_SIG_APP_KEY", "YOUR_SIG_SECRET");
            map.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is the JSON of the map, including signature when signing succeeded.
        String upKey = JsonUtil.objectToJson(map);

        // With REQUEST_FAILED_READ_CACHE the network is tried first, and the body cached under
        // tasks_course_list is delivered only if that request fails.
        PostRequest request = OkGo.post(Api.TASKS_HISTORY_LIVE)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this)).upJson(upKey)//
                .cacheKey("tasks_course_list")//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                tasksListRecycler.refreshComplete();
                Map<?, ?> msgMap = JsonUtil.jsonToMap(s);
                // Expects a boolean success field and, on success, a data object holding
                // liveCourse and studyCourse; on failure the server's message is shown as a toast.
                if ((Boolean) (msgMap.get("success"))) {
                    Map<?, ?> dataMap = (Map<?, ?>) msgMap.get("data");
                    // liveCourse is round-tripped through JSON into a Live; initLiveData hides the
                    // banner if that gives null.
                    Live live = JsonUtil.jsonToBean(JsonUtil.objectToJson(dataMap.get("liveCourse")), Live.class);
                    initLiveData(live);
                    List<Course> curriculumList = JsonUtil.stringToArray(JsonUtil.objectToJson(dataMap.get("studyCourse")), Course[].class);
                    Log.e("TAG", page + "   course list onSuccess: " + curriculumList.size());

                    // Clearing before adding makes each reply replace the list, so repeated
                    // requests do not pile up duplicates.
                    courseList.clear();
                    courseList.addAll(curriculumList);
                    tasksAdapter.refreshData(courseList);

                    tasksListRecycler.loadMoreComplete();

                } else {
                    ToastUtils.show(UserTaskActivity.this, msgMap.get("message").toString());

                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Map<?, ?> msgMap = JsonUtil.jsonToMap(s);
                if ((Boolean) (msgMap.get("success"))) {
                    Map<?, ?> dataMap = (Map<?, ?>) msgMap.get("data");
                    Live live = JsonUtil.jsonToBean(JsonUtil.objectToJson(dataMap.get("liveCourse")), Live.class);
                    JsonUtil.stringToArray(JsonUtil.objectToJson(dataMap.get("studyCourse")), Course[].class);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * 请求名人名言API
     */
    private void getWisdom() {
        HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Signs the map serialized to JSON and that string serialized again, against the URL
            // part after pelritec/api/.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(infoMap)), Api.WISDOM_URL.split("pelritec/api/")[1], timestamp, "YOUR_SIG_APP_KEY", "YOUR_SIG_SECRET");
            infoMap.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // studentId is added after signing, so it is sent but the signature covers only version.
        infoMap.put("studentId", CommonSettingProvider.getStudentId(this));
        String upKey = JsonUtil.objectToJson(infoMap);
        // Same network-first, cache-on-failure mode as the task request, under the famous_key
        // cache entry.
        PostRequest request = OkGo.post(Api.WISDOM_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("famous_key")//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(upKey);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> msgMap = JsonUtil.jsonToMap(s);
                if ((Boolean) (msgMap.get("success"))) {
                    Map<?, ?> dataMap = (Map<?, ?>) msgMap.get("data");

                    // content must be present; cfrom and editor are optional, and their views are
                    // hidden when absent.
                    String content = dataMap.get("content").toString();
                    String cfrom = "";
                    if (dataMap.get("cfrom") != null) {
                        cfrom = dataMap.get("cfrom").toString();
                        cfromTv.setVisibility(View.VISIBLE);
                    } else {
                        cfromTv.setVisibility(View.GONE);
                    }
                    String editor = "";
                    if (dataMap.get("editor") != null) {
                        editor = dataMap.get("editor").toString();
                        editorTv.setVisibility(View.VISIBLE);
                    } else {
                        editorTv.setVisibility(View.GONE);
                    }
                    // Leading full-width spaces indent the quote; the prefixes are set even on
                    // hidden views, so the share screen still receives them.
                    famousTv.setText("　　" + content);
                    cfromTv.setText("摘自  " + cfrom);
                    editorTv.setText("编辑  " + editor);
                } else {
                    ToastUtils.show(UserTaskActivity.this, msgMap.get("message").toString());
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Shows the live banner when a live course exists and hides it otherwise. Each non-null call
     * sets a new click listener capturing that live, so a tap opens the most recently received
     * course in ClassPlayActivity as a live session.
     */
    private void initLiveData(final Live live) {
        if (live != null) {
            live_rel.setVisibility(View.VISIBLE);
            taskLiveNameTv.setText(live.getName());
            taskLiveTimeTv.setText(live.getLiveTime());
            live_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserTaskActivity.this, ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("liveId", live.getId());
                    bundle.putBoolean("islive", true);
                    bundle.putInt("live_lx", live.getLx());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        } else {
            live_rel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only share_lin is handled; the header texts are read at tap time, so a tap before the
        // quote arrives sends whatever the views hold then.
        switch (v.getId()) {
            case R.id.share_lin:
                Intent intent = new Intent(UserTaskActivity.this, FamousShareActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", 1);
                bundle.putString("week_data", weekTv.getText().toString());
                bundle.putString("date_data", dateTv.getText().toString());
                bundle.putString("famous_data", famousTv.getText().toString());
                bundle.putString("cfrom_data", cfromTv.getText().toString());
                bundle.putString("editor_data", editorTv.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

}
