/*
 * Lists a course's sections and their lessons in an expandable list and reports which lesson the
 * user picks. The course, a callback and the current lesson come in through the constructor.
 * onCreateView binds the list, installs the child-click handler, and fills the adapter with the
 * current lesson's section opened. A child click stores the new lesson, passes it with its
 * positions to the callback, and refreshes the adapter. refreshDir lets the owner push a lesson
 * change back in.
 */
package com.pelritec.academy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.adapter.ClassDirectoryAdapter;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.Section;
import com.pelritec.academy.ui.base.BaseFragment;

/**
 * 课程目录
 */
@SuppressLint("ValidFragment")
public class ClassDirectoryFragment extends BaseFragment {


    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;
    Course course;
    private ClassDirectoryAdapter classDirectoryAdapter;
    private CurrentOnClickListener currentOnClickListener;
    private Lesson currentLesson;

    /**
     * With this constructor course stays null, so initData shows nothing and child clicks are
     * ignored; nothing is kept in arguments here.
     */
    public ClassDirectoryFragment() {
    }

    public ClassDirectoryFragment(Course course, CurrentOnClickListener onClickListener, Lesson currentLesson) {
        this.course = course;
        this.currentOnClickListener = onClickListener;
        this.currentLesson = currentLesson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class_directory, container, false);
        ButterKnife.bind(this, rootView);

        initListeners();
        initData();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    private void initListeners() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (course != null) {
                    // groupPosition and childPosition index directly into the section and lesson
                    // lists.
                    currentLesson=course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition);
                    currentOnClickListener.getCurrentLesson(currentLesson,groupPosition, childPosition);
                    classDirectoryAdapter.refreshData(course,currentLesson);
                }
                // Returning true marks the click as handled, also when course is null.
                return true;
            }
        });
    }

    private void initData() {
        if (course != null) {
            // The adapter is created once per fragment instance. When the view is created again,
            // the existing adapter is refreshed and set on the new list.
            if (classDirectoryAdapter==null) {
                classDirectoryAdapter = new ClassDirectoryAdapter(getActivity(), course,currentLesson);
            }else{
                classDirectoryAdapter.refreshData(course,currentLesson);
            }
            expandableListView.setAdapter(classDirectoryAdapter);
            // Every section whose id equals the current lesson's sectionId is expanded, so
            // currentLesson must be set whenever course is.
            for (int i = 0; i < course.getCourseSection().size(); i++) {
                if (course.getCourseSection().get(i).getId()==currentLesson.getSectionId()){
                    expandableListView.expandGroup(i);
                }
            }
        }
    }

    /**
     * Returns early before the view is bound and after unbind, which leave the list null.
     * Collapsing then expanding the group leaves it open and redraws its rows before the adapter
     * takes the new course and lesson.
     */
    public void refreshDir(Course course, Lesson lesson, int groupPosition, int childPosition) {
        if (expandableListView==null){
            return;
        }
        expandableListView.collapseGroup(groupPosition);
        expandableListView.expandGroup(groupPosition);
        classDirectoryAdapter.refreshData(course, lesson);
    }


    /**
     * The owner implements this to learn the chosen lesson; sectionPosition and lessonPosition are
     * the group and child indexes of the clicked row.
     */
    public interface CurrentOnClickListener {
        void getCurrentLesson(Lesson lesson, int sectionPosition, int lessonPosition);
    }
}
