/*
 * Orders JingYanCollectionBean items by their add date, newest first, for sorting merged
 * collection lists.
 */
package com.eldedor.app.model.jingyan;

import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 比较时间大小
 */
public class ComparatorDate implements Comparator {
    /**
     * The yyyy-MM-dd pattern ignores any time of day, so two items added on the same day compare
     * equal.
     */
    private SimpleDateFormat sdfDate;

    {
        sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 倒排序， 使最新的放到列表最前方
     */
    @Override
    public int compare(Object o1, Object o2) {
        JingYanCollectionBean bean1 = (JingYanCollectionBean)o1;
        JingYanCollectionBean bean2 = (JingYanCollectionBean)o2;
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdfDate.parse(bean1.getAddDate());
            date2 = sdfDate.parse(bean2.getAddDate());
        } catch (ParseException e) {
            e.printStackTrace();
            // If either date fails to parse, the pair is treated as equal instead of aborting the
            // sort.
            return 0;
        }
        if (date1.before(date2)) {
            // An earlier first item returns 1 so it sorts after the later one, which gives
            // descending order.
            return 1;
        } else if (date1.after(date2)) {
            return -1;
        } else {
            return 0;
        }
    }
}
