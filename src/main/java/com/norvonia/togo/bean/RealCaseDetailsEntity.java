/*
 * Holds one case detail response: an error string, a message and a DataEntity that pairs a single
 * BaseInfoEntity summary with a list of DetailsEntity entries. Every class here only stores values
 * through getters and setters and prints them in toString, and no field is checked or converted.
 * Each toString nests the next one down, so printing the outer object prints the whole tree, with
 * the list shown through its own toString. Unset String and object fields stay null and print as
 * null, while the boolean and int fields default to false and 0.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * Description:案例详细封装
 */

public class RealCaseDetailsEntity {

    /**
     * Strings are wrapped in single quotes and data is not, so error "0" with no message and no
     * data prints RealCaseDetailsEntity{error='0', message='null', data=null}.
     */
    @Override
    public String toString() {
        return "RealCaseDetailsEntity{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private String error;
    private String message;
    /**
     * Null until setData is called, so callers must check it before reaching BaseInfo or Details.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The capitalised field names BaseInfo and Details are kept as written; with a name-matching
     * mapper such as Gson, used by ButlerModel, the field names are the keys it reads, so renaming
     * them would stop those values from being filled.
     */
    public static class DataEntity {
        @Override
        public String toString() {
            return "DataEntity{" +
                    "BaseInfo=" + BaseInfo +
                    ", Details=" + Details +
                    '}';
        }

        private BaseInfoEntity BaseInfo;
        /**
         * The list is stored and returned as the same reference, so a caller that changes the list
         * from getDetails changes this object too.
         */
        private List<DetailsEntity> Details;

        /**
         * Returns null until setBaseInfo is called with a value.
         */
        public BaseInfoEntity getBaseInfo() {
            return BaseInfo;
        }

        public void setBaseInfo(BaseInfoEntity BaseInfo) {
            this.BaseInfo = BaseInfo;
        }

        public List<DetailsEntity> getDetails() {
            return Details;
        }

        public void setDetails(List<DetailsEntity> Details) {
            this.Details = Details;
        }

        /**
         * Summary of one case; every field except page_view and is_collection is text, kept
         * exactly as set with no parsing or checks.
         */
        public static class BaseInfoEntity {

            private String realcase_id;
            private String housetype;
            private String style;
            private String budget;
            private String community;
            private String cover_img;
            private String decoration_style;
            private String bulter_name;
            private String bulter_pic;
            private String case_title;
            /**
             * Primitive boolean, so it reads false when never set and cannot hold null; its getter
             * is isPage_view, following the boolean naming pattern.
             */
            private boolean page_view;
            private String forward_title;
            private String forward_url;
            private String forward_picture;
            /**
             * Primitive int that is 0 when never set; collection_id below is a separate String,
             * and no code here keeps the two in step.
             */
            private int is_collection;
            private String collection_id;

            /**
             * Prints page_view and is_collection without quotes and every other field in single
             * quotes, so an unset instance shows page_view=false and is_collection=0.
             */
            @Override
            public String toString() {
                return "BaseInfoEntity{" +
                        "realcase_id='" + realcase_id + '\'' +
                        ", housetype='" + housetype + '\'' +
                        ", style='" + style + '\'' +
                        ", budget='" + budget + '\'' +
                        ", community='" + community + '\'' +
                        ", cover_img='" + cover_img + '\'' +
                        ", decoration_style='" + decoration_style + '\'' +
                        ", bulter_name='" + bulter_name + '\'' +
                        ", bulter_pic='" + bulter_pic + '\'' +
                        ", case_title='" + case_title + '\'' +
                        ", page_view=" + page_view +
                        ", forward_title='" + forward_title + '\'' +
                        ", forward_url='" + forward_url + '\'' +
                        ", forward_picture='" + forward_picture + '\'' +
                        ", is_collection=" + is_collection +
                        ", collection_id='" + collection_id + '\'' +
                        '}';
            }

            public String getCollection_id() {
                return collection_id;
            }

            public void setCollection_id(String collection_id) {
                this.collection_id = collection_id;
            }

            public String getRealcase_id() {
                return realcase_id;
            }

            public void setRealcase_id(String realcase_id) {
                this.realcase_id = realcase_id;
            }

            public String getHousetype() {
                return housetype;
            }

            public void setHousetype(String housetype) {
                this.housetype = housetype;
            }

            public String getStyle() {
                return style;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public String getBudget() {
                return budget;
            }

            public void setBudget(String budget) {
                this.budget = budget;
            }

            public String getCommunity() {
                return community;
            }

            public void setCommunity(String community) {
                this.community = community;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getDecoration_style() {
                return decoration_style;
            }

            public void setDecoration_style(String decoration_style) {
                this.decoration_style = decoration_style;
            }

            public String getBulter_name() {
                return bulter_name;
            }

            public void setBulter_name(String bulter_name) {
                this.bulter_name = bulter_name;
            }

            public String getBulter_pic() {
                return bulter_pic;
            }

            public void setBulter_pic(String bulter_pic) {
                this.bulter_pic = bulter_pic;
            }

            public String getCase_title() {
                return case_title;
            }

            public void setCase_title(String case_title) {
                this.case_title = case_title;
            }

            public boolean isPage_view() {
                return page_view;
            }

            public void setPage_view(boolean page_view) {
                this.page_view = page_view;
            }

            public String getForward_title() {
                return forward_title;
            }

            public void setForward_title(String forward_title) {
                this.forward_title = forward_title;
            }

            public String getForward_url() {
                return forward_url;
            }

            public void setForward_url(String forward_url) {
                this.forward_url = forward_url;
            }

            public String getForward_picture() {
                return forward_picture;
            }

            public void setForward_picture(String forward_picture) {
                this.forward_picture = forward_picture;
            }

            public int getIs_collection() {
                return is_collection;
            }

            public void setIs_collection(int is_collection) {
                this.is_collection = is_collection;
            }

        }

        /**
         * One entry in the Details list: an image, a description and a sort value, all stored as
         * text.
         */
        public static class DetailsEntity {

            private String original_img;
            private String description;
            /**
             * Stored as a String, so comparing two sort values as text orders "10" before "2",
             * unlike numeric order.
             */
            private String sort;

            /**
             * An entry with only description "x" set prints DetailsEntity{original_img='null',
             * description='x', sort='null'}.
             */
            @Override
            public String toString() {
                return "DetailsEntity{" +
                        "original_img='" + original_img + '\'' +
                        ", description='" + description + '\'' +
                        ", sort='" + sort + '\'' +
                        '}';
            }

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }

    }
}
