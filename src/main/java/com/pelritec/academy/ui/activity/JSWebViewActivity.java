/*
 * Hosts a web page in a BridgeWebView and answers three calls from the page's JavaScript. getToken
 * returns the student id as api_token, setShare opens a share sheet for an invite link, and
 * setClose closes the screen. The url and title come from intent extras written by startAct.
 * onCreate reads them in initData before initMyView sets the title, then configures and loads the
 * web view. finish is overridden to step back through web history first, so only setClose or an
 * empty history actually closes the screen.
 */
package com.pelritec.academy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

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
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class JSWebViewActivity extends BaseActivity {

    @Bind(R.id.webview_js)
    BridgeWebView mWebView;
    /**
     * Start address from the intent. getToken compares the current page's host against it.
     */
    private String url;
    /**
     * Title from the intent. When it is empty, onPageFinished uses the page's own title instead.
     */
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_js);
        ButterKnife.bind(this);
        // initData must come first, since initMyView and the web view setup read url and title.
        initData();
        initMyView();
    }

    private void initData() {
        if (getIntent() != null) {
            url = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
        }
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        isShowTitleBar(true);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // this enables pinch to zooom
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Pages are always fetched fresh, while DOM storage and the database keep whatever data
        // the page stores itself.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the page to reach the bridge handlers registered below.
        webSettings.setJavaScriptEnabled(true);
        // DefaultHandler answers bridge calls that have no handler registered by name.
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.registerHandler("getToken", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only pages on the same host as the start url get a token. For any other page the
                // handler returns without calling back, so the page gets no reply.
                if (!isTrustedPage(url, mWebView.getUrl())) {
                    return;
                }
                String token = CommonSettingProvider.getStudentId(JSWebViewActivity.this);
                LogUtil.d("=======================getToken,data:" + data + ",token:" + token);
                // With no stored student id the screen is finished. Through the overridden finish,
                // this goes back a page if history allows and closes otherwise.
                if (TextUtils.isEmpty(token)) {
                    finish();
                    return;
                } else {
                    Map<String, String> map = new HashMap<>();
                    // The token is sent back as a one-key JSON object under api_token.
                    map.put("api_token", token);
                    function.onCallBack(new Gson().toJson(map));
                }
            }

        });

        mWebView.registerHandler("setShare", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.d("=======================setShare,data:" + data);
                // The page's data is only logged. The share link is built from the PHP host and
                // the stored student id, and is used as both the title link and the site link.
                showShare("邀请好友", "好友喊你来抢大礼包", Api.getPHPHost() + "HD/invite/?studentId="
                    + CommonSettingProvider.getStudentId(JSWebViewActivity.this), null);
            }

        });

        mWebView.registerHandler("setClose", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Calls the base finish directly, closing the screen even when the web view could
                // still go back.
                JSWebViewActivity.super.finish();
            }

        });

        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }


    public class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!TextUtils.isEmpty(title)) {
                return;
            }
            final String t = view.getTitle();
            if (!TextUtils.isEmpty(t)) {
                // Titles over 10 characters are cut to 7 plus an ellipsis, so a 12-character title
                // becomes 10 characters. A title of exactly 10 characters is kept whole.
                String title = t.length() > 10 ? t.substring(0, 7) + "..." : t;
                setTitle(title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The view is detached from its parent before destroy. The field is then nulled, so
            // finish no longer consults it.
            mWebView.clearHistory();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void finish() {
        // Going back in web history comes before closing. Every finish call, including the token
        // handler's, passes through here.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.finish();
    }

    /** Whether the page now shown (current) is on the host of the page the screen opened (url). */
    static boolean isTrustedPage(String url, String current) {
        // Empty addresses never match. Hosts are compared ignoring case, and an address without a
        // host, such as a relative path, never matches.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(current)) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    /**
     * Starts this screen with the extras that initData reads.
     */
    public static void startAct(Activity act, String title, String url) {
        Intent intent = new Intent(act, JSWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        act.startActivity(intent);
    }

    private void showShare(String title, String text, String titleUrl, String filePath) {
        OnekeyShare oks = new OnekeyShare();

        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        //标题的超链接  填分享地址
        oks.setTitleUrl(titleUrl);

        // text是分享文本
        oks.setText(text);

        // Writes the logo to share.png first, so the image path set below points to a current
        // file.
        getLocalFile();
        // imagePath是本地的图片路径
        try {
            // If the canonical path cannot be resolved, the share goes out without an image path.
            File file = new File(getExternalCacheDir(), "share.png");
            oks.setImagePath(file.getCanonicalPath());
        } catch (IOException e) {
            e.printStackTrace();
        }

        oks.setUrl(titleUrl);
        // comment是对这条分享的评论
        oks.setComment(title);
        // site是分享此内容的网站名称
        oks.setSite("ShareSDK");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(titleUrl);

        // Share results are ignored, since all three callbacks are empty.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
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

    private void getLocalFile() {
        // Rewrites the app logo into share.png in the external cache directory on every call,
        // replacing the previous file.
        Bitmap resizedImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_app);
        File directory = getExternalCacheDir();
        if (!directory.exists()) {
            directory.mkdir();
        }
        File file = new File(directory, "share.png");
        FileOutputStream bos = null;
        try {
            bos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            resizedImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed even when compression fails partway.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
