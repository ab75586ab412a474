/*
 * Mutable message holder: each constructor sets msg, plus either a numeric what code or a city id
 * and name. position and obj are set only by direct field assignment and otherwise stay 0.
 */
package com.norvonia.togo.event;

public class MainEvent {

    private static final String TAG = "MainEvent";

    public int position;
    public int what;
    public int obj;
    public String cityId;
    public String city;

    public String msg;

    public MainEvent(String msg) {
        this.msg = msg;
    }

    public MainEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public MainEvent(String msg, String cityId, String city) {
        this.msg = msg;
        this.cityId = cityId;
        this.city = city;
    }
}
