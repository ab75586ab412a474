/*
 * Holds custom Android permission names as string constants, grouped in a nested permission class
 * so code can refer to them.
 */
package com.eldedor.app.decor;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.norvonia.togo.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.norvonia.togo.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.norvonia.togo.permission.MIPUSH_RECEIVE";
  }
}
