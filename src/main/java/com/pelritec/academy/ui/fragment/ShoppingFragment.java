/*
 * Builds a shopping page with a horizontal gift strip and its position counter above a grid of
 * labelled books. onCreateView binds the views, then initMyView puts adapters over the two owned
 * lists and registers the fragment as the scroll view's listener. After that, one signed POST
 * fetches gifts and another fetches books. Each success callback replaces its list and refreshes
 * its adapter. The gift request falls back to a cached response through onCacheSuccess, which
 * applies the same handling. Reaching the top or bottom of the scroll view posts a ScrolledEvent
 * on the default EventBus, and the more-books label opens BookShopingListActivity.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.BookGridViewAdapter;
import com.pelritec.academy.adapter.GiftListAdapter;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ScrolledEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.SmartScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物
 */
public class ShoppingFragment extends BaseFragment implements SmartScrollView.ISmartScrollChangedListener {

    @Bind(R.id.gift_index_tv)
    TextView giftIndexTv;
    @Bind(R.id.hlistview)
    HListView hlistview;
    @Bind(R.id.book_gridview)
    NoScrollGridView bookGridView;
    @Bind(R.id.home_scrollview)
    SmartScrollView observableScrollView;

    /**
     * Owned list given to GiftListAdapter; the callbacks clear and refill it rather than replacing
     * it.
     */
    List<GiftBeen> giftBeenList = new ArrayList<>();

    private GiftListAdapter giftListAdapter;
    BookGridViewAdapter bookGridViewAdapter;

    /**
     * Stays null until initMyView creates it, so book callbacks depend on onCreateView having run.
     */
    List<Book> bookList;

    /**
     * Read once, in onCreateView, so the first page is 1.
     */
    int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        ButterKnife.bind(this, view);

        // initMyView must come before both requests, because their callbacks write into the lists
        // and adapters it creates.
        initMyView();
        getGiftList();
        getBookList(page);

        return view;
    }

    private void initMyView() {
        giftListAdapter = new GiftListAdapter(getActivity(), giftBeenList);
        hlistview.setAdapter(giftListAdapter);

        bookList = new ArrayList<>();
        bookGridViewAdapter = new BookGridViewAdapter(getActivity(), bookList);
        bookGridView.setAdapter(bookGridViewAdapter);

        // Makes onScrolledToTop and onScrolledToBottom fire on this fragment.
        observableScrollView.setScanScrollChangedListener(this);
    }

    /**
     * Writes first/size and installs a fresh scroll listener that captures size. With size 5 and
     * two items visible, firstVisibleItem 0 shows "1/5", and firstVisibleItem 3 gives 3+2 = 5,
     * which matches a total of 5 and shows "5/5".
     */
    private void setGiftIndex(int first, final int size) {
        giftIndexTv.setText(first + "/" + size);
        hlistview.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    giftIndexTv.setText("1/" + size);
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    giftIndexTv.setText(totalItemCount + "/" + size);
                }
            }
        });
    }

    private void getGiftList() {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "v1");
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        String signature = null;
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            // The timestamp goes only to makeSig; no timestamp key is put into params here.
            signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.GIFT_LIST_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            params.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String jsonString = JsonUtil.objectToJson(params);
        // With REQUEST_FAILED_READ_CACHE, OkGo answers a failed request with the last response
        // stored under gift_list, delivered to onCacheSuccess.
        OkGo.<String>post(Api.GIFT_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .cacheKey("gift_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            List<GiftBeen> giftBeanLists = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), GiftBeen[].class);
                            // A null parse leaves the list, counter and adapter as they were.
                            if (giftBeanLists == null) return;
                            // Replaces the list contents, then sets the counter to "1/total".
                            giftBeenList.clear();
                            giftBeenList.addAll(giftBeanLists);
                            // Called on every load, so the counter resets to the first item; for
                            // example, 6 gifts give "1/6".
                            setGiftIndex(1, giftBeenList.size());
                            giftListAdapter.refreshData(giftBeenList);
                        } else {
                            ToastUtils.show(getActivity(), resultMap.get("message").toString());
                        }

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Mirrors onSuccess so cached and fresh data update the strip the same
                        // way.
                        super.onCacheSuccess(s, call);
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            List<GiftBeen> giftBeanLists = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), GiftBeen[].class);
                            if (giftBeanLists == null) return;
                            giftBeenList.clear();
                            giftBeenList.addAll(giftBeanLists);
                            setGiftIndex(1, giftBeenList.size());
                            giftListAdapter.refreshData(giftBeenList);
                        } else {
                            ToastUtils.show(getActivity(), resultMap.get("message").toString());
                        }
                    }

                    // With no cached copy, a failure leaves the strip empty and the counter unset.
                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    //获取书籍列表
    private void getBookList(int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize_10);
        // This takes the method's page argument, which hides the field of the same name.
        params.put("pageNum", page);
        params.put("showNum", 4);
        params.put("label", "精品");
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();

        String signature = null;
        try {
            signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.BOOK_LIST_LABEL_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_APP_SECRET");
            params.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String jsonString = JsonUtil.objectToJson(params);

        // This request has no cache mode, so a failure leaves the grid as it was.
        OkGo.<String>post(Api.BOOK_LIST_LABEL_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsonString)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> resultMap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) resultMap.get("success");
                        if (success) {
                            List<Book> bookLists = JsonUtil.stringToArray(JsonUtil.objectToJson(resultMap.get("data")), Book[].class);
                            if (bookLists == null) return;
                            // The grid shows only the returned page; the books are replaced, not
                            // appended.
                            bookList.clear();
                            bookList.addAll(bookLists);
                            bookGridViewAdapter.refreshData(bookList);
                        } else {
                            ToastUtils.show(getActivity(), resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @OnClick({ R.id.show_more_books_tv})
    public void addShoppingListener(View view) {
        // Only show_more_books_tv is handled, matching the one id in @OnClick.
        switch (view.getId()) {
            case R.id.show_more_books_tv: //更多书籍
                loadNext(BookShopingListActivity.class);
                break;
        }
    }

    @Override
    public void onScrolledToBottom() {
        // The top and bottom events differ only in this flag.
        ScrolledEvent scrolledEvent = new ScrolledEvent();
        scrolledEvent.setScrolledToTop(false);
        EventBus.getDefault().post(scrolledEvent);
    }

    @Override
    public void onScrolledToTop() {
        ScrolledEvent scrolledEvent = new ScrolledEvent();
        scrolledEvent.setScrolledToTop(true);
        EventBus.getDefault().post(scrolledEvent);
    }
}
