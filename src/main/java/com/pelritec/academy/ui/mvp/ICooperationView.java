/*
 * Receives the two result lists of CooperationPresenter: category items and one page of
 * cooperation entries.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.SortCooperationBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface ICooperationView extends IBaseView {
    void setSortCooperation(List<SortCooperationBean.DataBean> dataBeans);
    void refreshList(List<CooperationBean.DataBean> dataBeans);
}
