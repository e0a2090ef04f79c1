/*
 * Shows the current student's medals in a grid, with an empty view when there are none.
 * onCreateView binds the views, registers with EventBus and fetches the list. Every
 * RefreshMedalListEvent triggers a new fetch on the main thread. onDestroyView unbinds the views
 * and unregisters. Each fetch posts JSON with the student id and token to Api.AWARD_LIST. On
 * success it swaps the grid's adapter; otherwise it shows the server's message.
 */
package com.pelritec.academy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AwardAdapter;
import com.pelritec.academy.been.AwardBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.RefreshMedalListEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学员奖牌列表界面
 */

public class AwardFragment extends BaseFragment {
    private static final String TAG = "AwardFragment";
    @Bind(R.id.gridview_medal)
    NoScrollGridView gridviewAward;
    @Bind(R.id.emptyView_award)
    LinearLayout emptyView;

    private AwardAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_award_me, container, false);
        ButterKnife.bind(this, view);
        // Registered once per view creation and matched by the unregister in onDestroyView.
        // EventBus rejects a second registration of the same subscriber, so the pairing must stay.
        EventBus.getDefault().register(this);
        getAwardList();
        return view;
    }

    /*
    获取奖牌数据
     */
    private void getAwardList() {
        // The request body is a JSON object with version v1, the stored student id and an empty
        // signature, serialized by JsonUtil.
        HashMap<String, Object> params = new HashMap<>();
        params.put("version", "v1");
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        params.put("signature", "");
        String json_login = JsonUtil.objectToJson(params);
        // Tagged with this fragment, and the stored token is sent in a header rather than in the
        // body.
        OkGo.post(Api.AWARD_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json_login)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // The raw response string is parsed with Gson into AwardBean. A body that
                        // does not match AwardBean makes fromJson throw.
                        AwardBean awardBean = gson.fromJson(s, AwardBean.class);
                        // Assumes data is non-null whenever success is true. An empty list shows
                        // the empty view and clears the grid. A non-empty list hides the empty
                        // view and replaces the adapter on every load.
                        if (awardBean.success) {
                            if (awardBean.data.size() == 0){
                                emptyView.setVisibility(View.VISIBLE);
                                gridviewAward.setAdapter(null);
                            }else{
                                emptyView.setVisibility(View.GONE);
                                adapter = new AwardAdapter(getActivity(), awardBean.data);
                                gridviewAward.setAdapter(adapter);
                            }
                        } else {
                            // Concatenating with an empty string means a null message shows as the
                            // text null instead of being passed as null.
                            ToastUtils.show(getActivity(), "" + awardBean.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only reach the superclass handler; the grid and the empty view
                        // keep whatever state they had.
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * MAIN delivery means the refetch starts on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMedalListEvent event) {
        getAwardList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls gridviewAward and emptyView through the generated binder.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
