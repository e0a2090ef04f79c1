/*
 * Mutable message tagged with an int type, optionally carrying two int values and an arbitrary
 * object. The type field is package-private, so other packages read it through getType and change
 * it only through sentMessage. The public data fields can be set directly after construction.
 */
package com.pelritec.academy.event;

public class PublishRefreshEvent {
    // 联盟刷新类型 活动
    public final static int TYPE_ALLIANCE_HUODONG = 100;
    // 联盟刷新类型 班级
    public final static int TYPE_ALLIANCE_CLASS = 110;
    // 联盟刷新类型 评论数(班级作品、活动编辑)
    public final static int TYPE_COMMENT_COUNT_CLASS = 120;

    /**
     * With this constructor data1 and data2 stay 0 and obj stays null.
     */
    public PublishRefreshEvent(int type) {
        this.type = type;
    }

    public PublishRefreshEvent(int type, int data1, int data2, Object obj) {
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
        this.obj = obj;
    }
    public PublishRefreshEvent(int type,  Object obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    /**
     * This only overwrites type with the given code; nothing is sent or dispatched.
     */
    public void sentMessage(int messageCode) {
        this.type = messageCode;
    }

    int type;

    public int data1;
    public int data2;

    public Object obj;

}
