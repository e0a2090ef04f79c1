/*
 * Shows the details of one live session: state label, name, sign-up or participant count, view
 * count, price in points or cash, description and teachers. The Live object arrives through the
 * constructor and is kept in the arguments. onCreate reads it back, and onCreateView binds the
 * views, registers with EventBus and fills the views through initData. onJoinSuccess, called
 * through EventBus with a JoinResult, redraws the state label and count from the same live object.
 * publishComment posts a signed comment for this live's id and shows the server's message when the
 * reply reports failure. The EventBus registration lasts until onDestroy.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TeacherAbListAdapter;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.JoinResult;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.AbListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播详情页
 */
@SuppressLint("ValidFragment")
public class LiveDetailsFragment extends BaseFragment {
    @Bind(R.id.live_state_tv)
    TextView liveStateTv;
    @Bind(R.id.live_name_tv)
    TextView liveNameTv;
    @Bind(R.id.applyNum_tv)
    TextView applyNumTv;
    @Bind(R.id.pvNum_tv)
    TextView pvNumTv;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.live_des_tv)
    TextView liveDesTv;
    @Bind(R.id.tracher_ablistview)
    AbListView tracherAblistview;


    /**
     * live is set by the one-argument constructor, which also keeps it in the arguments; with the
     * no-argument one, which the system uses to re-create the fragment, it comes back from there.
     * Without it initData shows nothing.
     */
    Live live;
    Lesson lesson;

    public LiveDetailsFragment(){
    }
    public  LiveDetailsFragment (Live data) {
        live = data;
        Bundle arguments = new Bundle();
        // putSerializable needs Live to be Serializable. The object goes into the Bundle so that
        // onCreate can read it back.
        arguments.putSerializable("live", data);
        setArguments(arguments);
         }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads live back from the arguments, which is how a re-created fragment gets it.
            live = (Live) getArguments().getSerializable("live");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_details, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment while it stays registered, since
        // unregistering happens only in onDestroy. EventBus rejects a second registration of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData runs after binding because it writes to the bound views.
        initData();
        return view;
    }

    /*加入成功，修改在线推介数*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinSuccess(JoinResult result) {
        // Runs on the main thread because it writes views. It ignores result and redraws the state
        // label and count from live, as initData does, and does nothing while live is null. lx values other
        // than 1, 2 and 3 change nothing.
        if (live == null) {
            return;
        }
        LogUtil.d("========加入成功，count:" + live.getOrderNum());
        if (live.getLx() == 1) {//即将直播
            liveStateTv.setVisibility(View.VISIBLE);
            liveStateTv.setText("即将直播");
           applyNumTv.setText("报名人数 " + live.getOrderNum());
        } else if (live.getLx() == 2) {//直播
          liveStateTv.setVisibility(View.GONE);
           applyNumTv.setText("参与人数 " + live.getOrderNum());
        } else if (live.getLx() == 3) {//回放
            liveStateTv.setVisibility(View.VISIBLE);
            liveStateTv.setText("回放");
             applyNumTv.setText("报名人数 " + live.getOrderNum());
        }
    }

    /**
     * 显示直播详情
     */
    private void initData() {
        // With live null, every view keeps the text it has in the layout.
        if (live != null) {
            // lx picks the state. 1 shows the upcoming label and the sign-up count, 2 hides the
            // label and shows the participant count, and 3 shows the replay label and the sign-up
            // count. Any other value leaves both views as they were.
            if (live.getLx() == 1) {//即将直播
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("即将直播");
                applyNumTv.setText("报名人数 " + live.getOrderNum());
            } else if (live.getLx() == 2) {//直播
                liveStateTv.setVisibility(View.GONE);
                applyNumTv.setText("参与人数 " + live.getOrderNum());
            } else if (live.getLx() == 3) {//回放
                liveStateTv.setVisibility(View.VISIBLE);
                liveStateTv.setText("回放");
                applyNumTv.setText("报名人数 " + live.getOrderNum());
            }
            liveNameTv.setText(live.getName());
            pvNumTv.setText("浏览人数 " + live.getWatchNum());
            // Replays are priced from the Back fields and other states from the live fields. In
            // each case points win over cash, and cash wins over free.
            if (live.getLx() == 3) {//回放
                if (live.getIntegralBack() > 0) {//回放积分
                    integralTv.setText(live.getIntegralBack() + "积分");
                    integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                } else if (!TextUtils.isEmpty(live.getPriceBack()) && Double.parseDouble(live.getPriceBack()) > 0) {//回放现金
                    // toPlainString keeps the digits without an exponent, so "12.50" shows as ¥
                    // 12.50 and "1E+3" as ¥ 1000. Html.fromHtml draws the currency sign smaller.
                    integralTv.setText(Html.fromHtml("<small>¥ </small>" + new BigDecimal(live.getPriceBack()).toPlainString()));
                    integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                } else {//免费
                    integralTv.setText("免费");
                    integralTv.setTextColor(getResources().getColor(R.color.free_green_color));
                }
            } else {//直播中或者即将直播的，直播积分
                if (live.getIntegral() > 0) {
                    integralTv.setText(live.getIntegral() + "积分");
                    integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                } else if (!TextUtils.isEmpty(live.getPrice()) && Double.parseDouble(live.getPrice()) > 0) {//直播现金
                    integralTv.setText(Html.fromHtml("<small>¥ </small>" + new BigDecimal(live.getPrice()).toPlainString()));
                    integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                } else {//免费
                    integralTv.setText("免费");
                    integralTv.setTextColor(getResources().getColor(R.color.free_green_color));
                }
            }

            liveDesTv.setText(live.getDescription());
            //设置授课老师
            if (live.getTeacherList() != null && live.getTeacherList().size() > 0) {
                TeacherAbListAdapter adapter = new TeacherAbListAdapter(getActivity(), live.getTeacherList());
                tracherAblistview.setAdapter(adapter);
            }
        }
    }

    /**
     * 发布评论
     */
    private void publishComment(String content) {
        //发送聊天消息，
        Map<String, Object> map = new HashMap<>();
        // live must be non-null here, since its id goes into the request.
        map.put("liveId", live.getId());
        map.put("content", content);
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        // The timestamp goes only to makeSig and is not put into the body.
        String timestamp = DateUtil.getcurrentTimeMillis();

        try {
            String jsonMap = JsonUtil.objectToJson(JsonUtil.objectToJson(map));
            // split returns a single element when Api.JPUSH_SEND lacks the split text, and index 1
            // then throws ArrayIndexOutOfBoundsException.
            String signature = ApiSignCheck.makeSig(jsonMap, Api.JPUSH_SEND.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_API_SECRET");
            // The signature is added after signing, so it is not part of the signed text. If
            // makeSig throws SigException, the request still goes out without it.
            map.put("signature", signature);

        } catch (SigException e) {
            e.printStackTrace();
        }
        String jsonPayLoad = JsonUtil.objectToJson(map);
        // The token goes as a header, and the map, including the signature, goes as the JSON body.
        OkGo.post(Api.JPUSH_SEND).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsonPayLoad).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Map<String, Object> sendMap = JsonUtil.jsonToMap(s);
                Boolean success = (Boolean) sendMap.get("success");
                // A reply without a boolean success field makes this unboxing fail. On success
                // nothing is shown.
                if (!success) {
                    //请求错误，吐司提示错误信息
                    ToastUtils.show(getActivity(), sendMap.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreateView, so onJoinSuccess stops
        // being called once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
