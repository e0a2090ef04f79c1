/*
 * Shows one cash coupon's cover, name, description, tag and points price, and lets the student
 * exchange points for it. The coupon arrives as a sticky CashCouponChangedEvent posted by the list
 * screen, which EventBus delivers to onInitData while onCreate registers, so ButterKnife binding
 * must come before registration. Every onResume fetches the student's points into integralMy. A
 * tap on the exchange text then compares those points with the coupon price and either shows the
 * not-enough-points dialog, refetches the points or sends a signed exchange request. A successful
 * exchange bumps the coupon's sold count and posts a plain CashCouponChangedEvent so the list row
 * at the stored position redraws.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.CashCouponBean;
import com.pelritec.academy.been.CashCouponChangedEvent;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.UpdateIntegral;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.PayActivity;
import com.pelritec.academy.ui.activity.me.IntegralPayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.NoIntegralDialog;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代金券详情
 */
public class CashCouponDetailsActivity extends BaseActivity{

    @Bind(R.id.coupon_cover_img)
    ImageView couponCoverImg;
    @Bind(R.id.coupon_integral_tv)
    TextView  couponIntegralTv; // 礼物所需积分
    @Bind(R.id.coupon_name_tv)
    TextView  couponNameTv; // 代金券名称
    @Bind(R.id.coupon_sellNum_tv)
    TextView  couponSellNumTv;
    @Bind(R.id.coupon_des_tv)
    TextView  couponDesTv; // 代金券图文详情
    @Bind(R.id.coupon_exchange_tv)
    TextView  coupon_exchange_tv; // 兑换文字
    @Bind(R.id.tv_tag_coupon)
    TextView tvTag;

    /**
     * Picks the branch in bindData and showcouponExchangeDialog; while false, the screen shows the
     * points price and exchanges by points.
     */
    private boolean isPayMoney = false;

    private CashCouponBean.Data couponBean; // 当前代金券的详细数据
    private int couponId; // 代金券ID
    /**
     * The student's points as a whole number, set by getUserInfo from the server value; 0 until
     * the first successful fetch.
     */
    int integralMy;
    /**
     * Set true only by a failed points request and cleared by a successful one; while true,
     * tapping exchange retries the fetch instead of comparing.
     */
    private boolean integralFailed;//积分获取失败

    /**
     * Screen width in pixels and a cover height derived from it in onCreate.
     */
    int width;
    int height;

