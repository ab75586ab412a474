/*
 * Gson model for a nested filter reply. The top-level DesignFilter key holds an error code, a
 * message and a data object. The data object holds four lists of id and value entries, keyed
 * SpaceList, PartList, StyleList and ColorList. Each level is a static nested class, which Gson
 * can build without an outer instance. A missing key leaves its field null, or 0 for the int, so
 * each list must be checked before use.
 */
package com.eldedor.app.model.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeituContentsListBean {
    @SerializedName(value = "DesignFilter")
    private DesignContentMeitu mContentMeitu;

    public DesignContentMeitu getContentMeitu() {
        return mContentMeitu;
    }

    public void setContentMeitu(DesignContentMeitu mContentMeitu) {
        this.mContentMeitu = mContentMeitu;
    }

    /**
     * Error, message and data sit side by side. getDataBean returns whatever was parsed,
     * regardless of mError.
     */
    public static class DesignContentMeitu {
        @SerializedName(value = "error")
        private int mError;
        @SerializedName(value = "message")
        private String mMessage;
        @SerializedName(value = "data")
        private MeituDataBean mDataBean;

        public int getError() {
            return mError;
        }

        public void setError(int mError) {
            this.mError = mError;
        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String mMessage) {
            this.mMessage = mMessage;
        }

        public MeituDataBean getDataBean() {
            return mDataBean;
        }

        public void setDataBean(MeituDataBean mDataBean) {
            this.mDataBean = mDataBean;
        }

        /**
         * Four lists of the same element type, each parsed and left null independently of the
         * others.
         */
        public static class MeituDataBean {
            @SerializedName(value = "SpaceList")
            private List<MeituContentBean> mMeituSpaceList;
            @SerializedName(value = "PartList")
            private List<MeituContentBean> mMeituPartList;
            @SerializedName(value = "StyleList")
            private List<MeituContentBean> mMeituStyleList;
            @SerializedName(value = "ColorList")
            private List<MeituContentBean> mMeituColorList;

            /**
             * Returns the field's own list reference, so changes a caller makes are seen through
             * this bean.
             */
            public List<MeituContentBean> getMeituSpaceList() {
                return mMeituSpaceList;
            }

            public void setMeituSpaceList(List<MeituContentBean> mMeituSpaceList) {
                this.mMeituSpaceList = mMeituSpaceList;
            }

            public List<MeituContentBean> getMeituPartList() {
                return mMeituPartList;
            }

            public void setMeituPartList(List<MeituContentBean> mMeituPartList) {
                this.mMeituPartList = mMeituPartList;
            }

            public List<MeituContentBean> getMeituStyleList() {
                return mMeituStyleList;
            }

            public void setMeituStyleList(List<MeituContentBean> mMeituStyleList) {
                this.mMeituStyleList = mMeituStyleList;
            }

            public List<MeituContentBean> getMeituColorList() {
                return mMeituColorList;
            }

            public void setMeituColorList(List<MeituContentBean> mMeituColorList) {
                this.mMeituColorList = mMeituColorList;
            }

            /**
             * One entry: an int id and its String value, both read from lower-case keys.
             */
            public static class MeituContentBean {
                @SerializedName(value = "id")
                private int mId;
                @SerializedName(value = "value")
                private String mValue;

                public int getId() {
                    return mId;
                }

                public void setId(int mId) {
                    this.mId = mId;
                }

                public String getValue() {
                    return mValue;
                }

                public void setValue(String mValue) {
                    this.mValue = mValue;
                }
            }
        }
    }
}
