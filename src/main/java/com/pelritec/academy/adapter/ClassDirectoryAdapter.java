/*
 * Presents a course as a two-level expandable list: each section of the course is a group row and
 * each lesson in that section is a child row. Every call looks the item up by position in the
 * course's section list. The list view asks for counts, then for group and child views; those
 * views reuse inflated rows through holders kept in the view tag. Passed items are drawn grey, the
 * lesson that is the same object as currentLesson is highlighted, and a child's download icon
 * posts a download event on the default EventBus. refreshData swaps in a new course and current
 * lesson and makes the list redraw.
 */
package com.pelritec.academy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelritec.academy.R;
import com.pelritec.academy.been.Course;
import com.pelritec.academy.been.Lesson;
import com.pelritec.academy.been.Section;
import com.pelritec.academy.event.LessonDownloadEvent;

import org.greenrobot.eventbus.EventBus;

public class ClassDirectoryAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ClassDirectoryAdapter";
    private Context context;
    Course course;
    /**
     * Compared by reference in getChildView, so a row is only highlighted when it holds this exact
     * instance from the course's section list.
     */
    private Lesson currentLesson;

    public ClassDirectoryAdapter(Context context, Course course, Lesson currentLesson) {
        this.context = context;
        this.course = course;
        this.currentLesson = currentLesson;
    }

    /**
     * Both values are replaced together because the highlight check needs currentLesson to be an
     * object from the new course; notifyDataSetChanged makes the list call the count and view
     * methods again.
     */
    public void refreshData(Course course, Lesson currentLesson) {
        this.course = course;
        this.currentLesson = currentLesson;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // getCourseSection must be non-null, because every lookup below reads it.
        return course.getCourseSection().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that section's lesson list, so a section with no lessons
        // expands to no rows.
        return course.getCourseSection().get(groupPosition).getSectionLesson().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return course.getCourseSection().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds returns false, so the list keeps no identity for
        // a section across a refreshData that reorders sections.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so the first lesson of every section has id 0; an
        // id is only unique within its group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup vholder = null;
        // A null convertView means no row is being reused, so the layout is inflated and its views
        // are cached in a holder stored as the tag; otherwise the cached holder is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_section, null);
            vholder = new ViewHolderGroup();
            vholder.sectionIndexTv = convertView.findViewById(R.id.section_index_tv);
            vholder.sectionNameTv = convertView.findViewById(R.id.section_name_tv);
            vholder.item_section_view = convertView.findViewById(R.id.item_section_view);
            convertView.setTag(vholder);
        } else {
            vholder = (ViewHolderGroup) convertView.getTag();
        }

        // item_section_view is shown only on the first section row, and every branch sets
        // visibility, so a reused row that was at position 0 does not keep it visible elsewhere.
        if (groupPosition == 0) {
            vholder.item_section_view.setVisibility(View.VISIBLE);
        } else {
            vholder.item_section_view.setVisibility(View.GONE);
        }

        // Passed sections are drawn grey and others black; if this throws, the trace is printed
        // and the row keeps the colors it had before.
        try {
            if (course.getCourseSection().get(groupPosition).isSectionPass()) {
                vholder.sectionIndexTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                vholder.sectionNameTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            } else {
                vholder.sectionIndexTv.setTextColor(context.getResources().getColor(R.color.black));
                vholder.sectionNameTv.setTextColor(context.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The index text wraps the section number as a chapter label, e.g. getNum 3 shows 第3章.
        vholder.sectionIndexTv.setText("第" + course.getCourseSection().get(groupPosition).getNum() + "章");
        vholder.sectionNameTv.setText(course.getCourseSection().get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild vholder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson, null);
            vholder = new ViewHolderChild();
            vholder.lessonIconImg = convertView.findViewById(R.id.lesson_icon_img);
            vholder.downLoadImg = convertView.findViewById(R.id.download_icon_img);
            vholder.lessonIndexTv = convertView.findViewById(R.id.lesson_index_tv);
            vholder.lessonNameTv = convertView.findViewById(R.id.lesson_name_tv);
            vholder.lessonTimeTv = convertView.findViewById(R.id.lesson_time_tv);
            convertView.setTag(vholder);
        } else {
            vholder = (ViewHolderChild) convertView.getTag();
        }

        // Colors chosen here from the pass state are overwritten by the block below, which gives
        // the primary color when this row holds currentLesson and otherwise sets the pass-based
        // colors again.
        try {
            if (!course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition).getIsLessonPass()) {
                vholder.lessonIndexTv.setTextColor(context.getResources().getColor(R.color.black));
                vholder.lessonNameTv.setTextColor(context.getResources().getColor(R.color.black));
                vholder.lessonTimeTv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                vholder.lessonIndexTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                vholder.lessonNameTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                vholder.lessonTimeTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        vholder.lessonNameTv.setText(course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition).getName());
        // The index reads section number, dash, lesson number, e.g. section 2 and lesson 5 give
        // 2-5.
        vholder.lessonIndexTv.setText(course.getCourseSection().get(groupPosition).getNum() + "-" + course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition).getNum());
        vholder.lessonTimeTv.setText(course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition).getDuration());

        // Reference equality with currentLesson picks the highlighted row, which gets the primary
        // color and the _p icons. Every other row gets the pass-based colors and the _n icons, so
        // a reused row never keeps a stale highlight.
        if (course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition) == currentLesson) {
            vholder.lessonNameTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            vholder.lessonIndexTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            vholder.lessonTimeTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            vholder.lessonIconImg.setImageResource(R.drawable.icon_lesson_p);
            vholder.downLoadImg.setImageResource(R.drawable.button_xiazai_p);
        } else {
            if (!course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition).getIsLessonPass()) {
                vholder.lessonIndexTv.setTextColor(context.getResources().getColor(R.color.black));
                vholder.lessonNameTv.setTextColor(context.getResources().getColor(R.color.black));
                vholder.lessonTimeTv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                vholder.lessonIndexTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                vholder.lessonNameTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
                vholder.lessonTimeTv.setTextColor(context.getResources().getColor(R.color.text_gray_3));
            }
            vholder.lessonIconImg.setImageResource(R.drawable.icon_lesson_n);
            vholder.downLoadImg.setImageResource(R.drawable.button_xiazai_n);
        }

        // A new listener is set on each bind and replaces the one from the row this view showed
        // last, so a click always uses this row's positions.
        vholder.downLoadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonDownloadEvent lessonDownloadEvent = new LessonDownloadEvent();
                // Before posting, the lesson itself is filled in with the course cover, id and
                // name and its section number, so the subscriber gets that context from the lesson
                // alone; this changes the Lesson object held in course.
                Lesson downloadLesson = course.getCourseSection().get(groupPosition).getSectionLesson().get(childPosition);
                downloadLesson.setCourseImg(course.getCoverimg());
                downloadLesson.setCourseId(course.getId());
                downloadLesson.setCourseName(course.getName());
                downloadLesson.setSectionNum(course.getCourseSection().get(groupPosition).getNum());
                lessonDownloadEvent.setLesson(downloadLesson);
                EventBus.getDefault().post(lessonDownloadEvent);
            }
        });

        return convertView;
    }

    /**
     * Every lesson row can be selected, so child clicks can fire for all of them.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders cache a row's found views so that reusing the row skips the findViewById lookups.
     */
    class ViewHolderGroup {
        TextView sectionIndexTv;
        TextView sectionNameTv;
        View item_section_view;
    }

    class ViewHolderChild {
        ImageView lessonIconImg;
        ImageView downLoadImg;
        TextView lessonIndexTv;
        TextView lessonNameTv;
        TextView lessonTimeTv;
    }

    public void changeTextColor() {

    }
}
