/*
 * An empty type, so parsing a popup-window reply into it keeps no data.
 */
package com.eldedor.app.model.home.bean;

public class HomePopupBean {
}
