/*
 * Defines the contract between a login screen and its presenter. View lists the display commands
 * the screen must accept: switching the login mode text and tip, showing or hiding the WeChat,
 * code and password layouts, and the code countdown. It also covers enabling or disabling the
 * login button and moving focus. Presenter lists the user actions it must handle: clicks and text
 * changes in the mobile, code and password fields.
 */
package com.eldedor.app.decor.page.login;

import android.app.Activity;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

public interface LoginContract {


     /**
      * BaseView is parameterized with Presenter, which ties each view to this contract's presenter
      * type.
      */
     interface View extends BaseView<Presenter> {

         //切换登录方式
         void changeLoginText(String text);
         void changeLoginTip(String text);

         //微信登录界面展示和隐藏
         void showWechatLayout();
         void hideWechatLayout();

         //输入框界面展示和隐藏
         void showCodeLayout();
         void hideCodeLayout();
         void showPasswordLayout();
         void hidePasswordLayout();


         //显示密码登录提示
         void showPasswordLoginTip(String text);
         void hidePasswordLoginTip();

         //清空验证码
         void clearVerifyCode();

         //改变手机号
         void changeMobile(String mobile);
         //清空密码
         void clearPassword();

         //登录按钮展示
         void loginEnable();
         void loginDisable();

         /**
          * Returns the Activity hosting the view, for work that needs an Android Activity.
          */
         Activity getActivity();

         //获取验证码按钮倒计时上传
         void uploadCountdownTimer(String time);
         //结束验证码倒计时
         void finishCountdownTimer();

         //验证码框获取焦点
         void changeFocusToCode();

     }

    /**
     * The text-change methods receive the field's current contents as a String.
     */
    interface Presenter extends BasePresenterInterface {
        //微信登录
        void clickWechat();
        //客服
        void clickConsultative();
        //跳转忘记密码页
        void clickForgetPassword();
        //手机号监听
        void onMobileTextChange(String text);
        //验证码监听
        void onCodeTextChange(String text);
        //监听密码
        void onPasswordTextChange(String text);
        //点击登录
        void clickLogin();
        //倒计时文字点击
        void clickTimer();
     }
}
