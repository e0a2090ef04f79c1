/*
 * Fills the three image fields of a PublishTopicPicAdapter.ViewHolder from a cell view. bind looks
 * up topic_img, delete_img and video_img as required views and casts each to its field type;
 * unbind sets all three back to null.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class PublishTopicPicAdapter$ViewHolder$$ViewBinder<T extends PublishTopicPicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A required lookup fails here if the id is absent, rather than leaving the field null.
    target.topicImg = finder.castView((View) finder.findRequiredView(source, R.id.topic_img, "field 'topicImg'"), R.id.topic_img, "field 'topicImg'");
    target.deleteImg = finder.castView((View) finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg'"), R.id.delete_img, "field 'deleteImg'");
    target.videoImg = finder.castView((View) finder.findRequiredView(source, R.id.video_img, "field 'videoImg'"), R.id.video_img, "field 'videoImg'");
  }


  @Override 
  public void unbind(T target) {
    target.topicImg = null;
    target.deleteImg = null;
    target.videoImg = null;
  }

}
