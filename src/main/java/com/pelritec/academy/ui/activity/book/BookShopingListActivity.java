/*
 * Shows a paged, pull-to-refresh list of either books or mall goods, chosen once in onCreate from
 * a stored flag. The chosen branch of initData wires its own adapter and loading listener and
 * starts a refresh. A refresh resets page to 1 and a load-more increments it, and each then calls
 * getBookList or getMallList. Both requests post JSON with the stored token, and on reply they
 * clear or extend the list held by the adapter, set noMore when a page comes back short, and close
 * the XRecyclerView indicators. The fields page and noMore are shared by the listener runnables
 * and the response handlers.
 */
package com.pelritec.academy.ui.activity.book;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AroundMallAdapter;
import com.pelritec.academy.adapter.BookListAdapter;
import com.pelritec.academy.been.AroundMallBean;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 书城列表
 */

public class BookShopingListActivity extends BaseActivity {

    @Bind(R.id.bookList_recycl)
    XRecyclerView liveRecyclerView;
    private BookListAdapter bookListAdapter;
    private List<Book> bookList;
    /**
     * Set when a reply ends paging; while true, load-more requests nothing.
     */
    private boolean noMore;
    /**
     * Number of the last page asked for; starts at 1 and is rolled back when a later page fails.
     */
    private int page = 1;
    private boolean isMall = false;
    private AroundMallAdapter mallAdapter;
    /**
     * Shared with AroundMallAdapter, so replies change this same list in place.
     */
    private List<AroundMallBean.DataBean> mallBean = new ArrayList<>();
    @Bind(R.id.emptyView_noAroundMall)
    ImageView emptyViewNoAroundMall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_shoping_list);
        ButterKnife.bind(this);
        // The flag is read only here, so the title, adapter and endpoint all follow it for the
        // life of this instance.
        if (CommonSettingProvider.getIsFromMall(this)) {
            isMall = true;
        } else {
            isMall = false;
        }
        // initData starts loading at once, so the recycler is configured first.
        initMyView();
        initData();
    }

    private void initMyView() {
        if (isMall) {
            setTitle("周边商城");
        } else {
            setTitle("书籍商城");
        }
        setStatusBarColor(R.color.login_bar_color);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        if (isMall) {
            mallAdapter = new AroundMallAdapter(mallBean, this);
            liveRecyclerView.setAdapter(mallAdapter);
            liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts over: noMore is cleared and page reset to 1, so the reply
                    // replaces the list rather than appending to it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noMore = false;
                            page = 1;
                            getMallList(page);
                        }
                    }, 10);
                }

                @Override
                public void onLoadMore() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Once noMore is set, load-more only closes its footer; only the
                            // onRefresh runnables clear noMore again.
                            if (!noMore) {
                                page++;
                                getMallList(page);
                            } else {
                                liveRecyclerView.loadMoreComplete();
                            }
                        }
                    }, 10);
                }
            });
            // Triggers onRefresh, so page 1 loads as soon as the screen opens.
            liveRecyclerView.refresh();
        } else {
            bookList = new ArrayList<>();
            bookListAdapter = new BookListAdapter(this, bookList);
            liveRecyclerView.setAdapter(bookListAdapter);
            liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            noMore = false;
                            page = 1;
                            getBookList(page);
                        }
                    }, 10);
                }

                @Override
                public void onLoadMore() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!noMore) {
                                page++;
                                getBookList(page);
                            } else {
                                liveRecyclerView.loadMoreComplete();
                            }
                        }
                    }, 10);
                }
            });
            liveRecyclerView.refresh();
        }
    }

    /**
     * Loads one page of books. The parameter page shadows the field of the same name, which is why
     * the error handler compares the two.
     */
    private void getBookList(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        map.put("version", "v1");
        // Unlike getMallList, this request carries an empty signature and no timestamp.
        map.put("signature", "");
        String json = JsonUtil.objectToJson(map);
        PostRequest request = OkGo.post(Api.BOOK_LIST_URL).tag(this).headers("token", CommonSettingProvider.getToken(this)).upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                liveRecyclerView.refreshComplete();
                Map<?, ?> map = JsonUtil.jsonToMap(s);
                // The reply must carry a boolean success entry; a missing one fails when it is
                // unboxed.
                boolean success = (boolean) map.get("success");
                if (success) {
                    String data = JsonUtil.objectToJson(map.get("data"));
                    List<Book> bookList_temp = JsonUtil.stringToArray(data, Book[].class);
                    // An empty page ends paging; 0 % pageSize is 0, so the next check alone would
                    // miss it.
                    if (bookList_temp.size() == 0) {
                        noMore = true;
                    }
                    // A page shorter than pageSize ends paging. With pageSize 10, a reply of 7
                    // gives 7 % 10 = 7 and sets noMore, while a full reply of 10 leaves it clear
                    // and an empty next page then sets it.
                    if (bookList_temp.size() % pageSize != 0) {
                        noMore = true;
                    }
                    // Page 1 replaces the rows, so a refresh drops stale items; later pages
                    // append.
                    if (page == 1) {
                        bookList.clear();
                    }
                    bookList.addAll(bookList_temp);
                    bookListAdapter.refreshData(bookList);
                    liveRecyclerView.loadMoreComplete();
                } else {
                    // On a failed reply the server message is shown and the list is left
                    // unchanged.
                    String message = map.get("message").toString();
                    ToastUtils.show(BookShopingListActivity.this, message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Both indicators are closed so a failed request leaves no spinner running, and
                // the failed page is asked for again by the next load-more.
                liveRecyclerView.refreshComplete();
                liveRecyclerView.loadMoreComplete();
                // The field is rolled back only if it still equals the failed page, so a newer
                // refresh or load-more is not undone. For example, page 3 failing while the field
                // is 3 sets it to 2. Page 1 is never rolled back.
                if (page > 1 && BookShopingListActivity.this.page == page) {
                    BookShopingListActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Loads one page of mall goods with a signed request; the signature is computed over the other
     * parameters and then added to them.
     */
    private void getMallList(final int page) {
        // TreeMap keeps the keys sorted, so the parameters reach the signer in a fixed key order.
        TreeMap<String, String> param = new TreeMap<String, String>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        param.put("studentId", CommonSettingProvider.getStudentId(BookShopingListActivity.this));
        param.put("version", "v1");
        param.put("timestamp", timestamp);
        param.put("pageSize", pageSize + "");
        param.put("pageNum", page + "");
        try {
            // The signing path is whatever follows "pelritec/api/" in the URL. The URL must contain
            // that segment, or indexing [1] throws.
            String all_sign = ApiSignCheck.makeSig(JsonUtil.objectToJson((JsonUtil.mapToArr(param))), Api.COMMODITY_HOME.split("pelritec/api/")[1], timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // Added only after signing, so the signature is not part of the signed content.
            param.put("signature", all_sign);
        } catch (SigException e) {
            // If signing fails, the error is only printed and the request is sent without a
            // signature entry.
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(param);
        PostRequest request = OkGo.post(Api.COMMODITY_HOME).tag(this).upJson(json)
                .headers("token", CommonSettingProvider.getToken(BookShopingListActivity.this));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                liveRecyclerView.refreshComplete();
                Gson gson = new Gson();
                // Gson maps the whole reply onto AroundMallBean, which supplies success, data and
                // message.
                AroundMallBean mallBeanL = gson.fromJson(s, AroundMallBean.class);
                if (mallBeanL.success) {
                    // The empty image is hidden first and shown again only when page 1 comes back
                    // empty, so an empty later page keeps the rows already shown.
                    emptyViewNoAroundMall.setVisibility(View.GONE);
                    if (mallBeanL.data.size() == 0) {
                        noMore = true;
                        if (page == 1) {
                            emptyViewNoAroundMall.setVisibility(View.VISIBLE);
                        }
                    }
                    // This is the same short-page rule as in getBookList: with pageSize 10, a
                    // reply of 4 items gives 4 % 10 = 4 and ends paging.
                    if (mallBeanL.data.size() % pageSize != 0) {
                        noMore = true;
                    }
                    if (page == 1) {
                        mallBean.clear();
                    }
                    mallBean.addAll(mallBeanL.data);
                    // The adapter was built on mallBean itself, so notifying it is enough after
                    // the list changes in place.
                    mallAdapter.notifyDataSetChanged();
                    liveRecyclerView.loadMoreComplete();
                    if (mallBeanL.data.size() <= 0) {

                    } else {

                    }
                } else {
                    ToastUtils.show(BookShopingListActivity.this, mallBeanL.message + "");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                liveRecyclerView.refreshComplete();
                liveRecyclerView.loadMoreComplete();
                // This is the same rollback as in getBookList: only the failed page is undone, and
                // only if no newer request has moved page on.
                if (page > 1 && BookShopingListActivity.this.page == page) {
                    BookShopingListActivity.this.page = page - 1;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page visits are reported to the analytics agent, with onResume and onPause called as a
        // pair.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag when the screen closes (not when it is recreated, e.g. on rotation) so
        // the next launch defaults to the book list unless it is set again.
        if (isFinishing()) {
            CommonSettingProvider.setIsFromMall(this, false);
        }
    }
}
