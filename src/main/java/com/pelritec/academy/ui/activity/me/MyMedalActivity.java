/*
 * Shows two tabs in the shared header bar, one backed by MedalFragment and one by AwardFragment,
 * both placed in the content_month_game container. onCreate binds the views and calls initMy,
 * which makes the two header labels click targets and adds MedalFragment as the first visible
 * fragment. A label click goes through onClick to changeText, which restyles both labels and
 * underlines and then passes the chosen fragment to addOrShowFragment. Fragments are created once
 * and then hidden or shown rather than replaced, so each keeps its view state across tab switches.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MedalAdapter;
import com.pelritec.academy.been.Medal;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.AwardFragment;
import com.pelritec.academy.ui.fragment.MedalFragment;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.NoScrollGridView;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyMedalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must not be private, because the ViewBinder assigns it directly.
     */
    @Bind(R.id.gridview_medal)
    NoScrollGridView gridviewMedal;
    /**
     * Selected tab: 1 for the left label, 2 for the right, matching the cases of changeText.
     */
    private int position = 1;
    private HeadBar headBar;
    private LinearLayout headerView;
    private LinearLayout leftLinear;
    private LinearLayout rightLinear;
    private TextView leftText;
    private TextView rightText;
    private TextView leftUnderLine;
    private TextView rightUnderLine;
    private Fragment medalFragment;
    private Fragment awardFragment;
    /**
     * The fragment now visible in content_month_game; addOrShowFragment hides it before showing
     * another, so it must be set before the first tab switch.
     */
    private Fragment currentFragment;
    private MedalAdapter medalAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        // Binding has to follow setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        initMy();
    }

    private void initMy() {
        setStatusBarColor(R.color.login_bar_color);
        headBar = getHeaderBar();
        headerView = headBar.findViewById(R.id.header_base_activity);
        leftLinear = headBar.findViewById(R.id.ll_activity_header);
        rightLinear = headBar.findViewById(R.id.ll_month_header);
        leftText = headBar.findViewById(R.id.head_activity_filtr_tv);
        rightText = headBar.findViewById(R.id.head_month_filtr_tv);
        leftText.setText("我的勋章");
        rightText.setText("我的奖章");
        leftUnderLine = headBar.findViewById(R.id.index_activity_underline_1);
        rightUnderLine = headBar.findViewById(R.id.index_activity_underline_2);
        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
        headerView.setVisibility(View.VISIBLE);
        if (medalFragment == null) medalFragment = new MedalFragment();
        // Starts with the medal tab shown, matching position = 1; currentFragment is set in the
        // same branch, so it only points at a fragment whose add was committed.
        if (!medalFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().add(R.id.content_month_game, medalFragment).commit();
            currentFragment = medalFragment;
        }
    }
    private void getMedalList() {
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("version", "v1");
        bodyMap.put("studentId", CommonSettingProvider.getStudentId(MyMedalActivity.this));
        bodyMap.put("signature", "");
        String json = JsonUtil.objectToJson(bodyMap);
        OkGo.<String>post(Api.MEDAL_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("medal_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {

                        final Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            String json = JsonUtil.objectToJson(map.get("data"));
                            List<Medal> medalList = JsonUtil.stringToArray(json, Medal[].class);
                            if (medalList != null) {
                                medalAdapter = new MedalAdapter(MyMedalActivity.this, medalList);
                                gridviewMedal.setAdapter(medalAdapter);
                            }
                        } else {
                            ToastUtils.show(MyMedalActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        final Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            String json = JsonUtil.objectToJson(map.get("data"));
                            List<Medal> medalList = JsonUtil.stringToArray(json, Medal[].class);
                            if (medalList != null) {
                                medalAdapter = new MedalAdapter(MyMedalActivity.this, medalList);
                                gridviewMedal.setAdapter(medalAdapter);
                            }
                        } else {
                            ToastUtils.show(MyMedalActivity.this, map.get("message").toString());
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_activity_filtr_tv:
                // Recording position before changeText keeps it in step with the styling; tapping
                // the tab already selected restyles it again, but addOrShowFragment returns
                // without a transaction.
                position = 1;
                changeText(position);
                break;
            case R.id.head_month_filtr_tv:
                position = 2;
                changeText(position);
                break;
            default:
                break;
        }
    }
    
    /**
     * Gives one label the selected colour and underline and the other label the unselected ones,
     * then shows that tab's fragment. Example: the first tap on the right label creates
     * AwardFragment, which is not yet added, so the medal fragment is hidden and the award
     * fragment added; tapping left again finds MedalFragment already added and only swaps hide and
     * show.
     */
    private void changeText(int tab) {
        switch (tab) {
            case 1:
                leftText.setTextColor(getResources().getColor(R.color.blue_3));
                rightText.setTextColor(getResources().getColor(R.color.black));
                leftUnderLine.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
                rightUnderLine.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
                // Creates the fragment only if it does not exist yet; existing instances are
                // reused so their state survives switching.
                if (medalFragment == null) medalFragment = new MedalFragment();
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), medalFragment);
                break;
            case 2:
                leftText.setTextColor(getResources().getColor(R.color.black));
                rightText.setTextColor(getResources().getColor(R.color.blue_3));
                leftUnderLine.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
                rightUnderLine.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
                if (awardFragment == null) awardFragment = new AwardFragment();
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), awardFragment);
                break;
            default:
                break;
        }

    }
    /**
     * The caller opens the transaction and this method commits it; on the early return for the
     * current fragment the transaction is dropped uncommitted. Precondition: currentFragment is
     * non-null.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment)
            return;
        if (!fragment.isAdded()) {
            // Hide and add go in one transaction, so the old and new fragments switch together.
            transaction.hide(currentFragment).add(R.id.content_month_game, fragment).commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // The next switch hides this fragment.
        currentFragment = fragment;
    }
}
