/*
 * Holds a response listing entries, each with an id, image and name.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class UserTypeBean implements Serializable {


    /**
     * code : 0
     * message : 成功
     * success : true
     * data : [{"id":"8a810d727856a2ef01786009be5a26a0","image":"","name":"1302"}]
     */

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;



    /**
     * Its sample id reappears as characterId in the UserTypeDetailBean sample.
     */
    public static class DataBean {
        /**
         * id : 8a810d727856a2ef01786009be5a26a0
         * image :
         * name : 1302
         */

        public String id;
        /**
         * Empty in the sample, so expect blank strings.
         */
        public String image;
        public String name;


    }
}
