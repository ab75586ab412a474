/*
 * Holds an account summary in public fields: error and message plus a Data object with a count,
 * two Float totals and two lists that both carry InfoData records, one grouped under CategoryData
 * and one under TimeArrayData. The nested classes are inner (non-static), so each instance holds a
 * hidden reference to a HomeAccountBean and serializing one also serializes that enclosing object.
 */
package com.norvonia.togo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAccountBean implements Serializable {
    @Override
    public String toString() {
        return "HomeAccountBean{" +
                "data=" + data +
                ", error='" + error + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public Data data;
    public String error;
    public String message;

    /**
     * Creating one outside the class needs an existing bean, as in bean.new Data().
     */
    public class Data implements Serializable {

        public String AccountCount;
        /**
         * Boxed Float, so an unset total is null; unboxing it to float throws
         * NullPointerException, though toString prints it as null.
         */
        public Float TodayMoney;
        public Float TotalMoney;


        public List<CategoryData> Category;
        public List<TimeArrayData> TimeArray;


        @Override
        public String toString() {
            return "Data{" +
                    "AccountCount='" + AccountCount + '\'' +
                    ", TodayMoney=" + TodayMoney +
                    ", TotalMoney=" + TotalMoney +
                    ", Category=" + Category +
                    ", TimeArray=" + TimeArray +
                    '}';
        }
    }

    public class CategoryData implements Serializable {
        @Override
        public String toString() {
            return "CategoryData{" +
                    "category='" + category + '\'' +
                    ", data=" + data +
                    '}';
        }

        public String category;
        /**
         * Text, and not included in toString.
         */
        public String categorymoney;
        public List<InfoData> data;
    }

    public class InfoData implements Serializable {
        @Override
        public String toString() {
            return "InfoData{" +
                    "add_time=" + add_time +
                    ", category='" + category + '\'' +
                    ", id='" + id + '\'' +
                    ", money=" + money +
                    ", remark='" + remark + '\'' +
                    ", user_id='" + user_id + '\'' +
                    '}';
        }

        /**
         * A boxed Long printed unquoted by toString; images is the only InfoData field toString
         * leaves out.
         */
        public Long add_time;
        public String category;
        public String id;
        public ArrayList<String> images;
        public Float money;
        public String remark;
        public String user_id;

    }


    public class TimeArrayData implements Serializable
    {
        @Override
        public String toString() {
            return "TimeArrayData{" +
                    "time='" + time + '\'' +
                    ", data=" + data +
                    '}';
        }

        public String time;
        public List<InfoData> data;
    }
}
