/*
 * Shows up to ten course types as tappable cards, lets the user mark the ones that interest them,
 * and posts the chosen names to the server. onCreate reads whether the page belongs to the login
 * flow and any preselected names, then getTypeList fetches the types. Its callbacks store the
 * types in typeList, mark the preselected ones and call initData to fill and show the cards.
 * addChoiceListener flips one entry's interested flag and its card background by index, and
 * onClick joins the marked names for save.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.MainActivity;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Type;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兴趣爱好
 */

public class InterestedCourseActivity extends BaseActivity {

    /**
     * Card slot N (1 to 10) shows typeList entry N-1. Its background drawable is the only visual
     * sign of selection, and the _s variant means interested.
     */
    @Bind(R.id.interested_rel_1)
    RelativeLayout interested1Rel;
    @Bind(R.id.interested_rel_2)
    RelativeLayout interested2Rel;
    @Bind(R.id.interested_rel_3)
    RelativeLayout interested3Rel;
    @Bind(R.id.interested_rel_4)
    RelativeLayout interested4Rel;
    @Bind(R.id.interested_rel_5)
    RelativeLayout interested5Rel;
    @Bind(R.id.interested_rel_6)
    RelativeLayout interested6Rel;
    @Bind(R.id.interested_rel_7)
    RelativeLayout interested7Rel;
    @Bind(R.id.interested_rel_8)
    RelativeLayout interested8Rel;
    @Bind(R.id.interested_rel_9)
    RelativeLayout interested9Rel;
    @Bind(R.id.interested_rel_10)
    RelativeLayout interested10Rel;

    /**
     * Label N holds the name of typeList entry N-1 and is written only in initData.
     */
    @Bind(R.id.interested_1_tv)
    TextView interested1Tv;
    @Bind(R.id.interested_2_tv)
    TextView interested2Tv;
    @Bind(R.id.interested_3_tv)
    TextView interested3Tv;
    @Bind(R.id.interested_4_tv)
    TextView interested4Tv;
    @Bind(R.id.interested_5_tv)
    TextView interested5Tv;
    @Bind(R.id.interested_6_tv)
    TextView interested6Tv;
    @Bind(R.id.interested_7_tv)
    TextView interested7Tv;
    @Bind(R.id.interested_8_tv)
    TextView interested8Tv;
    @Bind(R.id.interested_9_tv)
    TextView interested9Tv;
    @Bind(R.id.interested_10_tv)
    TextView interested10Tv;

    /**
     * Tapping it leaves without saving. In the login flow it also stores a false interested flag
     * before opening MainActivity.
     */
    @Bind(R.id.jump_tv)
    TextView jumpTv;
    /**
     * Tapping it collects the marked names and calls save, unless nothing is marked.
     */
    @Bind(R.id.interested_save_tv)
    TextView interestedSaveTv;

    private boolean is_login_from;//此页面的加载是否是登录时加载的
    /**
     * Holds the state behind the cards: index i backs slot i+1. The network callbacks fill it,
     * addChoiceListener changes flags in place, and onClick reads it to build the save string. It
     * is only cleared and refilled, never reassigned, so every reader sees the same list.
     */
    List<Type> typeList = new ArrayList<>();
    /**
     * Comma-separated names, used only to premark entries after loading. It stays empty in the
     * login flow and becomes null if the extras lack the key, which the loading code checks for.
     */
    private String focusType = "";

    /**
     * Order matters here: the layout must be set and bound before initMyView touches the views,
     * and getTypeList comes last because its callbacks call initData on those views. Data arrives
     * asynchronously, so the cards first appear as the layout defines them until a callback fills
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interested);
        // Binding must follow setContentView because the binder looks the views up in the layout
        // just set; any field read before this line would still be null.
        ButterKnife.bind(this);
        if (getIntent() != null){
            // Reading the extras assumes the launching intent carries a bundle. A missing
            // is_login_from key reads as false and sends the code down the non-login branch.
            is_login_from = getIntent().getExtras().getBoolean("is_login_from");
            if (!is_login_from){
                // Only non-login launches pass preselected names; for example "A,B" premarks the
                // types named A and B.
                focusType = getIntent().getExtras().getString("focusType");
            }
        }
        initMyView();
        getTypeList();
    }

    /**
     * Hides the base title bar, colours the status bar and routes the two text buttons to this
     * activity's onClick. The cards get their listener from the binder instead.
     */
    private void initMyView() {
        isShowTitleBar(false);
        setStatusBarColor(R.color.login_bar_color);
        // Passing this compiles because the activity is itself a click listener through
        // BaseActivity; the two ids are told apart in onClick.
        jumpTv.setOnClickListener(this);
        interestedSaveTv.setOnClickListener(this);
    }

