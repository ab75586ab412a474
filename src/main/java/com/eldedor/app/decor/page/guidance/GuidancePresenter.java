/*
 * Drives the guidance screen. It asks the view to render once the view exists and remembers the
 * last selected page (0 to 2). Login, register and skip each open the Main route and close the
 * guidance screen with goBack. Login and register also open the Login route with their own source
 * id and back_url=Guidance, between those two steps. Login and skip log Umeng events, and login
 * picks its event name from the remembered page.
 */
package com.eldedor.app.decor.page.guidance;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.login.Entry;
import com.umeng.analytics.MobclickAgent;

/**
 * 引导图的 presenter
 */
class GuidancePresenter extends BasePresenter implements GuidanceContract.Presenter {

    private GuidanceContract.View mView;
    /**
     * Stays 0 until a page is selected, so a login from the first screen without swiping logs
     * guidance_login_1.
     */
    private int mPosition;

    GuidancePresenter(GuidanceContract.View view) {
        this.mView = view;
    }

    @Override
    public void start(boolean viewCreated) {
        if (viewCreated) {
            mView.render();
        }
    }

    @Override
    public void clickLogin() {
        mView.jumpTo("native://Main");
        // Main is opened before Login, and the guidance screen is closed last.
        mView.jumpTo("native://Login?login_source=" + Entry.GUIDANCE_LOGIN.sourceId + "&back_url=Guidance");
        mView.goBack();
        String event = "";

        // Positions 0 to 2 map to guidance_login_1 to guidance_login_3; any other value leaves the
        // event name empty.
        switch (mPosition) {
            case 0:
                event = "guidance_login_1";
                break;
            case 1:
                event = "guidance_login_2";
                break;
            case 2:
                event = "guidance_login_3";
                break;
            default:
                break;
        }
        MobclickAgent.onEvent(mView.getActivity(), event);
    }

    @Override
    public void clickRegister() {
        mView.jumpTo("native://Main");
        mView.jumpTo("native://Login?login_source=" + Entry.GUIDANCE_REGISTER.sourceId + "&back_url=Guidance");
        mView.goBack();
    }

    @Override
    public void clickSkip() {
        mView.jumpTo("native://Main");
        mView.goBack();
        MobclickAgent.onEvent(mView.getActivity(), "guidance_wait");

    }

    @Override
    public void onPageSelected(int position) {
        // Receives the position already reduced modulo 3 by the fragment.
        this.mPosition = position;
    }
}
