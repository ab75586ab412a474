/*
 * Holds one entry of a real-case list as delivered in JSON, with Gson filling each private field
 * from the key named in its @SerializedName annotation, so Java field names can differ from the
 * wire names. Every field except isCollection is a String, including counts such as page views and
 * read counts, so any numeric use needs parsing by the caller. The class has no logic of its own:
 * each field has a plain getter and setter, and values arrive from deserialisation or from setters
 * with no validation.
 */
package com.eldedor.app.model.realcase.bean;

import com.google.gson.annotations.SerializedName;

public class RealCaseListBean {

    /**
     * Gson reads the key realcase_id; renaming the field is harmless, but changing the annotation
     * value breaks the mapping with the JSON.
     */
    @SerializedName("realcase_id")
    private String realcaseId;

    @SerializedName("case_title")
    private String caseTitle;

    /**
     * The JSON key is housetype in one word while the field is camel-cased houseType.
     */
    @SerializedName("housetype")
    private String houseType;

    @SerializedName("budget")
    private String budget;

    @SerializedName("community")
    private String community;

    /**
     * Kept as text exactly as sent; no date parsing happens in this class.
     */
    @SerializedName("add_time")
    private String addTime;

    @SerializedName("style")
    private String style;

    @SerializedName("chinese_name")
    private String chineseName;

    /**
     * collectionId is a separate value from the isCollection flag; the class does not keep the two
     * consistent with each other.
     */
    @SerializedName("collection_id")
    private String collectionId;

    @SerializedName("provider_id")
    private String providerId;

    @SerializedName("cover_img")
    private String coverImg;

    @SerializedName("decoration_style")
    private String decorationStyle;

    /**
     * Counter kept as a String; a missing key leaves it null rather than zero.
     */
    @SerializedName("page_view")
    private String pageView;

    @SerializedName("collection_number")
    private String collectionNumber;

    @SerializedName("forward_number")
    private String forwardNumber;

    @SerializedName("consultation_number")
    private String consultationNumber;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("provider_logo")
    private String providerLogo;

    /**
     * The only int field: when the key is missing Gson leaves it at 0, and a JSON value that is
     * not a number makes deserialisation fail.
     */
    @SerializedName("is_collection")
    private int isCollection;

    /**
     * forward_title, forward_url and forward_picture are only stored here; nothing in this class
     * combines or checks them.
     */
    @SerializedName("forward_title")
    private String forwardTitle;

    @SerializedName("forward_url")
    private String forwardUrl;

    @SerializedName("forward_picture")
    private String forwardPicture;

    /**
     * Like the other counters, this is null when the key is absent from the JSON.
     */
    @SerializedName("read_count")
    private String readCount;

    /**
     * The key spelling bulter is matched exactly by the annotation; changing it here alone would
     * stop the value from being read.
     */
    @SerializedName("bulter_name")
    private String bulterName;

    @SerializedName("bulter_pic")
    private String bulterPic;

    /**
     * Accessors are grouped out of field order; each only reads or writes its one field.
     */
    public String getBulterName() {
        return bulterName;
    }


    public void setBulterName(String bulterName) {
        this.bulterName = bulterName;
    }

    public String getBulterPic() {
        return bulterPic;
    }

    public void setBulterPic(String bulterPic) {
        this.bulterPic = bulterPic;
    }

    public String getCaseTitle() {
        return caseTitle;
    }

    public void setCaseTitle(String caseTitle) {
        this.caseTitle = caseTitle;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getRealcaseId() {
        return realcaseId;
    }

    public void setRealcaseId(String realcaseId) {
        this.realcaseId = realcaseId;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDecorationStyle() {
        return decorationStyle;
    }

    public void setDecorationStyle(String decorationStyle) {
        this.decorationStyle = decorationStyle;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getCollectionNumber() {
        return collectionNumber;
    }

    public void setCollectionNumber(String collectionNumber) {
        this.collectionNumber = collectionNumber;
    }

    public String getForwardNumber() {
        return forwardNumber;
    }

    public void setForwardNumber(String forwardNumber) {
        this.forwardNumber = forwardNumber;
    }

    public String getConsultationNumber() {
        return consultationNumber;
    }

    public void setConsultationNumber(String consultationNumber) {
        this.consultationNumber = consultationNumber;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    /**
     * Returns the raw int; the class defines no boolean view of it.
     */
    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getForwardTitle() {
        return forwardTitle;
    }

    public void setForwardTitle(String forwardTitle) {
        this.forwardTitle = forwardTitle;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getForwardPicture() {
        return forwardPicture;
    }

    public void setForwardPicture(String forwardPicture) {
        this.forwardPicture = forwardPicture;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }
}
