/*
 * Receives the parsed page of sign-up records from EndSignPresenter.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.MySignUpBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IEndSignView extends IBaseView {
    void setEndSign(List<MySignUpBean.DataBean> dataBeans);
}
