/*
 * Shows one shared bargain on a course and lets the viewer cut its price. onCreate reads courseId,
 * courseType, uuid and token from the intent and calls bargainDetails, which posts a signed
 * request and fills the course image, name, price, amount cut, amount remaining and a progress bar
 * from the reply, keeping the reply in bean. A tap on tv_cut_price calls bargainRecords, which
 * posts a signed cut for bean's id and reloads the details on success. While the bargain has not
 * expired, a Handler runs runnable every second to refresh the countdown, until expiry or
 * onDestroy.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.BargainDetailsBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleClickUtils;
import com.pelritec.academy.utils.ImageLoadUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class KanjiaShareActivity extends BaseActivity {

    @Bind(R.id.tv_des)
    TextView tv_des;

    @Bind(R.id.tv_cut_price)
    TextView tv_cut_price;

    @Bind(R.id.li_login)
    LinearLayout li_login;

    @Bind(R.id.cl_guide)
    ConstraintLayout cl_guide;

    @Bind(R.id.tv_des_cut)
    TextView tv_des_cut;

    @Bind(R.id.tv_cut_time)
    TextView tv_cut_time;

    @Bind(R.id.course_thumb_img)
    ImageView course_thumb_img;

    @Bind(R.id.course_title_tv)
    TextView course_title_tv;

    @Bind(R.id.integral_tv)
    TextView integral_tv;

    @Bind(R.id.progress_cut)
    ProgressBar progress_cut;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.img_header)
    ImageView img_header;

    private int type = 1;
    /**
     * Set from bean.id on each successful details reply, and sent by bargainRecords as the bargain
     * to cut.
     */
    private int infoId;
    private String courseId;
    private String courseType;
    /**
     * uuid and token come from the intent. This token is used only as the header of the details
     * request.
     */
    private String uuid;
    private String token;
    /**
     * Stays null until the first successful details reply. bargainRecords returns early while it
     * is null.
     */
    private BargainDetailsBean bean;
    /**
     * The amount already cut, as text, set to "0.00" when the reply has none. getRealPrice reads
     * it, so it is set just before the remaining amount is built.
     */
    private String bargainMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanjia_share_detail);
        // bind must follow setContentView so the ids resolve in the inflated layout. The @Bind
        // fields are null before this line.
        ButterKnife.bind(this);
        setTitle("砍价享对折");
        tv_des.setText("\"我发现一个好课程，一起来砍价学习\"");
        // The four extras are read before initData because bargainDetails puts them in the request
        // body and header.
        courseId = getIntent().getStringExtra("courseId");
        courseType = getIntent().getStringExtra("courseType");
        uuid = getIntent().getStringExtra("uuid");
        token = getIntent().getStringExtra("token");
        initMyView();
        initData();
    }

    private void initMyView() {
        switch (type) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
            case 4:

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops the countdown from touching views after destruction. The
        // handler is then set to null, and bargainDetails checks for null before posting again.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    private void initData() {
        bargainDetails();
    }

    @OnClick({R.id.tv_cut_price})
    public void doClick(View v) {
        // A tap that comes too soon after the previous one is dropped before any request is made.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cut_price://砍价
                bargainRecords();
                break;
        }
    }

    private void bargainDetails() {
        // A TreeMap keeps the keys sorted by name, so iterating it gives the same order for the
        // same set of fields.
        Map<String, Object> param = new TreeMap<>();
        // The same timestamp goes into the body and into makeSig, so the signed value and the sent
        // value match.
        String timestamp =DateUtil.getcurrentTimeMillis();
        // Concatenating with "" makes the value a String whatever courseId holds.
        param.put("courseId", "" + courseId);
        param.put("courseType", courseType);
        param.put("uuid", uuid);
        param.put("timestamp", timestamp );
        Map<String, Object> validateMap = null;
        try {
            // validateMap is the same map object as param, so the signature put next is part of
            // the JSON sent. makeSig's arguments are evaluated before put, so the signature does
            // not cover itself.
            validateMap = param;
            // Only the part of the URL after "pelritec/api/" is signed. The URL must contain that
            // text, otherwise index 1 does not exist.
            param.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(validateMap)),
                    Api.BARGAIN_DETAILS_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            // If signing throws, the trace is printed and the body is still sent, just without a
            // signature entry.
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(validateMap);

        // tag(this) groups the request under this activity in OkGo, so requests can be cancelled
        // by that tag.
        OkGo.<String>post(Api.BARGAIN_DETAILS_URL)
                .tag(this)
                .headers("token", token)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        Boolean success = (Boolean) map.get("success");
                        if (success) {
                            // On success the data object is turned back into JSON and then into
                            // BargainDetailsBean, and the views below are filled from that bean.
                            bean = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), BargainDetailsBean.class);
                            ImageLoadUtil.loadImgFitCenter(KanjiaShareActivity.this, bean.courseImg, course_thumb_img);
                            ImageLoadUtil.loadCircleImgCenterCrop(KanjiaShareActivity.this, bean.icon, img_header);
                            infoId = bean.id;
                            tv_name.setText(bean.stuName);
                            course_title_tv.setText(bean.courseName);
                            integral_tv.setText("¥" + bean.courseMoney);
                            bargainMoney = bean.bargainMoney == null ? "0.00" : bean.bargainMoney;
                            // For example, a totalMoney of "99.00" and a bargainMoney of "30.5"
                            // give a remaining 68.50 from getRealPrice. The amount cut and the
                            // amount remaining are shown in red inside the fixed text.
                            String des_cut = "已砍：<font color=\"#ff0000\">" + bargainMoney + "</font>" + "元，" + "还差<font color=\"#ff0000\">" + getRealPrice(bean.totalMoney) + "</font>元";

                            tv_des_cut.setText(Html.fromHtml(des_cut));
                            // Max and progress are both truncated to int, so a total of 99.9 and a
                            // cut of 30.5 give a max of 99 and a progress of 30.
                            progress_cut.setMax((int) Float.parseFloat(bean.totalMoney));
                            progress_cut.setProgress(bean.bargainMoney == null ? 0 : (int) Float.parseFloat(bean.bargainMoney));
                            // When the amount cut equals the total, the countdown is left
                            // unchanged. Otherwise expiry is createtime plus activityLong, on the
                            // same millisecond scale as Date.getTime().
                            if (Double.parseDouble(bean.bargainMoney == null ? "0.00" : bean.bargainMoney) == Double.parseDouble(bean.totalMoney)) {

                            } else {
                                // Once expiry has passed, the countdown is hidden and no runnable
                                // is posted.
                                if (new Date().getTime() >= bean.createtime + bean.activityLong) {
                                    tv_cut_time.setVisibility(View.GONE);

                                } else {
                                    String timeStr = "还剩：<font color=\"#ff0000\">" + DateUtil.dateDiff(new Date().getTime(), bean.createtime + bean.activityLong) + "</font>过期，快来砍价吧~";
                                    tv_cut_time.setText(Html.fromHtml(timeStr));

                                    if (handler != null) {
                                        // Removing before posting means a reload, such as the one
                                        // after a cut, restarts the single one-second chain
                                        // instead of adding a second one.
                                        handler.removeCallbacks(runnable);
                                        handler.postDelayed(runnable, 1000);//每秒执行一次runnable.
                                    }
                                }

                            }
                        } else {
                            ToastUtils.show(KanjiaShareActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * Sends one cut for infoId, which is the id from the last details response. Before details
     * have loaded nothing is sent. The token here comes from stored settings, not from the intent.
     */
    private void bargainRecords() {
        if (bean == null) {
            return;
        }
        Map<String, Object> param = new TreeMap<>();
        String timestamp =DateUtil.getcurrentTimeMillis();
        param.put("uuid", uuid);
        param.put("timestamp", timestamp);
        param.put("infoId", "" + infoId);
        Map<String, Object> validateMap = null;
        try {
            validateMap = param;
            param.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(validateMap)),
                    Api.FRIENDS_BARGAIN_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(validateMap);
        OkGo.<String>post(Api.FRIENDS_BARGAIN_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        Boolean success = (Boolean) map.get("success");
                        // After a successful cut, the countdown is hidden, the button text
                        // changes, the guide is shown, and the details are reloaded so the amounts
                        // and progress include the new cut. bargainDetails never sets tv_cut_time
                        // visible again, so the countdown stays hidden even if its text keeps
                        // updating.
                        if (success) {
                            tv_cut_time.setVisibility(View.GONE);
                            tv_cut_price.setText("我也要享半价");
                            cl_guide.setVisibility(View.VISIBLE);
                            bargainDetails();
                        } else {
                            ToastUtils.show(KanjiaShareActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * Created along with the activity on the thread that constructs it, and it runs runnable on
     * that thread.
     */
    Handler handler = new Handler();

    /**
     * Re-posts itself every second until the bargain expires or onDestroy removes it. It reads
     * bean, so it is only posted after a details response has set bean.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Expiry is checked on every tick. Once it has passed, the countdown is hidden and the
            // chain ends because nothing is re-posted.
            if (new Date().getTime() >= bean.createtime + bean.activityLong) {
                tv_cut_time.setVisibility(View.GONE);
                return;
            }
            // The text is rebuilt on each tick from dateDiff between now and the expiry time.
            String timeStr = "还剩：<font color=\"#ff0000\">" + DateUtil.dateDiff(new Date().getTime(), bean.createtime + bean.activityLong) + "</font>过期，快来砍价吧~";
            tv_cut_time.setText(Html.fromHtml(timeStr));
            // Re-posting through the handler field keeps exactly one pending tick, which onDestroy
            // removes.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Subtracts bargainMoney from the total and formats the result with "#.00", which gives two
     * decimals and no leading zero below one. For example, 99.00 minus 98.50 gives ".50", and
     * 99.00 minus 30.5 gives "68.50".
     */
    private String getRealPrice(String totalMoney) {
        double price = Double.parseDouble(totalMoney) - Double.parseDouble(bargainMoney);
        DecimalFormat format = new DecimalFormat("#.00");
        String numberFormat = format.format(price);
        return numberFormat;
    }
}
