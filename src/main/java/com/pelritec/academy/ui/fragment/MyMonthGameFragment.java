/*
 * Lists the student's monthly contests for one stage in a pull-to-refresh list, with an
 * empty-state image chosen by stage. The stage, listType, is given to the constructor and also
 * stored in the arguments, and onCreate reads it back before onCreateView builds the adapter with
 * it. Each refresh signs studentId and version, posts them with listType and replaces the list
 * contents with the response data. Loading more only ends its spinner.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MyMonthGameListAdapter;
import com.pelritec.academy.been.MyMonthGame;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 月度大赛
 *
 */

@SuppressLint("ValidFragment")
public class MyMonthGameFragment extends BaseFragment {

    View rootView;
    @Bind(R.id.month_game_list_recycl)
    XRecyclerView commentRecyclerView;
    private boolean noMore;
    private int page = 1;

    /**
     * The list instance the adapter was created with; onSuccess clears and refills this same
     * object.
     */
    private List<MyMonthGame> myMonthGameList;
    private MyMonthGameListAdapter myMonthGameListAdapter;


    @Bind(R.id.my_month_game_img)
    ImageView myMonthGameImg;

    //    1:报名中，2:投票中，3:评选中，4:发榜中
    int listType;

    /**
     * Used when the system re-creates the fragment. listType then comes back from the arguments.
     */
    public MyMonthGameFragment() {
    }

    /**
     * listType is also kept in the arguments, so a re-created fragment lists the same contests.
     */
    @SuppressLint("ValidFragment")
    public MyMonthGameFragment(int listType) {
        // onCreate reads the value back from the arguments and overwrites this field.
        this.listType = listType;
        Bundle arguments = new Bundle();
        arguments.putInt("listType", listType);
        setArguments(arguments);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, and with no arguments at all listType keeps
            // its default of 0; 0 matches none of the empty-image cases.
            listType = getArguments().getInt("listType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_month_game_list, container, false);
        // Binding must precede initMyview, because commentRecyclerView is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, rootView);
        initMyview();
        initData();
        return rootView;
    }

    private void initMyview() {
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setRefreshProgressStyle(22);
        commentRecyclerView.setLoadingMoreProgressStyle(7);
        commentRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

    }

    private void initData() {
        myMonthGameList = new ArrayList<>();
        /**
         * 我的月度大赛列表
         */

        myMonthGameListAdapter = new MyMonthGameListAdapter(getActivity(), myMonthGameList, listType);
        commentRecyclerView.setAdapter(myMonthGameListAdapter);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The current listType field is passed as the parameter.
                        getDataList(listType);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commentRecyclerView.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Starts the refresh state; through onRefresh this runs the first getDataList.
        commentRecyclerView.refresh();
    }

    private void getDataList(final int listType) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        paramsMap.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String json = JsonUtil.objectToJson(paramsMap);
            // The map's JSON text is passed through objectToJson a second time, and that result is
            // what makeSig signs.
            String string = JsonUtil.objectToJson(json);
            String url = Api.MY_MONTH_GAME_LIST_URL;
            // The URL must contain "pelritec/api/", or [1] throws.
            String partUrl = url.split("pelritec/api/")[1];

            String signature = ApiSignCheck.makeSig(string, partUrl, timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            // signature is added after signing and listType after that, so listType is sent in the
            // body but is not part of the signed content.
            paramsMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        paramsMap.put("listType", listType);

        String jsons = JsonUtil.objectToJson(paramsMap);
        (OkGo.post(Api.MY_MONTH_GAME_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(jsons))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before the response is parsed.
                        commentRecyclerView.refreshComplete();
                        Map<String, Object> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            // Clearing first makes each refresh replace the contests rather than
                            // append to them.
                            myMonthGameList.clear();
                            String jsonData = JsonUtil.objectToJson(map.get("data"));
                            List<MyMonthGame> list = JsonUtil.stringToArray(jsonData, MyMonthGame[].class);
                            if (null != list && list.size() > 0) {
                                myMonthGameList.addAll(list);
                                myMonthGameListAdapter.refreshData(myMonthGameList);
                            }
                            if (myMonthGameList.size() > 0) {
                                myMonthGameImg.setVisibility(View.GONE);
                            } else {
                                myMonthGameImg.setVisibility(View.VISIBLE);
                                // Example: listType 3 with no data shows img_pingxuanzhong_kong;
                                // any value outside 1 to 4 keeps the image from the layout.
                                if (listType == 1) {
                                    myMonthGameImg.setImageResource(R.drawable.img_baomingzhong_kong);
                                } else if (listType == 2) {
                                    myMonthGameImg.setImageResource(R.drawable.img_toupiaozhongkong);
                                } else if (listType == 3) {
                                    myMonthGameImg.setImageResource(R.drawable.img_pingxuanzhong_kong);
                                } else if (listType == 4) {
                                    myMonthGameImg.setImageResource(R.drawable.img_fabangzhong_kong);
                                }
                            }

                        } else {
                            // When success is false, the server's message is shown and the list
                            // stays as it was.
                            ToastUtils.show(getActivity(), map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error only the spinner stops; the list and the image keep
                        // their previous state.
                        commentRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }
}
