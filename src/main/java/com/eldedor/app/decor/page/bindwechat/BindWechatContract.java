/*
 * Pairs the WeChat binding view and presenter: the presenter decides what the view renders, and
 * the view passes bind and skip taps back to it.
 */
package com.eldedor.app.decor.page.bindwechat;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface BindWechatContract {

  interface View extends BaseView<Presenter>{

    void render(boolean isRegister);

    void showTip();

    void close();
  }

  interface Presenter extends BasePresenterInterface {

    void bindWechat(String unionId);

    void skip();
  }

}
