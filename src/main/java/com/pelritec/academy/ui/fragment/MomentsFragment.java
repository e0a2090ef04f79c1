/*
 * Shows the moments feed: a label bar, a pinned list and a hot list sit as header views above a
 * paged list of ordinary topics, all inside one pull-to-refresh RecyclerView. onRefresh resets
 * paging and fires three signed, token-carrying POST requests whose callbacks clear and refill
 * topList, hotList and topicBeenList. The ordinary request excludes the ids kept in hotIds from
 * the last hot response, and onLoadMore fetches further ordinary pages until noMore is set.
 * Picking a label sets lableId and reloads all three lists, while the 更多 and 收起 entries switch the
 * bar between a short and a full label list. Likes from any list go through setLike with type 1, 2
 * or 3; the same numbers go into the detail screen's bundle and pick the list a LikeTopicEvent
 * updates.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.LablesAdapter;
import com.pelritec.academy.adapter.PostAdapter;
import com.pelritec.academy.been.LableBeen;
import com.pelritec.academy.been.TopicBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.LikeTopicEvent;
import com.pelritec.academy.event.PublishFinishEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.activity.topic.OthersTopicListActivity;
import com.pelritec.academy.ui.activity.topic.PublishTopicActivity;
import com.pelritec.academy.ui.activity.topic.TopicDetailsActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.DoubleClickUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.pelritec.academy.widget.NoScrollGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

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
 * Serves as refresh listener, load-more listener, label-selection listener and click listener for
 * the ordinary list; the pinned and hot lists get their own anonymous listeners.
 */
public class MomentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreFooter.OnLoadMoreListener,LablesAdapter.LableSelectedListener,PostAdapter.ItemMomentsOnClickListener {
    private final static String TAG = "MomentsFragment";

    @Bind(R.id.fab_create_topic)
    FloatingActionButton fabCreateTopic;
    @Bind(R.id.fab_create_topic_top)
    FloatingActionButton fabCreateTopicTop;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;

    /**
     * Grid inside the first header view that shows the label bar through lablesAdapter.
     */
    NoScrollGridView searchTypeGridview;//标签
    /**
     * The notice dialog last opened after publishing; mHandler dismisses it.
     */
    AlertDialog subDialog;

    /**
     * Adapter of the main RecyclerView, showing the ordinary topics held in topicBeenList.
     */
    private PostAdapter mNineImageAdapter;
    private PostAdapter topAdapter;
    private PostAdapter hotAdapter;
    /**
     * Last ordinary page requested: reset to 1 by onRefresh, raised by onLoadMore and lowered
     * again when that later page fails.
     */
    private int page = 1;
    private View headerMomentView;
    private View topHeaderView;
    private View hotHeaderView;

    private LoadMoreFooter loadMoreFooter;
    /**
     * Set when an ordinary page comes back empty or short; blocks onLoadMore until onRefresh
     * clears it.
     */
    private boolean noMore;

    /**
     * Short label bar: 全部, then either every label or, with more than five labels, the first four
     * plus 更多.
     */
    private List<LableBeen> lableBeenList = new ArrayList<>();//标签的数据
    /**
     * Full label bar: 全部 and every label, filled with labels only when there are more than five;
     * 收起 is appended on the first expand.
     */
    private List<LableBeen> lableBeenListAll = new ArrayList<>();//标签的数据
    /**
     * 全部 plus every label, read only for its size, which tells selectedLable whether the bar has a
     * 更多 entry.
     */
    private List<LableBeen> lableBeenSize = new ArrayList<>();//标签的数据

    private LablesAdapter lablesAdapter;//标签的适配器
    /**
     * Sent as labelIdIn with every list request; -2 is the id given to the 全部 entry, so loads
     * start with it.
     */
    private int lableId = -2;

