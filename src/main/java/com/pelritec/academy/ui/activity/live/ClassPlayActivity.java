/*
 * Course and live-session player screen. onCreate reads the extras, loads either the course (with
 * its bookmark state) or the live session, and checks whether the student has joined. Each reply
 * arrives asynchronously and fills course, courseDetail, live and isJoin, which the click
 * handlers, play and the event subscribers read later; those paths check for missing data
 * themselves. Tabs are built only once the course or live data arrives. Playback uses a VideoView
 * whose progress is polled by a handler task, and the screen is registered with EventBus from
 * onCreate to onDestroy for lesson downloads and gift animations.
 */
package com.pelritec.academy.ui.activity.live;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.pelritec.academy.R;
import com.pelritec.academy.adapter.KanjiaRecordAdapter;
import com.pelritec.academy.adapter.LaxinRecordAdapter;
import com.pelritec.academy.been.BargainDetailsBean;
import com.pelritec.academy.been.BargainRecordsBean;
import com.pelritec.academy.been.LaXinRecordsBean;
import com.pelritec.academy.been.AddStudyEvent;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.CourseDetailBean1;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.Live;
import com.pelritec.academy.been.Section;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.download.OkDownLoad;
import com.pelritec.academy.event.DownLoadFinishEvent;
import com.pelritec.academy.event.GiftGifPlay;
import com.pelritec.academy.event.JoinResult;
import com.pelritec.academy.event.LessonDownloadEvent;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.activity.LiveShareActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.ClassCommentFragment;
import com.pelritec.academy.ui.fragment.ClassDetailsFragment;
import com.pelritec.academy.ui.fragment.ClassDirectoryFragment;
import com.pelritec.academy.ui.fragment.LiveCommentFragment;
import com.pelritec.academy.ui.fragment.LiveDetailsFragment;
import com.pelritec.academy.utils.DialogUtils;
import com.pelritec.academy.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 课程播放：点播课（courseId，可带 sectionId 定位章节）或直播课（islive、liveId；课程链接只带 courseId 时即为直播 id）。上方是播放器和封面，
 * 下方标签页：点播课为详情、目录、评论，直播课为详情、互动。未加入的课程先“加入学习”（直播为预约），
 * 加入后播放当前课时（直播播放直播流，回放播放回放地址）。
 */
public class ClassPlayActivity extends BaseActivity implements ClassDirectoryFragment.CurrentOnClickListener {

