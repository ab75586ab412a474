/*
 * Holds the payment-success response Gson builds: a status limited in source by the
 * PaySuccessStatus int def, plus the gradable flag, description, ware id, an authorization
 * GradingBean and share data with two image URLs. GradingBean and ShareBean are inner classes of
 * this bean, and their fields are package-private rather than private.
 */
package com.eldedor.app.model.pin.bean;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PinWarePaySuccessBean {

    /**
     * If status is missing from the JSON, the field stays 0, which reads as STATUS_PAY_SUCCESS.
     */
    public static final int STATUS_PAY_SUCCESS = 0;
    public static final int STATUS_APPLY_AUTH_SUCCESS = 10;
    public static final int STATUS_INSTALLMENT_SUCCESS = 11;


    /**
     * PaySuccessStatus has SOURCE retention, so lint checks assignments in source but nothing
     * checks parsed values at run time. Any int from the JSON, such as 7, is stored unchanged.
     */
    @PaySuccessStatus
    private int status;
    private int gradable;
    @SerializedName("desc")
    private String description;
    @SerializedName("ware_id")
    private int wareId;
    private GradingBean grading;
    @SerializedName("share")
    private ShareBean share;
    @SerializedName("share_image")
    private String shareImage;
    @SerializedName("share_success_image")
    private String shareSuccessImage;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWareId() {
        return wareId;
    }

    public void setWareId(int wareId) {
        this.wareId = wareId;
    }

    public GradingBean getGrading() {
        return grading;
    }

    public void setGrading(GradingBean grading) {
        this.grading = grading;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareSuccessImage() {
        return shareSuccessImage;
    }

    public void setShareSuccessImage(String shareSuccessImage) {
        this.shareSuccessImage = shareSuccessImage;
    }

    /**
     * The grading block holding the authed flag, auth_url and alert_tips. As an inner class,
     * creating one in code needs an enclosing PinWarePaySuccessBean instance.
     */
    public class GradingBean {
        @SerializedName(value = "authed")
        int authed;
        @SerializedName(value = "auth_url")
        String authUrl;
        @SerializedName(value = "alert_tips")
        String alertTips;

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
    }

    public class ShareBean {
        String title;
        String description;
        @SerializedName("icon_url")
        String iconUrl;
        String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Restricts annotated ints to 0, 10 and 11 at lint time; the annotation is dropped from
     * compiled classes.
     */
    @IntDef(value = {
            STATUS_PAY_SUCCESS,
            STATUS_APPLY_AUTH_SUCCESS,
            STATUS_INSTALLMENT_SUCCESS,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface PaySuccessStatus {

    }
}
