/*
 * Shows the details of either a mall item or a book, and lets the user pay for it with points or
 * with money. onCreate reads the launch extras to choose the mode: an "isMall" string means mall;
 * otherwise it takes a full Book, or a book id and name. initData then requests the user's point
 * balance and, depending on the mode, loads the item through a signed mall request, renders the
 * passed Book, or fetches the book by id. These paths fill shared fields such as integralBook,
 * stockNum and book. Together with integralMy and integralFailed from the user-info callback, the
 * exchange and buy handlers read those fields later, so what a tap does depends on which responses
 * have arrived.
 */
package com.pelritec.academy.ui.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.AroundMallDetailBean;
import com.pelritec.academy.been.Book;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.me.IntegralPayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.NoIntegralDialog;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

public class BookDetailsActivity extends BaseActivity {

    private static final String TAG = "BookDetailsActivity";
    @Bind(R.id.book_exchange_tv)
    TextView book_exchange_tv;
    @Bind(R.id.book_cover_img)
    ImageView bookCoverImg;
    @Bind(R.id.book_name_tv)
    TextView bookNameTv;
    @Bind(R.id.book_editor_tv)
    TextView bookEditorTv;
    @Bind(R.id.book_sellNum_tv)
    TextView bookSellNumTv;
    @Bind(R.id.book_integral_tv)
    TextView bookIntegralTv;
    @Bind(R.id.book_address_tv)
    TextView bookAddressTv;
    @Bind(R.id.book_des_tv)
    TextView bookDesTv;
    @Bind(R.id.book_price_tv)
    TextView book_price_tv;
    @Bind(R.id.book_price_old_tv)
    TextView book_price_old_tv;
    @Bind(R.id.ll_bookInfo_detail)
    LinearLayout llBookInfoDetail;
    @Bind(R.id.commodityName_mallDetail)
    TextView commodityNameMallDetail;
    @Bind(R.id.sellNum_mallDetail)
    TextView sellNumMallDetail;
    @Bind(R.id.stockNum_mallDetail)
    TextView stockNumMallDetail;
    @Bind(R.id.exchangeNum_mallDetail)
    TextView exchangeNumMallDetail;
    @Bind(R.id.rl_goodsInfo_mallDetail)
    RelativeLayout rlGoodsInfoMallDetail;
    @Bind(R.id.book_buy_tv)
    TextView bookBuyTv;
    @Bind(R.id.priceIntegral_mallDetail)
    TextView priceIntegralMallDetail;
    @Bind(R.id.originalPrice_mallDetail)
    TextView originalPriceMallDetail;
    /**
     * width is the display width in pixels, and height is four fifths of it. Both size the cover
     * in initBook; e.g. a width of 1080 gives a height of 864.
     */
    int width;
    int height;
    /**
     * The user's point balance, set only by a successful user-info response. It stays 0 until that
     * response arrives.
     */
    int integralMy;
    /**
     * Set on a network error and cleared on success. While it is set, bookExchange retries the
     * fetch instead of exchanging.
     */
    private boolean integralFailed;//积分获取失败
    /**
     * Points the item costs, taken from the book or from the mall response, and compared with
     * integralMy before any exchange.
     */
    int integralBook;
    int exChangeNum = 0;//商品已兑换的数量
    @Bind(R.id.freeView_detail)
    TextView freeView_book;

    /**
     * Taken from the "is_book_been" extra. When true, a whole Book was passed and no book request
     * is made.
     */
    private boolean isBookBeen;//是否拥有书的对象

    private Book book;//书的对象
    private long bookId;//书的id
    private String bookName;//书名

    /*商城的信息*/
    private boolean isMallBean = false;
    /**
     * The mall fields start as empty strings, so a missing extra leaves a field empty rather than
     * null. stockNum is later replaced by the surplus from the detail response.
     */
    private String cover = "";
    private String sellNum = "";
    private String stockNum = "";
    private String price = "";
    private String integral = "";
    private String description = "";
    private String originalPrice = "";
    private String goodsName = "";
    private String id = "";//商品id

