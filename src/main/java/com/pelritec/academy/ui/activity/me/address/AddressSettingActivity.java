/*
 * Form for creating or editing one address and saving it to the server. onCreate reads the launch
 * extras: type 1 carries an Address, which bindData copies into the fields and into the province,
 * city and county strings, and any other type leaves the form empty. The region is picked through
 * an AddressPickTask dialog that fills the same three strings. The save button checks name, phone,
 * region and details in that order and stops at the first empty one. saveAddress then posts
 * everything as JSON and closes the screen when the server reports success.
 */
package com.pelritec.academy.ui.activity.me.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Address;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.androidpickers.AddressPickTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AddressSettingActivity extends BaseActivity {

    @Bind(R.id.cus_name_edit)
    EditText cusNamEdit;
    @Bind(R.id.cus_phone_edit)
    EditText cusPhoneEdit;
    @Bind(R.id.cus_address_edit)
    EditText cusAddressEdit;
    @Bind(R.id.address_details_edit)
    EditText addressDetailsEdit;
    @Bind(R.id.default_address_box)
    CheckBox defaultAddressBox;

    /**
     * These strings, not the text of cusAddressEdit, are what saveAddress sends. An empty
     * provinceStr means no region has been chosen yet, and save refuses to proceed in that case.
     */
    private String provinceStr = "";
    private String cityStr = "";
    private String countyStr = "";

    private int RESULT_ADDRESS = 999;

    /**
     * 1 means edit the Address passed in the extras; any other value, including the default 0 when
     * the key is missing, means create a new one.
     */
    private int type;
    private long bookId;
    private boolean isResult;

    /**
     * Set only when type is 1; it supplies the id that makes the save request refer to an existing
     * record.
     */
    private Address address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // getExtras() returns null when the activity is started without extras, so every
            // caller must supply at least a bundle for this line to run.
            type = getIntent().getExtras().getInt("type");

            if (type == 1) {
                address = (Address) getIntent().getExtras().getSerializable("address");
                bindData(address);
            }
        }

        setTitle("设置收货地址");
        setStatusBarColor(R.color.login_bar_color);
    }

    /**
     * Loading the three region strings here lets an edited address be saved without reopening the
     * picker. The region text uses the same two-space layout as the picker result.
     */
    private void bindData(Address address) {
        if (address == null) {
            return;
        }

        provinceStr = address.getProvince();
        cityStr = address.getCity();
        countyStr = address.getCounty();

        cusNamEdit.setText(address.getName());
        cusPhoneEdit.setText(address.getTelephone());
        cusAddressEdit.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getCounty());
        addressDetailsEdit.setText(address.getAddress());
        if (address.getIsDefault() == 1) {
            defaultAddressBox.setChecked(true);
        } else {
            defaultAddressBox.setChecked(false);
        }
    }

    /**
     * Both buttons share one handler, dispatched on the clicked view id.
     */
    @OnClick({R.id.save_book_address, R.id.choice_address_rel})
    public void addListener(View view) {
        switch (view.getId()) {
            case R.id.choice_address_rel:
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With no county picked, province and city are replaced and the county is cleared.
                        if (county == null) {
                            provinceStr = province.getAreaName();
                            cityStr = city.getAreaName();
                            countyStr = "";
                        } else {
                            provinceStr = province.getAreaName();
                            cityStr = city.getAreaName();
                            countyStr = county.getAreaName();
                        }
                        // With province "A", city "B" and no county, the field shows "A  B  ",
                        // ending in the trailing separator.
                        cusAddressEdit.setText(provinceStr + "  " + cityStr + "  " + countyStr);
                    }
                });
                task.execute("贵州", "毕节", "纳雍");
                break;
            case R.id.save_book_address:
                // Each field's old error is cleared before its check, so an error fixed on an
                // earlier attempt does not stay shown.
                cusNamEdit.setError(null);
                String name = cusNamEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    cusNamEdit.setError("请输入收货人姓名");
                    cusNamEdit.requestFocus();
                    return;
                }
                cusPhoneEdit.setError(null);
                String phone = cusPhoneEdit.getText().toString();
                // The phone is only checked for being non-empty; its format is not validated.
                if (TextUtils.isEmpty(phone)) {
                    cusPhoneEdit.setError("请输入收货人手机号");
                    cusPhoneEdit.requestFocus();
                    return;
                }

                // The region is checked through the stored string rather than the text field,
                // because the field is filled only by the picker or bindData.
                if (provinceStr.equals("")) {
                    ToastUtils.show(this, "请选择收货人地址");
                    return;
                }

                addressDetailsEdit.setError(null);
                String addressDetails = addressDetailsEdit.getText().toString();
                if (TextUtils.isEmpty(addressDetails)) {
                    addressDetailsEdit.setError("请输入收货人详细地址");
                    addressDetailsEdit.requestFocus();
                    return;
                }

                saveAddress(name, phone, addressDetails);
                break;
        }
    }

    /**
     * An id is sent only when editing an existing address, so a new entry goes out without one.
     * The default checkbox is sent as 1 or 0, matching the getIsDefault() == 1 test used when
     * binding.
     */
    private void saveAddress(String name, String phone, String addressDetails) {
        Map<String, Object> paramMap = new HashMap<>();
        if (type == 1) {
            if (address != null) {
                paramMap.put("id", address.getId());
            }
        }
        paramMap.put("name", name);
        paramMap.put("telephone", phone);
        paramMap.put("province", provinceStr);
        paramMap.put("city", cityStr);
        paramMap.put("county", countyStr);
        paramMap.put("isDefault", (defaultAddressBox.isChecked() ? 1 : 0));
        paramMap.put("address", addressDetails);
        paramMap.put("studentId", CommonSettingProvider.getStudentId(this));
        paramMap.put("version", "v1");
        paramMap.put("signature", "");
        String params = JsonUtil.objectToJson(paramMap);
        OkGo.post(Api.ADDRESS_SAVE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        // The cast requires a boolean "success" in the reply. On a false result,
                        // the server's message is shown and the form stays open so it can be
                        // corrected.
                        if ((boolean) resultMap.get("success")) {
                            ToastUtils.show(AddressSettingActivity.this, "保存成功");
                            finish();
                        } else {
                            ToastUtils.show(AddressSettingActivity.this, resultMap.get("message").toString());
                        }
                    }

                    // A network or HTTP failure only shows a toast and leaves the form as it was,
                    // so the user can tap save again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(AddressSettingActivity.this, "保存失败");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
