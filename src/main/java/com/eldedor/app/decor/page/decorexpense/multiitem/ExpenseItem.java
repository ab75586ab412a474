/*
 * Expense row built from a SingleExpenseModel. The public constructor chains to the private one,
 * which marks the row as TYPE_EXPENSE, and then copies the model's fields, turning id, user id and
 * add time into strings. Getters and setters expose each field.
 */
package com.eldedor.app.decor.page.decorexpense.multiitem;

import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import java.util.List;

public class ExpenseItem extends DecorMultiItem {
    private String mId;
    /**
     * Not filled from the model, so it stays null until setOldId is called.
     */
    private String mOldId;
    private String mUserId;
    /**
     * Holds the add time as text. fetchExpenseData groups on the model's numeric value, not on
     * this string.
     */
    private String mAddTime;
    private float mMoney;
    private String mCategory;
    private String mSubclass;
    private String mRemark;
    private String mPicImage;
    private List<String> mImages;

    public ExpenseItem(SingleExpenseModel expense) {
        // Runs the private constructor first, so the item type is set before the fields are
        // copied.
        this();
        mId = String.valueOf(expense.getId());
        mUserId = String.valueOf(expense.getUserId());
        mAddTime = String.valueOf(expense.getAddTime());
        mMoney = expense.getMoney();
        mCategory = expense.getCategory();
        mSubclass = expense.getSubclass();
        mRemark = expense.getRemark();
        mPicImage = expense.getPicImage();
        // No copy is made here; the list is kept as getImages returns it.
        mImages = expense.getImages();
    }

    private ExpenseItem() {
        setItemType(TYPE_EXPENSE);
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getOldId() {
        return mOldId;
    }

    public void setOldId(String oldId) {
        mOldId = oldId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getAddTime() {
        return mAddTime;
    }

    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    public float getMoney() {
        return mMoney;
    }

    public void setMoney(float money) {
        mMoney = money;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getSubclass() {
        return mSubclass;
    }

    public void setSubclass(String subclass) {
        mSubclass = subclass;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public String getPicImage() {
        return mPicImage;
    }

    public void setPicImage(String picImage) {
        mPicImage = picImage;
    }

    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }
}
