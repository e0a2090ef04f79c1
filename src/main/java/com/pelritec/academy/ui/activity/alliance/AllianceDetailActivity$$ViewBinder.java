/*
 * Binds the views of AllianceDetailActivity's layout into the activity's fields and later clears
 * them. bind looks up each required view by id in the given source and casts it to the type of its
 * field, so it has to run after the layout has been set. unbind nulls the same seventeen fields.
 * Together the two methods decide which members the activity can use as views, and for how long it
 * can use them.
 */
package com.pelritec.academy.ui.activity.alliance;

import android.view.View;

import butterknife.ButterKnife;

import com.pelritec.academy.R;

public class AllianceDetailActivity$$ViewBinder<T extends AllianceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * source. castView fails with the same description when the view found has the wrong type. A
   * layout change that drops or retypes any of these ids therefore breaks the screen as soon as
   * binding runs.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each following pair of statements finds one view and
    // then assigns it to one field.
    View view;
    view = finder.findRequiredView(source, R.id.banner_alliance_detail, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner_alliance_detail, "field 'banner'");
    view = finder.findRequiredView(source, R.id.isvip_img, "field 'isvip_img'");
    target.isvip_img = finder.castView(view, R.id.isvip_img, "field 'isvip_img'");
    view = finder.findRequiredView(source, R.id.comment_listview, "field 'comment_listview'");
    target.comment_listview = finder.castView(view, R.id.comment_listview, "field 'comment_listview'");
    view = finder.findRequiredView(source, R.id.ll_lbs_alliance_detail, "field 'llLbsAllianceDetail'");
    target.llLbsAllianceDetail = finder.castView(view, R.id.ll_lbs_alliance_detail, "field 'llLbsAllianceDetail'");
    view = finder.findRequiredView(source, R.id.show_all_comment_tv, "field 'show_all_comment_tv'");
    target.show_all_comment_tv = finder.castView(view, R.id.show_all_comment_tv, "field 'show_all_comment_tv'");
    view = finder.findRequiredView(source, R.id.fab_edit_topic, "field 'fab_edit_topic'");
    target.fab_edit_topic = finder.castView(view, R.id.fab_edit_topic, "field 'fab_edit_topic'");
    view = finder.findRequiredView(source, R.id.is_recommend_img, "field 'isRecommendImg'");
    target.isRecommendImg = finder.castView(view, R.id.is_recommend_img, "field 'isRecommendImg'");
    // The ivPersonalHead field is bound to the iv_personal_detail id. The description string names
    // the Java field rather than the id, so a binding error points at the member.
    view = finder.findRequiredView(source, R.id.iv_personal_detail, "field 'ivPersonalHead'");
    target.ivPersonalHead = finder.castView(view, R.id.iv_personal_detail, "field 'ivPersonalHead'");
    view = finder.findRequiredView(source, R.id.rating_alliance_detail, "field 'ratingAllianceDetail'");
    target.ratingAllianceDetail = finder.castView(view, R.id.rating_alliance_detail, "field 'ratingAllianceDetail'");
    view = finder.findRequiredView(source, R.id.scores_alliance_detail, "field 'scoresAllianceDetail'");
    target.scoresAllianceDetail = finder.castView(view, R.id.scores_alliance_detail, "field 'scoresAllianceDetail'");
    view = finder.findRequiredView(source, R.id.ll_cooperate, "field 'llCooperate'");
    target.llCooperate = finder.castView(view, R.id.ll_cooperate, "field 'llCooperate'");
    view = finder.findRequiredView(source, R.id.ll_view_noCourse, "field 'llViewNoCourse'");
    target.llViewNoCourse = finder.castView(view, R.id.ll_view_noCourse, "field 'llViewNoCourse'");
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rvCoupon'");
    target.rvCoupon = finder.castView(view, R.id.rv_coupon, "field 'rvCoupon'");
    view = finder.findRequiredView(source, R.id.rv_huodong, "field 'rvHuodong'");
    target.rvHuodong = finder.castView(view, R.id.rv_huodong, "field 'rvHuodong'");
    view = finder.findRequiredView(source, R.id.ll_view_noComment, "field 'llViewNoComment'");
    target.llViewNoComment = finder.castView(view, R.id.ll_view_noComment, "field 'llViewNoComment'");
    // huodongLayout is declared as a plain View, so the view that is found is assigned directly,
    // without castView.
    view = finder.findRequiredView(source, R.id.layout_huodong, "field 'huodongLayout'");
    target.huodongLayout = view;
    view = finder.findRequiredView(source, R.id.classes_listview, "field 'classes_listview'");
    target.classes_listview = finder.castView(view, R.id.classes_listview, "field 'classes_listview'");
  }

  /**
   * Nulls every field that bind assigns, in the same order, so the activity stops holding its
   * views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.banner = null;
    target.isvip_img = null;
    target.comment_listview = null;
    target.llLbsAllianceDetail = null;
    target.show_all_comment_tv = null;
    target.fab_edit_topic = null;
    target.isRecommendImg = null;
    target.ivPersonalHead = null;
    target.ratingAllianceDetail = null;
    target.scoresAllianceDetail = null;
    target.llCooperate = null;
    target.llViewNoCourse = null;
    target.rvCoupon = null;
    target.rvHuodong = null;
    target.llViewNoComment = null;
    target.huodongLayout = null;
    target.classes_listview = null;
  }
}
