/*
 * Shows the details of one monthly contest and its entries. onCreate reads the contest id and name
 * from the intent extras and closes at once if the name is missing. It then binds the views, sets
 * up sharing and the search box, requests the contest details, and separately reports one browse.
 * When the details arrive, initData fills the header texts, sizes the cover, labels the stage, and
 * builds the tabbed pager of works; the tabs depend on whether the stage shows a ranking list.
 * Search text goes out on the EventBus as a WorksSearchStrEvent rather than straight to the pages.
 * The links open the contest detail page or the ranking screen.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.VoteingWorksAdapter;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.callBack.OneKeyShareCallback;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.event.WorksSearchStrEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.KeybordS;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MonthGameVoteingActivity extends BaseActivity {

    @Bind(R.id.game_name_tv)
    TextView gameNameTv;
    @Bind(R.id.game_cover_img)
    ImageView gameCoverImg;
    @Bind(R.id.vote_time_start_tv)
    TextView voteTimeStartTv;
    @Bind(R.id.vote_time_end_tv)
    TextView voteTimeEndTv;
    @Bind(R.id.read_count_tv)
    TextView readCountTv;
    @Bind(R.id.video_num_tv)
    TextView videoNumTv;
    @Bind(R.id.brief_tv)
    TextView briefTv;
    @Bind(R.id.search_works_edit)
    EditText searchWorksEdit;
    @Bind(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.look_ranking_tv)
    TextView lookRankingTv;

    /**
     * Shown when the details request starts and dismissed in both its success and error callbacks.
     */
    private ProgressDialog dialog;

    /**
     * Read with getInt, so it is 0 when the extra is missing.
     */
    private int monthGameId;

    private String monthGameName;

    /**
     * Set in initData from the screen width; they give the cover image its size.
     */
    int height, width;

    private VoteingWorksAdapter voteingWorksAdapter;

    /**
     * True only for stages 6 and 7. It is passed to the pager adapter and decides whether the
     * ranking link is visible.
     */
    private boolean isShowRankingList = false;

    /**
     * Null until the details load. Sharing then uses the default image, and the brief and detail
     * links do nothing.
     */
    private MonthGameSignUpInfo monthGameSignUpInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            monthGameId = getIntent().getExtras().getInt("month_game_id");
            monthGameName = getIntent().getExtras().getString("month_game_name");
        }

        // Without a name the screen closes before any layout is set. The return stops the rest of
        // onCreate, so no views are bound and no request is sent.
        if (monthGameName == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_month_game_voteing);
        ButterKnife.bind(this);
        initMyView();
        getMonthGameById();
        addBrowseNum(monthGameId);
    }

    private void initMyView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");

        setTitle("赛事介绍");
        setStatusBarColor(R.color.login_bar_color);

        // The share image is the contest's own once the details have loaded and it is non-empty;
        // otherwise a default image is used.
        setRightBtn(R.drawable.icon_fenxiang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthGameSignUpInfo != null && !TextUtils.isEmpty(monthGameSignUpInfo.getShareImg())) {
                    showShare("示例学堂", DefaultValue.SHARE_FRIEND, monthGameSignUpInfo.getShareImg());
                } else {
                    showShare("示例学堂", DefaultValue.SHARE_FRIEND, DefaultValue.MONTH_GAME_SHARE_IMG);
                }
            }
        });
        //搜索作品监听
        searchWorksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit jumps to the first page and posts the current text as a
            // WorksSearchStrEvent. Empty text posts "" instead of skipping the event.
            @Override
            public void afterTextChanged(Editable s) {
                viewPager.setCurrentItem(0);
                WorksSearchStrEvent worksSearchStrEvent = new WorksSearchStrEvent();
                String searchStr = searchWorksEdit.getText().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    worksSearchStrEvent.setSearchStr(searchStr);
                    EventBus.getDefault().post(worksSearchStrEvent);
                } else {
                    worksSearchStrEvent.setSearchStr("");
                    EventBus.getDefault().post(worksSearchStrEvent);
                }
            }
        });
        // The keyboard's search key ends the typing: with text to search, the app bar collapses
        // over the works and the keyboard closes.
        searchWorksEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchWorksEdit.getText())) {
                    appbarlayout.setExpanded(false);
                    KeybordS.closeKeybord(searchWorksEdit, MonthGameVoteingActivity.this);
                }
                // Returning false leaves the editor's own handling of the action in place, even
                // after the keyboard is closed.
                return false;
            }
        });
    }

    private void initData(MonthGameSignUpInfo monthGameSignUpInfo) {
        this.monthGameSignUpInfo = monthGameSignUpInfo;
        // The cover takes the screen width less 20dp at a 5:3 ratio. For example, on a 1080px
        // screen where dip2px turns 20dp into 60px, width is 1020 and height 1020*3/5 = 612.
        width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - SystemUtils.dip2px(this, 20);
        height = width * 3 / 5;
        // Shows the sum of the two browse counts, so 120 and 30 display as 150.
        readCountTv.setText("浏览数 " + (monthGameSignUpInfo.getBrowseNum() + monthGameSignUpInfo.getBrowseNumIma()));
        videoNumTv.setText("作品数 " + monthGameSignUpInfo.getWorkNum());
        voteTimeStartTv.setText(DateUtil.getDateToString(monthGameSignUpInfo.getVoteTimeStart(), "yyyy-MM-dd HH:mm"));
        voteTimeEndTv.setText(DateUtil.getDateToString(monthGameSignUpInfo.getVoteTimeEnd(), "yyyy-MM-dd HH:mm"));
        briefTv.setText(monthGameSignUpInfo.getBrief());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gameCoverImg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        gameCoverImg.setLayoutParams(layoutParams);
        showImg(this, monthGameSignUpInfo.getImg(), gameCoverImg, R.drawable.img_loading_bg);

        // Stages 2 to 7 each get a label. Any other state leaves str empty, so the name shows with
        // empty brackets after it.
        String str = "";
        if (monthGameSignUpInfo.getCurrentState() == 2) {
            str = "网络投稿";
        } else if (monthGameSignUpInfo.getCurrentState() == 3) {
            str = "入围上榜";
        } else if (monthGameSignUpInfo.getCurrentState() == 4) {
            str = "人气投票";
        } else if (monthGameSignUpInfo.getCurrentState() == 5) {
            str = "直播评选";
        } else if (monthGameSignUpInfo.getCurrentState() == 6) {
            str = "榜单公布";
        } else if (monthGameSignUpInfo.getCurrentState() == 7) {
            str = "活动结束";
        }

        gameNameTv.setText(monthGameSignUpInfo.getName() + "（" + str + "）");

        if (monthGameSignUpInfo.getCurrentState() == 6 || monthGameSignUpInfo.getCurrentState() == 7) {
            isShowRankingList = true;
        } else {
            isShowRankingList = false;
        }

        // The contest id is passed as a string and the stage as an int, so the adapter can vary
        // its pages.
        voteingWorksAdapter = new VoteingWorksAdapter(getSupportFragmentManager(), isShowRankingList, monthGameSignUpInfo.getId() + "", monthGameSignUpInfo.getCurrentState());
        viewPager.setAdapter(voteingWorksAdapter);
        // An offscreen limit equal to the page count keeps every page alive instead of destroying
        // pages far from the current one.
        viewPager.setOffscreenPageLimit(voteingWorksAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // INVISIBLE, not GONE, keeps the link's space in the layout whether or not the ranking
        // list is on.
        if (isShowRankingList) {
            lookRankingTv.setVisibility(View.VISIBLE);
        } else {
            lookRankingTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 赛事详情
     */
    private void getMonthGameById() {
        // The request body carries the student id, a fixed version, a signature field and the
        // contest id; the token goes in a header.
        dialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        map.put("id", monthGameId);
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is dismissed before the response is parsed, so it also goes
                        // away on a failure reply.
                        dialog.dismiss();
                        Map map = JsonUtil.jsonToMap(s);
                        // The reply must carry a boolean "success". On false, its "message" is
                        // shown as a toast and the screen stays unfilled.
                        boolean bSuc = (boolean) map.get("success");
                        if (bSuc) {
                            // The "data" part comes back as a generic map, so it is turned back
                            // into JSON and parsed again into the bean.
                            MonthGameSignUpInfo monthGameSignUpInfo = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                            initData(monthGameSignUpInfo);

                        } else {
                            ToastUtils.show(MonthGameVoteingActivity.this, map.get("message").toString());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        ToastUtils.show(MonthGameVoteingActivity.this, "加载失败");
                    }
                });
    }

    /**
     * 添加浏览数
     */
    private void addBrowseNum(int monthGameId) {
        // Posts one browse for this contest. Neither the reply nor an error changes the screen or
        // shows a message.
        Map<String, Object> map = new HashMap<>();
        map.put("id", monthGameId);
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.MONTH_GAME_ADD_BROWSE_NUM).tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        boolean bSuc = (boolean) JsonUtil.jsonToMap(s).get("success");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    @OnClick({R.id.brief_tv, R.id.look_ranking_tv, R.id.look_brief_tv})
    public void addOnClickListerer(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.brief_tv:
                if (monthGameSignUpInfo != null) {
                    intent = new Intent(this, MyWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("title_name", "赛事详情");
                    bundle.putBoolean("is_show_share", true);
                    bundle.putString("html_data", monthGameSignUpInfo.getDetail());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.look_ranking_tv:
                intent = new Intent(this, RanklingListActivity.class);
                // bundle is declared in this case but stays in scope for the later case, because a
                // switch shares one block; the detail branch assigns it again instead of declaring
                // it.
                Bundle bundle = new Bundle();
                bundle.putInt("month_game_id", monthGameId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.look_brief_tv:
                if (monthGameSignUpInfo != null) {
                    intent = new Intent(this, MyWebViewActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("title_name", "赛事详情");
                    bundle.putBoolean("is_show_share", true);
                    bundle.putString("html_data", monthGameSignUpInfo.getDetail());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     *
     * @param comment 评论
     * @param website 网址
     */
    private void showShare(String comment, String website, String shareImageUrl) {
        // Builds a share sheet with the given comment, site URL and image, and a callback that
        // receives the share result.
        OnekeyShare oks = new OnekeyShare();
        // Makes authorisation go through the share library's own flow rather than a client app's
        // single sign-on.
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(shareImageUrl);
        oks.setComment(comment);
        oks.setSite("ShareSDK");
        oks.setSiteUrl(website);
        oks.setCallback(new OneKeyShareCallback(this, true, 2));
        // 启动分享GUI
        oks.show(this);
    }

}