    /**
     * Adapter row index received with the coupon, sent back after an exchange so the list redraws
     * that row.
     */
    private int position; // 列表位置

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon_detail);
        // Views must be bound before registering, because registration can deliver the sticky
        // coupon event straight into bindData.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        WindowManager wm = (WindowManager) CashCouponDetailsActivity.this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Integer math keeps a 5:4 ratio, for example width 1080 gives height 864.
        height = width * 4 / 5;
        progressDialog = new ProgressDialog(this);
        initMyView();
        initData();
    }

    private void initMyView(){
        setStatusBarColor(R.color.login_bar_color);
        setTitle("代金券详情");

        // The cast assumes the cover image sits inside a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) couponCoverImg.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        couponCoverImg.setLayoutParams(linearParams);
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    private void bindData(CashCouponBean.Data data){
        // Kept so the exchange tap has data to check; until it is set, the tap only shows a
        // load-failure toast.
        couponBean = data;
        showImg(this, data.coverimg, couponCoverImg, R.drawable.img_loading_bg);

        couponNameTv.setText(data.name);
        couponDesTv.setText(data.description);
        // The tag text comes from the coupon's purpose and product id, so couponInfo must not be
        // null here.
        tvTag.setText(DialogUtils
                .getTagByPurpose(
                        data.couponInfo.getPurpose(), data.couponInfo.getProductId()));

        if(isPayMoney){

        } else{
            couponIntegralTv.setText(data.integral + "积分");
            coupon_exchange_tv.setText("兑换");
        }
    }

    @OnClick(R.id.coupon_exchange_tv)
    public void showcouponExchangeDialog(){
        if(couponBean == null){
            ToastUtils.show(CashCouponDetailsActivity.this, "获取礼物详情失败，请检查网络是否正常！");
            return;
        }
        if(isPayMoney){
            Intent it = new Intent(CashCouponDetailsActivity.this, PayActivity.class);
            Bundle bundle = new Bundle();
            it.putExtras(bundle);
            startActivity(it);
        } else{
            /**
             * 代金券所需积分与我的积分比较
             */
            if(integralFailed){
                getUserInfo();
            } else if(integralMy < couponBean.integral){
                initNoIntegralDialog();
            } else{
                exchangecoupon(couponBean);
            }
        }

    }

    /**
     * 积分不够去获取积分的dialog
     */
    private void initNoIntegralDialog(){
        // Builds the prompt from three string resources; tapping outside or the close button
        // dismisses it, and confirm dismisses it, then opens the points top-up screen.
        final String iconString = getResources().getString(R.string.no_integral_hint3);
        NoIntegralDialog.Builder builder = new NoIntegralDialog.Builder(CashCouponDetailsActivity.this);
        final NoIntegralDialog dia = builder.create(
                getResources().getString(R.string.no_integral)
                , iconString, getResources().getString(R.string.no_integral_input));
        dia.setCanceledOnTouchOutside(true);
        dia.show();
        builder.setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dia.dismiss();
            }

        });
        builder.setConfomDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                dia.dismiss();
                loadNext(IntegralPayActivity.class);
            }

        });
    }

    /**
     * 兑换礼物接口
     *
     * @param bean
     */
    private void exchangecoupon(final CashCouponBean.Data bean){
        // One timestamp feeds both the request body and the signature, so the two match.
        String timeStamp = DateUtil.getcurrentTimeMillis();
        // TreeMap keeps keys sorted, so the array built for signing has a fixed order whatever the
        // insertion order.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("paymentPurpose", "12");
        params.put("lx", "10");
        params.put("paymentType", "1");
        params.put("productId", bean.id);
        params.put("name", "");
        params.put("telephone", "");
        params.put("province", "");
        params.put("city", "");
        params.put("county", "");
        params.put("address", "");
        // 以下是公共参数
        params.put("version", "v1");
        params.put("studentId",
                CommonSettingProvider.getStudentId(this));

        params.put("timestamp", timeStamp);

        // The signature covers every field above but not itself; it is added afterwards and the
        // whole map is sent. If signing throws, the exception is printed and the body goes out
        // without a signature field.
        try{
            String json = JsonUtil.objectToJson(JsonUtil.mapToArr(params));
            // Only the path after "pelritec/api/" is signed. The URL must contain that segment, or
            // the [1] index throws.
            String signature = ApiSignCheck.makeSig(json,
                    Api.VIDEO_EXCHANGECOUPON.split("pelritec/api/")[1],
                    timeStamp,
                    "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            params.put("signature", signature);
        } catch(SigException e){
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(params);

        PostRequest request = OkGo.post(Api.VIDEO_EXCHANGECOUPON)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                // 以json形式提交参数
                .upJson(json);

        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request){
                super.onBefore(request);
                progressDialog.setMessage("兑换中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response){

                // The reply must carry a boolean success value; a missing key makes the unboxing
                // cast throw.
                Map map = JsonUtil.jsonToMap(s);// 将json解析为map
                boolean success = (boolean) map.get("success");// 获取解析结果
                String message = (String) map.get("message");// 获取解析结果

                if(success){
                    ToastUtils.show(CashCouponDetailsActivity.this, "兑换成功！");
                    EventBus.getDefault().post(new UpdateIntegral());
                    // sellOut must hold a decimal integer string, for example 7 becomes 8; this
                    // bean is the same object the list adapter holds, so the list sees the new
                    // count.
                    bean.sellOut = "" + (Integer.parseInt(bean.sellOut) + 1);
                    // EventBus also delivers this plain post to this activity's sticky onInitData,
                    // which rebinds the updated bean and keeps the position.
                    EventBus.getDefault().post(new CashCouponChangedEvent(position, bean));
                } else{
                    if(!TextUtils.isEmpty(message)){
                        ToastUtils.show(CashCouponDetailsActivity.this, message);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e){
                // 服务器返回错误
                ToastUtils.show(CashCouponDetailsActivity.this, "服务器无响应！");
            }

            @Override
            public void onAfter(String s, Exception e){
                super.onAfter(s, e);
                progressDialog.dismiss();

            }
        });
    }

    /**
     * 获取我的数据（包括积分
     */
    private void getUserInfo(){
        Map<String, String> params = new HashMap<>();
        params.put("version", "v1");
        params.put("signature", "");
        params.put("studentId",
                CommonSettingProvider.getStudentId(this));

        String json = JsonUtil.objectToJson(params);

        // Under this cache mode, a failed request falls back to the response cached under the
        // user_info key.
        PostRequest request = OkGo.post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                // 自定义缓存key
                .cacheKey("user_info")
                // 请求失败时读取缓存
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                // 以json形式提交参数
                .upJson(json);

        request.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request){
                super.onBefore(request);
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response){
                Map map = JsonUtil.jsonToMap(s);// 将json解析为map
                boolean success = (boolean) map.get("success");// 获取解析结果
                if(success){
                    // The points value must be a Double in the parsed map, or the cast throws; it
                    // is then truncated, so 120.9 becomes 120. A reply with success false changes
                    // neither field.
                    Map data = (Map) map.get("data");
                    double integral;
                    Object integralobject = data.get("integral");
                    integralobject = (Double) integralobject;
                    integral = (double) integralobject;
                    integralMy = (int) integral;
                    integralFailed = false;

                }
            }

            // Marks the points as unknown, so the next exchange tap refetches instead of
            // comparing.
            @Override
            public void onError(Call call, Response response, Exception e){
                // 服务器返回错误
                integralFailed = true;
                ToastUtils.show(CashCouponDetailsActivity.this, "服务器无响应！");
            }

            @Override
            public void onAfter(String s, Exception e){
                super.onAfter(s, e);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Refetching on every resume picks up points earned on the top-up screen before the next
        // exchange tap.
        getUserInfo();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 跳转代金券详情
     */
    public static void startAct(Activity activity, String couponId){
        Intent intent = new Intent(activity, CashCouponDetailsActivity.class);
        intent.putExtra("couponId", couponId);
        activity.startActivity(intent);
    }

    private void initData(){
    }

    /**
     * Sticky delivery hands over the event posted before this screen opened; removing it stops a
     * later details screen from showing the same coupon again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onInitData(final CashCouponChangedEvent event){
        EventBus.getDefault().removeStickyEvent(event);
        bindData(event.bean);
        position = event.position;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
