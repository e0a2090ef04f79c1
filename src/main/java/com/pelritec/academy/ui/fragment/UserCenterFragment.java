/*
 * Shows the user center screen: profile, study figures, sign-in state, unread markers, up to three
 * study tasks, a live-course panel and a strip of finished downloads, with links to many other
 * screens. onCreateView binds views, then initData fills locally stored profile values, adapters
 * and the download strip, and initMyview configures the lists. Each onResume either, with no
 * stored student id or token, requests token removal, posts ExitAPPEvent and opens login, or fires
 * five signed POST requests whose callbacks fill the views. EventBus download events rebuild the
 * strip, and bound clicks go through myOnclickListener, which opens a screen by view id.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.DownLoadFinishListAdapter;
import com.pelritec.academy.adapter.TasksAdapter;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.compresshelper.StringUtil;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.download.DownloadAllActivity;
import com.pelritec.academy.download.OkDownLoad;
import com.pelritec.academy.event.DownLoadFinishEvent;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.JSWebViewActivity;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.SettingActivity;
import com.pelritec.academy.ui.activity.cooperation.MyCertificate1Activity;
import com.pelritec.academy.ui.activity.cooperation.UserTaskActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.live.MyAppointLiveListActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.me.IdeaCommentActivity;
import com.pelritec.academy.ui.activity.me.IntegralPayActivity;
import com.pelritec.academy.ui.activity.me.MyAssignmentActivity;
import com.pelritec.academy.ui.activity.me.MyCollectCourseListActivity;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;
import com.pelritec.academy.ui.activity.me.MyIntegral1Activity;
import com.pelritec.academy.ui.activity.me.MyMedalActivity;
import com.pelritec.academy.ui.activity.me.MyMessageListActivity;
import com.pelritec.academy.ui.activity.me.MyMoneyPacketActivity;
import com.pelritec.academy.ui.activity.me.MyOrderListActivity;
import com.pelritec.academy.ui.activity.me.MySignUpActivity;
import com.pelritec.academy.ui.activity.me.SignActivity;
import com.pelritec.academy.ui.activity.me.UserEditAcitvity;
import com.pelritec.academy.ui.activity.monthgame.MyMonthGameActivity;
import com.pelritec.academy.ui.activity.topic.MyTopicListActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleClickUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views reach the fields below through the binder, so they are null before onCreateView binds and
 * again after onDestroyView unbinds; network callbacks can run in either gap.
 */
