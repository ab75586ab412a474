/*
 * Holds one category id string, set once by the constructor and exposed only through its getter.
 */
package com.norvonia.togo.event;

public class CouponEvent {

    private String category_id;

    public CouponEvent(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_id() {
        return category_id;
    }
}
