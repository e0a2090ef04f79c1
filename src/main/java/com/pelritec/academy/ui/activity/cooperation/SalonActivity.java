/*
 * Shows a paged list of student salons and opens a detail page for a tapped item. onCreate binds
 * views, creates the presenter and then requests page 1. The presenter answers through
 * setSalonList, which appends to salonListBeans, feeds the adapter and advances page; the
 * adapter's load-more callback asks for the current page again. salonListBeans and the adapter's
 * data get the same items in the same order, so a click position indexes salonListBeans directly.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.SalonAdapter1;
import com.pelritec.academy.adapter.StudentSalonAdapter;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.me.MySignUpActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.mvp.IStudentSalonView;
import com.pelritec.academy.ui.mvp.StudentSalonPresenter;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员沙龙列表
 */
public class SalonActivity extends BaseActivity implements IStudentSalonView {

    @Bind(R.id.salonList_recycler)
    XRecyclerView salonListRecycler;
    @Bind(R.id.footer_salonList)
    RelativeLayout footerSalonList;
    @Bind(R.id.salonList_recycler1)
    RecyclerView salonListRecycler1;
    @Bind(R.id.emptyView_salon)
    LinearLayout emptyViewSalon;

    private HeadBar headBar;
    private List<SalonListBean.DataBean> salonListBeans;
    private StudentSalonAdapter salonAdapter;
    private StudentSalonPresenter salonPresenter;
    private SalonAdapter1 adapter1;
    /**
     * Next page to request; it starts at 1 and rises by one only after a non-empty page arrives,
     * so an empty reply leaves it unchanged.
     */
    private int page = 1;
    private boolean noMore = false;
    private static final String TAG = "SalonActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salon);
        ButterKnife.bind(this);
        // The presenter must exist before initData, which requests the first page through it.
        salonPresenter = new StudentSalonPresenter(this);
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle(getString(R.string.cooperation_studentSalon) + "");
        headBar = getHeaderBar();
        headBar.setRightTextColor(R.color.dark_blue);
        headBar.setRightText("我的报名", this);
    }

    private void initData() {
        salonListBeans = new ArrayList<>();
        adapter1 = new SalonAdapter1(R.layout.item_common_sign_salon, salonListBeans);
        // Load-more requests reuse page, which setSalonList has already moved past the last loaded
        // page, so each request asks for the next page not yet shown.
        adapter1.setEnableLoadMore(true);
        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                salonPresenter.getSalonListData(page);
            }
        });
        salonPresenter.getSalonListData(page);
        salonListRecycler1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        salonListRecycler1.setHasFixedSize(true);
        salonListRecycler1.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // A salonState of "3" only shows a toast that the event has ended; any other state
                // opens the web page with the salon's id, fee, name and link.
                if (salonListBeans.get(position).salonState.equals("3")) {
                    ToastUtils.show(SalonActivity.this, "活动已结束");
                } else {

                    intent = new Intent(SalonActivity.this, MyWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 4);
                    bundle.putString("salonId", salonListBeans.get(position).id);
                    bundle.putString("price", salonListBeans.get(position).registrationFee);
                    bundle.putBoolean("is_show_share", false);
                    bundle.putString("title_name", "活动详情");
                    // Appending "" turns a null name or link into the text "null" rather than a
                    // null extra.
                    bundle.putString("salon_name", salonListBeans.get(position).name + "");
                    bundle.putString("html_data", salonListBeans.get(position).link + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                loadNext(MySignUpActivity.class);
                break;
        }

    }

    @Override
    public void setSalonList(List<SalonListBean.DataBean> salonBeanList) {
        // On the first page an empty reply shows the empty view; nothing in this method hides it
        // again.
        if (page == 1) {
            if (salonBeanList.size() == 0) {
                //第一次加载就没有数据
                emptyViewSalon.setVisibility(View.VISIBLE);
            }
        }
        salonListBeans.addAll(salonBeanList);
        // An empty page ends load-more; for a later page a footer_salon view is also added at the
        // front of the footer area.
        if (salonBeanList.size() == 0) {
            //这条代码很关键，上一页有数据，下一页没数据
            adapter1.loadMoreEnd(true);
            if (page != 1) {
                View notLoadData = LayoutInflater.from(this).inflate(R.layout.footer_salon, (ViewGroup) salonListRecycler1.getParent(), false);
                adapter1.addFooterView(notLoadData, 0);
            }

        } else {
            // Page 1 replaces the adapter's data with this list, and later pages append and end
            // the loading state. Example: replies of 10, 10 and 0 items show 20 rows and leave
            // page at 3.
            if (page == 1) {
                adapter1.setNewData(salonBeanList);
            } else {
                adapter1.addData(salonBeanList);
                adapter1.loadMoreComplete();
            }
            page++;
        }

    }

}