    /**
     * Views are bound before initData because initBook and the response callbacks write into them.
     * The screen width is measured first because initBook sizes the cover from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = width * 4 / 5;
        // Any failure while reading extras, such as an intent with no extras, is printed and
        // swallowed. The screen then starts with the defaults above: non-mall mode and bookId 0.
        try {
            if (getIntent() != null) {
                // Mall mode depends only on the "isMall" string being present, whatever its value.
                if (getIntent().getExtras().getString("isMall") != null) {//从首页商城进入
                    isMallBean = true;
                    if (getIntent().getExtras().getString("cover") != null) {
                        cover = getIntent().getExtras().getString("cover");
                    }
                    if (getIntent().getExtras().getString("sellNum") != null) {
                        sellNum = getIntent().getExtras().getString("sellNum");
                    }
                    if (getIntent().getExtras().getString("stockNum") != null) {
                        stockNum = getIntent().getExtras().getString("stockNum");
                    }
                    if (getIntent().getExtras().getString("price") != null) {
                        price = getIntent().getExtras().getString("price");
                    }
                    if (getIntent().getExtras().getString("integral") != null) {
                        integral = getIntent().getExtras().getString("integral");
                    }
                    if (getIntent().getExtras().getString("description") != null) {
                        description = getIntent().getExtras().getString("description");
                    }
                    if (getIntent().getExtras().getString("originalPrice") != null) {
                        originalPrice = getIntent().getExtras().getString("originalPrice");
                    }
                    // getInt returns 0 for a missing key, so the check passes and exChangeNum
                    // becomes 0. Only a negative value is skipped.
                    if (getIntent().getExtras().getInt("exChangeNum") >= 0) {
                        exChangeNum = getIntent().getExtras().getInt("exChangeNum");
                    }
                    if (getIntent().getExtras().getString("name") != null) {
                        goodsName = getIntent().getExtras().getString("name");
                    }
                    if (getIntent().getExtras().getString("id") != null) {
                        id = getIntent().getExtras().getString("id");
                    }

                } else {
                    isMallBean = false;
                    // When a whole Book is passed, its id is copied into bookId, so both book
                    // paths share one id field.
                    isBookBeen = getIntent().getExtras().getBoolean("is_book_been");
                    if (isBookBeen) {
                        book = (Book) getIntent().getExtras().getSerializable("book");
                        bookId = book.getId();
                    } else {
                        // Without a Book, only the id and name arrive. The name becomes the title
                        // while getBookDetails loads the rest.
                        bookId = getIntent().getExtras().getLong("bookId");
                        bookName = getIntent().getExtras().getString("bookName");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
    }

    /**
     * Every mode requests the user's points. The detail load runs alongside it, so either response
     * may arrive first.
     */
    private void initData() {
        if (isMallBean) {
            setTitle("商品详情");
            getUserInfo();
            // With an empty id, no detail request is sent and the page keeps its layout defaults.
            if (TextUtils.isEmpty(id)) {

            } else {
                getAroundMallDetail(id);
            }

        } else {
            getUserInfo();
            if (isBookBeen) {
                initBook(book);
                if (book != null) {
                    setTitle(book.getName());
                }
            } else {
                setTitle(bookName);
                getBookDetails(bookId);
            }
        }

    }

