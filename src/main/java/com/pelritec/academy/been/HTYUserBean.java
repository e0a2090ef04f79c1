/*
 * Holds a code, a msg string and a Data object with user and org open ids and names.
 */
package com.pelritec.academy.been;

public class HTYUserBean {

    public int code;
    public String msg;
    public Data data;

    public class Data{

        public String user_open_id;
        public String org_open_id;
        public String org_name;
        public String user_name;


    }



}
