/*
 * Shows a paged, pull-to-refresh list of topics: either the student's own posts or the ones they
 * take part in, chosen by the mySendTopic flag. onCreateView binds the views, builds the list,
 * adapter and load-more footer, then starts a refresh. onRefresh and onLoadMore both go through
 * getMomentsList, which signs the parameters, posts them and merges the returned page into
 * topicBeenList, the same list the adapter shows. Item callbacks from the adapter open details,
 * video or another student's topics. The like and delete actions send their own signed requests
 * and patch that list in place, and the flag decides which of these actions respond.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.PostAdapter;
import com.pelritec.academy.been.TopicBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.activity.topic.OthersTopicListActivity;
import com.pelritec.academy.ui.activity.topic.TopicDetailsActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyTopicListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreFooter.OnLoadMoreListener, PostAdapter.ItemMomentsOnClickListener {

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.no_data_img)
    ImageView noDataImg;

    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;

    /**
     * Built over topicBeenList, so changes to that list appear after refreshData or
     * notifyDataSetChanged.
     */
    private PostAdapter mNineImageAdapter;

    /**
     * Number of the last page requested, starting at 1; onRefresh resets it and onLoadMore
     * advances it before each request.
     */
    private int page = 1;
    /**
     * Set once a page comes back empty or short; while set, onLoadMore sends nothing until
     * onRefresh clears it.
     */
    private boolean noMore;

    private LoadMoreFooter loadMoreFooter;

    /**
     * Backing list shared with the adapter; every item callback below indexes into it with the
     * adapter position it is given.
     */
    private List<TopicBeen> topicBeenList;

    /**
     * True for the student's own topics, false for the attended ones; it selects the request URL
     * and which item actions respond.
     */
    boolean mySendTopic;

    /**
     * Leaves mySendTopic false; a re-created instance gets the saved value back in onCreateView.
     */
    public MyTopicListFragment() {

    }

    /**
     * The flag is kept in this field and saved with the instance state, so an instance re-created
     * through the no-arg constructor gets it back.
     */
    @SuppressLint("ValidFragment")
    public MyTopicListFragment(boolean mySendTopic) {
        this.mySendTopic = mySendTopic;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_my_list, container, false);
        // Views must be bound before initMyView, which uses all three bound fields.
        ButterKnife.bind(this, view);
        // The flag is restored before initMyView because the adapter takes it at construction and
        // getMomentsList reads it to pick the URL.
        if (savedInstanceState != null) {
            mySendTopic = savedInstanceState.getBoolean("mySendTopic", mySendTopic);
        }
        initMyView();
        // Starts the first load through onRefresh, which shows the spinner and asks for page 1.
        initData();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mySendTopic", mySendTopic);
    }

    private void initMyView() {
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadMoreFooter = new LoadMoreFooter(getActivity(), recyclerView, this);
        // The footer starts disabled; the first successful page response moves it to endless or
        // finished.
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);

        topicBeenList = new ArrayList<>();
        // The adapter receives the same list object that getMomentsList later fills.
        mNineImageAdapter = new PostAdapter(getActivity(), topicBeenList, 0, mySendTopic, false);
        recyclerView.setAdapter(mNineImageAdapter);
        mNineImageAdapter.setItemMomentsOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData() {
        onRefresh();
    }


    /**
     * Loads one page for the current mode and merges it, with page 1 replacing the list and later
     * pages appending. The page parameter is this request's own copy, compared with the field when
     * the request fails.
     */
    private void getMomentsList(final int page) {
        String url;
        if (mySendTopic) {
            url = Api.TOPIC_MY_LIST_URL;
        } else {
            url = Api.TOPIC_MY_ATTEND_LIST_URL;
        }

        // pageSize_10 and pageNum make the server page the results; studentId and version are sent
        // with every request in this class.
        HashMap<String, Object> hashMapParent = new HashMap<>();
        hashMapParent.put("pageSize", pageSize_10);
        hashMapParent.put("pageNum", page);
        hashMapParent.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        hashMapParent.put("version", "v1");

        String time = DateUtil.getcurrentTimeMillis();
        try {
            // The signature is computed over the parameters JSON-encoded twice
            String hdParentBody = JsonUtil.objectToJson(JsonUtil.objectToJson(hashMapParent));
            // The URL must contain "pelritec/api/". Only the part after it is signed as the path, and
            // a URL without it throws here.
            String parentStrSign = ApiSignCheck.makeSig(hdParentBody, url.split("pelritec/api/")[1],
                    time, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not part of the signed body. If
            // makeSig throws, the trace is printed and the request is still sent without a
            // signature entry.
            hashMapParent.put("signature", parentStrSign);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String bodyParent = JsonUtil.objectToJson(hashMapParent);
        OkGo.post(url)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(bodyParent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before the body is parsed, for refreshes and
                        // load-more responses alike.
                        refreshLayout.setRefreshing(false);
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            List<TopicBeen> momentsListServer =  JsonUtil.stringToArray(JsonUtil.
                                    objectToJson(map.get("data")), TopicBeen[].class);

                            // An empty page passes the modulo test below, since 0 % size is 0, so
                            // it is checked on its own.
                            if (momentsListServer.size() == 0) {
                                noMore = true;
                            }

                            // A page that is not a whole multiple of pageSize_10 marks the end.
                            // With a page size of 10, 7 items give 7 % 10 = 7 and set noMore,
                            // while exactly 10 leave it false, so one more page is tried.
                            if (momentsListServer.size() % pageSize_10 != 0) {
                                noMore = true;
                            }

                            // Page 1 only comes from onRefresh, so the old items are dropped
                            // before the new ones are added.
                            if (page == 1) {
                                topicBeenList.clear();
                            }

                            topicBeenList.addAll(momentsListServer);
                            mNineImageAdapter.refreshData(topicBeenList);

                            if (noMore) {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED);
                            } else {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                            }

                            // When nothing is left to show, the empty image appears and the footer
                            // goes back to disabled, overriding the state set just above.
                            if (topicBeenList.size() > 0) {
                                noDataImg.setVisibility(View.GONE);
                            } else {
                                noDataImg.setVisibility(View.VISIBLE);
                                loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
                            }
                        } else {
                            // When the success flag is false, only the server's message is shown;
                            // the list, page and footer keep their current state.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a failed load-more page steps back, so the next load-more asks for
                        // the same page again.
                        refreshLayout.setRefreshing(false);
                        // The field is only rolled back while it still equals this request's page.
                        // A page-3 failure that arrives after a refresh finds the field at 1 and
                        // leaves it alone.
                        if (page > 1 && MyTopicListFragment.this.page == page) {
                            MyTopicListFragment.this.page = page - 1;
                        }
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                    }
                });
    }

    @Override
    public void addItemOnClickListener(int position) {
        Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The details screen gets the topic id and the list position of the tapped item.
        bundle.putLong("topic_id", topicBeenList.get(position).getId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void addItemAddLike(int position) {
        // Likes only apply to attended topics; in the own-topics list this callback does nothing.
        if (!mySendTopic) {
            setLike(topicBeenList.get(position).getId(), position);
        }
    }

    @Override
    public void deleteTopic(int position) {
        // Deleting only responds in the own-topics list, and it always goes through a confirmation
        // dialog first.
        if (mySendTopic) {
            dialogNormal(position);
        }
    }

    @Override
    public void gotoOthersTopic(int position) {
        // Opening another student's topic list only applies to attended topics; stuId is passed on
        // as a string.
        if (!mySendTopic) {
            Intent intent = new Intent(getActivity(), OthersTopicListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("stu_id", topicBeenList.get(position).getStuId() + "");
            bundle.putString("stu_name", topicBeenList.get(position).getStudentName());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showVideo(int position) {
        Intent intent = new Intent(getActivity(), CachePlayActivity.class);
        Bundle bundle = new Bundle();
        // The player gets the topic's video URL with an empty name and both playback flags set to
        // true.
        bundle.putString("name", "");
        bundle.putString("url", topicBeenList.get(position).getVideoUrl());
        bundle.putBoolean("isOnline", true);
        bundle.putBoolean("isSelfPlay", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void dialogNormal(final int position) {
        // The id is read when the dialog opens, so the later delete targets this topic even if the
        // list changes before the user confirms.
        final long topicId = topicBeenList.get(position).getId();
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener; only the positive button acts, and the
                // negative one just closes the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteTopic(topicId, position);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("是否删除？");
        builder.setPositiveButton("确认", onClickListener);
        builder.setNegativeButton("取消", onClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Removes the item with the id captured when the dialog opened, and only after the server
     * reports success.
     */
    private void deleteTopic(final long topicId, final int position) {

        HashMap<String, Object> hashMapParent = new HashMap<>();
        hashMapParent.put("id", topicId);
        hashMapParent.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        hashMapParent.put("version", "v1");

        String time = DateUtil.getcurrentTimeMillis();
        try {
            String hdParentBody = JsonUtil.objectToJson(JsonUtil.objectToJson(hashMapParent));
            String parentStrSign = ApiSignCheck.makeSig(hdParentBody, Api.TOPIC_DELETE_URL.split("pelritec/api/")[1],
                    time, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            hashMapParent.put("signature", parentStrSign);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String bodyParent = JsonUtil.objectToJson(hashMapParent);
        OkGo.post(Api.TOPIC_DELETE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(bodyParent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            // The search uses the id rather than position, since the list may have
                            // been refreshed while the request ran. Only the first match is
                            // removed, and if none is found the adapter is still notified.
                            for (int i = 0; i < topicBeenList.size(); i++) {
                                if (topicBeenList.get(i).getId() == topicId) {
                                    topicBeenList.remove(i);
                                    break;
                                }
                            }
                            mNineImageAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * Toggles the like for one topic. The server answers with the new state, and the item at
     * position is updated to match it.
     */
    private void setLike(long topicId, final int position) {

        HashMap<String, Object> hashMapParent = new HashMap<>();
        hashMapParent.put("topicId", topicId);
        hashMapParent.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        hashMapParent.put("version", "v1");

        String time = DateUtil.getcurrentTimeMillis();
        try {
            String hdParentBody = JsonUtil.objectToJson(JsonUtil.objectToJson(hashMapParent));
            String parentStrSign = ApiSignCheck.makeSig(hdParentBody, Api.TOPIC_LIKE_URL.split("pelritec/api/")[1],
                    time, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            hashMapParent.put("signature", parentStrSign);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String bodyParent = JsonUtil.objectToJson(hashMapParent);
        OkGo.post(Api.TOPIC_LIKE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(bodyParent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            // data is the like state after the toggle: true adds one to likeNum
                            // and false takes one off, so 4 becomes 5 or 3.
                            boolean isLike = (boolean) map.get("data");
                            if (isLike) {
                                topicBeenList.get(position).setLikeNum(topicBeenList.get(position).getLikeNum() + 1);
                                ToastUtils.show(getActivity(), "点赞成功");
                            } else {
                                topicBeenList.get(position).setLikeNum(topicBeenList.get(position).getLikeNum() - 1);
                                ToastUtils.show(getActivity(), "取消点赞");
                            }
                            // hadLike is set from the server's answer rather than flipped locally.
                            topicBeenList.get(position).setHadLike(isLike);
                            mNineImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // Paging and the end flag are reset before the request, so the response treats it as page
        // 1 and replaces the list.
        refreshLayout.setRefreshing(true);
        page = 1;
        noMore = false;
        getMomentsList(page);
    }


    @Override
    public void onLoadMore() {
        // page is advanced before the request so the field and the request agree, which the
        // rollback check in onError depends on. Once noMore is set, further calls send nothing.
        if (!noMore) {
            page++;
            getMomentsList(page);
        }
    }
}
