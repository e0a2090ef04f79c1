/*
 * Shows a web address or an HTML string in a WebView with JavaScript and DOM storage on, then
 * picks the right-hand button from the extras. The extras are read once in initMyView into the
 * extras field, and onClick reads them again later. An intent without extras gets an empty Bundle,
 * so every lookup falls back to its default. finish steps back through the web history before
 * closing the screen.
 */
package com.pelritec.academy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.activity.cooperation.GenerateConditionActivity;
import com.pelritec.academy.ui.base.BaseActivity;

/**
 * 网页：html_data 是网址（http/https/file）时加载该网址，否则当作 HTML 文本显示，标题取 title_name。
 * is_show_share 为 true 或 type 为 3（带分享信息的活动）时右上角可分享；type 4（沙龙活动）时右上角“报名”
 * 打开活动报名页，带上 salonId、price、salon_name。
 */
public class MyWebViewActivity extends BaseActivity {

    WebView webView;
    protected Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        webView = findView(R.id.my_web_view);
        initMyView();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setTitle(extras.getString("title_name", ""));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        String data = extras.getString("html_data", "");
        // startsWith("http") covers https too; anything else, including an empty string, is shown
        // as HTML text.
        if (data.startsWith("http") || data.startsWith("file:")) {
            webView.loadUrl(data);
        } else {
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
        // type 4 is checked first, so a salon page shows 报名 even when is_show_share is set.
        if (extras.getInt("type") == 4) {
            setRightText("报名", this);
        } else if (extras.getBoolean("is_show_share") || extras.getInt("type") == 3) {
            setRightText("分享", this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks on any other view have already gone to the base class above.
        if (v.getId() != R.id.right_btn) {
            return;
        }
        if (extras.getInt("type") == 4) {
            Intent intent = new Intent(this, GenerateConditionActivity.class);
            Bundle bundle = new Bundle();
            // The sign-up page gets type salon, and the key salon_name is passed on as salonName.
            bundle.putString("type", "salon");
            bundle.putString("salonId", extras.getString("salonId"));
            bundle.putString("price", extras.getString("price"));
            bundle.putString("salonName", extras.getString("salon_name"));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Each share value has a fallback: shareLink falls back to html_data, shareTitle to
            // title_name, and introduction to the chosen title; a missing reprintLogo means no
            // image.
            String link = extras.getString("shareLink", extras.getString("html_data"));
            String title = extras.getString("shareTitle", extras.getString("title_name"));
            share(this, title, extras.getString("introduction", title), link, extras.getString("reprintLogo"));
        }
    }

    /**
     * 一键分享：标题、说明、链接和图片网址。
     */
    public static void share(Activity activity, String title, String text, String url, String imageUrl) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        // Without an image address the image is left unset rather than set to an empty string.
        if (!TextUtils.isEmpty(imageUrl)) {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(url);
        oks.setSiteUrl(url);
        oks.show(activity);
    }

    /**
     * 打开网页，type 见类说明（6 为本地协议页）。
     */
    public static void startAct(Activity activity, String title, String url, int type) {
        // Only the title, address and type are set, so is_show_share and the share keys fall back
        // to their defaults; of these types, only 3 and 4 add a right-hand button.
        Intent intent = new Intent(activity, MyWebViewActivity.class);
        intent.putExtra("title_name", title);
        intent.putExtra("html_data", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        // Each back step calls finish, and the activity closes only once the page history is
        // empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.finish();
    }
}
