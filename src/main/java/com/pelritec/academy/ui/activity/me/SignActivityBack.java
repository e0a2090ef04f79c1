/*
 * Shows a student's daily sign-in page: a sign button, four running totals and a seven-slot
 * calendar strip of circles with date labels. On create, the layout is bound, the title and bar
 * colour are set, button clicks are routed to onClick, a static explanation image is loaded, and
 * getSignCheck asks the server for the current state. That reply sets the button's look and
 * clickability, the totals, which circles are lit and which dates label them. Tapping the button
 * calls sign, which posts the sign-in and, on success, runs getSignCheck again so the whole page
 * redraws from the server's new state.
 */
package com.pelritec.academy.ui.activity.me;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.SignHistoryBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的签到
 */
public class SignActivityBack extends BaseActivity {

    /**
     * Log tag for the Log.e calls, which print the raw reply and the seven date labels picked for
     * each calendar case.
     */
    private static final String TAG = "SignActivityBack";
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call. The
     * day_N fields are the calendar slots, numbered 1 to 7 in the order setSignBitmap and the date
     * labels use.
     */
    @Bind(R.id.sign_day_tv)
    TextView signDayTv;
    @Bind(R.id.sign_btn)
    Button signBtn;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.rose_count_tv)
    TextView roseCountTv;
    @Bind(R.id.ship_count_tv)
    TextView shipCountTv;
    @Bind(R.id.day_1_img)
    ImageView day_1_img;
    @Bind(R.id.day_2_img)
    ImageView day_2_img;
    @Bind(R.id.day_3_img)
    ImageView day_3_img;
    @Bind(R.id.day_4_img)
    ImageView day_4_img;
    @Bind(R.id.day_5_img)
    ImageView day_5_img;
    @Bind(R.id.day_6_img)
    ImageView day_6_img;
    @Bind(R.id.day_7_img)
    ImageView day_7_img;
    @Bind(R.id.day_1_tv)
    TextView day_1_tv;
    @Bind(R.id.day_2_tv)
    TextView day_2_tv;
    @Bind(R.id.day_3_tv)
    TextView day_3_tv;
    @Bind(R.id.day_4_tv)
    TextView day_4_tv;
    @Bind(R.id.day_5_tv)
    TextView day_5_tv;
    @Bind(R.id.day_6_tv)
    TextView day_6_tv;
    @Bind(R.id.day_7_tv)
    TextView day_7_tv;
    @Bind(R.id.incentive_explain_img)
    ImageView incentiveExplainImg;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks each view up in the
        // layout just set. bind must in turn come before initData, which uses signBtn and
        // incentiveExplainImg.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sign);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        // The title means "my sign-in". The status bar takes the login bar colour resource.
        setTitle("我的签到");
        setStatusBarColor(R.color.login_bar_color);
    }

    private void initData() {
        // Clicks come back to this activity's onClick, which dispatches on the view id. The button
        // starts with whatever clickability the layout gives it until getSignCheck's reply sets
        // it.
        signBtn.setOnClickListener(this);
        // The explanation picture is a fixed drawable loaded through showImg rather than set
        // directly.
        showImg(this, R.drawable.img_qiandaoxiamian, incentiveExplainImg);
        // The first server query fills the button state, the totals and the calendar. Until its
        // reply arrives, those views show only what the layout defines.
        getSignCheck();
    }

    /**
     * 判断是否签到
     */
    private void getSignCheck() {
        //数据类型 json
        Map<String, Object> signHistory = new HashMap<String, Object>();
        // Request body: a fixed version, a signature entry and the stored student id, turned into
        // JSON by JsonUtil. sign() builds the same three entries for its request.
        signHistory.put("version", "v1");
        signHistory.put("signature", "");
        signHistory.put("studentId", CommonSettingProvider.getStudentId(this));
        String json1 = JsonUtil.objectToJson(signHistory);
        // POSTs the JSON to the check endpoint, tagged with this activity, with the stored token
        // sent as a "token" header.
        PostRequest request1 = OkGo.post(Api.CHECK_SIGN).tag(this)
                .headers("token", CommonSettingProvider.getToken(this)).upJson(json1);
        request1.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The same reply is parsed twice: into SignHistoryBean for the calendar strip, and
                // into a generic map for the button and the totals.
                SignHistoryBean signHistoryBean = new Gson().fromJson(s, SignHistoryBean.class);

                Log.e(TAG, "sign history onSuccess: " + s);

                Map<String, Object> result = JsonUtil.jsonToMap(s);
                // The cast unboxes, so "success" must be present and boolean. When it is false,
                // only the server's message is shown and nothing on the page changes.
                if ((boolean) result.get("success")) {
                    Map<String, Object> data = (Map<String, Object>) result.get("data");
                    boolean sign = (boolean) data.get("sign");
                    Map<String, Object> total = (Map<String, Object>) data.get("total");
                    // If the user has already signed today, the button is made unclickable and
                    // given the signed background. Otherwise it is clickable with the sign
                    // background. This is also how sign() gets the button back after a successful
                    // sign-in.
                    if (sign) {
                        signBtn.setClickable(false);
                        signBtn.setBackgroundResource(R.drawable.but_yiqiandao);
                    } else {
                        signBtn.setClickable(true);
                        signBtn.setBackgroundResource(R.drawable.button_qiandao);
                    }
                    // The totals are only rewritten when "total" is present. Without it, the four
                    // counters keep their previous text.
                    if (total != null) {
                        //total 中所有数字取整！！！
                        int integral = (int) ((double) total.get("integral"));
                        int contSignNum = (int) ((double) total.get("contSignNum"));
                        int roseNum = (int) ((double) total.get("roseNum"));
                        int shipNum = (int) ((double) total.get("shipNum"));
                        // Appending to "" turns each count into the text the label shows.
                        integralTv.setText(integral + "");
                        signDayTv.setText(contSignNum + "");
                        roseCountTv.setText(roseNum + "");
                        shipCountTv.setText(shipNum + "");
                    }
                    List<Map<String, Object>> signList = (List<Map<String, Object>>) data.get("signList");

                    //日历显示
                    if (signHistoryBean.data.sign == true) {
                        // A run of all seven entries lights every slot, and the labels run from
                        // six days ago to today.
                        if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign &&
                                signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign &&
                                signHistoryBean.data.signList.get(2).sign && signHistoryBean.data.signList.get(1).sign &&
                                signHistoryBean.data.signList.get(0).sign) {//全点亮 7
                            setSignBitmap(true, true, true, true, true, true, true);
                            day_1_tv.setText(setDateStr(-6));
                            day_2_tv.setText(setDateStr(-5));
                            day_3_tv.setText(setDateStr(-4));
                            day_4_tv.setText(setDateStr(-3));
                            day_5_tv.setText(setDateStr(-2));
                            day_6_tv.setText(setDateStr(-1));
                            day_7_tv.setText(setDateStr(0));
                            Log.e(TAG, "setSign:13 " + setDateStr(-6) + " " + setDateStr(-5) + " " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0));
                        } else if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign &&
                                signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign &&
                                signHistoryBean.data.signList.get(2).sign && signHistoryBean.data.signList.get(1).sign &&
                                !signHistoryBean.data.signList.get(0).sign) {//灭一个 6
                            // A run of six: today sits in slot 6, and slot 7 shows tomorrow,
                            // unlit.
                            setSignBitmap(true, true, true, true, true, true, false);
                            day_1_tv.setText(setDateStr(-5));
                            day_2_tv.setText(setDateStr(-4));
                            day_3_tv.setText(setDateStr(-3));
                            day_4_tv.setText(setDateStr(-2));
                            day_5_tv.setText(setDateStr(-1));
                            day_6_tv.setText(setDateStr(0));
                            day_7_tv.setText(setDateStr(1));
                            Log.e(TAG, "setSign:13 " + setDateStr(-5) + " " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1));
                        } else if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign && signHistoryBean.data.signList.get(2).sign && !signHistoryBean.data.signList.get(1).sign) {//灭二个 5
                            // A run of five: only entries 6 down to 2 are tested, because once
                            // entry 1 is unsigned the earlier entries no longer affect the strip.
                            // Today is in slot 5.
                            setSignBitmap(true, true, true, true, true, false, false);
                            day_1_tv.setText(setDateStr(-4));
                            day_2_tv.setText(setDateStr(-3));
                            day_3_tv.setText(setDateStr(-2));
                            day_4_tv.setText(setDateStr(-1));
                            day_5_tv.setText(setDateStr(0));
                            day_6_tv.setText(setDateStr(1));
                            day_7_tv.setText(setDateStr(2));
                            Log.e(TAG, "setSign:13 " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2));
                        } else if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign && !signHistoryBean.data.signList.get(2).sign) {//灭三个 4
                            // A run of four: labels start three days back, so today is in slot 4
                            // and slots 5–7 show the next three days.
                            setSignBitmap(true, true, true, true, false, false, false);
                            day_1_tv.setText(setDateStr(-3));
                            day_2_tv.setText(setDateStr(-2));
                            day_3_tv.setText(setDateStr(-1));
                            day_4_tv.setText(setDateStr(0));
                            day_5_tv.setText(setDateStr(1));
                            day_6_tv.setText(setDateStr(2));
                            day_7_tv.setText(setDateStr(3));
                            Log.e(TAG, "setSign:14 " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3));
                        } else if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && !signHistoryBean.data.signList.get(3).sign) {//灭四个 3
                            // A run of three: labels -2 to +4, with today in slot 3.
                            setSignBitmap(true, true, true, false, false, false, false);
                            day_1_tv.setText(setDateStr(-2));
                            day_2_tv.setText(setDateStr(-1));
                            day_3_tv.setText(setDateStr(0));
                            day_4_tv.setText(setDateStr(1));
                            day_5_tv.setText(setDateStr(2));
                            day_6_tv.setText(setDateStr(3));
                            day_7_tv.setText(setDateStr(4));
                            Log.e(TAG, "setSign:15 " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4));
                        } else if (signHistoryBean.data.signList.get(6).sign && signHistoryBean.data.signList.get(5).sign && !signHistoryBean.data.signList.get(4).sign) {//灭五个 2
                            // A run of two: yesterday and today are lit in slots 1 and 2.
                            setSignBitmap(true, true, false, false, false, false, false);
                            day_1_tv.setText(setDateStr(-1));
                            day_2_tv.setText(setDateStr(0));
                            day_3_tv.setText(setDateStr(1));
                            day_4_tv.setText(setDateStr(2));
                            day_5_tv.setText(setDateStr(3));
                            day_6_tv.setText(setDateStr(4));
                            day_7_tv.setText(setDateStr(5));
                            Log.e(TAG, "setSign:16 " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4) + " " + setDateStr(5));
                        } else if (signHistoryBean.data.signList.get(6).sign && !signHistoryBean.data.signList.get(5).sign) {//灭六个 1
                            // Only entry 6 is signed, so just slot 1 is lit, and it is labelled
                            // today.
                            setSignBitmap(true, false, false, false, false, false, false);
                            day_1_tv.setText(setDateStr(0));
                            day_2_tv.setText(setDateStr(1));
                            day_3_tv.setText(setDateStr(2));
                            day_4_tv.setText(setDateStr(3));
                            day_5_tv.setText(setDateStr(4));
                            day_6_tv.setText(setDateStr(5));
                            day_7_tv.setText(setDateStr(6));
                            Log.e(TAG, "setSign:17 " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4) + " " + setDateStr(5) + " " + setDateStr(6));
                        }
                    } else {//七分支
                        // When the user has not signed today, the run k is counted from index 5
                        // downward, and index 6 is never read. The first k slots are lit, and the
                        // labels start at -k days, so today falls in slot k+1, the first unlit
                        // one. Example: indexes 5 and 4 signed and 3 unsigned give k = 2, labels
                        // -2 to +4, today in unlit slot 3.
                        if (signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign &&
                                signHistoryBean.data.signList.get(3).sign && signHistoryBean.data.signList.get(2).sign &&
                                signHistoryBean.data.signList.get(1).sign && signHistoryBean.data.signList.get(0).sign) {//灭一个 6
                            // A run of six (entries 5 to 0): labels from six days ago to today, so
                            // today is the unlit slot 7.
                            setSignBitmap(true, true, true, true, true, true, false);
                            day_1_tv.setText(setDateStr(-6));
                            day_2_tv.setText(setDateStr(-5));
                            day_3_tv.setText(setDateStr(-4));
                            day_4_tv.setText(setDateStr(-3));
                            day_5_tv.setText(setDateStr(-2));
                            day_6_tv.setText(setDateStr(-1));
                            day_7_tv.setText(setDateStr(0));
                            Log.e(TAG, "setSign:21 " + setDateStr(-6) + " " + setDateStr(-5) + " " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0));
                        } else if (signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign &&
                                signHistoryBean.data.signList.get(3).sign && signHistoryBean.data.signList.get(2).sign &&
                                signHistoryBean.data.signList.get(1).sign && !signHistoryBean.data.signList.get(0).sign) {//灭二个 5
                            // A run of five: labels start five days back, and today is the unlit
                            // slot 6.
                            setSignBitmap(true, true, true, true, true, false, false);
                            day_1_tv.setText(setDateStr(-5));
                            day_2_tv.setText(setDateStr(-4));
                            day_3_tv.setText(setDateStr(-3));
                            day_4_tv.setText(setDateStr(-2));
                            day_5_tv.setText(setDateStr(-1));
                            day_6_tv.setText(setDateStr(0));
                            day_7_tv.setText(setDateStr(1));
                            Log.e(TAG, "setSign:22 " + setDateStr(-5) + " " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1));
                        } else if (signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign && signHistoryBean.data.signList.get(2).sign && !signHistoryBean.data.signList.get(1).sign) {//灭三个 4
                            // A run of four: today is the unlit slot 5.
                            setSignBitmap(true, true, true, true, false, false, false);
                            day_1_tv.setText(setDateStr(-4));
                            day_2_tv.setText(setDateStr(-3));
                            day_3_tv.setText(setDateStr(-2));
                            day_4_tv.setText(setDateStr(-1));
                            day_5_tv.setText(setDateStr(0));
                            day_6_tv.setText(setDateStr(1));
                            day_7_tv.setText(setDateStr(2));
                            Log.e(TAG, "setSign:23 " + setDateStr(-4) + " " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2));
                        } else if (signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && signHistoryBean.data.signList.get(3).sign && !signHistoryBean.data.signList.get(2).sign) {//灭四个 3
                            // A run of three: labels -3 to +3, with today in the unlit slot 4.
                            setSignBitmap(true, true, true, false, false, false, false);
                            day_1_tv.setText(setDateStr(-3));
                            day_2_tv.setText(setDateStr(-2));
                            day_3_tv.setText(setDateStr(-1));
                            day_4_tv.setText(setDateStr(0));
                            day_5_tv.setText(setDateStr(1));
                            day_6_tv.setText(setDateStr(2));
                            day_7_tv.setText(setDateStr(3));
                            Log.e(TAG, "setSign:24 " + setDateStr(-3) + " " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3));
                        } else if (signHistoryBean.data.signList.get(5).sign && signHistoryBean.data.signList.get(4).sign && !signHistoryBean.data.signList.get(3).sign) {//灭五个 2
                            // A run of two: slots 1 and 2 are lit, and today is the unlit slot 3.
                            setSignBitmap(true, true, false, false, false, false, false);
                            day_1_tv.setText(setDateStr(-2));
                            day_2_tv.setText(setDateStr(-1));
                            day_3_tv.setText(setDateStr(0));
                            day_4_tv.setText(setDateStr(1));
                            day_5_tv.setText(setDateStr(2));
                            day_6_tv.setText(setDateStr(3));
                            day_7_tv.setText(setDateStr(4));
                            Log.e(TAG, "setSign:25 " + setDateStr(-2) + " " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4));
                        } else if (signHistoryBean.data.signList.get(5).sign && !signHistoryBean.data.signList.get(4).sign) {//灭六个 1
                            // A run of one: only slot 1 (yesterday) is lit, and today is slot 2.
                            setSignBitmap(true, false, false, false, false, false, false);
                            day_1_tv.setText(setDateStr(-1));
                            day_2_tv.setText(setDateStr(0));
                            day_3_tv.setText(setDateStr(1));
                            day_4_tv.setText(setDateStr(2));
                            day_5_tv.setText(setDateStr(3));
                            day_6_tv.setText(setDateStr(4));
                            day_7_tv.setText(setDateStr(5));
                            Log.e(TAG, "setSign:26 " + setDateStr(-1) + " " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4) + " " + setDateStr(5));
                        } else if (!signHistoryBean.data.signList.get(5).sign) {//灭七个
                            // Every case in this branch is covered. If entry 5 is signed, one of
                            // the earlier tests has already matched, so this last test always
                            // catches the rest. Nothing is lit, and the labels run from today
                            // forward six days.
                            setSignBitmap(false, false, false, false, false, false, false);
                            day_1_tv.setText(setDateStr(0));
                            day_2_tv.setText(setDateStr(1));
                            day_3_tv.setText(setDateStr(2));
                            day_4_tv.setText(setDateStr(3));
                            day_5_tv.setText(setDateStr(4));
                            day_6_tv.setText(setDateStr(5));
                            day_7_tv.setText(setDateStr(6));
                            Log.e(TAG, "setSign:27 " + setDateStr(0) + " " + setDateStr(1) + " " + setDateStr(2) + " " + setDateStr(3) + " " + setDateStr(4) + " " + setDateStr(5) + " " + setDateStr(6));
                        }
                    }

                } else {
                    // Shows the server's message as text. The reply must carry a "message" key
                    // when success is false.
                    ToastUtils.show(SignActivityBack.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure only shows the "network error, try again later" toast. The
                // button and calendar stay as they were.
                ToastUtils.show(SignActivityBack.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Returns the date i days from now as "MM-dd", using the default time zone and locale.
     * Calendar.add rolls across month and year ends, so an offset of -1 on the first of a month
     * gives the last day of the previous month.
     */
    private String setDateStr(int i) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,i);
        return sdf.format(cal.getTime());
    }

    /**
     * Takes one flag per slot, from slot 1 to slot 7. True shows the filled circle drawable, false
     * the plain one. Every slot is set on each call, so no circle keeps a state from an earlier
     * reply.
     */
    private void setSignBitmap(boolean s, boolean s2, boolean s3, boolean s4, boolean s5, boolean s6, boolean s7) {

        if (s == true) {
            day_1_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_1_img.setImageResource(R.drawable.img_qiandaoyuan);
        }

        if (s2 == true) {
            day_2_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_2_img.setImageResource(R.drawable.img_qiandaoyuan);
        }
        if (s3 == true) {
            day_3_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_3_img.setImageResource(R.drawable.img_qiandaoyuan);
        }
        if (s4 == true) {
            day_4_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_4_img.setImageResource(R.drawable.img_qiandaoyuan);
        }
        if (s5 == true) {
            day_5_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_5_img.setImageResource(R.drawable.img_qiandaoyuan);
        }
        if (s6 == true) {
            day_6_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_6_img.setImageResource(R.drawable.img_qiandaoyuan);
        }
        if (s7 == true) {
            day_7_img.setImageResource(R.drawable.img_qiandaoyuan_s);
        } else {
            day_7_img.setImageResource(R.drawable.img_qiandaoyuan);
        }


    }

    /**
     * Strips dashes, reads the rest as an int, adds i, and puts a dash back after the first digit.
     * "4-56" with i = 1 gives 456 + 1 = 457, then "4-57". Leading zeros are lost in the int, and
     * any non-digit besides the dash throws NumberFormatException.
     */
    private StringBuffer subString1(String str, int i) {

        str = str.replace("-", "");

        Integer integer = Integer.valueOf(str) + i;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(integer);
        stringBuffer.insert(1, "-");
        return stringBuffer;
    }

    /**
     * Same reshaping without the offset: "4-56" stays "4-56", while "04-56" becomes 456 and then
     * "4-56", because the leading zero is lost.
     */
    private StringBuffer subString2(String str) {

        str = str.replace("-", "");
        Integer integer = Integer.valueOf(str);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(integer);
        stringBuffer.insert(1, "-");

        return stringBuffer;
    }

    /**
     * 签到
     */
    private void sign() {

        //数据类型 json
        //参数封装json
        Map<String, Object> signSave = new HashMap<String, Object>();
        // Same three body entries as the check request. Only the endpoint differs.
        signSave.put("version", "v1");
        signSave.put("signature", "");
        signSave.put("studentId", CommonSettingProvider.getStudentId(this));


        String json1 = JsonUtil.objectToJson(signSave);
        // The button is disabled before posting, so repeated taps cannot send more sign-ins while
        // this one is pending. Each failure path below turns it back on.
        signBtn.setClickable(false);
        // POSTs to the save endpoint with the same token header and activity tag as getSignCheck.
        PostRequest request1 = OkGo.post(Api.SAVE_SIGN).tag(this)
                .headers("token", CommonSettingProvider.getToken(this)).upJson(json1);
        request1.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> result = JsonUtil.jsonToMap(s);
                //提交失败判断
                if ((boolean) result.get("success")) {
                    // On success, the button is not re-enabled here. The follow-up getSignCheck
                    // sets it from the server's reply, which disables it once today counts as
                    // signed, and also refreshes the totals and calendar.
                    ToastUtils.show(SignActivityBack.this, "签到成功！");
                    getSignCheck();
                } else {
                    // A rejected sign-in makes the button tappable again and shows the server's
                    // message.
                    signBtn.setClickable(true);
                    ToastUtils.show(SignActivityBack.this, result.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure also re-enables the button, so the user can retry.
                signBtn.setClickable(true);
                ToastUtils.show(SignActivityBack.this, "签到失败，请稍后重试");
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first. Only sign_btn is acted on here, and any other id
        // falls through with no effect.
        super.onClick(v);
        switch (v.getId()) {
            //签到
            case R.id.sign_btn:
                sign();
                break;
        }
    }
    /**
     * Does nothing when ctx is null. The Glide load only runs on the main thread, so a call from
     * any other thread leaves the image empty. dontAnimate shows the drawable with no transition.
     */
    private void showImg(final Activity ctx, int resId, final ImageView img) {
        if (ctx == null) return;

        if (Util.isOnMainThread()) {
            Glide.with(ctx).load(resId).dontAnimate().into(img);
        }
    }
}
