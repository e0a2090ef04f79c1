/*
 * Builds the home tab: a pull-to-refresh XRecyclerView whose one header view holds a banner
 * slider, a live preview, two course grids, news, alliance, teacher, book and mall sections.
 * onCreateView binds views, opens the news-read database, wires every section, then initData fires
 * one OkGo POST per section. Most requests follow one pattern: put studentId, version and
 * timestamp into a map, sign the serialized map together with the endpoint path after
 * "pelritec/api/", and send the JSON body with the stored token header. Each StringCallback parses
 * its reply and either refreshes an adapter, hides an empty section or stores a setting. Banner,
 * month-game and activity taps are routed by an lx code to book, course, web page, tournament or
 * alliance screens.
 */
package com.pelritec.academy.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AllianceListAdapter;
import com.pelritec.academy.adapter.BookGridViewAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerHolder;
import com.pelritec.academy.adapter.HomeAdapter;
import com.pelritec.academy.adapter.HomeClassAdapter;
import com.pelritec.academy.adapter.HotActivityVPAdapter;
import com.pelritec.academy.adapter.NewsMultipleTypeAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.AllianceListBeen;
import com.pelritec.academy.been.AllianceOrgNumBean;
import com.pelritec.academy.been.AroundMallBean;
import com.pelritec.academy.been.BannerBeen;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.been.CouponPacketBean;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.HotActivityBean;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.been.NewsListBean;
import com.pelritec.academy.been.RemoveTokenBean;
import com.pelritec.academy.been.SplashBeen;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.datebase.NewsId;
import com.pelritec.academy.datebase.NewsIdDao;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.event.ToNewsListEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.MyWebViewShareBookActivity;
import com.pelritec.academy.ui.activity.ShopListActivity;
import com.pelritec.academy.ui.activity.SimpleCaptureActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.live.LiveListActivity;
import com.pelritec.academy.ui.activity.live.NewHotListActivity;
import com.pelritec.academy.ui.activity.login.LoginActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.ui.activity.teacher.TeacherDetailsActivity;
import com.pelritec.academy.ui.activity.teacher.TeacherListActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.NumberRunningTextView;
import com.pelritec.academy.widget.ObservableScrollView;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ObservableScrollView.ScrollViewListener so the header's scroll view can report its y
 * offset to onScrollChanged. onClick overrides the base fragment's handler, and every
 * setOnClickListener(this) in this class routes taps through it.
 */
public class HomeFragment extends BaseFragment implements ObservableScrollView.ScrollViewListener {

    /**
     * Starts false and is set true inside getAllianceOrgNum's callback once a reply passes its
     * success check. Pull-to-refresh reloads the alliance count only when this is true, so the
     * count is not requested again until it has loaded once.
     */
    boolean isRefresh = false;
    @Bind(R.id.search_home_lin)
    LinearLayout home_search_lin;
    @Bind(R.id.home_list_recycl)
    XRecyclerView homeListRecycl;
    /**
     * Backs forYouClassAdapter. initData assigns a fresh list here before the adapter is built.
     */
    List<Course> forYouCourseList;
    /**
     * Backs homeClassAdapter and is assigned in initData. initMyView declares a local list with
     * the same name, and that local list goes to HomeAdapter, not to this field.
     */
    List<Course> courseList;
    /**
     * Screen width in pixels, read once in onCreateView. The slider, hot-activity pager, live
     * thumbnail, month-game image and both course grids are all sized as ratios of it.
     */
    int width;
    /**
     * Set in initData to width * 9 / 16. For a 1080 px wide screen that gives 1080 * 9 / 16 = 607
     * after integer division.
     */
    int height;
    WindowManager wm;
    private LinearLayout recommend_news_lin;
    ViewPager vpHotActivity;
    /**
     * Receives at most three entries copied from the latest hot-activity reply. The ViewPager
     * adapter is built over this same list.
     */
    private List<HotActivityBean.DataBean> hotActivityList = new ArrayList<>();
    private RecyclerView hotActivityRecycler;
    private View homeTopView;
    protected LayoutInflater mInflater;
    private NumberRunningTextView runningTv;
    NoScrollGridView recommendForYouGridview;
    private NoScrollGridView bookGridview;
    RecyclerView recommendNewsRecycler;
    private RecyclerView recyclerAroundMall;
    /**
     * Rebuilt on every successful getAroundMall reply, so it always wraps the data list of the
     * latest response.
     */
    private BaseRecyclerAdapter<AroundMallBean.DataBean> mallAdapter;
    SliderLayout mSliderLayout;
    ObservableScrollView homeScrollview;
    NoScrollGridView choicenessEidtGridview;
    RelativeLayout itemTeacherRel;
    ImageView teacherCoverImg;
    TextView teacherNameTv, teacherHonorTv, teacherDesTv;
    RelativeLayout itemBookRel;
    RoundedImageView livePersonHeaderImg;
    TextView livePersonNameTv;
    TextView liveIntegralTv;
    RelativeLayout rl_teacher_live;
    ImageView bookCoverImg;
    TextView bookNameTv, bookEditorTv, bookSeriesTv, bookSellNumTv, bookIntegralTv;
    RelativeLayout liveRel;
    ImageView liveThuImg;
    TextView liveCountTv, liveStateTv, liveNameTv, liveTimeTv;
    RelativeLayout rl_view_alliance;
    private HeaderAndFooterRecyclerView alliance_listView;
    private AllianceListAdapter allianceListAdapter;
    private List<AllianceListBeen> allianceListBeenList = new ArrayList<>();
    /**
     * Filled only from getMonthGame's network or cache callback. While it is null, taps on the
     * month-game image return at once.
     */
    SplashBeen splashBeen;
    /**
     * Running sum of every dy the RecyclerView reports. It approximates the list's vertical offset
     * and drives the search-bar fade in the scroll listener.
     */
    int overallXScroll;
    private HomeClassAdapter forYouClassAdapter;
    private HomeClassAdapter homeClassAdapter;

    @Bind(R.id.insearch_layout_lin)
    View insearchLay;
    /**
     * Height in pixels of the banner slider, measured once after its first layout. Both fade
     * handlers treat this distance as the span over which the bar goes from transparent to opaque
     * white.
     */
    private int imageHeight;
    ImageView monthGameImg;
    private ImageView img_toAllianceList;
    /**
     * Filled by getBookList's callback and cleared in onDestroyView.
     */
    List<Book> demondBookList = new ArrayList<>();
    private NewsMultipleTypeAdapter adapter;
    /**
     * The news adapter is built over this list. getNews appends to it and never clears it, so
     * positions passed to the click handler index into it directly.
     */
    private List<NewsListBean.DataBean> newsList;
    private TextView show_more_books;
    private NewsIdDao newsIdDao;
    /**
     * Read-id values loaded from the local NewsId table. They are handed to the news adapter
     * alongside newsList and reloaded after each click.
     */
    List<Integer> ids = new ArrayList<>();
    private LinearLayout ll_newsList_main;
    private LinearLayout ll_aroundMall_main;

