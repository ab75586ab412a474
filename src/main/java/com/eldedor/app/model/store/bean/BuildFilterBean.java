package com.eldedor.app.model.store.bean;

import java.util.ArrayList;
import java.util.List;

public class BuildFilterBean {
    private String title;
    private List<ContentsBean> contents;

    public String getTitle() {
        return title;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    /**
     * The option titles, in order, as the filter popups list them.
     */
    public List<String> getContentsInStringList() {
        List<String> titles = new ArrayList<>();
        if (contents != null) {
            for (ContentsBean content : contents) {
                titles.add(content.getTitle());
            }
        }
        return titles;
    }

    /**
     * One option: the title shown and the name the server filters by.
     */
    public static class ContentsBean {
        private String title;
        private String name;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }
    }
}
