/*
 * Shows one course's comments in a paged, pull-to-refresh list and lets the user post a new
 * comment. onCreateView binds the views, builds the adapter and list, runs the first refresh,
 * builds the popup editor and registers for EventBus events. Paging is shared through the page
 * field: onRefresh resets it to 1, and getCommentList requests 20 items per page and advances page
 * only after a full page. The inline field, the popup's send key and the popup's publish button
 * all post through publishComment, which clears both inputs and reloads from page 1. A sticky join
 * event unlocks the comment bar and the detail screen, and reply events update a single row in
 * place.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ClassCommentAdapter;
import com.pelritec.academy.been.AddClassCommentBean;
import com.pelritec.academy.been.AddStudyEvent;
import com.pelritec.academy.been.ClassCommentListBean;
import com.pelritec.academy.callBack.SoftKeyBoardListener;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.PublishRefreshEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.ClassCommentDetailActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.ui.dialog.AwardPopupWindow;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.DividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @class describe课程评价
 */
@SuppressLint("ValidFragment")
public class ClassCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These bound fields are filled by the generated binder inside onCreateView and are usable
     * only after ButterKnife.bind has run.
     */
    @Bind(R.id.refresh_class_comment)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.commentList_recycl)
    RecyclerView commentRecyclerView;
    @Bind(R.id.comment_edit)
    EditText commentEdit;
    @Bind(R.id.comment_publish_tv)
    ImageView commentPublishTv;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;

    /**
     * Kept so that onClick can find the frame_layout_comment view to anchor the popup editor.
     */
    View rootView;
    @Bind(R.id.include_comment)
    View commentLayout;

    /**
     * Editor inside the popup; it is created in initPopMenu, so onClick, the keyboard listener and
     * publishComment all depend on initPopMenu having run.
     */
    private EditText commentEditPop;
    private PopupWindow mPopupMenu;
    /**
     * Next page to request. It starts at 1, is reset by onRefresh and is incremented only after a
     * page of 20 items arrives.
     */
    private int page = 1;
    private ClassCommentAdapter commentAdapter;
    /**
     * Stays 0 when the fragment was built with the no-arg constructor and has no arguments.
     */
    private long courseId;
    /**
     * Score notice from the last post; message 1 on mHandler dismisses it 3000 ms later.
     */
    private Dialog subDialog;

    public ClassCommentFragment() {
    }

    /**
     * Only this constructor sets courseId, and keeps it in the arguments. When the system recreates
     * the fragment it uses the no-arg one, and courseId comes back from there.
     */
    public ClassCommentFragment(long courseId) {
        this.courseId = courseId;
        Bundle arguments = new Bundle();
        arguments.putLong("courseId", courseId);
        setArguments(arguments);
    }

    /**
     * False until a sticky AddStudyEvent arrives; while false, tapping a comment only shows a
     * toast.
     */
    private boolean isJoin;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    /*自动消失评分提示框*/
                    if (subDialog != null && subDialog.isShowing()) {
                        subDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getLong("courseId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_class_comment, container, false);
        // Must come before initMyview, which uses the bound views right away.
        ButterKnife.bind(this, rootView);
        // initMyview creates commentAdapter, which onRefresh (through initData) needs. initPopMenu
        // copies commentEdit's text into the popup, and that text is still empty here.
        initMyview();
        initData();
        initPopMenu();
        /*注册eventBus*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initMyview() {
        refreshLayout.setColorSchemeResources(R.color.tab_p);
        refreshLayout.setOnRefreshListener(this);

        // The inline field never takes focus itself; a tap goes to onClick, which opens the popup
        // editor instead.
        commentEdit.setFocusable(false);
        commentEdit.setOnClickListener(this);
        commentPublishTv.setOnClickListener(this);

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // One-dip divider in divider_color; setDrawLastItem(false) leaves no line under the last
        // row.
        DividerDecoration divider = new DividerDecoration(ContextCompat.getColor(getContext(), R.color.divider_color), SystemUtils.dip2px(getContext(), 1.0F));
        divider.setDrawLastItem(false);
        commentRecyclerView.addItemDecoration(divider);

        commentAdapter = new ClassCommentAdapter(getActivity());
        commentAdapter.bindToRecyclerView(commentRecyclerView);
        commentAdapter.setEnableLoadMore(false);
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassCommentListBean.Comment itemData = commentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rv_award:
                        /*展示奖章的弹窗*/
                        AwardPopupWindow pop = new AwardPopupWindow(getActivity(), itemData.medalRemark, itemData.medalIcon);
                        pop.showPopupWindow(view);
                        break;
                }
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who have not joined get a toast and stay on the list.
                if (!isJoin) {
                    ToastUtils.show(getContext(), "请先加入学习");
                    return;
                }
                ClassCommentListBean.Comment itemData = commentAdapter.getItem(position);
                Intent in = new Intent(getActivity(), ClassCommentDetailActivity.class);
                // The row position is passed along; onMoonEvent later treats event.data1 as an
                // adapter position when it updates a row.
                in.putExtra("editPos", position);
                in.putExtra("commentId", itemData.id);
                // courseId is sent as a String here, while commentId keeps its own type.
                in.putExtra("courseId", "" + courseId);
                getActivity().startActivity(in);
            }
        });

        /*监听软键盘的状态*/
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes while the popup is open, non-empty popup text is copied
                // into the inline field before the popup closes, so the draft survives. Empty
                // popup text leaves the inline field unchanged.
                if (mPopupMenu != null && mPopupMenu.isShowing()) {
                    String idea = commentEditPop.getText().toString().trim();
                    if (!TextUtils.isEmpty(idea)) {
                        commentEdit.setText(idea);
                    }
                    mPopupMenu.dismiss();
                }
            }
        });
    }


    private void initData() {
        // The first load is an ordinary refresh, so it starts at page 1 and shows the spinner.
        onRefresh();
    }

    /**
     * 获取课程评论
     */
    private void getCommentList() {
        JSONObject json = new JSONObject();
        // A failed put is only printed, and the request still goes out with whichever keys were
        // set.
        try {
            json.put("courseId", courseId);
            json.put("page", page);
            // This must match the 20 in the size check in onSuccess, which decides whether another
            // page exists.
            json.put("per_page", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The signed parameters are appended to the list URL. tag(this) groups the request under
        // this fragment in OkGo.
        OkGo.get(Api.CLASS_COMMENT_LIST + SignUtils.sign2String(json)).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        // Gson returns null for a null string, which is how a non-200 response
                        // reaches the check below.
                        ClassCommentListBean bean = new Gson().fromJson(s, ClassCommentListBean.class);
                        // convertSuccess gives null after showing a non-200 status.
                        if (bean == null) {
                            commentAdapter.loadMoreFail();
                            return;
                        }
                        if (bean.data == null || bean.data.size() == 0) {
                            // An empty first page shows the placeholder image and empties the list
                            // in place. An empty later page only marks the end of loading.
                            if (page == 1) {
                                noDataImg.setVisibility(View.VISIBLE);
                                commentAdapter.getData().clear();
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                commentAdapter.loadMoreEnd();
                            }
                            return;
                        }
                        noDataImg.setVisibility(View.GONE);
                        commentAdapter.loadMoreComplete();
                        // Page 1 replaces the list, so stale rows disappear after a refresh; later
                        // pages append.
                        if (page == 1) {
                            commentAdapter.setNewData(bean.data);
                        } else {
                            commentAdapter.addData(bean.data);
                        }


                        // With 45 comments, page 1 gives 20 (page becomes 2), page 2 gives 20
                        // (page becomes 3), and page 3 gives 5, which is under 20, so loading
                        // ends. With exactly 40, page 3 comes back empty and the empty-data branch
                        // ends loading instead.
                        if (bean.data.size() < 20) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            page++;
                        }
                    }

                    @Override
                    public String convertSuccess(Response response) throws Exception {
                        // Casts the host to BaseActivity to show the server error, so this
                        // fragment must live in a BaseActivity.
                        if (response.code() != 200) {
                            ((BaseActivity) getActivity()).showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The load-more footer shows a failed state instead of staying in loading.
                        commentAdapter.loadMoreFail();
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        // onAfter runs whether the request succeeded or failed, so the
                        // pull-to-refresh spinner always stops.
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    //发布课程评论
    private void publishComment(String idea) {
        JSONObject json = new JSONObject();
        try {
            json.put("courseId", courseId);
            json.put("sectionId", 1);
            json.put("lessonId", 1);
            json.put("content", idea);
            // The poster is the student id kept by CommonSettingProvider.
            json.put("studentId", CommonSettingProvider.getStudentId(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts the signed JSON body to the list URL with "/add" appended.
        OkGo.post(Api.CLASS_COMMENT_LIST + "/add").tag(this)
                .upJson(SignUtils.sign2JSON(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A refused comment has shown its error in convertSuccess and gives null here.
                        if (s == null) {
                            return;
                        }
                        AddClassCommentBean bean = new Gson().fromJson(s, AddClassCommentBean.class);
                        // The score notice appears only when the response has data, whetherOpen is
                        // true and msg is non-empty. The delayed message 1 then closes it after
                        // 3000 ms.
                        if (bean != null && bean.data != null && bean.data.whetherOpen && !TextUtils.isEmpty(bean.data.msg)) {
                            subDialog = DialogUtils.showScoreNoticeDialog(getContext(), bean.data.msg);
                            mHandler.sendEmptyMessageDelayed(1, 3000);
                        }
                        // Both inputs are cleared so that neither one can post the same text
                        // again. The refresh reloads from page 1 so the new comment appears, and
                        // the event tells subscribers that the comment count changed.
                        commentEdit.setText("");
                        commentEditPop.setText("");
                        onRefresh();
                        EventBus.getDefault().post(new PublishRefreshEvent(PublishRefreshEvent.TYPE_COMMENT_COUNT_CLASS));
                    }

                    @Override
                    public String convertSuccess(Response response) throws Exception {
                        if (response.code() != 200) {
                            ((BaseActivity) getActivity()).showErrorMsg(response);
                            return null;
                        }
                        return super.convertSuccess(response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_edit:
                // Opens the popup editor at the bottom, anchored to frame_layout_comment in this
                // fragment's view.
                mPopupMenu.showAtLocation((View) rootView.findViewById(R.id.frame_layout_comment), Gravity.BOTTOM, 0, 0);
                commentEditPop.setFocusable(true);
                // A one-shot Timer waits 200 ms after the popup is shown, then asks for the soft
                // keyboard on the popup's editor.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) commentEditPop.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(commentEditPop, 0);
                    }
                }, 200);
                break;
            case R.id.comment_publish_tv:
                // The keyboard is hidden before the text is read. Empty or blank input only shows
                // a toast.
                closeKeyboard(commentEdit);
                String ideaStr = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(ideaStr)) {
                    ToastUtils.show(getActivity(), "请输入评论内容");
                } else {
                    publishComment(ideaStr);
                }
                break;
        }
    }

    // 关闭软键盘
    private void closeKeyboard(View view) {
        // A null view is ignored, so no keyboard call is made.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 批注
     */
    @SuppressLint("WrongConstant")
    private void initPopMenu() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.include_comment_edit, null);
        // Full width, with a height that wraps the inflated editor layout.
        mPopupMenu = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setOutsideTouchable(false);
        // The popup must be focusable for its EditText to receive keyboard input.
        mPopupMenu.setFocusable(true);
        mPopupMenu.setBackgroundDrawable(new ColorDrawable());
        mPopupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentEditPop = contentView.findViewById(R.id.comment_edit);
        commentEditPop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the send key, empty text shows a toast and returns true, consuming the
                // action. Non-empty text is posted and the method returns false. Any other action
                // also returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    commentEditPop.setError(null);
                    String ideaStr = commentEditPop.getText().toString().trim();
                    if (TextUtils.isEmpty(ideaStr)) {
                        ToastUtils.show(getActivity(), "请输入评论内容");
                        return true;
                    } else {
                        publishComment(ideaStr);
                    }
                    return false;
                }
                return false;
            }
        });
        // Starts the popup with any text already in the inline field.
        String idea = commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(idea)) {
            commentEditPop.setText(idea);
        }

        // The publish button inside the popup: it closes the keyboard, clears any error, and posts
        // the trimmed text if it is non-empty.
        contentView.findViewById(R.id.comment_publish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard(commentEditPop);
                commentEditPop.setError(null);
                String ideaStr = commentEditPop.getText().toString().trim();
                if (TextUtils.isEmpty(ideaStr)) {
                    ToastUtils.show(getActivity(), "请输入评论内容");
                } else {
                    publishComment(ideaStr);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Shows the spinner, returns to page 1 and turns off load-more before fetching, so a
        // load-more request cannot arrive with a stale page number.
        refreshLayout.setRefreshing(true);
        page = 1;
        commentAdapter.setEnableLoadMore(false);
        getCommentList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current page, which onSuccess advanced after the last full page.
        getCommentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PublishRefreshEvent event) {
        // For TYPE_ALLIANCE_CLASS, event.data1 is the row position, event.obj is a reply and
        // event.data2 is the new reply count. A row with zero replies gets the reply added as its
        // first shown reply, then the count is updated and only that row is redrawn.
        switch (event.getType()) {
            case PublishRefreshEvent.TYPE_ALLIANCE_CLASS:
                /*更新课程评论页面*/
                ClassCommentListBean.Comment itemData = commentAdapter.getItem(event.data1);
                // Rows that already have replies keep their shown replies; only their count
                // changes.
                if (itemData.child_mark_count == 0) {
                    itemData.child_marks.add((ClassCommentListBean.Reply) event.obj);
                }
                itemData.child_mark_count = event.data2;
                commentAdapter.notifyItemChanged(event.data1);
                // Passes the change on so that subscribers to comment counts update as well.
                EventBus.getDefault().post(new PublishRefreshEvent(PublishRefreshEvent.TYPE_COMMENT_COUNT_CLASS));
                break;
        }
    }

    private void addCommentCount() {
    }

    /**
     * The event is sticky, so a join posted before this fragment registered is still delivered
     * here on the main thread. Removing it afterwards stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onJoinStatusChanged(AddStudyEvent event) {
        /*用户已经加入课程学习*/
        isJoin = true;
        commentLayout.setVisibility(View.VISIBLE);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreateView.
        super.onDestroy();
        //解除注册eventBus
        EventBus.getDefault().unregister(this);
    }

}
