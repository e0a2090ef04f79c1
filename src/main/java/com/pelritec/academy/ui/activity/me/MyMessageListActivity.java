/*
 * Lists the student's messages in a paged XRecyclerView with pull-to-refresh and load-more.
 * initData attaches an adapter over messageBeenList and a loading listener, then calls refresh(),
 * which starts the first load through onRefresh. A refresh resets page to 1 and noMore to false,
 * and load-more advances page until noMore is set. getLiveList posts the page number and on
 * success replaces (page 1) or extends the shared list, recomputes noMore and toggles the
 * empty-state image.
 */
package com.pelritec.academy.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.MessageListAdapter;
import com.pelritec.academy.been.MessageBeen;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyMessageListActivity extends BaseActivity {

    @Bind(R.id.my_msg_recycl)
    XRecyclerView liveRecyclerView;
    @Bind(R.id.no_msg_img)
    ImageView no_msg_img ;
    private MessageListAdapter messageListAdapter;
    /**
     * Backing list shared with the adapter; cleared on page 1 and appended to on later pages.
     */
    private List<MessageBeen> messageBeenList;
    /**
     * Last requested page, 1-based; onError steps it back when a later page fails.
     */
    private int page = 1;
    /**
     * Set once a response returns fewer items than a full page; blocks further load-more requests
     * until a refresh.
     */
    private boolean noMore;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_list);
        ButterKnife.bind(this);
        initMyView();
        initData();
    }

    private void initMyView(){
        setTitle("消息中心");
        setStatusBarColor(R.color.login_bar_color);
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }
    private void initData(){
        messageBeenList = new ArrayList<>();
        messageListAdapter = new MessageListAdapter(this,messageBeenList);
        liveRecyclerView.setAdapter(messageListAdapter);
        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                // The reset and request run on this thread's looper after a short delay, not
                // inside the callback itself.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        noMore = false;
                        page =1;
                        getLiveList(page);
                    }
                },10);
            }

            @Override
            public void onLoadMore() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!noMore){
                            page++;
                            getLiveList(page);
                        }else {
                            // With nothing more to fetch, the load-more indicator is just stopped,
                            // without a request.
                            liveRecyclerView.loadMoreComplete();
                        }
                    }
                },10);
            }
        });
        liveRecyclerView.refresh();
    }
    /**
     * Inside the callbacks, page means this parameter, the page that was requested, not the field,
     * which may have moved on.
     */
    private void getLiveList(final int page) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("studentId", CommonSettingProvider.getStudentId(this));
        bodyMap.put("pageSize", pageSize);
        bodyMap.put("platform", "android");
        bodyMap.put("pageNum", page);
        bodyMap.put("version", "v1");
        bodyMap.put("signature", "");
        String json = JsonUtil.objectToJson(bodyMap);
        OkGo.<String>post(Api.MESSAGE_LIST_URL)
            .tag(this)
            .headers("token", CommonSettingProvider.getToken(this))
            .upJson(json)
            .execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    liveRecyclerView.refreshComplete();
        
                        final Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((boolean) map.get("success")) {
                            String json = JsonUtil.objectToJson(map.get("data"));
                            List<MessageBeen> lists= JsonUtil.stringToArray(json, MessageBeen[].class);
                            // With a pageSize of 10, a reply of 7 items sets noMore, while 10
                            // leaves it false so the next load-more fetches again; an empty reply
                            // needs this first check because 0 % pageSize is 0.
                            if(lists.size()==0){
                                noMore = true;
                            }
                            if(lists.size()%pageSize!=0){
                                noMore = true;
                            }
                            // Page 1 comes from a refresh, so earlier items are dropped before
                            // adding.
                            if(page==1){
                                messageBeenList.clear();
                            }
                            messageBeenList.addAll(lists);

                                messageListAdapter.refreshData(messageBeenList);
                            liveRecyclerView.loadMoreComplete();
                            // The empty-state image is shown only when the whole list is empty,
                            // not when a later page comes back empty.
                            if(messageBeenList.size()>0){
                                no_msg_img.setVisibility(View.GONE);
                            }else {
                                no_msg_img.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(MyMessageListActivity.this, map.get("message").toString());
                        }
                    }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    liveRecyclerView.refreshComplete();
                    liveRecyclerView.loadMoreComplete();
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again; e.g. page 3 fails, the field goes to 2, and the next load-more
                    // requests 3. The equality check skips this when a refresh has reset the field
                    // in the meantime.
                    if (page > 1 && MyMessageListActivity.this.page == page) {
                        MyMessageListActivity.this.page = page - 1;
                    }
                }
            });
    }


}
