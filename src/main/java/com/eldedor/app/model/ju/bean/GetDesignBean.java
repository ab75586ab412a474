/*
 * Holds the result of a free-design request from getDesign: the echoed contact and house details,
 * four price figures and three links. Gson reads the capitalized field names as the JSON keys
 * Level, City, HouseStyle, HalfPrice and so on. Only the three link fields are renamed with
 * SerializedName.
 */
package com.eldedor.app.model.ju.bean;

import com.google.gson.annotations.SerializedName;

public class GetDesignBean {
    /**
     * Lowercase, so Gson reads the key mobile, unlike the capitalized keys of the fields below.
     */
    private String mobile;
    private String Level;
    private String City;
    private String HouseStyle;
    /**
     * The prices are boxed Longs, so a missing key leaves null rather than 0. Unboxing one without
     * a null check throws. HalfPrice has the same type that getLoanInstallment takes for
     * half_price.
     */
    private Long HalfPrice;
    private Long FullPrice;
    private Long MaterialsPrice;
    private Long LabourPrice;

    @SerializedName("LoanUrl")
    private String loanUrl;

    @SerializedName("TuanPic")
    private String tuanPicUrl;

    @SerializedName("TuanUrl")
    private String tuanUrl;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLevel() {
        return Level;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the assignment needs no this.
     */
    public void setLevel(String level) {
        Level = level;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getHouseStyle() {
        return HouseStyle;
    }

    public void setHouseStyle(String houseStyle) {
        HouseStyle = houseStyle;
    }

    public String getLoanUrl() {
        return loanUrl;
    }

    public void setLoanUrl(String loanUrl) {
        this.loanUrl = loanUrl;
    }

    public String getTuanPicUrl() {
        return tuanPicUrl;
    }

    public void setTuanPicUrl(String tuanPicUrl) {
        this.tuanPicUrl = tuanPicUrl;
    }

    public String getTuanUrl() {
        return tuanUrl;
    }

    public void setTuanUrl(String tuanUrl) {
        this.tuanUrl = tuanUrl;
    }

    public Long getHalfPrice() {
        return HalfPrice;
    }

    public void setHalfPrice(Long halfPrice) {
        HalfPrice = halfPrice;
    }

    public Long getFullPrice() {
        return FullPrice;
    }

    public void setFullPrice(Long fullPrice) {
        FullPrice = fullPrice;
    }

    public Long getMaterialsPrice() {
        return MaterialsPrice;
    }

    public void setMaterialsPrice(Long materialsPrice) {
        MaterialsPrice = materialsPrice;
    }

    public Long getLabourPrice() {
        return LabourPrice;
    }

    public void setLabourPrice(Long labourPrice) {
        LabourPrice = labourPrice;
    }
}
