/*
 * Shows one course comment with its author, VIP badge, medals and replies, and lets the user post
 * a reply either to the comment itself or to a chosen reply. onCreate reads the intent extras and
 * initMyView wires the lists, keyboard listener and send action, then calls onRefresh to load the
 * comment through getCommentDetail. markId holds the id the next post attaches to: it returns to
 * the comment's own id on refresh, on load and on the reply-owner button, and becomes a reply's id
 * when that reply row is tapped. After a successful post, sendComment reloads with scrolling to
 * the end, which also posts a PublishRefreshEvent.
 */
package com.pelritec.academy.ui.activity.live;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.AwardListAdapter;
import com.pelritec.academy.adapter.ClassCommentDetailAdatper;
import com.pelritec.academy.been.ClassCommentListBean;
import com.pelritec.academy.callBack.SoftKeyBoardListener;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.PublishRefreshEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.SpaceDecoration;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh directly on a pull-down
 * gesture.
 */
public class ClassCommentDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.refresh_layout_class) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.iv_header) RoundedImageView ivHeader;
    @Bind(R.id.tv_name_comment) TextView tvName;
    @Bind(R.id.tv_time_comment) TextView tvTime;
    @Bind(R.id.vipImage) ImageView ivVip;
    @Bind(R.id.rv_award) RecyclerView rvAward;
    @Bind(R.id.tv_content_comment) TextView tvContent;
    @Bind(R.id.rv_reply) RecyclerView recyclerView;
    @Bind(R.id.comment_edit) EditText etComment;

    private InputMethodManager inputManager;
    /**
     * touchHeight is the distance from a tapped reply row's top to the screen bottom; 0 means no
     * keyboard scroll is pending.
     */
    private int screenHeight, touchHeight = 0;

    private boolean isReplyChild;
    /**
     * markId is the comment or reply id sent with the next post; sending is blocked while it or
     * courseId is null.
     */
    private String courseId, commentId, markId;
    /**
     * editPos comes from the intent with default 0 and is only passed on in the
     * PublishRefreshEvent.
     */
    private int editPos;

    /**
     * Stays null until the first successful load, which is why the reset paths check it before
     * reading its id.
     */
    private ClassCommentListBean.Comment commentBean;
    private ClassCommentDetailAdatper mAdapter;
    private AwardListAdapter awardAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_comment_detail);
        // Binding must happen before initMyView, which uses every bound view.
        ButterKnife.bind(this);

        editPos = getIntent().getIntExtra("editPos",0);
        courseId = getIntent().getStringExtra("courseId");
        commentId = getIntent().getStringExtra("commentId");
        isReplyChild = getIntent().getBooleanExtra("childflag", false);
        initMyView();
    }

    private void initMyView() {
        setTitle("评论详情");
        setStatusBarColor(R.color.login_bar_color);
        // Full display height in pixels, used with touchHeight to tell whether the keyboard will
        // cover the tapped row.
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override public void keyBoardShow(int keyBoardHeight) {
                // Example: a 1920 px screen with a tapped row top at y=1500 gives touchHeight 420.
                // With a 120 px edit box and an 800 px keyboard, 420 < 920, so the list scrolls by
                // 800+120-420 = 500 px. Resetting to 0 stops a later keyboard show from scrolling
                // again.
                if (keyBoardHeight > 0 && touchHeight > 0 && touchHeight < etComment.getHeight() + keyBoardHeight) {
                    recyclerView.scrollBy(0, keyBoardHeight + etComment.getHeight() - touchHeight);
                    touchHeight = 0;
                }
            }

            @Override public void keyBoardHide(int keyBoardHeight) {

            }
        });
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);

        mAdapter = new ClassCommentDetailAdatper(this);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassCommentListBean.Reply reply = mAdapter.getItem(position);
                markId = reply.id;
                // A reply written by the comment's owner keeps the generic hint. Any other reply
                // shows "Reply <name>:", falling back to the student number when the name is
                // empty. In both cases the next post targets this reply's id.
                if (reply.stu_no.equals(commentBean.stu_no)) {
                    etComment.setHint("请输入评论内容");
                } else {
                    etComment.setHint("回复 " + (TextUtils.isEmpty(reply.stu_name) ? reply.stu_no : reply.stu_name) + ":");
                }
                etComment.requestFocus();
                inputManager.showSoftInput(etComment, 0);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Stores the tapped row's screen position for keyBoardShow to consume once the
                // keyboard appears.
                touchHeight = screenHeight - location[1];
            }
        });
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send key only posts when both ids are set. Empty text returns true to
                // consume the action and keep the keyboard open; every other path returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND && courseId != null && markId != null) {
                    String content = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(ClassCommentDetailActivity.this, "请输入评论内容");
                        return true;
                    }
                    closeKeyboard();
                    sendComment(content);
                }
                return false;
            }
        });

        rvAward.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Adds 5dp spacing, converted to pixels, between medal items.
        rvAward.addItemDecoration(new SpaceDecoration(SystemUtils.dip2px(this, 5)));
        awardAdapter = new AwardListAdapter();
        awardAdapter.bindToRecyclerView(rvAward);
        awardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tapped medal opens the same popup with the full medal list, anchored to the
                // medal row.
                new AwardPopupWindow(ClassCommentDetailActivity.this, awardAdapter.getData()).showPopupWindow(rvAward);
            }
        });

        // The first load runs through onRefresh, so the spinner shows while the comment is
        // fetched.
        onRefresh();
    }

    @Override public void onRefresh() {
        // Drops any reply target chosen earlier. On the first call commentBean is still null, so
        // markId stays unset until the load sets it.
        if (commentBean != null) {
            markId = commentBean.id;
        }
        etComment.setText("");
        etComment.setHint("请输入评论内容");
        refreshLayout.setRefreshing(true);
        // Badge and medals are hidden until the response decides whether to show them.
        ivVip.setVisibility(View.GONE);
        rvAward.setVisibility(View.GONE);

        getCommentDetail(false);
    }

    @OnClick({R.id.iv_reply_owner, R.id.comment_publish_tv})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.iv_reply_owner:
                if (commentBean != null) {
                    // Retargets the next post to the comment itself; unlike tapping a reply, this
                    // neither focuses the input nor opens the keyboard.
                    markId = commentBean.id;
                    etComment.setHint("请输入评论内容");
                }
                break;

            case R.id.comment_publish_tv:
                // Uses the same checks as the keyboard send action, so both paths reach
                // sendComment only with ids and non-empty text.
                if (courseId == null || markId == null) {
                    return;
                }
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this, "请输入评论内容");
                    return;
                }
                closeKeyboard();
                sendComment(content);
                break;
        }
    }

    /**
     * 获取评论详情
     */
    private void getCommentDetail(final boolean srollToEnd) {
        // The signature string built from an empty parameter object is appended to the URL after
        // the comment id.
        JSONObject jsonObject = new JSONObject();
        OkGo.get(Api.CLASS_COMMENT_LIST + "/" + commentId + SignUtils.sign2String(jsonObject))
                .tag(this)
                .execute(new StringCallback() {
                    @Override public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            Gson gson = new Gson();
                            // The comment is read from the response's "data" field. Any parse
                            // failure, including a null body from convertSuccess, lands in the
                            // catch and leaves the views unchanged.
                            commentBean = gson.fromJson(object.getString("data"), ClassCommentListBean.Comment.class);
                            markId = commentBean.id;

                            showImg(ClassCommentDetailActivity.this, commentBean.stu_avatar, ivHeader, R.drawable.icon_header_default);
                            tvName.setText(TextUtils.isEmpty(commentBean.stu_name) ? commentBean.stu_no : commentBean.stu_name);
                            tvTime.setText(commentBean.createtime);
                            tvContent.setText(commentBean.content);
                            ivVip.setVisibility(commentBean.isVip ? View.VISIBLE : View.GONE);
                            // The medal row appears only for a non-null, non-empty list.
                            if (commentBean.medalList != null && commentBean.medalList.size() > 0) {
                                rvAward.setVisibility(View.VISIBLE);
                                awardAdapter.setNewData(commentBean.medalList);
                            } else {
                                rvAward.setVisibility(View.GONE);
                            }

                            // Replies are replaced only when the list is non-empty, so a comment
                            // with no replies leaves whatever rows the adapter already holds.
                            if (commentBean.child_marks != null && commentBean.child_marks.size() > 0) {
                                // The owner's student number is handed to the adapter before the
                                // rows are set.
                                mAdapter.setLouzhuId(commentBean.stu_no);
                                mAdapter.setNewData(commentBean.child_marks);
                            }

                            if (srollToEnd) {
                                // Only the reload after a post scrolls to the last row, itemCount
                                // - 1, and posts the count and first reply to other EventBus
                                // subscribers.
                                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                                EventBus.getDefault().post(new PublishRefreshEvent(PublishRefreshEvent.TYPE_ALLIANCE_CLASS, editPos, commentBean.child_mark_count, commentBean.child_marks.get(0)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override public String convertSuccess(Response response) throws Exception {
                        // A status other than 200 shows the server's error and yields null, which
                        // makes onSuccess's parse fail quietly.
                        if (response.code() != 200 ) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs whether the request succeeds or fails, so the spinner
                        // started by onRefresh always stops here.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override public void onError(Call call, Response response, Exception e) {
                    }
                });

    }

    /**
     * 提交评论
     * @param content 评论内容
     */
    private void sendComment(String content) {
        // The body carries the course, the text, the target markId and the current student id;
        // sectionId and lessonId are sent as fixed values of 1.
        JSONObject jo = new JSONObject();
        try {
            jo.put("courseId", courseId);
            jo.put("sectionId", 1);
            jo.put("lessonId", 1);
            jo.put("content", content);
            jo.put("markId", markId);
            jo.put("studentId", CommonSettingProvider.getStudentId(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGo.post(Api.CLASS_COMMENT_LIST + "/add")
                .tag(this)
                .upJson(SignUtils.sign2JSON(jo))
                .execute(new StringCallback() {
                    @Override public void onSuccess(String s, Call call, Response response) {
                        // A refused reply has shown its error in convertSuccess and gives null here.
                        if (s == null) {
                            return;
                        }
                        // Repeats onRefresh's reset, then reloads with scrolling so the new reply
                        // is brought into view.
                        if (commentBean != null) {
                            markId = commentBean.id;
                        }
                        etComment.setText("");
                        etComment.setHint("请输入评论内容");
                        refreshLayout.setRefreshing(true);
                        ivVip.setVisibility(View.GONE);
                        rvAward.setVisibility(View.GONE);

                        getCommentDetail(true);
                    }

                    @Override public String convertSuccess(Response response) throws Exception {
                        if (response.code() != 200 ) {
                            showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // The spinner is stopped again once the post completes, whatever its
                        // outcome.
                        refreshLayout.setRefreshing(false);

                    }

                    @Override public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    /**
     * 关闭键盘事件
     */
    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, so in that case there is no
        // token and nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
