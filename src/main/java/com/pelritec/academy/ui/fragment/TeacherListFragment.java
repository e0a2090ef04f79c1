/*
 * Shows a paged list of Teacher entries from the teacher-list endpoint, filtered by the lx value,
 * with pull-to-refresh and load-more. onCreateView binds the views, sets up the recycler and
 * starts a refresh, whose listener calls getBookList for page 1. Each load-more asks for the next
 * page until noMore is set. getBookList signs the sorted request fields and posts them as JSON
 * with the stored token. On success it replaces the list for page 1 or appends to it, then
 * refreshes the adapter. The page and noMore fields are shared between the loading listener and
 * the response callbacks.
 */
package com.pelritec.academy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TeacherListAdapter;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherListFragment extends BaseFragment {

    @Bind(R.id.teacher_List_recycl)
    XRecyclerView liveRecyclerView;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    private TeacherListAdapter teacherListAdapter;
    private List<Teacher> teacherList;
    private int page = 1;
    private boolean noMore;
    private long lx;

    /**
     * lx is sent as the "lx" request field. It is also kept in the arguments, from which a fragment
     * that the system re-creates through the no-argument constructor takes it back.
     */
    public TeacherListFragment(long lx) {
        this.lx = lx;
        Bundle arguments = new Bundle();
        arguments.putLong("lx", lx);
        setArguments(arguments);
    }
    public TeacherListFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, lx keeps its current value, which is 0 for a fresh no-argument
        // instance.
        if (getArguments() != null) {
            lx = getArguments().getLong("lx");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_list, container, false);
        // Binding has to come first, because initMyView and initData use liveRecyclerView and the
        // response callbacks later use noDataImg.
        ButterKnife.bind(this, view);
        initMyView();
        initData();
        return view;
    }

    private void initMyView() {
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        liveRecyclerView.setHasFixedSize(true);
        liveRecyclerView.setRefreshProgressStyle(22);
        liveRecyclerView.setLoadingMoreProgressStyle(7);
        liveRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        teacherList = new ArrayList<>();
        // The adapter gets the same list object that the callbacks clear and refill, and
        // refreshData is called with it after each change.
        teacherListAdapter = new TeacherListAdapter(getActivity(), teacherList);
        liveRecyclerView.setAdapter(teacherListAdapter);
        liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // new Handler() uses the looper of the thread that calls onRefresh, so the reset
                // and the request run there 10 ms later instead of inside the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting noMore lets load-more work again after an earlier page ended
                        // the list, and page 1 makes onSuccess clear the old items.
                        noMore = false;
                        page = 1;
                        getBookList(page);
                    }
                }, 10);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once a page has ended the list, the footer is closed at once without a
                        // request, so the loading indicator does not stay on screen.
                        if (!noMore) {
                            page++;
                            getBookList(page);
                        } else {
                            liveRecyclerView.loadMoreComplete();
                        }

                    }
                }, 10);

            }

        });
        // refresh() puts the list into its refreshing state and calls onRefresh above, which loads
        // the first page.
        liveRecyclerView.refresh();
    }


    /**
     * 获取老师列表
     */
    private void getBookList(int page) {
        String version = "v1";
        String time = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps its keys sorted, so mapToArr and objectToJson see the fields in the same
        // order each time a signature is made.
        TreeMap treeMap = new TreeMap();
        treeMap.put("pageSize", pageSize_10 + "");
        treeMap.put("pageNum", page + "");
        treeMap.put("lx", lx + "");
        treeMap.put("version", version);
        treeMap.put("studentId", CommonSettingProvider.getStudentId(getActivity()));
        try {

            // The path that gets signed is the part of the URL after "pelritec/api/". If the URL
            // lacks that segment, split returns one element and [1] throws
            // ArrayIndexOutOfBoundsException.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.TEACHER_LIST_URL.split("pelritec/api/")[1], time, "YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
            // The signature covers the fields put above and is then sent with them; if makeSig
            // throws SigException, the trace is printed and the request goes out without a
            // signature field.
            treeMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }

        String json = JsonUtil.objectToJson(treeMap);
        // tag(this) labels the request with this fragment, so OkGo can cancel it by that tag.
        PostRequest stringPostRequest = OkGo.post(Api.TEACHER_LIST_URL).tag(this)
                .headers("token", CommonSettingProvider.getToken(getActivity()))//
                .upJson(json);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // refreshComplete runs for every answer, whether success is true or false, so the
                // pull header closes for a refresh and for a load-more alike.
                liveRecyclerView.refreshComplete();
                Map map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    Object data = map.get("data");
                    String json = JsonUtil.objectToJson(data);
                    List<Teacher> dataBeans = JsonUtil.stringToArray(json, Teacher[].class);
                    // An empty page, or one whose size is not a multiple of pageSize_10, ends
                    // paging: a full page leaves remainder 0 and keeps noMore false, while 7 items
                    // against a page size of 10 leave remainder 7 and stop it.
                    if (dataBeans.size() == 0) {
                        noMore = true;
                    }
                    if (dataBeans.size() % pageSize_10 != 0) {
                        noMore = true;
                    }
                    // page here is the parameter of getBookList, which is the page this response
                    // answers, not the field.
                    if (page == 1) {
                        teacherList.clear();
                    }
                    teacherList.addAll(dataBeans);
                    teacherListAdapter.refreshData(teacherList);
                    liveRecyclerView.loadMoreComplete();
                    // The image depends on the whole accumulated list, so it shows only when the
                    // list holds nothing after this page is added.
                    if (teacherList.size() > 0) {
                        noDataImg.setVisibility(View.GONE);
                    } else {
                        noDataImg.setVisibility(View.VISIBLE);
                    }

                } else {
                    // When success is false the list is left unchanged and the server's message is
                    // shown as a toast.
                    ToastUtils.show(getActivity(), map.get("message").toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                liveRecyclerView.refreshComplete();
                liveRecyclerView.loadMoreComplete();
                // The field is lowered only if no later request has moved it: page 3 failing while
                // the field is still 3 sets it to 2, so the next load-more asks for 3 again; a
                // failed page 1 needs no change.
                if (page > 1 && TeacherListFragment.this.page == page) {
                    TeacherListFragment.this.page = page - 1;
                }
            }
        });
    }

}
