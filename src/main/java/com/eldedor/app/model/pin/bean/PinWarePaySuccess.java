/*
 * Holds a payment result parsed by Gson: a status code, a gradable flag, a description and an
 * optional Grading block with authorization state, URL and alert text. Both classes override
 * toString to print every field for logging.
 */
package com.eldedor.app.model.pin.bean;

import com.google.gson.annotations.SerializedName;

public class PinWarePaySuccess {

    private int status;
    private int gradable;
    private String desc;
    private Grading grading;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGradable() {
        return gradable;
    }

    public void setGradable(int gradable) {
        this.gradable = gradable;
    }

    public Grading getGrading() {
        return grading;
    }

    public void setGrading(Grading grading) {
        this.grading = grading;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Prints desc between single quotes. A null grading prints as "null"; otherwise it calls
        // Grading.toString, giving nested braces such as grading=Grading{authed=1, ...}.
        return "PinWarePaySuccess{" +
                "status=" + status +
                ", gradable=" + gradable +
                ", desc='" + desc + '\'' +
                ", grading=" + grading +
                '}';
    }

    /**
     * As a non-static inner class, creating one in code needs an enclosing instance, as in
     * outer.new Grading().
     */
    public class Grading {

        @SerializedName("authed")
        private int authed;
        @SerializedName("auth_url")
        private String authUrl;
        @SerializedName("alert_tips")
        private String alertTips;

        public int getAuthed() {
            return authed;
        }

        public void setAuthed(int authed) {
            this.authed = authed;
        }

        public String getAuthUrl() {
            return authUrl;
        }

        public void setAuthUrl(String authUrl) {
            this.authUrl = authUrl;
        }

        public String getAlertTips() {
            return alertTips;
        }

        public void setAlertTips(String alertTips) {
            this.alertTips = alertTips;
        }

        @Override
        public String toString() {
            return "Grading{" +
                    "authed=" + authed +
                    ", authUrl='" + authUrl + '\'' +
                    ", alertTips='" + alertTips + '\'' +
                    '}';
        }
    }

}
