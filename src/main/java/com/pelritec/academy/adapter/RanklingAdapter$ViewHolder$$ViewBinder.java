/*
 * Connects each field of a ranking row holder to its view in the row layout. bind looks up each
 * required view id in the source, casts it to the field's type and stores it. unbind clears the
 * same six fields back to null. The string passed with each id is the field description the finder
 * reports when a view is missing or has the wrong type.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;
import com.pelritec.academy.widget.roundimage.RoundedImageView;

public class RanklingAdapter$ViewHolder$$ViewBinder<T extends com.pelritec.academy.adapter.RanklingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.indexTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.index_tv, "field 'indexTv'"), R.id.index_tv, "field 'indexTv'");
    target.championImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.champion_img, "field 'championImg'"), R.id.champion_img, "field 'championImg'");
    target.topHeaderImg = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_header_img, "field 'topHeaderImg'"), R.id.item_header_img, "field 'topHeaderImg'");
    target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.piaoshuNulTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.piaoshu_nul_tv, "field 'piaoshuNulTv'"), R.id.piaoshu_nul_tv, "field 'piaoshuNulTv'");
    target.vipImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.vipImage, "field 'vipImage'"), R.id.vipImage, "field 'vipImage'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to its views; any use of these fields
    // after unbind sees null.
    target.indexTv = null;
    target.championImg = null;
    target.topHeaderImg = null;
    target.nameTv = null;
    target.piaoshuNulTv = null;
    target.vipImage = null;
  }
}
