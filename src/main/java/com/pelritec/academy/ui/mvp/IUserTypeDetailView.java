/*
 * Takes a list of UserTypeDetailBean data items through its single setter.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.UserTypeDetailBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IUserTypeDetailView extends IBaseView {
    void  setDetailData(List<UserTypeDetailBean.DataBean> dataBeans);
}