    /*商城获取商品详情*/
    private void getAroundMallDetail(String detailId) {
        // A TreeMap keeps the parameters in key order, so the same values always serialize the
        // same way. This map is signed first, then sent with the signature added.
        TreeMap<Object, Object> map = new TreeMap<>();
        // The body and the signature must use this one timestamp value.
        String timestamp = DateUtil.getcurrentTimeMillis();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("timestamp", timestamp + "");
        map.put("version", "v1");
        map.put("id", detailId + "");
        try {
            // The method name passed to signing is the part of the endpoint URL after
            // "pelritec/api/". If signing throws, the request is still sent, just without a signature
            // entry.
            String signature = ApiSignCheck.
                    makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.AROUNDMALL_DETAIL.split("pelritec/api/")[1], timestamp,
                            "YOUR_APP_ID", "YOUR_APP_SECRET");
            map.put("signature", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = JsonUtil.objectToJson(map);

        // The request is tagged with this activity, so it can be cancelled by tag, and it carries
        // the saved login token as a header.
        OkGo.<String>post(Api.AROUNDMALL_DETAIL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed with Gson and only the first data entry is used. An
                        // empty list closes the screen, and a false success flag shows the
                        // server's message.
                        Log.e(TAG, "onSuccess: " + s);
                        Gson gson = new Gson();
                        AroundMallDetailBean aroundMallDetailBean = gson.fromJson(s, AroundMallDetailBean.class);
                        if (aroundMallDetailBean.success) {
                            if (aroundMallDetailBean.data.size() > 0) {
                                AroundMallDetailBean.DataBean dataBean = aroundMallDetailBean.data.get(0);
                                // stockNum takes the server's remaining stock. bookExchange and
                                // bookBuy later parse it as an integer.
                                stockNum = dataBean.surplus;
                                //价格&积分
                                if (dataBean.price.equals("0.00") || dataBean.price.equals("0.0")
                                        || dataBean.price.equals("0")) {//积分兑换
                                    // A price of "0.00", "0.0" or "0" means points only, so the
                                    // money-purchase button is hidden.
                                    bookBuyTv.setVisibility(View.GONE);
                                    // Zero points on a zero price shows the green free label
                                    // instead of a points amount.
                                    if (dataBean.integral.equals("0")) {
                                        priceIntegralMallDetail.setText("免费");
                                        priceIntegralMallDetail.setTextColor(getResources().getColor(R.color.free_green_color));
                                    } else {
                                        // priceCode is empty, so the black span covers no
                                        // characters. The whole text, e.g. "120 积分" (6 chars),
                                        // gets size 32 and orange.
                                        String priceCode = "";
                                        String integralStr = dataBean.integral + " 积分";
                                        SpannableString span = new SpannableString(priceCode + integralStr);
                                        span.setSpan(new AbsoluteSizeSpan(32), 0,
                                                (integralStr + priceCode).length(),
                                                SPAN_EXCLUSIVE_EXCLUSIVE);
                                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)),
                                                0, priceCode.length(),
                                                SPAN_EXCLUSIVE_EXCLUSIVE);
                                        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                                                priceCode.length(), (integralStr + priceCode).length(),
                                                SPAN_EXCLUSIVE_EXCLUSIVE);
                                        priceIntegralMallDetail.setText(span);
                                    }
                                } else {//兑换
                                    // E.g. price "9.90" and integral "50": priceCode "￥9.90  " is
                                    // 7 chars and gets size 38 in black; "50 积分", chars 7 to 12,
                                    // gets size 32 in orange. AbsoluteSizeSpan(int) sizes are in
                                    // pixels.
                                    String priceCode = "￥" + dataBean.price + "  ";
                                    String integralStr = dataBean.integral + " 积分";
                                    SpannableString span = new SpannableString(priceCode + integralStr);
                                    span.setSpan(new AbsoluteSizeSpan(38), 0,
                                            priceCode.length(),
                                            SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new AbsoluteSizeSpan(32),
                                            priceCode.length(), (integralStr + priceCode).length(),
                                            SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333)),
                                            0, priceCode.length(),
                                            SPAN_EXCLUSIVE_EXCLUSIVE);
                                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                                            priceCode.length(), (integralStr + priceCode).length(),
                                            SPAN_EXCLUSIVE_EXCLUSIVE);
                                    priceIntegralMallDetail.setText(span);
                                }

                                // Switches from the book block to the mall block. Both blocks live
                                // in the same layout.
                                rlGoodsInfoMallDetail.setVisibility(View.VISIBLE);
                                llBookInfoDetail.setVisibility(View.GONE);
                                commodityNameMallDetail.setText("" + dataBean.name);//商品名字
                                sellNumMallDetail.setText("已售：" + dataBean.sellOut);//已售
                                stockNumMallDetail.setText("库存数量：" + dataBean.surplus);
                                exchangeNumMallDetail.setText(dataBean.sellOut + " 人购买");
                                if (dataBean.originalPrice == null) {
                                    originalPriceMallDetail.setVisibility(View.GONE);
                                }
                                // The strike-through starts at index 3, after the three-character
                                // label "价格：", so only the amount is crossed out; e.g. "价格：59.00"
                                // strikes "59.00".
                                String plice = "价格：" + dataBean.originalPrice;
                                SpannableString span = new SpannableString(plice);
                                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.alliance_index_color)),
                                        0, (plice).length(),
                                        SPAN_EXCLUSIVE_EXCLUSIVE);
                                span.setSpan(new StrikethroughSpan(), 3, plice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//中间横线
                                bookDesTv.setText("" + dataBean.description);
                                originalPriceMallDetail.setText(span);//原价
                                //商品详情
                                integralBook = Integer.valueOf(dataBean.integral);
                                showImg(BookDetailsActivity.this,dataBean.coverimg,bookCoverImg,R.drawable.img_loading_bg);
                            } else {
                                // No data entry means nothing to show, so the screen closes.
                                BookDetailsActivity.this.finish();
                            }
                        } else {
                            ToastUtils.show(BookDetailsActivity.this, aroundMallDetailBean.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network errors are only logged. The page keeps whatever it showed
                        // before.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Fills the book block from a Book and keeps it in the book field, which bookExchange and
     * bookBuy read. A null Book changes nothing.
     */
    private void initBook(Book book) {

        if (book != null) {
            // A zero price hides the buy button. If the points cost is also zero, the free label
            // replaces both the price and the points texts.
            if (book.getPrice() == 0.0 || book.getPrice() == 0.0
                    || book.getPrice() == 0.0) {
                bookBuyTv.setVisibility(View.GONE);
                if (book.getIntegral() == 0) {
                    freeView_book.setVisibility(View.VISIBLE);
                    book_price_tv.setVisibility(View.GONE);
                    bookIntegralTv.setVisibility(View.GONE);
                }

            }

            // Shows the book block and hides the mall block, the reverse of what the mall response
            // does.
            llBookInfoDetail.setVisibility(View.VISIBLE);
            rlGoodsInfoMallDetail.setVisibility(View.GONE);

            this.book = book;
            // The cover is resized to the screen width and four fifths of it in height, using the
            // values measured in onCreate. The cast assumes the cover's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bookCoverImg.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            bookCoverImg.setLayoutParams(layoutParams);
            bookNameTv.setText(book.getName());
            bookEditorTv.setText("主编：" + book.getEditor());
            bookSellNumTv.setText("已售 " + book.getSellNum());
            bookIntegralTv.setText(book.getIntegral() + "积分");
            bookAddressTv.setText("发货地：" + book.getAddress());
            bookDesTv.setText(book.getDescription());
            book_price_tv.setText("¥" + book.getPrice());
            // The old price shows only when it is higher than the current one, e.g. 59.0 over
            // 39.0. An equal or lower value hides it.
            if (book.getOriginalPrice() > book.getPrice()) {
                book_price_old_tv.setText("原价：¥" + book.getOriginalPrice());
                book_price_old_tv.setVisibility(View.VISIBLE);
            } else {
                book_price_old_tv.setVisibility(View.GONE);
            }
            //商品详情
            integralBook = book.getIntegral();
            showImg(this,book.getCoverimg(),bookCoverImg,R.drawable.img_loading_bg);
            book_exchange_tv.setVisibility(View.VISIBLE);
            Log.e("TAG", "initBook: bookNum  " + book.getSurplus());
        }

    }


    /**
     * Checks, in this order: a failed points fetch (retry and tell the user), no stock, then
     * whether integralMy covers integralBook. Only after all three does it open
     * ConfirmOrderByIntegralActivity; a short balance opens the no-points dialog instead.
     */
    @OnClick(R.id.book_exchange_tv)
    public void bookExchange() {
        if (integralFailed) {
            getUserInfo();
            showToast("获取积分失败，请稍后重试");
            return;
        }
        if (isMallBean) {
            // stockNum is a string from the extras or the mall response and is parsed here; e.g.
            // "0" blocks the exchange.
            if (Integer.valueOf(stockNum) == 0) {
                showToast("暂无库存，无法兑换");
            } else {
                if (integralMy >= integralBook) {
                    // A new Book carries the mall item's points, cover, id and name to the confirm
                    // screen. The "type" extra "mall" marks it as a mall order.
                    Book book = new Book();
                    book.setIntegral(Integer.valueOf(integral));
                    book.setCoverimg(cover);
                    book.setId(Long.valueOf(id));
                    book.setName(goodsName);
                    Intent intent = new Intent(this, ConfirmOrderByIntegralActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", book);
                    bundle.putString("type", "mall");
                    bundle.putInt("integralMy", integralMy);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    initNoIntegralDialog();
                }
            }

        } else {//书的dialog
            // Both an id and a loaded Book are needed. Before the book request returns, a tap does
            // nothing.
            if (bookId != 0 && book != null) {
                if (book.getSurplus() == 0) {
                    showToast("暂无库存，无法兑换");
                } else {
                    // E.g. a balance of 100 against a cost of 120 opens the no-points dialog.
                    if (integralMy >= integralBook) {
                        Intent intent = new Intent(this, ConfirmOrderByIntegralActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("book", book);
                        bundle.putInt("integralMy", integralMy);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        initNoIntegralDialog();
                    }
                }

            }
        }
    }

    /**
     * Pays with money and never checks points. The mall path builds a Book with the price from the
     * extras; the book path passes the loaded Book as it is. With neither, it reports that the
     * book details failed to load.
     */
    @OnClick(R.id.book_buy_tv)
    public void bookBuy() {
        if (isMallBean) {
            if (Integer.valueOf(stockNum) == 0) {
                showToast("暂无库存，无法兑换");
            } else {
                Book book = new Book();
                // price is the launch extra parsed as a double. On this path the Book gets no
                // points value.
                book.setPrice(Double.valueOf(price));
                book.setCoverimg(cover);
                book.setId(Long.valueOf(id));
                book.setName(goodsName);
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", book);
                bundle.putString("type", "mall");
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (book != null) {//book
            if (book.getSurplus() == 0) {
                showToast("暂无库存，无法兑换");
            } else {
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("book", book);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            ToastUtils.show(this, "获取书籍详情失败！");
        }


    }


    /**
     * Builds the not-enough-points dialog from string resources. A tap outside or on close
     * dismisses it; confirm dismisses it and opens IntegralPayActivity.
     */
    private void initNoIntegralDialog() {
        final NoIntegralDialog.Builder builder = new NoIntegralDialog.Builder(this);
        final NoIntegralDialog dialog = builder.create(getResources().getString(R.string.no_integral),
                getResources().getString(R.string.no_integral_hint),
                getResources().getString(R.string.no_integral_input));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        builder.setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setConfomDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadNext(IntegralPayActivity.class);
            }
        });
    }

    /**
     * Fetches one book by id with an empty signature and renders the first result through
     * initBook. A false success flag shows the server's message, and a network error shows a
     * load-failure toast.
     */
    private void getBookDetails(long id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("version", "v1");
        map.put("signature", "");
        String s = JsonUtil.objectToJson(map);

        OkGo.<String>post(Api.BOOK_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The response is parsed into a generic map. The data value is serialized
                        // again and parsed as a Book array to get typed objects.
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            List<Book> books = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")),
                                    Book[].class);
                            // Only the first book is used. An empty or missing list leaves the
                            // page as it was.
                            if (books != null && books.size() > 0) {
                                initBook(books.get(0));
                            }

                        } else {
                            ToastUtils.show(BookDetailsActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(BookDetailsActivity.this, "获取书籍详情失败！");
                    }
                });
    }

    /**
     * Requests the student's info and keeps only the point balance from it.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String s = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map<?, ?> infoMap = (Map<?, ?>) map.get("data");
                            // The value is unboxed as a Double and truncated to int; e.g. 250.0
                            // becomes 250.
                            integralMy = (int) (double) infoMap.get("integral");
                            // A later success clears a failure flag left by an earlier error, so
                            // bookExchange can go ahead again.
                            integralFailed = false;
                        } else {

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Marks the failure so that the next exchange tap retries this request
                        // instead of comparing against a zero or old balance.
                        integralFailed = true;
                        ToastUtils.show(BookDetailsActivity.this, "获取积分失败，请稍后重试");
                    }
                });
    }

    /**
     * In mall mode the item is reloaded every time the screen resumes, which updates stock and
     * price. Because onResume also follows onCreate, the first display sends this request as well
     * as the one from initData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isMallBean) {
            getAroundMallDetail(id);
        }
        // Paired with the onPause call below so the analytics library can track the time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
