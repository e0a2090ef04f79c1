/*
 * Shows works in a vertical list in one of two modes chosen by listType. For listType 3 it makes a
 * single request to the ranking endpoint for up to three entries and never pages. For any other
 * value it loads pages from the tournament-apply endpoint, asks for the next page when a scroll
 * reaches the bottom, and starts again at page 1 with new search text whenever a
 * WorksSearchStrEvent arrives. Both request paths sign the sorted fields, post them as JSON with
 * the stored token and fill worksList, which the adapter shows. The fields page, noMore, loading
 * and searchStr are shared by the scroll listener, the event handler and the response callbacks.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.WorksAdapter;
import com.pelritec.academy.been.Works;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.WorksSearchStrEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorksFragment extends BaseFragment {
    @Bind(R.id.works_list_recycl)
    RecyclerView worksGridview;
    @Bind(R.id.no_img)
    ImageView no_img;
    /**
     * width is the display width in pixels, read in initData and passed to the adapter.
     */
    int width, height;
    private WorksAdapter worksAdapter;
    /**
     * The adapter gets this same list instance, which the callbacks clear and refill.
     */
    List<Works> worksList = new ArrayList<>();
    private int page = 1;
    private boolean noMore;
    private int listType;
    private String tournamentId;
    private int currentState;
    /** The search text of the latest WorksSearchStrEvent, sent again for the pages that follow. */
    private String searchStr = "";
    /** Set while a page request is on its way, so scrolling sends no other page until it ends. */
    private boolean loading;

    /**
     * Used when the system re-creates the fragment; listType, tournamentId and currentState then
     * come back from the arguments.
     */
    public WorksFragment() {
    }

    /**
     * The values are kept both in the fields and in the arguments, so onCreate sets the same
     * fields again from the arguments on either path.
     */
    public WorksFragment(int listType, String tournamentId, int currentState) {
        this.listType = listType;
        this.tournamentId = tournamentId;
        this.currentState = currentState;
        Bundle arguments = new Bundle();
        arguments.putInt("listType", listType);
        arguments.putString("tournamentId", tournamentId);
        arguments.putInt("currentState", currentState);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: 0, null and 0.
        if (getArguments() != null) {
            listType = getArguments().getInt("listType");
            tournamentId = getArguments().getString("tournamentId");
            currentState = getArguments().getInt("currentState");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works, container, false);
        ButterKnife.bind(this, view);
        // initData registers with EventBus and sends the first request, and addBottomListener then
        // attaches paging on scroll.
        initData();
        addBottomListener();
        return view;
    }

    private void initData() {
        // 1.注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        worksGridview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        worksGridview.setHasFixedSize(true);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();// 屏幕宽度（像素）
        worksAdapter = new WorksAdapter(getActivity(), worksList, width, listType, currentState);
        worksGridview.setAdapter(worksAdapter);
        if (listType == 3) {//排行榜请求
            getDataList(tournamentId);
        } else {
            // The first page is sent with an empty search text.
            getDataList(page, listType, tournamentId, "");
        }

    }

    private void addBottomListener() {
        worksGridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For listType 3 scrolling does nothing, because the ranking request is a single
                // page.
                if (listType == 3) {

                } else {
                    // Each onScrolled at the bottom can ask for a page: loading blocks new
                    // requests while one is pending, and noMore stops them once the list has
                    // ended.
                    if (isSlideToBottom(recyclerView)) {
                        if (!noMore && !loading) {
                            // page is raised before the request, and onError lowers it again if
                            // that request fails.
                            page++;
                            getDataList(page, listType, tournamentId, searchStr);
                        }
                    }
                }
            }
        });

    }


    /**
     * 获取数据
     */
    private void getDataList(int page, int listType, String tournamentId, String paramNameNo) {
        String time = DateUtil.getcurrentTimeMillis();
        // Keys are kept sorted, so the signed form of the fields always comes in a fixed order.
        TreeMap treeMap = new TreeMap();
        treeMap.put("pageSize", pageSize_10 + "");
        treeMap.put("pageNum", page + "");
        treeMap.put("listType", listType + "");
        // paramNameNo carries the search text, and an empty string is sent when there is no
        // search.
        treeMap.put("paramNameNo", paramNameNo);
        treeMap.put("tournamentId", tournamentId);
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("version", "v1");
        try {
            // The signed path is the URL part after "pelritec/api/". A URL without that segment makes
            // [1] throw.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.MONTHTOURNAMENTAPPLY_URL.split("pelritec/api/")[1], time, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            // The signature covers the fields put above and is added afterwards; on SigException
            // the request is sent without it.
            treeMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        PostRequest stringPostRequest = OkGo.post(Api.MONTHTOURNAMENTAPPLY_URL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json);
        // loading is set before execute and cleared in onAfter, which OkGo calls after onSuccess
        // or onError, so the scroll listener holds off for the whole round trip.
        loading = true;
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    Object data = map.get("data");
                    String json = JsonUtil.objectToJson(data);
                    List<Works> dataBeans = JsonUtil.stringToArray(json, Works[].class);
                    // An empty page, or a size that is not a multiple of pageSize_10, ends paging:
                    // with a page size of 10, 10 items leave remainder 0 and paging goes on, while
                    // 4 items leave 4 and paging stops.
                    if (dataBeans.size() == 0) {
                        noMore = true;
                    }
                    if (dataBeans.size() % pageSize_10 != 0) {
                        noMore = true;
                    }
                    // page is this call's parameter, the page the response belongs to, so only a
                    // page-1 answer clears the list.
                    if (page == 1) {
                        worksList.clear();
                    }
                    worksList.addAll(dataBeans);
                    worksAdapter.refreshData(worksList);
                    // The image depends on the whole list; when the list is empty, a blank search
                    // shows img_no_works and a non-blank one shows img_shousuokong.
                    if (worksList.size() > 0) {
                        no_img.setVisibility(View.GONE);
                    } else {
                        no_img.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(paramNameNo)) {
                            no_img.setImageResource(R.drawable.img_no_works);
                        } else {
                            no_img.setImageResource(R.drawable.img_shousuokong);
                        }

                    }
                } else {
                    // A false success leaves the list unchanged and shows the server's message.
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The failed page is asked for again by the next scroll to the bottom.
                if (page > 1 && WorksFragment.this.page == page) {
                    WorksFragment.this.page = page - 1;
                }
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                loading = false;
            }
        });
    }


    /**
     * 获取数据
     */
    private void getDataList(String tournamentId) {
        // Asks for one page of size 3 for the tournament, with no listType or search field.
        String time = DateUtil.getcurrentTimeMillis();
        TreeMap treeMap = new TreeMap();
        treeMap.put("pageSize", 3 + "");
        treeMap.put("pageNum", 1 + "");
        treeMap.put("tournamentId", tournamentId);
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("version", "v1");
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.FIND_RANKING_LIST_URL.split("pelritec/api/")[1], time, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            treeMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(treeMap);
        PostRequest stringPostRequest = OkGo.post(Api.FIND_RANKING_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    // noMore is set on success, so this list never asks for a further page.
                    noMore = true;
                    Object data = map.get("data");
                    String json = JsonUtil.objectToJson(data);
                    List<Works> dataBeans = JsonUtil.stringToArray(json, Works[].class);
                    // The list is always replaced, since there is only one page.
                    worksList.clear();
                    worksList.addAll(dataBeans);
                    worksAdapter.refreshData(worksList);
                    if (worksList.size() > 0) {
                        no_img.setVisibility(View.GONE);
                    } else {
                        no_img.setVisibility(View.VISIBLE);
                        no_img.setImageResource(R.drawable.img_no_works);
                    }
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            // A failed ranking request leaves the list and the image as they were.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Runs on the main thread, which the list and views need. A non-null event resets paging and
     * stores its text in searchStr, so later pages keep the same search, and page 1 then replaces
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorksSearchStrEvent(WorksSearchStrEvent msgEvent) {
        if (msgEvent != null) {
            noMore = false;
            page = 1;
            searchStr = msgEvent.getSearchStr();
            getDataList(page, listType, tournamentId, searchStr);
        }
    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so the subscription lasts until the fragment
        // itself is destroyed, not only its view.
        super.onDestroy();
        // 3.注销
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断是否滑到底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        // The list is at the bottom when visible height plus scrolled offset reaches the full
        // content height: extent 800 plus offset 1200 against range 2000 gives 2000 >= 2000, so it
        // returns true.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 是否滑动到最下
     *
     * @param recyclerView
     * @return
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {
        // This cast needs a LinearLayoutManager; any other layout manager makes it throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        // Returns true only when children are laid out, the last visible position is the final
        // item and scrolling has stopped: with 25 items, last visible 24 and an idle state it
        // returns true, and while flinging it returns false.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }


}
