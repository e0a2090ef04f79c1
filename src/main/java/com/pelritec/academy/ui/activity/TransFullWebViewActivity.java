/*
 * Full-screen WebView host that loads a page URL passed in by startAct and talks to the page
 * through a JS bridge. Through the bridge, the page can ask for the student id and activityId via
 * "getToken", trigger a share through "setShare", and close the screen via "setClose". A completed
 * share posts to Api.SIGN_SHARE. When points are awarded, a notice dialog appears, and mHandler
 * dismisses it three seconds later. Views come from ButterKnife binding, so onCreate must bind
 * before initData and initMyView touch them.
 */
package com.pelritec.academy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ShareResultBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TransFullWebViewActivity extends BaseActivity {

    @Bind(R.id.webview_js)
    BridgeWebView mWebView;

    @Bind(R.id.progressBar1)
    ProgressBar mPageLoadingProgressBar;

    private String url;
    private String activityId;
    private String title;

    private Dialog subDialog;
    /**
     * Pairs with finish(): the enter animation a5 is set here, and finish applies a3 on exit.
     */
    public static void startAct(Activity activity, String url, String activityId) {
        Intent intent = new Intent(activity, TransFullWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.a5, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_js);
        // Binding has to follow setContentView and precede initData, which already changes the
        // progress bar's visibility.
        ButterKnife.bind(this);
        initData();
        // initMyView runs after initData because initWebView loads the url field that initData
        // reads.
        initMyView();
    }

    private void initData() {
        if (getIntent() != null) {
            // Both extras are put by startAct; url decides below whether the title bar is shown.
            url = getIntent().getExtras().getString("url");
            activityId = getIntent().getExtras().getString("activityId");
            // Only the draw page path gets a visible title bar, a status bar colour and a visible
            // progress bar; other pages keep the base activity's defaults.
            if (url.contains("HD/invite/draw/index2.html")){
                setTitle("九宫格抽奖");
                setStatusBarColor(R.color.login_bar_color);
                isShowTitleBar(true);
                mPageLoadingProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initMyView() {
        initProgressBar();
        initWebView();
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        // Looks the bar up again by id, returning the same view ButterKnife bound. A max of 100
        // matches the 0 to 100 scale that onProgressChanged reports.
        mPageLoadingProgressBar = findViewById(R.id.progressBar1);
        mPageLoadingProgressBar.setMax(100);
        mPageLoadingProgressBar.setProgressDrawable(getResources().getDrawable(
                R.drawable.color_progressbar));
    }


    /**
     * 初始化WebView的相关属性
     */
    private void initWebView() {
        // Colour 0 is fully transparent, so the activity background shows through until the page
        // paints.
        mWebView.setBackgroundColor(0);
        WebSettings s = mWebView.getSettings();
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        // Zoom works by pinch only, since built-in controls are enabled but their on-screen
        // buttons are hidden below.
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        // 设置显示缩放按钮
        s.setDisplayZoomControls(false);
        // 不加载缓存内容
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 数据库缓存
        s.setDatabaseEnabled(true);
        // dom缓存
        s.setDomStorageEnabled(true);
        // 支持文件读取
        s.setAllowFileAccess(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        // 加载图片
        s.setLoadsImagesAutomatically(true);
        // 文本编码
        s.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        // JavaScript must stay enabled for the bridge handlers registered below to be reachable.
        s.setJavaScriptEnabled(true); // 支持JS

        // DefaultHandler answers bridge messages sent without a handler name.
        mWebView.setDefaultHandler(new DefaultHandler());

        // 设置setWebChromeClient对象
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, for example 40, makes it visible again if
                // hidden and fills it to 40 of 100.
                if (newProgress == 100) {
                    mPageLoadingProgressBar.setVisibility(View.GONE);
                } else {
                    if (mPageLoadingProgressBar.getVisibility() == View.GONE) {
                        mPageLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    mPageLoadingProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        MyWebViewClient myWebViewClient = new MyWebViewClient(mWebView);
        mWebView.setWebViewClient(myWebViewClient);

        mWebView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The handler answers only when JSWebViewActivity.isTrustedPage accepts both the
                // launch url and the page currently shown. Otherwise it returns without calling
                // function, so the page gets no reply.
                if (!JSWebViewActivity.isTrustedPage(url, mWebView.getUrl())) {
                    return;
                }
                // The value sent as api_token is the stored student id; when none is stored, the
                // screen closes instead of replying.
                String token = CommonSettingProvider.getStudentId(TransFullWebViewActivity.this);
                LogUtil.d("=======================getToken,data:"+data+",token:"+token);
                if (TextUtils.isEmpty(token)) {
                    finish();
                } else {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("api_token", token);
                    result.put("activityId", activityId);
                    // The reply is a JSON object with api_token set to the student id and
                    // activityId set to the extra from startAct.
                    function.onCallBack(new Gson().toJson(result));
                }
            }
        });

        mWebView.registerHandler("setShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is only logged. The title, text and link are fixed, with the
                // student id appended to DefaultValue.SHARE_SIGN.
                LogUtil.d("=======================setShare,data:"+data);
                showShare("连续签到领奖励","嗨，朋友，送你一个大礼包，最高价格88元哦！",  DefaultValue.SHARE_SIGN + CommonSettingProvider.getStudentId(TransFullWebViewActivity.this), null);
            }
        });
        mWebView.registerHandler("setClose", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });

        // Nothing is loaded for an empty url, which leaves a blank transparent view.
        if(!TextUtils.isEmpty(url)){
            mWebView.loadUrl(url);
        }
    }

    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.d("webview url:",url);
            // Delegates to BridgeWebViewClient, which handles the bridge's own message URLs;
            // returning its result unchanged keeps bridge calls working.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending dismiss messages are removed so the handler does not touch subDialog after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            // History is cleared before destroy, because the WebView must not be used after
            // destroy().
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation a3 on every finish, including those triggered by bridge
        // handlers and the empty-token case.
        overridePendingTransition(0, R.anim.a3);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the delayed dismissal scheduled by share(); it closes the score dialog
            // only if the dialog is still showing.
            switch (msg.what) {
                case 1:
                    if (subDialog != null && subDialog.isShowing())
                        subDialog.dismiss();
                    break;
                default:

                    break;
            }
        }
    };


    //弹出分享界面
    private void showShare(String title,String contentStr,String url,String iconUrl) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(contentStr);
        // Writes share.png before its path is handed to the share sheet, so the image file exists
        // when sharing starts.
        getLocalFile();
        // imagePath是图片的本地路径
        try {
            // Uses the same directory and name as getLocalFile. If the canonical path cannot be
            // resolved, the share goes ahead without an image path.
            oks.setImagePath(new File(getExternalCacheDir(),"share.png").getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // url是分享链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment(title);
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);


        //监听分享结果
        oks.setCallback(new PlatformActionListener() {
            // Only a completed share reports to the server for points; errors and cancellations
            // are ignored.
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                share();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // 启动分享GUI
        oks.show(this);

    }

    /**
     * 将应用图标保存到本地缓存目录，供分享使用
     */
    private void getLocalFile() {
        Bitmap btBitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.logo_app);
        File root = getExternalCacheDir();
        // Creates the external cache directory if it is missing, before anything is written into
        // it.
        if (!root.exists())
            root.mkdir();

        File shareFile = new File(root, "share.png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(shareFile);

            // PNG is lossless, so the quality value 100 has no effect on the output.
            btBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // Flushed and closed in finally, whether compress succeeded or not.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 分享成功调用，为用户增加积分
     */
    private void share() {
        HashMap<String, Object> maprb = new HashMap<String, Object>();
        maprb.put("version", "v1");
        // The signature field is sent empty for this request.
        maprb.put("signature", "");
        maprb.put("studentId", CommonSettingProvider.getStudentId(this));

        String content = JsonUtil.objectToJson(maprb);

        PostRequest comments = OkGo.post(Api.SIGN_SHARE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(content);

        comments.execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(final String response, Call call, okhttp3.Response response1) {
                ShareResultBean result = JsonUtil.jsonToBean(response, ShareResultBean.class);
                // Points are announced only when the call succeeded, data is present and integral
                // is above zero. For integral 5, the dialog says 5 points were earned, and message
                // 1 closes it after 3000 ms.
                if(result.success && result.data != null && result.data.integral > 0){
                    subDialog = DialogUtils.showScoreNoticeDialog(TransFullWebViewActivity.this, "分享成功，获得" + result.data.integral + "积分");
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                }
            }

            @Override
            public void onAfter(String response, Exception e) {
                super.onAfter(response, e);
            }

            // Network failures are ignored, and the user is not told.
            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
            }
        });
    }

}
