/*
 * Names a destination as an ACTIVITY enum value, which has the single constant MY; the value can
 * be replaced through the setter.
 */
package com.norvonia.togo.event;

public class ToEvent {

    public enum ACTIVITY { MY }

    ACTIVITY activity;

    public ToEvent(ACTIVITY activity) {
        this.activity = activity;
    }

    public ACTIVITY getActivity() {
        return activity;
    }

    public void setActivity(ACTIVITY activity) {
        this.activity = activity;
    }

}
