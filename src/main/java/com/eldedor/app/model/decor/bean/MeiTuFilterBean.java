/*
 * Holds four lists of filter options (space, part, style and colour) for the MeiTu filter
 * response, and only stores and returns them, with no checks or copies.
 */
package com.eldedor.app.model.decor.bean;

import java.util.List;

public class MeiTuFilterBean {

    /**
     * The field names keep their capitals because a field-based JSON mapper matches keys to them,
     * so renaming one changes the key it reads. Each list stays null until it is set.
     */
    private List<MeiTuFilterDetailBean> SpaceList;
    private List<MeiTuFilterDetailBean> PartList;
    private List<MeiTuFilterDetailBean> StyleList;
    private List<MeiTuFilterDetailBean> ColorList;

    public List<MeiTuFilterDetailBean> getSpaceList() {
        return SpaceList;
    }

    public void setSpaceList(List<MeiTuFilterDetailBean> SpaceList) {
        this.SpaceList = SpaceList;
    }

    public List<MeiTuFilterDetailBean> getPartList() {
        return PartList;
    }

    public void setPartList(List<MeiTuFilterDetailBean> PartList) {
        this.PartList = PartList;
    }

    public List<MeiTuFilterDetailBean> getStyleList() {
        return StyleList;
    }

    public void setStyleList(List<MeiTuFilterDetailBean> StyleList) {
        this.StyleList = StyleList;
    }

    public List<MeiTuFilterDetailBean> getColorList() {
        return ColorList;
    }

    public void setColorList(List<MeiTuFilterDetailBean> ColorList) {
        this.ColorList = ColorList;
    }

    /**
     * Prints each list through its own toString, so a list that was never set shows as null.
     */
    @Override
    public String toString() {
        return "MeiTuFilterBean{" +
                "SpaceList=" + SpaceList +
                ", PartList=" + PartList +
                ", StyleList=" + StyleList +
                ", ColorList=" + ColorList +
                '}';
    }
}
