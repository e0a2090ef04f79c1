/*
 * Shows one topic post in a header (author, text, image grid or video cover, labels, medals,
 * likes) above a paged list of comments, and lets the user like it, comment on it, reply to
 * comments and delete their own comments. onCreate reads the topic id from the intent and builds
 * the views in initMyView. initData then starts the first comment page and the detail request.
 * Each request posts a JSON body through OkGo with a token header, and its callback updates the
 * views. The fields page and noMore carry paging state between onRefresh, onLoadMore and
 * getCommentList, while fId chooses between a top-level comment (0) and a reply. After a
 * successful like, comment or delete, a LikeTopicEvent with the updated counts is posted on
 * EventBus.
 */
package com.pelritec.academy.ui.activity.topic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AwardListAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerAdapter;
import com.pelritec.academy.adapter.CommonAdapter.BaseRecyclerHolder;
import com.pelritec.academy.adapter.TopicCommentListAdapter;
import com.pelritec.academy.been.LikeBean;
import com.pelritec.academy.been.PublishFinishBean;
import com.pelritec.academy.been.TopicBeen;
import com.pelritec.academy.been.TopicComment;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.event.LikeTopicEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.ShowImagesActivity;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.LogUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.LoadMoreFooter;
import com.pelritec.academy.widget.SpaceDecoration;
import com.pelritec.academy.widget.TextViewFixTouchConsume;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.jaeger.ninegridimageview.ItemImageClickListener;
import com.jaeger.ninegridimageview.ItemImageLongClickListener;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as refresh listener for the swipe layout, load-more listener for the footer and item
 * listener for the comment adapter. Views registered with setOnClickListener(this) are handled in
 * onClick.
 */
