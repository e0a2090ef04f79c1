/*
 * Lists every download task the shared download manager holds and lets the user pause, resume,
 * restart, remove or play each one, plus bulk start, stop, pause and remove. The task list is read
 * once in onCreate and backs the adapter. Each getView binds a row's ViewHolder to a task and
 * attaches a fresh MyDownloadListener that carries the holder as its user tag, so progress
 * callbacks redraw that row. Rows whose task has no Lesson data fetch a course name over the
 * network through getLessonInfo. The listeners and the executor hook registered here are detached
 * in onDestroy.
 */
package com.pelritec.academy.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.LessonByIdBean;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.event.DownLoadFinishEvent;
import com.pelritec.academy.hdsign.ApiSignCheck;
import com.pelritec.academy.hdsign.SigException;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.live.CachePlayActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.DateUtil;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.widget.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;
import com.lzy.okserver.task.ExecutorWithListener;

import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownloadAllActivity extends BaseActivity implements View.OnClickListener, ExecutorWithListener.OnAllTaskEndListener {

    private DownloadManager downloadManager;
    /**
     * Task list taken from the manager in onCreate; the adapter reads it directly, so getCount and
     * getItem follow whatever this list holds when the ListView redraws.
     */
    private List<DownloadInfo> allTask;
    private MyAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.no_cache_data_img)
    ImageView no_cache_data_img;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_all);
        ButterKnife.bind(this);
        setTitle("下载管理");
        setStatusBarColor(R.color.login_bar_color);
        downloadManager = OkDownLoad.getInstance().getManger();
        allTask = downloadManager.getAllTask();
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        // Registers this activity with the manager's executor; onDestroy removes it again, and
        // without that removal the executor would keep a reference to the destroyed activity.
        downloadManager.getThreadPool().getExecutor().addOnAllTaskEndListener(this);
    }

    @Override
    public void onAllTaskEnd() {
        for (DownloadInfo task : allTask) {
            if (task.getState() != DownloadManager.FINISH) return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloadManager.getThreadPool().getExecutor().removeOnAllTaskEndListener(this);
        // Only listeners of this screen's own type are cleared, because they hold ViewHolders and
        // through them this activity's views; listeners of any other type stay on their tasks.
        for (DownloadInfo task : allTask) {
            if (task.getListener() instanceof MyDownloadListener) {
                task.setListener(null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the visible rows on return to this screen, which re-runs getView and so
        // refreshes each holder and attaches a new listener to its task.
        adapter.notifyDataSetChanged();
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return allTask.size();
        }

        @Override
        public DownloadInfo getItem(int position) {
            return allTask.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            DownloadInfo downloadInfo = getItem(position);
            // A recycled row reuses the holder stored in its view tag; a new row inflates the
            // layout and stores its holder there.
            if (convertView == null) {
                convertView = View.inflate(DownloadAllActivity.this, R.layout.item_download_manager, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binds the holder to this task first, so clicks and progress redraws act on the task
            // now shown, even when the view last showed another row.
            holder.refresh(downloadInfo);
            Lesson lesson = (Lesson) downloadInfo.getData();
            if (lesson != null) {
                Glide.with(DownloadAllActivity.this).load(lesson.getCourseImg()).error(R.mipmap.ic_launcher).into(holder.icon);
                holder.name.setText(lesson.getName());
                // Shows section and lesson number joined by a dash, e.g. section 2, lesson 5 gives
                // "2-5".
                holder.lessonNum.setText(lesson.getSectionNum() + "-" + lesson.getNum());
            } else {
                // 没有课程数据时,用去掉扩展名的文件名作为课程 id 去查询课程名
                Glide.with(DownloadAllActivity.this).load(R.mipmap.ic_launcher).into(holder.icon);
                // Cleared first because a recycled row may still show the previous task's name
                // until the lookup answers.
                holder.name.setText("");
                holder.lessonNum.setText("");
                // Drops the last four characters, e.g. "1024.mp4" gives "1024"; the file name
                // needs at least four characters.
                String cacheKey = downloadInfo.getFileName().substring(0, downloadInfo.getFileName().length() - 4);
                getLessonInfo(holder, cacheKey);
            }
            holder.download.setOnClickListener(holder);
            holder.remove.setOnClickListener(holder);
            holder.restart.setOnClickListener(holder);
            // A fresh listener per bind replaces the task's previous one, so callbacks for this
            // task reach the holder that shows it now.
            MyDownloadListener listener = new MyDownloadListener();
            listener.setUserTag(holder);
            downloadInfo.setListener(listener);
            return convertView;
        }
    }

    private class ViewHolder implements View.OnClickListener {
        private DownloadInfo downloadInfo;

        private ImageView icon;
        private TextView name;
        private TextView lessonNum;
        private TextView downloadSize;
        private TextView tvProgress;
        private TextView netSpeed;
        private NumberProgressBar pbProgress;
        private TextView download;
        private ImageView remove;
        private Button restart;

        public ViewHolder(View view) {
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
            lessonNum = view.findViewById(R.id.lesson_num);
            downloadSize = view.findViewById(R.id.downloadSize);
            tvProgress = view.findViewById(R.id.tvProgress);
            netSpeed = view.findViewById(R.id.netSpeed);
            pbProgress = view.findViewById(R.id.pbProgress);
            download = view.findViewById(R.id.start);
            remove = view.findViewById(R.id.remove);
            restart = view.findViewById(R.id.restart);
        }

        public void refresh(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            refresh();
        }

        /**
         * Redraws every widget from the holder's current task; it runs on bind, after a click on
         * the action button, and from each progress callback.
         */
        private void refresh() {
            String currentSize = Formatter.formatFileSize(DownloadAllActivity.this, downloadInfo.getDownloadLength());//已下载文件大小
            String totalSize = Formatter.formatFileSize(DownloadAllActivity.this, downloadInfo.getTotalLength());//文件总大小
            downloadSize.setText(currentSize + "/" + totalSize);
            // Each state sets the status text and the action button's label; only DOWNLOADING
            // shows a live speed, formatted per second.
            if (downloadInfo.getState() == DownloadManager.NONE) {
               netSpeed.setText("停止");
               download.setText("下载");
            } else if (downloadInfo.getState() == DownloadManager.PAUSE) {
                netSpeed.setText("暂停中");
               download.setText("继续");
            } else if (downloadInfo.getState() == DownloadManager.ERROR) {
               netSpeed.setText("下载出错");
               download.setText("出错");
            } else if (downloadInfo.getState() == DownloadManager.WAITING) {
               netSpeed.setText("等待中");
               download.setText("等待");
            } else if (downloadInfo.getState() == DownloadManager.FINISH) {
               download.setText("播放");
               netSpeed.setText("下载完成");
            } else if (downloadInfo.getState() == DownloadManager.DOWNLOADING) {
               String netSpeedStr = Formatter.formatFileSize(DownloadAllActivity.this, downloadInfo.getNetworkSpeed());//下载速度
               netSpeed.setText(netSpeedStr + "/s");
               download.setText("暂停");
            }

            // Rounds the fraction to two decimals of a percent: 0.12345 scaled by 10000 rounds to
            // 1235, then divides to 12.35, shown as "12.35%".
            tvProgress.setText(Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100 + "%");
            pbProgress.setMax(100);
            // The bar takes an int, so the same value is truncated: 12.35 sets 12 out of a maximum
            // of 100.
            pbProgress.setProgress((int)(Math.round(downloadInfo.getProgress() * 10000) * 1.0f / 100));
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == download.getId()) {
                // The action follows the state at click time: paused, idle or failed tasks are
                // queued again with their own URL, request and listener; a finished task opens the
                // player; a running task pauses; a waiting task is left as it is.
                switch (downloadInfo.getState()) {
                    case DownloadManager.PAUSE:
                    case DownloadManager.NONE:
                    case DownloadManager.ERROR:
                        downloadManager.addTask(downloadInfo.getUrl(), downloadInfo.getRequest(), downloadInfo.getListener());
                        break;
                    case DownloadManager.FINISH:
                        try {
                            Lesson lesson = (Lesson) downloadInfo.getData();
                            // Plays the local file: the player gets the target path, both flags
                            // set to false, and the Lesson name, or a fixed fallback title when
                            // the task carries no Lesson.
                            Intent intent = new Intent(DownloadAllActivity.this, CachePlayActivity.class);
                            Bundle bundle  = new Bundle();
                            if (lesson == null && downloadInfo.getData() == null) {
                                bundle.putString("name", "缓存视频");
                            } else {
                                bundle.putString("name", ((Lesson) downloadInfo.getData()).getName());
                            }
                            bundle.putString("url", downloadInfo.getTargetPath());
                            bundle.putBoolean("isOnline", false);
                            bundle.putBoolean("isSelfPlay", false);
                            intent.putExtras(bundle);
                            DownloadAllActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case DownloadManager.DOWNLOADING:
                        downloadManager.pauseTask(downloadInfo.getUrl());
                        break;
                }
                // Redraws at once, so the button label follows the state change without waiting
                // for a callback.
                refresh();
            } else if (v.getId() == remove.getId()) {
                // After removal the list is redrawn and a DownLoadFinishEvent is posted, the same
                // event sent when a download finishes, so subscribers elsewhere can reload.
                downloadManager.removeTask(downloadInfo.getUrl(), true);
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new DownLoadFinishEvent());
            } else if (v.getId() == restart.getId()) {
                downloadManager.restartTask(downloadInfo.getUrl());
            }
        }
    }

    private class MyDownloadListener extends DownloadListener {
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            // The user tag is the ViewHolder set in getView; without one there is no row to
            // redraw.
            if (getUserTag() == null) {
                return;
            }
            ViewHolder holder = (ViewHolder)getUserTag();
            // Redraws from the holder's own current task, not from the callback argument.
            holder.refresh();
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            //下载完成进行相关提示操作
            Lesson lesson = (Lesson) downloadInfo.getData();
            String lessonName = lesson != null ? lesson.getName() : "缓存视频";
            Toast.makeText(DownloadAllActivity.this, "下载完成:" + lessonName, Toast.LENGTH_SHORT).show();
            // Posted so that other subscribers can update once a file is complete.
            EventBus.getDefault().post(new DownLoadFinishEvent());
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // Only a non-null message is shown; the exception is not used.
            if (errorMsg != null)
                Toast.makeText(DownloadAllActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Bulk actions go straight to the manager; removing all also redraws the list and posts
        // DownLoadFinishEvent, matching the per-row remove.
        switch (v.getId()) {
            case R.id.startAll:
                downloadManager.startAllTask();
                break;
            case R.id.stopAll:
                downloadManager.stopAllTask();
                break;
            case R.id.pauseAll:
                downloadManager.pauseAllTask();
                break;
            case R.id.removeAll:
                downloadManager.removeAllTask();
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new DownLoadFinishEvent());
                break;
        }
    }

    /**
     * Asks the server for the course behind courseId and writes its name into the holder when the
     * answer arrives.
     */
    private void getLessonInfo(final ViewHolder holder, String courseId) {
        final String timeStamp = DateUtil.getcurrentTimeMillis();
        // Captures the task the holder shows now; the response is applied only if the holder still
        // shows this task.
        final DownloadInfo boundInfo = holder.downloadInfo;
        // TreeMap keeps its keys in ascending order, so the JSON used for signing and the request
        // body list the fields in the same fixed order.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("studentId", CommonSettingProvider.getStudentId(this));
        treeMap.put("version", "v1");
        treeMap.put("courseId", courseId + "");
        treeMap.put("timestamp", timeStamp);
        try {
            // The signature covers only the four fields above, since it is added to the map
            // afterwards; if signing throws, the request still goes out without a signature field.
            String sigStr = JsonUtil.objectToJson(JsonUtil.mapToArr(treeMap));
            // The path after "pelritec/api/" is part of the signature input. A URL without that
            // segment has no element [1], and the access throws.
            treeMap.put("signature",ApiSignCheck.makeSig(sigStr,Api.GETLESSONBYID.split("pelritec/api/")[1],
                    timeStamp, "YOUR_APP_KEY", "YOUR_APP_SECRET"));
        } catch (SigException e) {
            e.printStackTrace();
        }
        // Serialised after the signature is put, so the body carries it.
        String json = JsonUtil.objectToJson(treeMap);
        OkGo.post(Api.GETLESSONBYID)
                .tag(this)
                .headers("token", CommonSettingProvider.getToken(this))
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If the holder was recycled for another task while the request ran, the
                        // answer is dropped so the name does not land on the wrong row.
                        if (holder.downloadInfo != boundInfo) {
                            return;
                        }
                        LessonByIdBean lessonBean = new Gson().fromJson(s, LessonByIdBean.class);
                        // A failed lookup falls back to the fixed cached-video title.
                        if (lessonBean.success) {
                            holder.name.setText(lessonBean.data.courseName);
                        } else {
                            holder.name.setText("缓存视频");
                        }
                    }
                });
    }
}