    /**
     * Fills and shows the first min(size, 10) slots from lists, hides any remaining slots, and
     * sets each shown card's background from its interested flag. Sizes 1 to 9 each have their own
     * branch, and every size of 10 or more falls to the last branch. Slots are aligned by index:
     * entry i goes to slot i+1.
     */
    private void initData(List<Type> lists){
        // A null or empty list returns at once and leaves every slot as the layout or an earlier
        // call left it.
        if (lists == null || lists.size() <= 0){
            return;
        }
        // Example: with 3 entries, the size == 3 branch shows slots 1 to 3 with names from indices
        // 0 to 2 and sets slots 4 to 10 to GONE, so they take no space and cannot be tapped.
        if (lists.size() == 1){
            // Every branch sets visibility for all ten slots, so drawing a shorter list after a
            // longer one hides the surplus cards.
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.GONE);
            interested3Rel.setVisibility(View.GONE);
            interested4Rel.setVisibility(View.GONE);
            interested5Rel.setVisibility(View.GONE);
            interested6Rel.setVisibility(View.GONE);
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            // A shown card's background is set on every call, selected or not, so a card redrawn
            // after a reload loses any stale highlight. Example: an entry premarked from focusType
            // arrives with isInterested true, so its card starts on the _s background.
            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 2){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.GONE);
            interested4Rel.setVisibility(View.GONE);
            interested5Rel.setVisibility(View.GONE);
            interested6Rel.setVisibility(View.GONE);
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 3){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.GONE);
            interested5Rel.setVisibility(View.GONE);
            interested6Rel.setVisibility(View.GONE);
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 4){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.GONE);
            interested6Rel.setVisibility(View.GONE);
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 5){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.GONE);
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 6){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.VISIBLE);
            interested6Tv.setText(lists.get(5).getName());
            interested7Rel.setVisibility(View.GONE);
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(5).isInterested()){
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 7){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.VISIBLE);
            interested6Tv.setText(lists.get(5).getName());
            interested7Rel.setVisibility(View.VISIBLE);
            interested7Tv.setText(lists.get(6).getName());
            interested8Rel.setVisibility(View.GONE);
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(5).isInterested()){
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(6).isInterested()){
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 8){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.VISIBLE);
            interested6Tv.setText(lists.get(5).getName());
            interested7Rel.setVisibility(View.VISIBLE);
            interested7Tv.setText(lists.get(6).getName());
            interested8Rel.setVisibility(View.VISIBLE);
            interested8Tv.setText(lists.get(7).getName());
            interested9Rel.setVisibility(View.GONE);
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(5).isInterested()){
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(6).isInterested()){
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(7).isInterested()){
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else if (lists.size() == 9){
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.VISIBLE);
            interested6Tv.setText(lists.get(5).getName());
            interested7Rel.setVisibility(View.VISIBLE);
            interested7Tv.setText(lists.get(6).getName());
            interested8Rel.setVisibility(View.VISIBLE);
            interested8Tv.setText(lists.get(7).getName());
            interested9Rel.setVisibility(View.VISIBLE);
            interested9Tv.setText(lists.get(8).getName());
            interested10Rel.setVisibility(View.GONE);

            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(5).isInterested()){
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(6).isInterested()){
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(7).isInterested()){
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(8).isInterested()){
                interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }else {
            // Reached for 10 or more entries. All ten slots are shown, and entries from index 10
            // on get no card, though they stay in typeList and onClick still reads them when
            // saving.
            interested1Rel.setVisibility(View.VISIBLE);
            interested1Tv.setText(lists.get(0).getName());
            interested2Rel.setVisibility(View.VISIBLE);
            interested2Tv.setText(lists.get(1).getName());
            interested3Rel.setVisibility(View.VISIBLE);
            interested3Tv.setText(lists.get(2).getName());
            interested4Rel.setVisibility(View.VISIBLE);
            interested4Tv.setText(lists.get(3).getName());
            interested5Rel.setVisibility(View.VISIBLE);
            interested5Tv.setText(lists.get(4).getName());
            interested6Rel.setVisibility(View.VISIBLE);
            interested6Tv.setText(lists.get(5).getName());
            interested7Rel.setVisibility(View.VISIBLE);
            interested7Tv.setText(lists.get(6).getName());
            interested8Rel.setVisibility(View.VISIBLE);
            interested8Tv.setText(lists.get(7).getName());
            interested9Rel.setVisibility(View.VISIBLE);
            interested9Tv.setText(lists.get(8).getName());
            interested10Rel.setVisibility(View.VISIBLE);
            interested10Tv.setText(lists.get(9).getName());

            // Applies the same highlight rule as the smaller branches, here to all ten cards.
            if (lists.get(0).isInterested()){
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(1).isInterested()){
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(2).isInterested()){
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(3).isInterested()){
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(4).isInterested()){
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(5).isInterested()){
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(6).isInterested()){
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(7).isInterested()){
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }
            if (lists.get(8).isInterested()){
                interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

            if (lists.get(9).isInterested()){
                interested10Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);
            }else{
                interested10Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);
            }

        }
    }

    /**
     * Loads the course types for the current student and hands them to initData through one of two
     * callbacks: onSuccess for a fresh network response and onCacheSuccess for a body read from
     * the local cache. Both premark names from focusType before drawing, and an error leaves the
     * page untouched.
     */
    private void getTypeList(){
        Map<String, Object> params = new HashMap<>();
        // The body carries a fixed API version, the stored student id and a signature field, and
        // is serialised to JSON below.
        params.put("version", "v1");
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("signature", "");

        String json = JsonUtil.objectToJson(params);
        // The request is tagged with this activity and sends the stored token as a header. With
        // REQUEST_FAILED_READ_CACHE it goes to the network first and falls back to the copy cached
        // under the key type_list when the request fails.
        OkGo.post(Api.COURSE_TYPE_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("type_list")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)                   //上传json数据
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> body = JsonUtil.jsonToMap(s);
                        // The cast unboxes the success value, so the response must carry a boolean
                        // success field; anything else throws before the list is touched.
                        if ((boolean) body.get("success")){
                            // Clearing first means a fresh response replaces whatever the cache
                            // path put in the list, rather than adding to it.
                            typeList.clear();
                            // data is serialised back to JSON text and parsed as a Type array,
                            // which gives typed entries whatever form jsonToMap left it in.
                            List<Type> lists = JsonUtil.stringToArray(JsonUtil.objectToJson(body.get("data")), Type[].class);
                            // A null or empty result leaves typeList empty, so initData returns
                            // without touching the cards.
                            if (lists != null && lists.size() > 0){
                                typeList.addAll(lists);
                            }
                            //设置默认选中的
                            if (focusType != null && !focusType.equals("")){
                                // Example: focusType "A,B" splits into [A, B], and each entry
                                // whose name equals A or B exactly is marked interested. A piece
                                // such as " B" with a leading space matches nothing, and an entry
                                // that no piece matches keeps the flag it was parsed with.
                                String[] f_t = focusType.split(",");
                                for (int i=0;i<typeList.size();i++){
                                    for (int j=0;j<f_t.length;j++){
                                        // getName() is called on every entry, so every parsed
                                        // entry must carry a name.
                                        if (typeList.get(i).getName().equals(f_t[j])){
                                            // Matching only ever sets the flag. If the list holds
                                            // a name twice, each occurrence is marked.
                                            typeList.get(i).setInterested(true);
                                        }
                                    }
                                }
                            }
                            // Drawing happens after premarking, so the chosen cards start
                            // highlighted.
                            initData(typeList);

                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        // Called with a body read from the cache. super.onCacheSuccess runs first,
                        // then the same parse, premark and draw steps as onSuccess.
                        super.onCacheSuccess(s, call);
                        Map<String, Object> body = JsonUtil.jsonToMap(s);
                        if ((boolean) body.get("success")){
                            // A cached body without a usable data list adds nothing, and initData
                            // then redraws from whatever typeList already holds.
                            List<Type> lists = JsonUtil.stringToArray(JsonUtil.objectToJson(body.get("data")), Type[].class);
                            if (lists != null && lists.size() > 0){
                                // typeList is not cleared on this path, so these entries are
                                // appended to any it already holds.
                                typeList.addAll(lists);
                            }
                            //设置默认选中的
                            if (focusType != null && !focusType.equals("")){
                                // Premarking uses the same exact-name rule as onSuccess and also
                                // walks any entries the list held before this call.
                                String[] f_t = focusType.split(",");
                                for (int i=0;i<typeList.size();i++){
                                    for (int j=0;j<f_t.length;j++){
                                        if (typeList.get(i).getName().equals(f_t[j])){
                                            typeList.get(i).setInterested(true);
                                        }
                                    }
                                }
                            }
                            initData(typeList);

                        }
                    }

                    // Failures are silent here; the cards stay as the layout or an earlier
                    // callback left them.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Toggles the entry behind the tapped card. Slot N maps to typeList index N-1, the interested
     * flag is inverted and the background swapped to match, so the list reflects what the user
     * sees. Nothing reaches the server until save.
     */
    @OnClick({R.id.interested_rel_1, R.id.interested_rel_2, R.id.interested_rel_3, R.id.interested_rel_4, R.id.interested_rel_5
                , R.id.interested_rel_6, R.id.interested_rel_7, R.id.interested_rel_8, R.id.interested_rel_9, R.id.interested_rel_10})
    public void addChoiceListener(View v){
        if (v.getId() == R.id.interested_rel_1){
            // typeList.get runs before the null check, so the tapped slot's index must be below
            // typeList.size(). initData keeps this true by hiding cards past the list size once
            // data has loaded.
            if (typeList.get(0) != null) {
                // Example: if entry 0 is interested, a tap sets the plain background and clears
                // the flag, and a second tap restores both.
                if (typeList.get(0).isInterested()) {
                    interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(0).setInterested(false);
                } else {
                    interested1Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(0).setInterested(true);
                }
            }
        }else if (v.getId() == R.id.interested_rel_2){
            // Slots 2 to 10 repeat the slot 1 logic, each with its own index N-1.
            if (typeList.get(1) != null) {
                if (typeList.get(1).isInterested()) {
                    interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(1).setInterested(false);
                } else {
                    interested2Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(1).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_3){
            if (typeList.get(2) != null) {
                if (typeList.get(2).isInterested()) {
                    interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(2).setInterested(false);
                } else {
                    interested3Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(2).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_4){

            if (typeList.get(3) != null) {
                if (typeList.get(3).isInterested()) {
                    interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(3).setInterested(false);
                } else {
                    interested4Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(3).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_5){

            if (typeList.get(4) != null) {
                if (typeList.get(4).isInterested()) {
                    interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(4).setInterested(false);
                } else {
                    interested5Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(4).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_6){

            if (typeList.get(5) != null) {
                if (typeList.get(5).isInterested()) {
                    interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(5).setInterested(false);
                } else {
                    interested6Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(5).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_7){

            if (typeList.get(6) != null) {
                if (typeList.get(6).isInterested()) {
                    interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(6).setInterested(false);
                } else {
                    interested7Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(6).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_8){

            if (typeList.get(7) != null) {
                if (typeList.get(7).isInterested()) {
                    interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(7).setInterested(false);
                } else {
                    interested8Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(7).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_9){

            if (typeList.get(8) != null) {
                if (typeList.get(8).isInterested()) {
                    interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(8).setInterested(false);
                } else {
                    interested9Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(8).setInterested(true);
                }
            }

        }else if (v.getId() == R.id.interested_rel_10){

            // Slot 10 is the last case. Any other id falls through with no effect.
            if (typeList.get(9) != null) {
                if (typeList.get(9).isInterested()) {
                    interested10Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg);//未选中
                    typeList.get(9).setInterested(false);
                } else {
                    interested10Rel.setBackgroundResource(R.drawable.img_ganxinqukechengbg_s);//选中
                    typeList.get(9).setInterested(true);
                }
            }

        }
    }

    /**
     * 保存兴趣爱好设置
     */
    private void save(String focusType){
        // Builds the same request body as getTypeList plus focusType, the comma-joined names of
        // the marked entries built in onClick. The save uses the same stored student id and token
        // as the list request.
        Map<String, Object> params = new HashMap<>();
        params.put("focusType", focusType);
        params.put("version", "v1");
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("signature", "");

        String json = JsonUtil.objectToJson(params);
        // Tagged with the activity like the list request, but with no cache key or cache mode set.
        OkGo.post(Api.SAVE_INTERESTED_TYPE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)                   //上传json数据
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<String, Object> body = JsonUtil.jsonToMap(s);
                        // The same success cast as the list callbacks: the response must carry a
                        // boolean success field.
                        if ((boolean) body.get("success")){
                            // The confirmation toast is shown before leaving, in either flow.
                            ToastUtils.show(InterestedCourseActivity.this,"保存成功！");
                            // Only in the login flow is the stored interested flag set true and
                            // MainActivity opened; otherwise the page just closes back to its
                            // caller.
                            if (is_login_from) {
                                CommonSettingProvider.setInterested(InterestedCourseActivity.this, true);
                                loadNext(MainActivity.class);
                            }
                            // finish runs on every successful save, after any navigation has been
                            // started.
                            finish();
                        }else{
                            // On a failed save the server's message is shown and the page stays
                            // open. The message must be present, because toString is called on it
                            // directly.
                            ToastUtils.show(InterestedCourseActivity.this,body.get("message").toString());
                        }
                    }

                    // Network errors show a message, and the page stays open for another try.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(InterestedCourseActivity.this,"保存失败！");
                    }
                });
    }

    /**
     * Handles the two text buttons wired in initMyView. Card taps never arrive here, because the
     * binder routes them to addChoiceListener.
     */
    @Override
    public void onClick(View v) {
        // The base class handler runs first for every click, before the id switch.
        super.onClick(v);
        switch (v.getId()){
            // Skip: in the login flow the stored interested flag is set false and MainActivity is
            // opened; otherwise the page just closes. Nothing is saved.
            case R.id.jump_tv:
                if (is_login_from) {
                    CommonSettingProvider.setInterested(this, false);
                    loadNext(MainActivity.class);
                }
                // finish runs in both flows, so the skip button always closes this page.
                finish();
                break;
                // Save: builds the selection string from typeList and hands it to save.
                case R.id.interested_save_tv:
                    // With no types loaded, the tap does nothing and shows no message.
                    if (typeList.size() > 0) {
                        // This local focusType shadows the field, so the preselected names from
                        // the intent play no direct part in what is saved; only the current flags
                        // do.
                        String focusType = "";
                        for (int i = 0; i < typeList.size(); i++) {
                            // Only the current interested flags count, including flags set by
                            // premarking that the user has not tapped off since.
                            if (typeList.get(i).isInterested()) {
                                // Names are joined in list order with commas and no spaces. For
                                // entries A (marked), B (unmarked) and C (marked) the result is
                                // "A,C", the same format the premarking split reads.
                                if (focusType.equals("")) {
                                    focusType = typeList.get(i).getName();
                                }else{
                                    focusType += "," + typeList.get(i).getName();
                                }

                            }
                        }
                        // When nothing is marked, a prompt is shown and no request is sent.
                        if (focusType.equals("")){
                            ToastUtils.show(InterestedCourseActivity.this,"请选择感兴趣的课程！");
                            return;
                        }
                        // The request runs asynchronously, and the page closes only from save's
                        // success callback.
                        save(focusType);
                    }
                    break;
            default:
                break;
        }
    }
}
