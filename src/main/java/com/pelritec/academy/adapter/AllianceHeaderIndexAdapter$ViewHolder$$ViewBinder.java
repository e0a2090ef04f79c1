/*
 * Fills and clears the three view fields of AllianceHeaderIndexAdapter.ViewHolder. bind looks up
 * each id under source with findRequiredView, which fails with the quoted field description if the
 * view is absent. It then casts the view to the field's type through castView. unbind nulls the
 * same fields so the holder stops referencing the views.
 */
package com.pelritec.academy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AllianceHeaderIndexAdapter$ViewHolder$$ViewBinder<T extends AllianceHeaderIndexAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alliance_index_img, "field 'alliance_index_img'");
    target.alliance_index_img = (ImageView) finder.castView(view, R.id.alliance_index_img, "field 'alliance_index_img'");
    view = finder.findRequiredView(source, R.id.alliance_index_name_tv, "field 'alliance_index_name_tv'");
    target.alliance_index_name_tv = (TextView) finder.castView(view, R.id.alliance_index_name_tv, "field 'alliance_index_name_tv'");
    view = finder.findRequiredView(source, R.id.item_alliance_lin, "field 'item_alliance_lin'");
    target.item_alliance_lin = (LinearLayout) finder.castView(view, R.id.item_alliance_lin, "field 'item_alliance_lin'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.alliance_index_img = null;
    target.alliance_index_name_tv = null;
    target.item_alliance_lin = null;
  }
}
