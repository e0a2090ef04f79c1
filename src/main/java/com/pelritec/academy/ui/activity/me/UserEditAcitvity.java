/*
 * Screen for viewing and editing the student's profile. Each onResume posts a profile request, and
 * checkData fills the form; profileLoaded stops later reloads from overwriting what the user
 * typed. The save button gathers the form and posts a signed, sorted parameter map. A new avatar
 * is picked through TakePhoto (camera or gallery, cropped and compressed), shown at once, and then
 * uploaded in three steps: getSign fetches a signature, handler message 999 starts a background
 * upload through the COS client, and on success headerUrl is set and message 1001 redraws the
 * avatar. The next save sends headerUrl as the icon.
 */
package com.pelritec.academy.ui.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.pelritec.academy.R;
import com.pelritec.academy.compresshelper.StringUtil;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.ExitAPPEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.UserCenterFragment;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.StateUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.ChoosePicSourceDialog;
import com.pelritec.academy.widget.androidpickers.AddressPickTask;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEditAcitvity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = UserEditAcitvity.class.getName();
    @Bind(R.id.user_header_img)
    RoundedImageView userHeaderImg;
    @Bind(R.id.edit_name_tv)
    EditText editNameTv;
    @Bind(R.id.student_id_tv)
    TextView studentIdTv;
    @Bind(R.id.rad_group)
    RadioGroup rad_group;
    @Bind(R.id.radio_m)
    RadioButton radio_m;
    @Bind(R.id.radio_w)
    RadioButton radio_w;
    @Bind(R.id.edit_inviter_tv)
    EditText editInviter;
    /**
     * Created on first use by getTakePhoto and shared by the lifecycle forwarding methods and the
     * picker steps.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the pending picker call while invoke reports WAIT, so that onRequestPermissionsResult
     * can resume it once the user has answered.
     */
    private InvokeParam invokeParam;
    /**
     * Stays empty until an upload succeeds. checkData prefers it over the server icon, and
     * saveUserInfo sends an icon only when it is non-empty.
     */
    private String headerUrl = "";//上传头像成功后返回的url
    private String mImagePath;//压缩后的图片地址
    //从tx申请
    String appid = "YOUR_COS_APP_ID";
    String peristenceId = "xxx";
    /**
     * Built in onCreate from appid, the COS_SH endpoint and peristenceId; only uploadImage uses
     * it.
     */
    COSClient cos;

    @Bind(R.id.edit_phone_rel)
    RelativeLayout edit_phone_rel;
    @Bind(R.id.bing_phone_tv)
    TextView bing_phone_tv;
    //单位
    @Bind(R.id.edit_school_tv)
    EditText edit_school_tv;
    //籍贯
    @Bind(R.id.student_from_tv)
    TextView student_from_tv;
    //籍贯省市区
    private String provinceStr = "";
    private String cityStr = "";
    private String countyStr = "";
    /**
     * Last focusType read from the profile, passed unchanged to InterestedCourseActivity; it stays
     * empty until a profile has loaded.
     */
    String focusType = "";
    /**
     * Filled from the profile when present. Whether it is empty decides which phone screen
     * edit_phone_rel opens.
     */
    String telephone = "";
    /**
     * Becomes true after the first parsed profile. Because onResume reloads every time, later
     * reloads refresh only the avatar, the id and the phone, and leave the editable fields as they
     * are.
     */
    private boolean profileLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the TakePhoto instance and lets it restore its own saved state, so a capture or
        // crop started before the activity was recreated can still be finished through
        // onActivityResult.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        cos = new COSClient(this, appid, config, peristenceId);
        setContentView(R.layout.activity_user_edit);
        // Registered here and unregistered in onDestroy, so an ExitAPPEvent can close this screen
        // while it exists.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because the binder looks up views in the inflated layout;
        // initMyView then relies on the bound fields.
        ButterKnife.bind(this);
        initMyView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets TakePhoto finish a capture or crop and report through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initMyView() {
        setTitle("编辑资料");
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sexInt stays null when neither button is checked, and saveUserInfo then leaves
                // sex out; radio_m gives 1 and radio_w gives 2.
                Integer sexInt = null;
                if (radio_m.isChecked()) {
                    sexInt = 1;
                }
                if (radio_w.isChecked()) {
                    sexInt = 2;
                }
                // A name of 11 characters shows the toast and nothing is sent. An empty name
                // passes this check and is simply left out of the request.
                if (editNameTv.getText().toString().length() > 10) {
                    ToastUtils.show(UserEditAcitvity.this, "请输入10个字以下");
                    return;
                }
                // headerUrl is still empty unless an avatar upload finished earlier, so an
                // unchanged avatar sends no icon.
                saveUserInfo(headerUrl, editNameTv.getText().toString(), sexInt,
                        editInviter.getText().toString(), edit_school_tv.getText().toString(),
                        student_from_tv.getText().toString());
            }
        });
        setStatusBarColor(R.color.login_bar_color);
    }

    private void initData() {
        getUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
        // Reloads the profile on every resume, for example after returning from a phone screen, so
        // a newly bound number appears.
        initData();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String json = JsonUtil.objectToJson(map);
        // Sends the token header, caches the reply under user_info, and with
        // REQUEST_FAILED_READ_CACHE falls back to that cached reply when the request fails.
        OkGo.<String>post(Api.STUDENT_INFO_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("user_info")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        Map<?, ?> map = JsonUtil.jsonToMap(response);
                        // The reply must carry success as a JSON boolean, because it is cast
                        // directly.
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            Map<String, Object> mData = (Map<String, Object>) map.get("data");
                            checkData(mData);
                        } else {
                            ToastUtils.show(UserEditAcitvity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }

    /**
     * 解析用户信息
     *
     * @param map
     */
    private void checkData(Map<String, Object> map) {
        // A null data map changes nothing and leaves profileLoaded false, so the next resume fills
        // the fields again.
        if (map != null) {
            // name and studentid are read without null checks, so the data must contain both; the
            // other keys below fall back to empty or null.
            String realName = map.get("name").toString();
            String userId = map.get("studentid").toString();
            String photoUrl = "";
            if (map.get("icon") != null) {
                photoUrl = map.get("icon").toString();
            }
            if (map.get("telephone") != null) {
                telephone = map.get("telephone").toString();
            }
            Integer sex = null;
            if (map.get("sex") != null) {
                // The parsed number arrives as a Double and is truncated to int, so 1.0 becomes 1.
                sex = (int) ((double) map.get("sex"));
            }
            // Once an avatar has been uploaded in this session, reloads keep showing it instead of
            // the server icon.
            if (StringUtil.isEmpty(headerUrl)) {
                showImg(UserEditAcitvity.this, photoUrl, userHeaderImg, R.drawable.icon_header_default);
            } else {
                showImg(UserEditAcitvity.this, headerUrl, userHeaderImg, R.drawable.icon_header_default);
            }
            studentIdTv.setText(userId);
            if (!profileLoaded) editNameTv.setText(realName);
            if (sex != null && !profileLoaded) {
                // Any value other than 1 checks radio_w; for example, both 2 and 0 select it.
                if (sex == 1) {
                    radio_m.setChecked(true);
                } else {
                    radio_w.setChecked(true);
                }
            }
            String fstudentId = "";
            if (map.get("fstudentId") != null) {
                fstudentId = map.get("fstudentId").toString();
            }
            if (!profileLoaded) editInviter.setText(fstudentId);

            // Both branches leave the row clickable; only a non-empty number is written to
            // bing_phone_tv.
            if (telephone.equals("")) {
                edit_phone_rel.setClickable(true);
            } else {
                bing_phone_tv.setText("" + telephone);
                edit_phone_rel.setClickable(true);
            }
            String strUnit = "";
            if (map.get("unit") != null) {
                strUnit = map.get("unit").toString();
            }
            if (!profileLoaded) edit_school_tv.setText(strUnit);
            String strAddress = "";
            if (map.get("address") != null) {
                strAddress = map.get("address").toString();
            }
            if (!profileLoaded) student_from_tv.setText(strAddress);
            if (map.get("focusType") != null) {
                focusType = map.get("focusType").toString();
            }
            // Set only after a non-null map has been applied.
            profileLoaded = true;
        }
    }

    /**
     * 保存个人资料
     *
     * @param icon    头像
     * @param name    真实姓名
     * @param sex     性别
     * @param unit    邀请人编号
     * @param grade   所在单位
     * @param address 所在地区
     */
    private void saveUserInfo(String icon, String name, Integer sex, String unit, String grade, String address) {
        String timestamp = DateUtil.getcurrentTimeMillis();
        // TreeMap iterates its keys in ascending order, so the parameters given to mapToArr and
        // signed always appear in the same order, whatever order they were added in.
        TreeMap<String, String> map = new TreeMap<>();
        //头像
        if (!TextUtils.isEmpty(icon)) {
            map.put("icon", icon);
        }
        //姓名
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name);
        }

        //性别
        if (sex != null) {
            map.put("sex", "" + sex);
        }
        //邀请人编号
        if (!TextUtils.isEmpty(unit)) {
            map.put("fstudentId", unit);
        }
        //所在单位
        if (!TextUtils.isEmpty(grade)) {
            map.put("unit", grade);
        }
        //所在地区
        if (!TextUtils.isEmpty(address)) {
            map.put("address", address);
        }
        //公共参数
        map.put("version", "v1");

        map.put("studentId", CommonSettingProvider.getStudentId(this));
        // The same timestamp goes into the body and into makeSig.
        map.put("timestamp", timestamp);

        try {
            //签名
            String signature = ApiSignCheck.makeSig(JsonUtil.objectToJson(JsonUtil.mapToArr(map)), Api.STUDENT_SAVE.split("pelritec/api/")[1], timestamp, "YOUR_HD_APP_KEY", "YOUR_APP_SECRET");
            map.put("signature", signature);
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Serialized after signature is added, so the body carries the signature beside the fields
        // it was computed from.
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.STUDENT_SAVE).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        Map<?, ?> map = JsonUtil.jsonToMap(response);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            ToastUtils.show(UserEditAcitvity.this, "保存成功");
                        } else {
                            ToastUtils.show(UserEditAcitvity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show(UserEditAcitvity.this, "服务器无响应！");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views first; the cases below handle this screen's
        // rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_from_rel:
                //籍贯
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // A pick without a county clears countyStr, so a county from an earlier
                        // pick does not stay. The label joins the parts with two spaces, giving "A
                        // B  " when the county is missing.
                        if (county == null) {
                            provinceStr = province.getAreaName();
                            cityStr = city.getAreaName();
                            countyStr = "";
                        } else {
                            provinceStr = province.getAreaName();
                            cityStr = city.getAreaName();
                            countyStr = county.getAreaName();
                        }
                        student_from_tv.setText(provinceStr + "  " + cityStr + "  " + countyStr);

                    }
                });
                task.execute("贵州", "毕节", "纳雍");
                break;
            case R.id.edit_head_rel:
                showPictureSelect();
                break;
            case R.id.edit_like_rel:
                // Passes is_login_from as false together with focusType, which is empty if no
                // profile has loaded yet.
                Intent intent = new Intent(this, InterestedCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_login_from", false);
                bundle.putString("focusType", focusType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.edit_phone_rel:
                // With no known number the row opens BingPhoneActivity; otherwise it opens
                // ChangePhoneNumActivity with the number currently shown.
                if (TextUtils.isEmpty(telephone)) {
                    loadNext(BingPhoneActivity.class);
                } else {
                    Intent mIntent = new Intent(this, ChangePhoneNumActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("phone", "" + bing_phone_tv.getText().toString());
                    mIntent.putExtras(mBundle);
                    startActivity(mIntent);

                }
                break;
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler sends picker calls through invoke for a
            // permission check before they run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(final TResult result) {
        //取最后一张图片上传
        mImagePath = result.getImages().get(result.getImages().size() - 1).getCompressPath();
        // Shows the local compressed file right away; the compressed path exists because
        // configCompress ran before the pick started.
        showImg(UserEditAcitvity.this, mImagePath, userHeaderImg, R.drawable.icon_header_default);
        // Starts the upload chain: signature first, and then the upload triggered by handler
        // message 999.
        getSign(mImagePath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means permissions are being requested, and TakePhoto holds off the call
        // until the result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the saved invokeParam to continue or drop the waiting picker call, according to the
        // user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void showPictureSelect() {
        final ChoosePicSourceDialog dialog = new ChoosePicSourceDialog(UserEditAcitvity.this);
        dialog.setmListener(new ChoosePicSourceDialog.OnInteractionListener() {
            @Override
            public void onInteractionListener(View v) {
                switch (v.getId()) {
                    case R.id.tv_choose_pic_source_take_photo:
                        // Any exception while starting the camera shows camera_down; finally
                        // closes the dialog in every case.
                        try {
                            // When StateUtils.isSDUserd returns false, nothing starts and the
                            // dialog still closes.
                            if (StateUtils.isSDUserd(UserEditAcitvity.this)) {
                                FirstStep(getTakePhoto(), 0);
                            }
                        } catch (Exception e) {
                            Toast.makeText(UserEditAcitvity.this, R.string.camera_down, Toast.LENGTH_SHORT).show();
                        } finally {
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_choose_pic_source_source_from_gallery:
                        if (StateUtils.isSDUserd(UserEditAcitvity.this)) {
                            FirstStep(getTakePhoto(), 1);
                        }
                        dialog.dismiss();
                        break;
                    case R.id.tv_choose_pic_source_dismiss:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    //选择图片
    private void FirstStep(TakePhoto takePhoto, int mType) {
        // Output file under external storage in /temp, named by the current milliseconds so that
        // each pick gets a new name.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates /temp if it is missing, so the picker has a place to write its output.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are set before the pick starts, because they apply to the result
        // of this pick.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // mType 1 picks from the gallery; any other value, here 0, uses the camera. Both crop with
        // the same options.
        if (mType == 1)
            takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
        else
            takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    /**
     * 压缩设置
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Passes the size limit 102400 (100 × 1024) and a pixel limit equal to the larger side,
        // here 800. enableReserveRaw(true) keeps the uncompressed file.
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 裁剪设置
     */
    private CropOptions getCropOptions() {
        int height = Integer.parseInt("800");
        int width = Integer.parseInt("800");

        CropOptions.Builder builder = new CropOptions.Builder();

        // Aspect 800:800 reduces to a square 1:1 crop.
        builder.setAspectX(width).setAspectY(height);

        // Does not use the library's own crop tool.
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * TakePhotoOptions配置
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the platform gallery instead of the library's own, and turns off image correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Asks the server for an upload signature; only a successful reply moves on to the upload.
     */
    private void getSign(final String imagePath) {
        Map<String, Object> map = new HashMap<>();
        map.put("version", "v1");
        map.put("signature", "");
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        String json = JsonUtil.objectToJson(map);
        OkGo.<String>post(Api.GET_SIGN_URL).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        Map<?, ?> map = JsonUtil.jsonToMap(response);
                        boolean success = (boolean) map.get("success");
                        if (success) {
                            String sign = map.get("data").toString();
                            if (sign != null) {
                                // This callback and handleMessage both run on the main thread. The
                                // message is therefore handled only after this callback returns,
                                // and by then imgPath already holds imagePath.
                                Message message = new Message();
                                message.what = 999;
                                message.obj = sign;
                                handler.sendMessage(message);
                                imgPath = imagePath;
                            }
                        } else {
                            ToastUtils.show(UserEditAcitvity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });

    }

    /**
     * Path of the image to upload: written by the getSign callback and read by the 999 branch.
     */
    String imgPath;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 999:
                    final String sign = (String) msg.obj;

                    // Runs the upload off the main thread so that it does not block the UI.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadImage(imgPath, sign);
                        }
                    }).start();
                    break;
                case 1001:
                    showImg(UserEditAcitvity.this, headerUrl, userHeaderImg, R.drawable.icon_header_default);
                    break;
            }
        }
    };


    private void uploadImage(String imgPath, String sign) {
        // Object path built from appid twice plus the current milliseconds; appid A at
        // milliseconds 123 gives /A/A123.
        String uploadPath = "/" + appid + "/" + appid + System.currentTimeMillis();
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("edubot");
        putObjectRequest.setCosPath(uploadPath); //对应bucket内文件的绝对路径
        putObjectRequest.setSrcPath(imgPath);
        putObjectRequest.setSign(sign);
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                if (result != null) {

                    Log.w("TEST", " 上传结果： ret=" + result.code + "; msg =" + result.msg + "\n"
                            + " access_url= " + (result.access_url == null ? "null" : result.access_url + "\n")
                            + " resource_path= " + (result.resource_path == null ? "null" : result.resource_path + "\n")
                            + " url= " + (result.url == null ? "null" : result.url));
                    // Every occurrence of "file" in access_url is replaced by "picsh", and the
                    // result becomes the avatar URL sent on the next save.
                    if (result.access_url != null) {
                        headerUrl = result.access_url.replace("file", "picsh");
                        Log.e("headerUrl=", headerUrl);
                        // Updates UserCenterFragment's shared avatar, and its visible image when
                        // an instance exists.
                        UserCenterFragment.initImg = headerUrl;//取回上传成功后的头像地址
                        if (UserCenterFragment.self != null) UserCenterFragment.self.showImg(headerUrl);

                        // The redraw goes through the handler, so the view is touched on the main
                        // thread and not on the upload thread.
                        handler.sendEmptyMessage(1001);
                    }
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                Log.w("TEST", "上传出错： ret =" + cosResult.code + "; msg =" + cosResult.msg);
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // For example, 512 of 2048 bytes gives 0.25, which is logged as 25%.
                float progress = 1.f * currentSize / totalSize;
                Log.w("TEST", "进度：  " + (int) (progress * 100) + "%");

            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {

            }
        });

        // Starts the upload; the result arrives only through the listener above.
        cos.putObject(putObjectRequest); //执行上传操作
    }

    //退出应用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ExitApp(ExitAPPEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 友盟统计
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
