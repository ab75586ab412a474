/*
 * Holds fifteen private string fields with no constructor, accessors or methods, so only
 * reflection-based code such as a JSON mapper can fill or read them.
 */
package com.norvonia.togo.bean.test;

public class TPinlei {

    private String id;
    private String title;
    private String typeid;
    private String aid;
    private String brand_type;
    private String purchase_count;
    private String market_price;
    private String activity_price;
    private String unit;
    private String price_type;
    private String thumb_url;
    private String is_show;
    private String description;
    private String update_time;
    private String sort;
}
