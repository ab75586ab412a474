/*
 * Holds object-key prefixes for the OSS directories that uploads go under.
 */
package com.eldedor.app.model.oss;

public class OSSDirectory {
    public final static String EXPENSE_DIR       = "expense/";
    public final static String FEEDBACK_DIR      = "feedback/";
}
