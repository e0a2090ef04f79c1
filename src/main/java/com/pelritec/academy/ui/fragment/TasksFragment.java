/*
 * Shows the learning-task screen: a greeting with avatar and VIP badge, progress bars for required
 * and optional courses, and lists of user types, cooperation cases and salons. onCreateView binds
 * the layout, shows a loading dialog and starts three list loads through TaskPresenter, whose
 * results come back through the ITaskView methods. It also posts its own signed progress request
 * with OkGo. Each list method installs an adapter whose item clicks open a detail or web view
 * activity. onResume repeats the progress request and greeting, and onDestroyView cancels tagged
 * requests, dismisses the dialog and unbinds the views.
 */
package com.pelritec.academy.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CooperationAdapter;
import com.pelritec.academy.adapter.SalonListAdapter;
import com.pelritec.academy.adapter.TasksAdapter;
import com.pelritec.academy.adapter.UserTypeAdapter;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.CourseProgressBean;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.been.UserTypeBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.FamousShareActivity;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.cooperation.CooperationCaseActivity;
import com.pelritec.academy.ui.activity.cooperation.ExamLegalActivity;
import com.pelritec.academy.ui.activity.cooperation.SalonActivity;
import com.pelritec.academy.ui.activity.cooperation.UserTypeDetailActivity;
import com.pelritec.academy.ui.base.BaseFragment;
import com.pelritec.academy.ui.mvp.ITaskView;
import com.pelritec.academy.ui.mvp.TaskPresenter;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 学习任务
 */
