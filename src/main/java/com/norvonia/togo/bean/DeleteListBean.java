/*
 * Public error and message fields only; with no toString, printing one shows just the class name
 * and hash.
 */
package com.norvonia.togo.bean;

public class DeleteListBean {
    public String error;
    public String message;

}
