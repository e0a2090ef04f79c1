/*
 * Runs a screen with two tabs in the header bar, each backed by a fragment in the content
 * container. onCreate binds the views and calls initMyView. initMyView wires the two header
 * labels, reuses fragments that the fragment manager restored under the tags "hot" and "month" or
 * creates the hot one, and picks the starting tab; a "purpose" extra of "month" starts on the
 * second tab. A click sets position and calls changeText, which restyles the labels and underlines
 * and hands the chosen fragment to addOrShowFragment. currentFragment must always name the visible
 * fragment, because every switch hides it. A ToMainClassEvent closes the screen.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MonthGameListAdapter;
import com.pelritec.academy.been.MonthGame;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.HotActivityFragment;
import com.pelritec.academy.ui.fragment.MonthGameFragment;
import com.pelritec.academy.widget.swipebacklayout.HeadBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthGameListActivity extends BaseActivity {

    @Bind(R.id.month_game_list_recycl)
    XRecyclerView liveRecyclerView;

    @Bind(R.id.month_game_no_img)
    ImageView month_game_no_img;

    private HeadBar titleBar;

    private List<MonthGame> monthGameList;

    private MonthGameListAdapter monthGameListAdapter;

    private boolean noMore;
    private int page = 1;
    /**
     * 顶部Tab点击效果
     */
    private int position = 1;
    private LinearLayout headerLayout ;
    private TextView tv_activity, tv_month;
    private TextView tv_index1, tv_index2;
    /**
     * currentFragment is compared by identity in addOrShowFragment, so it must hold the same
     * instance that was added, not an equal copy.
     */
    private Fragment currentFragment, monthGameFragment, hotActivityFragment;
    /**
     * Starts empty but becomes null when the intent has no "purpose" extra, so it is null-checked
     * before the comparison.
     */
    private String purpose="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_game_list);
        ButterKnife.bind(this);
        initMyView();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        if(getIntent() != null){
            purpose = getIntent().getStringExtra("purpose");
        }
        titleBar = getHeaderBar();
        // The plain title is hidden so the two-tab header takes its place in the same bar.
        titleBar.findViewById(R.id.title_view).setVisibility(View.GONE);
        headerLayout = titleBar.findViewById(R.id.header_base_activity);
        headerLayout.setVisibility(View.VISIBLE);
        tv_activity = titleBar.findViewById(R.id.head_activity_filtr_tv);
        tv_month = titleBar.findViewById(R.id.head_month_filtr_tv);
        // The activity itself is the listener, so clicks on both labels arrive in onClick below.
        tv_activity.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_index1 = titleBar.findViewById(R.id.index_activity_underline_1);
        tv_index2 = titleBar.findViewById(R.id.index_activity_underline_2);

        // On a fresh start both fragment fields are null. After recreation the fragment manager
        // may already hold them under their tags, so they are looked up before a new hot fragment
        // is made. The month fragment stays null until its tab is first chosen.
        if (hotActivityFragment == null) {
            hotActivityFragment = getSupportFragmentManager().findFragmentByTag("hot");
            monthGameFragment = getSupportFragmentManager().findFragmentByTag("month");
            if (hotActivityFragment == null) {
                hotActivityFragment = new HotActivityFragment();
            }
        }

        // The hot activity fragment is added first and recorded as current, or the restored visible
        // fragment is recorded, so a later tab switch always has a fragment to hide.
        if (!hotActivityFragment.isAdded()) {//判断fragment有没有被添加过
            // 提交事务
            getSupportFragmentManager().beginTransaction().add(R.id.content_month_game, hotActivityFragment, "hot").commit();
            currentFragment = hotActivityFragment;
        } else if (monthGameFragment != null && monthGameFragment.isAdded() && !monthGameFragment.isHidden()) {
            currentFragment = monthGameFragment;
            position = 2;
            changeText(position);
        } else {
            currentFragment = hotActivityFragment;
        }
        // Here currentFragment is the hot fragment unless the month one was restored. So for a
        // fresh start, changeText(2) hides the hot fragment and adds a new month fragment tagged
        // "month".
        if(purpose!=null&&purpose.equals("month")){
            position=2;
            changeText(position);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; only the two header label ids change the tab here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.head_activity_filtr_tv:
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
     * 改变布局及内容
     */
    private void changeText(int position) {
        // Tab 1 colours the activity label and the first underline as selected; tab 2 does the
        // same for the month label and the second underline. Any other value changes nothing.
        switch (position) {
            case 1://活动
                tv_activity.setTextColor(getResources().getColor(R.color.dark_blue));
                tv_month.setTextColor(getResources().getColor(R.color.black_1));
                tv_index1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));
                tv_index2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));

                // Re-checked here as well as in initMyView, so this branch works whatever path set
                // the field.
                if (hotActivityFragment == null) {
                    hotActivityFragment = new HotActivityFragment();
                }

                addOrShowFragment(getSupportFragmentManager().beginTransaction(), hotActivityFragment);

                break;
            case 2://月赛
                tv_activity.setTextColor(getResources().getColor(R.color.black_1));
                tv_month.setTextColor(getResources().getColor(R.color.dark_blue));
                tv_index1.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance_unselected));
                tv_index2.setBackground(getResources().getDrawable(R.drawable.bg_index_alliance));

                if (monthGameFragment == null) {
                    monthGameFragment = new MonthGameFragment();
                }
                addOrShowFragment(getSupportFragmentManager().beginTransaction(), monthGameFragment);
                break;
            default:
                break;
        }
    }

    /**
     * 添加或者显示碎片
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment) {
        // Choosing the tab already shown returns without committing, so repeated clicks on one
        // label do nothing.
        if (currentFragment == fragment)
            return;

        // An unadded fragment is added with tag "hot" or "month", picked by identity with
        // hotActivityFragment, so initMyView can find it again after recreation. The old fragment
        // is hidden rather than removed, so its state is kept.
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(R.id.content_month_game, fragment,
                    fragment == hotActivityFragment ? "hot" : "month").commit();
        } else {
            transaction.hide(currentFragment).show(fragment).commit();
        }
        // commit only schedules the transaction, but the field is updated now so the next switch
        // hides the right fragment.
        currentFragment = fragment;
    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics agent can close the timing for this
        // page.
        MobclickAgent.onPause(this);
    }

    /**
     * eventbus 跳转主界面分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMainClass(ToMainClassEvent event) {
        // Any ToMainClassEvent closes this screen, whatever the event carries; it runs on the main
        // thread.
        finish();
    }

}
