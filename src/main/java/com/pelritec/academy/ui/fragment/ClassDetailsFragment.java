/*
 * Shows one course's details: name, sign-up, favourite and view counts, price or points, a type
 * label, an HTML description in a WebView, a teacher card, and an optional link to more courses.
 * Course, lesson and code come in through the constructor and are also kept in the arguments,
 * which onCreate reads back. onCreateView binds the views, fills them, configures the WebView and
 * registers with EventBus. onDestroyView undoes the registration and the binding. Between those
 * two calls, refreshData swaps in another lesson's teacher and onJoinSuccess rewrites the sign-up
 * count.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.event.JoinResult;
import com.pelritec.academy.ui.activity.cooperation.ExamLegalActivity;
import com.pelritec.academy.ui.activity.teacher.TeacherDetailsActivity;
import com.pelritec.academy.ui.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课件详情
 */
@SuppressLint("ValidFragment")
public class ClassDetailsFragment extends BaseFragment {

    @Bind(R.id.course_name_tv)
    TextView courseNameTv;
    @Bind(R.id.applyNum_tv)
    TextView applyNumTv;
    @Bind(R.id.attentionNum_tv)
    TextView attentionNumTv;
    @Bind(R.id.pvNum_tv)
    TextView pvNumTv;
    @Bind(R.id.integral_tv)
    TextView integralTv;
    @Bind(R.id.course_des_tv)
    TextView courseDesTv;
    /**
     * Source of everything initData shows; when it is null the view stays as inflated.
     */
    Course course;

