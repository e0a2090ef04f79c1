/*
 * Shows one image page per hot-activity record in a ViewPager. Tapping a page checks the
 * activity's state and may post a signed detail request. The reply is then routed, by activity
 * type and, for type "3", by its "lx" code, to a web page, book, course, month game or alliance
 * screen. The Activity passed in is shared by every step: it inflates pages and loads images,
 * supplies the student id and token, shows toasts and starts the next screen. Control runs from
 * instantiateItem's click listener to initMyData. From there, lx 5 continues in getMonthGameById
 * and lx 7 in getActivityDetail, which repeats most of the routing against a generic bean.
 */
package com.pelritec.academy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * 首页热门活动界面
 */

public class HotActivityVPAdapter extends PagerAdapter {

    /**
     * Log tag, read only by the alliance branch of getActivityDetail.
     */
    private static final String TAG = "HotActivityVPAdapter";
    /**
     * Has to be an Activity and not a plain Context. Besides inflating, toasting and starting
     * screens, getActivityDetail calls finish() on it.
     */
    private Activity context;
    /**
     * The caller's list is kept by reference, so the caller's later edits show up here. The
     * ViewPager only rebuilds pages after notifyDataSetChanged.
     */
    private List<HotActivityBean.DataBean> list;
    private int height;
    private int width;
    RelativeLayout.LayoutParams params;
    /**
     * A null list makes getCount throw on first use. The params argument is stored into a field.
     */
    public HotActivityVPAdapter(Activity context, List<HotActivityBean.DataBean> list, RelativeLayout.LayoutParams params) {
        this.context = context;
        this.list = list;
        this.params=  params;
    }

    @Override
    public int getCount() {
        // One page per record; an empty list yields no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as its key, so an identity check is
        // enough to match a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below. PagerAdapter requires the page to be in the container before instantiateItem
        // returns.
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_main_activity, container,false);
        ImageView imageView = view.findViewById(R.id.img_viewpager_main);
        // The image loads asynchronously. The loading placeholder stays until Glide delivers the
        // picture.
        showImg(context,list.get(position).activityPicture,imageView,R.drawable.img_loading_bg);
        container.addView(view);

