/*
 * Holds an error code, a message and a SelectData of next and previous ids, add times and URLs.
 */
package com.norvonia.togo.bean;

public class SelectExpBean {

    public String error_code;
    public String message;
    public SelectData data;

    /**
     * Non-static inner class, so each instance needs an enclosing SelectExpBean, as in outer.new
     * SelectData().
     */
    public class SelectData{
        public String NextId;
        public String PrevId;
        public String NextAddTime;
        public String PrevAddTime ;
        public String NextUrl;
        public String PrevUrl;
    }

}
