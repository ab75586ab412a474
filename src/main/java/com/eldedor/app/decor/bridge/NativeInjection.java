/*
 * Actions the web view hands to its host screen for page requests: ware dialog, toast, login and
 * share button.
 */
package com.eldedor.app.decor.bridge;

import com.eldedor.app.decor.bridge.bean.WareInfoDialogModel;

public interface NativeInjection {

    void showWareInfoDialog(WareInfoDialogModel model);

    void toast(String message);

    void showLogin(String linkUrl);

    void showShareButton(OnClickShareListener listener);
}
