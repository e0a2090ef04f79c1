/*
 * Receives each page of salon items parsed by StudentSalonPresenter.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IStudentSalonView extends IBaseView {
    void  setSalonList(List<SalonListBean.DataBean> dataBeans);
}
