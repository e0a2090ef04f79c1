/*
 * Builds a mall screen from four separate sections: a horizontal gift list, a two-column grid of
 * cash coupons, a grid of books and a vertical list of mall goods. onCreate inflates and binds the
 * layout, and initMyView attaches the gift, coupon and book adapters and the listeners before
 * initData sends four POST requests, so those callbacks find their adapters ready. Each request
 * builds a parameter map, signs it with ApiSignCheck.makeSig using a timestamp and the URL path
 * after "pelritec/api/", adds the result as "signature", and posts the map as JSON with the stored
 * token header. Show-more clicks open list screens, and a coupon click posts a sticky event before
 * it opens the details screen.
 */
package com.pelritec.academy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.BookGridViewAdapter;
import com.pelritec.academy.adapter.CashCouponGoodsAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerHolder;
import com.pelritec.academy.adapter.GiftListAdapter;
import com.pelritec.academy.been.AroundMallBean;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.been.CashCouponBean;
import com.pelritec.academy.been.CashCouponChangedEvent;
import com.pelritec.academy.been.GiftBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.cashcoupon.CashCouponDetailsActivity;
import com.pelritec.academy.ui.activity.cashcoupon.CashCouponListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.SmartScrollView;
import com.pelritec.academy.widget.SpaceDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShopListActivity extends BaseActivity implements SmartScrollView.ISmartScrollChangedListener{

    @Bind(R.id.gift_index_tv)
    TextView giftIndexTv;
    @Bind(R.id.hlistview)
    HListView hlistview;
    @Bind(R.id.show_more_books_tv)
    TextView showMoreBooksTv;
    @Bind(R.id.book_gridview)
    NoScrollGridView bookGridview;
    @Bind(R.id.home_scrollview)
    SmartScrollView homeScrollview;
    @Bind(R.id.bookList_showMore)
    TextView bookListShowMore;
    @Bind(R.id.recycler_around_mall)
    RecyclerView recyclerAroundMall;
    @Bind(R.id.rv_cash_coupon)
    RecyclerView rvCashCoupon;
    @Bind(R.id.showMore_aroundMall_tv)
    TextView showMoreAroundMallTv;

    /**
     * Displays giftBeenList in the horizontal list; gift responses append to that list and pass it
     * back through refreshData.
     */
    private GiftListAdapter giftListAdapter;
    List<GiftBeen> giftBeenList = new ArrayList<>();
    BookGridViewAdapter bookGridViewAdapter;
    /**
     * Created in initMyView and shared with bookGridViewAdapter. Book responses clear and refill
     * this same list instead of replacing it.
     */
    List<Book> bookList;
    /**
     * Page number sent with the first book request; nothing in this class changes it afterwards.
     */
    int page = 1;

    /**
     * Stays null until a successful mall response has at least one item; it is then built inside
     * that callback over the response's own data list.
     */
    private BaseRecyclerAdapter<AroundMallBean.DataBean> mallAdapter;
    private List<AroundMallBean.DataBean> mallBean = new ArrayList<>();
    /**
     * Bound to rvCashCoupon in initMyView; the coupon response swaps its items with setNewData.
     */
    private CashCouponGoodsAdapter couponAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Binding has to come after setContentView and before initMyView, which dereferences the
        // bound fields right away.
        ButterKnife.bind(this);
        setTitle("移动商城");
        setStatusBarColor(R.color.login_bar_color);
        initMyView();
        initData();

    }

    private void initMyView() {
        giftIndexTv.setVisibility(View.GONE);
        showMoreBooksTv.setVisibility(View.VISIBLE);
        showMoreBooksTv.setText(getString(R.string.show_more));
        // Both show-more text views reach onClick because this activity is their listener; the
        // cash coupon show-more is wired by the @OnClick binding instead.
        showMoreBooksTv.setOnClickListener(this);
        showMoreAroundMallTv.setOnClickListener(this);
        bookListShowMore.setVisibility(View.GONE);
        giftListAdapter = new GiftListAdapter(this, giftBeenList);
        hlistview.setAdapter(giftListAdapter);

        // Two columns, with a SpaceDecoration gap of 20dp converted to pixels for the device's
        // density.
        rvCashCoupon.setLayoutManager(new GridLayoutManager(this, 2));
        SpaceDecoration spaceItemDecoration = new SpaceDecoration(SystemUtils.dip2px(this, 20));
        rvCashCoupon.addItemDecoration(spaceItemDecoration);
        couponAdapter = new CashCouponGoodsAdapter();
        couponAdapter.bindToRecyclerView(rvCashCoupon);
        // The event is posted sticky, so the details screen started on the next line can still
        // receive the position and item once it registers. Null is passed as startAct's second
        // argument.
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CashCouponBean.Data data = couponAdapter.getItem(position);
                EventBus.getDefault().postSticky(new CashCouponChangedEvent(position, data));
                CashCouponDetailsActivity.startAct(ShopListActivity.this, null);
            }
        });

        bookList = new ArrayList<>();
        bookGridViewAdapter = new BookGridViewAdapter(this, bookList);
        bookGridview.setAdapter(bookGridViewAdapter);

        // Top and bottom scroll events from homeScrollview come back here; both handlers below are
        // empty.
        homeScrollview.setScanScrollChangedListener(this);
    }

    /**
     * The four requests run at the same time and their callbacks can arrive in any order, because
     * each one touches only its own section.
     */
    private void initData() {
        getGiftList();
        getCashCouponList();
        getBookList(page);
        getAroundMall();
    }

    private void getGiftList() {
        // Only version and studentId are signed; the signature is worked out from them and then
        // added as a third key.
        Map<Object, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("studentId", CommonSettingProvider.getStudentId(this));

        String timeStamp = DateUtil.getcurrentTimeMillis();
        try {
            // Signing happens before "signature" is put, so the signature is never part of its own
            // input. Only the path after "pelritec/api/" is signed; a URL without that segment makes
            // [1] throw ArrayIndexOutOfBoundsException.
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)),
                    Api.GIFT_LIST_URL.split("pelritec/api/")[1], timeStamp, "YOUR_APP_ID", "YOUR_APP_KEY");
            map.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        final String json = JsonUtil.objectToJson(map);

        // The activity is used as the request tag so the call can be cancelled by tag. With
        // REQUEST_FAILED_READ_CACHE, the response cached under "gift_list" is read only after the
        // network call fails, and it comes back through onCacheSuccess.
        OkGo.post(Api.GIFT_LIST_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .cacheKey("gift_list")//
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> rmap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) rmap.get("success");
                        if (success) {
                            Object data = rmap.get("data");
                            // The "data" value is turned back into JSON and parsed as a GiftBeen
                            // array; a null result leaves the list as it was.
                            List<GiftBeen> beens = JsonUtil.stringToArray(JsonUtil.objectToJson(data), GiftBeen[].class);
                            if (beens != null) {
                                // Items are appended rather than replaced, so the list grows with
                                // every response delivered here.
                                giftBeenList.addAll(beens);
                                giftListAdapter.refreshData(giftBeenList);
                            }
                        } else {
                            // On failure the server's "message" value is shown as a toast.
                            ToastUtils.show(ShopListActivity.this, rmap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        Map<?, ?> rmap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) rmap.get("success");
                        if (success) {
                            Object data = rmap.get("data");
                            List<GiftBeen> beens = JsonUtil.stringToArray(JsonUtil.objectToJson(data), GiftBeen[].class);
                            if (beens != null) {
                                giftBeenList.addAll(beens);
                                giftListAdapter.refreshData(giftBeenList);
                            }
                        } else {
                            ToastUtils.show(ShopListActivity.this, rmap.get("message").toString());
                        }
                    }
                });

    }

    private void getBookList(int pageNum) {
        Map<Object, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // showNum stays at 4 whatever page is requested, and the label is a fixed string.
        map.put("showNum", 4);
        map.put("label", "精品");
        map.put("version", "v1");
        String timeStamp = DateUtil.getcurrentTimeMillis();
        try {
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)),
                    Api.BOOK_LIST_LABEL_URL.split("pelritec/api/")[1], timeStamp, "YOUR_APP_ID", "YOUR_APP_KEY");
            map.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        final String json = JsonUtil.objectToJson(map);

        // No cache mode is set, so a failed request leaves the grid as it was; onError is empty.
        OkGo.post(Api.BOOK_LIST_LABEL_URL)//
                .tag(this)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> rmap = JsonUtil.jsonToMap(s);
                        boolean success = (boolean) rmap.get("success");
                        if (success) {
                            Object data = rmap.get("data");
                            List<Book> beens = JsonUtil.stringToArray(JsonUtil.objectToJson(data), Book[].class);
                            // A null parse returns early and keeps the books already shown.
                            // Otherwise the list is cleared first, so each response replaces the
                            // grid's contents instead of adding to them.
                            if (beens == null) {
                                return;
                            }
                            bookList.clear();
                            bookList.addAll(beens);
                            bookGridViewAdapter.refreshData(bookList);
                        } else {
                            ToastUtils.show(ShopListActivity.this, rmap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }

                });
    }

    private void getAroundMall() {
        // A TreeMap keeps its keys sorted, so mapToArr sees them as pageNum, pageSize, studentId,
        // timestamp, version when the signature is worked out. Unlike the gift and book requests,
        // the timestamp is also sent as a parameter, and every value is a string.
        final TreeMap<String, String> map = new TreeMap<>();
        String time = DateUtil.getcurrentTimeMillis();

        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("timestamp", time);
        map.put("pageSize", "4");
        map.put("pageNum", "1");

        //请求参数签名
        try {
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.COMMODITY_HOME
                    .split("pelritec/api/")[1], time, "YOUR_APP_ID", "YOUR_APP_KEY");
            map.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);
        OkGo.post(Api.COMMODITY_HOME)//
                .tag(this)//
                .upJson(json)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole response is parsed straight into AroundMallBean with Gson.
                        final AroundMallBean bean = new Gson().fromJson(s, AroundMallBean.class);
                        if (bean.success) {
                            // An empty data list leaves mallAdapter null and the RecyclerView with
                            // no adapter.
                            if (bean.data.size() > 0) {
                                mallAdapter = new BaseRecyclerAdapter<AroundMallBean.DataBean>(ShopListActivity.this, bean.data, R.layout.item_around_mall) {
                                    @Override
                                    public void convert(BaseRecyclerHolder holder, AroundMallBean.DataBean data, int position, boolean isScrolling) {
                                        // Price "0.00" with integral "0" shows the free label.
                                        // Price "0.00" with any other integral blanks the price
                                        // and shows only points. Any other price shows both, so
                                        // price "12.50" with integral "30" gives "¥ 12.50/"
                                        // followed by "30 积分".
                                        if (data.price.equals("0.00")) {
                                            if (data.integral.equals("0")) {
                                                TextView freeTv = (TextView) holder.getView(R.id.freeText_around_mall);
                                                freeTv.setVisibility(View.VISIBLE);
                                            } else {
                                                holder.setText(R.id.price_around_mall, "");
                                                holder.setText(R.id.integral_around_mall, data.integral + " 积分");
                                            }
                                        } else {
                                            holder.setText(R.id.price_around_mall, "¥ " + data.price + "/");
                                            holder.setText(R.id.integral_around_mall, data.integral + " 积分");
                                        }
                                        holder.setText(R.id.title_around_mall, data.name);
                                        holder.setText(R.id.sellNum_around_mall, "已售：" + data.sellOut);
                                        holder.setText(R.id.stockNum_around_mall, "库存数量：" + data.surplus);
                                        holder.setText(R.id.exchangeNum_around_mall, data.purchaseNumber + "人兑换");
                                        holder.setImageByUrl(R.id.cover_around_mall, data.coverimg);

                                    }
                                };
                                // The layout manager and a new adapter are set on every successful
                                // response that has items.
                                recyclerAroundMall.setLayoutManager(new LinearLayoutManager(ShopListActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerAroundMall.setAdapter(mallAdapter);
                                // position indexes the captured bean.data, the same list the
                                // adapter shows. That item's fields are copied into string extras
                                // (exChangeNum as an int), and BookDetailsActivity opens with
                                // isMall set to the string "true".
                                mallAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView parent, View view, int position) {
                                        Intent intent = new Intent(ShopListActivity.this, BookDetailsActivity.class);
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
                            }
                        } else {
                            ToastUtils.show(ShopListActivity.this, bean.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void getCashCouponList() {
        // Uses the same sorted-map signing as getAroundMall and asks for the first page of two
        // coupons, which is one row of the two-column grid.
        final TreeMap<String, String> map = new TreeMap<>();
        String time = DateUtil.getcurrentTimeMillis();

        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("timestamp", time);
        map.put("pageSize", 2 + "");
        map.put("pageNum", "1");

        //请求参数签名
        try {
            String sig = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.CASH_COUPON_LIST
                    .split("pelritec/api/")[1], time, "YOUR_APP_ID", "YOUR_APP_KEY");
            map.put("signature", sig);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(map);
        OkGo.post(Api.CASH_COUPON_LIST)//
                .tag(this)//
                .upJson(json)//
                .headers("token", CommonSettingProvider.getToken(this))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Unlike the other callbacks, this one also requires non-null data before
                        // it replaces the adapter's items. A failure flag or null data shows the
                        // server message instead.
                        final CashCouponBean bean = JsonUtil.jsonToBean(s, CashCouponBean.class);
                        if (bean.success && bean.data != null) {
                            couponAdapter.setNewData(bean.data);
                        } else {
                            ToastUtils.show(ShopListActivity.this, bean.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.showMore_cash_coupon)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_more_books_tv:
                loadNext(BookShopingListActivity.class);
                break;
            case R.id.showMore_aroundMall_tv:
                // Both show-more buttons open BookShopingListActivity; only this path stores the
                // from-mall flag before it starts the screen.
                CommonSettingProvider.setIsFromMall(this, true);
                startActivity(new Intent(ShopListActivity.this, BookShopingListActivity.class));
                break;
            case R.id.showMore_cash_coupon:
                CashCouponListActivity.startAct(this);
                break;
        }
    }

    /**
     * Neither scroll callback does anything, so reaching the bottom of homeScrollview loads no
     * further page of books.
     */
    @Override
    public void onScrolledToBottom() {

    }

    @Override
    public void onScrolledToTop() {

    }
}