public class TopicDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreFooter.OnLoadMoreListener, TopicCommentListAdapter.ItemOnClickListener {
    private static final String TAG = "TopicDetailsActivity";
    @Bind(R.id.guideImage_reply)
    ImageView guideImageReply;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.idea_comment_edit)
    EditText commentEdit;
    @Bind(R.id.comment_publish_img)
    ImageView commentPublishTv;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;

    @Bind(R.id.include_comment)
    View includeComment;
    @Bind(R.id.fab_edit_topic)
    FloatingActionButton fabEditTopic;
    /**
     * Cell width for a single grid image: screen width minus 35 dp, split in three. If 35 dp comes
     * to 105 px on a 1080 px screen, this is (1080 - 105) / 3 = 325 px.
     */
    int width;
    @Bind(R.id.recycler_view)
    HeaderAndFooterRecyclerView recyclerView;
    private RecyclerView recyclerLikeList;
    protected LayoutInflater mInflater;
    private View topView;
    private RelativeLayout videoRel;
    private ImageView videoCover;
    private TextViewFixTouchConsume mTvContent;
    private RoundedImageView stuHeaderImg;
    private TextView stuName;
    private TextView stuId;
    private TextView timeTv;
    private TextView lable1Tv;
    private TextView lable2Tv;
    private TextView lable3Tv;
    private TextView reviewNumTv;
    private TextView likeNumTv;
    private ImageView hotImage;
    private NineGridImageView<String> mNglContent;
    private ImageView officialImg;
    private ImageView vipImage;
    private ImageView likeImg;
    private LinearLayout likeLin;
    /**
     * Set when a comment page comes back empty or short. It blocks onLoadMore until onRefresh
     * clears it.
     */
    private boolean noMore;
    private List<TopicComment> topicCommentList;
    private TopicCommentListAdapter topicCommentListAdapter;
    private long topicId;
    /**
     * Last comment page requested, starting at 1. onLoadMore raises it, onRefresh resets it, and
     * the list error callback steps it back.
     */
    private int page = 1;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Keeps the comment bar visible through layout passes made before the keyboard appears. Set
     * when the user opens the editor, and cleared once the keyboard is detected.
     */
    private boolean shouldShow = false;
    private RelativeLayout zanRel;
    private TextView zan_name_tv;
    /**
     * Avatars in the liker grid; each like-list response rebuilds this list.
     */
    private List<LikeBean.DataBean> likeBeanList = new ArrayList<>();
    private BaseRecyclerAdapter<LikeBean.DataBean> likeAdapter;
    /**
     * Screen width in pixels, used to work out how many avatar columns fit in the liker grid.
     */
    private int sysWidth;
    int height;

    /**
     * Whether the current user likes the topic. It is set from the detail response and from the
     * toggle result, and copied into each posted LikeTopicEvent.
     */
    private boolean isDIanzan;
    /**
     * Position read from the intent, passed back unchanged in each LikeTopicEvent.
     */
    private int position;
    private TopicBeen topicBeen;
    /**
     * Kind read from the intent. A value of 2 shows the hot badge, and any nonzero value is copied
     * into events.
     */
    private int type = 0;
    /**
     * Looked up in the header by initTopView, so it is null until that runs; initMyView configures
     * it only after calling initTopView.
     */
    RecyclerView rvAward;
    AwardListAdapter awardAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_topic_details);
        ButterKnife.bind(this);
        // getExtras() is dereferenced without a check, so the intent must carry a bundle. Missing
        // keys read as 0.
        if (getIntent() != null) {
            topicId = getIntent().getExtras().getLong("topic_id");
            position = getIntent().getExtras().getInt("position");
        }
        // type stays 0 unless the extra is present and nonzero.
        if (getIntent() != null && getIntent().getExtras().getInt("type") != 0) {
            type = getIntent().getExtras().getInt("type");

        }
        LogUtil.d("============TopicDetailsActivity,id:" + topicId + ",position:" + position + ",type:" + type);
        WindowManager wm2 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        sysWidth = wm2.getDefaultDisplay().getWidth();
        // Example: a 1080 px screen with 35 dp equal to 105 px gives 325 px per cell.
        width = (wm2.getDefaultDisplay().getWidth() - SystemUtils.dip2px(this, 35)) / 3;

        // On the first visit a guide overlay covers the screen and the title bar is hidden.
        // Tapping the overlay in onClick clears the stored flag and restores the bar.
        if (CommonSettingProvider.getIsFirstDetail(this)) {
            guideImageReply.setVisibility(View.VISIBLE);
            isShowTitleBar(false);
        } else {
            guideImageReply.setVisibility(View.GONE);
        }
        // initMyView must come first, because the request callbacks started by initData write to
        // the views and adapters it creates.
        initMyView();
        initData();
    }

    private void initMyView() {
        setTitle("详情");
        setStatusBarColor(R.color.login_bar_color);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The footer stays disabled until the first comment page sets it to endless or finished.
        loadMoreFooter = new LoadMoreFooter(this, recyclerView, this);
        loadMoreFooter.setState(LoadMoreFooter.STATE_DISABLED);
        // The topic itself is a header that scrolls with the comments. initTopView fills the
        // header fields, including rvAward, which is configured further down in this method.
        topView = mInflater.inflate(R.layout.headerview_topic_details, null);
        recyclerView.addHeaderView(topView);
        initTopView(topView);
        topicCommentList = new ArrayList<>();
        topicCommentListAdapter = new TopicCommentListAdapter(this, topicCommentList, this);
        recyclerView.setAdapter(topicCommentListAdapter);
        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);
        commentEdit.setHint("评论...");
        // Input passes the emoji filter first and is then cut at 140 characters.
        commentEdit.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(140)});
        fabEditTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouldShow = true;
                includeComment.setVisibility(View.VISIBLE);
                // Resets to top-level mode, so the FAB never sends a reply even if a reply was
                // pending.
                fId = 0;
                commentEdit.setHint("评论...");
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(commentEdit, 0);
            }
        });
        // Detects the soft keyboard by height. If the window root is more than 200 dp taller than
        // the activity root, the keyboard counts as shown and the comment bar stays visible.
        // Otherwise, unless shouldShow holds it open, the bar is hidden and its draft text is
        // cleared.
        final View activityRootView = findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = activityRootView.getRootView().getHeight()
                                - activityRootView.getHeight();
                        if (heightDiff > SystemUtils.dip2px(TopicDetailsActivity.this, 200)) {
                            includeComment.setVisibility(View.VISIBLE);
                            // Once the keyboard has been seen, the next layout without it will
                            // hide the bar and clear the draft.
                            shouldShow = false;
                        }else if(!shouldShow){
                            includeComment.setVisibility(View.INVISIBLE);
                            commentEdit.setText("");
                        }
                    }
                });
        rvAward.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceDecoration space = new SpaceDecoration(SystemUtils.dip2px(this,5));
        rvAward.addItemDecoration(space);
        awardAdapter = new AwardListAdapter();
        awardAdapter.bindToRecyclerView(rvAward);
        // A tap on any medal opens a popup with the full medal list, not only the tapped medal.
        awardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AwardPopupWindow awardPopupWindow = new AwardPopupWindow(TopicDetailsActivity.this, awardAdapter.getData());
                awardPopupWindow.showPopupWindow(rvAward);

            }
        });
    }

    private void initData() {
        // onRefresh shows the spinner and loads comment page 1. The detail request runs alongside
        // it, and both callbacks stop the spinner.
        onRefresh();
        getMomentsDetails(topicId);
    }

    InputFilter emojiFilter = new InputFilter() {
        // Matches UTF-16 surrogate pairs whose high surrogate is D83C or D83D, and single chars in
        // U+2600 to U+27FF.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Checks only the text being inserted. Returning an empty string drops the whole
            // insertion and null accepts it unchanged, so pasting two letters plus one emoji
            // inserts nothing.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.show(TopicDetailsActivity.this, "不支持输入表情");
                return "";
            }
            return null;
        }
    };

    private void initTopView(View topView) {
        // These views live in the inflated header rather than the activity layout, so they are
        // found here instead of by the binder.
        recyclerLikeList = topView.findViewById(R.id.recycler_likeList);
        videoRel = topView.findViewById(R.id.video_rel);
        videoRel.setOnClickListener(this);
        // The guide overlay belongs to the activity layout, but its click is wired here with the
        // header views.
        guideImageReply.setOnClickListener(this);
        videoCover = topView.findViewById(R.id.video_cover_img);
        mTvContent = topView.findViewById(R.id.tv_content);
        mNglContent = topView.findViewById(R.id.ngl_images);
        stuHeaderImg = topView.findViewById(R.id.stu_header_img);
        stuName = topView.findViewById(R.id.stu_name);
        stuId = topView.findViewById(R.id.stu_id);
        timeTv = topView.findViewById(R.id.time_tv);
        lable1Tv = topView.findViewById(R.id.lable1_tv);
        lable2Tv = topView.findViewById(R.id.lable2_tv);
        lable3Tv = topView.findViewById(R.id.lable3_tv);
        reviewNumTv = topView.findViewById(R.id.reviewNum_tv);
        likeNumTv = topView.findViewById(R.id.likeNum_tv);
        topView.findViewById(R.id.zan_rel).setOnClickListener(this);
        officialImg = topView.findViewById(R.id.official_img);
        hotImage = topView.findViewById(R.id.hot_img_circle);
        vipImage = topView.findViewById(R.id.vipImage);
        rvAward = topView.findViewById(R.id.rv_award);

        likeImg = topView.findViewById(R.id.like_img);
        likeLin = topView.findViewById(R.id.like_lin);
        likeLin.setOnClickListener(this);
        zanRel = topView.findViewById(R.id.zan_rel);
        zan_name_tv = topView.findViewById(R.id.zan_name_tv);

        lable1Tv.setTextColor(getResources().getColor(R.color.tab_p));
        lable2Tv.setTextColor(getResources().getColor(R.color.tab_p));
        lable3Tv.setTextColor(getResources().getColor(R.color.tab_p));
        // mAdapter loads each image and opens the viewer; the two listeners set next only write
        // the tapped URL to the log.
        mNglContent.setAdapter(mAdapter);
        mNglContent.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                Log.d("onItemImageClick", list.get(index));
            }
        });
        mNglContent.setItemImageLongClickListener(new ItemImageLongClickListener<String>() {
            @Override
            public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                Log.d("onItemImageLongClick", list.get(index));
                return true;
            }
        });
        // A lone image is sized to the one-third-width cell computed in onCreate.
        mNglContent.setSingleImgSize(width);

        stuHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a detail response has been bound.
                if (topicBeen != null) {
                    Intent intent = new Intent(TopicDetailsActivity.this, OthersTopicListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("stu_id", "" + topicBeen.getStuId());
                    bundle.putString("stu_name", topicBeen.getStudentName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Starts the liker request; setLike runs it again after each toggle.
        initLikeListAdapter();
    }

    NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            // Each URL gets a fixed suffix from DefaultValue before loading.
            String imageUrl = s + DefaultValue.TENGXUNG_IMG_1;
            // Loads a 200 by 200 center crop into a SimpleTarget and sets the drawable by hand.
            // Using the application context ties the request to the app's lifecycle, not the
            // activity's.
            Glide.with(context.getApplicationContext()).load(imageUrl)
                    .placeholder(R.drawable.img_loading_bg)
                    .centerCrop()
                    .override(200, 200)
                    .dontAnimate().into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setImageDrawable(glideDrawable);
                }
            });
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // Opens the full-screen viewer at the tapped index with the whole URL list. The cast
            // requires the list to be Serializable.
            Intent intent = new Intent(context, ShowImagesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_pagerno", index);
            bundle.putSerializable("bundle_imageNames", (Serializable) list);  //传递一个list过去
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
            return true;
        }
    };

    /**
     * Fills the header from one detail response and stores it in topicBeen for the click handlers.
     * It runs on every successful detail load, including after each like, so each view's
     * visibility is set in both branches.
     */
    private void bind(TopicBeen topicBeen) {
        this.topicBeen = topicBeen;
        // Attachment type 2 shows the video cover; tapping it plays getVideoUrl in
        // CachePlayActivity.
        if (topicBeen.getAttachmentType() == 2) {
            videoRel.setVisibility(View.VISIBLE);
            showImg(TopicDetailsActivity.this, topicBeen.getVideoBanner(), videoCover, R.drawable.img_loading_bg);
        } else {
            videoRel.setVisibility(View.GONE);
        }
        mNglContent.setImagesData(topicBeen.getImgUrlList(), 0);
        if (TextUtils.isEmpty(topicBeen.getContent())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(topicBeen.getContent());
        }
        stuId.setText(topicBeen.getStudentId());
        // A formatting failure is printed and leaves the previous time text in place.
        try {
            if (TextUtils.isEmpty(topicBeen.getVipAppellation())) {
                timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm"));
            } else {
                // With a VIP title the line becomes the formatted time, then "  |  ", then the
                // title.
                timeTv.setText(DateUtil.getDateToString(topicBeen.getCreatetime(), "yyyy-MM-dd HH:mm") + "  |  " + topicBeen.getVipAppellation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Medals are shown only when the list is non-null and non-empty; the adapter gets the
            // list through setNewData.
            if (topicBeen.medalList != null && topicBeen.medalList.size() > 0) {
                rvAward.setVisibility(View.VISIBLE);
                awardAdapter.setNewData(topicBeen.medalList);
            } else {
                rvAward.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The like state comes from the server here; setLike later replaces it with its own reply.
        isDIanzan = topicBeen.isHadLike();
        reviewNumTv.setText(topicBeen.getReviewNum() + "");
        likeNumTv.setText(topicBeen.getLikeNum() + "");
        if (topicBeen.isHadLike()) {
            likeImg.setImageResource(R.drawable.icon_aixin_c);
        } else {
            likeImg.setImageResource(R.drawable.icon_aixin_u);
        }
        // The liker row appears only with at least one like; its text names the latest liker and
        // the total count.
        if (topicBeen.getLikeNum() > 0) {
            zanRel.setVisibility(View.VISIBLE);
            zan_name_tv.setText(topicBeen.getLatestLikeName() + "等" + topicBeen.getLikeNum() + "个人觉得很赞");
        } else {
            zanRel.setVisibility(View.GONE);
        }
        if (type == 2) {
            hotImage.setVisibility(View.VISIBLE);
        } else {
            hotImage.setVisibility(View.GONE);
        }
        // Author id -1 marks an official post. Name, badge and icon then come from
        // CommonSettingProvider, with drawable fallbacks.
        if (topicBeen.getStuId() == -1) {
            stuName.setText(R.string.official_name_str);
            officialImg.setVisibility(View.VISIBLE);
            showImg(TopicDetailsActivity.this, CommonSettingProvider.getOfficialV(this), officialImg, R.drawable.icon_official_v);
            showImg(TopicDetailsActivity.this, CommonSettingProvider.getOfficialIcon(this), stuHeaderImg, R.drawable.icon_header_default);
        } else {
            stuName.setText(topicBeen.getStudentName());
            officialImg.setVisibility(View.GONE);
            showImg(TopicDetailsActivity.this, topicBeen.getStudentIcon(), stuHeaderImg, R.drawable.icon_header_default);
        }

        if (topicBeen.isVip()) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        // There are three label views. With more than three labels no branch runs, so the views
        // keep their earlier visibility and text.
        if (topicBeen.getLabelList() != null) {
            if (topicBeen.getLabelList().size() == 0) {
                lable1Tv.setVisibility(View.GONE);
                lable2Tv.setVisibility(View.GONE);
                lable3Tv.setVisibility(View.GONE);
            } else if (topicBeen.getLabelList().size() == 1) {
                lable1Tv.setVisibility(View.VISIBLE);
                lable2Tv.setVisibility(View.GONE);
                lable3Tv.setVisibility(View.GONE);
                lable1Tv.setText(topicBeen.getLabelList().get(0).getName());

            } else if (topicBeen.getLabelList().size() == 2) {
                lable1Tv.setVisibility(View.VISIBLE);
                lable2Tv.setVisibility(View.VISIBLE);
                lable3Tv.setVisibility(View.GONE);
                lable1Tv.setText(topicBeen.getLabelList().get(0).getName());
                lable2Tv.setText(topicBeen.getLabelList().get(1).getName());
            } else if (topicBeen.getLabelList().size() == 3) {
                lable1Tv.setVisibility(View.VISIBLE);
                lable2Tv.setVisibility(View.VISIBLE);
                lable3Tv.setVisibility(View.VISIBLE);
                lable1Tv.setText(topicBeen.getLabelList().get(0).getName());
                lable2Tv.setText(topicBeen.getLabelList().get(1).getName());
                lable3Tv.setText(topicBeen.getLabelList().get(2).getName());
            }
        } else {
            lable1Tv.setVisibility(View.GONE);
            lable2Tv.setVisibility(View.GONE);
            lable3Tv.setVisibility(View.GONE);
        }
        // Set on every bind, after the content text is in place.
        mTvContent.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

    }

    /**
     * 详情
     */
    private void getMomentsDetails(long tagId) {
        // Asks for one topic's details by topic id and student id. The body is signed before it is
        // posted.
        Map<String, Object> params = new HashMap<>();
        params.put("id", tagId);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        String requestTime = DateUtil.getcurrentTimeMillis();
        try {
            // The path passed to makeSig is the part of the URL after "pelritec/api/". A URL without
            // that marker makes [1] throw. If SigException occurs, the request is still sent, just
            // without a signature.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.TOPIC_DETAILS_URL.split("pelritec/api/")[1], requestTime,
                    "YOUR_APP_KEY", "YOUR_SECRET_KEY");
            params.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is serialized after the signature is added, so the signature travels inside the
        // JSON.
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_DETAILS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Either request finishing stops the spinner.
                        refreshLayout.setRefreshing(false);
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        // The cast requires success to be a boolean in the reply. data is
                        // serialized again and parsed as TopicBeen before bind.
                        if ((boolean) resultMap.get("success")) {
                            TopicBeen topicBeen = JsonUtil.jsonToBean(
                                    JsonUtil.objectToJson(resultMap.get("data")),
                                    TopicBeen.class);
                            bind(topicBeen);
                        } else {
                            ToastUtils.show(TopicDetailsActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        refreshLayout.setRefreshing(false);
                        // A failed detail load also marks the comment footer as failed.
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                    }

                });
    }

    /**
     * 评论
     */
    private void publishComment(String s, final long topicId, long fId) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", topicId);
        // fId 0 sends a top-level comment; any other value makes the new comment a reply to
        // comment fId.
        if (fId != 0) {
            params.put("fId", fId);
        }
        params.put("content", s);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_COMMENT_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PublishFinishBean retBeen = new Gson().fromJson(s, PublishFinishBean.class);
                        if (retBeen.success) {
                            // When the reply carries an open notice, its text is shown, and
                            // mHandler's message 1 closes the dialog three seconds later.
                            if (retBeen.data != null && retBeen.data.whetherOpen) {
                                showMomentsNoticeDialog(retBeen.data.msg);
                                TopicDetailsActivity.this.mHandler.sendEmptyMessageDelayed(1, 3000);
                            }
                            // Reloads from page 1 so the new comment shows in the list.
                            onRefresh();
                            commentEdit.setText("");
                            closeKeyboard();
                            ToastUtils.show(TopicDetailsActivity.this, "评论成功");
                            // Back to top-level mode, so the next comment is not sent as a reply.
                            TopicDetailsActivity.this.fId = 0;
                            try {
                                LikeTopicEvent event = new LikeTopicEvent();
                                // The count is read back from the header text and raised by one,
                                // e.g. 12 becomes 13. Text that is not a number lands in the
                                // catch, and no event is posted.
                                int commentCount = Integer.parseInt(reviewNumTv.getText().toString()) + 1;
                                reviewNumTv.setText(commentCount + "");
                                event.setCommentCount(commentCount);
                                event.setDianzanCount(Integer.parseInt(likeNumTv.getText().toString()));
                                event.setLike(isDIanzan);
                                event.setPosition(position);
                                event.setTopicId(topicId);
                                if (type != 0) {
                                    event.setType(type);
                                }
                                EventBus.getDefault().post(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(TopicDetailsActivity.this, retBeen.message + "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * 评论列表
     */
    private void getCommentList(final int page, long topicId) {
        // Loads one page of comments. Page 1 replaces the list and later pages append, with the
        // footer set from whether more remain.
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        params.put("pageNum", page);
        params.put("topicId", topicId);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_COMMENT_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        refreshLayout.setRefreshing(false);
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        if ((boolean) resultMap.get("success")) {
                            List<TopicComment> topicCommentList1 = JsonUtil.stringToArray(
                                    JsonUtil.objectToJson(resultMap.get("data")),
                                    TopicComment[].class);
                            // A page is judged last when it is empty or its size is not a multiple
                            // of pageSize. With pageSize 10, seven items set noMore, while exactly
                            // ten leave it false, so one more load-more may return zero items.
                            if (topicCommentList1.size() == 0) {
                                noMore = true;
                            }
                            if (topicCommentList1.size() % pageSize != 0) {
                                noMore = true;
                            }
                            // Page 1 replaces the list so a refresh drops old entries; later pages
                            // append.
                            if (page == 1) {
                                topicCommentList.clear();
                            }
                            topicCommentList.addAll(topicCommentList1);
                            topicCommentListAdapter.refreshData(topicCommentList);

                            if (noMore) {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_FINISHED);
                            } else {
                                loadMoreFooter.setState(LoadMoreFooter.STATE_ENDLESS);
                            }
                            if (topicCommentList.size() > 0) {
                                noDataImg.setVisibility(View.GONE);
                            } else {
                                noDataImg.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show(TopicDetailsActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        refreshLayout.setRefreshing(false);
                        loadMoreFooter.setState(LoadMoreFooter.STATE_FAILED);
                        // The failed page is asked for again by the next load-more.
                        if (page > 1 && TopicDetailsActivity.this.page == page) {
                            TopicDetailsActivity.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * Toggles the like on the server; the reply's data says whether the user likes the topic
     * afterwards.
     */
    private void setLike(final long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("topicId", id);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_LIKE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        if ((boolean) resultMap.get("success")) {
                            // The shown count is changed locally by one, e.g. 5 becomes 6 on a
                            // like or 4 on an unlike.
                            isDIanzan = (boolean) resultMap.get("data");
                            if (isDIanzan) {
                                int likeCount = Integer.parseInt(likeNumTv.getText().toString()) + 1;
                                likeNumTv.setText(likeCount + "");
                                likeImg.setImageResource(R.drawable.icon_aixin_c);
                                ToastUtils.show(TopicDetailsActivity.this, "点赞成功");
                            } else {
                                int likeCount = Integer.parseInt(likeNumTv.getText().toString()) - 1;
                                likeNumTv.setText(likeCount + "");
                                likeImg.setImageResource(R.drawable.icon_aixin_u);
                                ToastUtils.show(TopicDetailsActivity.this, "取消点赞");
                            }
                            // Fetching the details again makes bind overwrite the local count and
                            // icon with server values.
                            getMomentsDetails(topicId);
                            //发送点赞信息
                            LikeTopicEvent event = new LikeTopicEvent();
                            event.setDianzanCount(Integer.parseInt(likeNumTv.getText().toString()));
                            event.setCommentCount(Integer.parseInt(reviewNumTv.getText().toString()));
                            event.setLike(isDIanzan);
                            event.setPosition(position);
                            event.setTopicId(id);
                            if (type != 0) {
                                event.setType(type);
                            }
                            EventBus.getDefault().post(event);
                            // Rebuilds the liker grid so the user's avatar is added or removed.
                            initLikeListAdapter();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Dismissing the guide stores the flag so the overlay does not return, then shows the
            // title bar again.
            case R.id.guideImage_reply:
                guideImageReply.setVisibility(View.GONE);
                CommonSettingProvider.setIsFirstDetail(this, false);
                isShowTitleBar(true);
                break;
            case R.id.video_rel:
                if (topicBeen != null) {
                    Intent intent = new Intent(this, CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    bundle.putString("url", topicBeen.getVideoUrl());
                    bundle.putBoolean("isOnline", true);
                    bundle.putBoolean("isSelfPlay", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Blank text is rejected with a toast. fId decides between a reply and a top-level
            // comment.
            case R.id.comment_publish_img:
                String content = commentEdit.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    publishComment(content, topicId, fId);
                } else {
                    ToastUtils.show(this, "请输入评论内容");
                }
                break;
            case R.id.zan_rel:
                Intent intent = new Intent(TopicDetailsActivity.this, TopicLikeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("topic_id", topicId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Each tap sends a toggle, and the icon and count change only after the reply.
            case R.id.like_lin:
                setLike(topicId);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before asking for page 1. noMore must be cleared here, or a short page
        // earlier would keep load-more blocked.
        refreshLayout.setRefreshing(true);
        page = 1;
        noMore = false;
        getCommentList(page, topicId);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request so the callback knows which page it asked for; an
        // error steps it back.
        if (!noMore) {
            page++;
            getCommentList(page, topicId);
        }
    }

    private void closeKeyboard() {
        // peekDecorView gives null when the window has no decor yet, and then nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void addItemOnClickListener(TopicComment topicComment) {
        Intent intent = new Intent(this, OthersTopicListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("stu_id", "" + topicComment.getStuId());
        bundle.putString("stu_name", topicComment.getStudentName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Id of the comment being replied to, or 0 for a new top-level comment. Set in
     * replayTopicComment, and cleared by the FAB and after a successful post.
     */
    long fId = 0;
    String fStudentName = "";

    @Override
    public void replayTopicComment(TopicComment topicComment) {
        // Official comments (id -1) get the official display name, written into the comment object
        // itself, before it goes into the reply hint.
        if (topicComment.getStuId() == -1) {
            topicComment.setStudentName(getResources().getString(R.string.official_name_str));
        }
        // Tapping one's own comment, matched by stored student code, offers deletion instead of a
        // reply.
        if (!TextUtils.isEmpty(topicComment.getStudentId())
                && topicComment.getStudentId().equals(CommonSettingProvider.getStudentCode(this))) {
            dialogComment(topicComment);
            return;
        }
        shouldShow = true;
        fId = topicComment.getId();
        fStudentName = topicComment.getStudentName();
        includeComment.setVisibility(View.VISIBLE);
        commentEdit.setHint("回复" + topicComment.getStudentName() + ":");
        //获取焦点
        commentEdit.setFocusable(true);
        commentEdit.setFocusableInTouchMode(true);
        commentEdit.requestFocus();
        Timer timer = new Timer();
        //延迟200ms弹出键盘
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.showSoftInput(commentEdit, 0);
            }

        }, 200);
    }

    /**
     * Confirm deletes the comment; cancel only closes the dialog.
     */
    private void dialogComment(final TopicComment topicComment) {
        DialogInterface.OnClickListener deleteControl = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case DialogInterface.BUTTON_POSITIVE: //确认
                        deleteTopic(topicComment);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };
        android.support.v7.app.AlertDialog.Builder aboutDialog = new android.support.v7.app.AlertDialog.Builder(this);
        aboutDialog.setTitle("是否删除？");
        aboutDialog.setPositiveButton("确认", deleteControl);
        aboutDialog.setNegativeButton("取消", deleteControl);
        aboutDialog.create().show();
    }

    /**
     * Deletes the comment on the server. On success it removes the same object from the local list
     * without reloading, lowers the header count by one and posts an event.
     */
    private void deleteTopic(final TopicComment topicComment) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", topicComment.getId());
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        params.put("signature", "");
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_COMMENT_DELETE_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(TopicDetailsActivity.this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> resultMap = JsonUtil.jsonToMap(s);
                        if ((boolean) resultMap.get("success")) {
                            // remove(Object) matches by equals, so the list must hold the object
                            // the adapter handed to replayTopicComment.
                            topicCommentList.remove(topicComment);
                            topicCommentListAdapter.refreshData(topicCommentList);
                            try {
                                LikeTopicEvent event = new LikeTopicEvent();
                                // Example: header text 8 becomes 7. A parse failure skips both the
                                // text update and the event.
                                int commentCount = Integer.parseInt(reviewNumTv.getText().toString()) - 1;
                                reviewNumTv.setText(commentCount + "");
                                event.setCommentCount(commentCount);
                                event.setDianzanCount(Integer.parseInt(likeNumTv.getText().toString()));
                                event.setLike(isDIanzan);
                                event.setPosition(position);
                                event.setTopicId(topicId);
                                if (type != 0) {
                                    event.setType(type);
                                }
                                EventBus.getDefault().post(event);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.show(TopicDetailsActivity.this, resultMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    private void initLikeListAdapter() {
        // Number of 42 dp avatar columns that fit after 60 dp of margins. At 3 px per dp on a 1080
        // px screen: (1080 - 180) / 126 = 7 columns.
        final int spanCount = (sysWidth - SystemUtils.dip2px(this, 60)) / SystemUtils.dip2px(this, 42);
        Map<String, Object> params = new HashMap<>();
        // Only the first 20 likers are requested.
        params.put("pageSize", 20);
        params.put("pageNum", 1);
        params.put("topicId", topicId);
        params.put("studentId", CommonSettingProvider.getStudentId(this));
        params.put("version", "v1");
        String requestTime = DateUtil.getcurrentTimeMillis();
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(params)), Api.TOPIC_LIKE_LIST_URL.split("pelritec/api/")[1], requestTime,
                    "YOUR_APP_KEY", "YOUR_SECRET_KEY");
            params.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(params);
        OkGo.post(Api.TOPIC_LIKE_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(TopicDetailsActivity.this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "top like onSuccess: " + s);
                        LikeBean likeBean = new Gson().fromJson(s, LikeBean.class);
                        if (likeBean.success) {
                            // At most two rows are shown. If more than 2 * spanCount - 1 likers
                            // come back, that many are kept and a marker entry fills the last
                            // cell; with 7 columns, 13 are kept and the marker is the 14th.
                            if (likeBean.data.size() > spanCount * 2 - 1) {
                                likeBeanList.clear();
                                for (int i = 0; i < spanCount * 2 - 1; i++) {
                                    likeBeanList.add(likeBean.data.get(i));
                                }
                                likeBeanList.add(new LikeBean.DataBean("0014", "2131231110"));
                            } else {
                                likeBeanList.clear();
                                likeBeanList.addAll(likeBean.data);
                            }
                            Log.e(TAG, "top like onSuccess: " + likeBeanList.size());
                            // A new adapter and grid layout manager are built on every response
                            // instead of updating the old ones.
                            likeAdapter = new BaseRecyclerAdapter<LikeBean.DataBean>(TopicDetailsActivity.this, likeBeanList, R.layout.item_like_list) {
                                @Override
                                public void convert(BaseRecyclerHolder holder, LikeBean.DataBean item, int position, boolean isScrolling) {
                                    // Entries with id -1 or no student id show the official icon.
                                    // The marker entry added above shows the second header view
                                    // instead of an avatar. All others show the student's icon, or
                                    // the default drawable when it is null.
                                    if (likeBeanList.get(position).id == -1 || TextUtils.isEmpty(likeBeanList.get(position).studentId)) {
                                        holder.getView(R.id.user_header_moments).setVisibility(View.VISIBLE);
                                        holder.getView(R.id.user_header_moments1).setVisibility(View.GONE);
                                        holder.setImageByUrl(R.id.user_header_moments, CommonSettingProvider.getOfficialIcon(TopicDetailsActivity.this));
                                    } else {
                                        if (likeBeanList.get(position).studentId.equals("0014")) {
                                            holder.getView(R.id.user_header_moments).setVisibility(View.GONE);
                                            holder.getView(R.id.user_header_moments1).setVisibility(View.VISIBLE);
                                        } else if (likeBeanList.get(position).studentIcon != null) {
                                            holder.getView(R.id.user_header_moments).setVisibility(View.VISIBLE);
                                            holder.getView(R.id.user_header_moments1).setVisibility(View.GONE);
                                            holder.setImageByUrl(R.id.user_header_moments, likeBeanList.get(position).studentIcon);
                                        } else {
                                            holder.getView(R.id.user_header_moments).setVisibility(View.VISIBLE);
                                            holder.getView(R.id.user_header_moments1).setVisibility(View.GONE);
                                            holder.setImageResource(R.id.user_header_moments, R.drawable.icon_header_default);
                                        }
                                    }
                                    // The VIP badge is set for every cell, including the marker
                                    // entry.
                                    if (likeBeanList.get(position).isVip()) {
                                        holder.getView(R.id.vipImage).setVisibility(View.VISIBLE);
                                    } else {
                                        holder.getView(R.id.vipImage).setVisibility(View.GONE);
                                    }
                                }
                            };
                            GridLayoutManager layoutManager2 = new GridLayoutManager(TopicDetailsActivity.this, spanCount);
                            recyclerLikeList.setLayoutManager(layoutManager2);
                            recyclerLikeList.setAdapter(likeAdapter);
                        } else {
                            ToastUtils.show(TopicDetailsActivity.this, likeBean.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * Notice dialog shown after a comment, kept in a field so mHandler can close it.
     */
    AlertDialog subDialog;


    /**
     * A Handler built with no arguments uses the looper of the creating thread, here the main
     * thread, so dismiss runs on the UI thread. Message 1 closes the notice if it is still
     * showing.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (subDialog != null && subDialog.isShowing()) {
                        subDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the notice with a transparent window background and 40 px side insets. A tap outside
     * can close it before the delayed message does.
     */
    private void showMomentsNoticeDialog(String s) {
        subDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_guide_moments, null);
        TextView text1 = view.findViewById(R.id.textNote_publish);
        text1.setText("" + s);
        subDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        subDialog.setView(view, 40, 0, 40, 0);
        subDialog.setCanceledOnTouchOutside(true);
        subDialog.show();
    }
}
