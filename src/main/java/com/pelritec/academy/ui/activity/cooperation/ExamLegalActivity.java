/*
 * Shows two tabs, a required-class list and an optional-class list, as fragments in the
 * content_month_game container under a header bar with two filter titles and their underline
 * views. onCreate reads an optional "type" extra, binds clicks, and looks up the header views.
 * initData then attaches or restores the fragments. changeText recolours the titles and underlines
 * and switches fragments through addOrShowFragment, which hides the current fragment and adds or
 * shows the chosen one.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.OptionalFragment;
import com.pelritec.academy.ui.fragment.RequiredFragment;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;

public class ExamLegalActivity extends BaseActivity {
    private static final String TAG = "ExamLegalActivity";
    /**
     * This is the fragment now on screen; addOrShowFragment compares against it and hides it, so
     * it must be set before any tab switch.
     */
    private Fragment currentFragment;
    private Fragment requiredFragment;
    private Fragment optionalFragment;

    private HeadBar headBar;
    private LinearLayout headerLayout;
    private TextView tv_required;
    private TextView tv_optional;
    private TextView tv_index1;
    private TextView tv_index2;

    //当前选中的标签，1为必修，2为选修
    private int position = 1;
    //启动时选中的分类，1为必修，2为选修
    private int type = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_legal);

        // getInt gives 0 when "type" is absent, so type stays 0 and no tab is preset; other values
        // are kept, but only 1 and 2 change the tab in initData.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getInt("type") != 0) {
            type = getIntent().getExtras().getInt("type");
        }
        // initMyView must run before initData, because changeText uses the header TextViews that
        // initMyView looks up.
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    //初始化view
    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        //标题栏
        headBar = getHeaderBar();
        headBar.setRightTextColor(R.color.dark_blue);
        headBar.setRightText("生成证明", this);
        //获取标题栏布局
        headerLayout = headBar.findViewById(R.id.header_examLegal_activity);
        headerLayout.setVisibility(View.VISIBLE);
        tv_required = headBar.findViewById(R.id.head_examLegal_filtr_tv1);
        tv_optional = headBar.findViewById(R.id.head_examLegal_filtr_tv2);
        tv_index1 = headBar.findViewById(R.id.index_examLegal_underline_1);
        tv_index2 = headBar.findViewById(R.id.index_examLegal_underline_2);
    }

    //初始化数据
    private void initData() {
        if (requiredFragment == null) {
            // After the activity is recreated, the fragment manager may still hold both fragments
            // under their class-name tags; reusing them avoids adding duplicates, and the visible
            // one becomes current.
            requiredFragment = getSupportFragmentManager().findFragmentByTag(RequiredFragment.class.getName());
            optionalFragment = getSupportFragmentManager().findFragmentByTag(OptionalFragment.class.getName());
            currentFragment = (optionalFragment != null && !optionalFragment.isHidden()) ? optionalFragment : requiredFragment;
        }
        if (requiredFragment == null) {
            requiredFragment = new RequiredFragment();

        }
        // On a fresh start RequiredFragment is added here and made current, so the required tab
        // shows first.
        if (!requiredFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_month_game, requiredFragment, RequiredFragment.class.getName()).commit();
            currentFragment = requiredFragment;
        }
        // On a fresh start with type 1, changeText(1) recolours the titles, but addOrShowFragment
        // returns early since requiredFragment is already current; with type 2 it hides that
        // fragment and adds OptionalFragment.
        switch (type) {
            case 1:
                position = 1;
                changeText(position);
                break;
            case 2:
                position = 2;
                changeText(position);
                break;
            default:
        }
    }


    //点击事件统一回调,右上角
    @Override
    public void onClick(View v) {
        // Clicks on the header's right text, set with this activity in initMyView, pass
        // GenerateRuleActivity to loadNext when the id is right_btn.
        switch (v.getId()) {
            case R.id.right_btn:
                loadNext(GenerateRuleActivity.class);
                break;
            default:
        }

    }

    //标题及列表项的点击事件统一回调
    @OnClick({R.id.head_examLegal_filtr_tv1, R.id.head_examLegal_filtr_tv2, R.id.rl_requiredClass, R.id.rl_optionalClass})
    public void onViewClicked(View view) {
        // Clicks on rl_requiredClass and rl_optionalClass also arrive here but fall to default, so
        // they change nothing.
        switch (view.getId()) {
            case R.id.head_examLegal_filtr_tv1:
                position = 1;
                changeText(position);
                break;
            case R.id.head_examLegal_filtr_tv2:
                position = 2;
                changeText(position);
                break;
            default:
        }
    }

    //点击标题时切换标题显示内容
    private void changeText(int position) {
        // Each case sets both titles and both underline drawables so that only the chosen tab
        // looks selected, then creates that tab's fragment if needed.
        switch (position) {
            case 1:
                tv_required.setTextColor(getResources().getColor(R.color.blue_3));
                tv_optional.setTextColor(getResources().getColor(R.color.black));
                tv_index1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
                tv_index2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
                //必修
                if (requiredFragment == null) {
                    requiredFragment = new RequiredFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), requiredFragment);
                break;
            case 2:
                tv_required.setTextColor(getResources().getColor(R.color.black));
                tv_optional.setTextColor(getResources().getColor(R.color.blue_3));
                tv_index1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
                tv_index2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
                //选修
                if (optionalFragment == null) {
                    optionalFragment = new OptionalFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), optionalFragment);
                break;
            default:
        }
    }

    //将fragment隐藏或显示
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Choosing the tab already shown ends here, so the visible fragment is not hidden.
        if (currentFragment == fragment)
            return;

        // A fragment not yet added gets its class name as tag, the tag initData looks up later; an
        // added one is only shown again.
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment)
                    .add(R.id.content_month_game, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commit();
        }

        // Tracking the new fragment here makes the next switch hide it.
        currentFragment = fragment;
    }

}
