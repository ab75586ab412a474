/*
 * Callback for a third-party login result: a data map, a cancel, or an error message.
 */
package com.eldedor.app.decor.util;

import java.util.Map;

public interface AuthCallBack {
    void onComplete(Map<String, String> data);

    void onCancel();

    void onError(String msg);
}