    private List<TopicBeen> topList;
    private List<TopicBeen> hotList;
    private List<TopicBeen> topicBeenList;
    private RecyclerView topRecycler;
    private RecyclerView hotRecycler;
    /**
     * Comma-terminated ids of the last hot list, such as "12,34,"; getNormalList sends them, minus
     * the trailing comma, as idNotIn.
     */
    private StringBuilder hotIds=new StringBuilder();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (null != subDialog && subDialog.isShowing()) {
                    subDialog.dismiss();
                }

            }
        }

    };


    /**
     * Kept from onCreateView so initMyView can inflate the three header layouts.
     */
    protected LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moments, container, false);
        mInflater = inflater;
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment when its view is rebuilt, while
        // unregistering happens only in onDestroy, so the check keeps EventBus from being asked to
        // register the same subscriber twice, which it rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must follow ButterKnife.bind, because initMyView uses the bound views at once.
        initMyView();
        return view;
    }


    private void initMyView() {
        fabCreateTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNext(PublishTopicActivity.class);

            }
        });
        fabCreateTopicTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back to the first row and reloads all three lists.
                recyclerView.scrollToPosition(0);
                onRefresh();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        loadMoreFooter = new LoadMoreFooter(getContext(), recyclerView, this);
        // The footer stays disabled until the first ordinary-page reply sets it to endless or
        // finished.
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);

        headerMomentView = mInflater.inflate(R.layout.headerview_moments, null);
        searchTypeGridview = headerMomentView.findViewById(R.id.search_type_gridview);

        //置顶
        topHeaderView = mInflater.inflate(R.layout.header_top_circle, null);
        topRecycler = topHeaderView.findViewById(R.id.topList_circle);

        //热门
        hotHeaderView = mInflater.inflate(R.layout.header_hot_circle, null);
        hotRecycler = hotHeaderView.findViewById(R.id.hotList_circle);

        // Header order fixes the screen order: label bar, pinned list, hot list, then the ordinary
        // topics from the main adapter.
        recyclerView.addHeaderView(headerMomentView);
        recyclerView.addHeaderView(topHeaderView);
        recyclerView.addHeaderView(hotHeaderView);

        topicBeenList = new ArrayList<>();
        topList = new ArrayList<>();
        hotList = new ArrayList<>();

        // Each adapter gets the list object it displays; the callbacks later clear and refill
        // these same list objects and hand them back to refreshData.
        mNineImageAdapter = new PostAdapter(getActivity(), topicBeenList,0,false,false);
        topAdapter = new PostAdapter(getActivity(), topList,0,false,false);
        topRecycler.setLayoutManager(layoutManager2);
        topRecycler.setAdapter(topAdapter);

        hotAdapter = new PostAdapter(getActivity(), hotList,0,false,true);
        hotRecycler.setLayoutManager(layoutManager3);
        hotRecycler.setAdapter(hotAdapter);
        recyclerView.setAdapter(mNineImageAdapter);
        mNineImageAdapter.setItemMomentsOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);

        // The label request and the first refresh run in parallel; the refresh uses the starting
        // lableId of -2.
        initFlexBox();//接口加载数据
        onRefresh();

    }

    private void showMomentsNoticeDialog(String msg) {
        // Builds a new dialog on every call and keeps it in subDialog so the delayed handler
        // message can dismiss it.
        subDialog = new AlertDialog.Builder(getActivity()).create();
        View localView = View.inflate(getActivity(), R.layout.dialog_guide_moments, null);
        TextView content_tv = localView.findViewById(R.id.textNote_publish);
        // The concatenation turns a null message into the text "null" instead of failing.
        content_tv.setText(msg + "");

        // Transparent window background, and 40 px of spacing left and right of the custom view.
        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        subDialog.setView(localView,40,0,40,0);
        subDialog.setCanceledOnTouchOutside(true);
        subDialog.show();
    }

    private void initFlexBox() {
        // The adapter starts on the empty short list; getLabelList fills that list when its reply
        // arrives.
        lablesAdapter = new LablesAdapter(getActivity(), lableBeenList,this);
        searchTypeGridview.setAdapter(lablesAdapter);
        getLabelList();
    }

    private void getLabelList() {
        // Requests the labels for queryType 1 and the current student, then builds the short and
        // full bars from the reply.
        Map<String, Object> map_params = new HashMap<>();
        map_params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // The map holds only the version entry at this point, since queryType and studentId
            // are added afterwards; the signed path is the part of the endpoint URL after
            // "pelritec/api/", so the URL must contain that segment. If signing throws, the trace
            // is printed and the request goes out without a signature entry.
            map_params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map_params)), Api.CIRCLES_LABEL_LIST.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        map_params.put("queryType", 1);
        map_params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));

        String json = JsonUtil.objectToJson(map_params);
        // With REQUEST_FAILED_READ_CACHE, OkGo falls back to the reply cached under label_list_1
        // when the request fails, so the bar can still fill.
        OkGo.<String>post(Api.CIRCLES_LABEL_LIST).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).cacheKey("label_list_1").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).upJson(json).execute(new StringCallback() {//使用upJson()方法实现
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {
                    // All three label lists are cleared before rebuilding, so a repeated reply
                    // does not append duplicates.
                    lableBeenSize.clear();
                    lableBeenListAll.clear();
                    lableBeenList.clear();
                    List<LableBeen> userBeenList = JsonUtil.stringToArray(JsonUtil.objectToJson(getalt.get("data")), LableBeen[].class);
                    if (userBeenList != null && userBeenList.size() > 0) {
                        // 全部 goes first and starts selected; the same object is added to both
                        // bars, so its selected flag is shared between them.
                        LableBeen all = new LableBeen();
                        all.setName("全部");
                        all.setSelected(true);
                        all.setId(-2);
                        lableBeenList.add(all);
                        lableBeenListAll.add(all);
                        lableBeenSize.add(all);
                        lableBeenSize.addAll(userBeenList);
                        // Example: seven labels give a short bar of 全部, labels 0 to 3 and 更多 (six
                        // entries, 更多 at index 5) and a full bar of 全部 plus all seven. With five
                        // or fewer, every label goes into the short bar and the full bar keeps
                        // only 全部.
                        if (userBeenList.size() > 5) {
                            for (int i = 0; i < 4; i++) {
                                // Short-bar entries are new objects built from id and name, so
                                // their selected flag is separate from the matching full-bar
                                // entry; selectedLable copies the selection across by index.
                                lableBeenList.add(new LableBeen(userBeenList.get(i).getId(), userBeenList.get(i).getName()));
                            }
                            LableBeen more = new LableBeen();
                            more.setName("更多");
                            // -3 marks 更多, though selectedLable recognises it by its name.
                            more.setId(-3);
                            lableBeenList.add(more);
                            lablesAdapter.refreshData(lableBeenList);
                            lableBeenListAll.addAll(userBeenList);
                            Log.e("TAG", "onSuccess: "+lableBeenListAll.size() );
                        } else {
                            lableBeenList.addAll(userBeenList);
                            lablesAdapter.refreshData(lableBeenList);
                        }

                    }
                } else {
                    // A failure reply shows the server message as a toast and leaves the bars as
                    // they were.
                    ToastUtils.show(getActivity(), getalt.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }

        });
    }

    private void getMomentsList(final int page, int lblId) {
        Map<String, Object> map_params = new HashMap<>();
        map_params.put("pageSize", pageSize_10);
        map_params.put("pageNum", page);
        map_params.put("labelIdIn", lblId);
        map_params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map_params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            map_params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map_params)), Api.TOPIC_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(map_params);
        OkGo.<String>post(Api.TOPIC_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                refreshLayout.setRefreshing(false);
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {

                    List<TopicBeen> topics = JsonUtil.stringToArray(JsonUtil.objectToJson(getalt.get("data")), TopicBeen[].class);

                    if (topics.size() == 0) {
                        noMore = true;
                    }
                    if (topics.size() % pageSize_10 != 0) {
                        noMore = true;
                    }

                    if (page == 1) {
                        topicBeenList.clear();
                    }

                    topicBeenList.addAll(topics);
                    mNineImageAdapter.refreshData(topicBeenList);
                    mNineImageAdapter.notifyDataSetChanged();

                    if (noMore) {
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED); //没有数据
                    } else {
                        loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                    }
                } else {
                    ToastUtils.show(getActivity(), getalt.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
            }

        });
    }

    //置顶列表
    private void getTopList(int lblId) {
        // Same signed request shape for the pinned list, with every value put into the map as a
        // string.
        String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap keeps the keys sorted, so the parameters handed to the signer and the JSON body
        // come in a fixed key order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp + "");
        treeMap.put("labelIdIn", lblId + "");
        try {
            // The signature is added last, so it covers studentId, version, timestamp and
            // labelIdIn.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.TOPLIST_CIRCLE.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.TOPLIST_CIRCLE).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {
                    List<TopicBeen> topicBeens = JsonUtil.stringToArray(JsonUtil.objectToJson(getalt.get("data")), TopicBeen[].class);
                    // The pinned list is replaced, not appended, on every refresh.
                    topList.clear();
                    topList.addAll(topicBeens);
                    topAdapter.refreshData(topList);
                    topAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getActivity(), getalt.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // Set again on every call, replacing the previous listener; each handler reads topList at
        // the tapped position, so it uses the list's current contents.
        topAdapter.setItemMomentsOnClickListener(new PostAdapter.ItemMomentsOnClickListener() {
            @Override
            public void addItemOnClickListener(int position) {
                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("topic_id", topList.get(position).getId());
                bundle.putInt("position", position);
                // Type 1 goes into the bundle; a LikeTopicEvent with type 1 is applied to topList.
                bundle.putInt("type", 1);

                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void addItemAddLike(int position) {
                // Taps that DoubleClickUtils reports as fast repeats send no like request.
                if (!DoubleClickUtils.isFastDoubleClick()) {
                    setLike(topList.get(position).getId(), position, 1);
                }
            }

            @Override
            public void gotoOthersTopic(int position) {
                Intent intent = new Intent(getActivity(), OthersTopicListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stu_id", topList.get(position).getStuId() + "");
                bundle.putString("stu_name", topList.get(position).getStudentName());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void showVideo(int position) {
                String videoPath = topList.get(position).getVideoUrl();
                // Nothing opens when the topic has no video URL; otherwise the URL is handed to
                // the player with isOnline and isSelfPlay set.
                if (!TextUtils.isEmpty(videoPath)) {
                    Intent intent = new Intent(getActivity(), CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    bundle.putString("url", topList.get(position).getVideoUrl());
                    bundle.putBoolean("isOnline",true);
                    bundle.putBoolean("isSelfPlay",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void deleteTopic(int position) {

            }
        });

    }
    //热门列表
    private void getHotList(int lblId) {
        // Same signed request as getTopList, sent to the hot-list endpoint.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp + "");
        treeMap.put("labelIdIn", lblId + "");
        try {
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.HOTLIST_CIRCLE.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.HOTLIST_CIRCLE).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {
                    List<TopicBeen> hotTopics = JsonUtil.stringToArray(JsonUtil.objectToJson(getalt.get("data")), TopicBeen[].class);
                    // hotIds is emptied together with hotList, so idNotIn never carries ids from
                    // an older hot list.
                    hotList.clear();
                    hotIds.delete(0,hotIds.length());
                    if (hotTopics.size()>0) {
                        for (int i = 0; i < hotTopics.size(); i++) {
                            // Each id gets a trailing comma: ids 12 and 34 give "12,34,".
                            hotIds.append(hotTopics.get(i).getId() + ",");
                        }
                    }
                    hotList.addAll(hotTopics);
                    hotAdapter.refreshData(hotList);
                    hotAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getActivity(), getalt.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
        // As with the pinned list, set again on each call; type 2 marks the hot list for the
        // detail screen and for setLike.
        hotAdapter.setItemMomentsOnClickListener(new PostAdapter.ItemMomentsOnClickListener() {
            @Override
            public void addItemOnClickListener(int position) {
                Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("topic_id", hotList.get(position).getId());
                bundle.putInt("position", position);
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void addItemAddLike(int position) {
                if (!DoubleClickUtils.isFastDoubleClick()) {
                    setLike(hotList.get(position).getId(), position, 2);
                }
            }

            @Override
            public void gotoOthersTopic(int position) {
                Intent intent = new Intent(getActivity(), OthersTopicListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("stu_id", hotList.get(position).getStuId() + "");
                bundle.putString("stu_name", hotList.get(position).getStudentName());
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

            @Override
            public void showVideo(int position) {
                String videoPath = hotList.get(position).getVideoUrl();
                if (!TextUtils.isEmpty(videoPath)) {
                    Intent intent = new Intent(getActivity(), CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    bundle.putString("url", hotList.get(position).getVideoUrl());
                    bundle.putBoolean("isOnline",true);
                    bundle.putBoolean("isSelfPlay",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void deleteTopic(int position) {

            }
        });

    }
    //一般列表
    private void getNormalList(final int page, int lblId) {
        // Loads one ordinary page for the label; page 1 replaces topicBeenList and later pages
        // append to it.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp + "");
        treeMap.put("labelIdIn", lblId + "");
        treeMap.put("pageNum", page + "");
        treeMap.put("pageSize", "10");
        // hotIds is read while this request is built, and onRefresh calls getHotList just before,
        // but that reply is delivered later on the main thread, so the ids come from the previous
        // hot reply and the first refresh sends none. substring drops the trailing comma: "12,34,"
        // becomes "12,34".
        if (hotIds.length()>0){
            // 排除已在热门列表中展示的动态
            treeMap.put("idNotIn",hotIds.toString().substring(0,hotIds.length()-1));
        }

        try {
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.NORMAL_CIRCLE.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(treeMap);
        OkGo.<String>post(Api.NORMAL_CIRCLE).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The spinner stops on any reply, whether success is true or not.
                refreshLayout.setRefreshing(false);
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {
                List<TopicBeen> topics = JsonUtil.stringToArray(JsonUtil.objectToJson(getalt.get("data")), TopicBeen[].class);
                // Example with a page size of 10: 10 items leave noMore false and allow another
                // load, 7 items give 7 % 10 = 7 and set it, and 0 items set it as well.
                if (topics.size() == 0) {
                    noMore = true;
                }
                if (topics.size() % pageSize_10 != 0) {
                    noMore = true;
                }
                // Only page 1 clears the list, so a refresh replaces the feed while load-more
                // appends to it.
                if (page == 1) {
                    topicBeenList.clear();
                }
                topicBeenList.addAll(topics);
                mNineImageAdapter.refreshData(topicBeenList);
                mNineImageAdapter.notifyDataSetChanged();
                // The footer shows finished once noMore is set; otherwise it is set to endless.
                if (noMore) {
                    loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED); //没有数据
                } else {

                    loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                }
                } else {
                    ToastUtils.show(getActivity(), getalt.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.setRefreshing(false);
                loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                // Undoes the page raise from onLoadMore so the next load asks for the same page
                // again. The equality check keeps a late failure from lowering page after a
                // refresh or a newer load has moved it. Example: page 3 fails while page is still
                // 3, page drops to 2, and the next onLoadMore requests 3 again.
                if (page > 1 && MomentsFragment.this.page == page) MomentsFragment.this.page--;
            }
        });
    }


    /**
     * 监听发表动态发送消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishFinishEvent(PublishFinishEvent event) {
        // Delivered on the main thread, so it can touch views directly. Any publish result reloads
        // all three lists; when the event asks for it, the notice dialog opens and message 1
        // closes it 3000 ms later.
        if (event != null) {
            onRefresh();
            if (event.isShow()) {
                showMomentsNoticeDialog(event.getMessage());
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishFinishEvent(LikeTopicEvent event) {
        // Type 0 is ignored; types 1, 2 and 3 pick the pinned, hot or ordinary list, the same
        // numbers placed in the detail screen's bundle.
        if (event != null && event.getType()!=0) {
            switch (event.getType()){
                case 1:
                    // The row is updated only while its position is in range and still holds the
                    // same topic id, so a list refreshed in the meantime is not changed at the
                    // wrong row. Like state, like count and comment count are copied from the
                    // event, and only that row is redrawn.
                    if (topList != null && event.getPosition() < topList.size() && topList.get(event.getPosition()) != null && topList.get(event.getPosition()).getId() == event.getTopicId()) {
                        TopicBeen topicBeen = topList.get(event.getPosition());
                        topicBeen.setHadLike(event.isLike());
                        topicBeen.setLikeNum(event.getDianzanCount());
                        topicBeen.setReviewNum(event.getCommentCount());
                        topAdapter.notifyItemChanged(event.getPosition());
                    }
                    break;
                case 2:
                    // Same update against the hot list and its adapter.
                    if (hotList != null && hotList.get(event.getPosition()) != null && hotList.get(event.getPosition()).getId() == event.getTopicId()) {
                        TopicBeen topicBeen = hotList.get(event.getPosition());
                        topicBeen.setHadLike(event.isLike());
                        topicBeen.setLikeNum(event.getDianzanCount());
                        topicBeen.setReviewNum(event.getCommentCount());
                        hotAdapter.notifyItemChanged(event.getPosition());
                    }

                    break;
                case 3:
                    // Same update against the ordinary list and the main adapter.
                    if (topicBeenList != null && topicBeenList.get(event.getPosition()) != null && topicBeenList.get(event.getPosition()).getId() == event.getTopicId()) {
                        TopicBeen topicBeen = topicBeenList.get(event.getPosition());
                        topicBeen.setHadLike(event.isLike());
                        topicBeen.setLikeNum(event.getDianzanCount());
                        topicBeen.setReviewNum(event.getCommentCount());
                        mNineImageAdapter.notifyItemChanged(event.getPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Cleared after the first 更多 tap, which appends 收起 to the full bar exactly once.
     */
    private boolean isFirst = true;//是第一次点开
    /**
     * True while the short bar is shown; tells selectedLable which list pos indexes.
     */
    private boolean isOpen = true;//标记是否点击“更多”
    /**
     * Index of the last chosen label in the bar shown at the time; -9 until a label is picked on a
     * bar that has 更多. Indexes 0 to 4 hold the same entries in both bars.
     */
    private int chosedPosition =-9;//记录上次点击的位置

    //标签选择，含“更多”与“收起”的处理
    @Override
    public void selectedLable(int pos, LableBeen lableBeen) {
        // Entries are told apart by name: 更多 expands, 收起 collapses, and anything else, 全部
        // included, is a label that triggers a reload.
        if (lableBeen.getName().contains("更多")) {
            if (isFirst) {//初始化 全部和更多的点击样式
                LableBeen hide = new LableBeen();
                hide.setName("收起");
                hide.setId(-4);
                lableBeenListAll.add(hide);
                isFirst = false;
            }
            // When a label other than 全部 is active and chosedPosition is not 5, its selection is
            // copied by index into the full bar. Example: a label chosen at short-bar index 3
            // shows as selected at index 3 after 更多.
            if (lableId != -2 && chosedPosition!=5) {//当前选中标签 为非全部并且所选position不为原本的更多值
                for (LableBeen bean : lableBeenListAll) {//处理样式
                    bean.setSelected(false);
                }
                lableBeenListAll.get(chosedPosition).setSelected(true);
                lableBeenListAll.set(chosedPosition, lableBeenListAll.get(chosedPosition));
            }

            // Expanding only swaps the shown list; lableId stays and nothing reloads.
            lablesAdapter.refreshData(lableBeenListAll);//刷新
            isOpen = false;
        } else if (lableBeen.getName().contains("收起")) {
            // A label chosen at index 0 to 4 sits at that same index in the short bar, so its
            // selection is copied there. One chosen from index 5 on exists only in the full bar,
            // so the short bar is left with nothing selected. At -9 the short bar is left as it
            // is.
            if(chosedPosition!=-9 && chosedPosition<5){//所选的标签不为最初的全部或者更多
                for (LableBeen bean : lableBeenList) {
                    bean.setSelected(false);
                }
                lableBeenList.get(chosedPosition).setSelected(true);
                lableBeenList.set(chosedPosition, lableBeenList.get(chosedPosition));
            }else if(chosedPosition!=-9){//所选为最初的全部或者更多 处理样式
                for (LableBeen bean : lableBeenList) {
                    bean.setSelected(false);
                }

            }

            // Collapsing does not reload either.
            lablesAdapter.refreshData(lableBeenList);
            isOpen = true;
        } else {
            // With five labels or fewer the bar has no 更多 entry and never switches lists.
            if (lableBeenSize.size() < 7) {//没有更多的标签 正常的刷新操作

                // The tapped object is marked and stored back at its index, then lableId changes
                // and onRefresh reloads all three lists for it; tapping 全部 sets lableId back to
                // -2.
                for (LableBeen bean : lableBeenList) {
                    bean.setSelected(false);
                }
                lableBeen.setSelected(true);
                lableBeenList.set(pos, lableBeen);
                lablesAdapter.refreshData(lableBeenList);
                lableId = lableBeen.getId();
                onRefresh();
                return;
            }
            // The bar has 更多 from here on, so the position is kept for the next expand or
            // collapse.
            chosedPosition = pos;//传入的是所选标签 position

            // pos indexes the short bar while it is shown and the full bar otherwise; only the
            // flags of the shown list are cleared before the new label is marked.
            if (isOpen) {//所选标签在list中的 处理操作
                for (LableBeen bean : lableBeenList) {
                    bean.setSelected(false);
                }
                lableBeen.setSelected(true);
                lableBeenList.set(pos, lableBeen);
                lablesAdapter.refreshData(lableBeenList);
                lableId = lableBeen.getId();
                onRefresh();
            } else {//不是在list中的 刷新list
                for (LableBeen bean : lableBeenListAll) {
                    bean.setSelected(false);
                }
                lableBeen.setSelected(true);
                lableBeenListAll.set(pos, lableBeen);
                lablesAdapter.refreshData(lableBeenListAll);
                lableId = lableBeen.getId();
                onRefresh();
            }
        }
    }

    //列表的点击事件 进详情
    @Override
    public void addItemOnClickListener(int position) {
        // Type 3 marks the ordinary list, so a LikeTopicEvent with type 3 is applied to
        // topicBeenList at this position.
        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("topic_id", topicBeenList.get(position).getId());
        bundle.putInt("position", position);
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }
    //点赞
    @Override
    public void addItemAddLike(int position) {
        if (!DoubleClickUtils.isFastDoubleClick()) {
            // Fast repeat taps are dropped; type 3 tells setLike to update topicBeenList.
            setLike(topicBeenList.get(position).getId(), position, 3);
        }
    }
    //查看他人动态
    @Override
    public void gotoOthersTopic(int position) {
        Intent intent = new Intent(getActivity(), OthersTopicListActivity.class);
        Bundle bundle = new Bundle();
        // The numeric student id is sent as a string.
        bundle.putString("stu_id", topicBeenList.get(position).getStuId() + "");
        bundle.putString("stu_name", topicBeenList.get(position).getStudentName());
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void deleteTopic(int position) {

    }
    //视频的播放
    @Override
    public void showVideo(int position) {
        // Opens the player only when the topic has a video URL.
        String videoPath = topicBeenList.get(position).getVideoUrl();
        if (!TextUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(getActivity(), CachePlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", "");
            bundle.putString("url", topicBeenList.get(position).getVideoUrl());
            bundle.putBoolean("isOnline",true);
            bundle.putBoolean("isSelfPlay",true);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void setLike(long topicId, int pos, final int type) {
        // Sends a like toggle for one topic; the reply's data is treated as the resulting state,
        // true for liked and false for not liked.
        Map<String, Object> map_params = new HashMap<>();
        map_params.put("topicId", topicId);
        map_params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map_params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // The signature covers topicId, studentId and version, the entries present at this
            // point.
            map_params.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map_params)), Api.TOPIC_LIKE_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(map_params);
        OkGo.<String>post(Api.TOPIC_LIKE_URL).tag(this).headers("token", CommonSettingProvider.getToken(getActivity())).upJson(json).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Map<?, ?> getalt = JsonUtil.jsonToMap(body);
                if ((boolean) getalt.get("success")) {
                    boolean liked = (boolean) getalt.get("data");
                    // If the local row already shows the state the server reports, the handler
                    // returns early and skips the count change, the hadLike update and the redraw.
                    // Example: likeNum 4 with hadLike false and data true gives likeNum 5, then
                    // hadLike becomes true.
                    if (liked) {
                        switch (type) {
                            case 1:
                                if (topList.get(pos).isHadLike()) return;//已经点过赞
                                topList.get(pos).setLikeNum(topList.get(pos).getLikeNum() + 1);
                                ToastUtils.show(getActivity(), "点赞成功");
                                break;

                            case 2:
                                if (hotList.get(pos).isHadLike()) return;//已经点过赞
                                hotList.get(pos).setLikeNum(hotList.get(pos).getLikeNum() + 1);
                                ToastUtils.show(getActivity(), "点赞成功");
                                break;

                            case 3:
                                if (topicBeenList.get(pos).isHadLike()) return;//已经点过赞
                                topicBeenList.get(pos).setLikeNum(topicBeenList.get(pos).getLikeNum() + 1);
                                ToastUtils.show(getActivity(), "点赞成功");
                                break;
                        }
                    } else {//取消点赞

                        switch (type) {
                            case 1:
                                if (!topList.get(pos).isHadLike()) return;//已经取消点赞
                                topList.get(pos).setLikeNum(topList.get(pos).getLikeNum() - 1);
                                ToastUtils.show(getActivity(), "取消点赞");
                                break;

                            case 2:
                                if (!hotList.get(pos).isHadLike()) return;//已经取消点赞
                                hotList.get(pos).setLikeNum(hotList.get(pos).getLikeNum() - 1);
                                ToastUtils.show(getActivity(), "取消点赞");
                                break;

                            case 3:
                                if (!topicBeenList.get(pos).isHadLike()) return;//已经取消点赞
                                topicBeenList.get(pos).setLikeNum(topicBeenList.get(pos).getLikeNum() - 1);
                                ToastUtils.show(getActivity(), "取消点赞");
                                break;
                        }
                    }
                    // The like flag is written only after the count branch above has read the old
                    // value; the whole adapter of that list is then redrawn.
                    switch (type) {
                        case 1: {
                            topList.get(pos).setHadLike(liked);
                            topAdapter.notifyDataSetChanged();
                        }
                        break;

                        case 2:
                            hotList.get(pos).setHadLike(liked);
                            hotAdapter.notifyDataSetChanged();
                            break;

                        case 3:
                            topicBeenList.get(pos).setHadLike(liked);
                            mNineImageAdapter.notifyDataSetChanged();
                            break;
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }

        });
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on directly, because this also runs from the first load, the top
        // button, label changes and publish events, not just from a swipe.
        refreshLayout.setRefreshing(true);
        page = 1;
        // Clearing noMore lets onLoadMore work again, and page 1 makes getNormalList replace the
        // feed.
        noMore = false;
        // The three requests run in parallel; only the ordinary-list reply stops the spinner.
        getTopList(lableId);
        getHotList(lableId);
        getNormalList(page, lableId);
    }

    @Override
    public void onLoadMore() {
        // No request once noMore is set; page is raised before the request, and the request's
        // error handler lowers it again if it fails.
        if (!noMore) {
            page++;
            getNormalList(page, lableId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
