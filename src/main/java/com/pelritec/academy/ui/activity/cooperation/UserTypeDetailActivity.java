/*
 * Shows a list of detail items for the id passed in the intent extras, with the screen title taken
 * from the same extras. onCreate reads id and title, sets up the title bar and presenter, and asks
 * the presenter for data only when id is non-empty. The presenter answers through setDetailData,
 * which builds the adapter and its click handling. Tapping an item opens its link in
 * MyWebViewActivity.
 */
package com.pelritec.academy.ui.activity.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.CharacterDetailAdapter;
import com.pelritec.academy.been.UserTypeDetailBean;
import com.pelritec.academy.ui.activity.MyWebViewActivity;
import com.pelritec.academy.ui.base.BaseActivity;
import com.pelritec.academy.ui.mvp.IUserTypeDetailView;
import com.pelritec.academy.ui.mvp.UserTypeDetailPresenter;

import java.util.List;

/**
 * 测试人格
 */
public class UserTypeDetailActivity extends BaseActivity implements IUserTypeDetailView {

    @Bind(R.id.recycler_characterDetail)
    RecyclerView recyclerCharacterDetail;


    private UserTypeDetailPresenter presenter;
    private CharacterDetailAdapter detailAdapter;
    private String title;
    private String id;
    private static final String TAG = "UserTypeDetailActivity";
    @Bind(R.id.emptyView_userType)
    LinearLayout emptyViewUserType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type_detail);
        ButterKnife.bind(this);
        // Expects extras to be present; id and title are each kept only when non-null, so a
        // missing id leaves the request unsent.
        if (getIntent() != null) {
            if (getIntent().getExtras().getString("id") != null) {
                id = getIntent().getExtras().getString("id");

            }
            if (getIntent().getExtras().getString("title") != null) {
                title = getIntent().getExtras().getString("title");
            }
        }
        initMyView();
        initData();
    }

    private void initMyView() {
        // A missing title becomes the text "null" through string concatenation.
        setTitle(title + "");
        setStatusBarColor(R.color.login_bar_color);
        // The presenter is created here, before initData uses it.
        presenter = new UserTypeDetailPresenter(this);
    }

    private void initData() {
        if (!TextUtils.isEmpty(id)) {
            presenter.getDetailData(id);

        }
    }

    @Override
    public void setDetailData(final List<UserTypeDetailBean.DataBean> detailBean) {
        // The empty view is toggled both ways, so a later non-empty reply hides it again.
        if (detailBean.size() == 0) {
            emptyViewUserType.setVisibility(View.VISIBLE);
        } else {
            emptyViewUserType.setVisibility(View.GONE);
        }
        // Each reply builds a fresh adapter and layout manager; the listener keeps detailBean, so
        // positions index the list that reply delivered.
        detailAdapter = new CharacterDetailAdapter(detailBean, UserTypeDetailActivity.this);
        recyclerCharacterDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerCharacterDetail.setAdapter(detailAdapter);
        detailAdapter.setOnItemOnClickListener(new CharacterDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(UserTypeDetailActivity.this, MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                // Opens the item's link in the web view with type 1 and sharing turned off.
                bundle.putInt("type", 1);
                bundle.putBoolean("is_show_share", false);
                bundle.putString("title_name", "案例详情");
                bundle.putString("html_data", detailBean.get(position).link);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showErrorMsh(String msg) {

    }

}
