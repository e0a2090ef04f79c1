/*
 * Shows one month game's ranking as a paged, pull-to-refresh list, with a header that holds the
 * current leader and the signed-in student's own rank. onCreate reads the game id from the intent,
 * binds views, builds the header and then triggers a refresh. Each refresh resets paging and sends
 * two requests, one for the first page and one for the student's entry. Load-more advances the
 * shared page counter until a short or empty page sets noMore. The student's entry, when found, is
 * kept so the share button can build its message.
 */
package com.pelritec.academy.ui.activity.monthgame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.RanklingAdapter;
import com.pelritec.academy.been.Works;
import com.pelritec.academy.callBack.OneKeyShareCallback;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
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

public class RanklingListActivity extends BaseActivity {

    /**
     * Used by initMyView to inflate the header, so it is set in onCreate before that call.
     */
    protected LayoutInflater mInflater;
    private RanklingAdapter ranklingAdapter;
    @Bind(R.id.ranking_list_recycl)
    XRecyclerView rankingListRecycl;

    /**
     * Read from the "month_game_id" extra and sent as a string in both requests; getInt gives 0
     * when the extra is absent.
     */
    private int tournamentId;
    /**
     * Backing list shared with the adapter; a page-1 response clears it and later pages append to
     * it.
     */
    List<Works> worksList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        if (getIntent() != null) {
            tournamentId = getIntent().getExtras().getInt("month_game_id");
        }
        setContentView(R.layout.activity_ranking_list);
        // Must run after setContentView so the recycler exists, and before initMyView, which
        // configures it.
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    /**
     * Header view and the widgets found inside it; the leader fields and the student's own rank
     * row live in this one header.
     */
    private View rankingTopView;
    TextView topNameTv;
    RoundedImageView topHeaderImg;
    TextView indexTv;
    ImageView championImg;
    RoundedImageView itemHeaderImg;
    TextView nameTv;
    TextView piaoshuNulTv;
    private void initMyView() {
        isShowTitleBar(false);
        setStatusBarColor(R.color.rankling_color);
        rankingListRecycl.setLayoutManager(new LinearLayoutManager(RanklingListActivity.this, LinearLayoutManager.VERTICAL, false));
        rankingListRecycl.setHasFixedSize(true);
        rankingListRecycl.setRefreshProgressStyle(22);
        rankingListRecycl.setLoadingMoreProgressStyle(7);
        rankingListRecycl.setArrowImageView(R.drawable.iconfont_downgrey);

        // Inflated without a parent and then added as the recycler's header, so its children are
        // looked up here by hand rather than through the binder.
        rankingTopView = mInflater.inflate(R.layout.include_ranking_top, null);
        topNameTv = rankingTopView.findViewById(R.id.top_name_tv);
        topHeaderImg = rankingTopView.findViewById(R.id.top_header_img);

        indexTv = rankingTopView.findViewById(R.id.index_tv);
        championImg = rankingTopView.findViewById(R.id.champion_img);
        itemHeaderImg = rankingTopView.findViewById(R.id.item_header_img);
        nameTv = rankingTopView.findViewById(R.id.name_tv);
        piaoshuNulTv = rankingTopView.findViewById(R.id.piaoshu_nul_tv);
        myRankView = rankingTopView.findViewById(R.id.my_rank_view);
        rankingListRecycl.addHeaderView(rankingTopView);
    }

    /**
     * One-based number of the last page requested; onError and onLoadMore both read and change it.
     */
    private int page = 1;
    /**
     * Starts true so load-more does nothing until the first refresh sets it to false.
     */
    private boolean noMore = true;

