/*
 * Binds and releases the six view fields of TopicLikeListAdapter.ViewHolder for ButterKnife. bind
 * finds each required view by resource id in the source and casts it into the matching field.
 * unbind sets the same six fields back to null. ViewHolder's constructor calls ButterKnife.bind,
 * which uses this binder for that holder class.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class TopicLikeListAdapter$ViewHolder$$ViewBinder<T extends TopicLikeListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>  {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the item layout, and the description
        // string names the field in that error. A layout missing any of these ids therefore fails
        // when the holder is created.
        target.studentHeaderImg = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.student_header_img,
                        "field 'studentHeaderImg'"), R.id.student_header_img,
                "field 'studentHeaderImg'");
        target.studentNameTv = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.student_name_tv,
                        "field 'studentNameTv'"), R.id.student_name_tv,
                "field 'studentNameTv'");
        target.studentIdTv = (TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.student_id_tv,
                        "field 'studentIdTv'"), R.id.student_id_tv,
                "field 'studentIdTv'");
        target.official_img = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.official_img,
                        "field 'official_img'"), R.id.official_img,
                "field 'official_img'");
        target.vipImage = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.vipImage,
                        "field 'vipImage'"), R.id.vipImage,
                "field 'vipImage'");
        // The field awardImage takes the view with id rv_award; the other ids follow their field
        // names.
        target.awardImage = (ImageView) finder.castView((View) finder
                .findRequiredView(source, R.id.rv_award,
                        "field 'awardImage'"), R.id.rv_award,
                "field 'awardImage'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above so the holder no longer references its views.
        target.studentHeaderImg = null;
        target.studentNameTv = null;
        target.studentIdTv = null;
        target.official_img = null;
        target.vipImage = null;
        target.awardImage =null;
    }
}
