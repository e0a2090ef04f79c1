/*
 * Shows a list of hot activities in a RecyclerView and, when a row is tapped, fetches that
 * activity's detail and opens the matching screen. The constructor works out one cover size from
 * the screen width, and onBindViewHolder applies it to each row along with the image, title, time
 * and a state label. A tap goes to initMyData, which posts a signed request to Api.ACTIVITY_DETAIL
 * and branches first on the row's activityType and then, for type "3", on the lx subtype. Two of
 * those branches start a second request: getMonthGameById for a month game, and getActivityDetail
 * for a linked activity, which repeats the same branching on its own response. All three requests
 * use the same hosting Activity for the token, the student id, toasts and starting screens.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.ActivityBean;
import com.pelritec.academy.been.ActivityDetail1;
import com.pelritec.academy.been.ActivityDetail2;
import com.pelritec.academy.been.ActivityDetail3;
import com.pelritec.academy.been.HotActivityBean;
import com.pelritec.academy.been.MonthGameSignUpInfo;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.constant.DefaultValue;
import com.pelritec.academy.event.ToMainClassEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.activity.MyWebViewShareBookActivity;
import com.pelritec.academy.ui.activity.TransFullWebViewActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceDetailActivity;
import com.pelritec.academy.ui.activity.alliance.AllianceIndexActivity;
import com.pelritec.academy.ui.activity.book.BookDetailsActivity;
import com.pelritec.academy.ui.activity.book.BookShopingListActivity;
import com.pelritec.academy.ui.activity.live.ClassPlayActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameListActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameSignUpActivity;
import com.pelritec.academy.ui.activity.monthgame.MonthGameVoteingActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SystemUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The item list, the host Activity and the precomputed cover size are shared by binding, click
 * handling and every network callback.
 */
public class HotActivityAdapter extends RecyclerView.Adapter<HotActivityAdapter.ViewHolder> {


    /**
     * Log tag, used when an alliance id is logged before opening the alliance detail screen.
     */
    private static final String TAG = "HotActivityAdapter";
    /**
     * Backing list, held by reference and swapped whole by refreshData; getItemCount reads its
     * size, so it must not be null.
     */
    private List<HotActivityBean.DataBean> datas;
    /**
     * Host Activity, used to inflate rows, read the display, load images, show toasts, start
     * screens and, in the course branch, to be finished.
     */
    public Activity context;
    private LayoutInflater inflater;
    private int size;
    /**
     * Cover width in pixels, computed once in the constructor and shared by every row.
     */
    int width;
    /**
     * Cover height in pixels, kept at a 634:252 ratio to the width.
     */
    int height;

    /**
     * The Activity must already be attached to a window manager, because the constructor reads its
     * default display.
     */
    public HotActivityAdapter(List<HotActivityBean.DataBean> datas, Activity context) {
        this.datas = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        WindowManager m = (context).getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Takes the pixel value SystemUtils.dip2px gives for 60 off the screen width. For example,
        // if that is 180 on a 1080-pixel-wide screen, the width is 900.
        width = d.getWidth() - SystemUtils.dip2px(context, 20 * 3);
        // Multiplying before dividing keeps integer precision: 900 * 252 / 634 = 226800 / 634,
        // which truncates to 357.
        height = width * 252 / 634;
    }

