/*
 * Shows the order confirmation for one book and lets the buyer set a quantity, apply a chosen
 * coupon and pay by WeChat or Alipay. onCreate reads the Book from the intent. initMyView then
 * installs listeners that recompute the total, and initData fills the views, registers with
 * EventBus and fetches the default shipping address into the address fields. The address and
 * coupon pickers return through onActivityResult with request codes 999 and 998. Buying requires a
 * province and posts the same order map on either channel. Alipay results come back through
 * mHandler from a worker thread and WeChat results arrive as a WxPayResult event; on success the
 * order list opens and this screen finishes.
 */
package com.pelritec.academy.ui.activity.cashcoupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelritec.academy.R;
import com.pelritec.academy.alipay.PayResult;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.been.Coupon;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.WxPayResult;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.MyCouponActivity;
import com.pelritec.academy.ui.activity.me.MyOrderListActivity;
import com.pelritec.academy.ui.activity.me.address.AddressListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.wxapi.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponConfirmOrderActivity extends BaseActivity {

    @Bind(R.id.book_cover_img)
    ImageView bookCoverImg;
    @Bind(R.id.book_name_tv)
    TextView bookNameTv;
    @Bind(R.id.tv_des_name)
    TextView tvNameDes;
    @Bind(R.id.book_price_tv)
    TextView book_price_tv;
    @Bind(R.id.product_price_tv)
    TextView productPriceTv;
    @Bind(R.id.tv_score_cash)
    TextView tvScoreCash;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.select_wx_img)
    ImageView select_wx_img;
    @Bind(R.id.select_al_img)
    ImageView select_al_img;
    @Bind(R.id.check_coupon)
    CheckBox check_coupon;
    @Bind(R.id.book_num_edit)
    EditText bookNumEdit;
    /**
     * The product being ordered, taken from the "book" extra. Its price and id feed every total
     * and both payment requests.
     */
    private Book book;
    /**
     * Null until a coupon comes back from the coupon picker. While it is null, the checkbox
     * listener does nothing and updateTotal ignores the checkbox.
     */
    private Coupon coupon;
    /**
     * Request code for the address picker, checked in onActivityResult to tell its result apart
     * from the coupon picker's 998.
     */
    private int RESULT_ADDRESS = 999;
    /**
     * The shipping fields start empty and are filled either by the default-address request or by
     * the address picker. An empty province blocks payment.
     */
    private String provinceStr = "";
    private String cityStr = "";
    private String countyStr = "";
    private String detailsAddress = "";
    private String name = "";
    private String phone = "";
    /**
     * Defaults to WeChat. The payment-type rows change it, and it is read only when buying.
     */
    private int payType = 1;        //1:微信，2:支付宝支付
    private IWXAPI apiWx;
    private static final int SDK_PAY_FLAG = 1;
    //支付宝支付回调
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw string returned by PayTask.pay, as posted by payV2.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(CouponConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success opens the order list and closes this screen. The pending and
                        // failure branches only show a toast and leave the screen open.
                        loadNext(MyOrderListActivity.class);
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(CouponConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(CouponConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                // Shows the duplicate-order message for any message whose what equals 800.
                case 800: {
                    Toast.makeText(CouponConfirmOrderActivity.this, "商户订单号重复或生成错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * True when the intent carried a "type" extra. It switches the paymentPurpose sent to the
     * server (8 instead of 1) and the coupon type passed to the picker ("3" instead of "1").
     */
    private boolean isMall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_coupon);
        // Binding must come before any view field is used, because the listeners and texts set
        // below depend on it.
        ButterKnife.bind(this);
        // The WeChat API object is created and registered once here and is reused by getWxpay to
        // send the payment request.
        apiWx = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        apiWx.registerApp("YOUR_WX_APP_ID");
        if (getIntent() != null) {
            // Both branches read the same "book" extra. Only isMall differs, depending on whether
            // a "type" string is present.
            if (getIntent().getExtras().getString("type") == null) {
                isMall = false;
                book = (Book) getIntent().getExtras().getSerializable("book");
            } else {
                isMall = true;
                book = (Book) getIntent().getExtras().getSerializable("book");
            }
        }
        // Without a book there is nothing to order, so the screen is closed.
        if (book == null) {
            finish();
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("确认订单");
        // Acts only once a coupon is set. Checking shows the discount line and unchecking shows
        // ¥0, and in both cases the total is recomputed.
        check_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (coupon != null) {
                    if (isChecked) {
                        tvScoreCash.setText("¥  -" + coupon.getCouponAmount());
                    } else {
                        tvScoreCash.setText("¥0");
                    }
                    updateTotal();
                }

            }
        });
        bookNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(bookNumEdit.getText())) {
                    Integer.valueOf(bookNumEdit.getText().toString());
                } else {
                    // An emptied field is reset to 1. This setText fires the watcher again, which
                    // takes the non-empty branch and calls updateTotal, so the total is computed
                    // twice for this edit.
                    bookNumEdit.setText("1");
                }
                updateTotal();
            }
        });
    }

    /**
     * The total is price × quantity, minus the coupon amount only when a coupon exists and is
     * checked, with ¥0 as the floor. Example: price 30, quantity 2 and a checked coupon of 20 give
     * 60 − 20 = 40. With a coupon of 80, 60 is not greater than 80, so ¥0 is shown. The quantity
     * text must parse as an integer.
     */
    private void updateTotal() {
        int bookNum = Integer.valueOf(bookNumEdit.getText().toString());
        if (coupon == null) {
            totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * bookNum));
        } else {
            if (check_coupon.isChecked()) {
                if (book.getPrice() * bookNum > coupon.getCouponAmount()) {
                    totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * bookNum - coupon.getCouponAmount()));
                } else {
                    totalPriceTv.setText("¥0");
                }
            } else {
                totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * bookNum));
            }

        }
    }

    /**
     * Registration must come before any WeChat payment so that onWxPayResult receives the result
     * event; onDestroy undoes it.
     */
    private void initData() {
        EventBus.getDefault().register(this);

        bookNameTv.setText(book.getName());
        book_price_tv.setText("¥" + book.getPrice());
        productPriceTv.setText("¥" + book.getPrice());
        // The total starts at one unit's price. updateTotal takes over once the quantity or coupon
        // changes.
        totalPriceTv.setText("¥" + book.getPrice());
        showImg(this, book.getCoverimg(), bookCoverImg, R.drawable.img_loading_bg);
        getDefauleAddress();
    }

    /**
     * Posts the studentId with the token header. On success with a non-null data map, it copies
     * the six address fields that the payment requests use. On error or missing data the fields
     * keep their values, so an empty province still triggers the address prompt at purchase.
     */
    private void getDefauleAddress() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("studentId", CommonSettingProvider.getStudentId(this));
        hashMap.put("version", "v1");
        hashMap.put("signature", "");
        String params = JsonUtil.objectToJson(hashMap);
        (OkGo.post(Api.ADDRESS_GET_DEFAULT_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .upJson(params))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            Map<String,Object> addressMap = (Map<String, Object>) resultMap.get("data");
                            if (addressMap != null) {
                                phone = addressMap.get("telephone").toString();
                                name = addressMap.get("name").toString();
                                provinceStr = addressMap.get("province").toString();
                                cityStr = addressMap.get("city").toString();
                                countyStr = addressMap.get("county").toString();
                                detailsAddress = addressMap.get("address").toString();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_ADDRESS) {
            if (data != null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("telephone");
                provinceStr = data.getStringExtra("province");
                cityStr = data.getStringExtra("city");
                countyStr = data.getStringExtra("county");
                detailsAddress = data.getStringExtra("address");
            }
        } else if (requestCode == 998) {
            // A picker that returns no data leaves any earlier coupon in place.
            if (data == null) return;
            coupon = (Coupon) data.getSerializableExtra("coupon");
            if (coupon == null) return;
            tvScoreCash.setText("¥  -" + coupon.getCouponAmount());
            // setChecked fires the checkbox listener when the state changes, and that listener
            // already updates the total. The explicit updateTotal covers the case where the box
            // was already checked.
            check_coupon.setChecked(true);
            updateTotal();
        }
    }

    /**
     * Receives the buy button's clicks through the binder. The switch picks the action from the
     * clicked view's id.
     */
    @OnClick(R.id.book_buy_tv)
    public void myOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.address_setting_rel:      //地址设置
                Intent intent_address = new Intent(this, AddressListActivity.class);
                Bundle bundle_address = new Bundle();
                bundle_address.putBoolean("isResult", true);
                intent_address.putExtras(bundle_address);
                startActivityForResult(intent_address, RESULT_ADDRESS);
                break;
            case R.id.wechat_pay_rel:       //微信支付
                payType = 1;
                select_wx_img.setImageResource(R.drawable.pay_type_p);
                select_al_img.setImageResource(R.drawable.pay_type_n);
                break;
            case R.id.alipay_pay_rel:       //支付宝支付
                payType = 2;
                select_wx_img.setImageResource(R.drawable.pay_type_n);
                select_al_img.setImageResource(R.drawable.pay_type_p);
                break;
            case R.id.book_buy_tv:          //购买图书  付款
                // Province is the only address field checked, and it stands for the whole address
                // having been set.
                if (TextUtils.isEmpty(provinceStr)) {
                    ToastUtils.show(this, "请设置收货地址");
                    return;
                }
                if (payType == 1) {
                    int book_num = Integer.valueOf(bookNumEdit.getText().toString());
                    // （微信支付）判断是否安装微信
                    if (!SystemUtils.isWeixinAvilible(this)) {
                        ToastUtils.show(this, "请先安装微信！");
                        return;
                    }
                    boolean isUseCoupon;
                    // The coupon applies only when one was chosen and the box is still checked.
                    // Either payment method then reads coupon.getId().
                    if (check_coupon.isChecked() && coupon != null) {
                        isUseCoupon = true;
                    } else {
                        isUseCoupon = false;
                    }
                    //微信支付
                    getWxpay(isUseCoupon, book_num);
                } else if (payType == 2) {
                    int book_num = Integer.valueOf(bookNumEdit.getText().toString());
                    boolean isUseCoupon;
                    if (check_coupon.isChecked() && coupon != null) {
                        isUseCoupon = true;
                    } else {
                        isUseCoupon = false;
                    }
                    //支付宝支付
                    getAlipay(isUseCoupon, book_num);
                }
                break;
            case R.id.cat_tv:           //数量-1
                int cat_num = Integer.valueOf(bookNumEdit.getText().toString());
                // The quantity never goes below 1: 3 becomes 2, and 1 stays 1. setText also fires
                // the watcher, so the total is updated by the watcher as well as by the explicit
                // call.
                if (cat_num > 1) {
                    cat_num -= 1;
                }
                bookNumEdit.setText(cat_num + "");
                updateTotal();
                break;
            case R.id.add_tv:           //数量+1
                int add_num = Integer.valueOf(bookNumEdit.getText().toString());
                // No upper limit is applied to the quantity here.
                add_num += 1;
                bookNumEdit.setText(add_num + "");
                updateTotal();
                break;
            case R.id.coupon_setting_rel:
                Intent intent_coupon = new Intent(this, MyCouponActivity.class);
                Bundle bundle_coupon = new Bundle();
                bundle_coupon.putBoolean("isResult", true);
                // The picker receives the book id and a type of "3" for mall orders or "1"
                // otherwise. It returns its choice under request code 998.
                bundle_coupon.putString("bookId", book.getId() + "");
                if (isMall) {
                    bundle_coupon.putString("type", "3");
                } else {
                    bundle_coupon.putString("type", "1");
                }
                intent_coupon.putExtras(bundle_coupon);
                startActivityForResult(intent_coupon, 998);
                break;
        }
    }

    /**
     * Sends the order to the Alipay endpoint. paymentPurpose is 8 for mall orders or 1 otherwise;
     * paymentType is 2 with the coupon's id, or 3 with id 0. getWxpay builds the same map, and
     * only the URL and the response handling differ.
     */
    private void getAlipay(boolean isUseCoupon, int book_num) {
        Map<String, Object> hashMap = new HashMap<>();
        if (isMall) {
            hashMap.put("paymentPurpose", 8);
        } else {
            hashMap.put("paymentPurpose", 1);
        }
        if (isUseCoupon) {
            hashMap.put("paymentType", 2);
            hashMap.put("couponDetailInfoId", coupon.getId());
        } else {
            hashMap.put("paymentType", 3);
            hashMap.put("couponDetailInfoId", 0);
        }
        hashMap.put("liveId", 0);
        hashMap.put("productId", book.getId());
        hashMap.put("name", name);
        hashMap.put("quantity", book_num);
        hashMap.put("telephone", phone);
        hashMap.put("province", provinceStr);
        hashMap.put("city", cityStr);
        hashMap.put("county", countyStr);
        hashMap.put("address", detailsAddress);
        hashMap.put("studentId", CommonSettingProvider.getStudentId(this));
        hashMap.put("version", "v1");
        hashMap.put("signature", "");
        String params = JsonUtil.objectToJson(hashMap);
        (OkGo.post(Api.ALIPAY_PAY_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .upJson(params))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            // data is taken as a string and handed unchanged to the Alipay SDK.
                            String orderInfo = resultMap.get("data").toString();
                            // An empty order string skips the Alipay SDK and goes straight to the
                            // order list.
                            if (TextUtils.isEmpty(orderInfo)) {
                                loadNext(MyOrderListActivity.class);
                                finish();
                                return;
                            }
                            if (!TextUtils.isEmpty(orderInfo)) {
                                payV2(orderInfo);
                            }
                        } else {
                            // On failure the server's message text is shown as it is.
                            ToastUtils.show(CouponConfirmOrderActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result string
     * is posted to mHandler with SDK_PAY_FLAG so it is handled on the main thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CouponConfirmOrderActivity.this);
                String result = alipay.pay(orderInfo, true);
                android.os.Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getWxpay(boolean isUseCoupon, int book_num) {
        Map<String, Object> hashMap = new HashMap<>();
        if (isMall) {
            hashMap.put("paymentPurpose", 8);
        } else {
            hashMap.put("paymentPurpose", 1);
        }
        if (isUseCoupon) {
            hashMap.put("paymentType", 2);
            hashMap.put("couponDetailInfoId", coupon.getId());
        } else {
            hashMap.put("paymentType", 3);
            hashMap.put("couponDetailInfoId", 0);
        }
        hashMap.put("liveId", 0);
        hashMap.put("productId", book.getId());
        hashMap.put("name", name);
        hashMap.put("quantity", book_num);
        hashMap.put("telephone", phone);
        hashMap.put("province", provinceStr);
        hashMap.put("city", cityStr);
        hashMap.put("county", countyStr);
        hashMap.put("address", detailsAddress);
        hashMap.put("studentId", CommonSettingProvider.getStudentId(this));
        hashMap.put("version", "v1");
        hashMap.put("signature", "");
        String params = JsonUtil.objectToJson(hashMap);
        (OkGo.post(Api.WXPAY_PAY_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .upJson(params))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            Map<String, Object> orderInfo = (Map<String, Object>) resultMap.get("data");
                            if (orderInfo == null) return;
                            // An empty prepay id skips the WeChat app and goes straight to the
                            // order list, like the empty order string in getAlipay.
                            String prePayId = orderInfo.get("prepayId").toString();
                            if (TextUtils.isEmpty(prePayId)) {
                                loadNext(MyOrderListActivity.class);
                                finish();
                                return;
                            }
                            String mch_noncestr = orderInfo.get("nonceStr").toString();
                            String partnerid = orderInfo.get("mchId").toString();
                            String appid = orderInfo.get("appId").toString();
                            String timestamp = orderInfo.get("timeStamp").toString();
                            PayReq req = new PayReq();
                            req.appId = appid;
                            req.partnerId = partnerid;        //这里填写商户号
                            req.prepayId = prePayId;
                            req.nonceStr = mch_noncestr;
                            req.timeStamp = timestamp;
                            // The package value is a fixed string, and it is one of the signed
                            // fields.
                            req.packageValue = "Sign=WXPay";
                            // The pairs are added in alphabetical order of their names.
                            // genPackageSign joins them in list order without sorting, so this
                            // order is exactly what gets signed.
                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                            signParams.add(new BasicNameValuePair("appid", req.appId));
                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                            signParams.add(new BasicNameValuePair("package", req.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
                            req.sign = genPackageSign(signParams);        //调用生成签名的方法，结合一些参数，生成签名
                            // sendReq hands off to the WeChat app. The outcome comes back later as
                            // a WxPayResult event, handled by onWxPayResult.
                            apiWx.sendReq(req);
                        } else {
                            ToastUtils.show(CouponConfirmOrderActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * 生成签名
     */
    private String genPackageSign(List<NameValuePair> params) {
        // Builds "name=value&" for each pair, then appends "key=" and the key constant, hashes the
        // bytes with MD5 and upper-cases the hex digest. For pairs a=1 and b=2, the hashed text is
        // "a=1&b=2&key=" followed by the key.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase(Locale.CHINA);
        Log.e("orion-packageSign-->", packageSign);
        return packageSign;
    }

    /**
     * 微信支付结果
     *
     * @param payResult
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WxPayResult payResult) {
        // Codes other than 0, -1 and -2 are ignored, and only 0 leaves the screen.
        if (payResult != null) {
            switch (payResult.getResultCode()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    loadNext(MyOrderListActivity.class);
                    finish();
                    break;
                case -1:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData so the bus stops delivering events to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
