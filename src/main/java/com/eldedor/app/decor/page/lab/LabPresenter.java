/*
 * Backs a developer settings screen. On start it reads the current proxy, the quick_enable flag,
 * the stored device token and the logged-in user id, and passes them to the view. It saves the
 * quick-login switch in the "config" preferences and seeds quick_code when it is empty. It lists
 * three proxy choices for the view to pick from, switches to the chosen one and asks the view to
 * restart. Two buttons open native routes through the view.
 */
package com.eldedor.app.decor.page.lab;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.system.SystemInterface;
import com.eldedor.app.model.system.bean.ProxyType;

import java.util.Arrays;
import java.util.List;

class LabPresenter extends BasePresenter implements LabContract.Presenter {
    private final LabContract.View mView;
    /**
     * Fixed order of proxy choices. clickProxy sends descriptions in this order and selectProxyAt
     * maps the picked index back through the same list, so both must use it unchanged.
     */
    private final List<ProxyType> mProxyTypes = Arrays.asList(ProxyType.PROXY_DEV, ProxyType.PROXY_BETA, ProxyType.PROXY_IDL);
    private final SystemInterface mSystemInterface;
    private final ProfileInterface mProfileInterface;
    private final SharedPreferences mConfigPref;
    /**
     * Read once at construction, so a token written later is not seen until a new presenter is
     * made. It is the empty string when none is stored.
     */
    private final String mDeviceToken;

    LabPresenter(LabContract.View view, Context context) {
        mView = view;
        mSystemInterface = ModelFactory.getSystemService();
        mProfileInterface = ModelFactory.getProfileService();
        mConfigPref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences tokenPref = context.getSharedPreferences("DEVICE_TOKEN", Context.MODE_PRIVATE);
        mDeviceToken = tokenPref.getString("device_token", "");
    }

    @Override
    protected void start(boolean hasPermission) {
        // Without permission nothing is rendered. The user id is passed as text, or as null when
        // no login user is stored.
        if (hasPermission) {
            boolean status = mConfigPref.getBoolean("quick_enable", false);
            UserBean userBean = mProfileInterface.getLoginUserBean();
            mView.render(mSystemInterface.getCurrentProxy(), status, mDeviceToken,
                    userBean == null ? null : String.valueOf(userBean.getUserId()));
        }
    }

    @Override
    public void turnLoginSwitch(boolean status, List<String> phones) {
        // The flag is saved first, so turning the switch off only stores false and returns.
        mConfigPref.edit().putBoolean("quick_enable", status).apply();
        if (!status) {
            return;
        }
        String code = mConfigPref.getString("quick_code", "");
        String tel = mConfigPref.getString("quick_tel", "");
        if (Empty.isNotEmpty(tel)) {
            mView.showMessage(String.format("将自动使用 %s 作为登录账号", tel));
        } else {
            mView.showMessage("本地还没有保存的账号, 手动登录后将自动生效");
        }
        // An existing quick_code is kept. When it is empty, the non-empty phone entries are joined
        // with no separator, e.g. ["138", "", "139"] gives "138139".
        if (Empty.isNotEmpty(code)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (String phone : phones) {
            if (Empty.isNotEmpty(phone)) {
                builder.append(phone);
            }
        }
        mConfigPref.edit().putString("quick_code", builder.toString()).apply();
    }

    @Override
    public void clickHackJump() {
        mView.jumpTo("native://HackJump");
    }

    @Override
    public void clickProxy() {
        String[] proxyTyeDesList = new String[mProxyTypes.size()];
        ProxyType currentType = ModelFactory.getSystemService().getCurrentProxy();
        for (int i = 0; i < mProxyTypes.size(); i++) {
            proxyTyeDesList[i] = mProxyTypes.get(i).description;
        }
        // indexOf gives -1 when the current proxy is not one of the three, and the view receives
        // that as the position.
        int position = mProxyTypes.indexOf(currentType);
        mView.showProxyAlert(proxyTyeDesList, position);
    }

    @Override
    public void selectProxyAt(int position) {
        // position indexes mProxyTypes, so a value outside 0..2 throws IndexOutOfBoundsException.
        // The restart runs only after the switch returns.
        mSystemInterface.switchProxy(mProxyTypes.get(position));
        mView.restartApplication();
    }

    @Override
    public void clickTerminal() {
        mView.jumpTo("native://Terminal");
    }
}
