/*
 * Points screen that shows the student's current points and rose and ship counts above a two-page
 * record pager with a sliding tab strip. onCreate inflates and binds the layout, sets the title
 * bar, builds the pages and then requests the student info whose reply fills the header. The pages
 * come from two parallel lists handed to a PagerModelManager, which the ModelPagerAdapter reads.
 * Clicks on back, the how-to-earn row and the shop row share one handler chosen by view id. Umeng
 * page statistics run between onResume and onPause.
 */
package com.pelritec.academy.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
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

import github.chenupt.multiplemodel.viewpager.ModelPagerAdapter;
import github.chenupt.multiplemodel.viewpager.PagerModelManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyIntegralActivity extends BaseActivity {

    @Bind(R.id.tabs_intrgral)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Bind(R.id.view_pager_intrgral)
    ViewPager viewPager;
    @Bind(R.id.my_integral_text)
    TextView myIntegralText;
    @Bind(R.id.roseNum_tv)
    TextView roseNumTv;
    @Bind(R.id.shipNum_tv)
    TextView shipNumTv;

    /**
     * Parallel lists where index i of each is page i; they are passed together to the model
     * manager, so both must stay the same length and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ModelPagerAdapter adapter;

    /**
     * Binding must follow setContentView, and initFragments must follow bind because it uses the
     * bound pager and tab strip.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_intrgral);
        ButterKnife.bind(this);
        initMyView();
        initFragments();
        getUserInfo();
    }

    /**
     * Hides the base title bar and sets the status bar colour; being protected, a subclass can
     * override it.
     */
    protected void initMyView() {
        setTitle("我的积分");
        isShowTitleBar(false);
        setStatusBarColor(R.color.colorPrimary);
    }

    /**
     * Dispatches by view id: back finishes, the help row opens the web page screen, and the shop
     * row goes to the book shop list; other ids do nothing.
     */
    @OnClick({R.id.my_back_btn, R.id.get_int_lin, R.id.intrgral_shoping_rel})
    public void addMyOnclickListener(View view) {
        switch (view.getId()) {
            case R.id.my_back_btn:
                finish();
                break;
            case R.id.get_int_lin:
                Intent intent = new Intent(MyIntegralActivity.this, MyWebViewActivity.class);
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
     * Clears the lists before filling so a repeated call still yields exactly two pages, 1 for
     * earning records and 2 for exchange records.
     */
    private void initFragments() {
        titles.clear();
        fragments.clear();
        titles.add("积分获取记录");
        titles.add("积分兑换记录");
        fragments.add(new IntegralGetFragment(1));
        fragments.add(new IntegralGetFragment(2));

        // The manager pairs each fragment with its title, and the adapter takes pages and labels
        // from the manager rather than from the lists.
        PagerModelManager modelManager = new PagerModelManager();
        modelManager.addCommonFragment(fragments, titles);

        adapter = new ModelPagerAdapter(getSupportFragmentManager(), modelManager);
        viewPager.setAdapter(adapter);
        // Linked after setAdapter so the strip can read the pager's pages and titles.
        pagerSlidingTabStrip.setViewPager(viewPager);

        // A limit of 3 exceeds the two pages, so once created both fragments stay attached and
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    /**
     * Same request as the other points screen: version, empty signature and studentId in the JSON
     * body, token header, and OkGo falling back to the user_info cache if the network request
     * fails.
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
                        if ((Boolean) map.get("success")) {  // 请求成功

                            Map<String, Object> ress = (Map<String, Object>) map.get("data");
                            // Numbers are expected as Double and truncated toward zero when cast,
                            // so 7.0 gives 7 and 7.6 also gives 7.
                            int integral = (int) ((double) ress.get("integral"));
                            int roseNum = (int) ((double) ress.get("roseNum"));
                            int shipNum = (int) ((double) ress.get("shipNum"));

                            myIntegralText.setText("当前积分：" + integral + "积分");
                            roseNumTv.setText(roseNum + "朵");
                            shipNumTv.setText(shipNum + "艘");
                        } else {
                            // When success is false the server's message is shown as a toast; this
                            // branch needs the message key present.
                            ToastUtils.show(MyIntegralActivity.this, map.get("message").toString());  // 数据获取失败
                        }
                    }

                    // The handler is empty, so a network failure shows no message and the header
                    // keeps its layout text.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing for this page; each onResume here is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);  // 友盟
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