        // The listener captures the position, not the record, and reads the list again at click
        // time. If the list changes without a refresh, a tap acts on whatever record now sits at
        // that index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State "1" only shows a "not started" toast and state "3" does nothing. Every
                // other value requests the details. activityState must be non-null, since equals
                // is called on it.
                if (list.get(position).activityState.equals("1")) {
                    ToastUtils.show(context,"活动尚未开始");
                } else if(list.get(position).activityState.equals("3")){
                    // 已结束的活动不响应点击
                }
                else {
                    // The record's activityType is passed through and later chooses which detail
                    // class the reply is parsed into.
                    initMyData(list.get(position).id, list.get(position).activityType);
                }
            }
        });
        return view;
    }

    /**
     * A TreeMap keeps keys sorted, so the signed parameter list is always activityId, studentId,
     * timestamp, version, whatever the insertion order.
     */
    private void initMyData(String id, String type) {
        Map<String,Object> map = new TreeMap<>();
        // The same timestamp string goes into the body and into makeSig, so both carry the same
        // value.
        String timestamp=DateUtil.getcurrentTimeMillis();
        map.put("studentId", CommonSettingProvider.getStudentId(context));
        map.put("version", "v1");
        map.put("activityId",""+id);
        map.put("timestamp",timestamp);
        try {
            // The signature covers only the four entries above, in TreeMap key order, plus the API
            // path after "pelritec/api/". "signature" is added afterwards, so it is not part of its
            // own input. If ACTIVITY_DETAIL lacks that segment, split(...)[1] throws
            // ArrayIndexOutOfBoundsException.
            String sign = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)),Api.ACTIVITY_DETAIL.split("pelritec/api/")[1],timestamp,"YOUR_APP_ID","YOUR_APP_SECRET");
            map.put("signature",sign);
        } catch (SigException e) {
            // On a signing failure the trace is printed and the request is still sent, with no
            // "signature" key in the body.
            e.printStackTrace();
        }
        // The body is the sorted map plus the signature, serialized once as a JSON object.
        String json = JsonUtil.objectToJson(map);
        // Tagged with this adapter instance and sent with the student's token as a header. The
        // reply is handled on the callback below.
        OkGo.<String>post(""+Api.ACTIVITY_DETAIL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed only for types "1", "2" and "3"; any other type
                        // ignores the response.
                        Gson gson = new Gson();
                        switch (type){
                            case "1":
                                // When success is true, data1.data is dereferenced without a null
                                // check.
                                ActivityDetail1 data1 = gson.fromJson(s, ActivityDetail1.class);
                                if(data1.success) {
                                    // "CIRCULAR" opens the generic web page. The student id is
                                    // appended with "&", which presumes activityLink already has a
                                    // query string. For example, a link ending "?a=1" becomes
                                    // "?a=1&sid=" plus the student id.
                                    if(data1.data.turntableType.equals("CIRCULAR")) {
                                        Intent intent = new Intent(context, MyWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("type", 1);
                                        bundle.putBoolean("is_show_share", false);
                                        bundle.putString("title_name", "" + data1.data.activityName);
                                        bundle.putString("html_data", data1.data.activityLink + "&sid=" + CommonSettingProvider.getStudentId(context));
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        // Any other turntable type opens a full-screen page built
                                        // from the PHP host and the grid path, passing the
                                        // activity id.
                                        TransFullWebViewActivity.startAct(context, Api.getPHPHost() + DefaultValue.URL_JIUGONGGE, data1.data.id);
                                    }
                                }
                                break;
                            case "2":
                                ActivityDetail2 data2 = gson.fromJson(s, ActivityDetail2.class);
                                if(data2.success) {
                                    // Opens the web page in mode 3 with the share and reprint
                                    // fields. Values prefixed with "" are stored as the text
                                    // "null" when absent; html_data, reprintLogo, shareLink and
                                    // reprintBtn stay null instead.
                                    Intent intent2 = new Intent(context,MyWebViewActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("type",3);
                                    bundle2.putBoolean("is_show_share",false);
                                    bundle2.putString("title_name",""+data2.data.activityName);
                                    bundle2.putString("html_data",data2.data.activityLink);
                                    bundle2.putString("reprintLogo",data2.data.reprintLogo);
                                    bundle2.putString("shareLink",data2.data.shareLink);
                                    bundle2.putString("reprintBtn",data2.data.reprintBtn);
                                    bundle2.putString("fontColor",""+data2.data.fontColor);
                                    bundle2.putString("introduction",""+data2.data.introduction);
                                    bundle2.putString("activityId",""+data2.data.id);
                                    bundle2.putString("isPrint",""+data2.data.isPrint);
                                    bundle2.putString("shareTitle",""+data2.data.title);
                                    intent2.putExtras(bundle2);
                                    context.startActivity(intent2);
                                }
                                break;
                            case "3":
                                ActivityDetail3 data3 = gson.fromJson(s, ActivityDetail3.class);
                                // lx 0 means no navigation. Values other than 1 through 7 fall
                                // through every branch below and also do nothing.
                                if(data3.success && data3.data.lx != 0) {
                                    if (data3.data.lx == 2) {
                                        // A bookId of -1 means no particular book, so the book
                                        // shop list opens instead of one book's details.
                                        if(data3.data.bookId == -1) {
                                            Intent intent1 = new Intent(context, BookShopingListActivity.class);
                                            context.startActivity(intent1);
                                        } else {
                                            Intent intent1 = new Intent(context,BookDetailsActivity.class);
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putBoolean("is_book_been",false);
                                            bundle1.putString("bookName","");
                                            bundle1.putLong("bookId",data3.data.bookId);
                                            intent1.putExtras(bundle1);
                                            context.startActivity(intent1);
                                        }
                                    } else if (data3.data.lx == 1) {
                                        if(data3.data.courseId == -1) {
                                            // With no particular course, ToMainClassEvent is
                                            // posted for whatever subscriber handles it. Unlike
                                            // the same case in getActivityDetail, the host
                                            // activity is not finished.
                                            EventBus.getDefault().post(new ToMainClassEvent());
                                        } else {
                                            Intent intent3 = new Intent(context, ClassPlayActivity.class);
                                            Bundle bundle3 = new Bundle();
                                            bundle3.putLong("courseId",data3.data.courseId);
                                            intent3.putExtras(bundle3);
                                            context.startActivity(intent3);
                                        }
                                    } else if(data3.data.lx == 3) {
                                        Intent intent4 = new Intent(context, MyWebViewActivity.class);
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putInt("type",1);
                                        bundle4.putString("title_name",data3.data.activityName);
                                        bundle4.putBoolean("is_show_share",false);
                                        // Only redirect URLs containing this fixed marker get
                                        // "?sid=" plus the student id appended. All others are
                                        // passed unchanged.
                                        if(data3.data.rediretUrl.contains("F034DA90F546732800E2059E29D25AC2")){
                                            bundle4.putString("html_data",data3.data.rediretUrl+"?sid="+CommonSettingProvider.getStudentId(context));
                                        }else {
                                            bundle4.putString("html_data",data3.data.rediretUrl);
                                        }
                                        intent4.putExtras(bundle4);
                                        context.startActivity(intent4);
                                    } else if(data3.data.lx == 4) {
                                        // lx 4 opens the share-book web view with the redirect URL
                                        // as is, titled by activityName.
                                        Intent intent5 = new Intent(context, MyWebViewShareBookActivity.class);
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putInt("type",1);
                                        bundle5.putString("title_name",data3.data.activityName);
                                        bundle5.putString("html_data",data3.data.rediretUrl);
                                        intent5.putExtras(bundle5);
                                        context.startActivity(intent5);
                                    } else if(data3.data.lx == 5) {
                                        // -1 opens the month game list with purpose "month". Any
                                        // other id goes to getMonthGameById, which picks the
                                        // sign-up or voting screen from the game's current state.
                                        if (data3.data.tourNameId == -1) {
                                            Intent intent6 = new Intent(context, MonthGameListActivity.class);
                                            Bundle bundle6 = new Bundle();
                                            bundle6.putString("purpose","month");
                                            intent6.putExtras(bundle6);
                                            context.startActivity(intent6);
                                        } else {
                                            getMonthGameById(data3.data.tourNameId);
                                        }
                                    } else if(data3.data.lx == 6) {
                                        // allianceId is a string here, so the "no particular
                                        // alliance" sentinel is the text "-1". A null allianceId
                                        // would throw.
                                        if(data3.data.allianceId.equals("-1")) {
                                            context.startActivity(new Intent(context, AllianceIndexActivity.class));
                                        } else {
                                            Intent intent7 = new Intent(context,AllianceDetailActivity.class);
                                            Bundle bundle7 = new Bundle();
                                            bundle7.putString("allianceId",""+data3.data.allianceId);
                                            bundle7.putString("allianceName",""+data3.data.allianceorgName);
                                            intent7.putExtras(bundle7);
                                            context.startActivity(intent7);
                                        }
                                    } else if(data3.data.lx == 7) {
                                        // objId -1 opens the month game list without the "purpose"
                                        // extra. Otherwise the id is looked up as another
                                        // activity, and getActivityDetail routes it by that
                                        // activity's own type.
                                        if(data3.data.objId == -1) {
                                            Intent intent8 = new Intent(context, MonthGameListActivity.class);
                                            context.startActivity(intent8);
                                        } else {
                                            getActivityDetail(""+data3.data.objId);
                                        }
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures fall through to the library default; nothing is shown to the
                        // user.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds and signs the body exactly as initMyData does, but reads the reply generically. Its
     * routing differs: type 3 lx 1 finishes the host activity, lx 3 and 4 take their title from
     * getName, and there is no lx 7 branch, so the lookup cannot repeat.
     */
    public void getActivityDetail(String id){
        Map<String,Object> map = new TreeMap<>();
        String timestamp=DateUtil.getcurrentTimeMillis();
        map.put("studentId",CommonSettingProvider.getStudentId(context));
        map.put("version","v1");
        map.put("activityId",""+id);
        map.put("timestamp",timestamp);
        try {
            String sign = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)),Api.ACTIVITY_DETAIL.split("pelritec/api/")[1],timestamp,"YOUR_APP_ID","YOUR_APP_SECRET");
            map.put("signature",sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        String json=JsonUtil.objectToJson(map);

        OkGo.<String>post(Api.ACTIVITY_DETAIL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // Shadows the request map. From here on, map is the parsed reply.
                        Map<?,?> map = JsonUtil.jsonToMap(s);
                        // Needs "success" present and boolean in every reply. If the key is
                        // missing, unboxing the null into a boolean throws NullPointerException.
                        boolean success = (boolean) map.get("success");
                        if(success) {
                            // "data" is serialized back to JSON and parsed again, which turns the
                            // generic nested map into a typed ActivityBean.
                            ActivityBean bean= JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), ActivityBean.class);
                            // A switch on a null String throws, so the reply must carry an
                            // activity type. Types other than "1" to "3" do nothing.
                            switch (bean.getActivityType()){
                                case "1":
                                    Intent intent = new Intent(context, MyWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type",1);
                                    bundle.putBoolean("is_show_share",false);
                                    bundle.putString("title_name",""+bean.getActivityName());
                                    // Same "&sid=" append as the circular turntable case, with the
                                    // same query-string presumption.
                                    bundle.putString("html_data",bean.getActivityLink()+"&sid="+CommonSettingProvider.getStudentId(context));
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                    break;
                                case "2":

                                    Intent intent2 = new Intent(context,MyWebViewActivity.class);
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putInt("type",3);
                                    bundle2.putBoolean("is_show_share",false);
                                    bundle2.putString("title_name",""+bean.getActivityName());
                                    bundle2.putString("html_data",""+bean.getActivityLink());
                                    bundle2.putString("reprintLogo",""+bean.getReprintLogo());
                                    bundle2.putString("shareLink",""+bean.getShareLink());
                                    bundle2.putString("reprintBtn",""+bean.getReprintBtn());
                                    bundle2.putString("fontColor",""+bean.getFontColor());
                                    bundle2.putString("introduction",""+bean.getIntroduction());
                                    bundle2.putString("activityId",""+bean.getId());
                                    bundle2.putString("isPrint",""+bean.getIsPrint());
                                    bundle2.putString("shareTitle",""+bean.getTitle());
                                    intent2.putExtras(bundle2);
                                    context.startActivity(intent2);
                                    break;
                                case "3":

                                    // Returning ends onSuccess. Nothing follows the switch, so
                                    // this has the same effect as break.
                                    if(bean.getLx() == 0) {
                                        return;
                                    } else if(bean.getLx() == 2) {
                                        if(bean.getBookId() == -1) {
                                            Intent intent1 = new Intent(context,BookShopingListActivity.class);
                                            context.startActivity(intent1);
                                        } else {
                                            Intent intent1 = new Intent(context,BookDetailsActivity.class);
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putBoolean("is_book_been",false);
                                            bundle1.putString("bookName","");
                                            bundle1.putLong("bookId",bean.getBookId());
                                            intent1.putExtras(bundle1);
                                            context.startActivity(intent1);
                                        }

                                    } else if(bean.getLx() == 1) {
                                        if(bean.getCourseId() == -1) {
                                            // The host activity is finished first, then the event
                                            // is posted for subscribers to switch to the class
                                            // listing.
                                            context.finish();
                                            EventBus.getDefault().post(new ToMainClassEvent());
                                        } else {
                                            Intent intent3 = new Intent(context, ClassPlayActivity.class);
                                            Bundle bundle3 = new Bundle();
                                            bundle3.putLong("courseId",bean.getCourseId());
                                            intent3.putExtras(bundle3);
                                            context.startActivity(intent3);
                                        }

                                    } else if(bean.getLx() == 3) {
                                        Intent intent4 = new Intent(context, MyWebViewActivity.class);
                                        Bundle bundle4 = new Bundle();
                                        bundle4.putInt("type",1);
                                        bundle4.putString("title_name",bean.getName());
                                        bundle4.putBoolean("is_show_share",false);
                                        // Same fixed-marker test as in initMyData: "?sid=" is
                                        // added only when the URL contains it.
                                        if(bean.getRediretUrl().contains("F034DA90F546732800E2059E29D25AC2")){
                                            bundle4.putString("html_data",bean.getRediretUrl()+"?sid="+CommonSettingProvider.getStudentId(context));
                                        }else {
                                            bundle4.putString("html_data",bean.getRediretUrl());
                                        }
                                        intent4.putExtras(bundle4);
                                        context.startActivity(intent4);
                                    } else if(bean.getLx() == 4) {
                                        Intent intent5 = new Intent(context, MyWebViewShareBookActivity.class);
                                        Bundle bundle5 = new Bundle();
                                        bundle5.putInt("type",1);
                                        bundle5.putString("title_name",bean.getName());
                                        bundle5.putString("html_data",bean.getRediretUrl());
                                        intent5.putExtras(bundle5);
                                        context.startActivity(intent5);
                                    } else if(bean.getLx() == 5) {
                                        if(bean.getTourNameId() == -1) {
                                            Intent intent6 = new Intent(context,MonthGameListActivity.class);
                                            Bundle bundle6 = new Bundle();
                                            bundle6.putString("purpose","month");
                                            intent6.putExtras(bundle6);
                                            context.startActivity(intent6);
                                        } else {
                                            getMonthGameById(bean.getTourNameId());
                                        }

                                    } else if(bean.getLx() == 6) {
                                        if(bean.getAllianceId().equals("-1")) {
                                            context.startActivity(new Intent(context,AllianceIndexActivity.class));
                                        } else {
                                            // Logs the alliance id before the detail screen opens.
                                            Log.e(TAG, "alliance id : "+bean.getAllianceId() );
                                            Intent intent7 = new Intent(context,AllianceDetailActivity.class);
                                            Bundle bundle7 = new Bundle();
                                            bundle7.putString("allianceId",""+bean.getAllianceId());
                                            bundle7.putString("allianceName",""+bean.getAllianceorgName());
                                            intent7.putExtras(bundle7);
                                            context.startActivity(intent7);
                                        }

                                    }
                                    break;
                            }
                        } else {
                            // A failed reply must carry "message"; if it is absent, toString on
                            // null throws.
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
     * Uses a HashMap, so key order in the signed input is not fixed. The signature covers only
     * studentId and version, JSON-encoded once more into a JSON string by the nested objectToJson
     * call. The timestamp is passed to makeSig but never added to the body.
     */
    private void getMonthGameById(int monthGameId) {
        Map<String,Object> map = new HashMap<>();
        map.put("studentId", CommonSettingProvider.getStudentId(context));
        map.put("version", "v1");
        String timestamp=DateUtil.getcurrentTimeMillis();
        try {
            // The signing path is the part of MONTH_GAME_SIGN_UP_DETAILS_URL after
            // "pelritec/api/". Without that segment the [1] index throws.
            String sign = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.objectToJson(map)), Api.MONTH_GAME_SIGN_UP_DETAILS_URL.split("pelritec/api/")[1], timestamp, "YOUR_APP_ID",
                    "YOUR_APP_SECRET");
            map.put("signature",sign);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // The game id is added after signing, so it is sent in the body but is not part of the
        // signature input.
        map.put("id",monthGameId);
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.MONTH_GAME_SIGN_UP_DETAILS_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(context))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?,?> map = JsonUtil.jsonToMap(s);
                        // The same unboxing rule as getActivityDetail: a reply without "success"
                        // throws here.
                        boolean success = (boolean) map.get("success");
                        if(success) {
                            MonthGameSignUpInfo info = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), MonthGameSignUpInfo.class);
                            if(info != null) {
                                // currentState 0 opens nothing. 1 or 2 opens sign-up, and any
                                // other value opens voting; for example, state 3 leads to
                                // MonthGameVoteingActivity.
                                if(info.getCurrentState() !=0) {
                                    Intent intent;
                                    if(info.getCurrentState() == 1 || info.getCurrentState() == 2) {
                                        intent = new Intent(context, MonthGameSignUpActivity.class);
                                    } else {
                                        intent = new Intent(context, MonthGameVoteingActivity.class);
                                    }
                                    Bundle bundle = new Bundle();
                                    // The id and name come from the response, not from the
                                    // monthGameId argument.
                                    bundle.putInt("month_game_id",info.getId());
                                    bundle.putString("month_game_name",info.getName());
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                }
                            }
                        } else {
                            ToastUtils.show(context, map.get("message").toString());
                        }
                    }

                    // Errors are swallowed completely; there is no default handling and no toast.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    /**
     * 加载图片
     * @param activity
     * @param imgUrl
     * @param imageView
     * @param resId
     */
    private void showImg(Activity activity, String imgUrl, ImageView imageView, int resId) {
        // Requests are bound to the Activity's lifecycle. The placeholder shows until the image
        // arrives, and dontAnimate drops the fade-in so the picture replaces it at once.
        Glide.with(activity)
                .load(imgUrl)
                .placeholder(resId)
                .dontAnimate()
                .into(imageView);
    }
}
