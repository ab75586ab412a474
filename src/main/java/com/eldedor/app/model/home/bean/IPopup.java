/*
 * Read-only accessors that popup beans such as NewUserPopupModel implement.
 */
package com.eldedor.app.model.home.bean;

public interface IPopup {
    int getId();
    int getPriority();
    String getAppUrl();
    String getImage();
    String getTitle();
}
