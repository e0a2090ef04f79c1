/*
 * Shows a student's feedback conversation and lets the student post new feedback. On creation it
 * binds the views, sets up the list and triggers a refresh. Each refresh fetches one page of past
 * entries from the server and puts it in front of the shared feedBackBeanList. Submitting posts
 * the typed text; on success a local entry is appended, the field is cleared, and a second request
 * fetches a reply that is appended after it. The list, its adapter and the page and noMore fields
 * are shared by every callback.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.IdeaListAdapter;
import com.pelritec.academy.been.FeedBackBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IdeaCommentActivity extends BaseActivity {

    @Bind(R.id.idea_comment_edit)
    EditText ideaEdit;
    @Bind(R.id.idea_list_recycl)
    XRecyclerView ideaListRecycl;

    /**
     * Backing list handed to the adapter. Pages fetched later are inserted at the front, and new
     * posts and replies are appended at the end.
     */
    private List<FeedBackBeen> feedBackBeanList;

    private IdeaListAdapter ideaListAdapter;

    /**
     * Next page number to request. It starts at 1 and goes up by one with each refresh that sends
     * a request.
     */
    private int page = 1;

    /**
     * Set once a fetched page comes back empty or short. After that a refresh only stops the
     * spinner and sends no request.
     */
    private boolean noMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_comment);
        // Must run before initMyView and initData, because both dereference the bound ideaEdit and
        // ideaListRecycl fields.
        ButterKnife.bind(this);
        initMyView();
        initData();
        addEditListener();
    }

    protected void initMyView() {
        setTitle("意见反馈");
        setStatusBarColor(R.color.login_bar_color);
        // Vertical and not reversed, so index 0 is at the top and prepended pages appear above the
        // entries already shown.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ideaListRecycl.setLayoutManager(manager);
        ideaListRecycl.setHasFixedSize(true);
        ideaListRecycl.setRefreshProgressStyle(22);
        ideaListRecycl.setLoadingMoreProgressStyle(7);
        ideaListRecycl.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        // The list and adapter are created before the listener is set and before refresh() at the
        // end, because the first refresh writes into them.
        feedBackBeanList = new ArrayList<>();
        ideaListAdapter = new IdeaListAdapter(this, feedBackBeanList);
        ideaListRecycl.setAdapter(ideaListAdapter);
        ideaListRecycl.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!noMore) {
                            // Requests the current page and advances the counter at once, before
                            // the response arrives. For example, the initial refresh asks for page
                            // 1 and leaves page at 2 for the next pull.
                            getCommentList(page);
                            page++;
                        } else {
                            ideaListRecycl.refreshComplete();
                        }
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more only ends the footer spinner. Earlier entries are fetched by
                        // pull-to-refresh instead.
                        ideaListRecycl.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Fires onRefresh from code, so page 1 loads when the screen opens.
        ideaListRecycl.refresh();
    }

    /**
     * Posts the student id and paging values as JSON with the token header, then merges the
     * returned page into the list.
     */
    private void getCommentList(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("version", "v1");
        map.put("signature", "");
        String dataJson = JsonUtil.objectToJson(map);

        OkGo.post(Api.GET_FEED_BACK_LIST_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(dataJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // Unboxes the success flag. When it is false, the server's message is
                        // shown and the list is left unchanged.
                        if ((boolean) map.get("success")) {
                            // The data value is serialized back to JSON so it can be parsed as a
                            // FeedBackBeen array.
                            String data = JsonUtil.objectToJson(map.get("data"));
                            List<FeedBackBeen> list =
                                    JsonUtil.stringToArray(data, FeedBackBeen[].class);
                            // An empty or short page means there is nothing older to load
                            if (list.size() == 0) {
                                noMore = true;
                            }
                            // With a pageSize of 10, a page of 7 gives 7 % 10 = 7, so noMore is
                            // set. A full page of 10 gives 0, so more pulls stay allowed.
                            if (list.size() % pageSize != 0) {
                                noMore = true;
                            }

                            // Inserted at index 0 so each older page lands above the entries
                            // already shown.
                            feedBackBeanList.addAll(0, list);
                            ideaListAdapter.refreshData(feedBackBeanList);
                            ideaListRecycl.refreshComplete();
                            // Scrolls toward the end of the list after each update.
                            ideaListRecycl.smoothScrollToPosition(feedBackBeanList.size() + 1);
                        } else {
                            ToastUtils.show(IdeaCommentActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Stops the refresh spinner on a network failure. The page counter has
                        // already been advanced at this point.
                        ideaListRecycl.refreshComplete();
                        ToastUtils.show(IdeaCommentActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * Click handler for the publish image. It rejects empty text with an inline error and focus,
     * and otherwise sends the text through the private overload.
     */
    @OnClick(R.id.comment_publish_img)
    public void submit() {
        // Reset errors.
        ideaEdit.setError(null);

        String content = ideaEdit.getText().toString();
        // Only zero-length text is rejected; text made only of spaces passes on to the server.
        if (TextUtils.isEmpty(content)) {
            ideaEdit.setError("请输入");
            ideaEdit.requestFocus();
            return;
        } else {
            submit(content);
        }
    }

    private void addEditListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strContent = ideaEdit.getText().toString();
                int strLen = strContent.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ideaEdit.addTextChangedListener(textWatcher);
    }

    /**
     * description：提交信息
     * param：
     * [content]
     * return
     * void:
     */

    private void submit(final String content) {
        // The body carries version, content and student id, and the token goes in a header, as in
        // the other requests.
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("content", content);
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String dataJson = JsonUtil.objectToJson(map);

        OkGo.post(Api.IDEA_SUBMIT_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(dataJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            ToastUtils.show(IdeaCommentActivity.this, "谢谢您的意见反馈！");
                            // On success the posted text is shown at once as a type 1 entry with
                            // the student's icon and the current time, without reloading from the
                            // server.
                            FeedBackBeen newBean = new FeedBackBeen();
                            newBean.setContent(content);
                            newBean.setType(1);
                            newBean.setStuIcon(CommonSettingProvider.getStudentIcon(IdeaCommentActivity.this));
                            newBean.setCreateTimeStr(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            feedBackBeanList.add(newBean);
                            ideaListAdapter.refreshData(feedBackBeanList);
                            ideaListRecycl.smoothScrollToPosition(feedBackBeanList.size() + 1);
                            // The field is cleared only after a successful post, so text from a
                            // failed post stays in the field.
                            ideaEdit.setText("");
                            // The reply is requested only after the student's entry has been
                            // appended, so it lands below that entry.
                            getDefaultReply();
                        } else {
                            ToastUtils.show(IdeaCommentActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure nothing is added and the typed text stays in the field.
                        ToastUtils.show(IdeaCommentActivity.this, "提交失败，请检查网络后重试");
                    }
                });
    }

    /**
     * Fetches a server reply for the student and appends it as a type 2 entry.
     */
    private void getDefaultReply() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String dataJson = JsonUtil.objectToJson(map);

        OkGo.post(Api.DEFQULT_REPLAY_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(dataJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            Map data = (Map) map.get("data");
                            // A null data value means there is no reply, so the method returns
                            // without a toast or any change to the list.
                            if (data == null) {
                                return;
                            }
                            FeedBackBeen newBean = new FeedBackBeen();
                            newBean.setContent(data.get("reply").toString());
                            newBean.setType(2);
                            // The reply text and icon come from the reply and icon keys of data.
                            // The icon is stored in the service icon field, not the student's.
                            newBean.setSerIcon(data.get("icon").toString());
                            newBean.setCreateTimeStr(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
                            feedBackBeanList.add(newBean);
                            ideaListAdapter.refreshData(feedBackBeanList);
                            ideaListRecycl.smoothScrollToPosition(feedBackBeanList.size() + 1);
                        } else {
                            ToastUtils.show(IdeaCommentActivity.this, map.get("message").toString());
                        }
                    }

                    // Errors are ignored, so a failed reply request leaves the list as it was and
                    // shows no message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }


}
