/*
 * Holds a response made of an error value, a message and a list of DataEntity records, each record
 * carrying many separate string fields plus one int. Every field is private and is read or written
 * only through its getter and setter. These store and return values unchanged, with no checks,
 * trimming or copies. Each field stays null, or 0 for is_collection, until its setter runs.
 */
package com.norvonia.togo.bean;

import java.util.List;

public class CaseEntity {

    /**
     * error and message are kept as plain strings; nothing here interprets them, so any success or
     * failure test is left to callers.
     */
    private String error;
    private String message;
    /**
     * Null until setData is called. getData returns this same list object, so a caller that adds
     * or removes entries changes the entity.
     */
    private List<DataEntity> data;

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Declared static, so records can be built on their own without an enclosing CaseEntity
     * instance.
     */
    public static class DataEntity {

        private String realcase_id;
        private String housetype;
        private String case_title;
        private String style;
        private String budget;
        private String community;
        private String cover_img;
        private String decoration_style;
        private String add_time;
        private String bulter_name;
        private String bulter_pic;
        /**
         * These values are held as String even where they look numeric. Any caller that sorts or
         * adds them must parse them and handle null or non-numeric text.
         */
        private String page_view;
        private String collection_number;
        private String forward_number;
        private String consultation_number;
        /**
         * The only primitive field: an unset value reads as 0, whereas every String field reads as
         * null.
         */
        private int is_collection;
        private String forward_title;
        private String forward_picture;
        private String forward_url;
        private String provider_name;
        private String provider_logo;
        private String provider_id;

        /**
         * The provider accessors follow the same pattern as the rest, returning exactly what was
         * last stored.
         */
        public String getProvider_name() {
            return provider_name;
        }

        public void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        public String getProvider_logo() {
            return provider_logo;
        }

        public void setProvider_logo(String provider_logo) {
            this.provider_logo = provider_logo;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }

        /**
         * Each setter simply overwrites, so calling one twice keeps only the last value.
         */
        public void setRealcase_id(String realcase_id) {
            this.realcase_id = realcase_id;
        }

        public void setHousetype(String housetype) {
            this.housetype = housetype;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public void setDecoration_style(String decoration_style) {
            this.decoration_style = decoration_style;
        }

        public void setBulter_name(String bulter_name) {
            this.bulter_name = bulter_name;
        }

        public void setBulter_pic(String bulter_pic) {
            this.bulter_pic = bulter_pic;
        }

        public void setCase_title(String case_title) {
            this.case_title = case_title;
        }

        public void setPage_view(String page_view) {
            this.page_view = page_view;
        }

        public void setCollection_number(String collection_number) {
            this.collection_number = collection_number;
        }

        public void setForward_number(String forward_number) {
            this.forward_number = forward_number;
        }

        public void setConsultation_number(String consultation_number) {
            this.consultation_number = consultation_number;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public void setForward_title(String forward_title) {
            this.forward_title = forward_title;
        }

        public void setForward_url(String forward_url) {
            this.forward_url = forward_url;
        }

        public void setForward_picture(String forward_picture) {
            this.forward_picture = forward_picture;
        }

        public String getRealcase_id() {
            return realcase_id;
        }

        public String getHousetype() {
            return housetype;
        }

        public String getStyle() {
            return style;
        }

        public String getBudget() {
            return budget;
        }

        public String getCommunity() {
            return community;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getDecoration_style() {
            return decoration_style;
        }

        public String getBulter_name() {
            return bulter_name;
        }

        public String getBulter_pic() {
            return bulter_pic;
        }

        public String getCase_title() {
            return case_title;
        }

        public String getPage_view() {
            return page_view;
        }

        public String getCollection_number() {
            return collection_number;
        }

        public String getForward_number() {
            return forward_number;
        }

        public String getConsultation_number() {
            return consultation_number;
        }

        /**
         * Returns the raw int; this class attaches no meaning to particular values beyond the
         * default 0.
         */
        public int getIs_collection() {
            return is_collection;
        }

        public String getForward_title() {
            return forward_title;
        }

        public String getForward_url() {
            return forward_url;
        }

        public String getForward_picture() {
            return forward_picture;
        }
    }
}
