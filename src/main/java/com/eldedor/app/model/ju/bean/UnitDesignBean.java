/*
 * Holds a count and a list of entries, each with a name, city, community and title as text. The
 * outer class has setters, so count and list can also be set in code, but the nested ListBean is
 * read-only. The count is stored apart from the list and is never checked against the list's size.
 */
package com.eldedor.app.model.ju.bean;

import java.util.List;

public class UnitDesignBean {
    private int count;

    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name;

        private String city;

        private String community;

        private String title;

        public String getName() {
            return name;
        }

        public String getCity() {
            return city;
        }

        public String getCommunity() {
            return community;
        }

        public String getTitle() {
            return title;
        }
    }
}
