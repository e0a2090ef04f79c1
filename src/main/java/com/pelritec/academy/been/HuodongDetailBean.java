/*
 * Wraps a single HuodongListBean.HuodongBean, reusing the list entry type for one item.
 */
package com.pelritec.academy.been;

public class HuodongDetailBean {


    public HuodongListBean.HuodongBean data;
}