    /**
     * 更新数据
     *
     * @param datas
     */
    public void refreshData(List<HotActivityBean.DataBean> datas) {
        // Keeps the caller's list rather than a copy and redraws every row; a null list throws at
        // size().
        this.datas = datas;
        size = datas.size();
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View itemView = inflater.inflate(R.layout.item_hot_activity_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        /**
         * 设置图片的宽/高
         */
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverImg.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.coverImg.setLayoutParams(params);
        // The state label receives the same params instance as the cover, so it takes the cover's
        // size and its rules within the RelativeLayout.
        holder.itemStateActivity.setLayoutParams(params);
        // The loading background stays in place until Glide finishes loading the picture URL.
        showImg(context, datas.get(position).activityPicture, holder.coverImg, R.drawable.img_loading_bg);
        holder.itemTitle.setText("活动名称：" + datas.get(position).activityName);
        holder.itemTime.setText("活动时间：" + datas.get(position).activityStartTime + " -" + datas.get(position).activityEndTime);


        // A null state throws here. States "1" and "2" hide the label and "3" shows it; any other
        // value leaves the visibility the recycled holder already had.
        switch (datas.get(position).activityState) {
            case "1":
                holder.itemStateActivity.setVisibility(View.GONE);
                break;
            case "2":

                holder.itemStateActivity.setVisibility(View.GONE);
                break;
            case "3":
                holder.itemStateActivity.setVisibility(View.VISIBLE);
                break;

        }


        // A new listener is set on each bind, and it captures the position this row was bound at.
        holder.item_ll_hotActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // State "1" only shows a toast and state "3" does nothing; every other state, such
                // as "2", fetches the detail using the row's id and activityType.
                if (datas.get(position).activityState.equals("1")) {
                    ToastUtils.show(context, "活动尚未开始");
                } else if (!datas.get(position).activityState.equals("3")) {
                    initMyData(datas.get(position).id, datas.get(position).activityType);

                }
            }
        });
    }

    /**
     * Posts a detail request for one activity, then opens a screen chosen from the caller's type
     * together with the parsed response. type is final because the anonymous callback reads it.
     */
    private void initMyData(String id, final String type) {
        // TreeMap keeps the keys sorted (activityId, studentId, timestamp, version), so
        // JsonUtil.mapToArr gets the parameters in a fixed order to sign.
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        // The same timestamp goes into the body and into makeSig, so both describe one moment.
        String timestamp = DateUtil.getcurrentTimeMillis();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(context));
        paramsMap.put("version", "v1");
        paramsMap.put("activityId", id + "");
        paramsMap.put("timestamp", timestamp);
        try {
            // The signing path is the part of the URL after "pelritec/api/". If the URL lacks that
            // segment, split returns one element and [1] throws.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(paramsMap)),
                    Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "YOUR_SIGN_APP_KEY", "YOUR_SIGN_APP_SECRET");
            // The signature is added after signing, so it is not part of what it signs. If makeSig
            // throws, the request still goes out, just without a signature.
            paramsMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The body holds all the sorted parameters plus the signature, when there is one.
        String json = JsonUtil.objectToJson(paramsMap);


        PostRequest rq = OkGo.post(Api.ACTIVITY_DETAIL + "");
        // The tag ties the request to this adapter so OkGo can cancel it by tag; the token header
        // carries the stored login token.
        rq.tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Intent intent;
                        Bundle bundle;

                        // Branches on the type taken from the tapped row, not on anything in the
                        // response; a null type throws here.
                        switch (type) {
                            case "1":
//                                普通活动
                                ActivityDetail1 commonActivityBean = new Gson().fromJson(s, ActivityDetail1.class);
                                // A failed response (success false) opens nothing and shows no
                                // message.
                                if (commonActivityBean.success) {
                                    // "CIRCULAR" opens the local web view with the student id
                                    // appended as "&sid=", which assumes activityLink already has
                                    // a query string. Any other turntableType opens a full-screen
                                    // web page built from the PHP host and
                                    // DefaultValue.URL_JIUGONGGE, passing the activity id.
                                    if (commonActivityBean.data.turntableType.equals("CIRCULAR")) {
                                        //              直接跳H5,本地版
                                        intent = new Intent(context, MyWebViewActivity.class);
                                        bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putBoolean("is_show_share", false);
                                        bundle.putString("title_name", commonActivityBean.data.activityName + "");
                                        bundle.putString("html_data", commonActivityBean.data.activityLink + "&sid=" + CommonSettingProvider.getStudentId(context));
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        //                    直接跳H5
                                        TransFullWebViewActivity.startAct(context, Api.getPHPHost() + DefaultValue.URL_JIUGONGGE, commonActivityBean.data.id);

                                    }
                                }


                                break;

                            case "2":
                                //                转载活动
                                ActivityDetail2 shareActivity = new Gson().fromJson(s, ActivityDetail2.class);
                                if (shareActivity.success) {
                                    // Repost activities open the web view in mode 3 with the
                                    // repost and share extras. The fields concatenated with ""
                                    // arrive as the text "null" when absent, while activityLink,
                                    // reprintLogo, shareLink and reprintBtn are passed unchanged
                                    // and can be null.
                                    intent = new Intent(context, MyWebViewActivity.class);
                                    bundle = new Bundle();
                                    bundle.putInt("type", 3);
                                    bundle.putBoolean("is_show_share", false);
                                    bundle.putString("title_name", shareActivity.data.activityName + "");
                                    bundle.putString("html_data", shareActivity.data.activityLink);
                                    bundle.putString("reprintLogo", shareActivity.data.reprintLogo);
                                    bundle.putString("shareLink", shareActivity.data.shareLink);
                                    bundle.putString("reprintBtn", shareActivity.data.reprintBtn);
                                    bundle.putString("fontColor", shareActivity.data.fontColor + "");
                                    bundle.putString("introduction", shareActivity.data.introduction + "");
                                    bundle.putString("activityId", shareActivity.data.id + "");
                                    bundle.putString("isPrint", shareActivity.data.isPrint + "");
                                    bundle.putString("shareTitle", shareActivity.data.title + "");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                                break;

                            case "3":
                                //                            热门活动
                                ActivityDetail3 detail = new Gson().fromJson(s, ActivityDetail3.class);
                                if (detail.success) {
                                    //                                    0未定义,1课程,2书籍,3链接H5,4转载活动(待定) 5:月赛
                                    if (detail.data.lx != 0) {
                                        if (detail.data.lx == 2) {

                                            // A bookId of -1 opens the book shopping list rather
                                            // than a single book; return ends the callback.
                                            if (detail.data.bookId == -1) {
                                                intent = new Intent(context, BookShopingListActivity.class);
                                                context.startActivity(intent);
                                                return;
                                            }

                                            // is_book_been is false and bookName is empty, so the
                                            // details screen gets only the numeric bookId.
                                            intent = new Intent(context, BookDetailsActivity.class);
                                            bundle = new Bundle();
                                            bundle.putBoolean("is_book_been", false);
                                            bundle.putString("bookName", "");
                                            bundle.putLong("bookId", detail.data.bookId);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (detail.data.lx == 1) {
                                            // 课程
                                            if (detail.data.courseId == -1) {
                                                context.finish();
                                                EventBus.getDefault().post(new ToMainClassEvent());
                                                return;
                                            }
                                            intent = new Intent(context, ClassPlayActivity.class);
                                            bundle = new Bundle();
                                            bundle.putLong("courseId", detail.data.courseId);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (detail.data.lx == 3) {
                                            // 链接H5
                                            intent = new Intent(context, MyWebViewActivity.class);
                                            bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            bundle.putString("title_name", detail.data.activityName);
                                            bundle.putBoolean("is_show_share", false);
                                            // Only URLs containing this fixed marker get the
                                            // student id, appended with "?", which assumes the URL
                                            // has no query string yet. A null rediretUrl throws
                                            // here.
                                            if (detail.data.rediretUrl.contains("F034DA90F546732800E2059E29D25AC2")) {
                                                bundle.putString("html_data", detail.data.rediretUrl + "?sid=" + CommonSettingProvider.getStudentId(context));
                                            } else {
                                                bundle.putString("html_data", detail.data.rediretUrl);
                                            }
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (detail.data.lx == 4) {
                                            // 转载活动
                                            intent = new Intent(context, MyWebViewShareBookActivity.class);
                                            bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            bundle.putString("title_name", detail.data.activityName);
                                            bundle.putString("html_data", detail.data.rediretUrl);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (detail.data.lx == 5) {
                                            //月赛

                                            if (detail.data.tourNameId == -1) {

                                                intent = new Intent(context, MonthGameListActivity.class);
                                                bundle = new Bundle();
                                                bundle.putString("purpose", "month");
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                                return;
                                            } else {
                                                getMonthGameById(detail.data.tourNameId);
                                            }

                                        } //加盟
                                        else if (detail.data.lx == 6) {
                                            // The alliance id is compared as text, so only the
                                            // exact string "-1" opens the alliance index; a null
                                            // id throws.
                                            if (detail.data.allianceId.equals("-1")) {
                                                Intent intent1 = new Intent(context, AllianceIndexActivity.class);
                                                context.startActivity(intent1);
                                                return;
                                            } else {
                                                Log.e(TAG, "alliance id : " + detail.data.allianceId);
                                                intent = new Intent(context, AllianceDetailActivity.class);
                                                bundle = new Bundle();
                                                bundle.putString("allianceId", "" + detail.data.allianceId);
                                                // This path has no organisation name, so an empty
                                                // one is sent, unlike getActivityDetail, which
                                                // passes allianceorgName.
                                                bundle.putString("allianceName", "");
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } //活动
                                        else if (detail.data.lx == 7) {
                                            // An objId of -1 opens the month-game list without a
                                            // purpose extra; any other id is fetched again through
                                            // getActivityDetail.
                                            if (detail.data.objId == -1) {
                                                Intent intent1 = new Intent(context, MonthGameListActivity.class);
                                                context.startActivity(intent1);
                                                return;
                                            } else {
                                                getActivityDetail(detail.data.objId + "");
                                            }
                                        }
                                    }
                                }


                                break;
                        }

                    }

                    // Errors only reach OkGo's default handling; the user gets no message.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Sends the same signed detail request as initMyData for the given activity id, but takes the
     * activity type from the response and reads it through a generic map. It has no lx 7 branch,
     * so it never calls itself, and a chain that starts from a tap makes at most three requests.
     */
    public void getActivityDetail(String activityId) {
        TreeMap<String, Object> paramsMap = new TreeMap<>();
        String timestamp = DateUtil.getcurrentTimeMillis();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(context));
        paramsMap.put("version", "v1");
        paramsMap.put("activityId", "" + activityId);
        paramsMap.put("timestamp", timestamp);
        try {
            // Signed in the same way and in the same key order as initMyData, including the same
            // path cut from the URL.
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(paramsMap)),
                    Api.ACTIVITY_DETAIL.split("pelritec/api/")[1], timestamp, "YOUR_SIGN_APP_KEY", "YOUR_SIGN_APP_SECRET");
            paramsMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json = JsonUtil.objectToJson(paramsMap);
        PostRequest rq = OkGo.post(Api.ACTIVITY_DETAIL);
        rq.tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The cast unboxes the value, so a response without "success" throws
                        // NullPointerException, and a non-boolean value throws ClassCastException.
                        if ((boolean) map.get("success")) {
                            // The "data" object is written back to JSON and then read as an
                            // ActivityBean, so field names follow ActivityBean rather than the
                            // ActivityDetail classes.
                            ActivityBean activityBean = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), ActivityBean.class);

                            Intent intent;
                            Bundle bundle;
                            // The type comes from the response, unlike initMyData, which uses the
                            // row's type; a null type throws here.
                            switch (activityBean.getActivityType()) {
                                // Always opens the local web view with "&sid=" appended; there is
                                // no turntableType check on this path.
                                case "1":
//                                普通活动
                                    //              直接跳H5,本地版
                                    intent = new Intent(context, MyWebViewActivity.class);
                                    bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    bundle.putBoolean("is_show_share", false);
                                    bundle.putString("title_name", "" + activityBean.getActivityName());
                                    bundle.putString("html_data", activityBean.getActivityLink() + "&sid=" + CommonSettingProvider.getStudentId(context));
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    break;

                                case "2":
                                    //                转载活动
                                    intent = new Intent(context, MyWebViewActivity.class);
                                    bundle = new Bundle();
                                    bundle.putInt("type", 3);
                                    bundle.putBoolean("is_show_share", false);
                                    bundle.putString("title_name", "" + activityBean.getActivityName());
                                    // Every extra is concatenated with "", so a missing field
                                    // arrives as the text "null" rather than null.
                                    bundle.putString("html_data", "" + activityBean.getActivityLink());
                                    bundle.putString("reprintLogo", "" + activityBean.getReprintLogo());
                                    bundle.putString("shareLink", "" + activityBean.getShareLink());
                                    bundle.putString("reprintBtn", "" + activityBean.getReprintBtn());
                                    bundle.putString("fontColor", "" + activityBean.getFontColor());
                                    bundle.putString("introduction", "" + activityBean.getIntroduction());
                                    bundle.putString("activityId", "" + activityBean.getId());
                                    bundle.putString("isPrint", "" + activityBean.getIsPrint());
                                    bundle.putString("shareTitle", "" + activityBean.getTitle());
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);

                                    break;

                                case "3":
                                    //                            热门活动
                                    //                                    0未定义,1课程,2书籍,3链接H5,4转载活动(待定) 5:月赛
                                    if (activityBean.getLx() != 0) {
                                        if (activityBean.getLx() == 2) {

                                            if (activityBean.getBookId() == -1) {
                                                Intent intent1 = new Intent(context, BookShopingListActivity.class);
                                                context.startActivity(intent1);
                                                return;
                                            }

                                            Intent intent1 = new Intent(context, BookDetailsActivity.class);
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putBoolean("is_book_been", false);
                                            bundle1.putString("bookName", "");
                                            bundle1.putLong("bookId", activityBean.getBookId());
                                            intent1.putExtras(bundle1);
                                            context.startActivity(intent1);
                                        } else if (activityBean.getLx() == 1) {
                                            // 课程
                                            if (activityBean.getCourseId() == -1) {
                                                context.finish();
                                                EventBus.getDefault().post(new ToMainClassEvent());
                                                return;
                                            }
                                            intent = new Intent(context, ClassPlayActivity.class);
                                            bundle = new Bundle();
                                            bundle.putLong("courseId", Long.valueOf(activityBean.getCourseId()));
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (activityBean.getLx() == 3) {
                                            // 链接H5
                                            intent = new Intent(context, MyWebViewActivity.class);
                                            bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            bundle.putString("title_name", activityBean.getName());
                                            bundle.putBoolean("is_show_share", false);
                                            // The same marker rule as initMyData: only matching
                                            // URLs get "?sid=" and the student id.
                                            if (activityBean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")) {
                                                bundle.putString("html_data", activityBean.getRediretUrl() + "?sid=" + CommonSettingProvider.getStudentId(context));
                                            } else {
                                                bundle.putString("html_data", activityBean.getRediretUrl());
                                            }
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (activityBean.getLx() == 4) {
                                            // 转载活动
                                            intent = new Intent(context, MyWebViewShareBookActivity.class);
                                            bundle = new Bundle();
                                            bundle.putInt("type", 1);
                                            bundle.putString("title_name", activityBean.getName());
                                            bundle.putString("html_data", activityBean.getRediretUrl());
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (activityBean.getLx() == 5) {
                                            //月赛

                                            if (activityBean.getTourNameId() == -1) {

                                                intent = new Intent(context, MonthGameListActivity.class);
                                                bundle = new Bundle();
                                                bundle.putString("purpose", "month");
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                                return;
                                            } else {
                                                // Month games again go through getMonthGameById to
                                                // pick the sign-up or voting screen.
                                                getMonthGameById(activityBean.getTourNameId());
                                            }

                                        } //加盟
                                        else if (activityBean.getLx() == 6) {
                                            // The same text comparison with "-1" as in initMyData;
                                            // a null alliance id throws.
                                            if (activityBean.getAllianceId().equals("-1")) {
                                                Intent intent1 = new Intent(context, AllianceIndexActivity.class);
                                                context.startActivity(intent1);
                                                return;
                                            } else {
                                                Log.e(TAG, "alliance id : " + activityBean.getAllianceId());
                                                intent = new Intent(context, AllianceDetailActivity.class);
                                                bundle = new Bundle();
                                                bundle.putString("allianceId", "" + activityBean.getAllianceId());
                                                bundle.putString("allianceName", "" + activityBean.getAllianceorgName());
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        }

                                    }


                                    break;
                            }
                        } else {
                            // On failure the server's message is shown as a toast; a missing
                            // message throws at toString().
                            ToastUtils.show(context, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取比赛基本信息
     *
     * @param monthGameId
     */
    private void getMonthGameById(final int monthGameId) {
        // A HashMap here, so the keys have no fixed order. The signature covers only studentId and
        // version, because id is added after signing and timestamp never enters the body.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("studentId", CommonSettingProvider.getStudentId(context));
        paramsMap.put("version", "v1");
        String timestamp = DateUtil.getcurrentTimeMillis();
        try {
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(paramsMap)),
                    Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "YOUR_SIGN_APP_KEY", "YOUR_SIGN_APP_SECRET");
            paramsMap.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The game id goes into the body after the signature is computed, so it is sent but not
        // signed.
        paramsMap.put("id", monthGameId);
        String json = JsonUtil.objectToJson(paramsMap);
        // Posts to the month-game sign-up details endpoint with the same tag and token header as
        // the other requests.
        PostRequest rq = OkGo.post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL);
        rq.tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The same unboxing rule as getActivityDetail: a missing or non-boolean
                        // "success" throws.
                        if ((boolean) map.get("success")) {
                            MonthGameSignUpInfo monthGame = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")),
                                    MonthGameSignUpInfo.class);

                            // A missing game, or current state 0, ends the flow without opening a
                            // screen or showing a message.
                            if (monthGame == null || monthGame.getCurrentState() == 0) {
                                return;
                            }


                            Intent intent;
                            // 状态 1、2 进入报名页，其余进入投票页
                            if (monthGame.getCurrentState() == 1 ||
                                    monthGame.getCurrentState() == 2) {
                                intent = new Intent(context, MonthGameSignUpActivity.class);
                            } else {
                                intent = new Intent(context, MonthGameVoteingActivity.class);
                            }

                            // The extras use the id and name from the response, not the
                            // monthGameId that was passed in.
                            Bundle bundle = new Bundle();
                            bundle.putInt("month_game_id", monthGame.getId());
                            bundle.putString("month_game_name", monthGame.getName());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtils.show(context, map.get("message").toString());
                        }
                    }

                    // Errors are ignored, so the tap simply has no visible effect.
                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        // Counts the current list; refreshData must be called with a non-null list.
        return datas.size();
    }

    /**
     * The fields are package-private rather than private because the generated ViewBinder in this
     * package assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_img_hot_activity)
        ImageView coverImg;
        @Bind(R.id.title_item_hot_activity)
        TextView itemTitle;
        @Bind(R.id.time_item_hot_activity)
        TextView itemTime;
        @Bind(R.id.item_ll_hotActivity)
        LinearLayout item_ll_hotActivity;


        @Bind(R.id.item_state_activity)
        TextView itemStateActivity;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView once per holder, so onBindViewHolder can use
            // them without further lookups.
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Glide.with(activity) ties the load to the Activity's lifecycle. The hint drawable shows
     * until the image arrives, and dontAnimate stops the default cross-fade, so recycled rows
     * change image at once.
     */
    private void showImg(Activity activity, String url, ImageView imageView, int hintIcon) {
        Glide.with(activity)
                .load(url)

                .placeholder(hintIcon)
                .dontAnimate()
                .into(imageView);
    }
}
