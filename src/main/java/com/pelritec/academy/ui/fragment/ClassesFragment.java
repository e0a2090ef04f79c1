/*
 * Shows a two-level course category screen: a list of top categories on the left, a banner image,
 * and a second-level list for the selected category. On creation the fragment binds its views,
 * registers with EventBus and posts a signed request for the categories. Each response, from the
 * network or from the cache fallback, refills the shared classifyList and selects index 0. That
 * selection marks the chosen row and rebuilds the banner and second list through
 * refreshSecondData. Banner taps are routed by the category's lx code to book, course, web,
 * tournament, alliance or activity screens, and some routes first make another signed request. The
 * classify field keeps the last selection and is read later by the download event handler and by
 * the delayed banner loader.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ClassifyAdapter;
import com.pelritec.academy.adapter.ClassifySecondAdapter;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.Classify;
import com.pelritec.academy.been.ClassifySecond;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.RefreshClassifyEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.MyWebViewShareBookActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleTools;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.AbListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is the selection listener passed to ClassifyAdapter, so a tap on a top-level row
 * calls selectedClassify with that row's index.
 */
public class ClassesFragment extends BaseFragment implements ClassifyAdapter.ClassifySelectedListener {

    @Bind(R.id.classify_listview)
    ListView classifyListview;
    @Bind(R.id.classify_banner_img)
    ImageView classify_banner_img;
    @Bind(R.id.classify_second_listview)
    AbListView classify_second_listview;//二次分类列表
    private ClassifyAdapter classifyAdapter;
    /**
     * One list instance is shared with classifyAdapter. Responses clear and refill it rather than
     * replace it, so the adapter and the selection loop work on the same list.
     */
    List<Classify> classifyList;
    /**
     * Screen width in pixels. It is read once in initData and used only to size the banner.
     */
    int width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_classes, container, false);
        // Binding must happen before initData, which sets an adapter on classifyListview. The
        // binder fails if any of the three ids is missing from the inflated layout.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        // This registration pairs with the unregister in onDestroy. Between the two,
        // onRefreshClassifyEvent receives download events on the main thread.
        EventBus.getDefault().register(this);
        WindowManager wm = (WindowManager)getActivity()
                .getSystemService(Context.WINDOW_SERVICE);//动态获取屏幕宽高
        width = wm.getDefaultDisplay().getWidth();//手机屏幕的宽度

        classifyList = new ArrayList<Classify>();
        classifyAdapter = new ClassifyAdapter(getActivity(), classifyList, this, false);
        classifyListview.setAdapter(classifyAdapter);
        // The adapter starts out empty; this request fills it asynchronously.
        getClassifyNavigation();
    }

    private void getClassifyNavigation() {
        // A TreeMap iterates its keys in sorted order, so the parameters are serialized for
        // signing as studentId, timestamp, version.
        TreeMap<String, String> params = new TreeMap<>();
        // The same timestamp string goes into the body and into makeSig, so the signed time
        // matches the sent time.
        String currentTimeMillis = DateUtil.getcurrentTimeMillis();

        params.put("version", "v1");
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("timestamp", currentTimeMillis);
        try {
            // The signed path is the part of the URL after "pelritec/api/". The URL must contain that
            // segment or index 1 does not exist.
            String replace = Api.CLASSIFY_NAVIGATION_URL.split("pelritec/api/")[1];
            // The signature covers the parameters as they stand now, before the signature entry
            // itself is added.
            String security = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), replace, currentTimeMillis, appid, secret);
            params.put("signature", security);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String postJson = JsonUtil.objectToJson(params);
        // tag(this) lets onDestroy cancel the request. With REQUEST_FAILED_READ_CACHE the network
        // is tried first, and the body stored under classify_navigation is delivered to
        // onCacheSuccess only when that attempt fails.
        OkGo.post(Api.CLASSIFY_NAVIGATION_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .cacheKey("classify_navigation")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(postJson).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    String json = JsonUtil.objectToJson(map.get("data"));
                    List<Classify> classifies = JsonUtil.stringToArray(json, Classify[].class);
                    // A null parse leaves the earlier contents in the list, and the check below
                    // still reselects that list's first entry.
                    if (classifies != null) {
                        classifyList.clear();
                        classifyList.addAll(classifies);
                        classifyAdapter.refreshData(classifyList);
                    }
                    // Selecting index 0 highlights the first category and loads its banner and
                    // second-level list. An empty list leaves the right side as it was.
                    if (classifyList != null && classifyList.size() > 0) {
                        Classify classify = classifyList.get(0);
                        selectedClassify(0, classify);
                    }
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    String json = JsonUtil.objectToJson(map.get("data"));
                    List<Classify> classifies = JsonUtil.stringToArray(json, Classify[].class);
                    if (classifies != null) {
                        classifyList.clear();
                        classifyList.addAll(classifies);
                        classifyAdapter.refreshData(classifyList);
                    }
                    if (classifyList != null && classifyList.size() > 0) {
                        Classify classify = classifyList.get(0);
                        selectedClassify(0, classify);
                    }
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            // Nothing is shown on error, and the list keeps whatever it already held.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Called by the adapter when a row is tapped and by the load callbacks with position 0. For
     * example, position 2 in a list of four sets items 0, 1 and 3 to false and item 2 to true. A
     * position outside the list leaves every item unselected.
     */
    @Override
    public void selectedClassify(int position, Classify classify) {
        for (int i = 0; i < classifyList.size(); i++) {
            if (i == position) {
                classifyList.get(i).setSelected(true);
            } else {
                classifyList.get(i).setSelected(false);
            }
        }
        // The adapter is refreshed before the second level is built, so the highlight still
        // changes when classify is null and refreshSecondData returns early.
        classifyAdapter.refreshData(classifyList);
        refreshSecondData(classify);
    }

    /**
     * The last category passed to refreshSecondData. It stays null until the first selection and
     * is read by onRefreshClassifyEvent and by mHandler.
     */
    Classify classify;

    /**
     * 点击课程下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshClassifyEvent(RefreshClassifyEvent event) {
        if (event != null) {
            // Type 1 marks the second-level item at the event's position as downloaded, and any
            // other type clears the mark. The position indexes the second list of the currently
            // selected category.
            if (event.getType() == 1) {
                classify.getSecondList().get(event.getPosition()).setDown(true);
            } else {
                classify.getSecondList().get(event.getPosition()).setDown(false);
            }
            // A new adapter is built over the same second list so the changed down flag is
            // redrawn.
            classify_second_listview.setAdapter(new ClassifySecondAdapter(getActivity(), classify.getSecondList(), false));
        }
    }

    private void refreshSecondData(final Classify classify) {
        // A null category changes nothing, including the stored classify field.
        if (classify == null) {
            return;
        }
        this.classify = classify;
        // The banner is hidden for an empty or null banner string. In that case the sizing, click
        // listener and delayed load below are all skipped.
        if (TextUtils.isEmpty(classify.getBanner())) {
            classify_banner_img.setVisibility(View.GONE);
        } else {
            classify_banner_img.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(classify.getBanner())) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) classify_banner_img.getLayoutParams(); //取控件当前的布局参数
            // Width is the screen width less the pixel value that dip2px returns for 120. For a
            // 1080 px screen where that value is 360, the banner is 720 px wide.
            linearParams.width = width - SystemUtils.dip2px(getActivity(), 120); //470:180
            // Height keeps the 470:180 ratio. With a quotient of about 0.383 and a 720 px width,
            // this gives about 275.7, and intValue drops the fraction to 275.
            linearParams.height = Double.valueOf(linearParams.width * DoubleTools.divisionForInt(180, 470).doubleValue()).intValue(); //470:180
            classify_banner_img.setLayoutParams(linearParams); //使设置好的布局参数应用到控件中
            // The listener captures this call's classify, so a tap is routed by the category that
            // was current when the banner was set up.
            classify_banner_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBannerClickListener(classify);
                }
            });
            // The image is loaded 500 ms later by mHandler, which reads the classify field at that
            // moment. If another selection happens within that delay, the newer category's banner
            // is loaded.
            mHandler.sendEmptyMessageDelayed(1, 500);
        }
        // The second-level list is rebuilt whether or not the category has a banner.
        classify_second_listview.setAdapter(new ClassifySecondAdapter(getActivity(), classify.getSecondList(), false));
    }

    //活动详情
    public void getActivityDetail(String activityId) {
        // Fetches one activity and opens a screen chosen by its activityType: "1" opens a plain
        // web page, "2" opens a web page with share details, and "3" uses lx codes much like the
        // banner routing. Any other type opens nothing.
        TreeMap<String, String> params = new TreeMap<>();
        String currentTimeMillis = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        // Prefixing with "" turns a null id into the text "null" rather than a missing value.
        params.put("activityId", "" + activityId);
        params.put("timestamp", currentTimeMillis);
        try {
            String replace = Api.ACTIVITY_DETAIL.split("pelritec/api/")[1];
            String security = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), replace, currentTimeMillis, appid, secret);
            params.put("signature", security);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json3 = JsonUtil.objectToJson(params);
        // No cache mode is set here, so a failed request reaches only onError and falls back to
        // nothing.
        PostRequest tPostRequest = OkGo.post(Api.ACTIVITY_DETAIL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json3);
        tPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    ActivityBean bean = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), ActivityBean.class);
                    switch (bean.getActivityType()) {
                        case "1": {
                            //非分享的链接
                            Bundle bundle = null;
                            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                            bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putBoolean("is_show_share", false);
                            bundle.putString("title_name", "" + bean.getActivityName());
                            // The student id is joined to the link with & as a further query
                            // parameter.
                            bundle.putString("html_data", (bean.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(getActivity())));
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            break;
                        }
                        case "2": {
                            //分享的链接
                            Bundle bundle2;
                            Intent it = new Intent(getActivity(), MyWebViewActivity.class);
                            bundle2 = new Bundle();
                            bundle2.putInt("type", 3);
                            bundle2.putBoolean("is_show_share", false);
                            bundle2.putString("title_name", "" + bean.getActivityName());
                            // Each extra is built by string concatenation, so a null getter result
                            // arrives as the text "null".
                            bundle2.putString("html_data", "" + bean.getActivityLink());
                            bundle2.putString("reprintLogo", "" + bean.getReprintLogo());
                            bundle2.putString("shareLink", "" + bean.getShareLink());
                            bundle2.putString("reprintBtn", "" + bean.getReprintBtn());
                            bundle2.putString("fontColor", "" + bean.getFontColor());
                            bundle2.putString("introduction", "" + bean.getIntroduction());
                            bundle2.putString("activityId", "" + bean.getId());
                            bundle2.putString("isPrint", "" + bean.getIsPrint());
                            bundle2.putString("shareTitle", "" +bean.getTitle());
                            it.putExtras(bundle2);
                            getActivity().startActivity(it);
                            break;
                        }
                        case "3": {
                            final int lx = bean.getLx();
                            // lx 0 opens nothing. lx 1 to 7 also need a non-empty stored student
                            // id. lx 7 passes this check but matches no branch below, so it opens
                            // nothing in this method.
                            if (lx == 0) {//不可跳转
                                return;
                            } else if (lx == 1 || lx == 2 || lx == 3 || lx == 4 || lx == 5 || lx == 6 || lx == 7) {
                                if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(getActivity())))
                                    return;
                            }
                            if (lx == 2) {//2:书籍
                                // A book id of -1 opens the book shop list instead of a single
                                // book.
                                if (bean.getBookId() == -1) {//跳转商城
                                    Intent bookIntent = new Intent(getActivity(), BookShopingListActivity.class);
                                    startActivity(bookIntent);
                                } else {
                                    Intent bookIntent = new Intent(getActivity(), BookDetailsActivity.class);
                                    Bundle bookbundle = new Bundle();
                                    bookbundle.putBoolean("is_book_been", false);
                                    bookbundle.putString("bookName", bean.getName());
                                    bookbundle.putLong("bookId", Long.valueOf(bean.getBookId()));
                                    bookIntent.putExtras(bookbundle);
                                    startActivity(bookIntent);
                                }
                            } else if (lx == 1) {//1:课程
                                // A course id of -1 opens nothing.
                                if (bean.getCourseId() != -1) {
                                    Intent courceIntent = new Intent(getActivity(), ClassPlayActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putLong("courseId", bean.getCourseId());
                                    courceIntent.putExtras(bundle1);
                                    startActivity(courceIntent);
                                }
                            } else if (lx == 3) {//3:外链 H5
                                Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                                Bundle ext1 = new Bundle();
                                ext1.putInt("type", 1);
                                ext1.putString("title_name", bean.getName());
                                // Only links that contain this marker get the student id appended.
                                // It is joined with ? as a new query string.
                                if (bean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                    ext1.putString("html_data", bean.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                                } else {
                                    ext1.putString("html_data", bean.getRediretUrl());
                                }
                                intent1.putExtras(ext1);
                                startActivity(intent1);
                            } else if (lx == 4) {//4:分享图书 H5
                                Intent intent2 = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                                Bundle ext2 = new Bundle();
                                ext2.putInt("type", 1);
                                ext2.putString("title_name", bean.getName());
                                ext2.putString("html_data", bean.getRediretUrl());
                                intent2.putExtras(ext2);
                                startActivity(intent2);
                            } else if (lx == 5) {//这里跳转至赛事或赛事列表
                                // An id of -1 opens the tournament list with purpose "month". Any
                                // other id is fetched first, so the screen can be chosen from the
                                // tournament's state.
                                if (bean.getTourNameId() == -1) {//跳转至赛事列表
                                    Intent it = new Intent(getActivity(), MonthGameListActivity.class);
                                    Bundle ext = new Bundle();
                                    ext.putString("purpose", "month");
                                    it.putExtras(ext);
                                    startActivity(it);
                                } else {//具体跳转至赛事
                                    getMonthGameById("" + bean.getTourNameId());
                                }
                            } else if (lx == 6) {//6:联盟
                                // "-1" opens the alliance index through loadNext. Any other id
                                // opens that organisation's detail page with its name.
                                if (bean.getAllianceId().equals("-1")) {//跳转至联盟资料
                                    loadNext(AllianceIndexActivity.class);
                                } else {//跳转至联盟具体组织
                                    Intent intent = new Intent(getActivity(), AllianceDetailActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("allianceId", bean.getAllianceId());
                                    bundle2.putString("allianceName", bean.getAllianceorgName());
                                    intent.putExtras(bundle2);
                                    getActivity().startActivity(intent);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    // The server's message is shown as a toast when success is false.
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Looks up a tournament by id and opens the sign-up screen or the voting screen according to
     * its current state.
     */
    private void getMonthGameById(String monthGameId) {
        Map<Object, Object> params = new HashMap<>();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        String currentTimeMillis = DateUtil.getcurrentTimeMillis();
        try {
            // The signature is computed from studentId and version alone, because id is added
            // after this call.
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1]
                    , currentTimeMillis, appid, secret));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The id goes into the posted body only after signing.
        params.put("id", monthGameId);
        String postJson = JsonUtil.objectToJson(params);
        PostRequest req = OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(postJson);
        req.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    MonthGameSignUpInfo signUpInfo = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                    if (signUpInfo != null) {
                        // State 0 opens nothing, states 1 and 2 open sign-up, and any other state
                        // opens voting. For example, state 3 leads to MonthGameVoteingActivity.
                        if (signUpInfo.getCurrentState() == 0) {
                            return;
                        }
                        Intent intent;
                        if (signUpInfo.getCurrentState() == 1 || signUpInfo.getCurrentState() == 2) {//报名阶段
                            intent = new Intent(getActivity(), MonthGameSignUpActivity.class);
                        } else {//其余状态跳到投票页面
                            intent = new Intent(getActivity(), MonthGameVoteingActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        // The id and name passed on come from the server's response, not from the
                        // string the caller gave.
                        bundle.putInt("month_game_id", signUpInfo.getId());
                        bundle.putString("month_game_name", signUpInfo.getName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    // 接口签名所用的 appid 与密钥
    final String appid = "YOUR_APP_ID";
    /**
     * Used with appid in all three makeSig calls in this class.
     */
    final String secret = "YOUR_APP_SECRET";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible, not becoming hidden, sends this ordered broadcast, with action
        // go_to_tabhost_index, tabId 2 and no receiver permission.
        if (!hidden){
            Intent intentReceiver = new Intent();
            intentReceiver.setAction("go_to_tabhost_index");
            intentReceiver.putExtra("tabId", 2);
            getActivity().sendOrderedBroadcast(intentReceiver, null);
        }
    }

    /**
     * Routes a banner tap by the category's lx string. It works like the lx branches of
     * getActivityDetail, except that ids are strings compared with "-1" and there is an extra
     * branch for lx 7, activities.
     */
    private void addBannerClickListener(Classify classify) {
        // lx "0" opens nothing. Any other value needs a non-empty student id, including values
        // that match no branch below, which then open nothing.
        if (!classify.getLx().equals("0")) {//不可跳转
            if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(getActivity())))
                return;
        } else {
            return;
        }
        if (classify.getLx().equals("2")) {//2:书籍
            if (classify.getBookId().equals("-1")) {//跳转商城
                Intent bookIntent = new Intent(getActivity(), BookShopingListActivity.class);
                startActivity(bookIntent);
            } else {
                Intent bookIntent = new Intent(getActivity(), BookDetailsActivity.class);
                Bundle bookbundle = new Bundle();
                bookbundle.putBoolean("is_book_been", false);
                bookbundle.putString("bookName", classify.getBookName());
                // Long.valueOf parses the string id, so a non-numeric id throws
                // NumberFormatException.
                bookbundle.putLong("bookId", Long.valueOf(classify.getBookId()));
                bookIntent.putExtras(bookbundle);
                startActivity(bookIntent);
            }
        } else if (classify.getLx().equals("1")) {//1:课程
            if (!classify.getCourseId().equals("-1")) {
                Intent courceIntent = new Intent(getActivity(), ClassPlayActivity.class);
                Bundle bundle1 = new Bundle();
                // The course id is parsed here too; an id of "-1" skips this branch entirely.
                bundle1.putLong("courseId", Long.valueOf(classify.getCourseId()));
                courceIntent.putExtras(bundle1);
                startActivity(courceIntent);
            }
        } else if (classify.getLx().equals("3")) {//3:外链 H5
            Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
            Bundle ext1 = new Bundle();
            ext1.putInt("type", 1);
            ext1.putString("title_name", classify.getName());
            // As in getActivityDetail, only links that contain this marker get the student id
            // appended after ?.
            if (classify.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                ext1.putString("html_data", classify.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
            } else {
                ext1.putString("html_data", classify.getRediretUrl());
            }
            intent1.putExtras(ext1);
            startActivity(intent1);
        } else if (classify.getLx().equals("4")) {//4:分享图书 H5
            Intent intent2 = new Intent(getActivity(), MyWebViewShareBookActivity.class);
            Bundle ext2 = new Bundle();
            ext2.putInt("type", 1);
            ext2.putString("title_name", classify.getName());
            ext2.putString("html_data", classify.getRediretUrl());
            intent2.putExtras(ext2);
            startActivity(intent2);
        } else if (classify.getLx().equals("5")) {//5:赛事
            //具体跳转至赛事或赛事列表
            if (classify.getTournamentId().equals("-1")) {//跳转至赛事列表
                Intent it = new Intent(getActivity(), MonthGameListActivity.class);
                Bundle ext = new Bundle();
                ext.putString("purpose", "month");
                it.putExtras(ext);
                startActivity(it);
            } else {//具体跳转至赛事
                getMonthGameById(classify.getTournamentId());
            }
        } else if (classify.getLx().equals("6")) {//6:联盟
            if (classify.getOrgId().equals("-1")) {//跳转至联盟资料
                loadNext(AllianceIndexActivity.class);
            } else {//跳转至联盟具体组织
                Intent intent = new Intent(getActivity(), AllianceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("allianceId", classify.getOrgId());
                bundle.putString("allianceName", classify.getOrgName());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        } else if (classify.getLx().equals("7")) {//7:活动
            // An objId of -1 opens the tournament list without the purpose extra. Any other id
            // fetches the activity and is routed again through getActivityDetail.
            if (classify.getObjId() == -1) {
                Intent it = new Intent(getActivity(), MonthGameListActivity.class);
                startActivity(it);
            } else {
                getActivityDetail(""+classify.getObjId());
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 延迟加载 banner 图片
                    Glide.with(getActivity()).load(classify.getBanner())
                            .centerCrop()
                            .into(classify_banner_img);
                    break;
            }
            // Message codes other than 1 are passed to the base handler without any action here.
            super.handleMessage(msg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
    }
}
