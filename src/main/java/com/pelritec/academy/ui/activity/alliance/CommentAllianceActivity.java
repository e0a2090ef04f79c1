/*
 * Lets a student rate an organisation, write a comment and attach a picture or a video, then posts
 * the comment. When publish is pressed with only one grid entry, the text is posted at once. When
 * there are more entries, an upload sign is fetched, and each chosen file goes to COS on a
 * background thread. The comment is posted once the count of returned URLs matches the chosen
 * entries. The handler drives this chain: message 999 starts the uploads, 1001 publishes, and 1003
 * reports a failed upload. picturePublishBeenList backs the grid adapter and is read by the
 * selection callbacks, the uploads and the completion check.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.PublishTopicPicAdapter;
import com.pelritec.academy.been.PicturePublishBeen;
import com.pelritec.academy.been.UpLoadPathBeen;
import com.pelritec.academy.compresshelper.CompressHelper;
import com.pelritec.academy.compresshelper.FileUtil;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.PublishRefreshEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.ActionSheetDialog;
import com.pelritec.academy.utils.FileHelper;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.SignUtils;
import com.pelritec.academy.utils.StateUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.video.ChoiceVideoActivity;
import com.pelritec.academy.widget.NoScrollGridView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements the adapter callbacks startCamera and deletePic, each of which acts on an index into
 * picturePublishBeenList.
 */
public class CommentAllianceActivity extends BaseActivity implements PublishTopicPicAdapter.ChoicePictureListener {

