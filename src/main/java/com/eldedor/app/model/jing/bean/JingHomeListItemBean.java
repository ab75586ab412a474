/*
 * Declares an empty type; it has no fields, so parsing into it keeps nothing.
 */
package com.eldedor.app.model.jing.bean;

public class JingHomeListItemBean {
}
