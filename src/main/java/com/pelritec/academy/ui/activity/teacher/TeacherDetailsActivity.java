/*
 * Shows one teacher's profile and the courses they teach. onCreate inflates and binds the views
 * and reads the Teacher passed under the "teacher" extra. It hides the title bar and then calls
 * initData. initData attaches an empty course list to the adapter. If a teacher was passed, it
 * also fills the text fields and posts a request for that teacher's courses. The response handler
 * refills that same list and scrolls to the top, or shows the empty view when no course comes
 * back.
 */
package com.pelritec.academy.ui.activity.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TeacherCourseAbListAdapter;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Teacher;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.pelritec.academy.widget.AbListView;
import com.pelritec.academy.widget.roundimage.RoundedImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 讲师详情
 */
public class TeacherDetailsActivity extends BaseActivity {
  /**
   * These fields are assigned by the generated binder during ButterKnife.bind, which is why they
   * are package-visible rather than private.
   */
  @Bind(R.id.teacher_cover_img)
  RoundedImageView teacherCoverImg;
  @Bind(R.id.teacher_name_tv)
  TextView teacherNameTv;
  @Bind(R.id.teacher_school_tv)
  TextView teacherSchoolTv;
  @Bind(R.id.from_comy_tv)
  TextView fromComyTv;
  @Bind(R.id.teacher_des_tv)
  TextView teacherDesTv;
  @Bind(R.id.course_ablist)
  AbListView courseAblist;
  @Bind(R.id.scrollView)
  ScrollView scrollView;
  @Bind(R.id.emptyView_course_teacher)
  TextView emptyViewCourseTeacher;
  /**
   * Stays null when the intent carries no teacher; then no field is filled and no request is sent.
   */
  private Teacher teacher;
  private TeacherCourseAbListAdapter teacherCourseAbListAdapter;
  /**
   * The same list instance the adapter holds; it is cleared and refilled in place, never replaced.
   */
  private List<Course> courseList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_details);
    // Must follow setContentView, because binding looks the ids up in the inflated layout.
    ButterKnife.bind(this);
    if (getIntent() != null) {
      teacher = (Teacher) getIntent().getExtras().getSerializable("teacher");
    }
    isShowTitleBar(false);
    initData();

  }

  private void initData() {
    courseList = new ArrayList<>();
    // The adapter starts with an empty list so the view has an adapter before the network reply
    // arrives.
    teacherCourseAbListAdapter = new TeacherCourseAbListAdapter(this, courseList);
    courseAblist.setAdapter(teacherCourseAbListAdapter);

    if (teacher != null) {
      showImg(this, teacher.getIcon(), teacherCoverImg, R.drawable.icon_header_default);
      teacherNameTv.setText(teacher.getName());
      teacherSchoolTv.setText(teacher.getHonor());
      fromComyTv.setText(teacher.getOrganization());
      teacherDesTv.setText(teacher.getDescription());
      getCourses(teacher.getId());
    }
  }

  @OnClick({R.id.my_back_btn})
  public void backClick() {
    finish();
  }

  /**
   * Posts a JSON body with the teacher id, the stored student id, version "v1" and a signature
   * field, with the stored token as a header. The request is tagged with this activity so OkGo can
   * group requests by tag.
   */
  private void getCourses(long teacherId) {
    Map<String, Object> param = new HashMap<>();
    param.put("teacherId", teacherId);
    param.put("studentId", CommonSettingProvider.getStudentId(this));
    param.put("version", "v1");
    param.put("signature", "");
    final String json = JsonUtil.objectToJson(param);

    PostRequest request = OkGo.post(Api.TEACHER_COURSE_LIST)
        .tag(this)
        .headers("token", CommonSettingProvider.getToken(this))
        .upJson(json);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(String s, Call call, Response response) {
        Map<?, ?> map = JsonUtil.jsonToMap(s);
        // The reply is read as a map with a boolean success, a data array of courses on success,
        // and a message on failure.
        boolean success = (Boolean) map.get("success");
        if (success) {
          List<Course> list = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), Course[].class);
          // An empty result only reveals the empty view; the list and adapter are left as they
          // were.
          if(list.size()==0){
            emptyViewCourseTeacher.setVisibility(View.VISIBLE);
          } else {
            // Clearing and refilling in place keeps the adapter's reference to courseList valid.
            courseList.clear();
            courseList.addAll(list);
            teacherCourseAbListAdapter.refreshData(courseList);
            // Returns the scroll view to the top after the list grows inside it.
            scrollView.smoothScrollTo(0, 0);
          }
        } else {
          // Shows the server's message as a toast when success is false.
          ToastUtils.show(TeacherDetailsActivity.this, map.get("message").toString());
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
      }
    });
  }
}
