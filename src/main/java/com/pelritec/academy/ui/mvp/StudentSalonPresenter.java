/*
 * Fetches a page of salon entries for the current student and passes them to an IStudentSalonView.
 * Each call fills a key-sorted TreeMap with paging fields and opt "2", then signs it with the same
 * timestamp it sends. It posts the JSON with the token header and either delivers the parsed data
 * or shows the server message as a toast.
 */
package com.pelritec.academy.ui.mvp;

import com.google.gson.Gson;
import com.pelritec.academy.application.MyApplication;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BasePresenter;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class StudentSalonPresenter extends BasePresenter<IStudentSalonView> {
    public StudentSalonPresenter(IStudentSalonView view) {
        super(view);
    }
    private static final String TAG = "StudentSalonPresenter";
    /**
     * Ten entries per page, with pageNum 4 sent as "4". The sorted signed keys are opt, pageNum,
     * pageSize, studentId, timestamp, version.
     */
    public void  getSalonListData(int pageNum){
        String timeToMill = DateUtil.getcurrentTimeMillis();
        // A TreeMap keeps keys in natural string order, so the signed and sent JSON list fields in
        // the same fixed order.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(MyApplication.context));
        treeMap.put("version","v1");
        treeMap.put("timestamp",timeToMill);
        treeMap.put("pageSize",""+10);
        treeMap.put("pageNum",""+pageNum);
        treeMap.put("opt","2");
        try {
            // Computed over the sorted entries above, so it must remain the last put. The path
            // passed in is the URL text after "pelritec/api/".
            treeMap.put("signature", ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap)),Api.SALON_FIND.split("pelritec/api/")[1],timeToMill,"YOUR_OPEN_ID","YOUR_SIGN_KEY"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Serialized after the signature put, so the body includes signature alongside every
        // signed field.
        String strEntity = JsonUtil.objectToJson(treeMap);
        // tag(this) lets OkGo cancel this presenter's requests by tag. The token is a header, not
        // a signed field.
        OkGo.<String>post(Api.SALON_FIND).tag(this).headers("token", CommonSettingProvider.getToken(MyApplication.context)).upJson(strEntity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SalonListBean salonListBean=new Gson().fromJson(s,SalonListBean.class);
                if(salonListBean.success){
                    view.setSalonList(salonListBean.data);
                }else{
                    // An empty-string prefix makes a null message show as "null".
                    ToastUtils.show(MyApplication.context,""+salonListBean.message);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // On failure only the default StringCallback handling runs, and setSalonList is
                // not called.
                super.onError(call, response, e);
            }
        });

    }


}
