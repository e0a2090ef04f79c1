/*
 * Screen for composing and publishing a post of text, up to nine images or one video, with
 * optional labels fetched from the server. The publish button picks a path from the grid's backing
 * list: images go through getSign, the handler's 999 case and one COS upload per image; a video
 * goes through getVideoSign, the 998 case and a TXUGCPublish upload; plain text goes straight to
 * publishTopic. Network and upload callbacks post numbered messages to the handler, which gathers
 * the results and calls publishTopic; its success posts a PublishFinishEvent and finishes the
 * activity. picturePublishBeenList, upLoadPathBeens, imgUrls and lables are shared state across
 * these steps.
 */
package com.pelritec.academy.ui.activity.topic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.PublishTopicPicAdapter;
import com.pelritec.academy.adapter.StringTagAdapter;
import com.pelritec.academy.been.EntityVideo;
import com.pelritec.academy.been.LableBeen;
import com.pelritec.academy.been.PicturePublishBeen;
import com.pelritec.academy.been.PublishFinishBean;
import com.pelritec.academy.been.UpLoadPathBeen;
import com.pelritec.academy.compresshelper.CompressHelper;
import com.pelritec.academy.compresshelper.FileUtil;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.PublishFinishEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.dialog.ActionSheetDialog;
import com.pelritec.academy.utils.FileHelper;
import com.pelritec.academy.utils.FileUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.StateUtils;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.video.ChoiceVideoActivity;
import com.pelritec.academy.video.videoupload.TXUGCPublish;
import com.pelritec.academy.video.videoupload.TXUGCPublishTypeDef;
import com.pelritec.academy.widget.NoScrollGridView;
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
import com.tencent.rtmp.TXLog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import zhouyou.flexbox.interfaces.OnFlexboxSubscribeListener;
import zhouyou.flexbox.widget.TagFlowLayout;

/**
 * Implements the adapter's ChoicePictureListener, so grid taps arrive in startCamera and deletes
 * arrive in deletePic; both index into picturePublishBeenList, the same list the adapter was
 * given.
 */
public class PublishTopicActivity extends BaseActivity implements PublishTopicPicAdapter.ChoicePictureListener {

    @Bind(R.id.content_edit)
    EditText contentEdit;
    @Bind(R.id.gridview)
    NoScrollGridView gridView;
    @Bind(R.id.flow_layout)
    TagFlowLayout flowLayout;
    private PublishTopicPicAdapter publishTopicPicAdapter;
    /**
     * Request code for the Matisse image picker; onActivityResult matches it together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * The single add tile reused in every state of the grid: selectType 1 opens the image/video
     * action sheet, 2 opens the image picker only, and onActivityResult keeps it as the last entry
     * after images are added.
     */
    private PicturePublishBeen picturePublishBeenCamera;
    /**
     * Backing list of the grid, holding the chosen media entries (selectType 3) plus the add tile
     * while it is present. Upload loops use each entry's index here as its position, and the
     * image-upload completion check counts size minus one, meaning every entry but the add tile.
     */
    private List<PicturePublishBeen> picturePublishBeenList = new ArrayList<>();

    //flowlayout
    private List<String> sourceData;
    private StringTagAdapter lableAdapter;
    /**
     * Holds label ids as strings, filled in onSubscribe; the publish click turns it into the
     * lables array.
     */
    private List<String> selectItems;
    /**
     * Labels from the server, kept so selected names can be mapped back to ids.
     */
    private List<LableBeen> lableBeenList = new ArrayList<>();

    //上传文件
    COSClient cos;
    /**
     * Used as the COS app id, twice in every image object path, and as the id given to
     * TXUGCPublish.
     */
    String appid = "YOUR_COS_APP_ID";
    String peristenceId = "xxx";
    public static final String TAG = "PublishTopicActivity";

