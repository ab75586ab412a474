/*
 * Hosts the login flow in one content frame. The code-login page comes first and is swapped for
 * the bind-mobile page, and back, when a LoginStatusChangeEvent arrives. On recreation, whichever
 * page was restored gets a new presenter. Every onCreate registers with EventBus and posts
 * LoginPageEnterEvent, and onDestroy unregisters.
 */
package com.eldedor.app.decor.page.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.login.bindmobile.BindMobileFragment;
import com.eldedor.app.decor.page.login.bindmobile.BindMobilePresenter;
import com.eldedor.app.decor.page.login.code.CodeLoginFragment;
import com.eldedor.app.decor.page.login.code.CodeLoginPresenter;
import com.eldedor.app.decor.page.login.event.LoginPageEnterEvent;
import com.eldedor.app.decor.page.login.event.LoginStatusChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页: 验证码登录, 微信账号未绑定时换成绑定手机号
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // An empty frame means a first start; otherwise the type of the restored fragment decides
        // which presenter to build.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
            CodeLoginFragment fragment = new CodeLoginFragment();
            // Only the code-login presenter takes the 'login_msg' argument; the bind-mobile
            // presenter gets the source alone.
            fragment.setPresenter(new CodeLoginPresenter(fragment, getStringArgument("login_source"),
                    getStringArgument("login_msg")));
            addFragment(fragment, R.id.content_frame);
        } else if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CodeLoginFragment) {
            CodeLoginFragment fragment = (CodeLoginFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new CodeLoginPresenter(fragment, getStringArgument("login_source"),
                    getStringArgument("login_msg")));
        } else {
            // Any restored fragment that is not a CodeLoginFragment is cast to BindMobileFragment.
            BindMobileFragment fragment = (BindMobileFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new BindMobilePresenter(fragment, getStringArgument("login_source")));
        }
        EventBus.getDefault().register(this);
        // Posted again on every recreation. AccountViewModel hides its login guide and fetches its
        // account card when it receives this event.
        EventBus.getDefault().post(new LoginPageEnterEvent());
    }

    /**
     * MAIN delivery keeps the fragment replacement on the main thread, whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusChangeEvent event) {
        // State 196 swaps in the bind-mobile page and 194 swaps back to code login; any other
        // state changes nothing.
        if (event.getState() == 196) {
            BindMobileFragment fragment = new BindMobileFragment();
            fragment.setPresenter(new BindMobilePresenter(fragment, getStringArgument("login_source")));
            replaceFragment(fragment, R.id.content_frame);
        } else if (event.getState() == 194) {
            CodeLoginFragment fragment = new CodeLoginFragment();
            // A code-login page that comes back this way is built with a null message instead of
            // the 'login_msg' argument.
            fragment.setPresenter(new CodeLoginPresenter(fragment, getStringArgument("login_source"), null));
            replaceFragment(fragment, R.id.content_frame);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate; without it EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
