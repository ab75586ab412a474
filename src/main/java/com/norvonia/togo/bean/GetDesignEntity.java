/*
 * Holds string error and message plus a DataEntity with the applicant's phone number and three
 * price strings, all read through getters.
 */
package com.norvonia.togo.bean;

/**
 * 申请设计/报价的结果: 申请人的手机号, 报价的半包价、人工费和材料费
 */
public class GetDesignEntity {
    private String error;
    private String message;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Prints only error and message, leaving data, and the phone number in it, out of logs and
     * debug output.
     */
    @Override
    public String toString() {
        return "GetDesignEntity{error='" + error + "', message='" + message + "'}";
    }

    public static class DataEntity {
        private String mobile;
        private String halfPrice;
        private String labourPrice;
        private String materialsPrice;

        public String getMobile() {
            return mobile;
        }

        public String getHalfPrice() {
            return halfPrice;
        }

        public String getLabourPrice() {
            return labourPrice;
        }

        public String getMaterialsPrice() {
            return materialsPrice;
        }
    }
}
