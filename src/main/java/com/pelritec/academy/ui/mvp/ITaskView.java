package com.pelritec.academy.ui.mvp;

import com.pelritec.academy.been.CooperationBean;
import com.pelritec.academy.been.SalonListBean;
import com.pelritec.academy.been.UserTypeBean;
import com.pelritec.academy.ui.base.IBaseView;

import java.util.List;

/**
 * Despite the get prefix, the first three methods are callbacks that hand already loaded data to
 * the view.
 */
public interface ITaskView extends IBaseView {
    /**
     * 成功获取类型数据
     *
     * @param dataBeans 数据
     */
    void getUserTypeList(List<UserTypeBean.DataBean> dataBeans);

    /**
     * 成功获取讨论数据
     *
     * @param dataBeans 数据
     */
    void getSalonList(List<SalonListBean.DataBean> dataBeans);
    /**
     * 成功获取合作数据
     *
     * @param dataBeans 数据
     */
    void getCooperationList(List<CooperationBean.DataBean> dataBeans);


    /**
     * 隐藏对话框
     */
    void hideDialog();

    /**
     * 设置日程时间
     * @param scheduleTime 日程时间
     * @param  startTime 开始时间
     */
    void setClassDuration(String scheduleTime,String startTime);
}
