/*
 * Adapts the shared login screen for binding a phone number and reports each user action to GIO.
 * The base fragment sets up the view first, then the bind tip is shown and the phone field gets
 * its own hint. Each overridden callback that calls super runs the base behaviour first, then
 * sends a click event whose label names this page and the action.
 */
package com.eldedor.app.decor.page.login.bindmobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.login.BaseLoginFragment;
import com.eldedor.app.decor.page.login.LoginContract;

public class BindMobileFragment extends BaseLoginFragment implements LoginContract.View {

    @BindView(R.id.tv_bind_tip)
    TextView mTvBindTip;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvBindTip.setVisibility(View.VISIBLE);
        mEtPhoneRegister.setHint("请输入手机号");
    }

    @Override
    protected void onPhoneInput() {
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "绑定手机号页-请输入手机号");
        }});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "绑定手机号页-返回");
        }});
    }

    @Override
    public void onTvConsultativeClicked() {
        super.onTvConsultativeClicked();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "绑定手机号页-遇到问题");
        }});
    }

    @Override
    protected void onCodeInput(String code) {
        GIO.trackAndShow(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            // One fixed code value is reported under a separate test label; every other input,
            // null included, gets the ordinary label.
            if ("140140".equals(code)) {
                put("label", "绑定手机号码页-填写验证码-测试");
            } else {
                put("label", "绑定手机号页-请输入验证码");
            }
        }});
    }

    @Override
    public @NonNull
    String getPageName() {
        return "绑定手机";
    }

}
