/*
 * Lists the three launch cases NEW_INSTALL, UPDATE and AGAIN.
 */
package com.eldedor.app.model;

public enum LaunchMode {

    NEW_INSTALL, UPDATE, AGAIN;
}
