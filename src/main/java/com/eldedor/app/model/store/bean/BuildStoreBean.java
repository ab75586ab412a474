/*
 * Gson model of one store in a store list: brand id, logo, name, praise count, star rating and tag
 * strings.
 */
package com.eldedor.app.model.store.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BuildStoreBean {
    @SerializedName("brander_id")
    private String branderId;
    private String logo;
    @SerializedName("brand_name")
    private String brandName;
    /**
     * An int, so a missing praise key reads as 0; star, by contrast, stays text.
     */
    private int praise;
    private String star;
    private List<String> tag;

    public String getBranderId() {
        return branderId;
    }

    public String getLogo() {
        return logo;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getPraise() {
        return praise;
    }

    public String getStar() {
        return star;
    }

    public List<String> getTag() {
        return tag;
    }
}
