/*
 * Shows the finished downloads that belong to one course, named and identified by the courseName
 * and courseId extras, in a RecyclerView sorted by section and lesson number. showDownLoadList
 * filters the manager's finished tasks by the Lesson course id, sorts them, and either installs a
 * new adapter or shows the empty image. Deleting a lesson through the adapter's callback removes
 * its task and rebuilds the list the same way.
 */
package com.pelritec.academy.download;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.DownLoadCourseAdapter;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.ui.base.BaseActivity;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class DownloadCourseActivity extends BaseActivity implements DownLoadCourseAdapter.DeleteLessonListener {

    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.no_cache_data_img)
    ImageView noCacheDataImg;
    private DownloadManager downloadManager;
    private DownLoadCourseAdapter downLoadCourseAdapter;
    private int courseId;
    private String courseName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_course);
        ButterKnife.bind(this);
        downloadManager = OkDownLoad.getInstance().getManger();
        if (getIntent() != null) {
            courseName = getIntent().getExtras().getString("courseName");
            courseId = getIntent().getExtras().getInt("courseId");
        }
        // finish() only asks for the screen to close; onCreate goes on with the view and data
        // setup below.
        if (TextUtils.isEmpty(courseName)) {
            finish();
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        setStatusBarColor(R.color.login_bar_color);
        setTitle(courseName);

        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setHasFixedSize(true);
    }

    /**
     * Cleared and refilled on each call to showDownLoadList; the adapter is handed this same list
     * object.
     */
    private List<DownloadInfo> downloadCourseList = new ArrayList<>();

    private void initData() {
        showDownLoadList();
    }

    private void showDownLoadList() {
        downloadCourseList.clear();
        // Only finished tasks are considered, and each is expected to carry a Lesson as its data.
        List<DownloadInfo> mDownloadInfoList = downloadManager.getFinishedTask();
        if (mDownloadInfoList != null && mDownloadInfoList.size() > 0) {
            for (int i = 0; i < mDownloadInfoList.size(); i++) {
                if (((Lesson) mDownloadInfoList.get(i).getData()).getCourseId() == courseId) {
                    downloadCourseList.add(mDownloadInfoList.get(i));
                }
            }
        }
        if (downloadCourseList != null && downloadCourseList.size() > 0) {
            // The first pass is a bubble sort by section number; it swaps only on a strictly
            // smaller value, so tasks with equal sections keep their order.
            for (int i = 0; i < downloadCourseList.size() - 1; i++){
                for (int j = downloadCourseList.size() - 1; j > i; j--){
                    if (((Lesson) downloadCourseList.get(j).getData()).getSectionNum() < ((Lesson) downloadCourseList.get(j - 1).getData()).getSectionNum()) {
                        DownloadInfo jiaohuan = downloadCourseList.get(j);
                        downloadCourseList.set(j, downloadCourseList.get(j - 1));
                        downloadCourseList.set(j - 1, jiaohuan);
                    }
                }
            }
            // The second pass orders lessons by number within one section, e.g. (section 2, lesson
            // 1), (1, 3), (1, 2) becomes (1, 3), (1, 2), (2, 1) after the first pass and (1, 2),
            // (1, 3), (2, 1) after this one.
            for (int i = 0; i < downloadCourseList.size() - 1; i++){
                for (int j = downloadCourseList.size() - 1; j > i; j--){
                    if (((Lesson) downloadCourseList.get(j).getData()).getNum() < ((Lesson) downloadCourseList.get(j - 1).getData()).getNum()
                            && ((Lesson) downloadCourseList.get(j).getData()).getSectionNum() == ((Lesson) downloadCourseList.get(j - 1).getData()).getSectionNum()) {
                        DownloadInfo jiaohuan = downloadCourseList.get(j);
                        downloadCourseList.set(j, downloadCourseList.get(j - 1));
                        downloadCourseList.set(j - 1, jiaohuan);
                    }
                }
            }
        }

        if (downloadCourseList != null && downloadCourseList.size() > 0) {
            noCacheDataImg.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every rebuild instead of notifying the old one.
            downLoadCourseAdapter = new DownLoadCourseAdapter(this, downloadCourseList, this);
            listView.setAdapter(downLoadCourseAdapter);
        } else {
            noCacheDataImg.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteLesson(String url) {
        // A null or empty URL is ignored; otherwise the task is removed and the filtered, sorted
        // list is rebuilt from the manager.
        if (!TextUtils.isEmpty(url)) {
            downloadManager.removeTask(url, true);
            initData();
        }
    }

    /**
     * 给缓存视频排序
     */
    public List<DownloadInfo> getDownloadCourseList(List<DownloadInfo> mDownloadInfoList) {
        // Sorts the given list in place by section number only, using the same stable bubble sort
        // as showDownLoadList, and returns that same list.
        for (int i = 0; i < mDownloadInfoList.size() - 1; i++){
            for (int j = mDownloadInfoList.size() - 1; j > i; j--){
                if (((Lesson) mDownloadInfoList.get(j).getData()).getSectionNum()
                        < ((Lesson) mDownloadInfoList.get(j - 1).getData()).getSectionNum()) {
                    DownloadInfo jiaohuan = mDownloadInfoList.get(j);
                    mDownloadInfoList.set(j, mDownloadInfoList.get(j - 1));
                    mDownloadInfoList.set(j - 1, jiaohuan);
                }
            }
        }
        return mDownloadInfoList;
    }
}
