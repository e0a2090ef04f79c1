package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * Has no code field; message and success alone report the outcome.
 */
public class VideoAdvertisementBean implements Serializable {
    /**
     * data : {"rediretUrl":" ","id":1,"allianceorgId":" ","createtime":1564126249000,"objLink":null,"allianceorgName":"豆腐","bookId":" ","state":1,"type":"3","url":"","updatetime":null,"tournamentname":" ","dwellTime":"5","videoLength":"30","lx":2,"tournamentId":"54","objName":null,"name":"学者和自本课程","courseId":"1306","objId":0,"studentId":null}
     * message : 成功
     * success : true
     */

    public DataBean data;
    public String message;
    public boolean success;

    /**
     * Keep the spelling rediretUrl, because it is the key in the sample response.
     */
    public static class DataBean {
        /**
         * rediretUrl :
         * id : 1
         * allianceorgId :
         * createtime : 1564126249000
         * objLink : null
         * allianceorgName : 豆腐
         * bookId :
         * state : 1
         * type : 3
         * url :
         * updatetime : null
         * tournamentname :
         * dwellTime : 5
         * videoLength : 30
         * lx : 2
         * tournamentId : 54
         * objName : null
         * name : 学者和自本课程
         * courseId : 1306
         * objId : 0
         * studentId : null
         */

        public String rediretUrl;
        public int id;
        public String allianceorgId;
        public long createtime;
        public String objLink;
        public String allianceorgName;
        public String bookId;
        public int state;
        public String type;
        public String url;
        /**
         * updatetime, objLink and objName are String, so a null from the sample stays null.
         */
        public String updatetime;
        public String tournamentname;
        /**
         * dwellTime and videoLength are text ("5", "30"); parse them before using them for timing.
         */
        public String dwellTime;
        public String videoLength;
        public int lx;
        public String tournamentId;
        public String objName;
        public String name;
        public String courseId;
        /**
         * objId is long while id is int.
         */
        public long objId;
        public String studentId;

    }
}
