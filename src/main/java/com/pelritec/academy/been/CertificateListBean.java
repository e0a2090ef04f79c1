package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * The sample shows total 4 with two items in data, so total is not the size of this page. page is
 * the page number.
 */
public class CertificateListBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * page : 1
     * total : 4
     * data : [{"achieveId":"成绩ID","certificateName":"证书名称","createtime":"创建时间，格式 yyyy-MM-dd HH:mm:ss","certificateImageShareImage":"证书图片","certificateNum":"证书编号","certificateImage":"证书图片"},{"achieveId":"成绩ID","certificateName":"证书名称","createtime":"创建时间，格式 yyyy-MM-dd HH:mm:ss","certificateImageShareImage":"证书图片","certificateNum":"证书编号","certificateImage":"证书图片"}]
     */

    public boolean success;
    public String message;
    public int code;
    public int page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * achieveId : 成绩ID
         * certificateName : 证书名称
         * createtime : 创建时间，格式 yyyy-MM-dd HH:mm:ss
         * certificateImageShareImage : 证书图片
         * certificateNum : 证书编号
         * certificateImage : 证书图片
         */

        public String achieveId;
        public String certificateName;
        public long createtime;
        public String certificateImageShareImage;
        public String certificateNum;
        public String certificateImage;

    }
}