    /**
     * Order matters here. ButterKnife.bind must run before initMyView, which uses the bound
     * homeListRecycl. getDaoSession must run before initMyView, because initMyView calls query()
     * on newsIdDao. initListeners needs the slider that initMyView finds. initData needs the
     * adapters and grids created before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The display width in pixels, which every later size computation takes as its base.
        width = wm.getDefaultDisplay().getWidth();
        View view = inflater.inflate(R.layout.fragment_home2, container, false);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.home_search_edit).setOnClickListener(this);
        view.findViewById(R.id.saomiao_img).setOnClickListener(this);
        // Must come before initMyView, because query() there dereferences newsIdDao.
        getDaoSession();
        initMyView();
        initListeners();
        initData();

        return view;
    }


    /**
     * Creates the list's header from R.layout.fragment_home, looks up every section view inside
     * it, sets the tap targets, and attaches the list, alliance and news adapters.
     */
    private void initMyView() {
        homeListRecycl.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        homeListRecycl.setHasFixedSize(true);
        homeListRecycl.setRefreshProgressStyle(22);
        homeListRecycl.setLoadingMoreProgressStyle(7);
        homeListRecycl.setArrowImageView(R.drawable.iconfont_downgrey);

        // Inflated without a parent. The header exists only as this view added to homeListRecycl,
        // so all findViewById calls below search it rather than the fragment root.
        homeTopView = mInflater.inflate(R.layout.fragment_home, null);
        homeScrollview = homeTopView.findViewById(R.id.home_scrollview);
        mSliderLayout = homeTopView.findViewById(R.id.slider);
        // The cast requires the slider's parent in fragment_home to be a LinearLayout, otherwise
        // it throws ClassCastException.
        LinearLayout.LayoutParams slideLayoutParams = (LinearLayout.LayoutParams) mSliderLayout.getLayoutParams();
        slideLayoutParams.width = width;
        // The banner keeps a 750:306 aspect ratio. For width 1080 the height is 1080 * 306 / 750 =
        // 330480 / 750 = 440, because integer division drops the .64.
        slideLayoutParams.height = width * 306 / 750;
        mSliderLayout.setLayoutParams(slideLayoutParams);

        choicenessEidtGridview = homeTopView.findViewById(R.id.choiceness_eidt_gridview);
        recommendForYouGridview = homeTopView.findViewById(R.id.recommend_for_you_gridview);
        recommendNewsRecycler = homeTopView.findViewById(R.id.recommend_news_recycler);
        liveRel = homeTopView.findViewById(R.id.live_rel);
        liveThuImg = homeTopView.findViewById(R.id.live_thu_img);
        liveCountTv = homeTopView.findViewById(R.id.live_count_tv);
        liveStateTv = homeTopView.findViewById(R.id.live_state_tv);
        liveNameTv = homeTopView.findViewById(R.id.live_name_tv);
        liveTimeTv = homeTopView.findViewById(R.id.live_time_tv);
        show_more_books = homeTopView.findViewById(R.id.show_more_books_tv);
        livePersonHeaderImg = homeTopView.findViewById(R.id.live_person_header_img);
        livePersonNameTv = homeTopView.findViewById(R.id.live_person_name_tv);
        liveIntegralTv = homeTopView.findViewById(R.id.live_integral_tv);
        rl_teacher_live = homeTopView.findViewById(R.id.rl_teacher_live);
        // This view is hidden as soon as it is looked up. A separate view, bookList_showMore, is
        // what opens the book list.
        show_more_books.setVisibility(View.GONE);
        rl_view_alliance = homeTopView.findViewById(R.id.rl_view_alliance);
        alliance_listView = homeTopView.findViewById(R.id.alliance_listview);
        teacherCoverImg = homeTopView.findViewById(R.id.teacher_cover_img);
        teacherNameTv = homeTopView.findViewById(R.id.teacher_name_tv);
        teacherDesTv = homeTopView.findViewById(R.id.teacher_des_tv);
        itemTeacherRel = homeTopView.findViewById(R.id.item_teacher_rel);
        teacherHonorTv = homeTopView.findViewById(R.id.teacher_honor_tv);
        bookCoverImg = homeTopView.findViewById(R.id.book_cover_img);
        bookNameTv = homeTopView.findViewById(R.id.book_name_tv);
        bookEditorTv = homeTopView.findViewById(R.id.book_editor_tv);
        bookSeriesTv = homeTopView.findViewById(R.id.book_series_tv);
        bookSellNumTv = homeTopView.findViewById(R.id.book_sellNum_tv);
        bookIntegralTv = homeTopView.findViewById(R.id.book_integral_tv);
        itemBookRel = homeTopView.findViewById(R.id.item_book_rel);
        monthGameImg = homeTopView.findViewById(R.id.month_game_img);
        runningTv = homeTopView.findViewById(R.id.runningNum_main);
        img_toAllianceList = homeTopView.findViewById(R.id.toAllianceList_main);
        bookGridview = homeTopView.findViewById(R.id.book_gridview);
        recyclerAroundMall = homeTopView.findViewById(R.id.recycler_around_mall);
        recommend_news_lin = homeTopView.findViewById(R.id.recommend_news_lin);
        ll_newsList_main = homeTopView.findViewById(R.id.ll_newsList_main);
        ll_aroundMall_main = homeTopView.findViewById(R.id.ll_aroundMall_main);
        // Each of these ids is handled by a case in onClick. A new clickable header view needs
        // both a line here and a case there.
        homeTopView.findViewById(R.id.home_hot_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.bookList_showMore).setOnClickListener(this);
        homeTopView.findViewById(R.id.home_new_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.home_live_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.home_book_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.home_shop_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.show_more_teacher_tv).setOnClickListener(this);
        homeTopView.findViewById(R.id.show_more_book_tv).setOnClickListener(this);
        homeTopView.findViewById(R.id.how_get_ins_lin).setOnClickListener(this);
        homeTopView.findViewById(R.id.month_game_img).setOnClickListener(this);
        homeTopView.findViewById(R.id.show_more_alliance_tv).setOnClickListener(this);
        homeTopView.findViewById(R.id.show_more_hot_activity).setOnClickListener(this);
        homeTopView.findViewById(R.id.newsList_showMore).setOnClickListener(this);
        img_toAllianceList.setOnClickListener(this);

        // bookList and its adapter are created here, before initData starts getBookData.
        // getBookList also pushes its results into the same adapter, so whichever reply arrives
        // last is what the grid shows.
        bookList = new ArrayList<>();
        bookGridViewAdapter = new BookGridViewAdapter(getActivity(), bookList);
        bookGridview.setAdapter(bookGridViewAdapter);

        vpHotActivity = homeTopView.findViewById(R.id.vp_hot_activity);
        hotActivityRecycler = homeTopView.findViewById(R.id.recycler_hot_activity);


        // The header is added before the adapter is set. HomeAdapter receives a new empty list, so
        // the visible content of this screen sits in the header view.
        homeListRecycl.addHeaderView(homeTopView);
        List<Course> courseList = new ArrayList<Course>();
        final HomeAdapter homeAdapter = new HomeAdapter(getActivity(), courseList);
        homeListRecycl.setAdapter(homeAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        alliance_listView.setLayoutManager(mLayoutManager);
        allianceListAdapter = new AllianceListAdapter(getActivity(), allianceListBeenList);
        alliance_listView.setAdapter(allianceListAdapter);

        newsList = new ArrayList<>();
        // The read ids are loaded before the news adapter is built, so the first render can
        // already mark items the user has opened.
        ids = query();
        adapter = new NewsMultipleTypeAdapter(getActivity(), newsList, ids);
        recommendNewsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recommendNewsRecycler.setAdapter(adapter);


        // Fades the search bar as the outer list scrolls, using the accumulated dy.
        // onScrollChanged applies the same mapping for the inner scroll view's y.
        homeListRecycl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports deltas, not positions, so the offset has to be summed.
                // Scrolling back up adds negative dy.
                overallXScroll = overallXScroll + dy;
                // At or above the top, the bar is transparent and keeps its normal background.
                if (overallXScroll <= 0) {
                    insearchLay.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    home_search_lin.setBackgroundResource(R.drawable.search_home_bg);
                } else if (overallXScroll > 0 && overallXScroll <= imageHeight) {
                    float alpha = (float) overallXScroll / imageHeight * 255;
                    insearchLay.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                } else {
                    // Past the slider's height, the bar is fully opaque white and gets the gray
                    // search background.
                    insearchLay.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    home_search_lin.setBackgroundResource(R.drawable.search_home_gray_bg);
                }
            }
        });


    }

    /**
     * Waits for the slider's first layout pass so its real pixel height can be read.
     */
    private void initListeners() {
        mSliderLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so imageHeight is measured once and later layouts
                // do not overwrite it.
                mSliderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = mSliderLayout.getHeight();
                // The scroll view listener is attached only after imageHeight is known. Before
                // that, onScrollChanged cannot receive calls.
                homeScrollview.setScrollViewListener(HomeFragment.this);
            }
        });
    }

    /**
     * Converts dp to px by multiplying by the screen density and adding 0.5 for rounding. The
     * result stays a float. For example, density 3.0 and 16 dp give 3.0 * 16 + 0.5 = 48.5.
     */
    public float dp2px(float dpVal) {
        return getResources().getDisplayMetrics().density * dpVal + 0.5f;
    }

    private void initData() {
        // 为了得到宽度动态的以及每个控件的高度比重这里采用9/16
        height = width * 9 / 16;

        // The "choiceness" grid. getFavList later fills it through homeClassAdapter.refreshData.
        courseList = new ArrayList<>();
        homeClassAdapter = new HomeClassAdapter(getActivity(), courseList, width);
        choicenessEidtGridview.setAdapter(homeClassAdapter);
        // Makes the grid non-focusable. A focusable grid nested in the scrolling header could take
        // focus when its data arrives.
        choicenessEidtGridview.setFocusable(false);

        // The "recommended for you" grid, filled by getRecomList through forYouClassAdapter.
        forYouCourseList = new ArrayList<Course>();
        forYouClassAdapter = new HomeClassAdapter(getActivity(), forYouCourseList, width);
        recommendForYouGridview.setAdapter(forYouClassAdapter);
        recommendForYouGridview.setFocusable(false);

        // With no stored student id, this clears the session on the server, posts ExitAPPEvent and
        // opens LoginActivity. The method does not return here, so the requests below still go out
        // with an empty student id.
        if (TextUtils.isEmpty(CommonSettingProvider.getStudentId(getActivity()))) {
            cleanData();
            EventBus.getDefault().post(new ExitAPPEvent());
            loadNext(LoginActivity.class);
        }

        // All of these requests are asynchronous and independent, and their callbacks can arrive
        // in any order. Each callback touches only its own section's views and lists.
        getAllianceOrgNum();
        getAllValidActivity();

        //个性数据
        getFavList();
        //为你推荐
        getRecomList();
        //新闻数据
        getNews();
        //联盟中心
        getAllianceData();
        //推荐老师
        getTeacherData();
        //热销教材
        getBookData();
        // Stores the student code and numeric id in CommonSettingProvider, not on screen.
        getUserInfo();
        getOfficialV();//个人详情接口中官方认证
        getOfficialIcon();//获取官方认证图标
        // Loads the two shop items shown in the "around mall" section.
        getAroundMall();

        // Pull-to-refresh reloads only the banners, the live preview and, once it has loaded
        // before, the alliance count. The other sections keep what initData loaded.
        homeListRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Runs 10 ms later on a Handler bound to the calling thread's looper, so the
                // reload starts after the refresh gesture handling finishes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getBannerList();
                        getLive();
                        // On the first automatic refresh this is normally still false, because the
                        // getAllianceOrgNum call made just above has not returned within 10 ms.
                        // The count is then not requested twice at startup.
                        if (isRefresh) {
                            getAllianceOrgNum();
                        }

                    }
                }, 10);

            }

            @Override
            public void onLoadMore() {
                // No paging happens here. The loading footer is closed after 10 ms so the list
                // never stays in a loading state.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        homeListRecycl.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Starts the refresh animation and calls onRefresh, which is how the banners and live
        // preview get their first load. getLive's callbacks call refreshComplete to end the
        // animation.
        homeListRecycl.refresh();
        // Both gift-pack checks run after the refresh starts. Each shows a dialog only when the
        // server returns a non-empty coupon list.
        checkSignMonthPacket();
        checkNewUserPacket();
    }

    /**
     * Loads the alliance organisation count and picture for the header's alliance entry. The count
     * is animated into runningTv and the picture is loaded into img_toAllianceList.
     */
    private void getAllianceOrgNum() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        try {
            // params is a TreeMap, so mapToArr sees the keys in sorted order. The signature covers
            // every entry put so far, and the "signature" key is added only after it is computed.
            // makeSig gets the URL part after "pelritec/api/". If the URL lacks that segment, the [1]
            // index throws before any request is built.
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.ALLIANCE_ORG_NUM.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is the whole sorted map, including the signature, serialized as JSON.
        String content = JsonUtil.objectToJson(params);
        // tag(this) groups the request under this fragment, so OkGo can cancel every request of
        // this screen by tag.
        PostRequest partner_view = OkGo.post(Api.ALLIANCE_ORG_NUM).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AllianceOrgNumBean allianceOrgNumBean = new Gson().fromJson(s, AllianceOrgNumBean.class);
                // Both conditions must hold: success true and code not 1000. Otherwise the
                // server's message is shown as a toast, and appending "" turns a null message into
                // "null" instead of passing null.
                if (allianceOrgNumBean.success && allianceOrgNumBean.code != 1000) {
                    isRefresh = true;
                    // The number is turned into a string because playNumAnim takes text to
                    // animate.
                    runningTv.playNumAnim(allianceOrgNumBean.data.number + "");
                    // Appending "" gives Glide a non-null string even when picture is absent. The
                    // placeholder shows until the image loads.
                    Glide.with(getActivity()).load(allianceOrgNumBean.data.picture + "").diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_chose_new).into(img_toAllianceList);
                } else {
                    ToastUtils.show(getActivity(), allianceOrgNumBean.message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        partner_view.execute(stringCallback);
    }


    /**
     * Asks the server whether a consecutive sign-in gift pack is available. Unlike the signed
     * requests, the body here holds only studentId, version and timestamp, with no signature.
     */
    private void checkSignMonthPacket() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        String content = JsonUtil.objectToJson(params);
        PostRequest messageListModel = OkGo.post(Api.SIGN_MONTH).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // JsonUtil.jsonToBean is used here, not Gson directly. The success flag and the
                // data list come from that bean.
                CouponPacketBean couponPacketBean = JsonUtil.jsonToBean(s, CouponPacketBean.class);
                // The dialog appears only when all three hold: success, data not null, and at
                // least one coupon. An empty or missing list shows nothing.
                if (couponPacketBean.success && couponPacketBean.data != null && couponPacketBean.data.size() > 0) {
                    // Title shown is "consecutive sign-in gift pack".
                    DialogUtils.createNewUserPacketDialog(getContext(), "连续签到大礼包", couponPacketBean.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        messageListModel.execute(stringCallback);

    }

    /**
     * Same unsigned request shape as checkSignMonthPacket, but sent to the new-user gift-pack
     * endpoint.
     */
    private void checkNewUserPacket() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        String content = JsonUtil.objectToJson(params);
        PostRequest messageListModel = OkGo.post(Api.NEW_USER_PACKET).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                CouponPacketBean couponPacketBean = JsonUtil.jsonToBean(s, CouponPacketBean.class);
                if (couponPacketBean.success && couponPacketBean.data != null && couponPacketBean.data.size() > 0) {
                    // Title shown is "new user registration gift pack". The dialog helper is the
                    // same one used for the sign-in pack.
                    DialogUtils.createNewUserPacketDialog(getContext(), "新用户注册大礼包", couponPacketBean.data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        messageListModel.execute(stringCallback);

    }

    /**
     * Posts the same unsigned body to the same endpoint as checkSignMonthPacket and ignores the
     * reply.
     */
    private void setPacketGetFlag() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        String content = JsonUtil.objectToJson(params);
        PostRequest messageListModel = OkGo.post(Api.SIGN_MONTH).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        messageListModel.execute(stringCallback);

    }


    /**
     * Loads the hot activities for the header pager. The extra opt value "1" is part of the signed
     * parameters because it is put into the TreeMap before signing.
     */
    private void getAllValidActivity() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("opt", "1");
        params.put("timestamp", timestamp);
        try {
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.VALID_HOT_ACTIVITY.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest messageListModel = OkGo.post(Api.VALID_HOT_ACTIVITY).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HotActivityBean hotActivityBean = new Gson().fromJson(s, HotActivityBean.class);
                if (hotActivityBean.success) {
                    // A successful reply with an empty list hides the pager. A failed reply leaves
                    // the pager as it was and shows a toast.
                    if (hotActivityBean.data.size() > 0) {
                        // The shared list is cleared first, so a second reply replaces the old
                        // entries rather than adding to them.
                        hotActivityList.clear();
                        for (int i = 0; i < hotActivityBean.data.size(); i++) {
                            hotActivityList.add(hotActivityBean.data.get(i));
                            // Stops after three entries. A reply with five activities shows the
                            // first three in server order.
                            if (hotActivityList.size() == 3) {
                                break;
                            }
                        }
                        // The pager takes 80 percent of the screen width with a 635:252 aspect
                        // ratio. For width 1080, the width is 864 and the height is 864 * 252 /
                        // 635 = 342.87, truncated to 342.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vpHotActivity.getLayoutParams();
                        layoutParams.width = (int) (width * 0.8);//手机宽度*0.8
                        layoutParams.height = (int) ((width * 0.8) * 252 / 635);
                        vpHotActivity.setLayoutParams(layoutParams);
                        vpHotActivity.setVisibility(View.VISIBLE);
                        // A 15 px gap between pages. The offscreen limit of 3 keeps all three
                        // pages in memory, so swiping never re-creates them.
                        vpHotActivity.setPageMargin(15);
                        vpHotActivity.setOffscreenPageLimit(3);
                        // The adapter receives the layout params so each page can be sized to
                        // match the pager.
                        HotActivityVPAdapter adapter = new HotActivityVPAdapter(getActivity(), hotActivityList, layoutParams);
                        vpHotActivity.setAdapter(adapter);
                    } else {
                        vpHotActivity.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.show(getActivity(), hotActivityBean.message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Runs when no student id is stored. The actual clearing happens in removeToken's success
     * callback.
     */
    private void cleanData() {
        //清除登录时获取的个人信息PreferencesProvider；
        removeToken();
    }

    /**
     * Tells the server to drop the session token, then clears the stored identity fields locally.
     * This request uses version "v2" and catches any Exception from signing, not only
     * SigException.
     */
    private void removeToken() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("timestamp", timestamp + "");
        params.put("version", "v2");
        try {
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.REMOVE_TOKEN.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest partner_view = OkGo.post(Api.REMOVE_TOKEN).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // These values are cleared on any HTTP success, before the reply is parsed and
                // regardless of its success flag. A network error leaves them in place.
                CommonSettingProvider.setStudentIcon(getActivity(),"");
                CommonSettingProvider.setStudentId(getActivity(),"");
                CommonSettingProvider.setStudentName(getActivity(),"");
                CommonSettingProvider.setSaveDate(getActivity(),"");
                CommonSettingProvider.setToken(getActivity(),"");
                RemoveTokenBean removeTokenBean = new Gson().fromJson(s, RemoveTokenBean.class);
                boolean success = removeTokenBean.success;

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        partner_view.execute(stringCallback);

    }

    /**
     * Loads one page of books labelled "精品" with showNum 4. pageSize_10 is used as the page size.
     */
    private void getBookList(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize_10);
        map.put("pageNum", pageNum);
        map.put("showNum", 4);
        map.put("label", "精品");
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Unlike the TreeMap requests, the signed input is the map's JSON text passed through
            // objectToJson a second time. The timestamp goes only into makeSig and is not added to
            // the body.
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.BOOK_LIST_LABEL_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.BOOK_LIST_LABEL_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                // The cast unboxes the "success" value, so the reply must carry it as a JSON
                // boolean.
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<Book> actList = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Book[].class);
                    // A null list returns early and leaves the grid's previous content untouched.
                    if (actList == null) return;
                    demondBookList.clear();
                    demondBookList.addAll(actList);
                    // Replaces the book grid's data through the adapter that getBookData also
                    // uses.
                    bookGridViewAdapter.refreshData(demondBookList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Loads the first page of three news items and registers the click handler that records reads
     * and opens the article.
     */
    private void getNews() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("pageSize", "3");
        params.put("pageNum", "1");
        params.put("timestamp", timestamp);
        try {
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.NEWS_LIST.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest partner_view = OkGo.post(Api.NEWS_LIST).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewsListBean newsListBean = new Gson().fromJson(s, NewsListBean.class);
                if (newsListBean.success) {
                    // An empty list hides both the news block and its heading, and skips the
                    // adapter refresh.
                    if (newsListBean.data.size() == 0) {
                        ll_newsList_main.setVisibility(View.GONE);
                        recommend_news_lin.setVisibility(View.GONE);
                        return;
                    }
                    // The items are appended, not replaced. A second getNews call would show six
                    // items, with positions continuing from the first three.
                    newsList.addAll(newsListBean.data);
                    // The adapter gets the list together with the current read ids, so it can mark
                    // items already opened.
                    adapter.refreshData(newsList, ids);
                } else {
                    ToastUtils.show(getActivity(), newsListBean.message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        partner_view.execute(stringCallback);

        // The listener is set right after the request is sent, before any reply arrives. It reads
        // newsList at tap time, so positions stay valid as long as only this method changes the
        // list.
        adapter.setOnItemClickListener(new NewsMultipleTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position, int type) {
                // The read record is written before the item refresh, so query() already includes
                // this item and the adapter can mark it read.
                insert(position);
                adapter.refreshItem(query());
                // The adapter decides the type. Types 1 (no video, no image) and 2 (video) open
                // the same web view with the same extras. Type 3 differs only in the share logo.
                // Any other type does nothing.
                switch (type) {
                    case 1://无视频无图片
                        Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 5);
                        bundle1.putBoolean("is_show_share", true);
                        bundle1.putString("title_name", "资讯详情");
                        bundle1.putString("shareTitle", newsList.get(position).title + "");
                        bundle1.putString("introduction", newsList.get(position).introduction + "");
                        bundle1.putString("reprintLogo", newsList.get(position).picture + "");
                        bundle1.putString("html_data", newsList.get(position).link);
                        intent1.putExtras(bundle1);
                        getActivity().startActivity(intent1);
                        break;
                    case 2://视频
                        Intent intent2 = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 5);
                        bundle2.putBoolean("is_show_share", true);
                        bundle2.putString("title_name", "资讯详情");
                        bundle2.putString("shareTitle", newsList.get(position).title + "");
                        bundle2.putString("introduction", newsList.get(position).introduction + "");
                        bundle2.putString("reprintLogo", newsList.get(position).picture + "");
                        bundle2.putString("html_data", newsList.get(position).link);
                        intent2.putExtras(bundle2);
                        getActivity().startActivity(intent2);
                        break;
                    case 3://图片类
                        // For image news, picture holds several links joined by "|||". Only the
                        // first one becomes the share logo.
                        List<String> imgList = strToList(newsList.get(position).picture);
                        Intent intent3 = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("type", 5);
                        bundle3.putBoolean("is_show_share", true);
                        bundle3.putString("title_name", "资讯详情");
                        bundle3.putString("shareTitle", newsList.get(position).title + "");
                        bundle3.putString("introduction", newsList.get(position).introduction + "");
                        bundle3.putString("reprintLogo", imgList.get(0) + "");
                        bundle3.putString("html_data", newsList.get(position).link);
                        intent3.putExtras(bundle3);
                        getActivity().startActivity(intent3);
                        break;
                }
            }
        });
    }

    //切割图片链接并存在集合当中
    private List<String> strToList(String urlString) {
        // Splits on the literal "|||", escaped because | is special in regular expressions.
        // "a.jpg|||b.jpg" becomes [a.jpg, b.jpg], and a string with no separator becomes a
        // one-item list. The split is repeated on each loop pass, but the result is the same each
        // time.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < urlString.split("\\|\\|\\|").length; i++) {
            imgList.add(urlString.split("\\|\\|\\|")[i]);
        }
        return imgList;
    }

    /**
     * Reads every NewsId row from the local database and returns the readId of each one, in the
     * order loadAll returns them.
     */
    private List<Integer> query() {
        List<Integer> ids = new ArrayList<>();
        List<NewsId> newsIds = newsIdDao.loadAll();
        for (int i = 0; i < newsIds.size(); i++) {
            ids.add(newsIds.get(i).getReadId());
        }
        return ids;
    }

    /**
     * Records the clicked news item as read unless a row already exists. The item's string id is
     * parsed twice: as a long for the row key and as an int for readId.
     */
    private void insert(int position) {
        if (queryById(position) == null) {
            NewsId newsId = new NewsId();
            newsId.setId(Long.parseLong(newsList.get(position).id));
            newsId.setReadId(Integer.parseInt(newsList.get(position).id));
            newsIdDao.insert(newsId);
        }
    }

    /**
     * Looks up the row whose row id equals the item's parsed id. A parse or lookup failure is
     * printed and gives null, the same result as a missing row.
     */
    private NewsId queryById(int j) {
        NewsId newsId = null;
        try {
            newsId = newsIdDao.loadByRowId(Long.parseLong(newsList.get(j).id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newsId;
    }


    /**
     * Gets the NewsId DAO from the application's shared DAO session. The cast assumes the host
     * Application is MyApplication.
     */
    public void getDaoSession() {
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        newsIdDao = myApplication.getDaoSession().getNewsIdDao();
    }


    /**
     * One handler for every header and toolbar view registered with setOnClickListener(this). Ids
     * with no case here are handled only by the base class call above.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the search box opens the class list screen instead of taking text input
            // here.
            case R.id.home_search_edit:
                Intent intent = new Intent(getActivity(), ClassListActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.toAllianceList_main:
                loadNext(AllianceIndexActivity.class);
                break;
            case R.id.home_hot_lin:
                //热门
                Intent intent2 = new Intent(getActivity(), NewHotListActivity.class);
                Bundle bundle = new Bundle();
                // The same list screen serves both tabs. Extra value 1 means hot and 2 means
                // newest.
                bundle.putInt("hot_or_new", 1);//这里判断热门--1还是最新--2
                intent2.putExtras(bundle);
                getActivity().startActivity(intent2);
                break;
            case R.id.home_new_lin:
                //最新
                Intent intent3 = new Intent(getActivity(), NewHotListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("hot_or_new", 2);//这里判断热门--1还是最新--2
                intent3.putExtras(bundle2);
                getActivity().startActivity(intent3);
                break;
            case R.id.home_live_lin:
                loadNext(LiveListActivity.class);
                break;

            case R.id.bookList_showMore:
                loadNext(BookShopingListActivity.class);
                break;
            case R.id.home_book_lin:
                loadNext(BookShopingListActivity.class);
                break;
            case R.id.home_shop_lin:
                loadNext(ShopListActivity.class);
                break;
            case R.id.show_more_teacher_tv:
                loadNext(TeacherListActivity.class);
                break;
            //积分说明页面
            case R.id.how_get_ins_lin:
                Intent intent4 = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle4 = new Bundle();
                // Opens the points explanation page in the web view with type 1 and sharing off.
                // The title means "how to get points".
                bundle4.putInt("type", 1);
                bundle4.putString("title_name", "如何获取积分");
                bundle4.putString("html_data", DefaultValue.INTRGRAL_URL);
                bundle4.putBoolean("is_show_share", false);
                intent4.putExtras(bundle4);
                getActivity().startActivity(intent4);
                break;
            case R.id.month_game_img:
                // Nothing happens until getMonthGame has stored splashBeen, or when its lx is 0.
                if (splashBeen == null || splashBeen.getLx() == 0) {
                    return;
                }
                //0--没有操作，1--跳转到课程，2--跳转到图书，3--跳转到H5，4--书豆interface
                if (splashBeen.getLx() == 2) {
                    // An id of -1 means "no specific item", which opens the list screen. Any other
                    // id opens that one item. Courses, tournaments, alliances and objIds below use
                    // the same convention.
                    if (splashBeen.getBookId() == -1) {
                        loadNext(BookShopingListActivity.class);
                    } else {
                        Intent intent5 = new Intent(getActivity(), BookDetailsActivity.class);
                        Bundle bundle5 = new Bundle();
                        bundle5.putBoolean("is_book_been", false);
                        bundle5.putString("bookName", splashBeen.getBookName());
                        bundle5.putLong("bookId", splashBeen.getBookId());
                        intent5.putExtras(bundle5);
                        getActivity().startActivity(intent5);
                    }
                } else if (splashBeen.getLx() == 1) {
                    if (splashBeen.getCourseId() == -1) {
                        // With no course id, an event is posted so another component can switch to
                        // the main course tab.
                        EventBus.getDefault().post(new ToMainClassEvent());
                    } else {
                        Intent intent5 = new Intent(getActivity(), ClassPlayActivity.class);
                        Bundle bundle5 = new Bundle();
                        bundle5.putLong("courseId", splashBeen.getCourseId());
                        intent5.putExtras(bundle5);
                        startActivity(intent5);
                    }
                } else if (splashBeen.getLx() == 3) {
                    Intent intent5 = new Intent(getActivity(), MyWebViewActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("type", 1);
                    bundle5.putString("title_name", splashBeen.getName());
                    bundle5.putBoolean("is_show_share", false);
                    // Only URLs containing this marker get "?sid=" and the current student id
                    // appended. Other URLs open unchanged.
                    if (splashBeen.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {//新的H5页面判断
                        bundle5.putString("html_data", splashBeen.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                    } else {
                        bundle5.putString("html_data", splashBeen.getRediretUrl());
                    }
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                } else if (splashBeen.getLx() == 4) {
                    // Type 4 opens the share-book web view, passing the redirect URL as-is with no
                    // student id.
                    Intent intent5 = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("type", 1);
                    bundle5.putString("title_name", splashBeen.getName());
                    bundle5.putString("html_data", splashBeen.getRediretUrl());
                    intent5.putExtras(bundle5);
                    startActivity(intent5);
                } else if (splashBeen.getLx() == 5) {
                    // A specific tournament is looked up first through getMonthGameById, which
                    // picks the sign-up or voting screen based on its state.
                    if (splashBeen.getTournamentId() == -1) {
                        Intent intent1 = new Intent(getActivity(), MonthGameListActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("purpose", "month");
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                    } else {
                        getMonthGameById(splashBeen.getTournamentId());
                    }
                } else if (splashBeen.getLx() == 6) {
                    if (splashBeen.getAllianceorgId() == -1) {
                        loadNext(AllianceIndexActivity.class);
                    } else {
                        Intent allianceDetailIntent = new Intent(getActivity(), AllianceDetailActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("allianceId", "" + splashBeen.getAllianceorgId());
                        bundle1.putString("allianceName", "" + splashBeen.getAllianceorgName());
                        allianceDetailIntent.putExtras(bundle1);
                        startActivity(allianceDetailIntent);
                    }
                } else if (splashBeen.getLx() == 7) {
                    if (splashBeen.getObjId() == -1) {
                        Intent monthGameListIntent = new Intent(getActivity(), MonthGameListActivity.class);
                        startActivity(monthGameListIntent);
                    } else {
                        // A specific objId is resolved through getActivityDetail, which chooses
                        // the target screen from the activity's type.
                        getActivityDetail(splashBeen.getObjId() + "");
                    }
                }
                break;
            case R.id.show_more_book_tv:
                loadNext(ShopListActivity.class);
                break;
            case R.id.show_more_alliance_tv:
                loadNext(AllianceIndexActivity.class);
                break;
            case R.id.newsList_showMore:
                // Posted as an event rather than starting an activity. The receiver is expected to
                // switch to the news list.
                EventBus.getDefault().post(new ToNewsListEvent());
                break;
            case R.id.show_more_hot_activity:
                loadNext(MonthGameListActivity.class);
                break;
            case R.id.saomiao_img:
                loadNext(SimpleCaptureActivity.class);
                break;
        }

    }

    /**
     * Fetches one activity by id and opens the matching screen. activityType "1" opens a plain
     * page, "2" opens a shareable page, and "3" routes by lx like a banner. Any other type opens
     * nothing.
     */
    public void getActivityDetail(String activityId) {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("activityId", activityId + "");
        params.put("timestamp", timestamp);
        try {
            // activityId is put into the TreeMap before signing, so it is covered by the
            // signature.
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest cart_order = OkGo.post(Api.ACTIVITY_DETAIL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    ActivityBean activityBean = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), ActivityBean.class);
                    switch (activityBean.getActivityType()) {
                        case "1":
                            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putBoolean("is_show_share", false);
                            bundle.putString("title_name", activityBean.getActivityName() + "");
                            // The student id is joined with "&", so the link must already have a
                            // query part. "…/page?x=1" becomes "…/page?x=1&sid=42".
                            bundle.putString("html_data", activityBean.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(getActivity()));
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            break;
                        case "2":
                            Intent intent2 = new Intent(getActivity(), MyWebViewActivity.class);
                            Bundle bundle2 = new Bundle();
                            // Type 3 for the web view, plus the share metadata from the activity:
                            // logo, share link, button, font colour, intro, id, print flag and
                            // title.
                            bundle2.putInt("type", 3);
                            bundle2.putBoolean("is_show_share", false);
                            bundle2.putString("title_name", activityBean.getActivityName() + "");
                            bundle2.putString("html_data", activityBean.getActivityLink() + "");
                            bundle2.putString("reprintLogo", activityBean.getReprintLogo() + "");
                            bundle2.putString("shareLink", activityBean.getShareLink() + "");
                            bundle2.putString("reprintBtn", activityBean.getReprintBtn() + "");
                            bundle2.putString("fontColor", activityBean.getFontColor() + "");
                            bundle2.putString("introduction", activityBean.getIntroduction() + "");
                            bundle2.putString("activityId", activityBean.getId() + "");
                            bundle2.putString("isPrint", activityBean.getIsPrint() + "");
                            bundle2.putString("shareTitle", activityBean.getTitle() + "");
                            intent2.putExtras(bundle2);
                            getActivity().startActivity(intent2);
                            break;
                        case "3":
                            // lx 0 does nothing. Unlike banners, book and course targets here are
                            // opened with getActivity().startActivity, and the book name is sent
                            // empty.
                            if (activityBean.getLx() == 0) {

                            } else if (activityBean.getLx() == 2) {
                                if (activityBean.getBookId() == -1) {
                                    Intent intent3 = new Intent(getActivity(), BookShopingListActivity.class);
                                    getActivity().startActivity(intent3);
                                } else {
                                    Intent intent1 = new Intent(getActivity(), BookDetailsActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putBoolean("is_book_been", false);
                                    bundle1.putString("bookName", "");
                                    bundle1.putLong("bookId", activityBean.getBookId());
                                    intent1.putExtras(bundle1);
                                    getActivity().startActivity(intent1);
                                }

                            } else if (activityBean.getLx() == 1) {
                                if (activityBean.getCourseId() == -1) {
                                    EventBus.getDefault().post(new ToMainClassEvent());
                                } else {
                                    Intent intent3 = new Intent(getActivity(), ClassPlayActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putLong("courseId", activityBean.getCourseId());
                                    intent3.putExtras(bundle1);
                                    getActivity().startActivity(intent3);
                                }
                            } else if (activityBean.getLx() == 3) {
                                Intent intent1 = new Intent(getActivity(), MyWebViewActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("type", 1);
                                bundle1.putString("title_name", activityBean.getName());
                                bundle1.putBoolean("is_show_share", false);
                                if (activityBean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {//新的H5页面判断
                                    bundle1.putString("html_data", activityBean.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                                } else {
                                    bundle1.putString("html_data", activityBean.getRediretUrl());
                                }
                                intent1.putExtras(bundle1);
                                getActivity().startActivity(intent1);
                            } else if (activityBean.getLx() == 4) {
                                Intent intent1 = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("type", 1);
                                bundle1.putString("title_name", activityBean.getName());
                                bundle1.putString("html_data", activityBean.getRediretUrl());
                                intent1.putExtras(bundle1);
                                getActivity().startActivity(intent1);
                            } else if (activityBean.getLx() == 5) {
                                if (activityBean.getTourNameId() == -1) {
                                    Intent intent1 = new Intent(getActivity(), MonthGameListActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("purpose", "month");
                                    intent1.putExtras(bundle1);
                                    getActivity().startActivity(intent1);
                                } else {
                                    getMonthGameById(activityBean.getTourNameId());
                                }
                            } else if (activityBean.getLx() == 6) {
                                // The alliance id is a string here, so -1 is matched as the text
                                // "-1", not as a number.
                                if (activityBean.getAllianceId().equals("-1")) {
                                    Intent intent21 = new Intent(getActivity(), AllianceIndexActivity.class);
                                    getActivity().startActivity(intent21);
                                } else {
                                    Intent allianceDetailIntent = new Intent(getActivity(), AllianceDetailActivity.class);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("allianceId", "" + activityBean.getAllianceId());
                                    bundle1.putString("allianceName", "" + activityBean.getAllianceorgName());
                                    allianceDetailIntent.putExtras(bundle1);
                                    getActivity().startActivity(allianceDetailIntent);
                                }
                            }
                            break;

                    }

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        cart_order.execute(stringCallback);
    }

    /**
     * Same fade as the RecyclerView listener, but driven by the header scroll view's absolute y
     * instead of an accumulated sum. The same worked example applies: y 220 over height 440 gives
     * alpha 127.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            insearchLay.setBackgroundColor(Color.argb(0, 255, 255, 255));
            home_search_lin.setBackgroundResource(R.drawable.search_home_bg);
        } else if (y > 0 && y <= imageHeight) {
            float alpha = (float) y / imageHeight * 255;
            insearchLay.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

        } else {
            insearchLay.setBackgroundColor(Color.argb(255, 255, 255, 255));
            home_search_lin.setBackgroundResource(R.drawable.search_home_gray_bg);
        }
    }


    /**
     * Loads the home banners. This is the only request here sent without a token header. It runs
     * on every pull-to-refresh.
     */
    private void getBannerList() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // Only version is in the map when signing. The timestamp is used for the signature but
            // is not in the body.
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.BANNER_HOME_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest stringPostRequest = OkGo.post(Api.BANNER_HOME_URL).tag(this)
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    // The data array is re-serialized and parsed as BannerBeen[], then handed to
                    // initSlider.
                    List<BannerBeen> bannerBeen = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), BannerBeen[].class);
                    initSlider(bannerBeen);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        stringPostRequest.execute(stringCallback);
    }

    /**
     * Rebuilds the slider from a banner list. A null list keeps the existing slides, but the
     * indicator, animation, transformer and duration below are still applied.
     */
    private void initSlider(final List<BannerBeen> banners) {
        if (banners != null) {
            // Clearing first means each refresh replaces the slides instead of adding duplicates.
            mSliderLayout.removeAllSliders();
            for (final BannerBeen banner : banners) {
                DefaultSliderView sliderView = new DefaultSliderView(getActivity());
                sliderView.image(banner.getImg());
                sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                mSliderLayout.addSlider(sliderView);
                // Each listener captures its own final banner, so a tap routes by that slide's lx.
                // The cases match the month-game image's routing in onClick.
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        //0--没有操作，1--跳转到课程，2--跳转到图书，3--跳转到H5，4--书豆interface
                        if (banner.getLx() == 2) {
                            if (banner.getBookId() == -1) {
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
                                EventBus.getDefault().post(new ToMainClassEvent());
                            } else {
                                Intent intent = new Intent(getActivity(), ClassPlayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putLong("courseId", banner.getCourseId());
                                // Banners open a course at section 0 with live mode off, which the
                                // month-game route does not pass.
                                bundle.putLong("sectionId", 0);
                                bundle.putBoolean("islive", false);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        } else if (banner.getLx() == 3) {
                            Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putBoolean("is_show_share", false);
                            bundle.putString("title_name", banner.getName());
                            if (banner.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {//新的H5页面判断
                                bundle.putString("html_data", banner.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(getActivity()));
                            } else {
                                bundle.putString("html_data", banner.getRediretUrl());
                            }
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (banner.getLx() == 4) {
                            Intent intent = new Intent(getActivity(), MyWebViewShareBookActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("title_name", banner.getName());
                            bundle.putString("html_data", banner.getRediretUrl());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else if (banner.getLx() == 0) {
                            //没有操作
                        } else if (banner.getLx() == 5) {
                            if (banner.getTournamentId() == -1) {
                                Intent intent = new Intent(getActivity(), MonthGameListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("purpose", "month");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                getMonthGameById(banner.getTournamentId());
                            }
                        } else if (banner.getLx() == 6) {
                            if (banner.getAllianceorgId() == -1) {
                                loadNext(AllianceIndexActivity.class);
                            } else {
                                Intent allianceDetailIntent = new Intent(getActivity(), AllianceDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("allianceId", "" + banner.getAllianceorgId());
                                bundle.putString("allianceName", "" + banner.getAllianceorgName());
                                allianceDetailIntent.putExtras(bundle);
                                startActivity(allianceDetailIntent);
                            }
                        } else if (banner.getLx() == 7) {
                            if (banner.getObjId() == -1) {
                                Intent intent = new Intent(getActivity(), MonthGameListActivity.class);
                                startActivity(intent);
                            } else {
                                getActivityDetail(banner.getObjId() + "");
                            }
                        }


                    }
                });
            }
        }
        // set Slider Transition Animation
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        // Each slide stays for 5000 ms, that is 5 seconds, before auto-cycling.
        mSliderLayout.setDuration(5000);
    }

    /**
     * Looks up a tournament and opens its sign-up or voting screen depending on its current state.
     */
    private void getMonthGameById(int tournamentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The id is added after the signature is computed, so it is sent in the body but is not
        // part of the signed input.
        map.put("id", tournamentId);
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    MonthGameSignUpInfo monthGameSignUpInfo = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                    if (monthGameSignUpInfo != null) {
                        // State 0 opens nothing. States 1 and 2 open sign-up. Any other state
                        // opens voting. Both screens receive the tournament id and name.
                        if (monthGameSignUpInfo.getCurrentState() == 0) {
                            //过期了,0--过期状态
                        } else if (monthGameSignUpInfo.getCurrentState() == 1 || monthGameSignUpInfo.getCurrentState() == 2) {
                            Intent intent = new Intent(getActivity(), MonthGameSignUpActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("month_game_id", monthGameSignUpInfo.getId());
                            bundle.putString("month_game_name", monthGameSignUpInfo.getName());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MonthGameVoteingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("month_game_id", monthGameSignUpInfo.getId());
                            bundle.putString("month_game_name", monthGameSignUpInfo.getName());
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }


                    } else {
                        //没有数据
                        return;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        messageListModel.execute(stringCallback);
    }


    /**
     * Loads the first live session (pageSize 1) for the header preview. It also ends the
     * pull-to-refresh animation, which is why it runs from onRefresh, onResume and
     * onHiddenChanged.
     */
    private void getLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 1);
        map.put("pageNum", 1);
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.LIVE_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest partner_view = OkGo.post(Api.LIVE_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // refreshComplete runs before parsing on both the success and error paths. The
                // spinner stops even when the reply fails the success check or is empty. The null
                // check covers a callback that arrives after ButterKnife.unbind.
                if (homeListRecycl != null){
                    homeListRecycl.refreshComplete();
                }
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<Live> lives = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Live[].class);
                    // No live session hides the whole live card. Otherwise only the first item is
                    // shown.
                    if (lives.size() == 0) {
                        liveRel.setVisibility(View.GONE);
                        return;
                    }
                    initLiveData(lives.get(0));

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (homeListRecycl != null){
                    homeListRecycl.refreshComplete();
                }
            }
        };
        partner_view.execute(stringCallback);
    }

    /**
     * Shows the live card only for lx 1 or 2. Any other lx hides it, but the thumbnail click
     * listener is still attached whenever live is not null.
     */
    private void initLiveData(final Live live) {
        if (live != null) {
            // getLx(): 1-预约, 2-直播中
            if (live.getLx() == 1 || live.getLx() == 2) {
                // The thumbnail is full width with a 1280:384 ratio. For width 1080 the height is
                // 1080 * 384 / 1280 = 324.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveThuImg.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width * 384 / 1280;
                liveThuImg.setLayoutParams(layoutParams);
                liveRel.setVisibility(View.VISIBLE);
                try {
                    if (live.getLx() == 3) {
                        if (live.getIntegralBack() > 0) {
                            liveIntegralTv.setText(live.getIntegralBack() + "积分");
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                        } else if (!TextUtils.isEmpty(live.getPriceBack()) && Double.parseDouble(live.getPriceBack()) > 0) {
                            liveIntegralTv.setText(Html.fromHtml("<small>¥ </small>" + new BigDecimal(live.getPriceBack()).setScale(2, RoundingMode.HALF_UP).toPlainString()));
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                        } else {
                            liveIntegralTv.setText("免费");
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.free_green_color));
                        }
                    } else {
                        // Price label priority: positive points show "N积分", else a positive price
                        // shows "¥" with two decimals rounded half up, else the free label. A
                        // price of "12.345" shows as ¥ 12.35, and "0" or an empty price shows as
                        // free.
                        if (live.getIntegral() > 0) {
                            liveIntegralTv.setText(live.getIntegral() + "积分");
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                        } else if (!TextUtils.isEmpty(live.getPrice()) && Double.parseDouble(live.getPrice()) > 0) {
                            liveIntegralTv.setText(Html.fromHtml("<small>¥ </small>" + new BigDecimal(live.getPrice()).setScale(2, RoundingMode.HALF_UP).toPlainString()));
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                        } else {
                            liveIntegralTv.setText("免费");
                            liveIntegralTv.setTextColor(getResources().getColor(R.color.free_green_color));
                        }
                    }
                    liveNameTv.setText(live.getName());
                    liveTimeTv.setText(live.getLiveTime());
                    // lx 1 is a booked session, which shows the booking count and the "预约中" state.
                    // lx 2 shows the viewer count and "直播中". Both load the trailer cover at the
                    // thumbnail's computed size.
                    if (live.getLx() == 1) {
                        liveCountTv.setText(live.getOrderNum() + "人已预约");
                        showImgs(getActivity(), live.getTrailerCoverimg(), liveThuImg, R.drawable.img_video_failed, layoutParams.width, layoutParams.height);
                        liveStateTv.setText("预约中");
                    } else {
                        liveCountTv.setText(live.getWatchNum() + "人正在观看");
                        showImgs(getActivity(), live.getTrailerCoverimg(), liveThuImg, R.drawable.img_video_failed, layoutParams.width, layoutParams.height);

                        liveStateTv.setText("直播中");
                    }

                    // Only the first teacher is shown, as the guest. An empty list hides the guest
                    // row.
                    if (live.getTeacherList().size() > 0) {
                        rl_teacher_live.setVisibility(View.VISIBLE);
                        Teacher teacher = live.getTeacherList().get(0);
                        livePersonNameTv.setText("嘉宾：" + teacher.getName());
                        showImg(getActivity(), teacher.getIcon(), livePersonHeaderImg, R.drawable.icon_header_default);
                    } else {
                        rl_teacher_live.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                liveRel.setVisibility(View.GONE);
            }
            liveThuImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ClassPlayActivity.class);
                    Bundle bundle = new Bundle();
                    // Opens the player in live mode with the session's id and lx, so the player
                    // can tell a booked session from one in progress.
                    bundle.putLong("liveId", live.getId());
                    bundle.putBoolean("islive", true);
                    bundle.putInt("live_lx", live.getLx());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        }
    }

    /**
     * Loads four personalised courses into the "choiceness" grid. An empty reply keeps the grid's
     * previous content.
     */
    private void getFavList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 4);
        map.put("pageNum", 1);
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.FAV_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.FAV_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<Course> courses = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Course[].class);
                    if (courses.size() == 0) {
                        return;
                    }
                    // Fills homeClassAdapter, the choiceness grid, not the "recommended for you"
                    // grid.
                    homeClassAdapter.refreshData(courses);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Loads the "recommended for you" courses. A parse failure or an empty list returns quietly
     * and leaves the grid unchanged.
     */
    private void getRecomList() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.RECOM_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.RECOM_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<Course> recommends = null;
                    try {
                        recommends = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Course[].class);
                        if (recommends.size() == 0) {
                            return;
                        }
                        forYouClassAdapter.refreshData(recommends);
                    } catch (Exception e) {
                        return;
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Loads the three alliance organisations shown on the home page. The stored latitude and
     * longitude go in as lat and lng, and all params, opt "0" included, are signed.
     */
    private void getAllianceData() {
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageSize", "3");
        params.put("pageNum", "1");
        params.put("opt", "0");
        params.put("lat", CommonSettingProvider.getLat(getActivity()));
        params.put("lng", CommonSettingProvider.getLog(getActivity()));
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        try {
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.ALLIANCE_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest partner_view = OkGo.post(Api.ALLIANCE_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<AllianceListBeen> allianceBeen = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), AllianceListBeen[].class);
                    // An empty list hides both the section heading and the list.
                    if (allianceBeen.size() == 0) {
                        rl_view_alliance.setVisibility(View.GONE);
                        alliance_listView.setVisibility(View.GONE);
                        return;
                    }
                    alliance_listView.setVisibility(View.VISIBLE);
                    rl_view_alliance.setVisibility(View.VISIBLE);
                    // The shared list is cleared before adding, so the adapter always reflects
                    // only the latest reply.
                    allianceListBeenList.clear();
                    allianceListBeenList.addAll(allianceBeen);
                    allianceListAdapter.refreshData(allianceListBeenList);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        };
        partner_view.execute(stringCallback);
    }

    /**
     * Loads the single recommended teacher for the teacher card.
     */
    private void getTeacherData() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.TEACHER_INDEX_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.TEACHER_INDEX_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    Teacher teacher = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), Teacher.class);
                    // A null data object hides the card. A network error hides it too, but a reply
                    // with success false shows a toast and leaves the card as it was.
                    if (null == teacher) {
                        itemTeacherRel.setVisibility(View.GONE);
                        return;
                    }
                    initTeacher(teacher);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                itemTeacherRel.setVisibility(View.GONE);
            }
        };
        messageListModel.execute(stringCallback);
    }


    /**
     * Fills the teacher card. The click passes the whole Teacher object as a Serializable extra,
     * so the details screen needs no second request.
     */
    private void initTeacher(final Teacher teacher) {
        if (teacher != null) {
            showImg(getActivity(), teacher.getIcon(), teacherCoverImg, R.drawable.icon_header_default);
            teacherNameTv.setText(teacher.getName());
            teacherHonorTv.setText(teacher.getHonor());
            teacherDesTv.setText(teacher.getDescription());
            itemTeacherRel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TeacherDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teacher", teacher);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            });
        }

    }


    /**
     * Loads the best-selling books into the book grid. An empty reply keeps the current items.
     */
    private void getBookData() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.BOOK_INDEX_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.BOOK_INDEX_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    List<Book> books = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Book[].class);
                    // Only a non-empty reply replaces bookList. The adapter is then refreshed with
                    // that same list object.
                    if (books.size() > 0) {
                        bookList.clear();
                        bookList.addAll(books);
                        bookGridViewAdapter.refreshData(bookList);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Loads two shop items for the "around mall" section. In the builder chain, upJson comes
     * before headers, which does not affect the request sent.
     */
    private void getAroundMall() {
        TreeMap<String, String> params = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("version", "v1");
        params.put("timestamp", timestamp);
        params.put("pageSize", "2");
        params.put("pageNum", "1");
        try {
            params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(params)), Api.COMMODITY_HOME.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(params);
        PostRequest partner_view = OkGo.post(Api.COMMODITY_HOME).tag(this).upJson(content)
                .headers("token", CommonSettingProvider.getToken(getActivity()));
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final AroundMallBean bean = new Gson().fromJson(s, AroundMallBean.class);
                if (bean.success) {
                    // No items hides the whole mall block and no adapter is created.
                    if (bean.data.size() == 0) {
                        ll_aroundMall_main.setVisibility(View.GONE);
                        return;
                    }
                    // A new adapter is built over this reply's data list every time, so the click
                    // handler's bean.data matches the rows shown.
                    mallAdapter = new BaseRecyclerAdapter<AroundMallBean.DataBean>(getActivity(), bean.data, R.layout.item_around_mall) {
                        @Override
                        public void convert(BaseRecyclerHolder holder, AroundMallBean.DataBean dataBean, int position, boolean arg3) {
                            // The price and points fields are compared as exact strings. Price
                            // "0.00" with integral "0" shows the free label. Price "0.00" with
                            // integral "30" shows only "30 积分". Price "12.00" with integral "30"
                            // shows "¥ 12.00/" and "30 积分".
                            if (dataBean.price.equals("0.00")) {
                                if (dataBean.integral.equals("0")) {
                                    TextView textView = holder.getView(R.id.freeText_around_mall);
                                    textView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.setText(R.id.price_around_mall, "");
                                    holder.setText(R.id.integral_around_mall, dataBean.integral + " 积分");
                                }
                            } else {
                                holder.setText(R.id.price_around_mall, "¥ " + dataBean.price + "/");
                                holder.setText(R.id.integral_around_mall, dataBean.integral + " 积分");
                            }
                            holder.setText(R.id.title_around_mall, dataBean.name);
                            holder.setText(R.id.sellNum_around_mall, "已售：" + dataBean.sellOut);
                            holder.setText(R.id.stockNum_around_mall, "库存数量：" + dataBean.surplus);
                            holder.setText(R.id.exchangeNum_around_mall, dataBean.purchaseNumber + "人兑换");
                            holder.setImageByUrl(R.id.cover_around_mall, dataBean.coverimg);
                        }
                    };
                    recyclerAroundMall.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    recyclerAroundMall.setAdapter(mallAdapter);
                    // Opens the shared details screen with isMall "true". Every field the screen
                    // needs comes from the tapped row's bean, so no id lookup is required.
                    mallAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {
                            Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("isMall", "true");
                            bundle.putString("id", bean.data.get(position).id);
                            bundle.putString("cover", bean.data.get(position).coverimg);
                            bundle.putString("name", bean.data.get(position).name);
                            bundle.putString("sellNum", bean.data.get(position).sellOut);
                            bundle.putString("stockNum", bean.data.get(position).surplus);
                            bundle.putInt("exChangeNum", bean.data.get(position).purchaseNumber);
                            bundle.putString("price", bean.data.get(position).price);
                            bundle.putString("integral", bean.data.get(position).integral);
                            bundle.putString("description", bean.data.get(position).description);
                            bundle.putString("originalPrice", bean.data.get(position).originalPrice);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.show(getActivity(), "" + bean.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        };
        partner_view.execute(stringCallback);
    }

    /**
     * The adapter and list are created in initMyView and shared by getBookData and getBookList.
     */
    BookGridViewAdapter bookGridViewAdapter;
    List<Book> bookList;

    /**
     * Fetches the student profile and stores its student code and numeric id in
     * CommonSettingProvider. Nothing on this screen is updated.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.STUDENT_INFO_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // studentId is added after signing, so only version is covered by the signature.
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.STUDENT_INFO_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                } else {
                    try {
                        Map<String, Object> object = (Map<String, Object>) map.get("data");
                        CommonSettingProvider.setStudentCode(getActivity(), object.get("studentid").toString());
                        // The id arrives as a Double in the parsed map, so it is unboxed as double
                        // and then narrowed. 12345.0 becomes 12345L. Any missing field or wrong
                        // type is swallowed by the empty catch.
                        double idD = (double) object.get("id");
                        long id = (long) idD;
                        CommonSettingProvider.setId(getActivity(), id);


                    } catch (Exception e) {

                    }


                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Stores the "vIcon" value of the reply's data object as the official badge setting. Failures,
     * including a missing data field, leave the stored value unchanged.
     */
    private void getOfficialV() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.OFFICIAL_V_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.OFFICIAL_V_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {

                } else {
                    Map<String, Object> objectMap = (Map<String, Object>) map.get("data");
                    try {
                        CommonSettingProvider.setOfficialV(getActivity(), objectMap.get("vIcon").toString());
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Stores the reply's data, turned into a string, as the official icon setting. A failed reply
     * or a null data value leaves the setting unchanged.
     */
    private void getOfficialIcon() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.OFFICIAL_ICON_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.OFFICIAL_ICON_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(content);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success")) {

                } else {
                    try {
                        CommonSettingProvider.setOfficialIcon(getActivity(), map.get("data").toString());
                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        };
        messageListModel.execute(stringCallback);
    }

    /**
     * Loads the promotion shown in the month-game image, using type "3" on the splash-banner
     * endpoint.
     */
    private void getMonthGame() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "3");
        map.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.SPLASH_BANNER_URL.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String content = JsonUtil.objectToJson(map);
        PostRequest messageListModel = OkGo.post(Api.SPLASH_BANNER_URL).tag(this)
                .cacheKey("splash_data_cache")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(content);

        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    splashBeen = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), SplashBeen.class);
                    initMonthGame(splashBeen);
                }
            }

            // Runs when the network request failed and the cached reply was used. It is parsed
            // exactly like a live reply.
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    splashBeen = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), SplashBeen.class);
                    initMonthGame(splashBeen);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

        };
        messageListModel.execute(stringCallback);
    }


    /**
     * Sizes the month-game image for the promotion in splashBeen and loads its picture. A null
     * splashBeen changes nothing.
     */
    private void initMonthGame(SplashBeen splashBeen) {
        if (splashBeen != null) {
            if (splashBeen.getState() == 0) {
                monthGameImg.setVisibility(View.GONE);
            } else {
                monthGameImg.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) monthGameImg.getLayoutParams();
                layoutParams.width = width;
                // The image is full width with a 959:245 ratio. For width 1080 the height is 1080
                // * 245 / 959 = 275.9, truncated to 275.
                layoutParams.height = width * 245 / 959;
                monthGameImg.setLayoutParams(layoutParams);

                showImg(getActivity(), splashBeen.getImg(), monthGameImg, R.drawable.img_loading_bg);

            }
        }
    }

    /**
     * Fills the single-book card. The click passes the whole Book as a Serializable with
     * is_book_been true, unlike the id-based book links elsewhere, which pass false.
     */
    private void initBook(final Book book) {
        bookNameTv.setText(book.getName());
        bookEditorTv.setText("主编：" + book.getEditor());
        bookSeriesTv.setText("系列：" + book.getSeries());
        bookSellNumTv.setText(book.getSellNum() + "人兑换");
        bookIntegralTv.setText(book.getIntegral() + "积分");
        showImg(getActivity(), book.getCoverimg(), bookCoverImg, R.drawable.img_loading_bg);
        itemBookRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_book_been", true);
                bundle.putSerializable("book", book);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });


    }


    /**
     * Loads a URL as a bitmap, center-cropped to the given width and height by the SimpleTarget
     * size, and sets it on the view when ready. The null activity check skips loading once the
     * fragment is detached. DiskCacheStrategy.ALL keeps both the source and the resized result on
     * disk.
     */
    private void showImgs(Activity activity, String url, final ImageView imageView, int id, int width, int height) {
        if (activity != null) {
            Glide.with(activity).load(url).asBitmap().centerCrop().placeholder(id).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageView.setImageBitmap(resource);
                }
            });
        }

    }

    /**
     * When the tab becomes visible again, an ordered broadcast tells the host to select tab 1, and
     * the live preview is reloaded so its state and counts are current.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Intent showIntent = new Intent();
            showIntent.setAction("go_to_tabhost_index");
            showIntent.putExtra("tabId", 1);
            getActivity().sendOrderedBroadcast(showIntent, null);
            getLive();
        }
    }

    /**
     * Reloads the live preview on every resume and restarts the slider's auto-cycle. The null
     * check covers a resume before initMyView has found the slider.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLive();
        if (null != mSliderLayout) {
            mSliderLayout.startAutoCycle();
        }
    }

    /**
     * Releases the ButterKnife bindings and clears the labelled-book list. Callbacks that arrive
     * later check homeListRecycl for null before touching it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        demondBookList.clear();
    }
}
