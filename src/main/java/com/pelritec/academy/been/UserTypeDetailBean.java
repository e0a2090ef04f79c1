/*
 * Holds one page of case entries, each tied to a theme and to an entry by characterId, with page
 * and total for paging.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class UserTypeDetailBean implements Serializable {


    /**
     * code : 0
     * message : 成功
     * success : true
     * data : [{"caseId":"8a810d727856a2ef0178600a266826ed","caseName":"999","caseImage":"","caseContent":"999","themeName":"8181","themeId":"8a810d727856a2ef01786009da4c26a2","characterId":"8a810d727856a2ef01786009be5a26a0","link":"aa"}]
     * page : 1
     * total : 1
     */

    public int code;
    public String message;
    public boolean success;
    public int page;
    public int total;
    public List<DataBean> data;



    public static class DataBean {
        /**
         * caseId : 8a810d727856a2ef0178600a266826ed
         * caseName : 999
         * caseImage :
         * caseContent : 999
         * themeName : 8181
         * themeId : 8a810d727856a2ef01786009da4c26a2
         * characterId : 8a810d727856a2ef01786009be5a26a0
         * link : aa
         */

        public String caseId;
        public String caseName;
        public String caseImage;
        public String caseContent;
        /**
         * themeName pairs with themeId for the same theme, so the two should be read together.
         */
        public String themeName;
        public String themeId;
        /**
         * In the samples this equals an id in UserTypeBean, which is how a case can be matched to
         * that entry.
         */
        public String characterId;
        public String link;


    }
}