    private void initData() {
        ranklingAdapter = new RanklingAdapter(this, worksList);
        rankingListRecycl.setAdapter(ranklingAdapter);
        rankingListRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Posts the reload to run 10 ms later through this thread's handler instead of
                // running it inside the list callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noMore = false;
                        page = 1;
                        // Page 1 and noMore are reset before requesting, so the response replaces
                        // the list.
                        getDataList(page, "" + tournamentId);
                        getDataById("" + tournamentId);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, after pages 1 and 2 have loaded with noMore false, this
                        // requests page 3; once noMore is true it only stops the spinner.
                        if (!noMore) {
                            page++;
                            getDataList(page, "" + tournamentId);
                        } else {
                            rankingListRecycl.loadMoreComplete();
                        }
                    }
                }, 10);
            }
        });
        // Starts the first load through the refresh listener set above.
        rankingListRecycl.refresh();
    }

    /**
     * The page parameter hides the field; the callbacks use it to tell a first page from a later
     * one and to compare it with the field on error.
     */
    private void getDataList(final int page, String toutaId) {
        final Map<String, Object> js = new HashMap<>();
        js.put("pageSize", pageSize);
        js.put("pageNum", page);
        js.put("tournamentId", toutaId);
        js.put("studentId", CommonSettingProvider.getStudentId(this));
        js.put("version", "v1");
        js.put("signature", "");
        final String requestData = JsonUtil.objectToJson(js);
        // The request is tagged with this activity and sends the token header with the JSON body.
        PostRequest request = OkGo.post(Api.FIND_RANKING_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(requestData);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stops the refresh indicator on every success, whether the request came from a
                // refresh or a load-more.
                rankingListRecycl.refreshComplete();
                Map<?, ?> map = JsonUtil.jsonToMap(s);
                if ((Boolean) map.get("success")) {
                    List<Works> worksArrayList = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Works[].class);
                    if (worksArrayList.size() == 0) {
                        noMore = true;
                    }
                    // 不足一页说明已无更多数据
                    if (worksArrayList.size() % pageSize != 0) {
                        noMore = true;
                    }
                    // Uses the page this request was sent for, not the field, to decide between
                    // replacing and appending.
                    if (page == 1) {
                        worksList.clear();
                    }
                    worksList.addAll(worksArrayList);
                    ranklingAdapter.refreshData(worksList);
                    rankingListRecycl.loadMoreComplete();
                    // The leader header takes the first item of page 1, so it follows the order
                    // the server returns.
                    if (worksList != null && worksList.size() > 0 && page == 1) {
                        initTopData(worksList.get(0));
                    }
                } else {
                    ToastUtils.show(RanklingListActivity.this, map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                rankingListRecycl.refreshComplete();
                rankingListRecycl.loadMoreComplete();
                // If load-more moved the field from 2 to 3 and page 3 fails, the field drops back
                // to 2 so the next load-more retries it. It is left alone when a refresh has
                // changed the field since, and page 1 is never decremented.
                if (page > 1 && RanklingListActivity.this.page == page) {
                    RanklingListActivity.this.page--;
                }
            }
        });
    }

    /**
     * The student's own rank row inside the header; it is hidden when the server returns no entry
     * for the student.
     */
    View myRankView;

    /**
     * Called only from refresh; it fills or hides the student's row and sets the entry that
     * sharing depends on.
     */
    private void getDataById(String toutaId) {
        Map<String, Object> js = new HashMap<>();
        js.put("tournamentId", toutaId);
        js.put("studentId", CommonSettingProvider.getStudentId(this));
        js.put("version", "v1");
        js.put("signature", "");
        String requestData = JsonUtil.objectToJson(js);
        PostRequest request = OkGo.post(Api.FIND_RANKING_BY_STUID_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(requestData);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<?, ?> map = JsonUtil.jsonToMap(s);
                if ((Boolean) map.get("success")) {
                    Works works = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), Works.class);
                    // With no entry, the stored work is cleared and the row is hidden, so the
                    // share button shows a hint instead of sharing.
                    if (works != null) {
                        initMyData(works);
                    } else {
                        workses = null;
                        myRankView.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(RanklingListActivity.this, map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }


    /**
     * Ranks 1 to 3 show the server's medal icon in place of the number, and every other rank shows
     * the number. The number text is set in every case but is hidden for the top three.
     */
    private void initMyData(Works works) {
        // Stored for sharing. It is null while the student has no rank.
        this.workses = works;
        myRankView.setVisibility(View.VISIBLE);
        if (works.getRankNo() == 1) {
            indexTv.setVisibility(View.INVISIBLE);
            championImg.setVisibility(View.VISIBLE);
            showImg(this, works.getMedalIcon(), championImg, 0);
        } else if (works.getRankNo() == 2) {
            indexTv.setVisibility(View.INVISIBLE);
            championImg.setVisibility(View.VISIBLE);
            showImg(this, works.getMedalIcon(), championImg, 0);
        } else if (works.getRankNo() == 3) {
            indexTv.setVisibility(View.INVISIBLE);
            championImg.setVisibility(View.VISIBLE);
            showImg(this, works.getMedalIcon(), championImg, 0);
        } else {
            indexTv.setVisibility(View.VISIBLE);
            championImg.setVisibility(View.INVISIBLE);
        }
        indexTv.setText("" + works.getRankNo());
        nameTv.setText(works.getStudentName());
        piaoshuNulTv.setText("" + works.getTotalScoreNew());
        // The avatar uses a loading placeholder, while the medal images above pass 0.
        showImg(this, works.getStudentIcon(), itemHeaderImg, R.drawable.img_loading_bg);
    }

    /**
     * The student's ranking entry from getDataById; the share action reads it.
     */
    private Works workses;

    /**
     * Fills the header's leader name and avatar from the first entry of page 1.
     */
    private void initTopData(Works works) {
        topNameTv.setText(works.getStudentName());
        showImg(this, works.getStudentIcon(), topHeaderImg, R.drawable.img_loading_bg);
    }

    /**
     * Wired by the binder for both images, and split here by view id.
     */
    @OnClick({R.id.ranking_back_img, R.id.ranking_share_img})
    public void addClickListener(View view) {
        switch (view.getId()) {
            case R.id.ranking_back_img:
                finish();
                break;
            case R.id.ranking_share_img:
                if (workses != null) {
                    // Fills the share template with the student's name and rank number.
                    String txt = String.format(DefaultValue.RANKING_SHARE, workses.getStudentName(), workses.getRankNo());
                    showShare("我正在使用\"云帆学院\"APP,推荐给你", "云帆学院，免费优质课程、专注工业机器人教育", txt, DefaultValue.LOGO_NET_URL);
                } else {
                    ToastUtils.show(this, "参赛后才能分享榜单呢，赶快去参赛吧！");
                }
                break;
        }
    }

    /**
     * Configures and opens the share dialog; the url argument serves as the title link, the main
     * link and the site address, and the title is also used as the comment.
     */
    private void showShare(String title, String text, String url, String img) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // 标题跳转链接
        oks.setTitleUrl(url);
        // 分享文本
        oks.setText(text);
        // 网络图片地址
        oks.setImageUrl(img);
        // 分享链接
        oks.setUrl(url);
        // 对这条分享的评论
        oks.setComment(title);
        // 分享此内容的网站名称
        oks.setSite("ShareSDK");
        // 分享此内容的网站地址
        oks.setSiteUrl(url);
        // The callback receives this activity together with the flag and number given here.
        oks.setCallback(new OneKeyShareCallback(this,false,2));
        // 启动分享GUI
        oks.show(this);
    }
}
