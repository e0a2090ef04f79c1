/*
 * Lists readable, non-empty external videos a few seconds long so one can be chosen. getData scans
 * the media store on a background thread and posts the result to handler. Handler copies the
 * result into entityVideoList, which the adapter shares, dismisses the progress dialog, and then
 * starts getCoverInfo. That second thread fills in missing thumbnails on the same entity objects
 * and posts again so the list redraws. The dialog shown in initMyView also serves as the flag that
 * holds back pull-to-refresh scans until the first scan reports.
 */
package com.pelritec.academy.video;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.NativeVideoListAdapter;
import com.pelritec.academy.been.EntityVideo;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.FileHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoiceVideoActivity extends BaseActivity {
    @Bind(R.id.video_list_recycl)
    XRecyclerView xRecyclerView;

    /**
     * Created in initData before any scan, then cleared and refilled only inside handler;
     * getCoverInfo changes its entities in place.
     */
    List<EntityVideo> entityVideoList;
    private NativeVideoListAdapter nativeVideoListAdapter;

    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_video_list);
        ButterKnife.bind(this);
        // initMyView must run first because it creates dialog, which the refresh listener and
        // handler both dereference.
        initMyView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initMyView() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("视频搜索中...");
        dialog.show();
        setTitle("本地视频");
        this.setStatusBarColor(R.color.login_bar_color);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    }

    private void initData() {
        entityVideoList = new ArrayList<>();
        nativeVideoListAdapter = new NativeVideoListAdapter(this, entityVideoList);
        xRecyclerView.setAdapter(nativeVideoListAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The first scan is already running while the dialog is showing.
                        if (!dialog.isShowing()) {
                            getData();
                        }
                    }
                }, 10);
            }

            @Override
            public void onLoadMore() {
                // There is no paging, since getData always loads the whole list, so load-more is
                // acknowledged at once to stop the footer spinner.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        xRecyclerView.loadMoreComplete();
                    }
                }, 10);
            }
        });
        // Any onRefresh this triggers is skipped while the dialog is still showing, so the direct
        // getData() call below starts the first scan.
        xRecyclerView.refresh();
        getData();
    }

    private void getData() {
        // The media-store queries run off the main thread. Results come back through handler as
        // what=111 with the list when a video qualified, otherwise as what=112 with no payload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<EntityVideo> entityVideoList = getList(ChoiceVideoActivity.this);
                if (entityVideoList != null && entityVideoList.size() > 0) {
                    Message message = new Message();
                    message.what = 111;
                    message.obj = entityVideoList;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 112;
                    handler.sendMessage(message);
                }

            }
        }).start();
    }

    private final String[] VIDEO_THUMB_COLUMNS = {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID
    };

    private final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
    };

    /**
     * 加载数据
     */
    public List<EntityVideo> getList(Context context) {
        // Runs one query for all external videos, then one thumbnail query per row. Returns an
        // empty list rather than null when the cursor is null or has no rows.
        List<EntityVideo> entityVideoList = new ArrayList<>();
        // MediaStore.Images.Media.INTERNAL_CONTENT_URI内部存储媒体的内容Uri；
        // MediaStore.Images.Media.EXTERNAL_CONTENT_URI外部可存储媒体的内容Uri
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, null, null, null);

        if (cursor == null) {
            return entityVideoList;

        } else if (cursor.moveToFirst()) {
            do {
                EntityVideo entityVideo = new EntityVideo();
                int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                // The numeric id is concatenated into the selection. Only the first matching
                // thumbnail is used, and entities without one keep a null thumbPath for
                // getCoverInfo to fill in.
                Cursor thumbCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, VIDEO_THUMB_COLUMNS, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);
                if (thumbCursor != null) {
                    if (thumbCursor.moveToFirst()) {
                        String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        entityVideo.setThumbPath(thumbPath);
                    }
                    thumbCursor.close();
                }

                //路径
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                entityVideo.setPath(path);

                //进行文件判空
                File file = new File(entityVideo.getPath());
                boolean canRead = file.canRead();
                long length = file.length();
                // Drops unreadable or zero-length files. Inside a do-while, continue jumps to the
                // moveToNext() condition, so the loop still advances.
                if (!canRead || length == 0) {
                    continue;
                }

                //时长
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                entityVideo.setDuration(duration);

                //大小
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                entityVideo.setSize(size);

                //只添加 时长 在 2 秒 和 20 秒 之间的数据
                if (entityVideo.getDuration() / 1000 < 20 && entityVideo.getDuration() / 1000 > 2) {
                    entityVideoList.add(entityVideo);
                }
            } while (cursor.moveToNext());
        }

        // Reached both after the loop and when moveToFirst() finds no rows, so every non-null
        // cursor gets closed.
        cursor.close();
        return entityVideoList;
    }


    /**
     * Created together with the activity on the main thread, so messages from the worker threads
     * are handled where the views and the dialog may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111:
                    dialog.dismiss();
                    xRecyclerView.refreshComplete();
                    // The list is refilled in place, keeping the instance the adapter was built
                    // with.
                    entityVideoList.clear();
                    List<EntityVideo> entityVideoArrayList = (List<EntityVideo>) msg.obj;
                    if (entityVideoArrayList != null) {
                        entityVideoList.addAll(entityVideoArrayList);
                    }
                    nativeVideoListAdapter.refreshData(entityVideoList);
                    // Covers are generated only after the rows are on screen, so rows first show
                    // whatever thumbnails the media store already had.
                    getCoverInfo();
                    break;

                case 112:
                    dialog.dismiss();
                    xRecyclerView.refreshComplete();
                    entityVideoList.clear();
                    nativeVideoListAdapter.refreshData(entityVideoList);
                    break;

                // Sent by getCoverInfo after it has set thumbPath on the shared entities, so only
                // a redraw is needed.
                case 113:
                    nativeVideoListAdapter.refreshData(entityVideoList);
                    break;
            }
        }
    };


    /**
     * 获取封面
     */
    private void getCoverInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (entityVideoList != null && entityVideoList.size() > 0) {
                    for (EntityVideo entityVideo : entityVideoList) {
                        // Skips entries that already have a thumbnail, have no path, or whose file
                        // is gone. A generated cover is kept only when FileHelper returns a
                        // non-empty path.
                        if (!TextUtils.isEmpty(entityVideo.getThumbPath()) || entityVideo.getPath() == null || !FileHelper.isFileExists(entityVideo.getPath())) {
                            continue;
                        }
                        String thumb = FileHelper.createVideoCover(ChoiceVideoActivity.this, entityVideo.getPath());
                        if (!TextUtils.isEmpty(thumb)) {
                            entityVideo.setThumbPath(thumb);
                        }
                    }
                    // Sent once after the whole loop and never for an empty list, so each pass
                    // causes at most one redraw.
                    Message message = new Message();
                    message.what = 113;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }
}
