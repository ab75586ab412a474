package com.eldedor.app.model.profile.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One past VIP membership: its order and the event (schedule) whose rights it held. */
public class HistoryRightsBean {
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("schedule")
    private Schedule schedule;

    public int getOrderId() {
        return orderId;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /** The event of a membership: topic, address, date and the privileges it gave. */
    public static class Schedule {
        @SerializedName("issue_id")
        private int issueId;
        @SerializedName("topic")
        private String topic;
        @SerializedName("address")
        private String address;
        @SerializedName("hold_date")
        private String holdDate;
        @SerializedName("vip_privilege_json")
        private List<VipPrivilegeBean.ItemBean> vipPrivilegeJson;

        public int getIssueId() {
            return issueId;
        }

        public String getTopic() {
            return topic;
        }

        public String getAddress() {
            return address;
        }

        public String getHoldDate() {
            return holdDate;
        }

        public List<VipPrivilegeBean.ItemBean> getVipPrivilegeJson() {
            return vipPrivilegeJson;
        }
    }
}
