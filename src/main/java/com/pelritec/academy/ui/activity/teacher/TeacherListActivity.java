/*
 * Shows teachers grouped by category, one tab per category. onCreate binds the views, sets the
 * title and status bar colour, then requests the category list. On success, each category becomes
 * a tab title paired with a TeacherListFragment built from that category's id. All pages go into
 * one pager adapter that is linked to the tab layout. Until the reply arrives, the pager has no
 * adapter and no tabs are shown.
 */
package com.pelritec.academy.ui.activity.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.TeacherListFragmentAdapter;
import com.pelritec.academy.been.TeacherLx;
import com.pelritec.academy.constant.CommonSettingProvider;
import com.pelritec.academy.network.Api;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.fragment.TeacherListFragment;
import com.pelritec.academy.utils.JsonUtil;
import com.pelritec.academy.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TeacherListActivity extends BaseActivity {
  @Bind(R.id.tab_layout)
  TabLayout tabLayout;
  @Bind(R.id.view_pager)
  ViewPager viewPager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_teacher_list);
    ButterKnife.bind(this);
    initMyView();
    initData();
  }

  private void initMyView() {
    setTitle("讲师风采");
    setStatusBarColor(R.color.login_bar_color);
  }

  private void initData() {
    getTeacherListLxList();
  }

  private void getTeacherListLxList() {
    Map<String, Object> param = new HashMap<>();
    param.put( "version", "v1");
    param.put( "studentId", CommonSettingProvider.getStudentId(this));
    param.put( "signature", "");
    final String json = JsonUtil.objectToJson(param);

    // Same request shape as the teacher course list (version, student id, signature, token
    // header), but with no teacher id.
    PostRequest request = OkGo.post(Api.TEACHER_LIST_LX)
        .tag(this)
        .headers("token", CommonSettingProvider.getToken(this))
        .upJson(json);
    request.execute(new StringCallback() {
      @Override
      public void onSuccess(String s, Call call, Response response) {
        Map<?, ?> map = JsonUtil.jsonToMap(s);
        boolean success = (Boolean) map.get("success");
        if(success){
          List<TeacherLx> teacherLxes = JsonUtil.stringToArray(JsonUtil.objectToJson(map.get("data")), TeacherLx[].class);
          // A null or empty category list leaves the pager and tabs unset, and no message is
          // shown.
          if(teacherLxes != null && teacherLxes.size() > 0){
            List<Fragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            // Titles and fragments are appended in the same order, so index i of each list
            // describes the same category.
            for(TeacherLx lx : teacherLxes){
              titles.add(lx.getName());
              fragments.add(new TeacherListFragment(lx.getId()));
            }
            TeacherListFragmentAdapter adapter = new TeacherListFragmentAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // Setting the limit to the page count keeps every page's fragment alive once created;
            // with 4 categories the limit is 4, so switching tabs does not rebuild a page.
            viewPager.setOffscreenPageLimit(adapter.getCount());
            // Tabs are built from the pager's adapter, so this call has to come after setAdapter.
            tabLayout.setupWithViewPager(viewPager);
          }
        }else {
          // Shows the server's message as a toast when success is false.
          ToastUtils.show(TeacherListActivity.this, map.get("message").toString());
        }
      }

      @Override
      public void onError(Call call, Response response, Exception e) {
      }
    });
  }
}
