/*
 * Holds a response with an error string, a message and a list of DataEntity records, one per
 * company. Each record keeps all eleven of its fields as Strings, including Score and discount, so
 * nothing is parsed or checked here. Getters and setters only pass values through, and the
 * toString methods nest, so printing the response prints every record in the list.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * Description:十强公司封装
 */

public class TopTenCompanyEntity {


    /**
     * data is printed through the List's own toString, so two records show as
     * data=[DataEntity{...}, DataEntity{...}] and an unset list as data=null.
     */
    @Override
    public String toString() {
        return "TopTenCompanyEntity{" +
                "error='" + error + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    private String error;
    private String message;
    /**
     * The same list reference is stored and returned, so edits made through getData change this
     * object; it is null until set.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Every field is text, so comparing two Score values as Strings puts "9" after "10", unlike
     * numeric order.
     */
    public static class DataEntity {
        @Override
        public String toString() {
            // Each field is wrapped in single quotes, so an unset name prints as name='null',
            // which looks the same as the text "null".
            return "DataEntity{" +
                    "banner_url='" + banner_url + '\'' +
                    ", provider_id='" + provider_id + '\'' +
                    ", logo='" + logo + '\'' +
                    ", name='" + name + '\'' +
                    ", baozhangjin='" + baozhangjin + '\'' +
                    ", yinyezhizhao='" + yinyezhizhao + '\'' +
                    ", huanbao='" + huanbao + '\'' +
                    ", live_site='" + live_site + '\'' +
                    ", real='" + real + '\'' +
                    ", Score='" + Score + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }

        private String banner_url;
        private String provider_id;
        private String logo;
        private String name;
        private String baozhangjin;
        private String yinyezhizhao;
        private String huanbao;
        private String live_site;
        private String real;
        /**
         * The capital S is kept in the field name while the getter is getScore; the field name is
         * what toString prints and what a name-matching mapper such as Gson would read.
         */
        private String Score;
        private String discount;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getProvider_id() {
            return provider_id;
        }

        public void setProvider_id(String provider_id) {
            this.provider_id = provider_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBaozhangjin() {
            return baozhangjin;
        }

        public void setBaozhangjin(String baozhangjin) {
            this.baozhangjin = baozhangjin;
        }

        public String getYinyezhizhao() {
            return yinyezhizhao;
        }

        public void setYinyezhizhao(String yinyezhizhao) {
            this.yinyezhizhao = yinyezhizhao;
        }

        public String getHuanbao() {
            return huanbao;
        }

        public void setHuanbao(String huanbao) {
            this.huanbao = huanbao;
        }

        public String getLive_site() {
            return live_site;
        }

        public void setLive_site(String live_site) {
            this.live_site = live_site;
        }

        public String getReal() {
            return real;
        }

        public void setReal(String real) {
            this.real = real;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
