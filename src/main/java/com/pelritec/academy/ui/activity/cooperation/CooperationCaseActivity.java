/*
 * Lists cooperation cases page by page and lets the user filter them by category, either from a
 * tag bar or from a popup copy of it. The presenter fetches categories and cases and calls back
 * setSortCooperation and refreshList. A tag click in either place records the chosen category id,
 * mirrors the selection in the other tag view, and posts message 2 to the handler. The handler
 * then resets paging, empties the list and requests page 1 again. Load-more reuses the current id
 * and page counter. Tapping a case opens its link in a web view.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelritec.academy.R;
import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.SortCooperationBean;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.mvp.CooperationPresenter;
import com.pelritec.academy.ui.mvp.ICooperationView;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CooperationCaseActivity extends BaseActivity implements ICooperationView, View.OnClickListener {
    private static final String TAG = "CooperationCaseActivity";
    @Bind(R.id.emptyView_cooperation)
    LinearLayout emptyViewCooperation;

    @Bind(R.id.item_title_cooperation)
    TagFlowLayout itemTitleCooperation;
    @Bind(R.id.showCooperation)
    ImageView showCooperation;
    @Bind(R.id.recycler_cooperation1)
    RecyclerView recyclerCooperation1;

    private CooperationAdapter1 adapter1;
    /**
     * Next page to request. It starts at 1, goes up by one after each non-empty page in
     * refreshList, and returns to 1 when the category changes.
     */
    private int page = 1;
    //弹出菜单
    private PopupWindow sortPopup2;
    /**
     * tagAdapter drives the on-screen tag bar and tagAdapter1 the popup's tags; both render
     * items3, so a given position means the same category in each.
     */
    private TagAdapter tagAdapter, tagAdapter1;
    private ImageView backImage1, showImage, rightImage;
    private TagFlowLayout tagFlowLayout1;
    /**
     * Categories as received, with an "all" entry (empty id) placed first; a tag position is an
     * index into this list.
     */
    List<SortCooperationBean.DataBean> dataBeans = new ArrayList<>();
    List<String> items1 = new ArrayList<>();
    List<String> items2 = new ArrayList<>();
    List<String> items3 = new ArrayList<>();
    private CooperationPresenter presenter;
    /**
     * Every case loaded for the current category, in adapter order. Item clicks read the link from
     * here by position, so it is cleared whenever the list restarts.
     */
    private List<CooperationBean.DataBean> cooperationData = new ArrayList<>();
    private MyHandler myHandler;
    private boolean noMore = false;
    private String id = "";
    /**
     * chosePosition holds the chosen category's id (empty for all), not a position. choseTag is 1
     * when the choice came from the tag bar and 2 when it came from the popup.
     */
    String choseText = "";
    int choseId = 0;
    String chosePosition = "";
    private int choseTag = 0;
    private HeadBar headBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation_case);
        ButterKnife.bind(this);
        // The handler and presenter are created before initMyView and initData, which rely on
        // them.
        myHandler = new MyHandler(this);
        presenter = new CooperationPresenter(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        headBar = getHeaderBar();
        setTitle("合作案例");
        setStatusBarColor(R.color.login_bar_color);
        rightImage = headBar.getRightBtn();
        // The header's right button is sized to the 40px dimension, centred vertically with a 20px
        // right margin, and then hidden.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.height_40px),
                (int)getResources().getDimension(R.dimen.height_40px));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.rightMargin = (int) getResources().getDimension(R.dimen.height_20px);
        rightImage.setLayoutParams(params);
        rightImage.setVisibility(View.GONE);
        showCooperation.setOnClickListener(this);
        adapter1 = new CooperationAdapter1();
        recyclerCooperation1.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerCooperation1.setHasFixedSize(true);
        recyclerCooperation1.setAdapter(adapter1);
        // Load-more asks for the next page of the current category. chosePosition stays empty
        // until a tag is chosen, which matches the first request in initData.
        adapter1.setEnableLoadMore(true);
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getCooperationData(chosePosition, page);
            }
        });


    }

    private void initData() {
        cooperationData.clear();
        // Categories and the first page of cases are requested together; the empty id is the same
        // one the "all" tag carries.
        presenter.getSortCooperation();
        presenter.getCooperationData("", page);
    }

    @Override
    public void setSortCooperation(List<SortCooperationBean.DataBean> msg) {
        dataBeans.clear();
        items1.clear();
        items2.clear();
        items3.clear();
        // A first entry named "全部" with an empty id is added, so tag 0 requests the same
        // unfiltered list as initData.
        SortCooperationBean.DataBean dataBean = new SortCooperationBean.DataBean();
        dataBean.setId("");
        dataBean.setName("全部");
        dataBeans.add(dataBean);
        dataBeans.addAll(msg);
        // items3 gets every name. items1 gets the first four (all of them when there are fewer
        // than four) and items2 the rest; for example, six entries give four and two.
        for (int i = 0; i < dataBeans.size(); i++) {
            items3.add(dataBeans.get(i).name);
            if (dataBeans.size() < 4) {
                items1.add(dataBeans.get(i).name);
            } else {
                if (i < 4) {
                    items1.add(dataBeans.get(i).name);
                } else {
                    items2.add(dataBeans.get(i).name);
                }
            }
        }

        // The popup is built before the tag bar's listener is set, so tagAdapter1 exists whenever
        // that listener runs.
        initPop2();
        tagAdapter = new TagAdapter<String>(items3) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(CooperationCaseActivity.this).inflate(R.layout.item_chose_coopreation,
                        itemTitleCooperation, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.dark_blue));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.text_gray_3));
            }
        };

        itemTitleCooperation.setAdapter(tagAdapter);
        // Tag 0, the "all" entry, starts selected, matching the initial unfiltered request.
        itemTitleCooperation.getAdapter().setSelectedList(0);
        itemTitleCooperation.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Mirrors the selection in the popup, then records the index, id and name of
                    // the chosen category; the reload itself runs later from the handler.
                    tagAdapter1.setSelectedList(position);
                    choseId = position;
                    chosePosition = dataBeans.get(position).id;
                    choseText = dataBeans.get(position).name;
                    choseTag = 1;

                    myHandler.sendEmptyMessage(2);
                    return true;
            }
        });
    }

    @Override
    public void refreshList(List<CooperationBean.DataBean> msg) {
        // An empty first page clears the adapter and shows the empty view; an empty later page
        // only ends load-more.
        if (msg.size() == 0 && page == 1) {
            adapter1.setNewData(msg);
            emptyViewCooperation.setVisibility(View.VISIBLE);
        }
        cooperationData.addAll(msg);
        // Example: page 1 returns ten items, so the adapter is replaced with them and page becomes
        // 2. If page 2 then returns none, load-more ends and page stays at 2.
        if (msg.size() == 0) {
            adapter1.loadMoreEnd(true);
        } else {
            if (page == 1) {
                adapter1.setNewData(msg);
            } else {
                adapter1.addData(msg);
                adapter1.loadMoreComplete();
            }
            page++;
        }
        // The listener is set again on every result. It reads cooperationData by adapter position,
        // which lines up because both are filled from the same pages in the same order.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CooperationCaseActivity.this, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The web view gets type 1, sharing turned off, a fixed title, and the case's link
                // as html_data.
                bundle.putInt("type", 1);
                bundle.putBoolean("is_show_share", false);
                bundle.putString("title_name", "案例详情");
                bundle.putString("html_data", cooperationData.get(position).link);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow inside the popup closes the popup first and then finishes the
            // activity.
            case R.id.back_btn_sortPop1:
                if (sortPopup2 != null && sortPopup2.isShowing()) {
                    sortPopup2.dismiss();
                }
                finish();
                break;
            case R.id.showCooperation:
                // sortPopup2 is null until categories arrive, because initPop2 runs only from
                // setSortCooperation; until then the tap does nothing.
                if (sortPopup2 == null) {
                    break;
                }
                if (sortPopup2.isShowing()) {
                    sortPopup2.dismiss();
                } else {
                    // Shown pinned to the top of the window while the activity is dimmed to half
                    // opacity; the dismiss listener restores full opacity.
                    sortPopup2.showAtLocation(v, Gravity.TOP, 0, 0);
                    setBackgroundAlpha(0.5f);
                }
                break;
            // The arrow inside the popup toggles it the same way as the one on the screen.
            case R.id.showCooperation1:
                if (sortPopup2 == null) {
                    break;
                }
                if (sortPopup2.isShowing()) {
                    sortPopup2.dismiss();
                } else {
                    sortPopup2.showAtLocation(v, Gravity.TOP, 0, 0);
                    setBackgroundAlpha(0.5f);
                }
                break;

        }
    }

    /**
     * Row adapter for cases: each row shows the cover image through Glide plus the case name and
     * introduction. It starts with no data until refreshList supplies a page.
     */
    class CooperationAdapter1 extends BaseQuickAdapter<CooperationBean.DataBean, BaseViewHolder> {
        public CooperationAdapter1() {
            super(R.layout.item_coopoetation, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CooperationBean.DataBean msg) {
            ImageView batchImg = helper.getView(R.id.cover_cooperation);
            showImg(CooperationCaseActivity.this, msg.image, batchImg, R.drawable.img_loading_bg);
            helper.setText(R.id.title_cooperation, msg.name);
            helper.setText(R.id.introduction_cooperation, msg.introduction);
        }

        /**
         * Shows the placeholder while the image loads and skips Glide's fade animation.
         */
        private void showImg(Activity context, String imgUrl, ImageView imageView, int placeholder) {
            Glide.with(context)
                    .load(imgUrl)
                    .placeholder(placeholder)
                    .dontAnimate()
                    .into(imageView);
        }
    }


    /**
     * Builds the category popup from popup_items_cooperation. It is rebuilt, with a new
     * tagAdapter1, each time setSortCooperation runs.
     */
    private void initPop2() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_items_cooperation, null);
        // 获取展示类型的TagFlowLayout
        tagFlowLayout1 = view.findViewById(R.id.item_cooperation1);
        backImage1 = view.findViewById(R.id.back_btn_sortPop1);
        showImage = view.findViewById(R.id.showCooperation1);
        backImage1.setOnClickListener(this);
        showImage.setOnClickListener(this);
        sortPopup2 = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable lets a touch outside or the back key close the
        // popup; either way the dismiss listener brings the window back to full opacity.
        sortPopup2.setOutsideTouchable(true);
        sortPopup2.setFocusable(true);
        sortPopup2.setBackgroundDrawable(new ColorDrawable());
        sortPopup2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        tagAdapter1 = new TagAdapter<String>(items3) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(CooperationCaseActivity.this).inflate(R.layout.item_chose_coopreation,
                        itemTitleCooperation, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.dark_blue));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.text_gray_3));
            }
        };
        tagFlowLayout1.setAdapter(tagAdapter1);
        tagAdapter1.setSelectedList(0);
        tagFlowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Mirrors the choice on the tag bar, records it with choseTag 2, and closes the
                // popup before the reload is posted.
                choseId = position;
                tagAdapter.setSelectedList(choseId);
                chosePosition = dataBeans.get(position).id;
                choseText = dataBeans.get(position).name;
                choseTag = 2;
                if (sortPopup2.isShowing()) {
                    sortPopup2.dismiss();
                }
                myHandler.sendEmptyMessage(2);
                return true;
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(final float bgAlpha) {
        // Posted to the handler so the window change runs on the main thread after the current
        // callback. Alpha 0.5 dims the activity behind the popup and 1 restores it;
        // FLAG_DIM_BEHIND is added on each call.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = bgAlpha; //0.0-1.0
                CooperationCaseActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Runs the category reload on the main thread. It holds the activity weakly and does nothing
     * once the activity is gone.
     */
    class MyHandler extends Handler {
        WeakReference<CooperationCaseActivity> mReference;

        public MyHandler(CooperationCaseActivity activity) {
            mReference = new WeakReference<CooperationCaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final CooperationCaseActivity activity = mReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 2:
                        // Both sources reset the same state. Page goes back to 1, the cached list
                        // and the adapter are emptied, the empty view is hidden, and then page 1
                        // of the chosen category is requested.
                        switch (choseTag) {
                            case 1:
                                page = 1;
                                noMore = false;
                                id = chosePosition;
                                cooperationData.clear();
                                emptyViewCooperation.setVisibility(View.GONE);
                                adapter1.setNewData(new ArrayList<CooperationBean.DataBean>());
                                presenter.getCooperationData(chosePosition, page);
                                break;
                            case 2:
                                page = 1;
                                noMore = false;
                                id = chosePosition;
                                cooperationData.clear();
                                emptyViewCooperation.setVisibility(View.GONE);
                                adapter1.setNewData(new ArrayList<CooperationBean.DataBean>());
                                presenter.getCooperationData(chosePosition, page);
                                break;
                        }
                        break;
                }
            }
        }
    }
}