    public static final String TAG = "PublishTopicActivity";
    @Bind(R.id.content_edit)
    EditText contentEdit;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.alliance_name_tv)
    TextView alliance_name_tv;
    @Bind(R.id.tv_star)
    TextView tv_star;
    @Bind(R.id.gridview)
    NoScrollGridView gridView;

    /**
     * Grid entries by selectType. Type 1 is the add placeholder before anything is chosen, type 2
     * is the same placeholder after pictures were added, and type 3 is a chosen picture or video.
     * After a picture pick, the placeholder is taken out and put back at the end.
     */
    private List<PicturePublishBeen> picturePublishBeenList = new ArrayList<>();
    private PublishTopicPicAdapter publishTopicPicAdapter;
    /**
     * Matisse result code; onActivityResult compares against it to tell picture results from video
     * results.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private ProgressDialog dialog;
    /**
     * The one placeholder entry. The same object is removed and re-added rather than recreated.
     */
    private PicturePublishBeen picturePublishBeenCamera;
    COSClient cos;
    private String orgId, allianceName;
    String appid = "YOUR_COS_APPID";
    String peristenceId = "xxx";
    /**
     * URLs sent with the comment. They are reset to empty on each publish press and rebuilt by
     * message 1001.
     */
    String[] imgUrls;
    /**
     * Filled by the COS upload callbacks. Its size compared with the grid size decides when every
     * upload has finished.
     */
    private List<UpLoadPathBeen> upLoadPathBeens = new ArrayList<>();
    private int VIDEO_RESULT = 123;
    /**
     * Rating captured as a whole number when publish is pressed; for example, 3.5 stars gives 3.
     */
    private int score;

    /**
     * Created during construction on the UI thread, so it handles messages on the main looper. The
     * upload callbacks post here instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 999:
                    // Earlier results are cleared first so that URLs from a failed attempt don't
                    // count toward the completion check of this one.
                    upLoadPathBeens.clear();
                    String sign = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < picturePublishBeenList.size(); i++) {
                                // 跳过拍照/添加按钮占位项
                                if (picturePublishBeenList.get(i).getSelectType() != 1
                                        && picturePublishBeenList.get(i).getSelectType() != 2) {
                                    uploadImage(i, picturePublishBeenList.get(i).getPath().toString(), sign);
                                }
                            }
                        }
                    }).start();
                    break;

                // Sent once every chosen file has a URL. The entries are ordered by
                // UpLoadPathBeen's own comparison before being copied into imgUrls. The comment is
                // then posted with the score captured when publish was pressed.
                case 1001:
                    String content = contentEdit.getText().toString();
                    Collections.sort(upLoadPathBeens);
                    imgUrls = new String[upLoadPathBeens.size()];
                    for (int i = 0; i < upLoadPathBeens.size(); i++) {
                        imgUrls[i] = upLoadPathBeens.get(i).getPath();
                    }
                    publishTopic(content, imgUrls, score);
                    break;
                case 1003:
                    // A failed upload closes the progress dialog opened by the publish button.
                    dialog.dismiss();
                    ToastUtils.show(CommentAllianceActivity.this, "上传失败，请重新发布！");
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_alliance);
        // Must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // allianceId is kept as orgId, the id sent with the comment. allianceName is shown in
            // the header text by initData.
            orgId = getIntent().getExtras().getString("allianceId");
            allianceName = getIntent().getExtras().getString("allianceName");
        }

        initMyView();
        initData();
    }

    private void initMyView() {
        // 加载RatingBar的样式资源，得到需要修改大小的图片资源
        try {
            // Decoded only to read the checked star's height; the bitmap is recycled right after.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ratingbar_checked);
            // 获取这个bmp的高度即可，得到LinearLayout.LayoutParams
            int height = bmp.getHeight();
            // 如果图片没有加载完全，则这个高度可以为0，这时不必拉伸图片了
            if (height != 0) {
                // The cast expects the RatingBar's parent to be a LinearLayout. A failed cast, or
                // a null bitmap at getHeight, is caught below and leaves the default size.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ratingbar.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = height;
                ratingbar.setLayoutParams(params);
            }
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One dialog serves both the upload path and the direct post. Each failure branch and the
        // final post must dismiss it.
        dialog = new ProgressDialog(this);
        dialog.setMessage("发布中...");
        setStatusBarColor(R.color.login_bar_color);
        setTitle("机构评论");
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that a text-only publish sends no image URL.
                imgUrls = new String[]{};
                score = (int) ratingbar.getRating();
                // With more than one grid entry, the sign and upload path runs, and the text may
                // be empty. With a single entry, the comment is posted directly, but only when the
                // text is non-empty.
                if (picturePublishBeenList.size() > 1) {
                    dialog.show();
                    getSign();
                } else {
                    String content = contentEdit.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        dialog.show();
                        publishTopic(content, imgUrls, score);
                    } else {
                        ToastUtils.show(CommentAllianceActivity.this, "请说点什么吧");
                    }
                }
            }
        });

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the whole-star part; for example, a rating of 4.0 shows "4分".
                tv_star.setText((int) rating + "分");
            }
        });
    }

    private void initData() {
        // The client is built once here and reused by every uploadImage call. appid is also part
        // of each upload's cloud path.
        COSClientConfig config = new COSClientConfig();
        config.setEndPoint(COSEndPoint.COS_SH);
        cos = new COSClient(CommentAllianceActivity.this, appid, config, peristenceId);

        // The grid starts with only the placeholder, type 1, whose path is a drawable resource id
        // rather than a file path.
        picturePublishBeenCamera = new PicturePublishBeen();
        picturePublishBeenCamera.setSelectType(1);
        picturePublishBeenCamera.setPath(R.drawable.icon_camera_publish);
        picturePublishBeenList.add(picturePublishBeenCamera);
        publishTopicPicAdapter = new PublishTopicPicAdapter(CommentAllianceActivity.this, picturePublishBeenList, this);
        gridView.setAdapter(publishTopicPicAdapter);

        alliance_name_tv.setText(allianceName);
    }

    /**
     * 选择图片或者视频弹窗
     */
    private void choiceImgOrVideoDialog() {
        // The single sheet item picks pictures. choiceImg runs only when StateUtils.isSDUserd
        // returns true.
        new ActionSheetDialog(CommentAllianceActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (StateUtils.isSDUserd(CommentAllianceActivity.this)) {
                            choiceImg(1);
                        }
                    }
                }).show();
    }

    int choiceVideoType = 0;

    /**
     * choiceType 1 opens the Matisse picture picker. Any other value opens ChoiceVideoActivity for
     * a result under VIDEO_RESULT.
     */
    public void choiceImg(int choiceType) {
        if (choiceType == 1) {
            // size minus one counts entries besides the placeholder. With only the placeholder,
            // size 1 gives 0 < 1, and maxSelectable is 1 - 0 = 1. With one picture plus the
            // placeholder, size 2 gives 1, so the toast is shown instead.
            if (picturePublishBeenList.size() - 1 < 1) {
                Matisse.from(CommentAllianceActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF)) //图片gif格式
                        .countable(true) //显示数量
                        .showSingleMediaType(true) //不能同时选择图片和视频
                        .maxSelectable(1 - (picturePublishBeenList.size() - 1)) //可选择的数量
                        .capture(true) //选择框架内显示拍照按钮
                        .captureStrategy(new CaptureStrategy(true, "com.pelritec.academy.fileprovider"))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) //横竖屏设置
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) //网格项大小
                        .thumbnailScale(0.85f) //图片缩放比例
                        .imageEngine(new PicassoEngine()) //图片加载引擎
                        .theme(R.style.Matisse_Zhihu) //加载主题
                        .forResult(REQUEST_CODE_CHOOSE);
            } else {
                ToastUtils.show(CommentAllianceActivity.this, "最多只能上传1张图片");
            }
        } else {
            Intent intent = new Intent(CommentAllianceActivity.this, ChoiceVideoActivity.class);
            startActivityForResult(intent, VIDEO_RESULT);
        }
    }

    @Override
    public void startCamera(int index) {
        // get throws for an index outside the list before the null check applies. Type 1 opens the
        // sheet, type 2 goes straight to the picker, and type 3 plays a chosen video locally; a
        // chosen picture does nothing.
        if (picturePublishBeenList.get(index) != null) {
            int currentType = picturePublishBeenList.get(index).getSelectType();
            if (currentType == 1) {
                choiceImgOrVideoDialog();
            } else if (currentType == 2) {
                choiceImg(1);
            } else if (currentType == 3) {
                if (picturePublishBeenList.get(index).isVideo()) {
                    Intent intent = new Intent(CommentAllianceActivity.this, CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    bundle.putString("url", picturePublishBeenList.get(index).getPath().toString());
                    bundle.putBoolean("isOnline", false);
                    bundle.putBoolean("isSelfPlay", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void deletePic(int index) {
        // For example, removing the picture from [picture, placeholder] leaves one entry, and the
        // placeholder is set back to type 1. An emptied list gets the placeholder re-added as type
        // 1.
        picturePublishBeenList.remove(index);
        if (picturePublishBeenList.size() == 0) {
            picturePublishBeenCamera.setSelectType(1);
            picturePublishBeenList.add(picturePublishBeenCamera);
        } else if (picturePublishBeenList.size() == 1) {
            picturePublishBeenCamera.setSelectType(1);
        }
        publishTopicPicAdapter.refreshData(picturePublishBeenList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The placeholder is taken out, and each non-empty path is compressed and added as type 3
        // when the compressed file exists. The placeholder then returns last as type 2. Paths
        // whose compression yields no file are dropped without notice.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<String> paths = Matisse.obtainPathResult(data); //选择图片路径
            if (paths != null && paths.size() > 0) {
                picturePublishBeenList.remove(picturePublishBeenCamera);
                for (String path : paths) {
                    if(!TextUtils.isEmpty(path)) {
                        File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(FileUtil.getFileByPath(path));
                        if (FileUtil.isFileExists(newFile)) {
                            PicturePublishBeen picturePublishBeen = new PicturePublishBeen();
                            picturePublishBeen.setSelectType(3); //3-图片
                            picturePublishBeen.setPath(newFile.getAbsolutePath());
                            picturePublishBeenList.add(picturePublishBeen);

                            // Logs the compressed size only, formatted by getReadableFileSize.
                            Log.d("file_size=", String.format("Size : %s", getReadableFileSize(newFile.length())));
                        }
                    }
                }
                picturePublishBeenCamera.setSelectType(2);
                picturePublishBeenList.add(picturePublishBeenCamera);
                publishTopicPicAdapter.refreshData(picturePublishBeenList);
            }
        } else if (requestCode == VIDEO_RESULT) {
            if (data == null) return;
            if (data.getStringExtra("videoPath") == null) return;

            String videoPath = data.getStringExtra("videoPath");
            String coverPath = data.getStringExtra("coverPath");
            if (!TextUtils.isEmpty(videoPath)) {
                if (FileHelper.isFileExists(videoPath)) {
                    if (TextUtils.isEmpty(coverPath)) {
                        coverPath = FileHelper.createVideoCover(CommentAllianceActivity.this, videoPath);
                        if (TextUtils.isEmpty(coverPath)) {
                            ToastUtils.show(CommentAllianceActivity.this, "封面生成失败，请选择其他视频文件！");
                            return;
                        }
                    }
                    File newFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(FileUtil.getFileByPath(coverPath));
                    if (FileUtil.isFileExists(newFile)) {
                        coverPath = newFile.getAbsolutePath();
                    }

                    // The placeholder is removed here and not re-added.
                    picturePublishBeenList.remove(picturePublishBeenCamera);
                    PicturePublishBeen picturePublishBeen = new PicturePublishBeen();
                    picturePublishBeen.setSelectType(3);
                    picturePublishBeen.setPath(videoPath);
                    picturePublishBeen.setVideo(true);
                    picturePublishBeen.setVideoCover(coverPath);
                    picturePublishBeenList.add(picturePublishBeen);
                    publishTopicPicAdapter.refreshData(picturePublishBeenList);
                } else {
                    ToastUtils.show(CommentAllianceActivity.this, "视频文件不存在或者已损坏，请重新选择！");
                }
            }
        }
    }

    /**
     * Requests an upload sign for the current student with the token header. The JSON body holds
     * version v1 and an empty signature field. On success, the data string goes to the handler as
     * message 999. On a false success flag or a network error, the dialog closes and a message is
     * shown.
     */
    private void getSign() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("version", "v1");
        hashMap.put("signature", "");
        hashMap.put("studentId", CommonSettingProvider.getStudentId(CommentAllianceActivity.this));
        String jsonContent = JsonUtil.objectToJson(hashMap);
        OkGo.post(Api.GET_SIGN_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(CommentAllianceActivity.this))
                .upJson(jsonContent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> noticeListMap = JsonUtil.jsonToMap(s);
                        // The cast expects success to be a boolean in the reply's map.
                        boolean success = (boolean) noticeListMap.get("success");
                        if (success) {
                            String data = noticeListMap.get("data").toString();
                            if (data != null) {
                                Message message = new Message();
                                message.what = 999;
                                message.obj = data;
                                handler.sendMessage(message);
                            }
                        } else {
                            dialog.dismiss();
                            ToastUtils.show(CommentAllianceActivity.this, noticeListMap.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        ToastUtils.show(CommentAllianceActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    private void uploadImage(int index, String path, String sign) {
        // Cloud path made of appid, then appid again with the millisecond clock appended.
        String cosPath = "/" + appid + "/" + appid + System.currentTimeMillis();
        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("edubot");
        // 设置要操作的云端路径
        putObjectRequest.setCosPath(cosPath);
        // 设置要操作的本地文件路径
        putObjectRequest.setSrcPath(path);
        putObjectRequest.setSign(sign);
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                PutObjectResult putObjectResult = (PutObjectResult) result;
                if (putObjectResult != null) {
                    Log.w("TEST", " 上传结果： ret="
                            + putObjectResult.code
                            + "; msg ="
                            + putObjectResult.msg
                            + "\n"
                            + " access_url= " + (putObjectResult.access_url == null ? "null" : putObjectResult.access_url + "\n")
                            + " resource_path= " + (putObjectResult.resource_path == null ? "null" : putObjectResult.resource_path + "\n")
                            + " url= " + (putObjectResult.url == null ? "null" : putObjectResult.url)
                    );

                    if (putObjectResult.access_url != null) {
                        String headerUrl = putObjectResult.access_url.replace("file", "picsh");
                        Log.e("headerUrl=", headerUrl);
                        if (!TextUtils.isEmpty(headerUrl)) {
                            UpLoadPathBeen upLoadPathBeen = new UpLoadPathBeen();
                            upLoadPathBeen.setPath(headerUrl);
                            upLoadPathBeen.setPosition(index);
                            upLoadPathBeens.add(upLoadPathBeen);

                            // Minus one leaves out the placeholder. For example, with [picture,
                            // placeholder], one stored URL gives 1 == 2 - 1, and message 1001 is
                            // sent.
                            if (upLoadPathBeens.size() == picturePublishBeenList.size() - 1) {
                                handler.sendEmptyMessage(1001);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                Log.w("TEST", "上传出错： ret =" + result.code + "; msg =" + result.msg);
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onProgress(COSRequest request, long currentValue, long sumValue) {
                // Percentage of bytes sent; for example, 512 of 2048 gives 25.
                int progress = (int) ((float) currentValue / sumValue * 100.0f);
                Log.w("TEST", "进度：  " + progress + "%");
            }

            @Override
            public void onCancel(COSRequest request, COSResult cosResult) {

            }
        });
        cos.putObject(putObjectRequest);
    }

    /**
     * Posts the comment as signed JSON with orgId, score, content and studentId. Only when a URL
     * exists is the first one added under imgUrls. onBefore shows the dialog and onAfter closes
     * it. On success, a PublishRefreshEvent with 1 is posted on EventBus and the activity
     * finishes.
     */
    private void publishTopic(final String content, final String[] imageUrl, int score) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orgId", orgId);
            obj.put("score", score);
            obj.put("content", content);
            if (imageUrl.length > 0) {
                obj.put("imgUrls", imageUrl[0]);
            }
            obj.put("studentId", CommonSettingProvider.getStudentId(CommentAllianceActivity.this));
        } catch (Exception e) {
            // A failed put is printed, and the partly filled object is still signed and sent.
            e.printStackTrace();
        }
        OkGo.post(Api.ALLIANCE_COMMENT_LIST + "/add")
                .tag(this)
                .upJson(SignUtils.sign2JSON(obj))
                .execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Shows the dialog again for the direct path and after uploads; calling show on an
                // already showing dialog leaves it open.
                dialog.show();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A refused comment has shown its error in convertSuccess and gives null here.
                if (s == null) {
                    return;
                }
                EventBus.getDefault().post(new PublishRefreshEvent(1));
                ToastUtils.show(CommentAllianceActivity.this, "发布成功！");
                finish();
            }

            @Override
            public String convertSuccess(Response response) throws Exception {
                // 非200响应时提示错误并返回null
                if (response.code() != 200) {
                    showErrorMsg(response);
                    return null;
                }
                //以上都不是错误，根据对应的解析方式返回解析的数据
                return super.convertSuccess(response);
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Formats a byte count with powers of 1024 and at most one decimal. digitGroups is the whole
     * part of log base 1024: 1536 gives about 1.06, so 1, and 1536 / 1024 = 1.5 prints "1.5 KB".
     * 500 gives 0 and prints "500 B". Sizes of zero or less return "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
