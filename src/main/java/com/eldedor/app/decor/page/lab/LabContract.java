/*
 * Pairs the lab screen's presenter and view: LabFragment forwards card taps to Presenter, and
 * Presenter answers through View's render, proxy alert and restart calls.
 */
package com.eldedor.app.decor.page.lab;

import android.content.Context;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.system.bean.ProxyType;

import java.util.List;

public interface LabContract {

    interface Presenter extends BasePresenterInterface {
        void clickProxy();
        void selectProxyAt(int pos);
        void clickHackJump();
        void clickTerminal(); // 跳转终端
        /**
         * Gets ten digit slots from the login card dialog, or an empty list when turning off or
         * when a stored quick code already exists.
         */
        void turnLoginSwitch(boolean isTurnOn, List<String> codes);
    }

    interface View extends BaseView<Presenter> {

        Context getViewContext();

        void render(ProxyType type, boolean isAutoLoginChecked, String deviceToken, String userId);

        void showProxyAlert(String[] proxyDesc, int currentIndex);

        void restartApplication();
    }

}
