/*
 * Shows one gift fetched from the server and lets the student either exchange it for points or go
 * to a payment screen for it. onCreate reads the gift id, sizes the cover image and requests the
 * details, and bindData stores the result and sets the pay-or-points mode. onResume fetches the
 * student's point balance into integralMy on every resume. A click on the exchange button goes
 * through showGiftExchangeDialog to PayActivity, a not-enough-points dialog, or a confirmation
 * dialog whose confirm button calls exchangeGift. A successful exchange posts an UpdateIntegral
 * event so that other listeners can refresh the balance.
 */
package com.pelritec.academy.ui.activity.gift;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.UpdateIntegral;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.PayActivity;
import com.pelritec.academy.ui.activity.me.IntegralPayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.GiftExchangeDialog;
import com.pelritec.academy.ui.dialog.NoIntegralDialog;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GiftDetailsActivity extends BaseActivity {
    @Bind(R.id.gift_cover_img)
    ImageView giftCoverImg;
    @Bind(R.id.gift_integral_tv)
    TextView giftIntegralTv;
    @Bind(R.id.gift_name_tv)
    TextView giftNameTv;
    @Bind(R.id.gift_sellNum_tv)
    TextView giftSellNumTv;
    @Bind(R.id.gift_des_tv)
    TextView giftDesTv;
    @Bind(R.id.gift_exchange_tv)
    TextView gift_exchange_tv;

    /**
     * Comes from the "giftId" intent extra; Bundle.getInt returns 0 when the key is absent.
     */
    private int  giftId;
    int width;
    int height;
    /**
     * Stays null until a details response, from the network or from the cache, has been bound;
     * showGiftExchangeDialog checks this before it uses the gift.
     */
    private  GiftBeen giftBeen;
    /**
     * The student's point balance. It is 0 until the first getUserInfo success, so before that any
     * gift costing more than 0 points opens the not-enough-points dialog.
     */
    int integralMy;

    /**
     * Set by bindData and read by showGiftExchangeDialog to choose between the payment screen and
     * the points exchange.
     */
    private boolean isPayMoney=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent()!=null){
            Bundle bundle = getIntent().getExtras();
            giftId=bundle.getInt("giftId");
        }
        setContentView(R.layout.activity_gift_details);
        // This must follow setContentView, because the binder looks up required views in the
        // inflated layout and throws if they are not there.
        ButterKnife.bind(this);

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // The cover image is as wide as the display and 4/5 as tall, for example 1080 px wide
        // gives 1080 * 4 / 5 = 864 px high.
        width = display.getWidth();
        height = width * 4 / 5;

        // initMyView runs before initData because bindData, reached from the request callbacks,
        // writes into the views set up here.
        initMyView();
        initData();
    }
    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("礼物详情");

        // The cast requires the image's parent in the layout to be a LinearLayout; otherwise it
        // throws a ClassCastException.
        LinearLayout.LayoutParams parse = (LinearLayout.LayoutParams)  giftCoverImg.getLayoutParams();
        parse.width = width;
        parse.height = height;
        giftCoverImg.setLayoutParams(parse);

        //加载框
        progressDialog = new ProgressDialog(this);
        // This dialog is shown and dismissed only by the getUserInfo callbacks.
        progressDialog.setMessage("正在加载...");
    }
    private void initData() {
        getGiftDetails(giftId);
    }

    /**
     * Called from both the network and the cache success callbacks; each call replaces the stored
     * gift and recomputes the mode, so the most recent response wins.
     */
    private void  bindData(GiftBeen giftBeen){
        this.giftBeen=giftBeen;
        if (giftBeen.getId()==11){//该礼物需付款购买
            isPayMoney=true;
        }else{
            isPayMoney=false;
        }
        setTitle(giftBeen.getName());
        showImg(this,giftBeen.getBanner(),giftCoverImg,R.drawable.img_loading_bg);
        giftNameTv.setText(giftBeen.getName());
        giftDesTv.setText(giftBeen.getDetails());
        // A paid gift shows its price with a ¥ prefix and a "buy" label, while a points gift shows
        // its integral cost and an "exchange" label, so the button text always matches the branch
        // in showGiftExchangeDialog.
        if (isPayMoney){
            giftIntegralTv.setText("¥"+giftBeen.getPrice());
            giftSellNumTv.setText("已售 "+giftBeen.getSalesAmount());
            gift_exchange_tv.setText("购买");
        }else{
            giftIntegralTv.setText(giftBeen.getIntegral()+"积分");
            giftSellNumTv.setText(giftBeen.getSalesAmount()+"人兑换");
            gift_exchange_tv.setText("兑换");
        }
    }

    @OnClick(R.id.gift_exchange_tv)
    public void showGiftExchangeDialog(){
        if (giftBeen==null){
            ToastUtils.show(this,"获取礼物详情失败，请检查网络是否正常！");
            return;
        }
        if (isPayMoney){//跳转至支付界面
            Intent intent =new Intent(this,PayActivity.class);
            Bundle bundle =new Bundle();
            bundle.putSerializable("giftBeen",giftBeen);
            intent.putExtras(bundle);
            startActivity(intent);
        }else{//积分兑换
            // The exchange is offered when the balance equals or exceeds the cost: a balance of
            // 100 with a gift costing 100 opens the confirmation, and a balance of 99 opens the
            // not-enough-points dialog.
            if (integralMy<giftBeen.getIntegral()) {
                initNoIntegralDialog();
            } else{
                initGiftExchangeDialog();
            }
        }
    }
    private void initGiftExchangeDialog(){

        String thankDes="";
        // Only the gift with id 5 gets the first thanks text; every other gift gets the second
        // one.
        if (giftBeen.getId()==5){//玫瑰花
            thankDes = getResources().getString(R.string.gift_exchange_thanks_rose);
        }else {//其他礼物
            thankDes = getResources().getString(R.string.gift_exchange_thanks_ship);
        }

        GiftExchangeDialog.Builder builder =new GiftExchangeDialog.Builder(this);
        // The format string takes two arguments: the gift name wrapped in a black bold font tag,
        // then the point cost wrapped in an orange bold font tag.
        final GiftExchangeDialog dialog= builder.create(String.format(getResources().getString(R.string.gift_exchange_des)
                , " <font color='#000000'><strong>\"" + giftBeen.getName() + "\"</strong></font> "
                , " <font color='#f87600'><strong>" + giftBeen.getIntegral() + "积分</strong></font> ")
                , thankDes);
        //点击外部可取消对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        builder.setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm closes the dialog before it sends the exchange request, so the result is
        // reported only by a toast from exchangeGift's callbacks.
        builder.setConfomDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exchangeGift(giftBeen);
            }
        });
    }

    /**
     * Shown when the balance is below the gift's cost; its confirm button opens
     * IntegralPayActivity.
     */
    private void initNoIntegralDialog(){
        NoIntegralDialog.Builder builder =new NoIntegralDialog.Builder(this);
        String type= getResources().getString(R.string.no_integral_hint2);

        final NoIntegralDialog dialog= builder.create(getResources().getString(R.string.no_integral)
                ,type
                , getResources().getString(R.string.no_integral_input));
        //点击外部可取消对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        builder.setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setConfomDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadNext(IntegralPayActivity.class);
            }
        });
    }
    //获取礼物详情
    private void  getGiftDetails(int giftId){
        Map<String, String> data = new HashMap<>();
        data.put("version", "v1");
        data.put("id", ""+giftId);
        data.put("studentId",CommonSettingProvider.getStudentId(this));
        data.put("signature", "");
        String upJson = JsonUtil.objectToJson(data);

        // tag(this) labels the request with this activity. With REQUEST_FAILED_READ_CACHE the
        // network is tried first, and the response cached under this gift's own key is read only
        // when the request fails.
        OkGo.<String>post(Api.GIFT_DETAILS_CONFIG_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("gift_details_"+giftId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The response must carry a boolean "success" entry; the cast unboxes it
                        // and throws if the entry is missing or is not a boolean.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            // The "data" value comes back as a parsed map, so it is turned back
                            // into JSON and then parsed again as a GiftBeen.
                            GiftBeen giftBeen = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), GiftBeen.class);
                            bindData(giftBeen);
                        } else {
                            ToastUtils.show(GiftDetailsActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            GiftBeen giftBeen = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), GiftBeen.class);
                            bindData(giftBeen);
                        }
                    }

                    // Errors are ignored here, which leaves giftBeen null, so a later button click
                    // shows the failure toast instead.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    //兑换礼物
    private void exchangeGift(GiftBeen giftBeen) {
        // The same timestamp goes into the signed fields and into makeSig, so both parts of the
        // request agree on it.
        final String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps its keys in ascending order, so mapToArr and the signature see the
        // fields in a fixed order whatever order they were put in.
        TreeMap<String, String> mapSig = new TreeMap<>();
        mapSig.put("paymentPurpose", giftBeen.getPurpose()+"");
        mapSig.put("lx", giftBeen.getLx()+"");
        mapSig.put("productId", giftBeen.getId()+"");
        mapSig.put("name", "");
        mapSig.put("telephone", "");
        mapSig.put("province", "");
        mapSig.put("city", "");
        mapSig.put("county", "");
        mapSig.put("address", "");
        mapSig.put("version", "v1");
        mapSig.put("studentId", CommonSettingProvider.getStudentId(this));
        mapSig.put("timestamp", timestamp);

        try {
            String mapSigJson = JsonUtil.objectToJson(JsonUtil.mapToArr(mapSig));
            // The signed endpoint is the URL part after "pelritec/api/". The URL must contain that
            // segment, or index [1] throws.
            String sign= ApiSignCheck.makeSig(mapSigJson,Api.VIDEO_EXCHANGECOUPON.split("pelritec/api/")[1],timestamp,"YOUR_APP_KEY","YOUR_APP_SECRET");
            // The signature is added only after it has been computed, so it is not itself one of
            // the signed fields; if makeSig throws, the request is sent without a signature key.
            mapSig.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String upJson = JsonUtil.objectToJson(mapSig);

        OkGo.<String>post(Api.VIDEO_EXCHANGECOUPON)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // As with the details request, the reply must contain a boolean "success"
                        // entry; on failure the server's own message is shown.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            ToastUtils.show(GiftDetailsActivity.this,"兑换成功！");
                            //通知更新积分
                            EventBus.getDefault().post(new UpdateIntegral());
                        } else {
                            ToastUtils.show(GiftDetailsActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any network failure gives the same generic toast, and no UpdateIntegral
                        // event is posted.
                        ToastUtils.show(GiftDetailsActivity.this,"服务器无响应！");
                    }
                });
    }



    //获取用户信息
    private void getUserInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("version", "v1");
        data.put("signature", "");
        data.put("studentId", CommonSettingProvider.getStudentId(this));
        String upJson = JsonUtil.objectToJson(data);

        OkGo.<String>post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Shown before the request starts and dismissed in onAfter, which runs
                        // after both success and error, so the dialog does not stay open.
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            Map m = (Map) map.get("data");
                            // The parsed JSON holds numbers as double, which the cast requires;
                            // the value is truncated to an int, for example 120.0 becomes 120.
                            integralMy = (int) ((double) m.get("integral"));
                        }
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes integralMy before the user can press the exchange button again, though the
        // comparison in showGiftExchangeDialog uses whatever value has arrived by the time of the
        // click.
        getUserInfo();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