    @Bind(R.id.teacher_cover_img)
    ImageView teacherCoverImg;
    @Bind(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @Bind(R.id.teacher_des_tv)
    TextView teacherDesTv;
    @Bind(R.id.item_teacher_rel)
    RelativeLayout itemTeacherRel;
    @Bind(R.id.item_teacher_line)
    View item_teacher_line;
    @Bind(R.id.cover_choseCourse)
    ImageView coverChoseCourse;
    @Bind(R.id.text_choseCourse)
    TextView textChoseCourse;
    @Bind(R.id.course_type_detail)
    TextView courseType;

    @Bind(R.id.toChoseClass_classDetail)
    RelativeLayout toChoseClassClassDetail;

    @Bind(R.id.webView_course_des)
    WebView webView;

    /**
     * Feeds the teacher card and the extra sent to the teacher page; refreshData replaces it.
     */
    Lesson lesson;
    /**
     * The system re-creates the fragment with this constructor; course, lesson and code then come
     * back from the arguments. Without them initData skips everything and code is 0, which hides
     * the link and makes its click do nothing.
     */
    public ClassDetailsFragment(){}

    /**
     * Selects the more-courses link: 0 hides it, 1 shows the required-course link and 2 the
     * elective one. onViewClicked passes 1 or 2 on as the type.
     */
    int code;
    /**
     * The values go into fields for immediate use and into the arguments Bundle, which outlives
     * this instance; putSerializable requires Course and Lesson to be Serializable.
     */
    public ClassDetailsFragment(Course course, Lesson lesson, int code) {
        this.course = course;
        this.lesson = lesson;
        this.code = code;
        Bundle arguments = new Bundle();
        arguments.putSerializable("course", course);
        arguments.putSerializable("lesson", lesson);
        arguments.putInt("code", code);
        setArguments(arguments);
    }

    /**
     * The arguments are read once for each instance (also when the system re-creates it), so the
     * lesson that refreshData set is not reset when the view is made again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            course = (Course) getArguments().getSerializable("course");
            lesson = (Lesson) getArguments().getSerializable("lesson");
            code = getArguments().getInt("code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class_details, container, false);
        ButterKnife.bind(this, rootView);

        // Errors are caught and printed, so the view is still returned and EventBus still
        // registers. A failure partway skips the later steps: an exception in initData leaves the
        // teacher click and the WebView settings unset.
        try {
            initData();
            initMyView();
            initWebview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registration happens once per view and is matched by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void initMyView() {
        itemTeacherRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no lesson or no teacher the click does nothing.
                if (lesson != null && lesson.getTeacherList()!=null){
                    Intent intent = new Intent(getActivity(),TeacherDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The object returned by getTeacherList is passed whole to the teacher page
                    // under the key "teacher".
                    bundle.putSerializable("teacher", lesson.getTeacherList());
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        if (course != null) {
            // A code other than 0, 1 or 2 leaves the link's visibility as the layout defines it.
            switch (code) {
                case 0:
                    toChoseClassClassDetail.setVisibility(View.GONE);
                    break;
                case 1:
                    toChoseClassClassDetail.setVisibility(View.VISIBLE);
                    coverChoseCourse.setBackground(getActivity().getResources().getDrawable(R.drawable.bixuan));
                    textChoseCourse.setText("查看更多必选课程");
                    break;
                case 2:
                    toChoseClassClassDetail.setVisibility(View.VISIBLE);
                    coverChoseCourse.setBackground(getActivity().getResources().getDrawable(R.drawable.zixuan));
                    textChoseCourse.setText("查看更多自选课程");
                    break;
            }
            courseNameTv.setText(course.getName());
            // Each count adds the stored value and the act value: for example, applyNum 10 and
            // actApplyNum 3 show "报名人数 13".
            applyNumTv.setText("报名人数 " + (course.getApplyNum() + course.getActApplyNum()));
            attentionNumTv.setText("收藏 " + (course.getAttentionNum() + course.getActAttentionNum()));
            pvNumTv.setText("浏览人数 " + (course.getPvNum() + course.getActPvNum()));
            // Points win when above 0; otherwise a non-empty price shows as "¥ price" with a small
            // ¥, and an empty price shows 免费 (free) in green.
            if (course.getIntegral() > 0) {
                integralTv.setText(course.getIntegral() + "积分");
                integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
            } else {
                if (!TextUtils.isEmpty(course.getPrice())) {
                    integralTv.setText(Html.fromHtml("<small>¥ </small>" + course.getPrice() + ""));
                    integralTv.setTextColor(getResources().getColor(R.color.orange_integral));
                } else {
                    integralTv.setText("免费");
                    integralTv.setTextColor(getResources().getColor(R.color.free_green_color));
                }
            }
            // Math.random()*10 truncates to 0 through 9. Odd digits pick the 机构课程 (institution)
            // label and icon, even digits 官方课程 (official). The pick is made again each time the
            // view is created and does not depend on course.
            int digit = (int) (Math.random() * 10);
            if (digit % 2 == 1) {
                courseType.setText("机构课程");
                courseType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.class_type_2, 0, 0, 0);
            } else {
                courseType.setText("官方课程");
                courseType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.class_type_1, 0, 0, 0);
            }
            String css = "";
            // Only the text from the first "<style" up to the first "</style>" is cut out, and the
            // closing tag itself stays: "a<style>x</style>b" loads as "a</style>b".
            if (!TextUtils.isEmpty(course.getDescription()) && course.getDescription().contains("<style") && course.getDescription().contains("</style>")) {
                int startIndex = course.getDescription().indexOf("<style");
                int endIndex = course.getDescription().indexOf("</style>");
                css = course.getDescription().substring(0, startIndex);
                css += course.getDescription().substring(endIndex);
                webView.loadDataWithBaseURL(null, css, "text/html", "UTF-8", null);
            } else {
                webView.loadDataWithBaseURL(null, course.getDescription(), "text/html", "UTF-8", null);
            }
            // Without a teacher, the card keeps the layout's default text and image.
            if (lesson.getTeacherList() != null) {
                showImg(getActivity(), lesson.getTeacherList().getIcon(), teacherCoverImg, R.drawable.icon_header_default);
                teacherNameTv.setText(lesson.getTeacherList().getName());
                teacherDesTv.setText(lesson.getTeacherList().getDescription());
            }
            teacherDesTv.setMaxLines(20);
            // INVISIBLE hides the divider but keeps its space in the layout.
            item_teacher_line.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinSuccess(JoinResult joinResult) {
        // The event's content is not read; the text is rebuilt from whatever counts course holds
        // at that moment.
        applyNumTv.setText("报名人数 " + (course.getApplyNum() + course.getActApplyNum()));
    }

    /**
     * Writes straight into the bound views, so it needs the view to exist. It also updates the
     * field that the teacher click reads.
     */
    public void refreshData(Lesson lesson) {
        this.lesson = lesson;
        if (lesson.getTeacherList() != null) {
            showImg(getActivity(), lesson.getTeacherList().getIcon(), teacherCoverImg, R.drawable.icon_header_default);
            teacherNameTv.setText(lesson.getTeacherList().getName());
            teacherDesTv.setText(lesson.getTeacherList().getDescription());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding means no event can reach onJoinSuccess after applyNumTv
        // has been set to null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.toChoseClass_classDetail})
    public void onViewClicked() {
        // Codes 1 and 2 open ExamLegalActivity with the same number as "type"; 0 and any other
        // code do nothing.
        switch (code) {
            case 0:
                break;
            case 1:
                Intent mandatoryIntent = new Intent(getActivity(), ExamLegalActivity.class);
                Bundle mandatoryBundle = new Bundle();
                mandatoryBundle.putInt("type", 1);
                mandatoryIntent.putExtras(mandatoryBundle);
                startActivity(mandatoryIntent);
                break;
            case 2:
                Intent ziXuanIntent = new Intent(getActivity(), ExamLegalActivity.class);
                Bundle ziXuanBundle = new Bundle();
                ziXuanBundle.putInt("type", 2);
                ziXuanIntent.putExtras(ziXuanBundle);
                startActivity(ziXuanIntent);
                break;
        }
    }


    /**
     * Runs after initData has started loading the description. onPageFinished, which triggers
     * imgReset, then fires for each page the WebView completes.
     */
    private void initWebview() {

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // This call replaces the ON set just before, so ON_DEMAND is the state that holds.
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setLoadWithOverviewMode(true);// 设置页面自适应屏幕大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        webView.buildLayer();
        webView.resumeTimers();
        webView.setWebViewClient(new WebViewClient() {

            // Only logs the URL; returning the superclass result lets the WebView load the link
            // itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url", "拦截到网页的点击事件url = " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The image-sizing script can only work once the page's elements exist, so it runs
                // after the page finishes.
                imgReset();
            }
        });


    }

    /**
     * 处理webview中的图片自适应屏幕
     */
    private void imgReset() {
        // Images go to full width with auto height. Then the first iframe and the parent of the
        // first "video-box" get height 200. If there is no iframe, that statement is skipped and
        // the video-box line still runs.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "if (document.getElementsByTagName('iframe')[0]) document.getElementsByTagName('iframe')[0].style.height= '200'; " +
                "document.getElementsByClassName('video-box')[0].parentNode.style.height= '200'; " +
                "})()");

    }
}
