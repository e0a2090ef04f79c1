/*
 * Builds the discover screen: a banner carousel above a tab bar and a pager of child pages. After
 * the view is inflated and bound, the carousel is sized from the screen width read in onAttach,
 * the pager and tabs are linked, and a signed request loads the banners. Each banner's lx code
 * decides what a tap opens. Some taps need a second signed request, to the activity-detail or
 * month-game endpoint, and that reply picks the page to start. EventBus subscribers expand or
 * collapse the app bar and switch tabs on the main thread, so the views must be bound before
 * registration, as initMyView does.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.FindAdapter;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.BannerBeen;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ScrolledEvent;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.event.ToNewsListEvent;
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
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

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
 * 发现页面
 */

public class FindFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills this field and the three below through the generated
     * binder, whose unbind sets them back to null. None of them can be used before binding.
     */
    @Bind(R.id.slider_find)
    com.daimajia.slider.library.SliderLayout mSliderLayout;
    @Bind(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Rebuilt on every initMyView call, that is, each time the fragment's view is created.
     */
    private FindAdapter findAdapter;
    int width;  //屏幕的宽度
    int height; //轮播图的高度

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 获取屏幕的宽度并计算轮播图高度
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // getWidth on the default display gives the screen width in pixels. onAttach runs before
        // onCreateView, so initMyView can rely on width being set.
        width = wm.getDefaultDisplay().getWidth();
        // Keeps a 1125:506 ratio with truncating integer division. For example, width 1080 gives
        // 1080*506 = 546480, and 546480/1125 = 485.
        height =   (width * 506) /1125;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_find_2, container, false);
        // Must come before initMyView, which reads mSliderLayout, viewPager and tabLayout.
        ButterKnife.bind(this, view);
        initMyView();
        // Asynchronous: the carousel is filled only when the reply arrives, and this runs again
        // each time the view is rebuilt.
        getBannerList();
        return view;
    }

    private void initMyView() {

        // Registered once, when the view is first built, and unregistered in onDestroy; the
        // subscribers below touch the bound views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 设置轮播图的大小比例
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mSliderLayout.getLayoutParams();
        relativeParams.width = width;
        // The slider's height comes from this 750:170 ratio of the width set just above, not from
        // the height field. For example, width 1080 gives 1080*170 = 183600, and 183600/750 = 244.
        relativeParams.height = (relativeParams.width*170)/750;
        mSliderLayout.setLayoutParams(relativeParams);

        // The adapter is built on this fragment's child manager, so the pages follow this
        // fragment's view.
        findAdapter = new FindAdapter(getChildFragmentManager());

        viewPager.setAdapter(findAdapter);
        // With a limit equal to the page count, every page stays alive once created, so switching
        // tabs does not rebuild any of them.
        viewPager.setOffscreenPageLimit(findAdapter.getCount());
        // Creates one tab per adapter page, titled by the adapter, and keeps tab selection and
        // pager position in step.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * 获取轮播图的数据
     */
    private void getBannerList() {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("version", "v1");
        // The same timestamp is handed to the signer, so the signature is computed against this
        // one value.
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Signs only the "version" entry, serialized to JSON twice. "type" and "signature" are
            // added afterwards and are not part of the signed content. The URL must contain
            // "pelritec/api/", or the [1] index throws.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.BANNER_FIND_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        map.put("type", "4"); //1-home页 2-课程页  3-新闻资讯    4-发现
        // The posted body holds version, type and, if signing succeeded, signature. After a
        // SigException the signature is simply absent and the request is still sent. The request
        // is tagged with this fragment, so pending calls can be cancelled by that tag.
        String json = JsonUtil.objectToJson(map);
        //发送请求
        OkGo.<String>post(Api.BANNER_FIND_URL)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    // The reply must carry a boolean success field, which the cast unboxes, and on
                    // success a data array of banners.
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // This map is the parsed reply; it shadows the request map of the
                        // enclosing method.
                        Map<String, Object> map = JsonUtil.jsonToMap(body);
                        if ((boolean) map.get("success")) {
                            // data is turned back into JSON text and parsed as a BannerBeen array,
                            // returned as a list.
                            List<BannerBeen> bannerList = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), BannerBeen[].class);
                            //初始化轮播广告位
                            initSlider(bannerList);
                        } else {
                            // On failure the server's message text is shown as a toast, and the
                            // carousel keeps whatever it showed before.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * 初始化轮播图
     */
    private void initSlider(List<BannerBeen> bannerList) {

        // A null list leaves the current slides untouched, but the indicator, animation and timing
        // set at the end are applied either way.
        if (bannerList != null) {

            // Clearing first means a repeated load replaces the slides instead of appending a
            // second set.
            mSliderLayout.removeAllSliders();
            for (final BannerBeen banner : bannerList) {
                // One slide per banner, in list order, showing the banner image scaled with Fit.
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView.image(banner.getImg());
                textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                mSliderLayout.addSlider(textSliderView);

                //设置轮播图的点击事件
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // lx picks the target: 2 book, 1 course, 3 web page, 4 shareable web page,
                        // 5 month game, 6 alliance, 7 activity. For codes that carry an id, -1
                        // opens the list or index page instead of one item.
                        if (banner.getLx() == 2) {
                            //书籍
                            if (banner.getBookId() == -1) {
                                // For example, lx 2 with bookId -1 opens the book list. bookId 42
                                // opens BookDetailsActivity with bookId 42 and the banner's book
                                // name.
                                loadNext(BookShopingListActivity.class);
                            } else {
                                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("is_book_been", false);
                                bundle.putString("bookName", banner.getBookName());
                                bundle.putLong("bookId", banner.getBookId());
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }

                        } else if (banner.getLx() == 1) {
                            if (banner.getCourseId() == -1) {
                                // No activity is started here; the event goes out on EventBus for
                                // whichever subscriber handles ToMainClassEvent.
                                EventBus.getDefault().post(new ToMainClassEvent());
                            } else {
                                // Opens the course player at section 0 with islive false.
                                Intent intent = new Intent(getActivity(), ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", banner.getCourseId());
                                bundle.putLong("sectionId", 0L);
                                bundle.putBoolean("islive", false);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        } else if (banner.getLx() == 3) {
                            //外链
                            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            // Type 1 page mode with the share button turned off.
                            bundle.putInt("type", 1);
                            bundle.putBoolean("is_show_share", false);
                            bundle.putString("title_name", banner.getName());
                            // Only redirect URLs containing this fixed marker get the student id
                            // appended, as a new query string starting with ?sid=.
                            if (banner.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                bundle.putString("html_data", banner.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                            } else {
                                bundle.putString("html_data", banner.getRediretUrl());
                            }
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (banner.getLx() == 4) {
                            //分享到朋友圈的
                            Intent intent = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", banner.getName());
                            bundle.putString("html_data", banner.getRediretUrl());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (banner.getLx() != 0){

                            if (banner.getLx()==5){
                                // tournamentId -1 opens the month game list with purpose "month".
                                // Any other id goes to getMonthGameById, which chooses sign-up or
                                // voting from the game's state.
                                if (banner.getTournamentId() == -1){
                                    Intent intent = new Intent(getActivity(),MonthGameListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("purpose","month");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }else {
                                    getMonthGameById(banner.getTournamentId());
                                }

                            }else if (banner.getLx() == 6){
                                if (banner.getAllianceorgId() == -1){
                                    loadNext(AllianceIndexActivity.class);
                                }else {
                                    Intent intent = new Intent(getActivity(),AllianceDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Both extras are strings: the numeric id is concatenated, so
                                    // 15 becomes "15", and a null name becomes "null".
                                    bundle.putString("allianceId",""+banner.getAllianceorgId());
                                    bundle.putString("allianceName",banner.getAllianceorgName()+"");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }else if (banner.getLx() == 7){
                                // objId -1 opens the month game list with no extras. Otherwise the
                                // id is sent as text to getActivityDetail, whose reply decides the
                                // page.
                                if (banner.getObjId() == -1){
                                    Intent intent = new Intent(getActivity(), MonthGameListActivity.class);
                                    startActivity(intent);
                                } else {
                                    getActivityDetail(banner.getObjId()+"");
                                }
                            }
                        }
                    }
                });
            }
        }

        // 设置轮播图的指示
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Slides advance automatically every 5000 ms.
        mSliderLayout.setDuration(5000);
    }

    /**
     * 获取活动详情，按活动类型打开对应页面
     */
    public void getActivityDetail(String id) {
        // TreeMap keeps its keys sorted (activityId, studentId, timestamp, version), so the
        // content given to the signer has a fixed order whatever the insertion order.
        TreeMap<String, Object> tm = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        tm.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        tm.put("version", "v1");
        tm.put("activityId", ""+id);
        // Here the timestamp goes into the body as well as into the signature.
        tm.put("timestamp",timestamp);
        try {
            // The signed content is the sorted entries as converted by mapToArr, paired with the
            // URL's path after pelritec/api/.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(tm)), Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // Added after signing, so signature is sent but not signed. It sorts between
            // activityId and studentId in the serialized body.
            tm.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        //字符串序列化
        String json = JsonUtil.objectToJson(tm);
        //发送请求
        OkGo.<String>post(Api.ACTIVITY_DETAIL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    // This request also sends the login token as a header. On success, data
                    // becomes one ActivityBean whose activityType string chooses the page; types
                    // other than "1", "2" and "3" open nothing.
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Map<String,Object> jsonContent =JsonUtil.jsonToMap(body);
                        if ((boolean) jsonContent.get("success")) {
                            ActivityBean been = JsonUtil.jsonToBean(JsonUtil.objectToJson(jsonContent.get("data")),ActivityBean.class);
                            switch (been.getActivityType()) {
                                case "1":
                                    //外链
                                    Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("type", 1);
                                    bundle1.putBoolean("is_show_share", false);
                                    bundle1.putString("title_name", been.getActivityName()+"");
                                    // Appends &sid= and the student id to the activity link. For
                                    // example, student 7 gives the link followed by "&sid=7".
                                    bundle1.putString("html_data", been.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(getActivity()));
                                    intent1.putExtras(bundle1);
                                    getActivity().startActivity(intent1);
                                    break;
                                case "2":
                                    Intent intent2 = new Intent(getActivity(), MyWebViewActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    // Type 3 page mode, carrying the share and reprint fields.
                                    // Each + "" turns a null value into the text "null".
                                    bundle2.putInt("type", 3);
                                    bundle2.putBoolean("is_show_share", false);
                                    bundle2.putString("title_name", been.getActivityName()+"");
                                    bundle2.putString("html_data", been.getActivityLink()+"");
                                    bundle2.putString("reprintLogo",been.getReprintLogo()+"");
                                    bundle2.putString("shareLink",been.getShareLink()+"");
                                    bundle2.putString("reprintBtn",been.getReprintBtn()+"");
                                    bundle2.putString("fontColor",been.getFontColor()+"");
                                    bundle2.putString("introduction",been.getIntroduction()+"");
                                    bundle2.putString("activityId",been.getId()+"");
                                    bundle2.putString("isPrint",been.getIsPrint()+"");
                                    bundle2.putString("shareTitle",been.getTitle()+"");
                                    intent2.putExtras(bundle2);
                                    getActivity().startActivity(intent2);
                                    break;
                                case "3":
                                    // Routes by lx like a banner tap, with these differences: the
                                    // book name is empty, the course opens with only its id, and
                                    // the alliance id is compared as the string "-1".
                                    if (been.getLx() == 0) {

                                    }else if (been.getLx() == 2) {
                                        //书籍
                                        if (been.getBookId() == -1) {
                                            Intent intent = new Intent(getActivity(), BookShopingListActivity.class);
                                            getActivity().startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("is_book_been", false);
                                            bundle.putString("bookName", "");
                                            bundle.putLong("bookId", been.getBookId());
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    }else if (been.getLx() == 1) {
                                        if (been.getCourseId() == -1) {
                                            EventBus.getDefault().post(new ToMainClassEvent());
                                        } else {
                                            Intent intent = new Intent(getActivity(), ClassPlayActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("courseId", been.getCourseId());
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    } else if (been.getLx() == 3) {
                                        //外链
                                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putString("title_name", been.getName());
                                        bundle.putBoolean("is_show_share", false);
                                        if (been.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                            bundle.putString("html_data", been.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                                        } else {
                                            bundle.putString("html_data", been.getRediretUrl());
                                        }
                                        intent.putExtras(bundle);
                                        getActivity().startActivity(intent);
                                    }  else if (been.getLx() == 4) {
                                        //分享到朋友圈的
                                        Intent intent = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putString("title_name", been.getName());
                                        bundle.putString("html_data", been.getRediretUrl());
                                        intent.putExtras(bundle);
                                        getActivity().startActivity(intent);
                                    } else if (been.getLx() == 5){
                                        // tourNameId -1 opens the list with purpose "month".
                                        // Otherwise getMonthGameById picks sign-up or voting.
                                        if (been.getTourNameId() == -1){
                                            Intent intent = new Intent(getActivity(),MonthGameListActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("purpose","month");
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }else {
                                            getMonthGameById(been.getTourNameId());
                                        }

                                    }else if (been.getLx() == 6){
                                        if (been.getAllianceId().equals("-1")){
                                            getActivity().startActivity(new Intent(getActivity(),AllianceIndexActivity.class));
                                        }else {
                                            Intent intent = new Intent(getActivity(),AllianceDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("allianceId",""+been.getAllianceId());
                                            bundle.putString("allianceName",been.getAllianceorgName()+"");
                                            intent.putExtras(bundle);
                                            getActivity().startActivity(intent);
                                        }
                                    }
                                    break;
                            }

                        } else {
                            // On failure the server's message is shown as a toast.
                            ToastUtils.show(getActivity(), jsonContent.get("message").toString());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Hands the error to StringCallback's own handling.
                        super.onError( call, response, e);
                    }
                });
    }


    /**
     * Fetches one month game by id with the login token, then opens its sign-up or voting page
     * depending on the game's current state.
     */
    private void getMonthGameById(int id) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Only studentId and version are signed. id is put in after signing, so it is sent but
            // not covered by the signature.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        map.put("id", id);
        String json = JsonUtil.objectToJson(map);
        //发送请求
        OkGo.<String>post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        Map<String, Object> map = JsonUtil.jsonToMap(body);
                        if ((boolean) map.get("success")) {
                            MonthGameSignUpInfo gameDetail = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                            //设置APP打开的页面
                            if (gameDetail != null && gameDetail.getCurrentState() != 0) {
                                Intent intent;
                                if (gameDetail.getCurrentState() == 1 || gameDetail.getCurrentState() == 2) {
                                    //点击模板报名
                                    intent = new Intent(getActivity(), MonthGameSignUpActivity.class);
                                } else {
                                    //点击模板投票
                                    intent = new Intent(getActivity(), MonthGameVoteingActivity.class);
                                }
                                Bundle bundle = new Bundle();
                                // Both pages receive the game's id and name under the same keys.
                                bundle.putInt("month_game_id", gameDetail.getId());
                                bundle.putString("month_game_name", gameDetail.getName());
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        } else {
                            // On failure the server's message is shown as a toast.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it changes the app bar. A scroll that reaches the top
     * expands it, any other scroll collapses it, and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrolledEvent(ScrolledEvent event) {
        if (event != null) {
            if (event.isScrolledToTop()) {
                appbarlayout.setExpanded(true);
            } else {
                appbarlayout.setExpanded(false);
            }
        }
    }

    /**
     * Switches to the second tab, index 1, which needs the adapter to have at least two pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsList(ToNewsListEvent event){
        // Selection is posted to the tab layout's queue and runs 100 ms later, not during event
        // delivery.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(1).select();
            }
        },100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
