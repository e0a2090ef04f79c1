/*
 * Fills and clears the three view fields of AwardAdapter.ViewHolder for ButterKnife.bind. bind
 * looks up each id in the source view and casts it to the field's type, and unbind nulls the same
 * fields so the holder drops its view references.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AwardAdapter$ViewHolder$$ViewBinder<T extends AwardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView raises an error when the id is missing, and the quoted field name goes into
    // that message.
    target.typeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.type_img, "field 'typeImg'"), R.id.type_img, "field 'typeImg'");
    target.typeNameAward = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.type_name_award, "field 'typeNameAward'"), R.id.type_name_award, "field 'typeNameAward'");
    target.isChoseAward = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.isChose_award, "field 'isChoseAward'"), R.id.isChose_award, "field 'isChoseAward'");
  }

  @Override
  public void unbind(T target) {
    target.typeImg = null;
    target.typeNameAward = null;
    target.isChoseAward = null;
  }
}
