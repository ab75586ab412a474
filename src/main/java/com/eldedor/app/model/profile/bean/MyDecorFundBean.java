/*
 * Gson model for the getMyDecorFund response: a bonus summary object and a list of bonus log
 * entries, each bound to its JSON key. Every value, money included, is a string as the server
 * formatted it, so it can be shown as given with no arithmetic.
 */
package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyDecorFundBean {

    @SerializedName("bonus")
    private BonusBean bonus;
    /**
     * This is null, not empty, when the bonus_logs key is absent, so check it before iterating.
     */
    @SerializedName("bonus_logs")
    private List<BonusLogBean> bonusLog;

    public BonusBean getBonus() {
        return bonus;
    }

    public void setBonus(BonusBean bonus) {
        this.bonus = bonus;
    }

    public List<BonusLogBean> getBonusLog() {
        return bonusLog;
    }

    public void setBonusLog(List<BonusLogBean> bonusLog) {
        this.bonusLog = bonusLog;
    }


    /**
     * Wraps the single available_money_format string.
     */
    public static class BonusBean {

        public String getAvailableMoneyFormat() {
            return availableMoneyFormat;
        }

        public void setAvailableMoneyFormat(String availableMoneyFormat) {
            this.availableMoneyFormat = availableMoneyFormat;
        }

        @SerializedName(value = "available_money_format")
        private String availableMoneyFormat;

    }

    /**
     * One log entry; createTime, moneyText and typeText are display strings, not parsed dates or
     * amounts.
     */
    public static class BonusLogBean {

        @SerializedName("create_time")
        private String createTime;
        @SerializedName("title")
        private String title;
        @SerializedName("money_text")
        private String moneyText;
        @SerializedName("type_text")
        private String typeText;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoneyText() {
            return moneyText;
        }

        public void setMoneyText(String moneyText) {
            this.moneyText = moneyText;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }
    }
}
