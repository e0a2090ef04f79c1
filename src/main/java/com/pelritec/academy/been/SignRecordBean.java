/*
 * Holds a sign-in record response whose data lists records, each a millisecond sign time.
 */
package com.pelritec.academy.been;

import java.util.List;

public class SignRecordBean {

    /**
     * code : 0
     * data : [{"signTime":1578383797000},{"signTime":1578383911000},{"signTime":1578384051000},{"signTime":1578384193000},{"signTime":1578384492000},{"signTime":1578384771000},{"signTime":1578385983000},{"signTime":1578386071000}]
     * message : ok
     * success : true
     */

    public int code;
    public String message;
    public boolean success;
    public List<Record> data;

    /**
     * A non-static inner class, so each Record holds a reference to an enclosing SignRecordBean.
     */
    public class Record {
        /**
         * signTime : 1578383797000
         */

        public long signTime;
    }
}
