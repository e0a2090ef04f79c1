/*
 * Points screen that shows the student's current points and rose and ship counts, plus two
 * swipeable record pages. onCreate inflates the layout, binds views, builds the pager and then
 * fires one network request whose callback fills the header text views. Clicks on the back button,
 * the how-to-earn row and the shop row all go to one handler that dispatches by view id. The
 * pager's adapter is an inner class that reads the activity's two parallel lists, so those lists
 * must be filled before the adapter is set. Umeng page statistics are started and stopped in
 * onResume and onPause.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.IntegralGetFragment;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的积分
 */

public class MyIntegral1Activity extends BaseActivity {

    @Bind(R.id.tabs_myIntegral)
    TabLayout tabsMyIntegral;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.my_back_btn)
    ImageView myBackBtn;
    @Bind(R.id.get_int_lin)
    LinearLayout getIntLin;
    @Bind(R.id.intrgral_shoping_rel)
    RelativeLayout intrgralShopingRel;
    @Bind(R.id.my_integral_text)
    TextView myIntegralText;
    @Bind(R.id.roseNum_tv)
    TextView roseNumTv;
    @Bind(R.id.shipNum_tv)
    TextView shipNumTv;

    /**
     * Parallel lists where index i of each describes page i; the adapter takes its page count from
     * titles and its pages from fragments, so both must always grow together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    /**
     * Order matters: views can only be bound after setContentView inflates the layout, and
     * initMyView uses the bound viewpager and tabs, so it must follow ButterKnife.bind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral1);
        ButterKnife.bind(this);
        initMyView();
        getUserInfo();
    }

    private void initMyView() {
        setTitle("我的积分");
        isShowTitleBar(false);
        setStatusBarColor(R.color.blue_4);

        // Clearing first keeps each list at exactly two entries even if this method runs again.
        titles.clear();
        fragments.clear();
        titles.add("积分获取记录");
        titles.add("积分兑换记录");
        // The constructor argument selects the record kind per page, 1 for the earning list and 2
        // for the exchange list, matching the title order above.
        fragments.add(new IntegralGetFragment(1));
        fragments.add(new IntegralGetFragment(2));

        adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Called after setAdapter because TabLayout builds one tab per adapter page, taking each
        // label from getPageTitle.
        tabsMyIntegral.setupWithViewPager(viewpager);
    }

    /**
     * One handler serves all three clickable views and picks the action by view id; any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.my_back_btn, R.id.get_int_lin, R.id.intrgral_shoping_rel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_back_btn:
                finish();
                break;
            case R.id.get_int_lin:
                // Opens the web page screen with the extras type 1, title_name and html_data, the
                // last holding the points help URL constant.
                Intent intent = new Intent(this, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title_name", "如何获取积分");
                bundle.putString("html_data", DefaultValue.INTRGRAL_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.intrgral_shoping_rel:
                loadNext(BookShopingListActivity.class);
                break;
        }
    }

    /**
     * Sends a JSON body with version v1, an empty signature and the stored studentId, plus the
     * stored token as a header; the request is tagged with this activity, and with
     * REQUEST_FAILED_READ_CACHE OkGo tries the network first and falls back to the response cached
     * under user_info.
     */
    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "v1");
        params.put("signature", "");
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        String signature = JsonUtil.objectToJson(params);// 将map转换为json串

        OkGo.post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(signature)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The unboxing cast requires the reply to carry success as a Boolean; the
                        // data branch then expects a nested map under data.
                        if ((Boolean) map.get("success")) {  // 请求成功

                            Map<String, Object> ress = (Map<String, Object>) map.get("data");
                            // The casts expect the numbers as Double values and truncate toward
                            // zero, so 12.0 becomes 12 and 3.9 becomes 3.
                            int integral = (int) ((double) ress.get("integral"));
                            int roseNum = (int) ((double) ress.get("roseNum"));
                            int shipNum = (int) ((double) ress.get("shipNum"));

                            // Header labels read as current points, a rose count and a ship count,
                            // each using the whole-number values above.
                            myIntegralText.setText("当前积分：" + integral + "积分");
                            roseNumTv.setText(roseNum + "朵");
                            shipNumTv.setText(shipNum + "艘");
                        } else {
                            // On a reply with success false, the server's message field is shown
                            // as a toast, so that key must be present.
                            ToastUtils.show(MyIntegral1Activity.this, map.get("message").toString());  // 数据获取失败
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any network or HTTP failure shows a generic fetch-failed toast and
                        // leaves the header text as the layout set it.
                        ToastUtils.show(MyIntegral1Activity.this, "数据获取失败");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's page session timing needs each onResume call matched by the onPause call below.
        MobclickAgent.onResume(this);  // 友盟
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Non-static inner class, so it reads the activity's titles and fragments lists directly
     * rather than copies of them.
     */
    class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public FragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Count comes from titles, so getItem relies on fragments holding at least as many
            // entries.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


}
