/*
 * Shows one book as an order, lets the user set quantity, delivery address, coupon and payment
 * channel, then creates the order on the server and passes payment to the WeChat or Alipay SDK.
 * onCreate reads the Book from the intent extras, binds the views and registers the WeChat API.
 * initData registers with EventBus and asks the server for a default address. The address picker
 * and coupon picker return through onActivityResult under request codes 999 and 998 and fill
 * shared fields, and updateTotal recomputes the price from book price, quantity text and coupon
 * checkbox. Alipay results come back to mHandler from a worker thread, while WeChat results arrive
 * as EventBus events in onWxPayResult.
 */
package com.pelritec.academy.ui.activity.book;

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
import android.widget.RelativeLayout;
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

public class ConfirmOrderActivity extends BaseActivity {
    @Bind(R.id.book_cover_img)
    ImageView bookCoverImg;
    @Bind(R.id.book_name_tv)
    TextView bookNameTv;
    @Bind(R.id.book_price_tv)
    TextView book_price_tv;
    @Bind(R.id.product_price_tv)
    TextView productPriceTv;
    @Bind(R.id.product_preferential_tv)
    TextView productPreferentialTv;
    @Bind(R.id.coupon_name_tv)
    TextView couponNameTv;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.select_wx_img)
    ImageView select_wx_img;
    @Bind(R.id.select_al_img)
    ImageView select_al_img;
    @Bind(R.id.no_address_tv)
    TextView noAddressTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.check_coupon)
    CheckBox check_coupon;
    @Bind(R.id.book_num_edit)
    EditText bookNumEdit;
    /**
     * Request code for the address picker, compared in onActivityResult. The coupon picker uses
     * the literal 998, so the two values must stay different.
     */
    private int RESULT_ADDRESS = 999;
    /**
     * The address parts start empty and are filled either by the default-address response or by
     * the picker result. The buy action treats an empty provinceStr as meaning no address has been
     * chosen.
     */
    private String provinceStr = "";
    private String cityStr = "";
    private String countyStr = "";
    private String detailsAddress = "";
    private String name = "";
    private String phone = "";
    /**
     * Created and registered in onCreate and later used to send the signed WeChat payment request.
     */
    private IWXAPI apiWx;
    private Book book;
    /**
     * Stays null until the coupon picker returns one. The checkbox listener, updateTotal and the
     * buy action all check it before using the coupon.
     */
    private Coupon coupon;
    /**
     * Payment channel chosen by the pay rows: 1 for WeChat and 2 for Alipay. Starting at 1 makes
     * WeChat the default when the user never taps a row.
     */
    private int payType = 1;
    @Bind(R.id.product_preferential_rl)
    RelativeLayout productPreferentialRl;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the raw result string returned by PayTask.pay, which PayResult
                    // splits into status and result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //支付完成跳转页面
                        loadNext(MyOrderListActivity.class);
                        // Finishing after opening the order list keeps Back from returning to an
                        // order that has already been paid.
                        finish();
                    } else {
                        // “8000”表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(ConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case 800: {
                    Toast.makeText(ConfirmOrderActivity.this, "商户订单号重复或生成错误", Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The case label in mHandler can use this constant before its declaration because it is a
     * compile-time constant.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Must come before initMyView and initData, which both touch bound views.
        ButterKnife.bind(this);

        // The API is registered with the app id once here, before getWxpay can call sendReq on it.
        apiWx = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        apiWx.registerApp("YOUR_WECHAT_APP_ID");

        // Only the presence of the "type" extra matters; its value is never read. The book is read
        // the same way in both branches. isMall later selects paymentPurpose 8 instead of 1 and
        // coupon type "3" instead of "1".
        if (getIntent() != null) {
            if (getIntent().getExtras().getString("type") != null) {
                isMall = true;
                book = (Book) getIntent().getExtras().getSerializable("book");
            } else {
                isMall = false;
                book = (Book) getIntent().getExtras().getSerializable("book");
            }
        }

        // Returning right after finish keeps initMyView and initData from dereferencing a missing
        // book.
        if (book == null) {
            finish();
            return;
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle("确认订单");
        // The placeholder shows until an address arrives from the server or the picker, and both
        // paths swap the visibilities back.
        noAddressTv.setVisibility(View.VISIBLE);
        addressTv.setVisibility(View.GONE);
        phoneTv.setVisibility(View.GONE);

        // Changes are ignored while no coupon is chosen. Unchecking leaves the discount row
        // visible but shows ¥0 in it, and both branches recompute the total.
        check_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (coupon != null) {
                    if (isChecked) {
                        productPreferentialRl.setVisibility(View.VISIBLE);
                        productPreferentialTv.setText("¥  -" + coupon.getCouponAmount());
                    } else {
                        productPreferentialTv.setText("¥0");
                    }
                    updateTotal();
                }
            }
        });

        // When the field is emptied, setText("1") fires this watcher again. The nested call
        // recomputes the total with 1, then the outer call recomputes it once more.
        bookNumEdit.addTextChangedListener(new TextWatcher() {//图书数量
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num;
                if (!TextUtils.isEmpty(bookNumEdit.getText())) {
                    num = Integer.valueOf(bookNumEdit.getText().toString());
                } else {
                    bookNumEdit.setText("1");
                }
                updateTotal();

            }
        });
    }

    private boolean isMall = false;

    /**
     * Total is unit price times quantity, minus the coupon amount only when a coupon exists and is
     * checked, never below zero. For example, price 30 with quantity 2 gives 60; a coupon of 10
     * shows 50, and a coupon of 80 shows ¥0.
     */
    private void updateTotal() {//计算总价
        int num = Integer.valueOf(bookNumEdit.getText().toString());
        if (coupon == null) {//没有优惠券
            totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * num));

        } else {//有优惠券

            if (check_coupon.isChecked()) {//选中了优惠券
                // The comparison is strict, so a coupon equal to the subtotal also lands in the ¥0
                // branch.
                if (book.getPrice() * num > coupon.getCouponAmount()) {
                    totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * num - coupon.getCouponAmount()));
                } else {
                    totalPriceTv.setText("¥0");
                }
            } else {
                totalPriceTv.setText("¥" + SystemUtils.getTowDouble(book.getPrice() * num));
            }


        }
    }

    private void initData() {
        // Paired with the unregister in onDestroy. Registration is what lets onWxPayResult receive
        // WeChat results.
        EventBus.getDefault().register(this);
        bookNameTv.setText(book.getName());
        book_price_tv.setText("¥" + book.getPrice());
        productPriceTv.setText("¥" + book.getPrice());
        // The total starts as the unit price and is replaced by updateTotal when quantity or
        // coupon changes.
        totalPriceTv.setText("¥" + book.getPrice());

        showImg(this, book.getCoverimg(), bookCoverImg, R.drawable.img_loading_bg);
        getDefauleAddress();
    }

    /**
     * Posts the student id as JSON with the token header. tag(this) labels the request with this
     * activity for OkGo. The fields and views change only when the response reports success and
     * carries a non-null data object, so otherwise the "no address" placeholder stays.
     */
    private void getDefauleAddress() {//获取默认地址
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));

        map.put("version", "v1");
        map.put("signature", "");
        String upJson = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.ADDRESS_GET_DEFAULT_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean isSuceess = (boolean) map.get("success");
                        if (isSuceess) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            if (data != null) {
                                phone = data.get("telephone").toString();
                                name = data.get("name").toString();
                                provinceStr = data.get("province").toString();
                                cityStr = data.get("city").toString();
                                countyStr = data.get("county").toString();
                                detailsAddress = data.get("address").toString();
                                noAddressTv.setVisibility(View.GONE);
                                addressTv.setVisibility(View.VISIBLE);
                                phoneTv.setVisibility(View.VISIBLE);
                                addressTv.setText(provinceStr + " " + cityStr + " " + countyStr + " " + detailsAddress);
                                phoneTv.setText(phone);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(ConfirmOrderActivity.this, "获取默认地址失败");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as leaving the picker without choosing, keeps the address that was
        // already shown.
        if (requestCode == RESULT_ADDRESS) {//地址设置
            if (data != null) {
                name = data.getStringExtra("name");
                phone = data.getStringExtra("telephone");
                provinceStr = data.getStringExtra("province");
                cityStr = data.getStringExtra("city");
                countyStr = data.getStringExtra("county");
                detailsAddress = data.getStringExtra("address");
                noAddressTv.setVisibility(View.GONE);
                addressTv.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                addressTv.setText(provinceStr + " " + cityStr + " " + countyStr + " " + detailsAddress);
                phoneTv.setText(phone);
            }

        } else if (requestCode == 998) {//优惠券设置
            if (data == null) {
                return;
            }
            coupon = (Coupon) data.getSerializableExtra("coupon");
            if (coupon != null) {
                couponNameTv.setText(coupon.getCouponName());
                productPreferentialTv.setText("¥  -" + coupon.getCouponAmount());
                check_coupon.setChecked(true);
                updateTotal();
            } else {
                return;
            }
        }
    }

    /**
     * The generated binder attaches this handler only to book_buy_tv. The switch still dispatches
     * on view id for each case.
     */
    @OnClick(R.id.book_buy_tv)
    public void myOnClickListener(View view) {
        switch (view.getId()) {
            // isResult asks the list to return a chosen address, which comes back under
            // RESULT_ADDRESS.
            case R.id.address_setting_rel://地址管理
                Intent intent1 = new Intent(this, AddressListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isResult", true);
                intent1.putExtras(bundle);
                startActivityForResult(intent1, RESULT_ADDRESS);
                break;
            // Quantity never drops below 1, so 3 becomes 2 and 1 stays 1. setText also fires the
            // quantity watcher, which recomputes the total as well.
            case R.id.cat_tv://减
                int num = Integer.valueOf(bookNumEdit.getText().toString());
                if (num > 1) {
                    num--;
                }
                bookNumEdit.setText("" + num);
                updateTotal();
                break;
            case R.id.add_tv://加
                num = Integer.valueOf(bookNumEdit.getText().toString());
                // Nothing here caps the quantity.
                num++;
                bookNumEdit.setText("" + num);
                updateTotal();
                break;
            // The selection icons are swapped in the same step as payType, so the highlighted row
            // always matches the channel that will be used.
            case R.id.wechat_pay_rel:
                payType = 1;
                select_wx_img.setImageResource(R.drawable.pay_type_p);
                select_al_img.setImageResource(R.drawable.pay_type_n);
                break;
            case R.id.alipay_pay_rel:
                payType = 2;
                select_wx_img.setImageResource(R.drawable.pay_type_n);
                select_al_img.setImageResource(R.drawable.pay_type_p);
                break;
            case R.id.book_buy_tv:

                // The order is blocked until an address exists, because the address fields go into
                // the order body.
                if (TextUtils.isEmpty(provinceStr)) {
                    ToastUtils.show(this, "请设置收货地址");
                    return;
                }

                if (payType == 1) {//微信支付
                    int num2 = Integer.valueOf(bookNumEdit.getText().toString());
                    // Checked before any request is sent, so no order is created when WeChat is
                    // missing.
                    if (!SystemUtils.isWeixinAvilible(this)) {
                        ToastUtils.show(this, "请先安装微信！");
                        return;
                    }

                    // A coupon is sent only when it is both chosen and checked. A chosen but
                    // unchecked coupon is ordered without a discount.
                    if (check_coupon.isChecked() && coupon != null) {
                        //使用优惠券
                        getWxpay(true, num2);

                    } else {
                        //未使用优惠券
                        getWxpay(false, num2);
                    }
                } else if (payType == 2) {//支付宝支付
                    int num3 = Integer.valueOf(bookNumEdit.getText().toString());
                    if (check_coupon.isChecked() && coupon != null) {
                        //使用优惠券
                        getAlipay(true, num3);
                    } else {
                        //未使用优惠券
                        getAlipay(false, num3);
                    }
                }
                break;
            // Passes the book id and a type matching isMall so the picker can offer coupons that
            // apply to this purchase.
            case R.id.coupon_setting_rel:
                Intent intent = new Intent(this, MyCouponActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isResult", true);
                bundle1.putString("bookId", "" + book.getId());

                if (isMall) {
                    bundle1.putString("type", "3");
                } else {
                    bundle1.putString("type", "1");
                }
                intent.putExtras(bundle1);
                startActivityForResult(intent, 998);
                break;

        }
    }


    /**
     * Builds the same order body as getWxpay: paymentPurpose 8 for mall and 1 otherwise, and
     * paymentType 2 with the coupon id or 3 with couponDetailInfoId 0. On success the data field
     * is the order string for the SDK. An empty string skips the SDK and opens the order list
     * directly, and a failure shows the server's message.
     */
    private void getAlipay(boolean isUseCoupon, int num) {
        Map<String, Object> map = new HashMap<>();
        if (isMall) {
            map.put("paymentPurpose", 8);
        } else {
            map.put("paymentPurpose", 1);
        }
        if (isUseCoupon) {
            map.put("paymentType", 2);
            map.put("couponDetailInfoId", coupon.getId());
        } else {
            map.put("paymentType", 3);
            map.put("couponDetailInfoId", 0);
        }
        map.put("liveId", 0);
        map.put("productId", book.getId());
        map.put("name", name);
        map.put("quantity", num);
        map.put("telephone", phone);
        map.put("province", provinceStr);
        map.put("city", cityStr);
        map.put("county", countyStr);
        map.put("address", detailsAddress);
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        String upJson = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.ALIPAY_PAY_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean isSuceess = (boolean) map.get("success");
                        if (isSuceess) {
                            String orderInfo = map.get("data").toString();
                            if (TextUtils.isEmpty(orderInfo)) {
                                loadNext(MyOrderListActivity.class);
                                finish();
                                return;
                            }
                            if (!TextUtils.isEmpty(orderInfo)) {
                                payV2(orderInfo);
                            }
                        } else {
                            String msg = map.get("message").toString();
                            ToastUtils.show(ConfirmOrderActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(ConfirmOrderActivity.this, "下单失败，请稍后重试");
                    }
                });
    }

    /**
     * The pay call runs off the main thread because it waits for the user to finish paying. The
     * result string is handed back through mHandler as SDK_PAY_FLAG.
     */
    public void payV2(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Sends the same order body as getAlipay to the WeChat endpoint. Here the success data is an
     * object whose fields fill a signed PayReq for the WeChat app.
     */
    private void getWxpay(boolean isUseCoupon, int num) {//微信支付
        Map<String, Object> map = new HashMap<>();
        if (isMall) {
            map.put("paymentPurpose", 8);
        } else {
            map.put("paymentPurpose", 1);
        }
        if (isUseCoupon) {
            map.put("paymentType", 2);
            map.put("couponDetailInfoId", coupon.getId());
        } else {
            map.put("paymentType", 3);
            map.put("couponDetailInfoId", 0);
        }
        map.put("liveId", 0);
        map.put("productId", book.getId());
        map.put("name", name);
        map.put("quantity", num);
        map.put("telephone", phone);
        map.put("province", provinceStr);
        map.put("city", cityStr);
        map.put("county", countyStr);
        map.put("address", detailsAddress);
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        String upJson = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.WXPAY_PAY_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean isSuceess = (boolean) map.get("success");
                        if (isSuceess) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            // A successful response without data ends silently, with no toast and
                            // no navigation.
                            if (data == null) return;
                            String prepayIdStr = data.get("prepayId").toString();
                            // An empty prepayId skips the WeChat app and opens the order list
                            // directly, matching the empty-order branch in getAlipay.
                            if (TextUtils.isEmpty(prepayIdStr)) {
                                loadNext(MyOrderListActivity.class);
                                finish();
                                return;
                            }
                            String nonceStrStr = data.get("nonceStr").toString();
                            String mchIdStr = data.get("mchId").toString();
                            String appIdStr = data.get("appId").toString();
                            String timeStampStr = data.get("timeStamp").toString();

                            PayReq request = new PayReq();
                            request.appId = appIdStr;
                            request.partnerId = mchIdStr;
                            request.prepayId = prepayIdStr;
                            request.nonceStr = nonceStrStr;
                            request.timeStamp = timeStampStr;
                            request.packageValue = "Sign=WXPay";
                            // The parameters are added in ascending key order. genPackageSign
                            // joins them in list order, so reordering these lines would change the
                            // signature.
                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                            signParams.add(new BasicNameValuePair("appid", request.appId));
                            signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
                            signParams.add(new BasicNameValuePair("package", request.packageValue));
                            signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
                            signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
                            signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));
                            request.sign = genPackageSign(signParams);
                            apiWx.sendReq(request);


                        } else {
                            String msg = map.get("message").toString();
                            ToastUtils.show(ConfirmOrderActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(ConfirmOrderActivity.this, "下单失败，请稍后重试");
                    }
                });
    }

    /**
     * Joins each pair as name=value& in list order, appends key= with the key, hashes the bytes
     * with MD5 and upper-cases the hex. For example, pairs a=1 and b=2 hash the string
     * "a=1&b=2&key=" followed by the key. A fixed locale keeps the case conversion independent of
     * the device language.
     */
    private String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WECHAT_API_KEY");

        String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase(Locale.CHINA);
        Log.e("orion-packageSign-->", packageSign);
        return packageSign;
    }

    /**
     * EventBus delivers this on the main thread. Code 0 shows success and opens the order list, -2
     * reports a cancel, -1 reports a failure, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayResult(WxPayResult result) {
        if (result != null) {
            switch (result.getResultCode()) {
                case 0:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    loadNext(MyOrderListActivity.class);
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    break;
                case -1:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