    /**
     * Results of image uploads. It is cleared when a new signature arrives and appended by each
     * COS success callback; when its size reaches picturePublishBeenList.size() - 1, message 1001
     * is sent.
     */
    private List<UpLoadPathBeen> upLoadPathBeens = new ArrayList<>();
    /**
     * Shown for all three publish paths; dismissed by message 1003 or when publishTopic's request
     * ends.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_topic);
        // Binding must come before the three init calls because each of them uses the bound views;
        // initFlexBox also starts the label request.
        ButterKnife.bind(this);
        initMyView();
        initData();
        initFlexBox();
    }

    private void initMyView() {
        // The flag is cleared before the dialog is shown, so later launches skip the notice even
        // if the user never dismisses it.
        if (CommonSettingProvider.getIsFirstMoments(this) && subDialog == null) {
            CommonSettingProvider.setIsFirstMoments(this, false);
            showMomentsNoticeDialog();
        }
        dialog = new ProgressDialog(this);
        dialog.setMessage("话题发布中...");
        setStatusBarColor(R.color.login_bar_color);
        setTitle("发动态");
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Label ids come from the flow layout selection; imgUrls is reset so a text-only
                // post sends an empty image list.
                lables = selectItems.toArray(new String[selectItems.size()]);
                imgUrls = new String[0];
                // More than one entry means at least one image besides the add tile, e.g. two
                // images plus the tile give size 3 and take this path; the text is not required to
                // be non-empty here.
                if (picturePublishBeenList.size() > 1) {
                    dialog.show();
                    //发布图片的动态
                    getSign();
                } else if (picturePublishBeenList.get(0) != null && picturePublishBeenList.get(0).isVideo()) {
                    //发布视频的动态
                    dialog.show();
                    // Reached when the list has at most one entry and the first entry is a video;
                    // onActivityResult removes the add tile when it adds a video.
                    getVideoSign();
                } else {
                    //发布纯文字的动态
                    String content = contentEdit.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        dialog.show();
                        // Text-only posts use attachment type 1 with empty video fields, the same
                        // type used for image posts.
                        publishTopic(content, imgUrls, lables, 1, "", "");
                    } else {
                        ToastUtils.show(PublishTopicActivity.this, "请说点什么吧");
                    }
                }
            }
        });
        // Filters run in array order: emojiFilter can reject the whole inserted chunk before the
        // 140-character cap trims what remains.
        contentEdit.setFilters(new InputFilter[]{
                emojiFilter, new InputFilter.LengthFilter(140)
        });
    }

    private void initData() {
        // 初始化 COS SDK
        COSClientConfig config = new COSClientConfig();
        // The COS client must exist before any upload, since uploadImage calls putObject on it.
        config.setEndPoint(COSEndPoint.COS_SH);
        cos = new COSClient(this, appid, config, peristenceId);

        //初始化发布图片
        picturePublishBeenCamera = new PicturePublishBeen();
        // The list starts with only the add tile in type 1, so the first tap opens the full action
        // sheet.
        picturePublishBeenCamera.setSelectType(1);
        picturePublishBeenCamera.setPath(R.drawable.icon_camera_publish);
        picturePublishBeenList.add(picturePublishBeenCamera);
        // The adapter gets this list and the activity as its listener; later changes are pushed
        // with refreshData.
        publishTopicPicAdapter = new PublishTopicPicAdapter(this, picturePublishBeenList, this);
        gridView.setAdapter(publishTopicPicAdapter);
    }

    private void initFlexBox() {
        sourceData = new ArrayList<>();
        selectItems = new ArrayList<>();
        lableAdapter = new StringTagAdapter(this, sourceData, selectItems);
        lableAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> list) {
                // Rebuilds the id list from the selected names: each label whose name equals a
                // selected string adds its id, e.g. labels {7, A} and {9, B} with selection [B]
                // give ["9"]; labels sharing a name all add their ids.
                selectItems.clear();
                for (LableBeen been : lableBeenList) {
                    for (String str : list) {
                        if (been.getName().equals(str)) {
                            selectItems.add(been.getId() + "");
                        }
                    }
                }
            }
        });
        flowLayout.setAdapter(lableAdapter);
        // The request fills sourceData asynchronously; until it succeeds, the flow layout has no
        // tags to show.
        getLabelList();
    }

    /**
     * 拷贝licence到应用的外部文件目录
     */
    private void copyLicenceToSdcard() {
        // Copies the licence asset into the app's external files directory on a background thread,
        // skipping the copy when the file is already there; an IOException is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String outPath = getExternalFilesDir(null).getAbsolutePath();
                File licenseFile = new File(outPath + File.separator + "TXUgcSDK.licence");
                if (licenseFile.exists()) {
                    return;
                }
                String assetsPath = "TXUgcSDK.licence";
                try {
                    FileUtils.copyFromAssetToSdcard(PublishTopicActivity.this, assetsPath, outPath);
                    Log.d(TAG, "licence拷贝成功");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void choiceImgOrVideoDialog() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Each sheet option first checks StateUtils.isSDUserd and does nothing when it
                // returns false.
                if (StateUtils.isSDUserd(PublishTopicActivity.this)) choiceImg(1);
            }
        }).addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @RequiresApi(api = 23)
            @Override
            public void onClick(int which) {
                if (StateUtils.isSDUserd(PublishTopicActivity.this)) {
                    // choiceVideoType is set right after the recorder starts, before its result
                    // can arrive; 0 marks a recorded file that uploadVideo deletes after a
                    // successful upload.
                    Intent intent = new Intent(PublishTopicActivity.this, TCVideoRecordActivity.class);
                    startActivityForResult(intent, VIDEO_RESULT);
                    //判断录制的小视频的类型
                    choiceVideoType = 0;
                }
            }
        }).addSheetItem("选择本地视频", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @RequiresApi(api = 23)
            @Override
            public void onClick(int which) {
                if (StateUtils.isSDUserd(PublishTopicActivity.this)) {
                    choiceImg(2);
                    // 1 marks a chosen local file, which uploadVideo leaves in place.
                    choiceVideoType = 1;
                }
            }
        }).show();
    }

    public void choiceImg(int selectType) {
        if (selectType == 1) {
            // The list holds the add tile plus the chosen images, so size - 1 is the image count;
            // with 3 images the list has 4 entries and the picker allows 9 - 3 = 6 more.
            if (picturePublishBeenList.size() - 1 < 9) {
                //设置最多可选9张图片
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
                        .countable(true)
                        .showSingleMediaType(true)
                        .maxSelectable(9 - (picturePublishBeenList.size() - 1))
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.pelritec.academy.fileprovider"))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .thumbnailScale(0.85f)
                        .imageEngine(new PicassoEngine())
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_CODE_CHOOSE);
            } else {
                ToastUtils.show(this, "最多只能上传9张图片");
            }

        } else {
            //选择视频
            Intent mIntent = new Intent(this, ChoiceVideoActivity.class);
            // Local video selection returns to onActivityResult under VIDEO_RESULT, the same code
            // the recorder uses.
            startActivityForResult(mIntent, VIDEO_RESULT);
        }
    }

    @Override
    public void startCamera(int position) {
        // Dispatches on the tapped entry's selectType: 1 opens the full action sheet, 2 goes
        // straight to the image picker, and a type 3 video entry plays the local file; a type 3
        // image entry does nothing.
        if (picturePublishBeenList.get(position) != null) {
            if (picturePublishBeenList.get(position).getSelectType() == 1) {
                choiceImgOrVideoDialog();
            } else if (picturePublishBeenList.get(position).getSelectType() == 2) {
                choiceImg(1);
            } else {
                //播放本地视频
                if (picturePublishBeenList.get(position).getSelectType() == 3 && picturePublishBeenList.get(position).isVideo()) {
                    // Plays the stored local path, with isOnline false.
                    Intent intent = new Intent(this, CachePlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    bundle.putString("url", picturePublishBeenList.get(position).getPath().toString());
                    bundle.putBoolean("isOnline", false);
                    bundle.putBoolean("isSelfPlay", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    //发布动态提示框
    AlertDialog subDialog;

    private void showMomentsNoticeDialog() {
        // Builds a full-screen notice with no title; tapping its root layout dismisses it, and
        // touching outside also cancels it.
        subDialog = new AlertDialog.Builder(this, R.style.GuideDialog).create();
        subDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.dialog_publish_moments, null);
        RelativeLayout rl_dialog_moments = view.findViewById(R.id.rl_dialog_publish_moments);
        Window window = subDialog.getWindow();
        subDialog.setCanceledOnTouchOutside(true);
        // The window's padding, transparent background, full size and content view are set only
        // after show(); the view passed to setContentView is the one whose child gets the click
        // listener.
        subDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setContentView(view);
        rl_dialog_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subDialog != null && subDialog.isShowing()) subDialog.dismiss();
            }
        });
    }

    @Override
    public void deletePic(int position) {
        // After removal the add tile is restored. An empty list, e.g. after the only video is
        // deleted, gets the tile back in type 1. A list left with one entry, the tile itself once
        // the last image is removed, resets the tile to type 1 so the full action sheet returns.
        picturePublishBeenList.remove(position);
        if (picturePublishBeenList.size() == 0) {
            picturePublishBeenCamera.setSelectType(1);
            picturePublishBeenList.add(picturePublishBeenCamera);
        } else if (picturePublishBeenList.size() == 1) {
            picturePublishBeenCamera.setSelectType(1);
        }
        publishTopicPicAdapter.refreshData(picturePublishBeenList);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 999:
                    //获取签名成功
                    upLoadPathBeens.clear();
                    final String sign = (String) msg.obj;
                    //上传图片
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < picturePublishBeenList.size(); i++) {
                                // One worker thread starts the uploads in list order. Only type 3
                                // entries are uploaded, and each entry's list index becomes its
                                // stored position.
                                if (!(picturePublishBeenList.get(i).getSelectType() == 1 || picturePublishBeenList.get(i).getSelectType() == 2)) {
                                    uploadImage(i, picturePublishBeenList.get(i).getPath().toString(), sign);
                                }
                            }
                        }
                    }).start();
                    break;

                case 998:
                    //获取视频的签名
                    upLoadPathBeens.clear();
                    final String videoSign = (String) msg.obj;
                    //上传视频
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < picturePublishBeenList.size(); i++) {
                                // Only type 3 entries flagged as video are uploaded, each with the
                                // cover path prepared in onActivityResult.
                                if (!(picturePublishBeenList.get(i).getSelectType() == 1 || picturePublishBeenList.get(i).getSelectType() == 2)) {
                                    if (picturePublishBeenList.get(i).isVideo()) {
                                        //上传视频
                                        uploadVideo(videoSign, picturePublishBeenList.get(i).getPath().toString(), picturePublishBeenList.get(i).getVideoCover());
                                    }
                                }
                            }
                        }
                    }).start();
                    break;
                case 1001:
                    //图片上传成功
                    String content = contentEdit.getText().toString();
                    // Results are appended in callback order; sorting with UpLoadPathBeen's own
                    // ordering fixes the URL order before the array is built.
                    Collections.sort(upLoadPathBeens);
                    imgUrls = new String[upLoadPathBeens.size()];
                    for (int i = 0; i < upLoadPathBeens.size(); i++) {
                        imgUrls[i] = upLoadPathBeens.get(i).getPath();
                    }
                    // The text is read now, after the uploads, so edits made while uploading are
                    // included.
                    publishTopic(content, imgUrls, lables, 1, "", "");
                    break;
                case 1002:
                    //视频成功上传到腾讯云
                    imgUrls = new String[0];
                    String content1 = contentEdit.getText().toString();
                    // obj is the EntityVideo built in uploadVideo; its thumbPath and path are
                    // passed as publishTopic's videoUrl and videoBanner arguments.
                    EntityVideo entityVideo = (EntityVideo) msg.obj;
                    if (entityVideo != null)
                        publishTopic(content1, imgUrls, lables, 2, entityVideo.getThumbPath(), entityVideo.getPath());
                    break;
                case 1003:
                    // Any failure closes the progress dialog so the user can publish again.
                    dialog.dismiss();
                    ToastUtils.show(PublishTopicActivity.this, "上传失败，请重新发布！");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results count only with RESULT_OK; the video branch below checks only the
        // request code and relies on the videoPath extra instead.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            //从相册选择的图片
            //取得返回的选择后的资源路径
            if (data == null) return;
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {
                // The add tile is taken out so new images go after existing ones, then re-added as
                // type 2 at the end, keeping it the last entry.
                picturePublishBeenList.remove(picturePublishBeenCamera);
                for (int i = 0; i < pathList.size(); i++) {
                    if (!TextUtils.isEmpty(pathList.get(i))) {
                        // Each picked image is compressed and the compressed copy's path is
                        // stored; an image whose compressed file does not exist is skipped.
                        File compressedImgFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(FileUtil.getFileByPath(pathList.get(i)));
                        if (FileUtil.isFileExists(compressedImgFile)) {
                            PicturePublishBeen picturePublishBeen = new PicturePublishBeen();
                            picturePublishBeen.setSelectType(3);
                            picturePublishBeen.setPath(compressedImgFile.getAbsolutePath());
                            picturePublishBeenList.add(picturePublishBeen);
                            Log.d("file_size=", String.format("Size : %s", getReadableFileSize(compressedImgFile.length())));
                        }
                    }
                }
                picturePublishBeenCamera.setSelectType(2);
                picturePublishBeenList.add(picturePublishBeenCamera);
                publishTopicPicAdapter.refreshData(picturePublishBeenList);
            }
        } else if (requestCode == VIDEO_RESULT) {
            //选择视频
            if (data == null) return;
            // A result without a videoPath extra leaves the list unchanged.
            if (data.getStringExtra("videoPath") == null) return;
            final String videoPath = data.getStringExtra("videoPath");
            String videoCover = data.getStringExtra("coverPath");
            if (!TextUtils.isEmpty(videoPath)) {
                if (FileHelper.isFileExists(videoPath)) {
                    //判断视频封面是否为null
                    if (TextUtils.isEmpty(videoCover)) {
                        // When no cover came back, one is generated from the video; if that fails,
                        // a toast is shown and the list stays unchanged.
                        videoCover = FileHelper.createVideoCover(this, videoPath);
                        if (TextUtils.isEmpty(videoCover)) {
                            ToastUtils.show(this, "封面生成失败，请选择其他视频文件！");
                            return;
                        }
                    }
                } else {
                    ToastUtils.show(this, "视频文件不存在或者已损坏，请重新选择！");
                    return;
                }
                //视频的封面不为null
                File compressedImgFile = CompressHelper.getDefault(getApplicationContext()).compressToFile(FileUtil.getFileByPath(videoCover));
                // Falls back to the uncompressed cover when compression yields no file.
                String videoCoverPath = (FileUtil.isFileExists(compressedImgFile)) ? compressedImgFile.getAbsolutePath() : videoCover;
                // The add tile is removed and not put back, so the video entry takes its place in
                // the grid.
                picturePublishBeenList.remove(picturePublishBeenCamera);
                PicturePublishBeen picturePublishBeen = new PicturePublishBeen();
                picturePublishBeen.setSelectType(3);
                picturePublishBeen.setPath(videoPath);
                picturePublishBeen.setVideo(true);
                picturePublishBeen.setVideoCover(videoCoverPath);
                picturePublishBeenList.add(picturePublishBeen);
                publishTopicPicAdapter.refreshData(picturePublishBeenList);
            }
        }
    }

    private void getLabelList() {
        Map<String, Object> hashMaps = new HashMap<>();
        // Request body: queryType 2 plus the common version, signature and studentId fields; the
        // token goes in a header.
        hashMaps.put("version", "v1");
        hashMaps.put("signature", "");
        hashMaps.put("queryType", 2);
        hashMaps.put("studentId", CommonSettingProvider.getStudentId(this));
        String str = JsonUtil.objectToJson(hashMaps);
        // With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and falls back to the
        // response cached under label_list_1 when the request fails.
        OkGo.<String>post(Api.CIRCLES_LABEL_LIST)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .cacheKey("label_list_1")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .upJson(str)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        // The lists are rebuilt only on success, and the adapter is refreshed only
                        // when the server returns at least one label.
                        if ((Boolean) map.get("success")) {
                            lableBeenList.clear();
                            sourceData.clear();
                            selectItems.clear();
                            // data is serialized back to JSON and parsed as an array of LableBeen.
                            String d = JsonUtil.objectToJson(map.get("data"));
                            List<LableBeen> result = JsonUtil.stringToArray(d, LableBeen[].class);
                            if (result != null && result.size() > 0) {
                                lableBeenList.addAll(result);
                                for (LableBeen been : lableBeenList) {
                                    sourceData.add(been.getName());
                                }
                                lableAdapter.setSource(sourceData);
                                lableAdapter.setSelectItems(selectItems);
                                lableAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.show(PublishTopicActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                    }
                });
    }

    InputFilter emojiFilter = new InputFilter() {
        // Rejects any inserted text containing a character from the pattern's ranges.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Under the InputFilter contract, returning an empty string drops the whole inserted
            // chunk, e.g. pasting plain words with one matching character inserts nothing; null
            // keeps the input as typed.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.show(PublishTopicActivity.this, "不支持输入表情");
                return "";
            }
            return null;
        }
    };

    /**
     * Requests the upload signature for images. A successful reply passes it to the handler as
     * message 999, a network error sends 1003, and a reply with success false only shows the
     * server message.
     */
    private void getSign() {
        Map<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("version", "v1");
        hashMaps.put("signature", "");
        hashMaps.put("studentId", CommonSettingProvider.getStudentId(this));
        String str = JsonUtil.objectToJson(hashMaps);
        OkGo.<String>post(Api.GET_SIGN_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(str)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((Boolean) map.get("success")) {
                            // data is converted with toString, so a non-string value is sent on in
                            // its string form.
                            String sign = map.get("data").toString();
                            if (sign != null) {
                                Message message = new Message();
                                message.what = 999;
                                message.obj = sign;
                                handler.sendMessage(message);
                            }
                        } else {
                            ToastUtils.show(PublishTopicActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        handler.sendEmptyMessage(1003);
                    }
                });
    }

    /**
     * Same request shape as getSign but sent to GET_UGSV_SIGN_URL; the signature is passed on as
     * message 998 for the video upload.
     */
    private void getVideoSign() {
        Map<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("version", "v1");
        hashMaps.put("signature", "");
        hashMaps.put("studentId", CommonSettingProvider.getStudentId(this));
        String str = JsonUtil.objectToJson(hashMaps);
        OkGo.<String>post(Api.GET_UGSV_SIGN_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(str)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Map<?, ?> map = JsonUtil.jsonToMap(s);
                        if ((Boolean) map.get("success")) {
                            String sign = map.get("data").toString();
                            if (sign != null) {
                                Message message = new Message();
                                message.what = 998;
                                message.obj = sign;
                                handler.sendMessage(message);
                            }
                        } else {
                            ToastUtils.show(PublishTopicActivity.this, map.get("message").toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        handler.sendEmptyMessage(1003);
                    }
                });
    }

    /**
     * Shared between the publish click, which sets lables and resets imgUrls, and the handler
     * cases that finally call publishTopic.
     */
    String[] imgUrls, lables;

    /**
     * Uploads one image to the fixed bucket with the given signature. Each success adds the
     * rewritten access URL with index i, and the success that brings the count up to the number of
     * non-tile entries sends 1001.
     */
    private void uploadImage(int i, String imgPath, String sign) {

        // The object path is built from appid, the current time in milliseconds and the grid index.
        String cosPath = "/" + appid + "/" + appid + System.currentTimeMillis() + "_" + i;

        PutObjectRequest putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket("edubot");
        putObjectRequest.setCosPath(cosPath);
        putObjectRequest.setSrcPath(imgPath);
        putObjectRequest.setSign(sign);

        // 设置上传结果回调
        putObjectRequest.setListener(new IUploadTaskListener() {
            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult) cosResult;
                if (result != null) {
                    Log.w("TEST", " 上传结果： "
                            + "ret=" + result.code + "; msg =" + result.msg + "\n"
                            + " access_url= " + (result.access_url == null ? "null" : result.access_url + "\n")
                            + " resource_path= " + (result.resource_path == null ? "null" : result.resource_path + "\n")
                            + " url= " + (result.url == null ? "null" : result.url));
                    if (result.access_url != null) {
                        // Every occurrence of file in access_url is replaced with picsh, and the
                        // rewritten URL is what gets published.
                        String picUrl = result.access_url.replace("file", "picsh");
                        Log.e("headerUrl=", picUrl);
                        if (!TextUtils.isEmpty(picUrl)) {
                            UpLoadPathBeen upLoadPathBeen = new UpLoadPathBeen();
                            upLoadPathBeen.setPath(picUrl);
                            upLoadPathBeen.setPosition(i);
                            upLoadPathBeens.add(upLoadPathBeen);
                            // Compares against size - 1 because the add tile is the only entry not
                            // uploaded, e.g. 3 images in a 4-entry list send 1001 on the third
                            // success.
                            if (upLoadPathBeens.size() == picturePublishBeenList.size() - 1) {
                                handler.sendEmptyMessage(1001);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                Log.w("TEST", "上传出错： " + "ret =" + cosResult.code + "; msg =" + cosResult.msg);
                // Failure ends the attempt on the main thread through message 1003.
                handler.sendEmptyMessage(1003);
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
                // The percentage uses float division, e.g. 512 of 2048 bytes logs 25%.
                Log.w("TEST", "进度：  " + (int) ((float) currentSize / totalSize * 100.0F) + "%");
            }

            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
            }
        });

        // 直接调用上传
        cos.putObject(putObjectRequest);
    }

    /**
     * Publishes one video with its cover through TXUGCPublish; the listener turns the result into
     * message 1002 or 1003.
     */
    private void uploadVideo(String sign, String videoPath, String videoCoverPath) {
        TXUGCPublish mVideoPublish = new TXUGCPublish(getApplicationContext(), appid);
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                TXLog.d(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]");
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                TXLog.d(TAG, "onPublishComplete [" + result.retCode + "/" + (result.retCode == 0 ? result.videoURL : result.descMsg) + "]");
                // The names cross here: coverURL is held in videoUrl and stored as thumbPath, and
                // videoURL is held in videoThumb and stored as path. Traced through case 1002 and
                // publishTopic, the request's videoBanner key gets coverURL and its videoUrl key
                // gets videoURL.
                String videoUrl = result.coverURL;
                String videoThumb = result.videoURL;
                Message message = new Message();
                // Success requires both URLs to be non-empty; otherwise 1003 is sent, whatever
                // retCode is.
                if (!TextUtils.isEmpty(videoUrl) && !TextUtils.isEmpty(videoThumb)) {
                    message.what = 1002;
                    EntityVideo entityVideo = new EntityVideo();
                    entityVideo.setPath(videoThumb);
                    entityVideo.setThumbPath(videoUrl);
                    message.obj = entityVideo;
                    //判断录制的小视频case 0
                    if (choiceVideoType == 0 && FileHelper.isFileExists(videoPath)) {
                        FileHelper.deleteFile(videoPath);
                        Log.e(TAG, "delete file video");

                    }

                } else {
                    message.what = 1003;
                }
                handler.sendMessage(message);
            }
        });

        // 上传
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign;
        param.videoPath = videoPath;
        param.coverPath = videoCoverPath;
        mVideoPublish.publishVideo(param);
    }

    /**
     * Sends the post; attachType is 1 for text or images and 2 for video.
     */
    private void publishTopic(String content, String[] imgUrls, String[] lables, int attachType, String videoUrl, String videoBanner) {
        Map<String, Object> hashMaps = new HashMap<>();
        hashMaps.put("content", content);
        hashMaps.put("attachmentType", attachType);
        hashMaps.put("videoBanner", videoUrl);
        hashMaps.put("videoUrl", videoBanner);
        // imgUrls is empty for text and video posts.
        hashMaps.put("imgUrlList", imgUrls);
        hashMaps.put("labelIdList", lables);
        hashMaps.put("version", "v1");
        hashMaps.put("signature", "");
        hashMaps.put("studentId", CommonSettingProvider.getStudentId(this));
        String str = JsonUtil.objectToJson(hashMaps);
        OkGo.<String>post(Api.PUBLISH_TOPIC_URL)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(str)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success, a PublishFinishEvent carrying data.msg and data.whetherOpen
                        // is posted and the activity finishes; on failure the server message is
                        // shown and the user stays on the screen.
                        PublishFinishBean publishFinishBean = new Gson().fromJson(s, PublishFinishBean.class);
                        if (publishFinishBean.success) {
                            EventBus.getDefault().post(new PublishFinishEvent("" + publishFinishBean.data.msg, publishFinishBean.data.whetherOpen));
                            ToastUtils.show(PublishTopicActivity.this, "发布成功！");
                            finish();
                        } else ToastUtils.show(PublishTopicActivity.this, "" + publishFinishBean.message);

                        // The progress dialog is closed whether or not the server accepted the
                        // post.
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    }
                });

    }

    //视频的类型
    int choiceVideoType = 0;
    /**
     * Request code shared by the recorder and the local-video picker; the two are told apart only
     * through choiceVideoType, which uploadVideo reads.
     */
    private int VIDEO_RESULT = 123;

    public String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the floor of log base 1024 of size and picks the unit: 1536 gives 1.06,
        // so 1, and 1536 / 1024 = 1.5 gives 1.5 KB; 500 gives 0 and 500 B; zero or negative sizes
        // return 0.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
