/*
 * Shows one event's detail page and lets a student sign up for it. onCreate reads the event id
 * from the intent, prepares the WebView and a progress dialog, then fetches the detail. The
 * response fills the bean field, which initViewData renders and showBaomingDialog needs later.
 * Tapping submit opens a sign-up dialog whose fields go to baoMing. baoMing posts them with the
 * student id and, on success, posts a refresh event on EventBus and hides the submit button.
 */
package com.pelritec.academy.ui.activity.huodong;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.HuodongDetailBean;
import com.pelritec.academy.been.HuodongListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.PublishRefreshEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.ImageLoadUtil;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HuodongDetailActivity extends BaseActivity {

    @Bind(R.id.video_play_collect_img)
    ImageView ivCollect;
    @Bind(R.id.video_play_share_img)
    ImageView ivShare;
    @Bind(R.id.iv_adv_huodong)
    ImageView ivAdv;
    @Bind(R.id.tv_name_huodong)
    TextView tvName;
    @Bind(R.id.tv_price_dialog)
    TextView tvPrice;
    @Bind(R.id.tv_signed)
    TextView tvSignedCount;
    @Bind(R.id.tv_unsigned)
    TextView tvUnSigned;
    @Bind(R.id.tv_time_huodong)
    TextView tvTime;
    @Bind(R.id.tv_address_huodong)
    TextView tvAddress;
    @Bind(R.id.webView_huodong)
    WebView webView;
    @Bind(R.id.tv_submit_huodong)
    TextView tvSubmit;
    /**
     * Set only when the detail response is parsed and null until then; initViewData and
     * showBaomingDialog both read it.
     */
    private HuodongListBean.HuodongBean bean;
    /**
     * Event id from the launching intent's "id" extra; it forms part of the path of both the
     * detail URL and the join URL.
     */
    private String id;
    /**
     * Created once in initMyView. Its showing state also serves as the guard against a second
     * sign-up request in baoMing.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the latest sign-up dialog so the join callback can dismiss it after success.
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the bound fields up in
        // it.
        setContentView(R.layout.activity_huodong_detail);
        ButterKnife.bind(this);
        // Read before initData because getHuodongDetail builds its URL from id.
        id = getIntent().getStringExtra("id");
        initMyView();
        initData();
    }

    private void initMyView() {
        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
        progressDialog = new ProgressDialog(this);
        // Collect and share are hidden on this screen, so only back and submit can be tapped.
        ivCollect.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        initWebview();
    }

    private void initData() {
        getHuodongDetail();
    }

    @OnClick({R.id.video_play_back_img, R.id.video_play_collect_img, R.id.video_play_share_img, R.id.tv_submit_huodong})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.video_play_back_img:
                finish();
                break;
            case R.id.tv_submit_huodong:
                showBaomingDialog();
                break;
        }
    }

    public void showBaomingDialog() {
        // Before the detail has loaded there is nothing to show, so a tap on submit is ignored.
        if (bean == null) return;
        // A new dialog and view are built on every call, replacing the previous one held in
        // mDialog.
        mDialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = View.inflate(this, R.layout.dialog_class_baoming, null);
        ImageView ivCover = view.findViewById(R.id.iv_class_dialog);
        TextView tvClassName = view.findViewById(R.id.tv_name_class);
        final EditText etName = view.findViewById(R.id.et_name_student);
        final EditText etPhone = view.findViewById(R.id.et_phone_student);
        final EditText etMark = view.findViewById(R.id.et_mark_baoming);
        showImg(this, bean.cover_image, ivCover, R.drawable.img_loading_bg);
        tvClassName.setText(bean.title);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog width is 90% of the screen width, truncated: a 1080-pixel-wide screen gives
        // (int)(1080 * 0.9) = 972 pixels.
        int proportion = (int) (dm.widthPixels * 0.9);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(proportion, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(view, params);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        view.findViewById(R.id.dismissDialog_signup_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.submit_signup_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and phone are trimmed and required; an empty value shows a toast and keeps
                // the dialog open. The remark is optional and passed on even when empty.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(HuodongDetailActivity.this, "请填写您的姓名");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(HuodongDetailActivity.this, "请填写您的电话");
                    return;
                }
                String mark = etMark.getText().toString().trim();
                baoMing(name, phone, mark);
            }
        });
    }

    /**
     * 获取活动详情
     */
    private void getHuodongDetail() {
        JSONObject params = new JSONObject();
        try {
            // studentId goes into the signed parameters. A failure here is only logged, so the
            // request is still sent with whatever params holds.
            params.put("studentId", CommonSettingProvider.getStudentId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL is the list endpoint, a slash, the event id, then the string SignUtils builds
        // from params, appended directly. The tag groups the request under this activity.
        OkGo.get(Api.HUODONG_LIST + "/" + id + SignUtils.sign2String(params)).tag(HuodongDetailActivity.this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    // Only the data part of the response is kept. Any exception while parsing or
                    // filling the views is caught and shown as a load-failure toast.
                    HuodongDetailBean bean = gson.fromJson(s, HuodongDetailBean.class);
                    HuodongDetailActivity.this.bean = bean.data;
                    initViewData();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(HuodongDetailActivity.this, "获取活动详情失败");
                }
            }

            @Override
            public String convertSuccess(Response response) throws Exception {
                // A non-200 response shows the server's error and passes null on instead of the
                // body.
                if (response.code() != 200) {
                    showErrorMsg(response);
                    return null;
                }
                return super.convertSuccess(response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A refusal with an error status has already shown its message in convertSuccess.
                if (response == null) {
                    ToastUtils.show(HuodongDetailActivity.this, "获取活动详情失败");
                }
            }
        });
    }

    /**
     * 报名
     */
    private void baoMing(String name, String mobile, String content) {
        // onBefore shows this dialog, so while one sign-up is in flight further taps return here.
        if (progressDialog.isShowing()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("name", name);
            params.put("mobile", mobile);
            // mark is added only when the remark is non-empty; name, mobile and studentId are
            // always added.
            if (!TextUtils.isEmpty(content)) {
                params.put("mark", content);
            }
            params.put("studentId", CommonSettingProvider.getStudentId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.post(Api.HUODONG_LIST + "/" + id + "/join").tag(HuodongDetailActivity.this)
                .upJson(SignUtils.sign2JSON(params)).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                progressDialog.setMessage("报名中");
                progressDialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A refused sign-up has shown its error in convertSuccess and gives null here.
                if (s == null) {
                    return;
                }
                try {
                    //刷新前个Activity
                    EventBus.getDefault().post(new PublishRefreshEvent(PublishRefreshEvent.TYPE_ALLIANCE_HUODONG));
                    // Dismisses the dialog stored by the most recent showBaomingDialog call.
                    mDialog.dismiss();
                    // Hiding submit matches initViewData, which hides it when is_join is set.
                    tvSubmit.setVisibility(View.GONE);
                    ToastUtils.show(HuodongDetailActivity.this, "报名成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String convertSuccess(Response response) throws Exception {
                if (response.code() != 200) {
                    showErrorMsg(response);
                    return null;
                }
                return super.convertSuccess(response);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                // Runs after either outcome, so the progress dialog closes whether the join
                // succeeded, was refused or failed.
                progressDialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A refusal with an error status has already shown its message in convertSuccess.
                if (response == null) {
                    ToastUtils.show(HuodongDetailActivity.this, "报名失败");
                }
            }
        });
    }


    private void initViewData() {
        tvName.setText(bean.title);
        ImageLoadUtil.loadIntoUseFitWidth(this, bean.cover_image, ivAdv, R.drawable.img_loading_bg);
        // Start and end are shown as received, joined by " - ".
        tvTime.setText("时间：" + bean.join_start_at + " - " + bean.join_end_at);
        tvAddress.setText("地址：" + bean.complete_address);
        // The content HTML is loaded directly; when it finishes, the WebViewClient set in
        // initWebview runs imgReset on it.
        webView.loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null);
        // The button is shown only if the student has not joined yet.
        tvSubmit.setVisibility(bean.is_join ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化webview
     */
    private void initWebview() {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 the WebView may load http resources inside https content; this setting
            // does not exist on earlier versions, hence the check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Cached copies are used even if expired, and the network only when there is no cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //Js是否可用
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setDrawingCacheEnabled(true); //启动Cache:
        webView.buildDrawingCache();
        webView.buildLayer();
        // 恢复WebView的状态
        webView.resumeTimers();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only logs the URL; the default behaviour decides how the link loads.
                Log.d("url", "拦截到网页的点击事件url = " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            //在加载结束的时候我们再去调整图片
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after the load so the img, iframe and video-box elements exist when the
                // script queries them.
                imgReset();
            }
        });
    }


    private void imgReset() {
        // The script stretches every image to full width with automatic height. It then sets a
        // height of 200 on the first iframe and on the parent of the first element with class
        // video-box. Images are handled first, so their resizing does not depend on those later
        // lookups.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i]; " +
                "      img.style.width = '100%'; " +
                "      img.style.height = 'auto'; " +
                "  }" +
                "" +
                "document.getElementsByTagName('iframe')[0].style.height= '200'; " +
                "document.getElementsByClassName('video-box')[0].parentNode.style.height= '200'; " +
                "})()");
    }
}
