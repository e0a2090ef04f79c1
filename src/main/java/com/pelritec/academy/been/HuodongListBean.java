/*
 * Holds a list of HuodongBean entries. Each has a title, images, content, join and train time
 * windows as strings, an address, and is_join and is_over flags.
 */
package com.pelritec.academy.been;

import java.util.List;

public class HuodongListBean {

    public List<HuodongBean> data;


    public class HuodongBean{

        public String id;
        public String title;
        public String cover_image;
        public String list_image;
        public String content;
        public String join_start_at;
        public String join_end_at;
        public String train_start_at;
        public String train_end_at;
        public String complete_address;
        public boolean is_join;
        public boolean is_over;
    }
}
