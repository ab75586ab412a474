/*
 * Holds the plain text fields of a case's basic-info row, storing every string as given with no
 * parsing or checks, plus a fixed label and the TYPE_BASIC code.
 */
package com.eldedor.app.decor.page.realcasedetail.multiitem;

public class CaseBaseInfoItem extends AbstractCaseInfoItem {

    private String mHouseType;
    private String mStyle;
    private String mCaseTitle;
    private String mArea;
    private String mBannerUrl;
    private String mBudget;
    private String mCompany;

    /**
     * The argument order differs from the field order: area comes third and caseTitle sixth, so
     * callers passing arguments by position must follow this signature, not the field list; null
     * values are stored as is.
     */
    public CaseBaseInfoItem(String houseType, String style, String area, String budget, String company,
                            String caseTitle, String bannerUrl) {
        mHouseType = houseType;
        mStyle = style;
        mBudget = budget;
        mCompany = company;
        mCaseTitle = caseTitle;
        mArea = area;
        mBannerUrl = bannerUrl;
    }

    public String getHouseType() {
        return mHouseType;
    }

    public void setHouseType(String houseType) {
        mHouseType = houseType;
    }

    public String getStyle() {
        return mStyle;
    }

    public void setStyle(String style) {
        mStyle = style;
    }

    public String getCaseTitle() {
        return mCaseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        mCaseTitle = caseTitle;
    }

    public String getArea() {
        return mArea;
    }

    public void setArea(String area) {
        mArea = area;
    }

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        mBannerUrl = bannerUrl;
    }

    public String getBudget() {
        return mBudget;
    }

    public void setBudget(String budget) {
        mBudget = budget;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    /**
     * A fixed label string that is not derived from any field.
     */
    @Override
    public String getLabel() {
        return "房屋信息";
    }

    /**
     * Public here although the base declares it protected; it always returns TYPE_BASIC (0), which
     * the adapter reads through getItemType.
     */
    @Override
    public int getType() {
        return TYPE_BASIC;
    }
}