    @Bind(R.id.video_class_play_view)
    TXCloudVideoView mPlayerView;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.video_play_collect_img)
    ImageView videoPlayCollectImg;
    @Bind(R.id.cover_img)
    ImageView coverImg;
    @Bind(R.id.start_play_rel)
    RelativeLayout startPlayRel;
    @Bind(R.id.start_play_lin)
    LinearLayout startPlayLin;
    @Bind(R.id.start_play_img)
    ImageView startPlayImg;
    @Bind(R.id.start_play_tv)
    TextView startPlayTv;
    @Bind(R.id.start_play_state_img)
    ImageView startplayStateImg;
    @Bind(R.id.appoint_lin)
    LinearLayout appointLin;
    @Bind(R.id.appoint_time_tv)
    TextView appointTimeTv;
    @Bind(R.id.live_name_tv)
    TextView liveNameTv;
    @Bind(R.id.join_tv)
    TextView joinTv;
    @Bind(R.id.tv_video_countdown)
    TextView tvVideoCountdown;
    @Bind(R.id.image_video_ad)
    ImageView imageVideoAd;
    @Bind(R.id.rl_layout_advertisement)
    RelativeLayout advertisementLayout;
    @Bind(R.id.video_play_share_img)
    ImageView videoPlayShareImg;
    @Bind(R.id.seekbar)
    SeekBar mSeekBar;
    @Bind(R.id.play_btn)
    ImageView mPlayIcon;
    @Bind(R.id.full_img)
    ImageView fullIcon;
    @Bind(R.id.progress_time)
    TextView mTextProgress;
    @Bind(R.id.play_video_bottom)
    View mBottomView;
    @Bind(R.id.play_voide_title)
    View mTopView;
    @Bind(R.id.loading_img)
    ImageView loadingImg;
    @Bind(R.id.red_packet_img)
    ImageView redPacketImg;
    @Bind(R.id.gift_gif)
    GifImageView gifImageView;
    @Bind(R.id.iv_kanjia)
    ImageView ivKanjia;

    /**
     * All playback goes through this view; it is looked up by id in initMyView rather than bound
     * like the fields above.
     */
    private VideoView videoView;
    /**
     * Fixed at creation; it selects the endpoints and which id key idParams sends.
     */
    private boolean isLive;
    private long courseId;
    private long liveId;
    /**
     * The section to open first; 0 when the intent has none.
     */
    private long sectionId;
    /**
     * False until checkJoin or join report success; it decides whether taps play or join, and
     * whether downloads are allowed.
     */
    private boolean isJoin;
    private Course course;
    /**
     * The full course reply, kept so lessonUrl can look up lesson addresses.
     */
    private CourseDetailBean1 courseDetail;
    private Live live;
    /**
     * The lesson that play uses; set by showCourse and changed by taps in the directory tab.
     */
    private Lesson currentLesson;
    private ClassDetailsFragment detailsFragment;
    /**
     * Created with the activity on the main thread, so progress updates and the gift hide run
     * there; everything queued on it is dropped in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * 播放中每秒刷新一次进度条和时间，停止播放后不再刷新。
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // getDuration can be negative before the media is prepared, which is why the maximum
            // is clamped to 0.
            int duration = videoView.getDuration();
            int position = videoView.getCurrentPosition();
            mSeekBar.setMax(Math.max(duration, 0));
            mSeekBar.setProgress(position);
            mTextProgress.setText(time(position) + "/" + time(duration));
            // Rescheduled only while playing, so pausing ends the loop; the play button or
            // onPrepared has to post it again.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_play);
        ButterKnife.bind(this);
        // Without extras an empty bundle is used, so islive reads false and every id reads 0.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        isLive = extras.getBoolean("islive");
        courseId = extras.getLong("courseId");
        // Falls back to courseId, so a link with only courseId 42 and islive true plays live
        // session 42.
        liveId = extras.getLong("liveId", courseId);
        sectionId = extras.getLong("sectionId");
        initMyView();
        // Registered here and unregistered in onDestroy; the @Subscribe methods below only fire in
        // between.
        EventBus.getDefault().register(this);
        if (isLive) {
            getLive();
        } else {
            getCourse();
            checkCollect();
        }
        // Runs for both kinds; the reply sets the button labels through setJoined.
        checkJoin();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        videoView = findView(R.id.class_video_view);
        videoPlayCollectImg.setVisibility(isLive ? View.GONE : View.VISIBLE);
        appointLin.setVisibility(isLive ? View.VISIBLE : View.GONE);
        // All these views share this activity as their listener, and onClick tells them apart by
        // id.
        for (View v : new View[]{startPlayRel, joinTv, mPlayIcon, fullIcon, videoPlayCollectImg, ivKanjia, videoPlayShareImg}) {
            v.setOnClickListener(this);
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, so dragging does not issue a seek for
                // every step.
                videoView.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * 带上学生 id 和版本号，以 JSON 提交。
     */
    private void post(String url, Map<String, Object> map, StringCallback callback) {
        // Adds the common fields directly to the caller's map, so each caller must pass a map of
        // its own; idParams builds a new one on every call.
        map.put("studentId", CommonSettingProvider.getStudentId(this));
        map.put("version", "v1");
        map.put("signature", "");
        OkGo.post(url).tag(this).headers("token", CommonSettingProvider.getToken(this))
                .upJson(JsonUtil.objectToJson(map)).execute(callback);
    }

    /**
     * Sends exactly one id: liveId for live sessions, courseId otherwise.
     */
    private Map<String, Object> idParams() {
        Map<String, Object> map = new HashMap<>();
        if (isLive) {
            map.put("liveId", liveId);
        } else {
            map.put("courseId", courseId);
        }
        return map;
    }

    private void getCourse() {
        post(Api.COURSEOPTIONAL, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                List<?> data = (List<?>) map.get("data");
                // An empty data list is treated like a failed reply, and only the server message
                // is shown.
                if (!(boolean) map.get("success") || data == null || data.isEmpty()) {
                    showToast("" + map.get("message"));
                    return;
                }
                // The same reply is read twice: the first data item as a Course for display, and
                // the whole body as CourseDetailBean1, which lessonUrl needs for lesson addresses.
                course = new Gson().fromJson(JsonUtil.objectToJson(data.get(0)), Course.class);
                courseDetail = new Gson().fromJson(s, CourseDetailBean1.class);
                showCourse();
            }
        });
    }

    private void showCourse() {
        setTitle(course.getName());
        showImg(this, course.getCoverimg(), coverImg, 0);
        // The record icon appears only for the two activity types that activityRecords handles.
        ivKanjia.setVisibility("BARGAIN".equals(course.activityType) || "JOIN".equals(course.activityType) ? View.VISIBLE : View.GONE);
        if (course.getCourseSection() != null) {
            // Takes the first lesson of the first section that has lessons, then keeps scanning
            // and replaces it with the requested section's first lesson if one matches. With
            // sections 5 and 7 both holding lessons, sectionId 7 gives the first lesson of section
            // 7, while sectionId 0 with no matching section keeps the first lesson of section 5.
            for (Section section : course.getCourseSection()) {
                if (section.getSectionLesson() != null && !section.getSectionLesson().isEmpty()
                        && (currentLesson == null || section.getId() == sectionId)) {
                    currentLesson = section.getSectionLesson().get(0);
                    if (section.getId() == sectionId) {
                        break;
                    }
                }
            }
        }
        // Kept in a field because getCurrentLesson refreshes it when another lesson is picked.
        detailsFragment = new ClassDetailsFragment(course, currentLesson, course.getCode());
        setTabs(new String[]{"详情", "目录", "评论"}, detailsFragment,
                new ClassDirectoryFragment(course, this, currentLesson), new ClassCommentFragment(courseId));
    }

    private void getLive() {
        post(Api.LIVE_LX_URL, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if (!(boolean) map.get("success") || map.get("data") == null) {
                    showToast("" + map.get("message"));
                    return;
                }
                live = JsonUtil.jsonToBean(JsonUtil.objectToJson(map.get("data")), Live.class);
                setTitle(live.getName());
                liveNameTv.setText(live.getName());
                // The share icon is made visible only here, and its click also requires live to be
                // set.
                videoPlayShareImg.setVisibility(View.VISIBLE);
                appointTimeTv.setText(live.getLiveTime());
                showImg(ClassPlayActivity.this, live.getCoverimg(), coverImg, 0);
                setTabs(new String[]{"详情", "互动"}, new LiveDetailsFragment(live), new LiveCommentFragment(live));
            }
        });
    }

    /**
     * Pages map to titles by index, so titles must be at least as long as fragments.
     */
    private void setTabs(final String[] titles, final Fragment... fragments) {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        pagerSlidingTabStrip.setViewPager(viewPager);
    }

    /**
     * 是否已加入学习（直播为是否已预约）。
     */
    private void checkJoin() {
        post(isLive ? Api.LIVE_CHECK_JOIN : Api.COURSE_CHECK_JOIN, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                if ((boolean) map.get("success")) {
                    // Only a literal true counts as joined; false or a missing value shows the
                    // not-joined labels, and a failed reply leaves the labels as they were.
                    setJoined(Boolean.TRUE.equals(map.get("data")));
                }
            }
        });
    }

    private void join() {
        post(isLive ? Api.LIVE_JOIN : Api.COURSE_JOIN, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                // The server message is shown whether or not joining worked.
                showToast("" + map.get("message"));
                if ((boolean) map.get("success")) {
                    // Joining does not start playback; the next tap on the start area calls play.
                    setJoined(true);
                    EventBus.getDefault().post(new JoinResult());
                }
            }
        });
    }

    private void setJoined(boolean joined) {
        isJoin = joined;
        startPlayTv.setText(joined ? "开始学习" : "加入学习");
        joinTv.setText(joined ? "已预约" : "立即预约");
        // A sticky post, so a subscriber that registers later still receives the latest
        // AddStudyEvent; live bookings do not send it.
        if (joined && !isLive) {
            EventBus.getDefault().postSticky(new AddStudyEvent());
        }
    }

    private void checkCollect() {
        post(Api.CHECK_ATTENT_URL, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                // The icon's selected state mirrors the server, and a failed reply clears it.
                videoPlayCollectImg.setSelected((boolean) map.get("success") && Boolean.TRUE.equals(map.get("data")));
            }
        });
    }

    private void collect() {
        post(Api.SAVE_ATTENT_URL, idParams(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> map = JsonUtil.jsonToMap(s);
                showToast("" + map.get("message"));
                // Instead of flipping the icon locally, the state is read back from the server
                // after each save.
                checkCollect();
            }
        });
    }

    /**
     * 课时的视频地址：在课程详情里按章节 id 和课时序号找到这一课时。
     */
    private String lessonUrl(Lesson lesson) {
        // Null when no lesson is chosen or the detail reply has not been parsed yet; play turns
        // that into the no-video toast.
        if (lesson == null || courseDetail == null || courseDetail.data == null || courseDetail.data.isEmpty()
                || courseDetail.data.get(0).courseSection == null) {
            return null;
        }
        for (CourseDetailBean1.DataBean.CourseSectionBean section : courseDetail.data.get(0).courseSection) {
            if (section.sectionLesson == null) {
                continue;
            }
            for (CourseDetailBean1.DataBean.CourseSectionBean.SectionLessonBean l : section.sectionLesson) {
                // Lessons are matched by section id and lesson number. For example, a Lesson with
                // sectionId 7 and num 2 returns the url of the detail entry that has those same
                // two values.
                if (l.sectionId == lesson.getSectionId() && l.num == lesson.getNum()) {
                    return l.url;
                }
            }
        }
        return null;
    }

    private void play() {
        String url;
        if (isLive) {
            // For live sessions, lx 3 selects the replay address and any other value selects the
            // live stream; with no live data yet there is no url.
            url = live == null ? null : (live.getLx() == 3 ? live.getBackLiveUrl() : live.getLiveUrl());
        } else {
            url = lessonUrl(currentLesson);
        }
        // With no address, the cover and start area stay in place.
        if (TextUtils.isEmpty(url)) {
            showToast("暂无可播放的视频");
            return;
        }
        startPlayRel.setVisibility(View.GONE);
        coverImg.setVisibility(View.GONE);
        // The listener is set before the path so that the progress loop starts once the media is
        // prepared, when duration and isPlaying give real values.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                handler.post(progressTask);
            }
        });
        videoView.setVideoPath(url);
        videoView.start();
    }

    @Override
    public void getCurrentLesson(Lesson lesson, int sectionPosition, int lessonPosition) {
        currentLesson = lesson;
        detailsFragment.refreshData(lesson);
        // Choosing a lesson always updates the details tab, but it only plays for joined students.
        if (isJoin) {
            play();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start_play_rel) {
            // For a student who has not joined, the first tap sends the join request; playing
            // needs another tap after that succeeds.
            if (isJoin) {
                play();
            } else {
                join();
            }
        } else if (id == R.id.join_tv) {
            if (!isJoin) {
                join();
            }
        } else if (id == R.id.play_btn) {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
                // Restarts the progress loop, which stopped itself while playback was paused.
                handler.post(progressTask);
            }
        } else if (id == R.id.full_img) {
            // Toggles between landscape and portrait; any requested orientation other than
            // landscape switches to landscape.
            setRequestedOrientation(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.video_play_collect_img) {
            collect();
        } else if (id == R.id.iv_kanjia) {
            activityRecords();
        } else if (id == R.id.video_play_share_img && live != null) {
            startActivity(new Intent(this, LiveShareActivity.class).putExtra("live", live));
        }
    }

    /**
     * 砍价课（BARGAIN）先发起砍价，再列出好友的砍价记录；拉新课（JOIN）列出邀请来学习的新学员。
     */
    private void activityRecords() {
        // Any type other than BARGAIN lists recruit records: the student id is appended to the
        // URL, and the body carries only the fields that post adds.
        if (!"BARGAIN".equals(course.activityType)) {
            records(false, Api.LAXIN_RECORDS_URL + CommonSettingProvider.getStudentId(this), new HashMap<String, Object>());
            return;
        }
        Map<String, Object> map = idParams();
        map.put("courseType", 1);
        post(Api.BARGAIN_URL, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> result = JsonUtil.jsonToMap(s);
                if (!(boolean) result.get("success")) {
                    showToast("" + result.get("message"));
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                // The bargain is started first, and the id in its reply becomes the infoId used to
                // fetch the bargain records.
                info.put("infoId", JsonUtil.jsonToBean(JsonUtil.objectToJson(result.get("data")), BargainDetailsBean.class).id);
                records(true, Api.BARGAIN_RECORDS_URL, info);
            }
        });
    }

    /**
     * 记录列表（KanjiaRecordAdapter / LaxinRecordAdapter），可再分享给微信好友。
     */
    private void records(final boolean kanjia, String url, Map<String, Object> map) {
        post(url, map, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Map<String, Object> result = JsonUtil.jsonToMap(s);
                if (!(boolean) result.get("success")) {
                    showToast("" + result.get("message"));
                    return;
                }
                String data = JsonUtil.objectToJson(result.get("data"));
                // A new list is built for each dialog and becomes its content view.
                RecyclerView list = new RecyclerView(ClassPlayActivity.this);
                list.setLayoutManager(new LinearLayoutManager(ClassPlayActivity.this));
                // kanjia picks both the record type parsed from data and the adapter that shows
                // it.
                list.setAdapter(kanjia ? (RecyclerView.Adapter) new KanjiaRecordAdapter(ClassPlayActivity.this, JsonUtil.stringToArray(data, BargainRecordsBean[].class))
                        : new LaxinRecordAdapter(ClassPlayActivity.this, JsonUtil.stringToArray(data, LaXinRecordsBean[].class)));
                new AlertDialog.Builder(ClassPlayActivity.this).setTitle(kanjia ? "砍价记录" : "拉新记录").setView(list)
                        .setPositiveButton(kanjia ? "邀请好友砍价" : "邀请好友学习", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // share is passed for both options, so either choice runs the same
                                // confirm.
                                DialogUtils.showShareWXDialog(ClassPlayActivity.this, kanjia, share, share);
                            }
                        }).show();
            }
        });
    }

    /**
     * 把课程链接分享到微信（朋友圈 / 好友）。
     */
    private final DialogUtils.OnComfirmListening share = new DialogUtils.OnComfirmListening() {
        @Override
        public void confirm() {
            OnekeyShare oks = new OnekeyShare();
            oks.setTitle(course.getName());
            oks.setText(course.getName());
            // The link carries courseId, invitation=1 and the sharing student's id.
            oks.setUrl("pelritec://course?courseId=" + courseId + "&courseType=course&invitation=1&studentId="
                    + CommonSettingProvider.getStudentId(ClassPlayActivity.this));
            oks.show(ClassPlayActivity.this);
        }
    };

    /**
     * 目录里点了课时的下载：已加入学习的课程，把课时视频加入下载管理，课时本身作为任务数据。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonDownload(LessonDownloadEvent event) {
        String url = lessonUrl(event.getLesson());
        // Downloads need both a joined course and a known address, and the toast says which one is
        // missing.
        if (!isJoin || TextUtils.isEmpty(url)) {
            showToast(isJoin ? "暂无可下载的视频" : "请先加入学习");
            return;
        }
        // The address serves as both the task key and the request. On finish, the task posts
        // DownLoadFinishEvent for subscribers; progress and errors are ignored here.
        DownloadInfo info = OkDownLoad.getInstance().getManger().addTask(url, OkGo.get(url), new DownloadListener() {
            @Override
            public void onProgress(DownloadInfo downloadInfo) {
            }

            @Override
            public void onFinish(DownloadInfo downloadInfo) {
                EventBus.getDefault().post(new DownLoadFinishEvent());
            }

            @Override
            public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            }
        });
        // The Lesson is stored on the task as its data once addTask returns.
        info.setData(event.getLesson());
        showToast("已加入下载");
    }

    /**
     * 直播互动里送出礼物后，在播放器上显示礼物动画几秒。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftGif(GiftGifPlay event) {
        gifImageView.setVisibility(View.VISIBLE);
        // Each gift posts its own hide after 3000 ms, so gifts at 0 s and 2 s hide the animation
        // at 3 s, and the second hide at 5 s changes nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gifImageView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private static String time(int ms) {
        // Converts milliseconds to mm:ss, with negatives shown as 0; minutes are not capped, so
        // 125000 gives 02:05 and 3725000 gives 62:05.
        int s = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also lets the progress loop end on its next tick.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued progress ticks and gift hides so that none run after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
    }
}
