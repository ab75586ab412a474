/*
 * Gson-mapped holder for two lists of named labels, title texts and bottom button texts, with
 * index helpers that read a label's name or insert a new one.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CopyWritingBean {

    /**
     * 底部按钮文案
     */
    @SerializedName("bottom_button")
    private List<TitleBean> bottomButtonList;
    /**
     * 标签
     */
    @SerializedName("title")
    private List<TitleBean> titleList;

    /**
     * Gson calls this no-arg constructor, so keys absent from the JSON leave empty lists here and
     * the helpers still work.
     */
    public CopyWritingBean() {
        this.bottomButtonList = new ArrayList<>();
        this.titleList = new ArrayList<>();
    }

    public List<TitleBean> getBottomButtonList() {
        return bottomButtonList;
    }

    public void setBottomButtonList(List<TitleBean> bottomButtonList) {
        this.bottomButtonList = bottomButtonList;
    }

    public List<TitleBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<TitleBean> titleList) {
        this.titleList = titleList;
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside the list, for example index 0 on an empty
     * list.
     */
    public String getTitle(int i) {
        return titleList.get(i).getName();
    }

    /**
     * Inserts rather than replaces: i may run from 0 to size, and later entries shift up, so
     * setTitle(0, "a") on ["b"] gives ["a","b"].
     */
    public void setTitle(int i, String title) {
        TitleBean titleBean = new TitleBean();
        titleBean.setName(title);
        this.titleList.add(i, titleBean);
    }

    public String getBottomButton(int i) {
        return bottomButtonList.get(i).getName();
    }

    /**
     * Inserts into the button list the same way setTitle does into the title list.
     */
    public void setBottomButton(int i, String bottomButton) {
        TitleBean titleBean = new TitleBean();
        titleBean.setName(bottomButton);
        this.bottomButtonList.add(i, titleBean);
    }

    public static class TitleBean {
        /**
         * name : 查看详情
         */

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
