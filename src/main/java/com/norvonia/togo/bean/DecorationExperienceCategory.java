/*
 * Holds a response made of error and message strings and a data payload with three groups of
 * string lists, one of which is picked by a numeric status. Callers read getData() and then
 * getListByStatus to get one group; each field stays null until a setter or a deserializer fills
 * it.
 */
package com.norvonia.togo.bean;

import java.util.List;

@Deprecated
public class DecorationExperienceCategory {

    private String error;
    private String message;
    private DataBean data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<List<String>> ZXQ;
        private List<List<String>> ZXZ;
        private List<List<String>> ZXH;

        public List<List<String>> getZXQ() {
            return ZXQ;
        }

        public void setZXQ(List<List<String>> ZXQ) {
            this.ZXQ = ZXQ;
        }

        public List<List<String>> getZXZ() {
            return ZXZ;
        }

        public void setZXZ(List<List<String>> ZXZ) {
            this.ZXZ = ZXZ;
        }

        public List<List<String>> getZXH() {
            return ZXH;
        }

        public void setZXH(List<List<String>> ZXH) {
            this.ZXH = ZXH;
        }

        /**
         * Maps status 0 to ZXQ, 1 to ZXZ and 2 to ZXH; any other value, such as -1 or 3, yields
         * null, and so does a group that was never set.
         */
        public List<List<String>> getListByStatus(int status) {
            switch (status) {
                case 0:
                    return getZXQ();
                case 1:
                    return getZXZ();
                case 2:
                    return getZXH();
                default:
                    return null;
            }
        }
    }
}
