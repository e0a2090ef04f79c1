/*
 * Shows one paged list of records in a pull-to-refresh XRecyclerView, with the record kind chosen
 * by lx and sent with each request. onCreate restores lx from the arguments. onCreateView binds
 * the view, sets up the list and calls refresh, which loads page 1 through the refresh callback.
 * Load-more then asks for each following page until noMore is set. Each request is signed and
 * posted as JSON. The reply is read as a generic map, and its data part is turned into
 * IntegralGetBeen objects and merged into integralGetBeenList, which the adapter shares.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.IntegralGetAdapter;
import com.pelritec.academy.been.IntegralGetBeen;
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

/**
 * 积分获取和消费记录列表
 */
@SuppressLint("ValidFragment")
public class IntegralGetFragment extends BaseFragment {

    @Bind(R.id.intrgral_get__recycl)
    XRecyclerView commentRecyclerView;
    /**
     * This list is shared with the adapter. Page 1 replies clear it before adding.
     */
    private List<IntegralGetBeen> integralGetBeenList;
    private IntegralGetAdapter integralGetAdapter;
    /**
     * Holds the last page requested, counting from 1. Load-more raises it before the request, and
     * onError lowers it when that request fails.
     */
    private int page = 1;
    /**
     * While true, load-more only stops its spinner. A refresh clears it.
     */
    private boolean noMore;
    /**
     * Sent unchanged as the lx request field. It is set through the constructor, which also keeps
     * it in the arguments for a fragment that the system re-creates, and defaults to 1.
     */
    private int lx = 1;

    /** Used when the system re-creates the fragment; lx comes back from the arguments. */
    public IntegralGetFragment() {
    }

    public IntegralGetFragment(int lx) {
        this.lx = lx;
        Bundle arguments = new Bundle();
        arguments.putInt("lx", lx);
        // setArguments runs in the constructor, before the fragment is attached, which is when it
        // is allowed.
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The one-argument constructor always puts lx, so this reads back the value it was
            // given. A Bundle without the key would give 0.
            lx = getArguments().getInt("lx");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intrgral_get, container, false);
        // Binding must come before initMyview and initData, because both use commentRecyclerView.
        ButterKnife.bind(this, view);
        initMyview();
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initMyview() {
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setRefreshProgressStyle(22);
        commentRecyclerView.setLoadingMoreProgressStyle(7);
        commentRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        integralGetBeenList = new ArrayList<>();
        integralGetAdapter = new IntegralGetAdapter(getActivity(), integralGetBeenList);
        commentRecyclerView.setAdapter(integralGetAdapter);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh restarts paging: noMore is cleared and page goes back to 1.
                        noMore = false;
                        page = 1;
                        getCommentList(page);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (noMore == false) {
                            // page rises before the request, so onError can compare it with the
                            // page that request asked for.
                            page++;
                            getCommentList(page);
                        } else {
                            commentRecyclerView.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });
        // Starts the first load through onRefresh.
        commentRecyclerView.refresh();
    }

    /**
     * 获取积分交易列表
     */
    private void getCommentList(final int page) {
        Map<String, Object> map = new HashMap<>();
        // The map holds Objects, so numbers keep their types here. A HashMap gives no fixed key
        // order.
        map.put("pageSize", pageSize_20);
        map.put("pageNum", page);
        map.put("lx", lx);
        map.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        map.put("version", "v1");
        // The timestamp goes only to makeSig and is not put into the body.
        String timestamp = DateUtil.getcurrentTimeMillis();

        try {
            String jsonMap = JsonUtil.objectToJson(JsonUtil.objectToJson(map));
            // makeSig gets the part of the URL after "pelritec/api/", and the URL must contain that
            // text. The signature is added after signing. If signing fails, the request is still
            // sent, without a signature.
            String signature = ApiSignCheck.makeSig(jsonMap, Api.INTEGRAL_JILU.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID", "YOUR_API_SECRET");
            map.put("signature", signature);

        } catch (SigException e) {
            e.printStackTrace();
        }
        // The map is serialized after signing, so the body includes signature when signing
        // succeeded.
        String jsonPayLoad = JsonUtil.objectToJson(map);
        OkGo.post(Api.INTEGRAL_JILU).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsonPayLoad).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only the refresh spinner stops here. The load-more spinner stops in the success
                // branch below or in onError.
                commentRecyclerView.refreshComplete();
                Map<String, Object> getIntegralRecord = JsonUtil.jsonToMap(s);
                // Casting to Boolean and unboxing it in the if both need the reply to carry a
                // boolean success field.
                Boolean success = (Boolean) getIntegralRecord.get("success");
                if (success) {
                    // data is turned back into JSON text so that stringToArray can read it as an
                    // IntegralGetBeen array.
                    String data = JsonUtil.objectToJson(getIntegralRecord.get("data"));
                    List<IntegralGetBeen> list = JsonUtil.stringToArray(data, IntegralGetBeen[].class);
                    if (list.size() == 0) {
                        noMore = true;
                    }
                    // A count that is not a multiple of pageSize_20 marks the last page. For
                    // example, if pageSize_20 held 20, 13 rows set noMore and 20 rows do not, so
                    // the next load-more fetches an empty page, which sets noMore through the
                    // check above.
                    if (list.size() % pageSize_20 != 0) {
                        noMore = true;
                    }
                    // Page 1 clears the list even when the reply is empty, so a refresh that
                    // returns no rows empties the view.
                    if (page == 1) {
                        integralGetBeenList.clear();
                    }
                    integralGetBeenList.addAll(list);
                    integralGetAdapter.refreshData(integralGetBeenList);
                    commentRecyclerView.loadMoreComplete();
                } else {
                    //请求错误，吐司提示错误信息
                    ToastUtils.show(getActivity(), getIntegralRecord.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Both spinners stop, since either action may have sent the request.
                commentRecyclerView.refreshComplete();
                commentRecyclerView.loadMoreComplete();
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (page > 1 && IntegralGetFragment.this.page == page) {
                    IntegralGetFragment.this.page = page - 1;
                }
                ToastUtils.show(getActivity(), "网络异常，请稍后重试");
            }
        });
    }


}