public class UserCenterFragment extends BaseFragment {
    @Bind(R.id.user_header_img)
    RoundedImageView userHeaderImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_id)
    TextView userId;
    @Bind(R.id.my_integral_tv)
    TextView myIntegralTv;
    @Bind(R.id.study_time_tv)
    TextView studyTimeTv;
    @Bind(R.id.study_continuous_tv)
    TextView studyContinuousTv;
    @Bind(R.id.sign_lin)
    LinearLayout signLin;
    @Bind(R.id.sign_tv)
    TextView signTv;
    @Bind(R.id.cache_video_recycl)
    RecyclerView cacheVideoRecycl;
    @Bind(R.id.no_cache_data_img)
    ImageView noCacheDataImg;
    @Bind(R.id.tasks_list_recycl)
    XRecyclerView tasksListRecycl;
    @Bind(R.id.my_signUp_rel)
    LinearLayout mySignUpRel;
    @Bind(R.id.task_rel)
    RelativeLayout taskRel;
    @Bind(R.id.task_live_state_tv)
    TextView taskLiveStateTv;
    @Bind(R.id.task_live_name_tv)
    TextView taskLiveNameTv;
    @Bind(R.id.task_live_time_tv)
    TextView taskLiveTimeTv;
    @Bind(R.id.tasks_live_rel)
    RelativeLayout tasksLiveRel;
    @Bind(R.id.vipImage)
    ImageView vipImage;
    @Bind(R.id.rv_award)
    ImageView awardImg;
    @Bind(R.id.userAppellation)
    TextView appellation;
    @Bind(R.id.noApproveTv)
    TextView noApproveTv;
    @Bind(R.id.officialText)
    TextView officialText;
    /**
     * Plain View fields need no cast; tvMoreMoney and moreMoneyLayout swap visibility in the
     * more_money click case.
     */
    @Bind(R.id.more_money)
    View tvMoreMoney;
    @Bind(R.id.layout_more_money)
    View moreMoneyLayout;
    /**
     * The three markers are shown or hidden by the replies of getNewMsg and getNewMomentsMsg.
     */
    @Bind(R.id.new_msg_view)
    View newMsgView;
    @Bind(R.id.new_reply_view)
    View newReplyView;
    @Bind(R.id.new_moments_view)
    View newMomentsView;
    /**
     * Enabled only when the download strip has at least one entry, which blocks the click to the
     * download screen when nothing is cached.
     */
    @Bind(R.id.cache_rel)
    RelativeLayout cacheRel;
    private TasksAdapter tasksAdapter;
    private DownLoadFinishListAdapter downLoadFinishListAdapter;
    /**
     * The same list instance is handed to TasksAdapter in initData; getStudyTask clears and
     * refills it in place, then calls refreshData.
     */
    private List<Course> courseList;
    /**
     * Static, so a value set here outlives this fragment instance and is read by each later
     * successful getUserInfo reply.
     */
    public static String initImg = "";//非空时优先于接口返回的头像显示
    private DownloadManager downloadManager;
    /**
     * Holds one finished download per course, rebuilt from scratch by showDownLoadList and shared
     * with the strip's adapter.
     */
    private List<DownloadInfo> downloadCourseList = new ArrayList<>();
    private int count = 0;
    /**
     * Set in initMyview to the most recently created instance. Cleared in onDestroy if it still
     * points to the instance being destroyed.
     */
    public static UserCenterFragment self;

    /**
     * ButterKnife.bind must run first because initData and initMyview both touch bound fields; the
     * returned view is the one the binder searched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        ButterKnife.bind(this, view);
        initData();
        initMyview();
        return view;
    }

    private void initMyview() {
        // Set directly rather than through the binder, so it bypasses both the debouncing listener
        // and the DoubleClickUtils check in myOnclickListener.
        userHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNext(UserEditAcitvity.class);
            }
        });
        self = this;
        cacheVideoRecycl.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip relayout of the list bounds.
        cacheVideoRecycl.setHasFixedSize(true);
        tasksListRecycl.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        tasksListRecycl.setHasFixedSize(true);
        // Refresh and load-more are off because the list only ever holds the at most three items
        // getStudyTask loads per resume.
        tasksListRecycl.setPullRefreshEnabled(false);
        tasksListRecycl.setLoadingMoreEnabled(false);
        // The award image starts hidden; nothing else in this class shows it.
        awardImg.setVisibility(View.GONE);
    }

    private void initData() {
        // EventBus throws if the same subscriber registers twice; onCreateView can run again on
        // this instance after onDestroyView, while unregister happens only in onDestroy, hence the
        // guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        downloadManager = OkDownLoad.getInstance().getManger();
        // Cached profile values from CommonSettingProvider fill the header immediately;
        // getUserInfo replaces them once its reply arrives.
        showImg(getActivity(), CommonSettingProvider.getStudentIcon(getActivity()), userHeaderImg, R.drawable.icon_header_default);
        userName.setText(CommonSettingProvider.getStudentName(getActivity()));
        userId.setText("学员ID " + CommonSettingProvider.getStudentId(getActivity()));
        courseList = new ArrayList<>();
        tasksAdapter = new TasksAdapter(getActivity(), courseList);
        tasksListRecycl.setAdapter(tasksAdapter);
        showDownLoadList();
    }

    /**
     * Rebuilds downloadCourseList from the download manager's finished tasks, keeping the first
     * lesson seen for each course id. For finished lessons with course ids 7, 7 and 9, the first 7
     * and the 9 are kept, giving two entries. A non-empty result shows the strip with a fresh
     * adapter and enables cacheRel; an empty result shows the placeholder image instead.
     */
    private void showDownLoadList() {
        // Cleared first so repeated download events do not append to the previous result.
        downloadCourseList.clear();
        try {
            List<DownloadInfo> downloadInfoList = downloadManager.getFinishedTask();
            if (downloadInfoList != null) {//去除同一课程的多个课时只传递一个课时过来，图片列表不重复显示同一门课程的图片，播放列表播放同一门课不同课时
                if (downloadInfoList.size() > 0) {
                    for (int i = 0; i < downloadInfoList.size(); i++) {
                        // The first finished task is added without comparison; later ones are
                        // checked against everything kept so far.
                        if (downloadCourseList.size() > 0) {
                            Lesson lesson = (Lesson) downloadInfoList.get(i).getData();
                            boolean same = false;
                            for (int s = 0; s < downloadCourseList.size(); s++) {
                                Lesson lesson2 = (Lesson) downloadCourseList.get(s).getData();
                                // The stored entry's data is checked for null before lesson2 is
                                // dereferenced; the inner loop has no break, so it scans every
                                // kept entry.
                                if (downloadCourseList.get(s).getData() != null && lesson2.getCourseId() == lesson.getCourseId()) {
                                    same = true;
                                }
                            }
                            if (!same) {
                                downloadCourseList.add(downloadInfoList.get(i));
                            }
                        } else {
                            downloadCourseList.add(downloadInfoList.get(i));
                        }
                    }
                }
            }

            if (downloadCourseList != null && downloadCourseList.size() > 0) {
                noCacheDataImg.setVisibility(View.GONE);
                cacheVideoRecycl.setVisibility(View.VISIBLE);
                // A new adapter is created on each rebuild rather than notifying the old one.
                downLoadFinishListAdapter = new DownLoadFinishListAdapter(getActivity(), downloadCourseList);
                cacheVideoRecycl.setAdapter(downLoadFinishListAdapter);
                cacheRel.setEnabled(true);
            } else {
                noCacheDataImg.setVisibility(View.VISIBLE);
                cacheVideoRecycl.setVisibility(View.GONE);
                cacheRel.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * MAIN delivery keeps the view changes in showDownLoadList on the UI thread whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//下载完成通知更新UI
    public void onDownLoadFinishEvent(DownLoadFinishEvent downLoadFinishEvent) {
        showDownLoadList();
    }

    @OnClick({R.id.my_signUp_rel, R.id.task_rel, R.id.cache_rel, R.id.input_class_rel, R.id.coupon_center_rel, R.id.my_collect_rel,R.id.more_money,
            R.id.my_money_rel, R.id.my_medal_rel, R.id.sign_lin, R.id.my_month_game_rel, R.id.my_live_rel, R.id.my_task_rel,
            R.id.my_order_rel, R.id.my_message_rel, R.id.my_setting_rel, R.id.my_idea_rel, R.id.my_moments_rel,
            R.id.my_certificate_rel,R.id.invite_friends,R.id.integral_pay_rel,R.id.my_integral_lin})
    public void myOnclickListener(View view) {
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.my_signUp_rel://我报名的直播
                loadNext(MySignUpActivity.class);
                break;
            case R.id.task_rel://我的任务
                loadNext(UserTaskActivity.class);
                break;
            case R.id.cache_rel://我的缓存
                loadNext(DownloadAllActivity.class);
                break;
            case R.id.my_collect_rel://我的收藏
                loadNext(MyCollectCourseListActivity.class);
                break;
            case R.id.my_live_rel://我的直播
                loadNext(MyAppointLiveListActivity.class);
                break;
            case R.id.my_money_rel://我的钱包
                loadNext(MyMoneyPacketActivity.class);
                break;
            case R.id.my_medal_rel://特殊勋章
                loadNext(MyMedalActivity.class);
                break;
            case R.id.my_task_rel://我的特训任务表
                loadNext(MyAssignmentActivity.class);
                break;
            case R.id.my_message_rel://我的消息
                loadNext(MyMessageListActivity.class);
                break;
            case R.id.my_order_rel://我的订单
                loadNext(MyOrderListActivity.class);
                break;
            case R.id.my_setting_rel://设置
                loadNext(SettingActivity.class);
                break;
            case R.id.sign_lin://签到
                loadNext(SignActivity.class);
                break;
            case R.id.my_month_game_rel://月赛详情
                loadNext(MyMonthGameActivity.class);
                break;
            case R.id.my_integral_lin:
                loadNext(MyIntegral1Activity.class);//我的积分
                break;
            case R.id.my_idea_rel:
                loadNext(IdeaCommentActivity.class);//我的笔记
                break;
            case R.id.my_moments_rel:
                loadNext(MyTopicListActivity.class);//我的帖子
                // Opening the moments list also sends getNewMomentsNotice; its reply changes no
                // view, so the new-moments marker stays until getNewMomentsMsg runs again.
                getNewMomentsNotice();
                break;
            case R.id.my_certificate_rel:
                loadNext(MyCertificate1Activity.class);//我的证书
                break;
            case R.id.coupon_center_rel://优惠券
                Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isResult", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.input_class_rel:
                // Unlike the other cases, this one starts the web screen from getActivity() and
                // passes type 1, a title and page content as extras.
                Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                bundle1.putString("title_name", "课程入驻");
                bundle1.putString("html_data", DefaultValue.INPUT_CLASS_PELRITEC);
                intent1.putExtras(bundle1);
                getActivity().startActivity(intent1);
                break;
            case R.id.invite_friends://邀请用户
                JSWebViewActivity.startAct(getActivity(),"邀请用户", DefaultValue.URL_INVITE);
                break;
            case R.id.more_money:
                // No screen opens here: the button hides itself and reveals moreMoneyLayout, and
                // no code in this class reverses the swap, so it lasts until the view is inflated
                // again.
                tvMoreMoney.setVisibility(View.GONE);
                moreMoneyLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.integral_pay_rel:
                loadNext(IntegralPayActivity.class);//积分商城
                break;
            default:
                break;
        }
    }

    /**
     * Updates only the header image; it leaves initImg untouched, so the next successful
     * getUserInfo shows the server icon again unless initImg is set.
     */
    public void showImg(String imgUrl) {//不调接口直接更新头像
        showImg(getActivity(), imgUrl, userHeaderImg, R.drawable.icon_header_default);
    }

    /**
     * Signing pattern shared by the requests below. The signature covers only the entries in the
     * TreeMap when makeSig runs (here just version), the URL part after "pelritec/api/", and the
     * timestamp. studentId is added afterwards, so it is outside the signature. The URL must
     * contain "pelritec/api/", or index [1] throws ArrayIndexOutOfBoundsException, which the
     * SigException catch does not cover. On SigException the request is still sent, without a
     * signature.
     */
    private void getUserInfo() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The timestamp is passed to makeSig but is not added to the request body here.
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("version", "v1");//版本号
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.STUDENT_INFO_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String user_info = JsonUtil.objectToJson(treeMap);
        // The reply is cached under user_info, and with REQUEST_FAILED_READ_CACHE that cached copy
        // is used when the network request fails.
        OkGo.<String>post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(user_info)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The binder nulls views in onDestroyView; a reply arriving after that
                        // returns here before any view is touched.
                        if (userName == null) {
                            return;
                        }
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // Casting map values to boolean unboxes them, so a missing success key
                        // throws NullPointerException.
                        if ((boolean) map.get("success")) {
                            // data holds the profile fields; a missing name throws when toString
                            // is called on it.
                            Map<?, ?> userMap = (Map<?, ?>) map.get("data");
                            String name = userMap.get("name").toString();
                            String img = "";
                            if (userMap.get("icon") != null) {
                                img = userMap.get("icon").toString();
                            }
                            // JSON numbers arrive as Double, so each is unboxed to double and
                            // narrowed: an integral of 1250.0 becomes 1250, and a fractional part
                            // is cut off, not rounded.
                            int integral = (int) (double) ((Double) userMap.get("integral"));
                            long id = (long) (double) ((Double) userMap.get("id"));
                            long studyTime = (long) (double) ((Double) userMap.get("studyTime"));
                            int studyDays = (int) (double) ((Double) userMap.get("contStudyTime"));
                            try {
                                // A missing or non-boolean isVip lands in the catch, leaving both
                                // the stored VIP flag and vipImage as they were.
                                boolean isVip = (boolean) userMap.get("isVip");
                                CommonSettingProvider.setStudentIsVIP(getActivity(), isVip);
                                if (isVip) {//是VIP
                                    vipImage.setVisibility(View.VISIBLE);
                                } else {//不是VIP
                                    vipImage.setVisibility(View.GONE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            userName.setText(name);
                            // The ID line takes studentid from this reply, not the student id
                            // stored locally.
                            String studentid = userMap.get("studentid").toString();
                            userId.setText("学员ID " + studentid);
                            try {
                                if (userMap.get("vipAppellation") == "" && userMap.get("vipAppellation") == null) {
                                    appellation.setVisibility(View.GONE);
                                    officialText.setVisibility(View.GONE);
                                    noApproveTv.setVisibility(View.VISIBLE);
                                } else if (userMap.get("vipAppellation") != null && !TextUtils.isEmpty(userMap.get("vipAppellation").toString())) {
                                    appellation.setVisibility(View.VISIBLE);
                                    appellation.setText(userMap.get("vipAppellation").toString());
                                    officialText.setVisibility(View.VISIBLE);
                                    noApproveTv.setVisibility(View.GONE);
                                } else {
                                    appellation.setVisibility(View.GONE);
                                    officialText.setVisibility(View.GONE);
                                    noApproveTv.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                noApproveTv.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            try {
                                // Absent medal fields are stored as empty strings, so a value
                                // saved from an earlier reply is overwritten rather than kept.
                                if (userMap.get("medalIcon") != null) {
                                    //勋章图标
                                    CommonSettingProvider.setMedalIcon(getActivity(), userMap.get("medalIcon").toString());
                                } else {
                                    CommonSettingProvider.setMedalIcon(getActivity(), "");
                                }
                                if (userMap.get("medalRemark") != null) {
                                    //勋章描述
                                    CommonSettingProvider.setMedalDesc(getActivity(), userMap.get("medalRemark").toString());
                                } else {
                                    CommonSettingProvider.setMedalDesc(getActivity(), "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A non-empty initImg wins over the server icon, so an avatar set
                            // locally stays on screen after this refresh.
                            if (StringUtil.isEmpty(initImg)) {
                                showImg(getActivity(), img, userHeaderImg, R.drawable.icon_header_default);
                            } else {
                                showImg(getActivity(), initImg, userHeaderImg, R.drawable.icon_header_default);
                            }
                            // Appending an empty string makes a String; setText with a bare int
                            // would look it up as a string resource id.
                            myIntegralTv.setText(integral + "");
                            studyContinuousTv.setText(studyDays + "天");//连续学习天数
                            studyTimeTv.setText(DateUtil.formatDuring(studyTime));
                            // Failures while storing the id or student code are swallowed without
                            // logging.
                            try {
                                CommonSettingProvider.setId(getActivity(), id);
                                if (userMap.get("studentid") != null) {
                                    CommonSettingProvider.setStudentCode(getActivity(), userMap.get("studentid").toString());
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // On a false success flag the server message is toasted and no view
                            // changes.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    // Network errors leave the header showing what initData loaded from local
                    // settings or what the previous reply set.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Reads the sign flag and sets signLin's background and signTv's text to match. Signing
     * follows the same pattern as getUserInfo. A missing sign key throws on unboxing before the
     * try, so only the view updates are guarded.
     */
    private void getSignCheck() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("version", "v1");//版本号
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.CHECK_SIGN.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String task_index_json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.CHECK_SIGN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(task_index_json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            boolean isSing = (boolean) dataMap.get("sign");
                            try {
                                if (isSing) {//已经签到
                                    signLin.setBackgroundResource(R.drawable.signed_bg);
                                    signTv.setText(R.string.signed_in);
                                } else {//未签到
                                    signLin.setBackgroundResource(R.drawable.sign_bg);
                                    signTv.setText(R.string.sign_in);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Reads two read-state flags into noticeHasRead and feedbackHasRead, then shows newMsgView
     * when the first is true and newReplyView when the second is true. The views are null-checked
     * because the reply can arrive after unbinding.
     */
    private void getNewMsg() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("version", "v1");//版本号
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.READ_NEW_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String task_index_json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.READ_NEW_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(task_index_json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            // The flags are stored on the fragment before the views update, so
                            // they hold the latest reply even if the views are gone.
                            noticeHasRead = (boolean) dataMap.get("noticeHasRead");
                            feedbackHasRead = (boolean) dataMap.get("feedbackHasRead");
                            try {
                                if (noticeHasRead) {//有新消息
                                    if (newMsgView != null) {
                                        newMsgView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (newMsgView != null) {
                                        newMsgView.setVisibility(View.GONE);
                                    }
                                }
                                if (feedbackHasRead) {//有我的回复
                                    if (newReplyView != null) {
                                        newReplyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (newReplyView != null) {
                                        newReplyView.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Fetches a count in data; a count above zero shows newMomentsView, and zero or less hides it.
     * Runs from onResume and whenever the fragment is shown again through onHiddenChanged.
     */
    private void getNewMomentsMsg() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("version", "v1");//版本号
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.NEW_MSG_MOMENTS_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String jsonParams = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.NEW_MSG_MOMENTS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            // data is a number here, not an object, and goes through the same
                            // Double narrowing as the profile fields.
                            int newCount = (int) (double) ((Double) map.get("data"));
                            try {
                                if (newCount > 0) {//有新帖子
                                    // newMomentsView is used without a null check; after
                                    // unbinding, the resulting NullPointerException is absorbed by
                                    // the surrounding catch.
                                    newMomentsView.setVisibility(View.VISIBLE);
                                } else {
                                    newMomentsView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Sent when the moments list is opened; the reply is parsed for its success flag and nothing
     * else follows from it.
     */
    private void getNewMomentsNotice() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("version", "v1");//版本号
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.NOTICE_MOMENTS_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String jsonParams = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.NOTICE_MOMENTS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsonParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {//已阅读
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Requests page 1 with size 3 and applies the reply: the live course to the panel and up to
     * three courses to the task list. Unlike the TreeMap requests, the parameters sit in a HashMap
     * and studentId is added before signing, so it is part of the signed payload; that payload is
     * the map's JSON passed through objectToJson a second time.
     */
    private void getStudyTask() {
        String customPageNumber = "1";
        String customPageSize = "3";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", customPageSize);
        paramsMap.put("pageNum", customPageNumber);
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        paramsMap.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(paramsMap)), Api.TASKS_HISTORY_LIVE.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_SALT_KEY");
            paramsMap.put("signature", singJson);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String tasks_json = JsonUtil.objectToJson(paramsMap);
        // Successful replies are cached under tasks_course_list and read back when the request
        // fails.
        OkGo.<String>post(Api.TASKS_HISTORY_LIVE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(tasks_json)
                .cacheKey("tasks_course_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            // initLiveData hides the panel when the parsed live course is null.
                            Live live = JsonUtil.jsonToBean(JsonUtil.objectToJson(dataMap.get("liveCourse")), Live.class);
                            initLiveData(live);
                            List<Course> course = JsonUtil.stringToArray(JsonUtil.objectToJson(dataMap.get("studyCourse")), Course[].class);
                            // Clearing the adapter's own list and refilling it keeps TasksAdapter
                            // and courseList pointing at the same data.
                            courseList.clear();
                            // The server may return more than the page size; only the first three
                            // are kept. Five courses become three, and two courses stay two.
                            if (course.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    courseList.add(course.get(i));
                                }
                            } else {
                                courseList.addAll(course);
                            }
                            tasksAdapter.refreshData(courseList);
                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            Live live = JsonUtil.jsonToBean(JsonUtil.objectToJson(dataMap.get("liveCourse")), Live.class);
                            List<Course> course = JsonUtil.stringToArray(JsonUtil.objectToJson(dataMap.get("studyCourse")), Course[].class);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Shows the live-course panel with name and time and makes it open ClassPlayActivity with the
     * live's id, islive true and its lx value; a null live hides the panel. taskLiveStateTv is
     * never set here. Any exception inside, such as an unbound name view, is printed and leaves
     * the panel as set so far.
     */
    private void initLiveData(Live live) {
        if (live != null) {
            try {
                if (tasksLiveRel != null) {
                    tasksLiveRel.setVisibility(View.VISIBLE);
                }
                taskLiveNameTv.setText(live.getName());
                taskLiveTimeTv.setText(live.getLiveTime());
                // The listener captures live, and each call replaces it, so a panel click uses the
                // live course from the most recent call.
                tasksLiveRel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ClassPlayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("liveId", live.getId());
                        bundle.putBoolean("islive", true);
                        bundle.putInt("live_lx", live.getLx());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (tasksLiveRel != null) {
                tasksLiveRel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Last flags received by getNewMsg; false until its first successful reply.
     */
    boolean noticeHasRead;
    boolean feedbackHasRead;

    /**
     * Hide and show transactions change visibility without calling onResume, so becoming visible
     * sends the tab broadcast and refreshes the moments marker here. The ordered broadcast carries
     * action go_to_tabhost_index with tabId 4 and no required permission.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Intent intent = new Intent();
            intent.setAction("go_to_tabhost_index");
            intent.putExtra("tabId", 4);
            getActivity().sendOrderedBroadcast(intent, null);
            // Only the moments marker refreshes on show; the other four requests wait for the next
            // onResume.
            getNewMomentsMsg();
        }
    }

    /**
     * Each resume rechecks the stored login. With both id and token present, the five requests
     * start together and their replies may arrive in any order; each updates only its own views,
     * so none depends on another.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG","onResume: ");
        // Either value empty counts as logged out: token removal is requested, ExitAPPEvent is
        // posted on the default bus and the login screen opens, with no profile requests sent.
        if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(getActivity())) || TextUtils.isEmpty(CommonSettingProvider.getToken(getActivity()))) {
            cleanData();
            EventBus.getDefault().post(new ExitAPPEvent());
            loadNext(LoginActivity.class);
        }else{
            getUserInfo();
            getSignCheck();//签到
            getNewMsg();//消息
            getNewMomentsMsg();
            getStudyTask();
        }
    }

    /**
     * Logout cleanup consists only of removeToken; the stored values it clears are reset
     * asynchronously, after this method returns.
     */
    private void cleanData() {
        removeToken();
    }
    /**
     * Asks the server to drop the token and clears the stored profile only on success. Unlike the
     * other requests it signs studentId, a timestamp entry and version v2, and catches every
     * Exception around signing, so a URL without the path marker leaves the request unsigned
     * instead of throwing. The token header is read before the settings are cleared.
     */
    private void removeToken(){
        TreeMap<String, String> treeMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("timestamp",timestamp+"");
        treeMap.put("version", "v2");
        try {
            String singJson = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.REMOVE_TOKEN.split("pelritec/api/")[1], timestamp , "YOUR_API_KEY", "YOUR_SALT_KEY");
            treeMap.put("signature", singJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.REMOVE_TOKEN)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The stored values are cleared whenever onSuccess runs, without reading
                        // the reply body; when onError runs nothing is cleared.
                        CommonSettingProvider.setStudentIcon(getActivity(), "");
                        CommonSettingProvider.setStudentId(getActivity(), "");
                        CommonSettingProvider.setStudentName(getActivity(), "");
                        CommonSettingProvider.setSaveDate(getActivity(), "");
                        CommonSettingProvider.setToken(getActivity(), "");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * Unregistering here rather than in onDestroyView lets the instance keep receiving download
     * events while its view is gone; showDownLoadList then touches null views and its catch
     * absorbs the error.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (self == this) {
            self = null;
        }
    }

    /**
     * Unbinding nulls every bound field, which is why several callbacks check views for null
     * before using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