public class TasksFragment extends BaseFragment implements ITaskView {
    private static final String TAG = "TasksFragment";
    /**
     * These fields are package-private so the binder in this package can assign them; they are
     * null before ButterKnife.bind and again after ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.rl_required_total)
    RelativeLayout rlRequiredTotal;
    @Bind(R.id.rl_optional_total)
    RelativeLayout rlOptionalTotal;
    @Bind(R.id.ll_courseDuration)
    LinearLayout llCourseDuration;
    @Bind(R.id.vipImage)
    ImageView vipImage;
    @Bind(R.id.rv_award)
    ImageView awardImg;
    @Bind(R.id.user_header_find)
    RoundedImageView userHeaderFind;
    @Bind(R.id.userName_find)
    TextView userName;
    @Bind(R.id.recycler_userType)
    RecyclerView recyclerUserType;
    @Bind(R.id.tv_checkAllCooperation_find)
    TextView tvCheckAllCooperation;
    @Bind(R.id.recycler_cooperation_find)
    RecyclerView recyclerCooperation;
    @Bind(R.id.tv_checkMoreSalon_find)
    TextView tvCheckMoreSalonFind;
    @Bind(R.id.tv_checkMoreExamLegal_find)
    TextView tvCheckMoreExamLegal;
    @Bind(R.id.tv_progress_text_required)
    TextView textRequired;
    @Bind(R.id.progress_required_find)
    ProgressBar progressRequired;
    @Bind(R.id.tv_progress_text_optional)
    TextView textOptional;
    @Bind(R.id.progress_optional_find)
    ProgressBar progressOptional;
    @Bind(R.id.recycler_salon_find)
    RecyclerView recyclerSalon;

    private int page = 1;
    private boolean noMore = true;
    /**
     * Created with this fragment as its view in onCreateView; its loads report back through
     * getUserTypeList, getCooperationList and getSalonList.
     */
    private TaskPresenter taskPresenter;
    /**
     * Shown once in onCreateView. hideDialog, both progress callbacks and onDestroyView each
     * dismiss it only while it is showing, so whichever runs first closes it and the rest do
     * nothing.
     */
    private ProgressDialog progressDialog;
    private UserTypeAdapter userTypeAdapter;
    private CooperationAdapter cooperationAdapter;
    private SalonListAdapter salonListAdapter;
    private TasksAdapter tasksAdapter;
    private View tasksTopView;
    TextView weekTv;
    TextView dateTv;
    TextView famousTv;
    TextView cfromTv;
    TextView editorTv;
    TextView taskLiveNameTv;
    TextView taskLiveTimeTv;
    TextView taskLiveStateTv;
    TextView studentNameTv;
    RelativeLayout tasksLiveRel;
    protected LayoutInflater mInflater;
    private List<Course> courseList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_tasks, container, false);
        // Binding must come before the presenter calls and initNewData, which write into the bound
        // views.
        ButterKnife.bind(this, v);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");
        // The dialog is shown before any request starts, so no reply can try to dismiss it before
        // it appears.
        progressDialog.show();
        taskPresenter = new TaskPresenter(this);
        taskPresenter.getUserTypeData();
        taskPresenter.getCooperationData();
        taskPresenter.getSalonData();
        // On first display this progress request and the greeting run twice, since onResume
        // follows onCreateView and repeats both.
        getCorseDuration();
        initNewData();

        return v;
    }

    /**
     * Fills the greeting from stored student data. A name longer than seven characters keeps its
     * first seven and gets "..." appended, so a nine-character name shows seven characters then
     * "...", while a seven-character name is shown whole. DateUtil.getApm() supplies the word
     * after the name.
     */
    private void initNewData() {
        showImg(getActivity(), CommonSettingProvider.getStudentIcon(getActivity()), userHeaderFind, R.drawable.icon_header_default);
        if (CommonSettingProvider.getStudentName(getActivity()).length() > 7) {
            userName.setText(CommonSettingProvider.getStudentName(getActivity()).substring(0, 7) + "...同学，" + DateUtil.getApm() + "！");
        } else {
            userName.setText(CommonSettingProvider.getStudentName(getActivity()) + "同学，" + DateUtil.getApm() + "！");
        }

        // This method only ever makes the VIP badge visible and never hides it, so once shown it
        // stays until the view is rebuilt; the award image is hidden on every call.
        if (CommonSettingProvider.getStudentIsVIP(getActivity())) {
            vipImage.setVisibility(View.VISIBLE);
        }

        awardImg.setVisibility(View.GONE);
    }

    /**
     * Reacts only to the view with id share_lin. It copies the texts of the five quote views into
     * extras, with share_type 1, for FamousShareActivity. Every click goes to the base class
     * first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.share_lin) {
            Intent intent = new Intent(getActivity(), FamousShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("share_type", 1);
            bundle.putString("week_data", weekTv.getText().toString());
            bundle.putString("date_data", dateTv.getText().toString());
            bundle.putString("famous_data", famousTv.getText().toString());
            bundle.putString("cfrom_data", cfromTv.getText().toString());
            bundle.putString("editor_data", editorTv.getText().toString());
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Runs only when the hidden state changes. Each time the fragment is shown again, it sends an
     * ordered broadcast with action go_to_tabhost_index and tabId 3, requiring no receiver
     * permission.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Intent intent = new Intent();
            intent.setAction("go_to_tabhost_index");
            intent.putExtra("tabId", 3);
            getActivity().sendOrderedBroadcast(intent, null);
        }
    }

    /**
     * Order matters: tagged requests are cancelled and the dialog closed while the views still
     * exist. Unbind then nulls the bound fields, which the progress callbacks test before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only requests tagged with this fragment, which includes the progress request
        // sent by getCorseDuration.
        OkGo.getInstance().cancelTag(this);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    /**
     * Called through the binder's click listeners on the three links. The first two open their
     * activity via the base class's loadNext; the exam link passes type 1 to ExamLegalActivity.
     */
    @OnClick({R.id.tv_checkAllCooperation_find, R.id.tv_checkMoreSalon_find, R.id.tv_checkMoreExamLegal_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_checkAllCooperation_find:
                //查看全部合作案例
                loadNext(CooperationCaseActivity.class);
                break;
            case R.id.tv_checkMoreSalon_find:
                loadNext(SalonActivity.class);
                break;
            case R.id.tv_checkMoreExamLegal_find:
                //更多测验
                Intent intent = new Intent(getActivity(), ExamLegalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a signed JSON request for the student's course progress and, on reply, shows or hides
     * the progress section. A TreeMap keeps keys sorted, so the signed JSON lists studentId,
     * timestamp, version in that order, and the final body lists signature first.
     */
    private void getCorseDuration() {
        // One timestamp value goes into both the body and the signature call, so both are built
        // from the same time.
        String timestamp = DateUtil.getcurrentTimeMillis();
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version", "v1");
        treeMap.put("timestamp", timestamp);
        // Sign the sorted request parameters; the signature is left out if signing fails
        try {
            // The signature covers the JSON of every entry added so far, in key order, and is
            // added afterwards so it is not part of its own input. The second argument is the part
            // of the URL after "pelritec/api/". If signing throws, the request is still sent, just
            // without a "signature" key.
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)), Api.PROGRESS_COURSE.split("pelritec/api/")[1], timestamp, "YOUR_API_KEY", "YOUR_API_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body is serialized from the whole map after signing, so it carries the signature
        // alongside the signed fields.
        String jsonBody = JsonUtil.objectToJson(treeMap);


        // Tagging with this lets onDestroyView cancel the request; the stored token goes in a
        // header and the body is sent as JSON.
        OkGo.<String>post(Api.PROGRESS_COURSE)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(MyApplication.context))
                .upJson(jsonBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The success flag chooses between filling and showing the progress
                        // section and hiding it, the same hiding that onError does.
                        CourseProgressBean bean = new Gson().fromJson(s, CourseProgressBean.class);
                        if (bean.success == true) {
                            // The reply can arrive after onDestroyView, when ButterKnife.unbind
                            // has set the bound views to null. These checks cover the three
                            // containers; the progress views are checked below.
                            if (llCourseDuration != null) {
                                llCourseDuration.setVisibility(View.VISIBLE);
                            }
                            if (rlRequiredTotal != null) {
                                rlRequiredTotal.setVisibility(View.VISIBLE);
                            }
                            if (rlOptionalTotal != null) {
                                rlOptionalTotal.setVisibility(View.VISIBLE);
                            }

                            // textRequired is null only once unbind has run. onDestroyView
                            // dismisses the dialog before unbinding, so returning here skips the
                            // dismissal below without leaving the dialog open.
                            if (textRequired == null) {
                                return;
                            }
                            // A value of exactly "0" shows 0%. Otherwise the digits before the
                            // first dot are parsed, so "66.67" shows 66% and sets the bar to 66,
                            // truncating rather than rounding.
                            if (bean.data.mustProgress.equals("0")) {
                                textRequired.setText("学习进度" + "0" + "%");
                                progressRequired.setProgress(0);
                            } else {
                                int searchPosition = bean.data.mustProgress.indexOf(".");
                                int required = Integer.valueOf(bean.data.mustProgress.substring(0, searchPosition));//再转换成Int值
                                textRequired.setText("学习进度" + required + "%");
                                progressRequired.setProgress(required);
                            }

                            // Same parsing rule for the optional courses, for example "12.5"
                            // becomes 12.
                            if (bean.data.noMustProgress.equals("0")) {
                                textOptional.setText("学习进度" + "0" + "%");
                                progressOptional.setProgress(0);
                            } else {
                                int searchPosition1 = bean.data.noMustProgress.indexOf(".");
                                int optional = Integer.valueOf(bean.data.noMustProgress.substring(0, searchPosition1));//再转换成Int值
                                textOptional.setText("学习进度" + optional + "%");
                                progressOptional.setProgress(optional);
                            }
                        } else {
                            if (llCourseDuration != null) {
                                llCourseDuration.setVisibility(View.GONE);
                            }
                            if (rlRequiredTotal != null) {
                                rlRequiredTotal.setVisibility(View.GONE);
                            }
                            if (rlOptionalTotal != null) {
                                rlOptionalTotal.setVisibility(View.GONE);
                            }
                        }

                        // Reached after either branch, so the loading dialog closes whether or not
                        // the server reported success.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    // A failed request hides the whole progress section and closes the dialog; it
                    // touches only the three containers, each checked for null.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (llCourseDuration != null) {
                            llCourseDuration.setVisibility(View.GONE);
                        }
                        if (rlRequiredTotal != null) {
                            rlRequiredTotal.setVisibility(View.GONE);
                        }
                        if (rlOptionalTotal != null) {
                            rlOptionalTotal.setVisibility(View.GONE);
                        }
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Each call builds a new adapter for the horizontal user-type list. A click opens
     * UserTypeDetailActivity with the item's name and id as strings, where the "" + concatenation
     * turns a null into the text "null".
     */
    @Override
    public void getUserTypeList(List<UserTypeBean.DataBean> userType) {
        userTypeAdapter = new UserTypeAdapter(getActivity(), userType);
        recyclerUserType.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerUserType.setAdapter(userTypeAdapter);
        userTypeAdapter.setmOnItemClickListener(new UserTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                Intent intent = new Intent(getActivity(), UserTypeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "" + userType.get(position).name);
                bundle.putString("id", "" + userType.get(position).id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Vertical list of cooperation cases; a click opens MyWebViewActivity with type 1, sharing
     * off, and the item's link as html_data.
     */
    @Override
    public void getCooperationList(final List<CooperationBean.DataBean> cooperationBean) {
        cooperationAdapter = new CooperationAdapter(cooperationBean,getActivity());
        recyclerCooperation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerCooperation.setAdapter(cooperationAdapter);
        cooperationAdapter.setmOnItemClickListener(new CooperationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("is_show_share", false);
                bundle.putString("title_name", "案例详情");
                bundle.putString("html_data", cooperationBean.get(position).link);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Horizontal salon list; a click opens MyWebViewActivity with type 4, sharing off, and the
     * salon's id, fee, name and link. Id and fee are passed as they are, while name and link are
     * prefixed with "", so a null there arrives as "null".
     */
    @Override
    public void getSalonList(final List<SalonListBean.DataBean> dataBeans) {
        salonListAdapter = new SalonListAdapter(dataBeans, getActivity());
        recyclerSalon.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerSalon.setAdapter(salonListAdapter);
        salonListAdapter.setmOnItemClickListener(new SalonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putString("salonId", dataBeans.get(position).id);
                bundle.putString("price", dataBeans.get(position).registrationFee);
                bundle.putBoolean("is_show_share", false);
                bundle.putString("title_name", "活动详情");
                bundle.putString("salon_name", "" + dataBeans.get(position).name);
                bundle.putString("html_data", "" + dataBeans.get(position).link);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Applies the same rule as the progress reply, so "0" gives 0% and "80.0" gives 80. It has no
     * null checks, so the views must still be bound when it is called.
     */
    @Override
    public void setClassDuration(String mustProgress, String noMustProgress) {
        if (mustProgress.equals("0")) {
            textRequired.setText("学习进度" + "0" + "%");
            progressRequired.setProgress(0);
        } else {
            int searchPosition = mustProgress.indexOf(".");
            int required = Integer.valueOf(mustProgress.substring(0, searchPosition));//再转换成Int值
            textRequired.setText("学习进度" + required + "%");
            progressRequired.setProgress(required);
        }

        if (noMustProgress.equals("0")) {
            textOptional.setText("学习进度" + "0" + "%");
            progressOptional.setProgress(0);
        } else {
            int searchPosition1 = noMustProgress.indexOf(".");
            int optional = Integer.valueOf(noMustProgress.substring(0, searchPosition1));//再转换成Int值
            textOptional.setText("学习进度" + optional + "%");
            progressOptional.setProgress(optional);
        }
    }

    /**
     * Dismisses only while showing, so calling it after another path has already closed the dialog
     * does nothing.
     */
    @Override
    public void hideDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Each resume, such as a return from a detail activity, reloads progress and the greeting. The
     * dialog is not shown again, so later replies find nothing to dismiss.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCorseDuration();

        initNewData();
    }
}
