/*
 * Screen that collects a name, and for events a phone number, and then either submits a free
 * request to the server or hands the details to OrderPayActivity for payment. The intent's "type"
 * picks the mode: "salon" shows the phone row and loads nothing, while any other value loads
 * required and optional course lists into two RecyclerViews. The adapters for those lists report
 * tick state back through listeners. onViewClicked checks the input against the counts from the
 * course response and takes the free path only when price is "0.00". Every request is signed over
 * its sorted parameters.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ChoseCourseCertificateAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.BaseResponse;
import com.pelritec.academy.been.ChoseCourseBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.CloseActivityEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.MySignUpActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：生成发证条件
 */
public class GenerateConditionActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate, and set back to null
     * when it unbinds.
     */
    @Bind(R.id.inputName_generateCondition)
    EditText inputNameEdt;
    @Bind(R.id.price_generateCondition)
    TextView priceTv;
    @Bind(R.id.ensurePay_generateCondition)
    TextView ensurePayTv;
    @Bind(R.id.inputPhoneNum_generateCondition)
    EditText inputPhoneNumEdt;
    @Bind(R.id.rl_inputPhoneCondition)
    RelativeLayout rlInputPhone;//输入手机号
    @Bind(R.id.rl_generateRule)
    RelativeLayout rlGenerateRule;//生成规则
    @Bind(R.id.notice_generate)
    TextView noticeGenerate;
    @Bind(R.id.recycler_required_certificate)
    RecyclerView recyclerRequired;
    @Bind(R.id.recycler_optional_certificate)
    RecyclerView recyclerOptional;

    /**
     * adapter1 serves the required list and adapter2 the optional list. Each is created only after
     * the course request succeeds with a non-empty list of that kind.
     */
    private ChoseCourseCertificateAdapter adapter1, adapter2;

    /**
     * Shown in initMyView. It is dismissed at once by initData in salon mode, or otherwise when
     * the course request ends, whether it succeeds or fails.
     */
    private ProgressDialog progressDialog;
    private static final String TAG = "GenerateCondition";
    /**
     * Compared with "salon" in initMyView, initData and onViewClicked. Any other value, including
     * the empty default, selects the course-certificate mode.
     */
    private String type = "";//类型
    /**
     * Kept as text, and only the exact string "0.00" sends onViewClicked down the free path.
     */
    private String price = "";//价格
    private String salonId = "";
    private String salonName = "";

    /**
     * Both counts come from the course response and stay 0 until it arrives. They cap how many
     * ticks the listeners accept and how many ticks the confirm check requires.
     */
    private int optionalDisplayNum = 0;//选修课显示的数量
    private int mustDisplay = 0;//必修课显示的数量
    private int selectedRequiredNum = 0;//选中的必修课数量
    private int selectedOptionalNum = 0;//选中的选修课数量
    private List<ChoseCourseBean.DataBean.NoMustCourseBean> optionalList;//选修课
    private List<ChoseCourseBean.DataBean.MustCourseBean> requiredList;//必修课
    /**
     * Matches requiredList by index: entry i says whether requiredList.get(i) is ticked. The whole
     * list is replaced from the adapter callback, and it stays empty until the first accepted
     * tick.
     */
    private List<Boolean> selectedRequiredList = new ArrayList<>();//必修课选中状态
    private List<Boolean> selectedOptionalList = new ArrayList<>();//选修课已选中

    /**
     * Rebuilt on each confirm click as comma-joined ids with a trailing comma. For example, ids 12
     * and 15 give "12,15,".
     */
    StringBuilder sbRequired = new StringBuilder();
    StringBuilder sbOptional = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_condition);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Each field keeps its empty default when its extra is absent, so type and price are not
        // null for the equals calls that follow.
        if (getIntent() != null && getIntent().getExtras().getString("type") != null)
            type = getIntent().getExtras().getString("type");
        if (getIntent() != null && getIntent().getExtras().getString("price") != null)
            price = getIntent().getExtras().getString("price");
        if (getIntent() != null && getIntent().getExtras().getString("salonId") != null)
            salonId = getIntent().getExtras().getString("salonId");
        if (getIntent() != null && getIntent().getExtras().getString("salonName") != null)
            salonName = getIntent().getExtras().getString("salonName");

        // initMyView must run before initData, because it creates the progress dialog that
        // initData or the course request dismisses.
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        progressDialog = new ProgressDialog(GenerateConditionActivity.this);
        progressDialog.setMessage("正在加载...");
        progressDialog.show();
        // Salon mode shows the phone row and hides the rule row. The else branch does the reverse
        // and sets its own title.
        if (type.equals("salon")) {
            setTitle("活动报名");
            if (rlInputPhone != null && rlInputPhone.getVisibility() == View.GONE)
                rlInputPhone.setVisibility(View.VISIBLE);
            if (rlGenerateRule != null && rlGenerateRule.getVisibility() == View.VISIBLE) {
                rlGenerateRule.setVisibility(View.GONE);
            }
            // An empty price returns early and leaves the price text unset. In the else branch the
            // same early return also skips setting the notice text.
            if (TextUtils.isEmpty(price))
                return;
            priceTv.setText("￥" + price);
        } else {
            setTitle(getString(R.string.condition_generate));

            if (rlGenerateRule != null && rlGenerateRule.getVisibility() == View.GONE) {
                rlGenerateRule.setVisibility(View.VISIBLE);
            }
            if (rlInputPhone != null && rlInputPhone.getVisibility() == View.VISIBLE) {
                rlInputPhone.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(price))
                return;
            priceTv.setText("￥" + price);
            noticeGenerate.setText("温馨提示：请选择证书显示内容；必选课程选" +
                    "2门，自选课程只能选择1门。");
        }
    }

    /**
     * The lists are created empty here so that onViewClicked and the adapter callbacks can read
     * their sizes even if the course request never succeeds.
     */
    private void initData() {
        requiredList = new ArrayList<>();
        optionalList = new ArrayList<>();
        // Salon mode needs no course data, so the loading dialog closes at once.
        if (type.equals("salon")) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } else {
            getCourseList();
        }
    }

    /**
     * 免费参与活动
     *
     * @param applyName     姓名
     * @param applyPhoneNum 手机号
     */
    private void joinFreeSalon(String applyName, String applyPhoneNum) {

        // One timestamp value goes both into the parameters and into makeSig, so the two agree.
        String timestamp = DateUtil.getcurrentTimeMillis();

        // TreeMap keeps its keys sorted, so mapToArr and the JSON body always list the parameters
        // in key order. Each "" + prefix turns a null value into the text "null".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        map.put("timestamp", timestamp);
        map.put("id", "" + salonId);
        map.put("name", "" + applyName);
        map.put("telephone", "" + applyPhoneNum);
        try {
            String arr = JsonUtil.objectToJson(JsonUtil.mapToArr(map));
            // makeSig receives the URL path after "pelritec/api/". If the URL lacks that segment,
            // indexing [1] throws.
            String sign = ApiSignCheck.makeSig(arr, Api.JOINSALON.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            //添加签名到参数中
            map.put("signature", sign);
        } catch (SigException e) {
            // If signing fails, the stack trace is printed and the request is still sent, with no
            // signature entry in the body.
            e.printStackTrace();
        }
        // Serialised after the signature is added, so the body carries the signature whenever
        // signing succeeded.
        String body = JsonUtil.objectToJson(map);

        // Tagged with this activity, so OkGo can cancel the request by that tag. The token header
        // is read from stored settings.
        OkGo.<String>post(Api.JOINSALON)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success the close event is posted first so that subscribed screens
                        // finish, then MySignUpActivity opens and this screen finishes. A failed
                        // response shows the server's message instead.
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        if (baseResponse.success) {
                            ToastUtils.show(GenerateConditionActivity.this, "报名成功！");
                            EventBus.getDefault().post(new CloseActivityEvent());//通知关闭已打开的界面
                            loadNext(MySignUpActivity.class);//跳转到我的报名
                            finish();
                        } else {
                            ToastUtils.show(GenerateConditionActivity.this, "" + baseResponse.message);
                        }
                    }

                    // Defers to the base callback only, so the user sees no message here.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 判断手机号
     */
    public static boolean isMobileExact(CharSequence mobiles) {
        // Example: "12345678901" has 11 characters, its first three digits match 1[0-9][0-9] and
        // the last eight match \d{8}, so it returns true. Ten or twelve digits fail the length
        // test in isMatch before the regex runs.
        return isMatch("^((1[0-9][0-9])|(1[0-9][5,7])|(1[0-9][0-3,5-9])|(1[0-9][0,3,5-8])|(1[0-9][0-9])|166|198|199|(147))\\d{8}$", mobiles);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // A null input or a wrong length short-circuits to false before Pattern.matches is called.
        if (input != null && input.length() == 11 && Pattern.matches(regex, input)) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.ensurePay_generateCondition})
    public void onViewClicked(View view) {
        // Only the confirm view is bound for clicks, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ensurePay_generateCondition:
                if (type.equals("salon")) {
                    // Salon mode needs a non-empty name and a number accepted by isMobileExact
                    // before anything is sent or opened.
                    if (TextUtils.isEmpty(inputNameEdt.getText().toString())
                            || TextUtils.isEmpty(inputPhoneNumEdt.getText().toString())) {
                        ToastUtils.show(this, "请填写完整");
                        return;
                    }

                    if (!isMobileExact(inputPhoneNumEdt.getText().toString())) {
                        ToastUtils.show(this, "请输入正确的手机号");
                        return;
                    }
                    Log.e(TAG, "onViewClicked: " + price);
                    // Only the exact text "0.00" registers the user for free. Any other price,
                    // including an empty one, opens OrderPayActivity with the price, type, event
                    // id and name, and the entered name and phone, as extras.
                    if (price.equals("0.00")) {
                        joinFreeSalon(inputNameEdt.getText().toString(),
                                inputPhoneNumEdt.getText().toString());
                    } else {
                        //跳转到支付
                        Intent intent = new Intent(this, OrderPayActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("price", price);
                        bd.putString("type", type);
                        bd.putString("salonId", salonId);
                        bd.putString("salonName", salonName);
                        bd.putString("name", inputNameEdt.getText().toString());//真实姓名
                        bd.putString("phoneNum", inputPhoneNumEdt.getText().toString());//手机号
                        intent.putExtras(bd);
                        startActivity(intent);
                    }
                } else {
                    // The counts and builders are reset on every click, so a repeated press
                    // recounts from the current tick state instead of adding to the previous one.
                    selectedRequiredNum = 0;
                    selectedOptionalNum = 0;
                    sbRequired.delete(0, sbRequired.length());//重置StringBuilder
                    sbOptional.delete(0, sbOptional.length());
                    // Uses each index into selectedRequiredList directly on requiredList, so the
                    // two lists must line up row for row.
                    for (int i = 0;i<selectedRequiredList.size();i++){
                        if (selectedRequiredList.get(i)){
                            selectedRequiredNum++;
                            sbRequired.append(requiredList.get(i).id + ",");
                        }
                    }
                    for (int i = 0;i<selectedOptionalList.size();i++){
                        if (selectedOptionalList.get(i)){
                            selectedOptionalNum++;
                            sbOptional.append(optionalList.get(i).id + ",");
                        }
                    }

                    if (TextUtils.isEmpty(inputNameEdt.getText().toString())) {
                        ToastUtils.show(this, "请填写姓名");
                        return;
                    }

                    // Passes when exactly mustDisplay courses are ticked, or when fewer courses
                    // than that exist and all of them are ticked. Example: with mustDisplay 2 and
                    // 5 courses, exactly 2 ticks are needed; with only 1 course, 1 tick passes.
                    // With mustDisplay 0 and no courses, zero ticks passes.
                    if (!(selectedRequiredNum == mustDisplay || (selectedRequiredNum < mustDisplay && requiredList.size() == selectedRequiredNum))) {
                        ToastUtils.show(this, "请选择课程");
                        return;
                    }
                    // Applies the same rule to the optional list, using optionalDisplayNum as the
                    // limit.
                    if (!(selectedOptionalNum == optionalDisplayNum || (selectedOptionalNum < optionalDisplayNum && selectedOptionalNum == optionalList.size()))) {
                        ToastUtils.show(this, "请选择课程");
                        return;
                    }
                    // Math.max keeps the end index from going negative when a builder is empty. So
                    // "12,15," becomes "12,15", while an empty builder stays "".
                    if (price.equals("0.00")) {
                        generateFreeMicro(
                                sbRequired.toString().substring(0, Math.max(0, sbRequired.length() - 1)),
                                sbOptional.toString().substring(0, Math.max(0, sbOptional.length() - 1)));
                    } else {
                        //跳转到支付
                        Intent intent = new Intent(this, OrderPayActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("price", price);
                        bd.putString("type", type);
                        bd.putString("salonId", "" + salonId);
                        bd.putString("name", inputNameEdt.getText().toString());//真实姓名
                        // The same trimmed id lists are passed to the payment screen under the
                        // keys requiredIds and optionalIds.
                        bd.putString("requiredIds", "" + sbRequired.toString().substring(0, Math.max(0, sbRequired.length() - 1)));//必选课程id
                        bd.putString("optionalIds", "" + sbOptional.toString().substring(0, Math.max(0, sbOptional.length() - 1)));
                        intent.putExtras(bd);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * 获取必修/选修课程
     */
    public void getCourseList() {
        // Signed the same way as the other requests, but over only the student id, version and
        // timestamp.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        map.put("timestamp", timestamp);
        try {
            String arr = JsonUtil.objectToJson(JsonUtil.mapToArr(map));
            String sign = ApiSignCheck.makeSig(arr, Api.CHOSECOURSE_GENERATE.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String body = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.CHOSECOURSE_GENERATE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ChoseCourseBean bean = new Gson().fromJson(s, ChoseCourseBean.class);
                        if (bean.success) {
                            // The two limits are stored before the lists are filled, so the
                            // listeners and the confirm check use the server's values.
                            optionalDisplayNum = bean.data.optionalDisplayNum;
                            mustDisplay = bean.data.mustDisplay;
                            // An empty list from the server leaves that RecyclerView without an
                            // adapter and its selection list empty.
                            if (bean.data.mustCourse.size() > 0) {
                                requiredList.clear();
                                requiredList.addAll(bean.data.mustCourse);
                                // Both adapters receive both lists. Only the last argument
                                // differs: 1 here and 2 for the optional adapter.
                                adapter1 = new ChoseCourseCertificateAdapter(requiredList, optionalList, GenerateConditionActivity.this, 1);
                                recyclerRequired.setLayoutManager(new LinearLayoutManager(GenerateConditionActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerRequired.setAdapter(adapter1);
                                adapter1.setChoseListener(new ChoseCourseCertificateAdapter.choseListener() {
                                    @Override
                                    public void refreshList(List<Boolean> list) {
                                        int num = 0;
                                        for (int l = 0; l < list.size(); l++) {
                                            if (list.get(l)) {
                                                ++num;
                                                Log.e(TAG, "refreshList: 1 " + requiredList.get(l).id);
                                            }
                                        }
                                        // A tick state with more than mustDisplay selections is
                                        // not copied, so selectedRequiredList keeps the last state
                                        // that was within the limit. Example: with mustDisplay 2,
                                        // a list with three true entries is ignored.
                                        if (num <= mustDisplay) {
                                            selectedRequiredList.clear();
                                            selectedRequiredList.addAll(list);
                                        }
                                    }
                                });
                            }
                            if (bean.data.noMustCourse.size() > 0) {
                                optionalList.clear();
                                optionalList.addAll(bean.data.noMustCourse);
                                adapter2 = new ChoseCourseCertificateAdapter(requiredList, optionalList,
                                        GenerateConditionActivity.this, 2);
                                recyclerOptional.setLayoutManager(new LinearLayoutManager(GenerateConditionActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerOptional.setAdapter(adapter2);
                                adapter2.setChoseListener(new ChoseCourseCertificateAdapter.choseListener() {
                                    @Override
                                    public void refreshList(List<Boolean> list) {
                                        int num = 0;
                                        for (int l = 0; l < list.size(); l++) {
                                            if (list.get(l)) {
                                                ++num;
                                                Log.e(TAG, "refreshList: 2 " + optionalList.get(l).name + " id"
                                                        + " = " + optionalList.get(l).id);
                                            }
                                        }
                                        // Applies the same cap to optional ticks, using
                                        // optionalDisplayNum.
                                        if (num <= optionalDisplayNum) {
                                            selectedOptionalList.clear();
                                            selectedOptionalList.addAll(list);
                                        }
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(GenerateConditionActivity.this, "" + bean.message);
                        }
                        // The dialog closes whether or not the response reported success.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // After a network error the dialog also closes, and both lists stay as
                        // they were, empty on a first load.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 生成免费的已选中课程的微教
     */
    public void generateFreeMicro(String requiredId, String optionalId) {
        // Sends the trimmed id lists as mustCourseIds and optionalCourseIds, the current name, and
        // salonId as productId, all signed like the other requests.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        map.put("version", "v1");
        map.put("timestamp", timestamp);
        map.put("name", inputNameEdt.getText().toString());
        map.put("productId", "" + salonId);
        map.put("mustCourseIds", "" + requiredId);
        map.put("optionalCourseIds", "" + optionalId);
        try {
            String arr = JsonUtil.objectToJson(JsonUtil.mapToArr(map));
            String sign = ApiSignCheck.makeSig(arr, Api.FREEMICROEDUCATION.split("pelritec/api/")[1],
                    timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String body = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.FREEMICROEDUCATION)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                        // On success other screens close through the event,
                        // MyCertificateListActivity opens and this screen finishes. On failure the
                        // server's message is shown and the selections stay in place.
                        if (baseResponse.success) {
                            EventBus.getDefault().post(new CloseActivityEvent());
                            loadNext(MyCertificateListActivity.class);//跳转到证书列表
                            finish();
                        } else {
                            ToastUtils.show(GenerateConditionActivity.this, "" + baseResponse.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only logs the error, so the user sees no message.
                        Log.e(TAG, "free generate onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Runs on the main thread for every CloseActivityEvent, including the ones this screen posts
     * from its own success handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(CloseActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
