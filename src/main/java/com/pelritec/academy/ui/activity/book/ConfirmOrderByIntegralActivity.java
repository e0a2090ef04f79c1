/*
 * Confirms exchanging one book for points. onCreate reads the book, an optional "type" marker and
 * the point balance from the launch extras, then fills the views and requests the default delivery
 * address. The address fields are shared state, set either by that request or by the address
 * picker's result, and the buy handler refuses to submit while provinceStr is empty. Submitting
 * builds a sorted parameter map, signs it and posts it to the exchange endpoint. On success it
 * closes this screen and calls loadNext with the order list.
 */
package com.pelritec.academy.ui.activity.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.MyOrderListActivity;
import com.pelritec.academy.ui.activity.me.address.AddressListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认订单
 */
public class ConfirmOrderByIntegralActivity extends BaseActivity {

    @Bind(R.id.book_cover_img)
    ImageView bookCoverImg;
    @Bind(R.id.book_name_tv)
    TextView bookNameTv;
    @Bind(R.id.book_price_tv)
    TextView book_price_tv;
    @Bind(R.id.product_price_tv)
    TextView productPriceTv;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.no_address_tv)
    TextView noAddressTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.book_num_edit)
    EditText bookNumEdit;
    @Bind(R.id.integral_my_tv)
    TextView integralMyTv;

    private Book book;
    /**
     * Request code for the address picker; onActivityResult acts only on results that carry it.
     */
    private int RESULT_ADDRESS = 999;
    /**
     * The four address parts start empty and are filled either by the default-address request or
     * by the picker result. The buy handler takes an empty provinceStr to mean no address has been
     * set.
     */
    private String provinceStr = "";
    private String cityStr = "";
    private String countyStr = "";
    private String detailsAddress = "";
    private String name = "";
    private String phone = "";
    /**
     * Point balance from the launch extras; it is only displayed.
     */
    private int integralMy = 0;
    /**
     * Chooses the paymentPurpose and lx values that bookPay sends: "8" and "9" when true, "1" and
     * "1" otherwise.
     */
    private boolean isMall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_integral_order);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Any non-null "type" extra, whatever its value, marks the mall case; both branches
            // read the book the same way.
            if (getIntent().getExtras().getString("type") != null) {
                isMall = true;
                book = (Book) getIntent().getExtras().getSerializable("book");
            } else {
                isMall = false;
                book = (Book) getIntent().getExtras().getSerializable("book");
            }
            // getInt yields 0 for a missing key, so without this extra the balance stays 0.
            if (getIntent().getExtras().getInt("integralMy") != 0) {
                integralMy = getIntent().getExtras().getInt("integralMy");
            }
        }
        // Without a book none of the screen can be filled, so the activity closes before any view
        // is set up.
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
        // The screen starts in the no-address state until an address arrives from the request or
        // the picker.
        noAddressTv.setVisibility(View.VISIBLE);
        addressTv.setVisibility(View.GONE);
        phoneTv.setVisibility(View.GONE);

        bookNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is parsed but the result is not kept; updateTotal parses the same
                // text again.
                if (!TextUtils.isEmpty(bookNumEdit.getText())) {
                    Integer.valueOf(bookNumEdit.getText().toString());
                } else {
                    // Setting the text from inside afterTextChanged fires this watcher again. The
                    // second pass sees "1", leaves it alone and updates the total, and then this
                    // pass updates it a second time.
                    bookNumEdit.setText("1");
                }

                updateTotal();
            }
        });

    }

    /**
     * 更新价格
     */
    private void updateTotal() {
        // The total is one book's points times the typed quantity, e.g. 150 points and quantity 3
        // show "450积分".
        int bookCount = Integer.valueOf(bookNumEdit.getText().toString());
        totalPriceTv.setText((book.getIntegral() * bookCount) + "积分");
    }

    private void initData() {
        integralMyTv.setText(integralMy + "积分");
        bookNameTv.setText(book.getName());
        book_price_tv.setText(book.getIntegral() + "积分");
        productPriceTv.setText(book.getIntegral() + "积分");
        // All three price lines start at a single book's points; after this, totalPriceTv changes
        // only through updateTotal.
        totalPriceTv.setText(book.getIntegral() + "积分");
        showImg(ConfirmOrderByIntegralActivity.this, book.getCoverimg(), bookCoverImg, R.drawable.img_loading_bg);
        // The address request runs asynchronously, so the screen is shown in the no-address state
        // first.
        getDefauleAddress();
    }

    /**
     * 获取默认地址
     */
    private void getDefauleAddress() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("version", "v1");
        // This request sends an empty signature, unlike the exchange request in bookPay.
        paramsMap.put("signature", "");
        String jsonString = JsonUtil.objectToJson(paramsMap);
        (OkGo.post(Api.ADDRESS_GET_DEFAULT_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonString))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(body);
                        // The cast unboxes the success value, so the response must carry it as a
                        // boolean.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            Map<?, ?> dataMap = (Map<?, ?>) map.get("data");
                            // When data is null the screen keeps its no-address state and the
                            // address fields stay empty.
                            if (dataMap != null) {
                                phone = dataMap.get("telephone").toString();
                                name = dataMap.get("name").toString();
                                provinceStr = dataMap.get("province").toString();
                                cityStr = dataMap.get("city").toString();
                                countyStr = dataMap.get("county").toString();
                                detailsAddress = dataMap.get("address").toString();

                                noAddressTv.setVisibility(View.GONE);
                                addressTv.setVisibility(View.VISIBLE);
                                phoneTv.setVisibility(View.VISIBLE);
                                // The address parts are joined with single spaces, in province,
                                // city, county, detail order.
                                addressTv.setText(provinceStr + " " + cityStr + " " + countyStr + " " + detailsAddress);
                                phoneTv.setText(phone);
                            }
                        }
                    }

                    // On failure a message is shown and the screen keeps the no-address state.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(ConfirmOrderByIntegralActivity.this, "获取默认地址失败");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_ADDRESS) {
            // A null Intent, as when the picker is left without a choice, keeps the current
            // address; resultCode is not consulted.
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
        }
    }

    @OnClick(R.id.book_buy_tv)
    public void myOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.book_buy_tv:
                // An empty province is the only check for a missing address.
                if (TextUtils.isEmpty(provinceStr)) {
                    ToastUtils.show(this, "请设置收货地址");
                    return;
                }
                // The quantity comes from the edit box, which the watcher keeps non-empty.
                int productCount = Integer.valueOf(bookNumEdit.getText().toString());
                bookPay(name, phone, detailsAddress, productCount);
                break;
            case R.id.address_setting_rel:
                Intent intent = new Intent(this, AddressListActivity.class);
                Bundle bundle = new Bundle();
                // isResult is passed to the address list; its reply comes back to onActivityResult
                // under RESULT_ADDRESS.
                bundle.putBoolean("isResult", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, RESULT_ADDRESS);
                break;
            case R.id.add_tv:
                int bookCount = Integer.valueOf(bookNumEdit.getText().toString());
                bookCount += 1;
                // setText triggers the watcher, which already calls updateTotal; the call below
                // runs it once more with the same value.
                bookNumEdit.setText(bookCount + "");
                updateTotal();
                break;
            case R.id.cat_tv:
                int bookCount1 = Integer.valueOf(bookNumEdit.getText().toString());
                // The quantity never goes below 1: 3 becomes 2, while 1 stays 1.
                if (bookCount1 > 1) {
                    bookCount1 -= 1;
                }
                bookNumEdit.setText(bookCount1 + "");
                updateTotal();
                break;
        }
    }

    /**
     * 支付
     */
    private void bookPay(String name, String telephone, String address, int productCount) {
        // The same timestamp goes into the parameters and into makeSig, so both carry one value.
        String timestamp = DateUtil.getcurrentTimeMillis();
        // A TreeMap walks its keys in sorted order, whatever order they are put in, so mapToArr
        // sees the same order for the same keys.
        TreeMap<String, String> paramsMap = new TreeMap<>();
        if (isMall) {
            paramsMap.put("paymentPurpose", "8");
            paramsMap.put("lx", "9");
        } else {
            paramsMap.put("paymentPurpose", "1");
            paramsMap.put("lx", "1");
        }
        paramsMap.put("paymentType", "1");
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramsMap.put("productId", book.getId() + "");
        paramsMap.put("name", name);
        paramsMap.put("quantity", productCount + "");
        paramsMap.put("telephone", telephone);
        paramsMap.put("province", provinceStr);
        paramsMap.put("city", cityStr);
        paramsMap.put("county", countyStr);
        paramsMap.put("address", address);
        paramsMap.put("version", "v1");
        paramsMap.put("timestamp", timestamp);
        try {
            // The signature covers every parameter put above. The path signed is the part of the
            // exchange URL after "pelritec/api/".
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil
                            .mapToArr(paramsMap)), Api.VIDEO_EXCHANGECOUPON.split("pelritec/api/")[1], timestamp,
                    "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not among the signed parameters.
            paramsMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String jsonString = JsonUtil.objectToJson(paramsMap);
        (OkGo.post(Api.VIDEO_EXCHANGECOUPON)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(jsonString))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(body);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            // On success this screen closes, loadNext is called with the order
                            // list class and a confirmation message is shown.
                            ConfirmOrderByIntegralActivity.this.finish();
                            loadNext(MyOrderListActivity.class);
                            ToastUtils.show(ConfirmOrderByIntegralActivity.this, "兑换成功");
                        } else {
                            // A failed exchange shows the server's message text.
                            String errorMsg = map.get("message").toString();
                            ToastUtils.show(ConfirmOrderByIntegralActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures show a fixed no-response message, and the
                        // screen stays open.
                        ToastUtils.show(ConfirmOrderByIntegralActivity.this, "服务器无响应！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
