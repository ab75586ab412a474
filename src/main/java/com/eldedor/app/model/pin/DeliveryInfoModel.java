/*
 * Gson fills this read-only model from express_info and delivery_stream, with one nested class for
 * the carrier record and one for each timed message. No field is set in code, so any missing key
 * leaves its field null.
 */
package com.eldedor.app.model.pin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An order's delivery: the express company and number, and the steps of the parcel, newest first. */
public class DeliveryInfoModel {

    @SerializedName("express_info")
    private ExpressInfo expressInfo;
    @SerializedName("delivery_stream")
    private List<DeliveryStreamModel> deliveryStream;

    public ExpressInfo getExpressInfo() {
        return expressInfo;
    }

    public List<DeliveryStreamModel> getDeliveryStream() {
        return deliveryStream;
    }

    public static class ExpressInfo {
        @SerializedName("company_name")
        private String companyName;
        @SerializedName("express_code")
        private String expressCode;

        public String getCompanyName() {
            return companyName;
        }

        public String getExpressCode() {
            return expressCode;
        }
    }

    public static class DeliveryStreamModel {
        /**
         * The time is kept as the server's text and never parsed, so the order of steps comes only
         * from the list as received; nothing here sorts it.
         */
        private String time;
        private String message;

        public String getTime() {
            return time;
        }

        public String getMessage() {
            return message;
        }
    }
}
