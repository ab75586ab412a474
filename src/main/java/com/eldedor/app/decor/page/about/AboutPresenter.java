/*
 * Presenter for the about page: on start it renders only when asked. It checks through the decor
 * service whether the app is installed before asking the view to open it, and otherwise shows an
 * error. showBrowser passes a fixed workspace address.
 */
package com.eldedor.app.decor.page.about;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;

class AboutPresenter extends BasePresenter implements AboutContract.Presenter {

    private AboutContract.View mView;
    private DecorInterface mDecorInterface;

    AboutPresenter(AboutContract.View view) {
        mView = view;
        mDecorInterface = ModelFactory.getDecorService();
    }

    @Override
    public void start(boolean renderView) {
        if (renderView) {
            mView.render();
        }
    }

    @Override
    public void clickOpenWechat() {
        if (mDecorInterface.isWechatInstalled())
            mView.openWechat();
        else mView.showError("没有检测到微信");
    }

    @Override
    public void showBrowser() {
        mView.openBrowser("https://m.app.example/workspace.html");
    }
}
