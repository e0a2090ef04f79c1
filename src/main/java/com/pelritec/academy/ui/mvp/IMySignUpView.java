/*
 * View contract taking whole SalonListBean lists, not inner DataBean items, through two separate
 * setters.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IMySignUpView extends IBaseView {
    void setUnderwaySign(List<SalonListBean> dataBeans);
    void setEndSign(List<SalonListBean> dataBeans);
}
