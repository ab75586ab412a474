/*
 * Models a list of decoration companies: a string error and message wrap a list of DataEntity
 * rows, one per company. Unlike several sibling beans, error here is a String, so callers compare
 * text rather than ints. Each row stores every value as a string, counts, score and discount
 * included, with getters only and no setters or logic.
 */
package com.norvonia.togo.bean;

import java.util.List;

/**
 * 装修公司列表的一项 (baozhangjin, yingyezhizhao, huanbao 为 "1" 时显示对应的认证标志)
 */
public class DecoCompanyListEntity {

    private String error;
    private String message;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }


    public static class DataEntity {
        private String provider_id;
        private String short_name;
        private String logo;
        /**
         * The three certification fields hold strings, so a "1" flag must be compared as text, not
         * parsed.
         */
        private String baozhangjin;
        private String yingyezhizhao;
        private String huanbao;
        private String serve_owners;
        private String praise;
        private String score;
        private String discount;

        public String getProvider_id() {
            return provider_id;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getBaozhangjin() {
            return baozhangjin;
        }

        public String getYingyezhizhao() {
            return yingyezhizhao;
        }

        public String getHuanbao() {
            return huanbao;
        }

        public String getServe_owners() {
            return serve_owners;
        }

        public String getPraise() {
            return praise;
        }

        public String getScore() {
            return score;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
