/*
 * Base activity that wraps each layout in a vertical column with a HeadBar on top, tints the
 * status bar, and registers itself with ActivityManager until it is destroyed. Subclasses turn
 * these behaviours off by overriding enabledWindowAnimations, setFullScreenMode and
 * isShowHeaderBar. They put their view lookups in findViews, which setContentView(int) calls once
 * the layout is attached. Between onResume and onPause or onDestroy it measures how long the
 * screen was visible and posts that span for the signed-in student, alongside toast, keyboard,
 * navigation and Glide image helpers.
 */
package com.pelritec.academy.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ErrorBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.utils.ActivityManager;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemBarTintManager;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.pelritec.academy.widget.swipebacklayout.app.SwipeBackActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BaseActivity extends SwipeBackActivity implements View.OnClickListener, IBaseView {
    /**
     * Paging defaults for subclasses: ten items per page, with pages counted from one.
     */
    protected int pageSize = 10;
    protected int pageNum = 1;
    /**
     * When true, saveStudyTime returns without posting, so a subclass can keep this screen out of
     * study-time tracking.
     */
    protected boolean skiptj = false;
    public ProgressDialog progressDialog;
    private Context mContext;
    /**
     * Created only in setContentView(int) when setFullScreenMode() is true; it stays null
     * otherwise, and setStatusBarColor needs it.
     */
    protected SystemBarTintManager tintManager;
    /**
     * Assigned only by setTranslucentStatus, so it stays null unless full-screen mode ran on
     * KitKat or later.
     */
    protected Window win;
    protected HeadBar titleBar;
    /**
     * Colour resource for the status bar, used both by the tint manager and, on Lollipop and
     * later, by the window itself.
     */
    final int statusBarColorId = R.color.title_bar;
    private boolean recordtime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        // A subclass that returns false gets no window animations at all, because 0 clears the
        // animation style.
        if (enabledWindowAnimations()) {
            getWindow().getAttributes().windowAnimations = R.style.activityAnimation;
        } else {
            getWindow().setWindowAnimations(0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        mContext = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can either go into the wrapper below or become the root
        // directly.
        View view = inflater.inflate(layoutResID, null);
        View layoutView = null;
        if (isShowHeaderBar()) {
            WindowManager.LayoutParams layoutParamsWW = new WindowManager.LayoutParams();
            layoutParamsWW.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParamsWW.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.VERTICAL);
            layoutView = ll;
            titleBar = new HeadBar(this);
            ll.addView(titleBar, layoutParamsWW);
            // A height of 0 with weight 1 makes the content fill whatever height the header bar
            // leaves.
            LinearLayout.LayoutParams layoutParamsWW2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParamsWW2.weight = 1;
            ll.addView(view, layoutParamsWW2);
            titleBar.setClickable(true);
            ll.setClickable(true);
        } else {
            layoutView = view;
        }
        // A clickable root consumes any touch that its children leave unhandled.
        layoutView.setClickable(true);
        // This calls the View overload, not this method, so there is no recursion.
        setContentView(layoutView);
        // Runs the findViews hook right after the view is attached and before status bar setup and
        // registration, so subclasses can look up their views there.
        init();
        // On KitKat and later the window turns translucent and the root fits system windows, which
        // pads content below the status bar; the tint manager is then set up whatever the version.
        if (setFullScreenMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                ViewCompat.setFitsSystemWindows(layoutView, true);
            }
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(statusBarColorId);
            tintManager.setStatusBarDarkMode(true, this);
        }
        // Registered here and removed in onDestroy; an activity that never calls this method is
        // never registered.
        ActivityManager.getInstance().addActivity(this);
    }

    public boolean enabledWindowAnimations() {
        return true;
    }

    protected boolean setFullScreenMode() {
        return true;
    }

    protected boolean isShowHeaderBar() {
        return true;
    }

    protected void readSuccess(String action, String json) {
    }

    protected void readError(String json, String action) {
    }

    @Override
    public void showErrorMsh(String text) {
    }

    /**
     * Unchecked cast: a wrong target type fails with a ClassCastException at the caller's
     * assignment.
     */
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Only valid when isShowHeaderBar() returned true, since otherwise titleBar is null; setTitle,
     * setRightText and setRightBtn have the same precondition.
     */
    protected void isShowTitleBar(boolean isShow) {
        titleBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    protected HeadBar getHeaderBar() {
        return titleBar;
    }

    protected void init() {
        findViews();
    }

    protected void findViews() {
    }

    protected void initView() {
    }

    /**
     * @param title Title name
     */
    protected void setTitle(String title) {
        // A String argument picks this overload, which writes to the HeadBar rather than to the
        // activity's own title.
        getHeaderBar().setTitle(title);
    }

    protected void setRightText(String text, View.OnClickListener listener) {
        getHeaderBar().setRightText(text, listener);
    }

    protected void setRightBtn(int id, View.OnClickListener listener) {
        getHeaderBar().setRightBtn(id, listener);
    }

    public void onClick(View v) {

    }

    private String encodeParameters(Map<String, String> params, boolean postMethod) {
        StringBuilder buf = new StringBuilder();
        buf.append(postMethod ? "&" : "?");
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            buf.append(entry.getKey()).append('=');
            try {
                buf.append(URLEncoder.encode(entry.getValue().toString(), "utf-8"));
            } catch (Exception e) {
                buf.append(entry.getValue());
            }
            buf.append('&');
        }
        buf.deleteCharAt(buf.length() - 1);
        return buf.substring(0);
    }

    protected void showToastGravity(String text, int gravity) {
        ToastUtils.showGravity(this, text, gravity);
    }

    protected void showToast(String text) {
        ToastUtils.show(this, text);
    }

    protected void showToast(int id) {
        ToastUtils.show(this, id);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        win = getWindow();
        // Saved before the flags change, so the Lollipop path below can restore the navigation bar
        // colour afterwards.
        int naviBar = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            naviBar = win.getNavigationBarColor();
        }
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
        // On Lollipop and later the translucent flags just set are cleared again. The window
        // instead draws the bar backgrounds itself, with layout flags that let content extend
        // under the bars, and the status bar gets statusBarColorId. On KitKat only the translucent
        // flag remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(getResources().getColor(
                    statusBarColorId));
            win.setNavigationBarColor(naviBar);
        }
    }

    /**
     * Needs tintManager, and on Lollipop and later also win, so call it only after
     * setContentView(int) has run with full-screen mode on.
     */
    protected void setStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setStatusBarColor(getResources().getColor(colorId));
        }
        tintManager.setStatusBarTintResource(colorId);
    }


    protected void hideKeyboard(IBinder token) {
        // A null token, which a view not attached to a window returns, is ignored.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, 0);
        }
    }

    protected void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The input method service is fetched through the view's own context.
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(view, 0);
    }

    protected void loadNext(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the activity, then flushes any visible time that onPause has not already
        // sent.
        ActivityManager.getInstance().remove(this);
        upload_record_startTime_upload();
    }

    private long _startTime;
    private long _endTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Wall-clock milliseconds; a non-zero value marks a visit that is still being timed.
        _startTime = (new Date()).getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This resets _startTime, so the later onDestroy call finds 0 and does not post the same
        // visit twice.
        upload_record_startTime_upload();
    }

    /**
     * 记录花费时间
     */
    public void upload_record_startTime_upload() {
        // Example: resumed at 10000 ms and paused at 10300 ms gives 300, which is not above 500,
        // so nothing is posted; paused at 12000 ms instead gives 2000, and that span is posted.
        // Either way _startTime drops to 0.
        if (_startTime > 0) {
            _endTime = (new Date()).getTime();
            long span = _endTime - _startTime;
            if (span > 500) {
                saveStudyTime(_startTime, _endTime);
                _endTime = 0;
            }
            _startTime = 0;
        }
    }

    /**
     * 统计时间
     */
    private void saveStudyTime(long startTime, long endTime) {
        // Skips the post when tracking is turned off or when no student id is stored.
        if (skiptj) {
            return;
        }
        String studentId = CommonSettingProvider.getStudentId(this);
        if (studentId == null || "".equals(studentId)) {
            return;
        }
        // Both times are epoch milliseconds taken from Date.getTime.
        Map params = new HashMap();
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("studentId", studentId);
        params.put("version", "v1");
        params.put("signature", "");
        // Serialized to a JSON body and posted with the stored token in a header, tagged with this
        // activity so OkGo can cancel it by that tag.
        String json = JsonUtil.objectToJson(params);
        (OkGo.post(Api.SAVE_DURTION)
                .tag(this)
                .upJson(json)
                .headers("token", CommonSettingProvider.getToken(this)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    public void showImg(Activity activity, String s, ImageView imageView, int placeholder) {
        // Does nothing when activity is null or when called off the main thread; any exception
        // from Glide is swallowed, so a failed load never reaches the caller.
        if (activity == null) return;
        try {
            if (Util.isOnMainThread()) {
                Glide.with(activity)
                        .load(s)
                        .placeholder(placeholder)
                        .dontAnimate()
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same as showImg, except that the image is scaled with centerCrop to fill the view.
     */
    public void showImgCenterCrop(Activity activity, String s, ImageView imageView, int placeholder) {
        if (activity == null) return;
        try {
            if (Util.isOnMainThread()) {
                Glide.with(activity)
                        .load(s)
                        .placeholder(placeholder)
                        .centerCrop()
                        .dontAnimate()
                        .into(imageView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the response body as an ErrorBean and toasts its message on the UI thread, so this
     * can be called from a network callback. An OkHttp body can be read only once, so it must not
     * have been consumed earlier. A failed read or bad JSON is only printed, and no toast appears.
     */
    public void showErrorMsg(Response response) {
        try {
            ErrorBean bean = new Gson()
                    .fromJson(response.body().string(),
                            ErrorBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(BaseActivity.this,bean.message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
