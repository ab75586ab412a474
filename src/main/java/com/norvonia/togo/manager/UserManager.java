/*
 * Tracks the login flag and the current User. The flag and the User JSON live in SP, and the User
 * is also held in a field of a holder-class singleton. Flag calls use the Context given to init,
 * or the application context when init has not run. The User is stored under the class's simple
 * name as its key.
 */
package com.norvonia.togo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.norvonia.togo.DemoApplication;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.util.GsonUtils;
import com.norvonia.togo.util.SP;

/**
 * 登录或其它用户相关的
 *
 */
public class UserManager {

    private static final String IS_LOGIN = "IS_LOGIN";

    private static final String TAG = UserManager.class.getSimpleName();
    private static Context context;

    private User user;

    private UserManager() {
    }

    public static void init(Context mContext) {
        context = mContext;
    }

    private static class Holder {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns false when the flag has never been set.
     */
    public boolean isLogin() {
      return (Boolean) SP.get(context != null ? context : DemoApplication.getContext(), IS_LOGIN, false);
    }
    public void setIsLogin(boolean isLogin) {
        SP.put(context != null ? context : DemoApplication.getContext(), IS_LOGIN, isLogin);
    }

    public void storeUser(Context context, User user) {

        this.user = user;
        SP.put(context, TAG, GsonUtils.toJsonString(user, User.class));
    }

    /**
     * The in-memory User comes first, then SP. An empty entry yields a new blank User. Neither the
     * blank nor the parsed User is cached here.
     */
    public User getUser(Context context) {

        if (this.user != null) {
            return this.user;
        }

        String json = (String) SP.get(context, TAG, "");

        if (TextUtils.isEmpty(json)) {
            return new User();
        }
        return (User) GsonUtils.fromJsonString(json, User.class);
    }

    /**
     * Uses the logged-in User's mobile, falling back to SP_MOBILE. Returns "" when neither holds a
     * value.
     */
    public String getMobileNum() {
        String mobile = null;
        if (isLogin()) {
            user = user == null ? getUser(DemoApplication.getContext()) : user;
            mobile = user.getData().getMobile();
        }

        if (TextUtils.isEmpty(mobile)) {
            mobile = (String) SP.get(DemoApplication.getContext(), "SP_MOBILE", "");
        }

        return mobile;
    }

    /**
     * Resets only the flag and the in-memory User; the User JSON stays in SP, so getUser can still
     * return it.
     */
    public void clearUser() {
        setIsLogin(false);
        user = null;
    }

}
