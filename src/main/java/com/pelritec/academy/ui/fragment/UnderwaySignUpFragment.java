/*
 * Shows a load-more list of MySignUpBean entries supplied by an UnderwaySignPresenter.
 * onCreateView binds the views, creates the presenter with this fragment as its view and asks it
 * for page 1. Each scroll to the end asks for the next page until noMore is set. The presenter
 * answers through setUnderwaySign, which clears the list for page 1 or appends to it, refreshes
 * the adapter and closes the loading footer. It also sets the item click handler, which opens
 * MyWebViewActivity for the clicked entry.
 */
package com.pelritec.academy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.SalonSignAdapter;
import com.pelritec.academy.been.MySignUpBean;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.ui.mvp.IUnderwaySignView;
import com.pelritec.academy.ui.mvp.UnderwaySignPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动报名
 */

public class UnderwaySignUpFragment extends BaseFragment implements IUnderwaySignView {


    @Bind(R.id.recycler_signUp_underway)
    XRecyclerView recyclerUnderway;
    @Bind(R.id.emptyView_salon)
    LinearLayout emptyViewSalon;
    private UnderwaySignPresenter presenter;
    private SalonSignAdapter salonAdapter;
    private List<MySignUpBean.DataBean> salonListBeans;
    private int page = 1;
    boolean noMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_underway_sign_up, container, false);
        ButterKnife.bind(this, view);
        // The presenter has to exist before initData runs, because initData asks it for the first
        // page.
        presenter = new UnderwaySignPresenter(this);
        initMyView();
        initData();
        return view;

    }

    private void initMyView() {
        recyclerUnderway.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerUnderway.setHasFixedSize(true);
        recyclerUnderway.setRefreshProgressStyle(22);
        recyclerUnderway.setLoadingMoreProgressStyle(7);
        recyclerUnderway.setArrowImageView(R.drawable.iconfont_downgrey);
        // With pull-to-refresh off, onRefresh below stays empty and the list grows only through
        // load-more.
        recyclerUnderway.setPullRefreshEnabled(false);
        recyclerUnderway.setLoadingMoreEnabled(true);
    }

    private void initData() {
        salonListBeans = new ArrayList<>();
        salonAdapter = new SalonSignAdapter(salonListBeans, getActivity(), "1");
        recyclerUnderway.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerUnderway.setAdapter(salonAdapter);
        // The first request goes out before the loading listener is set, while page is still 1.
        presenter.getUnderwaySign(page);
        /*
        * 上拉加载更多
        * */
        recyclerUnderway.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                if (!noMore) {
                    // setUnderwaySign reads this field to choose between replacing and appending,
                    // so the field must already hold the page being asked for.
                    page++;
                    presenter.getUnderwaySign(page);

                } else {
                    recyclerUnderway.loadMoreComplete();
                }
            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, which is why setUnderwaySign checks
        // emptyViewSalon and recyclerUnderway before using them.
        ButterKnife.unbind(this);
    }

    @Override
    public void setUnderwaySign(List<MySignUpBean.DataBean> salonList) {
        // Only an empty answer stops paging; a short but nonempty page still lets the next scroll
        // ask for one more. The empty view shows when page 1 is empty and is hidden when a later
        // page is empty.
        if (salonList.size() == 0) {
            noMore = true;
            if (page == 1) {
                if (emptyViewSalon != null) {
                    emptyViewSalon.setVisibility(View.VISIBLE);
                }
            } else {
                if (emptyViewSalon != null) {
                    emptyViewSalon.setVisibility(View.GONE);
                }
            }

        }
        // Page 1 replaces the shown items, and later pages are appended.
        if (page == 1) {
            salonListBeans.clear();
        }
        salonListBeans.addAll(salonList);
        salonAdapter.refresh(salonListBeans);
        if (recyclerUnderway != null) {
            recyclerUnderway.refreshComplete();
            recyclerUnderway.loadMoreComplete();
        }
        // The listener is set again on every delivery and reads salonListBeans at click time, so
        // it always sees the current list.
        salonAdapter.setmOnItemClickListener(new SalonSignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                // The click position is taken as one past the list index, so position 1 opens the
                // first entry; each field is turned into a string before it is put in the bundle.
                bundle.putString("salonId", salonListBeans.get(postion - 1).salonId + "");
                bundle.putString("price", "" + salonListBeans.get(postion - 1).registrationFee);
                bundle.putBoolean("is_show_share", false);
                bundle.putString("title_name", "活动详情");
                bundle.putString("html_data", "" + salonListBeans.get(postion - 1).link);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
}
