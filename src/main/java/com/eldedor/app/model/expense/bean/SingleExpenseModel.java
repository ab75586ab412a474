package com.eldedor.app.model.expense.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleExpenseModel implements Cloneable {
    private int id;

    private float money;

    private String category;

    private String subclass;

    /**
     * Seconds since the epoch.
     */
    @SerializedName("add_time")
    private long addTime;
    @SerializedName("user_id")
    private int userId;
    private String remark;
    @SerializedName("pic_image")
    private String picImage;
    private List<String> images;
    @SerializedName("account_user")
    private AccountUser accountUser;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubclass() {
        return subclass;
    }

    public void setSubclass(String subclass) {
        this.subclass = subclass;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getPicImage() {
        return picImage;
    }

    public List<String> getImages() {
        return images;
    }

    public AccountUser getAccountUser() {
        return accountUser;
    }

    /**
     * The user who recorded the expense.
     */
    public static class AccountUser {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
