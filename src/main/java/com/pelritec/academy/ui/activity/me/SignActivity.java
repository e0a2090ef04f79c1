/*
 * Runs the student's sign-in screen: a calendar marking signed days, a sign button, counters and
 * two task lists. onCreate binds views, initMyView sets the calendar range and adapters, and
 * initData finds the current week and starts getSignCount and getSignHuoDong. Every server call
 * posts JSON with the token header through OkGo and updates shared state: signData holds counts
 * and the resign budget, signedMap holds the signed days fed to setSchemeDate, and flagList holds
 * the months already loaded. Tapping the button signs today through sign(null). Tapping an earlier
 * day of this week confirms the cost and then resigns through sign(calendar).
 */
package com.pelritec.academy.ui.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.SignHuodongAdapter;
import com.pelritec.academy.been.ShareResultBean;
import com.pelritec.academy.been.SignBean;
import com.pelritec.academy.been.SignCountBean;
import com.pelritec.academy.been.SignHuoBean;
import com.pelritec.academy.been.SignRecordBean;
import com.pelritec.academy.been.SignRuleBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.event.ToNewsListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.TransFullWebViewActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.StringUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own month-change and day-select listener for the calendar, and every request
 * is tagged with this activity.
 */
public class SignActivity extends BaseActivity implements CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    /**
     * Bound fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.calendarView)
    CalendarView mCalendarView;
    @Bind(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    @Bind(R.id.arrow_toggle)
    ImageView ivArrow;

    @Bind(R.id.tv_top_sign)
    TextView tvTop;

    @Bind(R.id.tv_year_month_sign)
    TextView tvDate;

    @Bind(R.id.tv_day_sign)
    TextView tvSignDay;

    @Bind(R.id.tv_get_sign)
    TextView tvSignGet;

    @Bind(R.id.tv_sign)
    TextView btnSign;

    @Bind(R.id.tv_count_sign)
    TextView tvSignCount;

    @Bind(R.id.rv_task_day)
    RecyclerView rvDayTask;

    @Bind(R.id.rv_task_activity)
    RecyclerView rv_task_activity;
    @Bind(R.id.frame1)
    FrameLayout frame1;
    @Bind(R.id.frame2)
    FrameLayout frame2;

    /**
     * Cached by getSignRule even when the reply failed; the rules button reuses it only when
     * success is set and data is present.
     */
    private SignRuleBean signRuleBean;
    /**
     * Keyed by Calendar.toString of a signed day, with a value that carries a scheme; the whole
     * map is passed to setSchemeDate after every change, so marks from all loaded months
     * accumulate.
     */
    private Map<String, com.haibin.calendarview.Calendar> signedMap = new HashMap<>();
    /**
     * Today's entry in the current week list; its toString is compared against a tapped day to
     * tell a plain sign from a resign.
     */
    private Calendar curDay;
    /**
     * First day of the week current at startup; it is the inclusive lower bound of the resign
     * window.
     */
    private Calendar firstWeedDay;
    /**
     * Stays null until getSignCount succeeds, and onCalendarSelect ignores taps until then.
     */
    private SignCountBean.Data signData;
    private SignHuodongAdapter dayTaskAdapter;
    private SignHuodongAdapter dayTaskAdapter1;
    /**
     * Holds strings of the form "year:Y,month:M" for months whose records loaded successfully; a
     * failed load adds nothing, so the next visit to that month retries.
     */
    private HashSet<String> flagList = new HashSet<>();
    private SignHuoBean bean;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Score notice from a rewarded share; message 1 on mHandler closes it three seconds after it
     * opens.
     */
    private Dialog subDialog;

    /**
     * Handles only what == 1, and checks isShowing so a dialog the user already closed is not
     * dismissed again.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if(subDialog != null && subDialog.isShowing()){
                        subDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bind so the ids resolve, and initMyView must come before
        // initData because initData reads the configured calendar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        // Fixed size and no nested scrolling let both lists scroll with the outer NestedScrollView
        // instead of scrolling on their own.
        rvDayTask.setHasFixedSize(true);
        rvDayTask.setNestedScrollingEnabled(false);
        rv_task_activity.setHasFixedSize(true);
        rv_task_activity.setNestedScrollingEnabled(false);
        Log.e("fsdfas", "initMyView: ===" + CommonSettingProvider.getStudentId(SignActivity.this));
        setTitle("我的签到");
        // Shows the cached rules when they are usable; otherwise it fetches them, and getSignRule
        // opens the dialog once they arrive.
        setRightText("规则", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signRuleBean != null && signRuleBean.success && signRuleBean.data != null) {
                    DialogUtils.createSignRuleDialog(SignActivity.this, "签到规则", signRuleBean.data);
                } else {
                    getSignRule();
                }
            }
        });
        // One progress dialog is shared by the requests below; each request shows it in onBefore
        // and dismisses it in onAfter.
        progressDialog = new ProgressDialog(this);
        setStatusBarColor(R.color.login_bar_color);
        mCalendarView.setOnMonthChangeListener(this);
        // Range starts on the 1st of last month and ends today; java.util months are 0-based,
        // hence the +1. Example: in March the start is 1 February, and in January add(MONTH, -1)
        // rolls the year back, so the start is 1 December.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.MONTH, -1);
        mCalendarView.setRange(calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH) + 1, 1,
                mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        mCalendarView.setOnCalendarSelectListener(this);
        // The arrow starts pointing down, and the expand button flips it together with the month
        // view.
        ivArrow.setImageResource(R.mipmap.arrow_down_white);
        tvDate.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        rvDayTask.setLayoutManager(new LinearLayoutManager(this));
        dayTaskAdapter = new SignHuodongAdapter();
        dayTaskAdapter.bindToRecyclerView(rvDayTask);
        rv_task_activity.setLayoutManager(new LinearLayoutManager(this));
        dayTaskAdapter1 = new SignHuodongAdapter();
        dayTaskAdapter1.bindToRecyclerView(rv_task_activity);

        // The button starts disabled and reads as signed until getSignCount reports canSignToday,
        // so nothing can be sent before the status is known; the counters likewise start at zero.
        btnSign.setEnabled(false);
        btnSign.setText("已签到");
        tvSignDay.setText(Html.fromHtml("您已累计签到" + StringUtils.getHtmlString("0天", "#FF0000")));
        tvSignCount.setText(Html.fromHtml("本周剩余补签次数" + StringUtils.getHtmlString("0次", "#FF0000")));

        // dayTaskAdapter sits in rvDayTask and receives the activities list, so its items are
        // ActivitiesBean; items with complete == total do nothing when tapped.
        dayTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignHuoBean.DataBean.ActivitiesBean item = (SignHuoBean.DataBean.ActivitiesBean) adapter.getData().get(position);
                if(item.complete != item.total){
                    goActivity(item.jump);
                }

            }
        });

        // dayTaskAdapter1 sits in rv_task_activity and receives the tasks list, so its items are
        // TasksBean, and the cast depends on that pairing.
        dayTaskAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignHuoBean.DataBean.TasksBean item = (SignHuoBean.DataBean.TasksBean) adapter.getData().get(position);
                if(item.complete != item.total){
                    goActivity(item.jump);
                }
            }
        });

    }

    /**
     * jump must not be null, because switching on a null String throws; keys not listed here do
     * nothing.
     */
    private void goActivity(String jump){
        switch (jump){
            case "sign":
                // fling(0) stops any fling still in progress, so the smooth scroll back to the top
                // is not overridden.
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            case "course":
                // Posts an event for other subscribers and closes this screen; "circle" below
                // follows the same pattern.
                EventBus.getDefault().post(new ToMainClassEvent());
                finish();
                break;
            case "circle":
                EventBus.getDefault().post(new ToNewsListEvent());
                finish();
                break;
            case "medal":
                startActivity(new Intent(SignActivity.this,MyMedalActivity.class));
                break;
            case "month":
                Intent intent = new Intent(SignActivity.this, MonthGameListActivity.class);
                intent.putExtra("purpose","month");
                startActivity(intent);
                break;
            case "invite":
                // The invite link is SHARE_INVITE with the student id appended, and it is passed
                // as both the URL and the title URL.
                showShare("邀请好友", "好友喊你来抢大礼包", DefaultValue.SHARE_INVITE+ CommonSettingProvider.getStudentId(SignActivity.this),null);
                break;

        }
    }

    private void initData() {
        // Index 0 is the first day of the current week; the loop stops at the entry flagged as
        // today.
        List<Calendar> list = mCalendarView.getCurrentWeekCalendars();
        firstWeedDay = list.get(0);
        for(Calendar cd : list){
            if(cd.isCurrentDay()){
                curDay = cd;
                break;
            }
        }
        LogUtil.d("curday:" + curDay.toString());

        // Both requests run at once, and their replies may arrive in either order.
        getSignCount();
        getSignHuoDong();
    }

    /**
     * The single empty Scheme is what makes CalendarView mark the day once the calendar is passed
     * through setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        tvDate.setText(year + "年" + month + "月");
        // The flag text must match the string added in getSignRecordByDate exactly, otherwise
        // every visit to a month refetches it.
        String flag = "year:" + year + ",month:" + month;
        if (!flagList.contains(flag)) {
            getSignRecordByDate(year, month);
        }
    }

    @OnClick({R.id.btn_expand_calendar,
            R.id.iv_add_month,
            R.id.iv_sub_month,
            R.id.tv_sign})
    public void doClick(View v) {
        // A visible month pager means the calendar is expanded, so the button collapses it and
        // points the arrow down; otherwise it expands and points the arrow up.
        switch (v.getId()) {
            case R.id.btn_expand_calendar:
                if (mCalendarView.getMonthViewPager().getVisibility() == View.VISIBLE) {
                    mCalendarLayout.shrink();
                    ivArrow.setImageResource(R.mipmap.arrow_down_white);
                } else {
                    mCalendarLayout.expand();
                    ivArrow.setImageResource(R.mipmap.arrow_up_white);
                }
                break;
            case R.id.iv_add_month:
                // The calendar is expanded first so that the month pager is shown, then it moves
                // one page; ViewPager clamps the index, so steps past the set range stay on the
                // edge month.
                mCalendarLayout.expand();
                mCalendarView.getMonthViewPager().setCurrentItem(
                        mCalendarView.getMonthViewPager().getCurrentItem() + 1);
                break;
            case R.id.iv_sub_month:
                mCalendarLayout.expand();
                mCalendarView.getMonthViewPager().setCurrentItem(
                        mCalendarView.getMonthViewPager().getCurrentItem() - 1);
                break;
            case R.id.tv_sign:
                // A null calendar makes sign post to SAVE_SIGN_NEW for today.
                sign(null);
                break;

        }
    }


    @Override
    public void onCalendarSelect(final Calendar calendar, boolean isClick) {
        // Only user taps count; selections made by code are ignored.
        if (isClick) {
            LogUtil.d("onCalendarSelect:" + calendar.toString());
            if (signData == null) {
                return;
            }
            // Today cannot be resigned by tapping; it is signed with the button.
            if (calendar.toString().equals(curDay.toString())) {
                return;
            }
            // Checks run in order: remaining resign count, then the week window, then whether the
            // day is already signed, and only then the cost confirmation.
            if (signData.resignTimes < 1) {
                ToastUtils.show(this, "本周补签次数已用完");
                return;
            }
            if(!isCalendarInRange(calendar,firstWeedDay.getYear(),firstWeedDay.getMonth(),firstWeedDay.getDay(),
                    mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay())){
                ToastUtils.show(this, "只能补签本周日期");
                return;
            }
            if (!signedMap.containsKey(calendar.toString())) {
                if(signData != null){
                    DialogUtils.createSignCheckDialog(SignActivity.this,signData.resignCost,
                            signData.integral, new DialogUtils.OnComfirmListening() {
                                @Override
                                public void confirm() {
                                    sign(calendar);
                                }
                            });
                }

            }


        }
    }

    /**
     * All three dates go through one Calendar instance whose time of day comes from getInstance
     * and is never changed, so the comparison is by date only. The window is half-open. Example:
     * week starts on the 4th and today is the 7th, so the 4th to 6th pass and the 7th fails.
     */
    private boolean isCalendarInRange(Calendar calendar, int firstYear, int firstMonth,
                                   int firstDay, int lastYear, int lastMonth, int lastDay) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The calendar library counts months from 1 while java.util.Calendar counts from 0, hence
        // the - 1.
        c.set(firstYear, firstMonth - 1,  firstDay);
        long firstDayLong = c.getTimeInMillis();
        c.set(lastYear, lastMonth- 1, lastDay);
        long lastDayLong = c.getTimeInMillis();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        long targetDayLong = c.getTimeInMillis();
        return targetDayLong >= firstDayLong && targetDayLong < lastDayLong;
    }

    /**
     * A null calendar signs today at SAVE_SIGN_NEW. A non-null one resigns at RESIGN and sends
     * time as unpadded "Y-M-D", so the 5th of month 3 ends in "-3-5".
     */
    private void sign(final Calendar calendar) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        String apiUrl = Api.SAVE_SIGN_NEW;
        if(calendar != null){
            apiUrl = Api.RESIGN;
            map.put("time",calendar.getYear() + "-" + calendar.getMonth() + "-" +calendar.getDay());
        }
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));

        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(apiUrl).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("签到中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                SignBean signBean = JsonUtil.jsonToBean(s, SignBean.class);
                // A successful sign reloads both task lists.
                if (signBean.success) {
                    getSignHuoDong();
                    if(calendar == null) {
                        // Today's mark is a fresh scheme calendar built from curDay, because
                        // curDay itself carries no scheme.
                        signedMap.put(curDay.toString(), getSchemeCalendar(curDay.getYear(), curDay.getMonth(), curDay.getDay()));
                        btnSign.setText("已签到");
                        btnSign.setEnabled(false);
                        if(signData != null){
                            signData.canSignToday = false;
                        }

                    } else {
                        // A resign stores the tapped calendar and lowers the resign count locally,
                        // without refetching it.
                        signedMap.put(calendar.toString(), calendar);
                        signData.resignTimes --;
                        tvSignCount.setText(Html.fromHtml("本周剩余补签次数" + StringUtils.getHtmlString(signData.resignTimes + "次", "#FF0000")));
                    }
                    mCalendarView.setSchemeDate(signedMap);
                    // Adds the reward and subtracts the cost for a resign. Example: with a reward
                    // of 10 and a cost of 5, a resign adds 5 and a plain sign adds 10.
                    signData.integral += signBean.data.integral - (calendar != null ? signData.resignCost : 0);
                    // Here the label shows totalTimes from the sign reply, while getSignCount
                    // fills the same label with monthTotalTime.
                    tvSignDay.setText(Html.fromHtml("您已累计签到" + StringUtils.getHtmlString(signBean.data.totalTimes + "天", "#FF0000")));

                    // turntableId 0 shows the reward dialog, whose confirm opens a share; a
                    // positive id opens the turntable page with that id; other values show
                    // nothing.
                    if(signBean.data != null && signBean.data.turntableId == 0) {
                        DialogUtils.createSignSuccess1(SignActivity.this, signBean.data.integral + "", signBean.data.couponInfo, new DialogUtils.OnComfirmListening() {
                            @Override
                            public void confirm() {
                                showShare("连续签到领奖励", "快来签到领取奖励吧！", DefaultValue.SHARE_SIGN + CommonSettingProvider.getStudentId(SignActivity.this),null);
                            }
                        });
                    } else if(signBean.data != null && signBean.data.turntableId > 0){
                        //大转盘
                        TransFullWebViewActivity.startAct(SignActivity.this,DefaultValue.URL_DAZHUANPAN,signBean.data.turntableId + "");
                    }

                } else {
                    ToastUtils.show(SignActivity.this, signBean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // onAfter runs after both success and error, so the progress dialog closes either
                // way.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Asks for one month's records by sending the first of that month as "Y-M-1".
     */
    private void getSignRecordByDate(final int year, final int month) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("month", year + "-" + month + "-1");
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));
        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(Api.SIGN_RECORD_MONTH).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);

        request.execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                SignRecordBean signRecordBean = JsonUtil.jsonToBean(s, SignRecordBean.class);
                if (signRecordBean.success && signRecordBean.data != null) {
                    for (SignRecordBean.Record record : signRecordBean.data) {
                        // Date(long) takes epoch milliseconds, so signTime is read as milliseconds
                        // and split into year, month and day in the device time zone, giving keys
                        // that match the calendar's toString.
                        Date date = new Date(record.signTime);
                        java.util.Calendar signCalendar = java.util.Calendar.getInstance();
                        signCalendar.setTime(date);
                        Calendar calendar = getSchemeCalendar(signCalendar.get(java.util.Calendar.YEAR), signCalendar.get(java.util.Calendar.MONTH) + 1, signCalendar.get(java.util.Calendar.DAY_OF_MONTH));
                        signedMap.put(calendar.toString(), calendar);
                    }
                    // The whole map, earlier months included, is pushed again so existing marks
                    // stay.
                    mCalendarView.setSchemeDate(signedMap);
                    // Added only after a successful reply, so onMonthChange will not fetch this
                    // month again.
                    flagList.add("year:" + year + ",month:" + month);
                } else {
                    ToastUtils.show(SignActivity.this, signRecordBean.message);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Loads today's status: the button is enabled only when canSignToday is set, and signData,
     * which every resign check depends on, is stored here.
     */
    private void getSignCount() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));
        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(Api.SIGN_COUNT).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                SignCountBean signCountBean = JsonUtil.jsonToBean(s, SignCountBean.class);
                if (signCountBean.success && signCountBean.data != null) {
                    if (signCountBean.data.canSignToday) {
                        btnSign.setText("去签到");
                    } else {
                        btnSign.setText("已签到");
                    }
                    btnSign.setEnabled(signCountBean.data.canSignToday);
                    signData = signCountBean.data;
                    // On load the cumulative label shows monthTotalTime.
                    tvSignDay.setText(Html.fromHtml("您已累计签到" + StringUtils.getHtmlString(signCountBean.data.monthTotalTime + "天", "#FF0000")));
                    tvSignCount.setText(Html.fromHtml("本周剩余补签次数" + StringUtils.getHtmlString(signCountBean.data.resignTimes + "次", "#FF0000")));
                } else {
                    ToastUtils.show(SignActivity.this, signCountBean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 分享成功接口
     */
    private void share() {

        // No progress dialog is shown; only a positive integral in the reply opens a notice.
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));
        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(Api.SIGN_SHARE).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);
        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ShareResultBean signCountBean = JsonUtil.jsonToBean(s, ShareResultBean.class);
                if (signCountBean.success && signCountBean.data != null && signCountBean.data.integral > 0) {

                    // The returned dialog is kept in subDialog so the delayed message can close
                    // it.
                    subDialog = DialogUtils.showScoreNoticeDialog(SignActivity.this,"分享成功，获得"+signCountBean.data.integral+"积分");
                    //三秒后收起对话框
                    mHandler.sendEmptyMessageDelayed(1,3000);

                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }


    /**
     * Fetches the rules and shows them on success; the reply is cached in signRuleBean either way.
     */
    private void getSignRule() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));
        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(Api.RULE_SIGN).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);
        request.execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                signRuleBean = JsonUtil.jsonToBean(s, SignRuleBean.class);
                if (signRuleBean.success && signRuleBean.data != null) {
                    DialogUtils.createSignRuleDialog(SignActivity.this, "签到规则", signRuleBean.data);
                } else {
                    ToastUtils.show(SignActivity.this, signRuleBean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Writes the app logo to share.png in the external cache, points the share at that file, and
     * reports to the server through share() once a platform completes.
     */
    private void showShare(String title, String text, String url, String imagePath) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(true);
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(text);
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        getLocalFile();
        // getCanonicalPath can throw IOException; in that case the image path stays unset and the
        // share goes ahead without an image.
        try {
            oks.setImagePath(new File(getExternalCacheDir(), "share.png").getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(title);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);

        // Only a completed share is reported; error and cancel do nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                share();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // 启动分享
        oks.show(this);
    }

    private void getLocalFile() {
        // Decodes the logo and writes it as JPEG at quality 100 to share.png, replacing the file
        // on every call.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.logo_app);
        File dir = getExternalCacheDir();
        if(!dir.exists()){
            dir.mkdir();
        }

        File file=new File(dir , "share.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally {
            // out is null only when the FileOutputStream constructor threw; otherwise the stream
            // is flushed and closed even after a failed compress.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Loads both lists. tasks go to dayTaskAdapter1 in frame1 and activities go to dayTaskAdapter
     * in frame2, and a null or empty list hides its frame.
     */
    private void getSignHuoDong(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("studentId",CommonSettingProvider.getStudentId(SignActivity.this));
        String params = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.<String>post(Api.SIGN_URL).tag(this).headers("token", CommonSettingProvider.getToken(SignActivity.this))
                .upJson(params);
        request.execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                bean = JsonUtil.jsonToBean(s, SignHuoBean.class);
                if (bean.success && bean.data != null) {
                    //每日任务
                    if(bean.data.tasks == null || bean.data.tasks.size() <= 0){
                        frame1.setVisibility(View.GONE);
                    } else {
                        // Copying into a new list hands setNewData a list of its own rather than
                        // the bean's list.
                        List list = new ArrayList<>();
                        list.addAll(bean.data.tasks);
                        dayTaskAdapter1.setNewData(list);
                        frame1.setVisibility(View.VISIBLE);
                    }
                    //活动
                    if(bean.data.activities == null || bean.data.activities.size() <= 0){
                        frame2.setVisibility(View.GONE);
                    } else {
                        List list = new ArrayList<>();
                        list.addAll(bean.data.activities);
                        dayTaskAdapter.setNewData(list);
                        frame2.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtils.show(SignActivity.this, bean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                progressDialog.dismiss();
            }
        });
    }




}
