/*
 * Fills the rvAward field of a PostViewHolder. bind looks up the rv_award view as a required view,
 * casts it to the field's type and assigns it, and unbind clears that reference.
 */
package com.pelritec.academy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class PostAdapter$PostViewHolder$$ViewBinder<T extends PostAdapter.PostViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rvAward = finder.castView((View) finder.findRequiredView(source, R.id.rv_award, "field 'rvAward'"), R.id.rv_award, "field 'rvAward'");
  }


  @Override 
  public void unbind(T target) {
    target.rvAward = null;
  }

}
