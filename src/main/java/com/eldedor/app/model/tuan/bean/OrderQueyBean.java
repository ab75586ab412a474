/*
 * Holds one order from the order-list response. TuanLogic reads only ostatus to sort orders into
 * lists; the other fields are passed through for display. The accessors keep the fields'
 * underscore names.
 */
package com.eldedor.app.model.tuan.bean;

public class OrderQueyBean {
    private String id;//订单id
    private String deposit;//定金金额
    private Brand brand;
    private String intotime;//预计入场时间
    private String intotime_text;//预计入场时间
    /**
     * TuanLogic treats 1 and 0 as the two grouped states; since an int defaults to 0, an order
     * whose status is never set lands in the ostatus-0 list.
     */
    private int ostatus;//成团状态
    private String revnotes;
    private String status_text;//订单状态
    private String order_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public String getIntotime() {
        return intotime;
    }

    public void setIntotime(String intotime) {
        this.intotime = intotime;
    }

    public String getIntotime_text() {
        return intotime_text;
    }

    public void setIntotime_text(String intotime_text) {
        this.intotime_text = intotime_text;
    }

    public int getOstatus() {
        return ostatus;
    }

    public void setOstatus(int ostatus) {
        this.ostatus = ostatus;
    }

    public String getRevnotes() {
        return revnotes;
    }

    public void setRevnotes(String revnotes) {
        this.revnotes = revnotes;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    /**
     * A non-static inner class, so each Brand keeps a reference to its enclosing order and cannot
     * be created without one.
     */
    public class Brand {
        public String name; // 品牌名
    }
}
