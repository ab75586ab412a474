/*
 * Mutable user profile parsed by Gson. It holds login data (id, token, mobile), profile fields,
 * region ids with separate name strings, and house details. copy gives an independent bean through
 * a Gson round trip. diffUser reports which of six profile fields differ from another bean. No
 * setter keeps a region id and its name in step.
 */
package com.eldedor.app.model.profile.bean;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.Map;

public class UserBean {
    @SerializedName("user_id")
    private int userId;

    private String token;

    private String mobile;

    private String nickname;

    @SerializedName("avatar_url")
    private String avatarURL;

    @SerializedName("wechat_union_id")
    private String wechatUnionId;

    /**
     * Black card flag from is_black_card; an absent key leaves false.
     */
    @SerializedName("is_black_card")
    private boolean blackCard;

    /**
     * Region ids as ints. diffUser compares these, not the name strings below.
     */
    private int province;

    private int city;

    private int district;

    private String community;

    @SerializedName("new_user")
    private boolean newUser;

    @SerializedName("house_area")
    private int houseArea;

    @SerializedName("house_type")
    private String houseType;

    /**
     * The birthday is kept as the raw string from the birthday key, with no date parsing here.
     */
    @SerializedName("birthday")
    private String birth;

    private int gender;

    @SerializedName("province_name")
    private String provinceName;

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("district_name")
    private String districtName;

    /**
     * The fields of other that differ from this user, keyed as the profile setting form expects.
     */
    public Map<String, Object> diffUser(UserBean other) {
        // A fresh map is built on each call and is empty when all six compared fields match.
        // Values come from other, which must not be null, or the first field read throws
        // NullPointerException.
        Map<String, Object> fields = new HashMap<>();
        // TextUtils.equals treats two nulls as equal, so null to null is no change. null to "abc"
        // puts "abc", and "abc" to null puts a null value, which HashMap accepts.
        if (!TextUtils.equals(nickname, other.nickname)) fields.put("nickname", other.nickname);
        // The avatar is sent under the key "avatar", not the field name avatarURL.
        if (!TextUtils.equals(avatarURL, other.avatarURL)) fields.put("avatar", other.avatarURL);
        // Ids compare by value; for example, this.province 11 and other.province 12 give the entry
        // province=12.
        if (province != other.province) fields.put("province", other.province);
        if (city != other.city) fields.put("city", other.city);
        if (district != other.district) fields.put("district", other.district);
        if (!TextUtils.equals(community, other.community)) fields.put("community", other.community);
        // House, birth, gender, region names and login fields never appear in the result, even
        // when they differ.
        return fields;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }

    public boolean isBlackCard() {
        return blackCard;
    }

    public void setBlackCard(boolean blackCard) {
        this.blackCard = blackCard;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * A separate bean with the same field values, for editing before the profile is updated.
     */
    public UserBean copy() {
        // A new Gson is created on each call. The copy includes every non-static, non-transient
        // field, so fields added to this class are copied without changes here.
        Gson gson = new Gson();
        // Writing to JSON and parsing back creates new objects, so setters on the copy leave this
        // bean unchanged. Null fields are skipped on write and stay null on read.
        return gson.fromJson(gson.toJson(this), UserBean.class);
    }

    public int getHouseArea() {
        return houseArea;
    }

    public void setHouseArea(int houseArea) {
        this.houseArea = houseArea;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
