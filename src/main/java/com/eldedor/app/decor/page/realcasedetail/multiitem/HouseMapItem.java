/*
 * Immutable row of kind TYPE_HOUSE_MAP holding an image string and a description string; both
 * fields are final and have no setters, so changing a value means creating a new instance.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

public class HouseMapItem extends AbstractCaseInfoItem {

    private final String mHouseMapImage;
    private final String mHouseMapDescription;

    public HouseMapItem(String houseMapImage, String houseMapDescription) {
        mHouseMapImage = houseMapImage;
        mHouseMapDescription = houseMapDescription;
    }

    public String getHouseMapImage() {
        return mHouseMapImage;
    }

    public String getHouseMapDescription() {
        return mHouseMapDescription;
    }

    @Override
    public String getLabel() {
        return "案例概述";
    }

    @Override
    public int getType() {
        return TYPE_HOUSE_MAP;
    }
}
