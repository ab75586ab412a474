/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.eldedor.app.model.ju.bean;

public class DesignChannelBean {
}
