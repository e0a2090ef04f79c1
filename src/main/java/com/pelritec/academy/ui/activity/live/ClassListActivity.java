/*
 * Shows a paged list of courses that can be narrowed by a search text and by category filters
 * picked in a popup. onCreate chooses one of three entry modes from the intent: splash, a passed
 * category, or home search. It then builds the views, the popup and the adapters in that order,
 * because initData uses a list view created by the popup. Category choices arrive as FilterEvents
 * over EventBus, are kept in hashMap as field-to-code pairs, and trigger a list refresh.
 * getDataList turns that map, the search text and the page number into a signed request, and
 * either replaces or extends courseList; page and noMore carry the paging state between the
 * refresh and load-more callbacks.
 */
package com.pelritec.academy.ui.activity.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ClassifyAdapter;
import com.pelritec.academy.adapter.ClassifySecondAdapter;
import com.pelritec.academy.adapter.CourseListAdapter;
import com.pelritec.academy.been.Classify;
import com.pelritec.academy.been.ClassifyThird;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.FilterEvent;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.AbListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//课程列表
public class ClassListActivity extends BaseActivity implements ClassifyAdapter.ClassifySelectedListener {

    /**
     * Made visible only when the loaded course list is empty.
     */
    @Bind(R.id.no_course_img)
    ImageView no_course_img;
    @Bind(R.id.class_list_recycl)
    XRecyclerView liveRecyclerView;
    /**
     * Next page to request: reset to 1 on refresh, advanced on load-more, and stepped back when a
     * later page fails.
     */
    private int page = 1;
    /**
     * Popup holding the two-level category lists; it is built once in initPopMenu.
     */
    private PopupWindow mPopupMenu;
    @Bind(R.id.filtr_lin)
    LinearLayout include_filtr;
    @Bind(R.id.search_edit)
    EditText searchEdit;
    //课程列表
    private List<Course> courseList;
    private CourseListAdapter courseListAdapter;
    //分类列表
    List<Classify> classifyList;
    private ClassifyAdapter classifyAdapter;
    /**
     * These two list views live in the popup layout, not the activity layout, so initPopMenu finds
     * them instead of the binder.
     */
    ListView classifyListview;
    AbListView classify_second_listview;
    /**
     * Top-level category whose second level the popup currently shows; onRefreshClassifyEvent does
     * nothing while this is null.
     */
    Classify classify;
    /**
     * Category handed in by the caller. Once the navigation loads, its first-level id picks the
     * top-level category to open, and the category itself is applied as the initial filter.
     */
    private ClassifyThird classifyThird;
    /**
     * Set once a page comes back short or empty, so load-more stops asking the server until a
     * refresh clears it.
     */
    private boolean noMore;
    @Bind(R.id.serier_tv)
    TextView serierTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.model_tv)
    TextView modelTv;
    @Bind(R.id.obj_tv)
    TextView objTv;
    @Bind(R.id.serier_img)
    ImageView serierImg;
    @Bind(R.id.type_img)
    ImageView typeImg;
    @Bind(R.id.model_img)
    ImageView modelImg;
    @Bind(R.id.obj_img)
    ImageView objImg;
    /**
     * Search text as typed; it is URL-decoded when sent, and empty means no name filter.
     */
    private String searchStr = "";
    /**
     * True when opened without extras: the filter bar is hidden and nothing loads until a search
     * is submitted.
     */
    private boolean isHomeSearch = false;

    /**
     * In this mode the first page and the categories load at once, with no category preselected.
     */
    private boolean isSplash = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);
        ButterKnife.bind(this);
        isSplash = getIntent().getBooleanExtra("isSplash", false);
        if (!isSplash) {
            // With extras but no classifyThird, onCreate returns here after binding, so no
            // adapter, listener or event subscription is set up.
            if (getIntent() != null && getIntent().getExtras() != null) {
                classifyThird = (ClassifyThird) getIntent().getSerializableExtra("classifyThird");
                if (classifyThird == null) {
                    return;
                }
            } else {
                // A non-splash intent without extras counts as a home search.
                isHomeSearch = true;
            }
        }
        // Order matters: initPopMenu creates classifyListview, which initData then gives its
        // adapter.
        initMyView();
        initPopMenu();
        initData();
    }

    private void initMyView() {
        // Registration here pairs with the unregister in onDestroy; it lets FilterEvent and
        // ToMainClassEvent reach this activity.
        EventBus.getDefault().register(this);
        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
        findView(R.id.search_publish_img).setOnClickListener(this);
        findView(R.id.filter_img).setOnClickListener(this);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        if (isHomeSearch) {
            include_filtr.setVisibility(View.GONE);
            findView(R.id.filter_img).setVisibility(View.INVISIBLE);
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            // The soft keyboard is toggled 200 ms later on the Timer's own thread, after focus has
            // been requested on the search field.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 200);
        } else {
            include_filtr.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        courseList = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(this, courseList);
        liveRecyclerView.setAdapter(courseListAdapter);

        classifyList = new ArrayList<>();
        // The activity passes itself as the selection listener, so taps on a top-level category
        // come back to selectedClassify.
        classifyAdapter = new ClassifyAdapter(this, classifyList, this, true);
        classifyListview.setAdapter(classifyAdapter);

        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Both callbacks post their work to run 10 ms later on this thread's looper
                // instead of running it inline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh clears noMore and restarts from page 1, and getDataList
                        // replaces courseList because page is 1.
                        noMore = false;
                        page = 1;
                        getDataList(page);
                    }
                }, 10);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once noMore is set, load-more only ends the spinner and sends no
                        // request.
                        if (!noMore) {
                            page++;
                            getDataList(page);
                        } else {
                            liveRecyclerView.loadMoreComplete();
                        }
                    }
                }, 10);

            }
        });

        // In category mode only the navigation is fetched here; the course list follows from
        // onRefreshClassifyEvent once the matching category is opened.
        if (!isHomeSearch) {
            getClassifyNavigation();
        }

        // Splash mode loads page 1 directly, with no category filter in hashMap.
        if (isSplash) {
            getDataList(page);
            getClassifyNavigation();
        }

    }

    private void initPopMenu() {
        // The popup's content comes from pop_filtr_layout, and its two list views are kept in
        // fields for initData and refreshSecondData.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_filtr_layout, null);
        classifyListview = view.findViewById(R.id.classify_listview);
        classify_second_listview = view.findViewById(R.id.classify_second_listview);
        mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupMenu.setOutsideTouchable(true);
        mPopupMenu.setFocusable(true);
        mPopupMenu.setBackgroundDrawable(new ColorDrawable());
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // Tapping the area around the lists closes the popup.
        view.findViewById(R.id.pop_lin_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupMenu.dismiss();
            }
        });
        mPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    //------------------------------------------- 请求接口 ---------------------------------------------

    /**
     * 课程分类导航
     */
    private void getClassifyNavigation() {
        // A TreeMap keeps its keys sorted, which fixes the order in which they are turned into the
        // array that gets signed.
        TreeMap treeMap = new TreeMap();
        final String timestamp = DateUtil.getcurrentTimeMillis();
        treeMap.put("version", "v1");
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("timestamp", timestamp);
        try {
            // The signature covers every field added before it, so it has to be added last. The
            // endpoint name is the URL part after "pelritec/api/". If makeSig throws, the request is
            // sent without a signature field.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.CLASSIFY_NAVIGATION_URL.split("pelritec/api/")[1], timestamp, "YOUR_SIGN_APP_KEY", "YOUR_SIGN_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.CLASSIFY_NAVIGATION_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("classify_navigation")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//网络请求失败读取缓存
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map resultMap = JsonUtil.jsonToMap(s);
                        // success is unboxed from the parsed map, so the cast assumes the response
                        // carries that field.
                        if ((boolean) resultMap.get("success")) {
                            List<Classify> classifies = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), Classify[].class);
                            if (classifies != null) {
                                classifyList.clear();
                                classifyList.addAll(classifies);
                                classifyAdapter.refreshData(classifyList);
                            }
                            // In category mode each top-level category whose id equals the passed
                            // first-level id is opened. The passed third-level item is then
                            // applied as a selected filter, which also refreshes the course list.
                            if (!isSplash) {
                                if (classifyList != null && classifyList.size() > 0) {
                                    for (Classify c : classifyList) {
                                        if (c.getId().equals(classifyThird.getFirstId())) {
                                            selectedClassify(0, c);
                                            FilterEvent filterEvent = new FilterEvent();
                                            classifyThird.setSelect(true);
                                            filterEvent.setClassifyThird(classifyThird);
                                            onRefreshClassifyEvent(filterEvent);
                                        }
                                    }
                                }
                            }

                        } else {
                            ToastUtils.show(ClassListActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Handled the same way as onSuccess, but applied to the cached body.
                        super.onCacheSuccess(s, call);
                        Map resultMap = JsonUtil.jsonToMap(s);
                        if ((boolean) resultMap.get("success")) {
                            List<Classify> classifies = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), Classify[].class);
                            if (classifies != null) {
                                classifyList.clear();
                                classifyList.addAll(classifies);
                                classifyAdapter.refreshData(classifyList);
                            }
                            if (!isSplash) {
                                if (classifyList != null && classifyList.size() > 0) {
                                    for (Classify c : classifyList) {
                                        if (c.getId().equals(classifyThird.getFirstId())) {
                                            selectedClassify(0, c);
                                            FilterEvent filterEvent = new FilterEvent();
                                            classifyThird.setSelect(true);
                                            filterEvent.setClassifyThird(classifyThird);
                                            onRefreshClassifyEvent(filterEvent);
                                        }
                                    }
                                }
                            }

                        } else {
                            ToastUtils.show(ClassListActivity.this, resultMap.get("message").toString());
                        }
                    }

                    // Errors are ignored, so the popup keeps whatever categories it already had.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * 过滤列表
     *
     * @param page 页码
     */
    private void getDataList(final int page) {
        TreeMap treeMap = new TreeMap();
        final String timestamp = DateUtil.getcurrentTimeMillis();
        // Each chosen filter becomes a key of its own, except cleared ones stored as "0". code and
        // field are rewritten on every pass, so they hold the entry iterated last.
        Iterator iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (!entry.getValue().equals("0")) {
                treeMap.put(entry.getKey().toString(), entry.getValue().toString());
            }
            treeMap.put("code", entry.getValue().toString());
            treeMap.put("field", entry.getKey().toString());
            System.out.println(entry.getKey() + "/" + entry.getValue());
        }
        treeMap.put("pageSize", pageSize + "");
        treeMap.put("pageNum", page + "");
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        try {
            // searchStr is URL-decoded. Text with a malformed percent sequence raises
            // IllegalArgumentException and is sent as typed; for example, "50%" stays "50%".
            treeMap.put("name", URLDecoder.decode(searchStr, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            treeMap.put("name", "");
        } catch (IllegalArgumentException e) {
            treeMap.put("name", searchStr);
        }
        treeMap.put("version", "v1");
        // The same timestamp goes into the body and into makeSig, so both must use this one value.
        treeMap.put("timestamp", timestamp);
        try {
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.COURSE_FILTR_LIST.split("pelritec/api/")[1], timestamp, "YOUR_SIGN_APP_KEY", "YOUR_SIGN_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.COURSE_FILTR_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))//请求头
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        liveRecyclerView.refreshComplete();
                        Map resultMap = JsonUtil.jsonToMap(s);
                        if ((boolean) resultMap.get("success")) {
                            // The cast chain assumes the parsed map holds total as a Double; for
                            // example, 37.0 becomes 37.
                            int total = (int) (double) resultMap.get("total");
                            // The match count is announced only for the first page, not for each
                            // load-more.
                            if (page == 1) {
                                tipsShow(total);
                            }
                            List<Course> list = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), Course[].class);
                            // A page shorter than pageSize is taken as the last one. With a page
                            // size of 10, a page of 7 items ends paging; a page of exactly 10
                            // allows one more request, which returns 0 items and ends it there.
                            if (list.size() == 0) {
                                noMore = true;
                            }
                            if (list.size() % pageSize != 0) {
                                noMore = true;
                            }
                            // Page 1 replaces the list, and later pages append to it.
                            if (page == 1) {
                                courseList.clear();
                            }
                            courseList.addAll(list);
                            courseListAdapter.refreshData(courseList);
                            liveRecyclerView.loadMoreComplete();
                            if (courseList.size() > 0) {
                                no_course_img.setVisibility(View.GONE);
                            } else {
                                no_course_img.setVisibility(View.VISIBLE);
                            }
                        } else {
                            liveRecyclerView.loadMoreComplete();
                            // A failed later page rolls page back so the next load-more asks for
                            // the same page again; for example, a failed page 3 leaves page at 2.
                            // The check against the field skips the rollback when a refresh has
                            // already reset it.
                            if (page > 1 && ClassListActivity.this.page == page) {
                                ClassListActivity.this.page = page - 1;
                            }
                            ToastUtils.show(ClassListActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        liveRecyclerView.refreshComplete();
                        liveRecyclerView.loadMoreComplete();
                        if (page > 1 && ClassListActivity.this.page == page) {
                            ClassListActivity.this.page = page - 1;
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.search_clean_img:
                // Clearing does not reload, so the list keeps its results until the next search or
                // filter change.
                searchEdit.setText("");
                searchStr = "";
                break;
            case R.id.filter_img:
                showDrop(v);
                break;
            case R.id.search_publish_img:
                searchEdit.setError(null);
                String searchText = searchEdit.getText().toString();
                // Empty text is refused only in home-search mode; elsewhere it clears the name
                // filter and reloads the filtered list.
                if (TextUtils.isEmpty(searchText) && isHomeSearch) {
                    searchEdit.setError("请输入搜索内容");
                    searchEdit.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(searchText)) {
                    searchText = "";
                }
                searchStr = searchText;
                // refresh() goes through the onRefresh listener set in initData, which resets
                // paging and calls getDataList with the new searchStr.
                liveRecyclerView.refresh();
                break;
        }
    }

    private void showDrop(View v) {
        if (mPopupMenu == null) {
            return;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup opens just below the tapped view, offset 1 dp down.
        mPopupMenu.showAsDropDown(v, 0, SystemUtils.dip2px(this, 1));
    }

    /**
     * Shows the total match count from the first page's response in a short Snackbar.
     */
    private void tipsShow(int count) {
        Snackbar snackbar = Snackbar.make(liveRecyclerView, "共找到" + count + "门课程", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(R.color.colorPrimary);
        setSnackbarMessageTextColor(snackbar, Color.parseColor("#FFFFFF"));
        snackbar.show();
    }

    /**
     * 设置Snackbar的字体颜色
     *
     * @param snackbar
     * @param messageColor
     */
    public static void setSnackbarMessageTextColor(Snackbar snackbar, int messageColor) {
        // Recolours the text by finding the snackbar_text view inside the Snackbar's own layout.
        View view = snackbar.getView();
        ((TextView) view.findViewById(R.id.snackbar_text)).setTextColor(messageColor);
    }

    private void closeKeyboard() {
        // peekDecorView returns null before the window has a decor view, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen's resume and pause to the analytics agent; the two calls are paired
        // across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Chosen filter per category field: the code of the selected third-level item, or "0" once
     * that item is deselected; getDataList reads every entry.
     */
    HashMap<String, String> hashMap = new HashMap<>();

    @Override
    public void selectedClassify(int position, Classify classify) {
        // Marks only rows with the tapped category's id as selected, then shows that category's
        // second level.
        for (int i = 0; i < classifyList.size(); i++) {
            if (classify.getId().equals(classifyList.get(i).getId())) {
                classifyList.get(i).setSelected(true);
            } else {
                classifyList.get(i).setSelected(false);
            }
        }
        classifyAdapter.refreshData(classifyList);
        refreshSecondData(classify);
    }

    private void refreshSecondData(Classify c) {
        if (c == null) {
            return;
        }
        // Remembers the opened category, so later FilterEvents are matched against its items.
        classify = c;
        classify_second_listview.setAdapter(new ClassifySecondAdapter(this, c.getSecondList(), true));
    }

    /**
     * 刷新更改过的数据集
     *
     * @param classifyEvent
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onRefreshClassifyEvent(FilterEvent classifyEvent) {
        if (classifyEvent == null || classify == null) {
            return;
        }
        // Within the open category, the event's item takes the event's selected state and every
        // other third-level item is deselected. Its code, or "0" when unselected, is stored under
        // the category's field, so each field holds one filter at most.
        for (int i = 0; i < classify.getSecondList().size(); i++) {
            for (int j = 0; j < classify.getSecondList().get(i).getThirdList().size(); j++) {
                if (classify.getSecondList().get(i).getThirdList().get(j).getId()
                        .equals(classifyEvent.getClassifyThird().getId())) {
                    classify.getSecondList().get(i).getThirdList().get(j).setSelect(classifyEvent.getClassifyThird().isSelect());
                    if (classify.getSecondList().get(i).getThirdList().get(j).isSelect()) {
                        hashMap.put(classify.getField(), classify.getSecondList().get(i).getThirdList().get(j).getCode());
                    } else {
                        hashMap.put(classify.getField(), "0");
                    }
                } else {
                    classify.getSecondList().get(i).getThirdList().get(j).setSelect(false);
                }
            }
        }
        // A fresh adapter redraws the selection marks. refresh() then reloads page 1 with the new
        // filters, and the popup closes.
        classify_second_listview.setAdapter(new ClassifySecondAdapter(this, classify.getSecondList(), true));
        liveRecyclerView.refresh();
        if (mPopupMenu != null && mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void toMainClass(ToMainClassEvent toMainClassEvent) {
        finish();
    }
}
