/*
 * Holds one decoration company's read-only profile: an id, logo, short name, praise, score and
 * three further text fields, all as strings, plus a list of brand advantage texts. With no setters
 * or constructor, its fields are filled only by reflection, such as a JSON parser, and otherwise
 * stay null; score arrives as text, so any arithmetic needs a parse first.
 */
package com.eldedor.app.model.ju.bean;

import java.util.List;

public class DecorCompanyBean {
    private String provider_id;
    private String logo;
    private String short_name;
    private String praise;
    private String baozhangjin;
    private String yingyezhizhao;
    private String huanbao;
    private String score;
    private List<String> brand_advantage;

    public String getProvider_id() {
        return provider_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getPraise() {
        return praise;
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

    public String getScore() {
        return score;
    }

    public List<String> getBrand_advantage() {
        return brand_advantage;
    }
}
