/*
 * Shows month games in a list that supports pull-to-refresh and load-more, fetching one page per
 * request. The loading listener and the response callbacks share the page and noMore fields:
 * refresh resets page to 1, and load-more advances page only while noMore is false. Each request
 * signs its paging parameters against the URL path, then adds studentId and sends a token header.
 * A page 1 response replaces the list and later pages are appended. A short or empty page sets
 * noMore, and a failed load-more moves page back so the next attempt asks for the same page again.
 */
package com.pelritec.academy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MonthGameListAdapter;
import com.pelritec.academy.been.MonthGame;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MonthGameFragment extends BaseFragment {

    /**
     * The one list instance shared with the adapter; it is cleared and refilled in place, never
     * replaced.
     */
    private List<MonthGame> monthGameList;
    private MonthGameListAdapter monthGameListAdapter;
    /**
     * The 1-based number of the most recently requested page.
     */
    private int page = 1;
    /**
     * Set once a response returns fewer items than a full page; load-more then stops sending
     * requests until the next refresh clears it.
     */
    private boolean noMore;

    XRecyclerView monthGameListRecycl;
    ImageView monthGameNoImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_game, container, false);
        // The two views are looked up with findViewById just below, not through annotations.
        ButterKnife.bind(view);
        monthGameListRecycl = view.findViewById(R.id.month_game_recycler);
        monthGameNoImg = view.findViewById(R.id.month_game_no_img);
        initMyView();
        initData();
        return view;
    }

    private void initMyView() {
        monthGameListRecycl.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        monthGameListRecycl.setHasFixedSize(true);
        monthGameListRecycl.setRefreshProgressStyle(22);
        monthGameListRecycl.setLoadingMoreProgressStyle(7);
        monthGameListRecycl.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        monthGameList = new ArrayList<>();
        monthGameListAdapter = new MonthGameListAdapter(getActivity(), monthGameList);
        // The adapter and the listener must be set before refresh() below, because refresh() calls
        // the listener's onRefresh.
        monthGameListRecycl.setAdapter(monthGameListAdapter);

        monthGameListRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A Handler created on this thread runs the reset 10 ms later rather than inside
                // the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Clearing noMore and resetting page to 1 lets load-more work again after
                        // a refresh.
                        noMore = false;
                        page = 1;
                        getMonthGameList(page);

                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When no more pages are expected, only the loading indicator is stopped
                        // and no request is sent.
                        if (!noMore) {
                            page = page + 1;
                            getMonthGameList(page);
                        } else {
                            monthGameListRecycl.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });

        monthGameListRecycl.refresh();
    }

    /**
     * The page parameter shadows the field; the callbacks capture this value, so they know which
     * request they are answering.
     */
    private void getMonthGameList(final int page) {

        //公共参数
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("pageSize", pageSize_10);
        commonParams.put("pageNum", page);
        commonParams.put("version", "v1");

        // The timestamp is used only as input to the signature and is not added to the body.
        String timeStamp = DateUtil.getcurrentTimeMillis();
        try {
            // The URL must contain "pelritec/api/", otherwise index 1 does not exist. On SigException
            // the request is sent without a signature.
            String shortSig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(commonParams)), Api.MONTH_GAME_LIST_URL.split("pelritec/api/")[1], timeStamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // The signature covers pageSize, pageNum and version only; studentId is added
            // afterwards and is not part of what was signed.
            commonParams.put("signature", shortSig);
        } catch (SigException e) {
            e.printStackTrace();
        }
        commonParams.put("studentId", CommonSettingProvider.getStudentId(getActivity()));

        String finalParamJson = JsonUtil.objectToJson(commonParams);

        OkGo.<String>post(Api.MONTH_GAME_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))//
                .upJson(finalParamJson)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Both indicators are stopped on every response, since this callback
                        // serves both refresh and load-more requests.
                        monthGameListRecycl.refreshComplete();

                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        boolean isSuccess = (boolean) map.get("success");
                        if (isSuccess) {
                            String dataArrayStr = JsonUtil.objectToJson(map.get("data"));
                            List<MonthGame> monthGames = JsonUtil.stringToArray(dataArrayStr, MonthGame[].class);

                            // For example, with a page size of 10, a page of 7 items sets noMore;
                            // a full page of 10 leaves it false, and a following empty page then
                            // sets it.
                            if (monthGames.size() == 0) {
                                noMore = true;
                            }
                            if (monthGames.size() % pageSize_10 != 0) {
                                noMore = true;
                            }

                            // Clearing only for page 1 makes a refresh replace the list and
                            // load-more append to it.
                            if (page == 1) {
                                monthGameList.clear();
                            }

                            monthGameList.addAll(monthGames);
                            // The adapter is handed the same shared list after it has been
                            // changed.
                            monthGameListAdapter.refreshData(monthGameList);
                            monthGameListRecycl.loadMoreComplete();

                            //暂无记录图片
                            if (monthGameList.size() > 0) {
                                monthGameNoImg.setVisibility(View.GONE);
                            } else {
                                monthGameNoImg.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ToastUtils.show(getActivity(), map.get("message").toString());
                            // A response that reports failure is handled like a network error, so
                            // the page number is rolled back in the same way.
                            onRequestFailed(page);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        onRequestFailed(page);
                        // A toast is shown only when the exception has a message.
                        if (e != null && e.getMessage() != null) {
                            ToastUtils.show(getActivity(), e.getMessage());
                        }
                    }
                });

    }

    /**
     * Rolls page back by one after a failed load-more. For example, if page 3 fails while page is
     * still 3, page becomes 2 and the next load-more asks for 3 again. If page has changed since,
     * for instance a refresh set it to 1, it is left alone.
     */
    private void onRequestFailed(int failedPage) {
        monthGameListRecycl.refreshComplete();
        monthGameListRecycl.loadMoreComplete();
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
