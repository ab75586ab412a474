/*
 * Holds one int type code; the no-argument constructor leaves it at 0 until setType is called.
 */
package com.norvonia.togo.event;

public class NetworkEvent {

    private int type;

    public NetworkEvent(int type) {
        this.type = type;
    }

    public NetworkEvent() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
