/*
 * Shows and posts comments for one live session and lets the viewer send gifts. Pulling down
 * fetches older comment pages from the server and puts them at the top of the list. New comments
 * arrive as "talk.to.me" broadcasts and are added at the bottom, so both paths share commentList
 * and its adapter. Posting a comment, from the bar or from its popup input, resets paging and
 * reloads from page 1. Sending a gift posts a generated comment, reloads the gift counts through
 * getUserInfo and posts a GiftGifPlay event. Each request builds its parameters, runs them through
 * ApiSignCheck and POSTs them as JSON with a token header via OkGo.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.LiveCommentAdapter;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.been.LiveComment;
import com.pelritec.academy.callBack.SoftKeyBoardListener;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.GiftGifPlay;
import com.pelritec.academy.event.UpdateIntegral;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.gift.GiftDetailsActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.ui.dialog.NoIntegralDialog;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ValidFragment is suppressed because of the constructor that takes a Live. That constructor also
 * copies live into the arguments, so a re-created instance gets it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class LiveCommentFragment extends BaseFragment {
    View rootView;
    @Bind(R.id.rl_live_root)
    RelativeLayout rl_live_root;
    @Bind(R.id.live_commentList_recycl)
    XRecyclerView commentRecyclerView;
    @Bind(R.id.comment_edit)
    EditText commentEdit;
    @Bind(R.id.comment_publish_tv)
    ImageView commentPublishTv;
    @Bind(R.id.gift_img)
    ImageView giftImg;

    private Live live;
    private List<LiveComment> commentList;
    private LiveCommentAdapter commentAdapter;
    /**
     * This is the next page to request on pull-down. It is advanced as soon as a request is issued
     * and moved back by one if that request fails.
     */
    private int page = 1;
    /**
     * This is set once a page comes back empty or short, and from then on a pull-down only ends
     * the refresh. A successful post clears it.
     */
    private boolean noMore;
    private Receiver mReceiver;
    /**
     * This flag lets registerReceiver and unregisterReceiver each act only once, so the receiver
     * is never registered twice or unregistered when it is not registered.
     */
    private boolean mReceiverTag = false;

    private EditText commentEditPop;
    private PopupWindow mPopupMenu;
    private PopupWindow mPopupGift;
    /**
     * These counts are filled by getUserInfo and decide whether sending a gift goes to the server
     * or opens the no-gift dialog.
     */
    int roseNum;
    int shipNum;
    /**
     * A giftType of 2 pairs with the rose row and roseNum, and 1 with the ship row and shipNum.
     * The default of 2 means that sending without picking a row uses the rose count.
     */
    int giftType = 2;
    TextView roseNumTv;
    TextView shipNumTv;
    LinearLayout gift_rose_lin;
    LinearLayout gift_ship_lin;
    /** Used when the system re-creates the fragment; live comes back from the arguments. */
    public LiveCommentFragment() {
    }

    public LiveCommentFragment(Live live) {
        this.live = live;
        Bundle arguments = new Bundle();
        arguments.putSerializable("live", live);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // On re-creation, live is restored from the arguments that the one-argument
            // constructor stored.
            live = (Live) getArguments().getSerializable("live");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters here. The views are bound before initMyview uses them, initData starts
        // the first load, and initPopGift builds the count labels before getUserInfo's response
        // can fill them.
        rootView = inflater.inflate(R.layout.fragment_live_comment, container, false);
        ButterKnife.bind(this, rootView);
        initMyview();
        initData();
        initPopMenu();
        initPopGift();
        getUserInfo();
        return rootView;
    }

    private void initMyview() {
        // The bar's field is not focusable, so tapping it does not type inline. The tap goes to
        // onClick instead, and that opens the popup input.
        commentEdit.setFocusable(false);
        commentEdit.setOnClickListener(this);
        commentPublishTv.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is vertical and not reversed, so index 0 is at the top. Pages loaded on
        // pull-down appear above the existing comments, and broadcast comments appear below them.
        manager.setReverseLayout(false);
        commentRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setHasFixedSize(true);
        giftImg.setOnClickListener(this);


        commentRecyclerView.setRefreshProgressStyle(22);
        commentRecyclerView.setLoadingMoreProgressStyle(7);
        commentRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        // 软键盘监听，收起时关闭输入弹窗
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard hides, the popup input is closed as well, so the popup does
                // not stay open without a keyboard.
                if (mPopupMenu != null && mPopupMenu.isShowing()) {
                    mPopupMenu.dismiss();
                }
            }
        });

    }

    private void initData() {
        // The guard avoids a second registration when the view is created again for the same
        // fragment instance, because onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mReceiver = new Receiver();
        commentList = new ArrayList<LiveComment>();
        commentAdapter = new LiveCommentAdapter(getActivity(), commentList);
        commentRecyclerView.setAdapter(commentAdapter);
        registerReceiver();
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull-down first fetches the current page and then advances it. For example,
                // the first refresh requests page 1 and leaves page at 2, ready for the next pull.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(!noMore){
                            getCommentList(page);
                            page++;
                        }else{
                            // Once there are no more pages, a pull-down just ends the spinner and
                            // makes no request.
                            commentRecyclerView.refreshComplete();
                        }
                    }
                }, 10);
            }
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Load-more requests nothing and only ends the loading state, so older
                        // history is reached only by pulling down.
                        commentRecyclerView.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // This starts the first load, which reaches getCommentList through onRefresh.
        commentRecyclerView.refresh();
    }

    private void registerReceiver() {
        if (!mReceiverTag) {
            mReceiverTag = true;
            getActivity().registerReceiver(mReceiver, getIntentFilter());
        }
    }

    private void getCommentList(int pageNum){
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize_10);
        params.put("pageNum", pageNum);
        params.put("liveId", live.getId());
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        //签名
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String signValues = JsonUtil.objectToJson(JsonUtil.objectToJson(params));
            String apiSignUrl = Api.LIVE_LOG_URL;
            // The endpoint name used in the signature is the part of the URL after
            // "pelritec/api/". A URL without that segment would make [1] throw
            // ArrayIndexOutOfBoundsException.
            String apiSign = apiSignUrl.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(signValues, apiSign, timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", sign);

        } catch (SigException e) {
            // A SigException is only logged. The request is still sent, just without a "signature"
            // entry.
            e.printStackTrace();
        }

        String json =JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.LIVE_LOG_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response okResponse) {
                Map<String, Object> map = JsonUtil.jsonToMap(response);
                // A missing "success" key would make the Boolean unboxing throw inside the
                // callback.
                if ((Boolean) map.get("success")) {
                    List<LiveComment> temp = JsonUtil.stringToArray(
                            JsonUtil.objectToJson(map.get("data")), LiveComment[].class);
                    // 如果没有更多数据，不再提示刷新
                    if(temp.size()==0){
                        noMore = true;
                    }
                    // 不为0或不为量十的倍数
                    if(temp.size() % pageSize_10 != 0){
                        noMore = true;
                    }
                    // The page is inserted at index 0, so an older page sits above everything
                    // already loaded.
                    commentList.addAll(0,temp);
                    commentAdapter.refreshData(commentList);
                    commentRecyclerView.refreshComplete();
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // page was already advanced when the request was issued, so it is moved back here,
                // and the next pull-down asks for the same page again.
                page--;
                commentRecyclerView.refreshComplete();
            }
        });

    }

    private void publishComment(String comment) {
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", live.getId());
        params.put("content", comment);
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        //签名
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String signValues = JsonUtil.objectToJson(JsonUtil.objectToJson(params));
            String apiSignUrl = Api.JPUSH_SEND;
            String apiSign = apiSignUrl.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(signValues, apiSign, timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        params.put("signature", "");
        String json =JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.JPUSH_SEND)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response okResponse) {
                Map<String, Object> map = JsonUtil.jsonToMap(response);
                if ((Boolean) map.get("success")) {
                    // After a successful post the list is rebuilt from scratch. It is cleared,
                    // page goes back to 1, noMore is reset, and refresh() runs onRefresh, which
                    // fetches page 1 again.
                    commentEdit.setText("");
                    closeKeyboard();
                    noMore = false;
                    commentList.clear();
                    commentAdapter.refreshData(commentList);
                    page = 1;
                    commentRecyclerView.refresh();
                    if(mPopupMenu !=null && mPopupMenu.isShowing()){
                        mPopupMenu.dismiss();
                        // The popup's text is cleared only when the popup was showing, while the
                        // bar's text above is always cleared.
                        commentEditPop.setText("");
                    }
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.show(getActivity(), "发送失败，请检查网络");
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.comment_edit:
                // The popup input is anchored at the bottom of the root layout, across its full
                // width.
                mPopupMenu.showAtLocation(rl_live_root, Gravity.BOTTOM, 0, 0);
                commentEditPop.setFocusable(true);
                // The keyboard is requested after 200 ms so that the popup window is attached
                // before showSoftInput targets its field.
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) commentEditPop.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(commentEditPop, 0);
                    }
                }, 200);
                break;
            case R.id.comment_publish_tv:
                // Empty input is stopped here with a toast and never reaches publishComment.
                String comment = commentEdit.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.show(getActivity(), "请输入评论内容");
                    return;
                }
                publishComment(comment);
                break;
            case R.id.gift_img:
                // The gift popup opens at the bottom, centred, with its counts as last loaded by
                // getUserInfo.
                mPopupGift.showAtLocation(rl_live_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    // 关闭键盘事件
    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no window token, so nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intfilter = new IntentFilter();
        // The receiver only picks up broadcasts whose action is exactly this string.
        intfilter.addAction("talk.to.me");
        return intfilter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes both registrations made in initData, so no broadcast or event reaches a
        // destroyed fragment.
        unregisterReceiver();
        EventBus.getDefault().unregister(this);
    }

    private void unregisterReceiver() {
        if (mReceiverTag) {
            mReceiverTag = false;
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    /**
     * 评论输入弹窗
     */
    @SuppressLint("WrongConstant")
    private void initPopMenu() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.include_comment_edit, null);
        // The popup is as wide as its parent and as tall as its content, so it sits like a bar
        // over the bottom edge.
        mPopupMenu = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupMenu.setOutsideTouchable(false);
        mPopupMenu.setFocusable(true);
        // A background drawable is set so that the popup can handle dismissal on back and touch on
        // older platform releases.
        mPopupMenu.setBackgroundDrawable(new ColorDrawable());
        mPopupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The popup layout reuses the ids comment_edit and comment_publish_tv. These views are
        // looked up inside the popup, so they are separate from the bar views bound by
        // ButterKnife.
        commentEditPop = rootView.findViewById(R.id.comment_edit);
        ImageView commentPublishImg = rootView.findViewById(R.id.comment_publish_tv);
        commentPublishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentEditPop.setError(null);
                String comment = commentEditPop.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.show(getActivity(), "请输入评论内容");
                    return;
                }
                // The popup sends its own text. publishComment clears and dismisses the popup only
                // after the server reports success.
                publishComment(comment);
            }
        });
    }

    private void initPopGift() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.include_gift, null);
        mPopupGift = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupGift.setOutsideTouchable(false);
        mPopupGift.setFocusable(true);
        mPopupGift.setBackgroundDrawable(new ColorDrawable());
        mPopupGift.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopupGift.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupGift.setAnimationStyle(R.style.take_photo_anim);

        roseNumTv = rootView.findViewById(R.id.rose_count_tv);
        shipNumTv = rootView.findViewById(R.id.ship_count_tv);

        gift_rose_lin = rootView.findViewById(R.id.gift_rose_lin);
        gift_ship_lin = rootView.findViewById(R.id.gift_ship_lin);
        // Tapping a row highlights it with white_p, resets the other row to white, and records
        // which gift is selected.
        gift_rose_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gift_rose_lin.setBackgroundResource(R.color.white_p);
                gift_ship_lin.setBackgroundResource(R.color.white);
                giftType = 2;
            }
        });
        gift_ship_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gift_rose_lin.setBackgroundResource(R.color.white);
                gift_ship_lin.setBackgroundResource(R.color.white_p);
                giftType = 1;
            }
        });

        View sendGiftTv = rootView.findViewById(R.id.send_gift_tv);
        sendGiftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A gift is sent only when its count is above zero. For example, with giftType 2
                // and roseNum 0, the no-gift dialog opens instead of a request.
                if(giftType==2){
                    if (roseNum>0){
                        sendGift(2, live.getId());
                    } else {
                        initNoGiftDialog(giftType);
                    }
                } else {
                    if (shipNum>0){
                        sendGift(1, live.getId());
                    } else {
                        initNoGiftDialog(giftType);
                    }
                }
            }
        });
    }

    /**
     * The dialog text depends on the gift type. Confirming dismisses the dialog and opens the gift
     * details screen, and closing only dismisses it.
     */
    private void initNoGiftDialog(final int giftType) {
        String contentStr = null;
        if (giftType==2) {
            contentStr = getResources().getString(R.string.no_rose_hint);
        } else {
            contentStr = getResources().getString(R.string.no_ship_hint);
        }

        NoIntegralDialog.Builder builder = new NoIntegralDialog.Builder(getActivity());
        final NoIntegralDialog dialog = builder.create(getResources().getString(R.string.no_gift),
                contentStr, getResources().getString(R.string.no_gift_input));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        builder.setCloseDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setConfomDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (giftType==2) {
                    // Each gift type opens the details screen with its own fixed id: 5 for type 2,
                    // 6 otherwise.
                    gotoGiftDetails(5);
                } else {
                    gotoGiftDetails(6);
                }
            }
        });
    }
    /**
     * The id is passed as the "giftId" extra to GiftDetailsActivity.
     */
    private void gotoGiftDetails(int giftId){
        Intent intent1 = new Intent(getActivity(), GiftDetailsActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("giftId", giftId);
        intent1.putExtras(bundle1);
        getActivity().startActivity(intent1);
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        //签名
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String signValues = JsonUtil.objectToJson(JsonUtil.objectToJson(params));
            String apiSignUrl = Api.STUDENT_INFO_URL;
            String apiSign = apiSignUrl.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(signValues, apiSign, timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // studentId is added after the signature is computed, so it is not among the signed
        // values.
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));

        String json =JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.STUDENT_INFO_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response okResponse) {
                Map<String, Object> map = JsonUtil.jsonToMap(response);
                if ((Boolean) map.get("success")) {
                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                    // The casts expect the parsed JSON numbers as Double, and a missing key would
                    // throw when unboxed.
                    double integralDou = (Double) data.get("integral");
                    // Each count arrives as a double and is truncated to an int, so 3.0 becomes 3.
                    roseNum = (int) ((double) data.get("roseNum"));
                    shipNum = (int) ((double) data.get("shipNum"));
                    // If the gift popup has not been built yet, the counts are stored but the
                    // labels are left alone.
                    if (roseNumTv==null){
                        return;
                    }
                    roseNumTv.setText(roseNum+"");
                    shipNumTv.setText(shipNum+"");

                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });

    }

    // 发送礼物
    private void sendGift(final int lx, long liveId) {
        // The gift type is sent as "lx", and only a successful response triggers the comment, the
        // count reload and the event.
        Map<String, Object> params = new HashMap<>();
        params.put("lx", lx);
        params.put("liveId", liveId);
        //签名
        params.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String signValues = JsonUtil.objectToJson(JsonUtil.objectToJson(params));
            String apiSignUrl = Api.SEND_GIFT_URL;
            String apiSign = apiSignUrl.split("pelritec/api/")[1];
            String sign = ApiSignCheck.makeSig(signValues, apiSign, timestamp, "YOUR_APP_KEY", "YOUR_APP_SECRET");
            params.put("signature", sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // As in getUserInfo, studentId is added only after signing.
        params.put("studentId", CommonSettingProvider.getStudentId(getActivity()));

        String json =JsonUtil.objectToJson(params);
        PostRequest request = OkGo.post(Api.SEND_GIFT_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))
                .upJson(json);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response okResponse) {
                Map<String, Object> map = JsonUtil.jsonToMap(response);
                if ((Boolean) map.get("success")) {
                    // The popup is closed only if it is still showing, since the response can
                    // arrive after the user has dismissed it.
                    if(mPopupGift.isShowing()){
                        mPopupGift.dismiss();
                    }
                    // lx 1 gives the ship toast and comment, and any other value gives the rose
                    // ones.
                    if(1==lx){
                        ToastUtils.show(getActivity(), "您赠送了一条游轮！");
                        // The generated comment goes through publishComment, so on its success the
                        // comment list is reset and page 1 is reloaded.
                        publishComment(CommonSettingProvider.getStudentName(getActivity())+"赠送老师一艘游轮");
                    } else {
                        ToastUtils.show(getActivity(), "您赠送了一朵玫瑰！");
                        publishComment(CommonSettingProvider.getStudentName(getActivity())+"赠送老师一朵玫瑰");
                    }
                    // The counts are loaded again so that the gift popup shows the server's
                    // numbers after the send.
                    getUserInfo();
                    GiftGifPlay giftGifPlay = new GiftGifPlay();
                    giftGifPlay.setLx(lx);
                    // The GiftGifPlay event carries lx to any EventBus subscriber, for example one
                    // that plays the gift animation.
                    EventBus.getDefault().post(giftGifPlay);
                } else {
                    ToastUtils.show(getActivity(), map.get("message").toString());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIntegral(UpdateIntegral updateIntegral) {
        getUserInfo();
    }

    /**
     * 用于自定义推送消息
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // getExtras() returns null when the intent has no extras. The resulting exception
                // is caught below, and then no comment is added.
                String iconStr = intent.getExtras().getString("icon");
                String contentStr = intent.getExtras().getString("content");
                String ctime = intent.getExtras().getString("ctime");
                String name = intent.getExtras().getString("name");
                String isVip = intent.getExtras().getString("isVip");
                String vipAppellation = intent.getExtras().getString("vipAppellation");
                String medalIcon = intent.getExtras().getString("medalIcon");
                String medalRemark = intent.getExtras().getString("medalRemark");
                LiveComment item = new LiveComment();
                item.setSendTime(ctime);
                item.setContent(contentStr);
                item.setName(name);
                item.setIcon(iconStr);
                item.setVip(isVip);
                item.setVipAppellation(vipAppellation);
                item.setMedalIcon(medalIcon);
                item.setMedalRemark(medalRemark);
                // A pushed comment is added at the end of the list and the view scrolls toward it,
                // unlike the older pages, which are added at the top.
                commentList.add(item);
                commentAdapter.refreshData(commentList);
                commentRecyclerView.smoothScrollToPosition(commentList.size() + 1);
                // abortBroadcast stops an ordered broadcast from reaching receivers of lower
                // priority.
                abortBroadcast();
                // All JPush notifications are cleared once the comment is shown in the list.
                JPushInterface.clearAllNotifications(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
