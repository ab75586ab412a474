/*
 * Address bean parsed by Gson. Every field has a setter, so callers can change any value after
 * parsing, and the object serializes back under the same keys.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

public class AddressBean {
    private String id;

    private String name;

    private String phone;

    private String province;

    private String city;

    private String area;

    @SerializedName("detail_address")
    private String detailAddress;

    /**
     * Default flag stored as an int from default_status. It is kept apart from isDefault, and
     * nothing here keeps the two in agreement.
     */
    @SerializedName("default_status")
    private int defaultStatus;

    /**
     * Boolean default flag from is_default. The annotation supplies the key, since the field name
     * alone would not match it.
     */
    @SerializedName("is_default")
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public int getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(int defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The setter is named setDefault to pair with isDefault(), not setIsDefault.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
