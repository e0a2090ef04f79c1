/*
 * Takes a list of MySignUpBean data items through its single setter.
 */
package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.MySignUpBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

public interface IUnderwaySignView extends IBaseView {
    void setUnderwaySign(List<MySignUpBean.DataBean> dataBeans);
}
