/*
 * Shows a paged news list in a pull-to-refresh recycler, loads the pages through a signed JSON
 * POST, and marks the items the user has opened. onCreateView binds the views, configures the
 * list, fetches the DAO and then requests page 1. Refresh goes back to page 1, and load-more asks
 * for the next page until an empty or short page sets noMore. Each response replaces or extends
 * newsList and passes it to the adapter along with the read ids from the database. Tapping an item
 * records its id as read, refreshes the adapter's read ids and opens the detail web view with
 * share data.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.NewsMultipleTypeAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.NewsListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.datebase.NewsId;
import com.pelritec.academy.datebase.NewsIdDao;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class NewsFragment extends BaseFragment {
    @Bind(R.id.news_list_recycler)
    XRecyclerView newsListRecycler;
    @Bind(R.id.emptyView_noNews)
    ImageView emptyViewNoNews;
    private List<NewsListBean.DataBean> newsList;
    /**
     * Current page number, starting at 1. Refresh resets it, load-more increments it, and a failed
     * later page moves it back by one.
     */
    int page = 1;
    private static final String TAG = "NewsFragment";
    private NewsMultipleTypeAdapter adapter;
    /**
     * Set once the server returns an empty page or a page whose size is not a multiple of
     * pageSize_10. While it is set, load-more only stops its indicator and sends no request. Only
     * refresh clears it.
     */
    private boolean noMore;
    /**
     * Ids of read news, reloaded from the database by query() and passed to the adapter.
     */
    private List<Integer> ids = new ArrayList<>();
    private NewsIdDao newsIdDao;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // The views must be bound before initMyView uses newsListRecycler.
        ButterKnife.bind(this, view);
        initMyView();
        // The DAO has to be set before initData, because initData calls query() right away.
        getDaoSession();
        initData();
        return view;
    }


    private void initMyView() {
        newsListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        newsListRecycler.setHasFixedSize(true);
        newsListRecycler.setRefreshProgressStyle(22);
        newsListRecycler.setLoadingMoreProgressStyle(7);
        newsListRecycler.setArrowImageView(R.drawable.iconfont_downgrey);

    }

    //请求数据
    private void initData() {
        // The adapter receives this same list object, and onSuccess refills it in place on each
        // response.
        newsList = new ArrayList<>();
        ids = query();
        adapter = new NewsMultipleTypeAdapter(getActivity(), newsList, ids);
        newsListRecycler.setAdapter(adapter);
        newsListRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both callbacks post their work after a 10 ms delay on a Handler created on the
                // calling thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh clears noMore so paging can resume, then reloads page 1, which
                        // replaces the whole list in onSuccess.
                        noMore = false;
                        page = 1;
                        getNewsList(page);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the last page has been reached, the loading indicator is stopped
                        // and no request is sent.
                        if (!noMore) {
                            page += 1;
                            getNewsList(page);
                        } else {
                            newsListRecycler.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });
        getNewsList(page);

        adapter.setOnItemClickListener(new NewsMultipleTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // position indexes newsList directly, so it must match the adapter's item order.
                Log.e(TAG, "onItemClick: position = " + position + "  id=" + newsList.get(position).id);
                switch (type) {
                    case 1:
                        //跳转到详情页
                        insert(position);
                        adapter.refreshItem(query());
                        Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 5);
                        bundle.putBoolean("is_show_share", true);
                        bundle.putString("title_name", "资讯详情");
                        bundle.putString("shareTitle", "" + newsList.get(position).title);
                        bundle.putString("introduction", "" + newsList.get(position).introduction);
                        bundle.putString("reprintLogo", "" + newsList.get(position).picture);
                        bundle.putString("html_data", newsList.get(position).link);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                        break;
                    case 2:
                        //跳转到详情页
                        insert(position);
                        adapter.refreshItem(query());
                        Intent intent2 = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 5);
                        bundle2.putBoolean("is_show_share", true);
                        bundle2.putString("title_name", "资讯详情");
                        bundle2.putString("shareTitle", "" + newsList.get(position).title);
                        bundle2.putString("introduction", "" + newsList.get(position).introduction);
                        bundle2.putString("reprintLogo", "" + newsList.get(position).picture);
                        bundle2.putString("html_data", newsList.get(position).link);
                        intent2.putExtras(bundle2);
                        getActivity().startActivity(intent2);
                        break;
                    case 3:
                        insert(position);
                        //跳转到详情页
                        adapter.refreshItem(query());
                        // For type 3 items, picture holds several images joined by "|||", and the
                        // first one becomes the share logo.
                        List<String> stringList = strToList(newsList.get(position).picture);
                        Intent intent3 = new Intent(getActivity(), MyWebViewActivity.class);
                        Bundle bundle3 = new Bundle();
                        bundle3.putInt("type", 5);
                        bundle3.putBoolean("is_show_share", true);
                        bundle3.putString("title_name", "资讯详情");
                        bundle3.putString("shareTitle", "" + newsList.get(position).title);
                        bundle3.putString("introduction", "" + newsList.get(position).introduction);
                        bundle3.putString("reprintLogo", "" + stringList.get(0));
                        bundle3.putString("html_data", newsList.get(position).link);
                        intent3.putExtras(bundle3);
                        getActivity().startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * Splits on the literal "|||" (each pipe is escaped for the regex) and copies the parts in
     * order. For example, "a.jpg|||b.jpg" gives ["a.jpg", "b.jpg"], and a string without the
     * separator gives a one-element list holding the whole string. A null argument throws
     * NullPointerException.
     */
    private List<String> strToList(String strings) {
        List<String> images = new ArrayList<>();
        int count = strings.split("\\|\\|\\|").length;
        for (int i = 0; i < count; i++) {
            images.add(strings.split("\\|\\|\\|")[i]);
        }
        return images;
    }

    /**
     * The page parameter hides the field, so onError compares the requested page with the field's
     * current value.
     */
    private void getNewsList(final int page) {
        // TreeMap keeps the keys sorted, so the field order fed to the signature does not depend
        // on the order of the put calls.
        TreeMap<String, String> map = new TreeMap<>();
        // The body and makeSig both receive this one timestamp value.
        String timeStamps = DateUtil.getcurrentTimeMillis();
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        map.put("pageSize", "" + pageSize_10);
        map.put("pageNum", page + "");
        map.put("timestamp", timeStamps);

        String sign = null;
        try {
            // The signed path is the part of the URL after "pelritec/api/". If the URL lacks that
            // segment, index 1 throws.
            sign = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.NEWS_LIST.split("pelritec/api/")[1], timeStamps, "YOUR_APP_ID", "YOUR_APP_SECRET");
            // The signature is added after signing, so it is not part of the signed content. If
            // signing throws, the request is still sent, without a signature.
            map.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String param = JsonUtil.objectToJson(map);
        // The token goes in a header, and the body is the JSON form of the whole map.
        OkGo.post(Api.NEWS_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        NewsListBean newsListBean = new Gson().fromJson(s, NewsListBean.class);
                        // The response can arrive after onDestroyView has set the views to null.
                        if (newsListRecycler != null) {
                            // Both calls are made because this one callback ends either a refresh
                            // or a load-more.
                            newsListRecycler.refreshComplete();
                            newsListRecycler.loadMoreComplete();
                        }
                        if (newsListBean.success) {
                            // An empty page ends paging. On page 1 it also clears the list and
                            // shows the empty image, which is null-checked because the views may
                            // already be unbound.
                            if (newsListBean.data.size() == 0) {
                                noMore = true;
                                if (page == 1) {
                                    newsList.clear();
                                    adapter.refreshData(newsList, query());
                                }
                                if ((page == 1) && emptyViewNoNews != null) {
                                    emptyViewNoNews.setVisibility(View.VISIBLE);
                                }
                            }
                            // A page whose size is not a multiple of pageSize_10 is treated as the
                            // last one. With a page size of 10, a page of 7 items sets noMore,
                            // while a page of 10 leaves it false, so the next load-more asks for
                            // page + 1.
                            if (newsListBean.data.size() % pageSize_10 != 0) {
                                noMore = true;
                            }
                            if (newsListBean.data.size() > 0) {
                                if (emptyViewNoNews != null) {
                                    emptyViewNoNews.setVisibility(View.GONE);
                                }
                                // Page 1 replaces the list, and later pages are appended to it.
                                if (page == 1) newsList.clear();
                                newsList.addAll(newsListBean.data);
                                adapter.refreshData(newsList, query());
                            }
                        } else {
                            // When the result is not successful, the server's message is shown and
                            // the list is left unchanged.
                            ToastUtils.show(getActivity(), "" + newsListBean.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        newsListRecycler.refreshComplete();
                        newsListRecycler.loadMoreComplete();
                        // The failed page is asked for again by the next load-more.
                        if (page > 1 && NewsFragment.this.page == page) {
                            NewsFragment.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * 获取读过的资讯id
     *
     * @return List<Integer>
     */
    private List<Integer> query() {
        // Loads every NewsId row and collects each readId in load order. An empty table gives an
        // empty list.
        List<Integer> ids2 = new ArrayList<>();
        List<NewsId> list = newsIdDao.loadAll();
        for (int i = 0; i < list.size(); i++) {
            int readId = list.get(i).getReadId();
            ids2.add(readId);
            Log.e(TAG, "query: " + list.get(i).getReadId());
        }
        return ids2;
    }

    /**
     * 将读过的资讯id插入数据库
     */
    private void insert(int position) {
        // Repeated taps insert nothing new: a row is added only when none exists yet for this news
        // id.
        NewsId newsId = queryById(position);
        if (newsId == null) {
            newsId = new NewsId();
            // The news id string serves as both the row key and the readId, so it must parse as a
            // number.
            newsId.setId(Long.parseLong(newsList.get(position).id));
            newsId.setReadId(Integer.parseInt(newsList.get(position).id));
            newsIdDao.insert(newsId);
        }
    }

    /**
     * 根据id 查询是否存在
     *
     * @param position 列表位置
     */
    private NewsId queryById(int position) {
        try {
            // Any failure here, including a non-numeric id, is logged and treated as not found.
            return newsIdDao.loadByRowId(Long.parseLong(newsList.get(position).id));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void getDaoSession() {
        // Requires the fragment to be attached to an activity whose application is MyApplication.
        newsIdDao = ((MyApplication)getActivity().getApplication()).getDaoSession().getNewsIdDao();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why onSuccess checks them for null.
        ButterKnife.unbind(this);
    }
}
