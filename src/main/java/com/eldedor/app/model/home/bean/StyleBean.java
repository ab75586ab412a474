/*
 * Holds a style option's name, an int image value and a checked flag, readable only through
 * getters.
 */
package com.eldedor.app.model.home.bean;

public class StyleBean {

    private String name;

    private int imgRes;

    private boolean checked;

    public String getName() {
        return name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public boolean isChecked() {
        return checked;
    }
}
