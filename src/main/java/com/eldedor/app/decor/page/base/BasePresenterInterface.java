/*
 * Lifecycle calls BaseFragment makes on its presenter, plus starting and stopping the screenshot
 * watch.
 */
package com.eldedor.app.decor.page.base;

import androidx.annotation.NonNull;

public interface BasePresenterInterface {
    void start();
    void destroy();
    void destroyView();

    void startScreenShot(@NonNull final String eventPageName);

    void stopScreenShot();
}
