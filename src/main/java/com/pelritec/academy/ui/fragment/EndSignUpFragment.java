/*
 * Shows a paged list of the user's salon sign-ups: the presenter is asked for page 1 when the view
 * is created and for the next page on each load-more gesture, and it returns each page through
 * setEndSign. The page counter and the noMore flag are shared by the load-more listener and
 * setEndSign, which uses the page number to decide whether to replace or append. The presenter
 * must be created before initData, because initData requests page 1 at once.
 */
package com.pelritec.academy.ui.fragment;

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
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.ui.mvp.EndSignPresenter;
import com.pelritec.academy.ui.mvp.IEndSignView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 沙龙已经报名或打卡的Fragment
 */

public class EndSignUpFragment extends BaseFragment implements IEndSignView {

    /**
     * One-based number of the last page requested; onLoadMore increments it before the request, so
     * setEndSign sees the page its data belongs to.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so setEndSign edits it in place and then notifies the
     * adapter.
     */
    private List<MySignUpBean.DataBean> salonListBeans;
    private SalonSignAdapter salonAdapter;
    /**
     * Set once an empty page arrives and cleared only when the view is created again. After that, load-more gestures only stop
     * the loading indicator.
     */
    private boolean noMore = false;
    private EndSignPresenter presenter;

    @Bind(R.id.recycler_signUp_end)
    XRecyclerView recyclerEnd;
    @Bind(R.id.emptyView_salon)
    LinearLayout emptyViewSalon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_sign_up, container, false);
        ButterKnife.bind(this, view);

        presenter = new EndSignPresenter(this);

        initView();
        initData();
        return view;
    }

    private void initView() {
        recyclerEnd.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerEnd.setHasFixedSize(true);
        recyclerEnd.setRefreshProgressStyle(22); //设置下拉刷新样式
        recyclerEnd.setLoadingMoreProgressStyle(7); //设置上拉加载更多样式
        recyclerEnd.setArrowImageView(R.drawable.iconfont_downgrey);    //设置箭头
        recyclerEnd.setPullRefreshEnabled(false);   //设置下拉刷新不可用,默认可下拉
        recyclerEnd.setLoadingMoreEnabled(true);    //设置上拉加载更多可用,默认可上拉
    }

    private void initData() {
        salonListBeans = new ArrayList<>();
        // Mode "2" makes the adapter show salons whose sign-up succeeded or is finished.
        salonAdapter = new SalonSignAdapter(salonListBeans, getActivity(), "2");  //报名成功或已完成的沙龙
        recyclerEnd.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerEnd.setAdapter(salonAdapter);

        /*第一次进入请求1页数据*/
        page = 1;
        noMore = false;
        presenter.getEndSignData(page);

        /*XRecyclerView的各种监听*/
        recyclerEnd.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // For example, with pages 1 and 2 loaded, a gesture requests page 3; if page 3
                // comes back empty, noMore is set and later gestures only end the indicator.
                if (!noMore) {
                    page++;
                    presenter.getEndSignData(page);
                } else {
                    recyclerEnd.loadMoreComplete();     //结束上拉加载
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the two view fields back to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void setEndSign(List<MySignUpBean.DataBean> list) {
        /*没有更多数据了*/
        if (list.size() == 0) {
            // An empty page stops paging; on page 1 it means there is no data at all, so the empty
            // layout is shown, and on later pages it is hidden.
            noMore = true;

            if (page == 1) {    //如果第一次请求没有数据，显示空页面
                emptyViewSalon.setVisibility(View.VISIBLE);
            } else {
                emptyViewSalon.setVisibility(View.GONE);
            }
        }

        //如果是第一页，先清空salonListBeans的数据
        if (page == 1) {
            // Page 1 replaces any earlier rows, and later pages are appended.
            salonListBeans.clear();
        }

        //将数据放入salonListBeans中
        salonListBeans.addAll(list);
        //刷新adapter，通知软件更新数据
        salonAdapter.notifyDataSetChanged();
        // Both indicators are ended because the same callback serves both the first load and
        // load-more.
        recyclerEnd.refreshComplete();
        recyclerEnd.loadMoreComplete();
    }
}
