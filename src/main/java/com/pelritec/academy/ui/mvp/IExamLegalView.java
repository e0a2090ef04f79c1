/*
 * Receives the first-page required and optional course lists that ExamLegalPresenter loads, one
 * callback for each.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.OptionalCourseListBean;
import com.pelritec.academy.been.RequiredCourseListBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IExamLegalView extends IBaseView {
    void setRequiredClassList(List<RequiredCourseListBean.DataBean> list);

    void setOptionalClassList(List<OptionalCourseListBean.DataBean> list);
}
