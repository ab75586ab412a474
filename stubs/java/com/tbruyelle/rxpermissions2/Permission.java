/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which Maven Central does not serve:
 * not the real library. One permission's name and whether it is granted.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
