/*
 * Runs an OAuth token login in an embedded WebView and returns the user identity to the calling
 * activity. onCreate builds the WebView inside the bound container and loads the authorize page
 * with response_type=token. MyWebViewClient watches navigations; when one goes to the redirect
 * address, it copies the access_token part of the URL into accessToken and calls getUserInfo.
 * getUserInfo sends a signed GET through OkGo, shows a progress dialog while it runs, and on code
 * 200 finishes with RESULT_OK plus user_name and user_open_id extras. The author button repeats
 * that request with the stored token, the close button finishes with RESULT_CANCELED, and
 * onDestroy releases the dialog and WebView.
 */
package com.pelritec.academy.ui.activity.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.HTYUserBean;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.AuthorSignUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.HTML5WebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class HangTianYunAuthorActivity extends BaseActivity {

    private static final String TAG = "HangTianYunAuthorActivity";
    /**
     * The host can be overridden with the academy.hty.host system property; both the authorize
     * page and the user_info request are built on it.
     */
    private static final String HOST_HTY = System.getProperty("academy.hty.host", "https://auth.ms.casicloud.com"); //域名
    @Bind(R.id.webview_container)
    FrameLayout webViewContainer;
    @Bind(R.id.author_layout)
    View authorLayout;

    private HTML5WebView mWebView;
    private ProgressDialog dialog;
    /**
     * Set only by MyWebViewClient when a redirect carries access_token, and read by getUserInfo
     * whether the call comes from the redirect or from the author button.
     */
    private String accessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hangtianyun_author);
        ButterKnife.bind(this);
        initMyView();
        initMyData();
    }

    @Override
    protected void init() {
        super.init();
    }

    private void initMyView() {
        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
        dialog = new ProgressDialog(this);
        dialog.setMessage("授权中...");
        // Re-reads the container by id after ButterKnife.bind, so the field holds the view from
        // the current layout.
        webViewContainer = findView(R.id.webview_container);
        mWebView = new HTML5WebView(this);
        mWebView.requestFocus();
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The view returned by getLayout, not mWebView itself, is what goes into the container,
        // sized to fill it.
        webViewContainer.addView(mWebView.getLayout(), mLayoutParams);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //设置可以支持缩放
        mWebView.getSettings().setJavaScriptEnabled(true);//设置使用够执行JS脚本
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应屏幕，内容将自动缩放
        mWebView.getSettings().setLoadWithOverviewMode(true);//开启

        // Without this client the redirect would load as an ordinary page and the token would
        // never be captured.
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.btn_login_author, R.id.close_login})
    public void doClick(View view) {
        if (view.getId() == R.id.btn_login_author) {
            // Before any redirect has set accessToken, this click only reaches the empty-token
            // toast.
            getUserInfo(accessToken);
        } else if (view.getId() == R.id.close_login) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void initMyData() {
        mWebView.loadUrl(HOST_HTY+"/1/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=http://www.academy.example&response_type=token");
    }

    private void getUserInfo(String token) {
        // The guard reads the accessToken field, so a null or empty token shows a toast and sends
        // no request.
        if (TextUtils.isEmpty(accessToken)){
            ToastUtils.show(this,"token获取失败");
            return;
        }
        String url = HOST_HTY + "/1/oauth/user_info?";
        // The query built by AuthorSignUtil.signQuery from the token goes straight after the
        // trailing '?'.
        url = url + AuthorSignUtil.signQuery(this, token);
        GetRequest request = OkGo.get(url);
        request.tag(HangTianYunAuthorActivity.this).execute(new StringCallback() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                dialog.show();
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialog.dismiss();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                HTYUserBean bean = gson.fromJson(s, HTYUserBean.class);
                // Only code 200 ends the activity; any other code shows the server's msg when
                // there is one and stays on the page so the user can retry.
                if (bean.code == 200) { //登录成功
                    Intent intent = new Intent();
                    // The caller reads these two extras from the RESULT_OK intent.
                    intent.putExtra("user_name",bean.data.user_name);
                    intent.putExtra("user_open_id",bean.data.user_open_id);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(bean.msg)) {
                        ToastUtils.show(HangTianYunAuthorActivity.this, bean.msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or parse errors reported by OkGo end here with a generic toast; the
                // activity stays open.
                ToastUtils.show(HangTianYunAuthorActivity.this, "授权失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while showing, so a request still running at destroy does
        // not leave a window attached.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (mWebView != null) {
            mWebView.removeAllViews();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The regex replaces everything from access_token= up to the next '&' with asterisks,
            // so the token value is not written to the log.
            LogUtil.d("=====url:" + url.replaceAll("access_token=[^&]*", "access_token=***"));
            // This prefix matches the redirect_uri given in initMyData; returning true stops the
            // WebView from loading the redirect address.
            if (url.startsWith("http://www.academy.example")){
                int index1 = url.indexOf("access_token=");
                int index2 = url.indexOf("&",index1);
                //回调地址中可能没有token，或token位于末尾
                if (index1 >= 0) {
                    // For a URL ending "...access_token=abc&expires_in=60", index1 points at the
                    // "a" of "access_token=" and index2 at the following '&', so the substring is
                    // "access_token=abc". Without a later '&', it runs to the end of the URL.
                    accessToken = index2 < 0 ? url.substring(index1) : url.substring(index1,index2);
                }
                LogUtil.d("=====access_token:" + (TextUtils.isEmpty(accessToken) ? "empty" : "***"));
                // When the redirect has no access_token, accessToken keeps its earlier value,
                // which may be null, and getUserInfo then stops at its empty-token check.
                getUserInfo(accessToken);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error, loading stops and the page is blanked instead of showing the
            // WebView's own error page.
            view.stopLoading();
            view.clearView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abandon any page whose certificate fails validation.
            handler.cancel(); // 证书错误时不继续加载
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
