/*
 * Holds a reply whose data carries a message and an open flag.
 */
package com.pelritec.academy.been;

public class AddClassCommentBean {
    public class Data{
       public String msg;
       public boolean whetherOpen;
    }
    public  Data data;
}
