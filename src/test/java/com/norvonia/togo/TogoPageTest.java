package com.norvonia.togo;

import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.bean.UserBean;
import com.google.gson.Gson;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.UserManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** The older com.norvonia.togo screens read their own signed-in user (UserManager). */
public abstract class TogoPageTest extends PageTest {

    @After
    public void signOutOlderUser() {
        UserManager.getInstance().storeUser(RuntimeEnvironment.getApplication(), new User());
        UserManager.getInstance().clearUser();
    }

    /** Signs in, and hands the session to the older screens' user as their sign-in stores it. */
    protected User.DataBean signIn(String phone) {
        login(phone);
        UserBean bean = ModelFactory.getProfileService().getLoginUserBean();
        User user = new Gson().fromJson("{\"data\": {\"user_id\": \"" + bean.getUserId() + "\", \"skey\": \""
                + bean.getToken() + "\", \"mobile\": \"" + phone + "\"}}", User.class);
        UserManager.getInstance().storeUser(RuntimeEnvironment.getApplication(), user);
        UserManager.getInstance().setIsLogin(true);
        return user.getData();
    }
}
