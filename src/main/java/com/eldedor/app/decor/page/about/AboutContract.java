/*
 * Contract for the about page: the presenter handles two user actions, and the view renders,
 * reports errors and opens an app or a browser URL.
 */
package com.eldedor.app.decor.page.about;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface AboutContract {

    interface Presenter extends BasePresenterInterface {

        void clickOpenWechat();

        void showBrowser();

    }

    interface View extends BaseView<Presenter> {

        void render();//初始化

        void showError(String error);

        void openWechat();//打开微信

        void openBrowser(String url);

    }

}
