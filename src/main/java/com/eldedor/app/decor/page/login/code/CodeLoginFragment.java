/*
 * Adapts the shared login screen for code login by building a tappable agreement line and sending
 * GIO click events for user actions. The line is a SpannableStringBuilder of plain text and two
 * ClickableSpans from createClickableText, each opening its own page through jumpTo. A tap on the
 * line outside those spans reaches onTvProtocolClicked, which CodeLoginFragment_ViewBinding wires
 * up. Each overridden callback that calls super runs the base behaviour first, then reports a
 * label naming this page and the action.
 */
package com.eldedor.app.decor.page.login.code;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.login.BaseLoginFragment;
import com.eldedor.app.decor.page.login.LoginContract;

public class CodeLoginFragment extends BaseLoginFragment implements LoginContract.View {

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //创建一个SpannableStringBuilder对象
        SpannableStringBuilder builder = new SpannableStringBuilder("注册登录即默认同意");
        builder.append(createClickableText("《用户服务协议》", "https://m.company.example/app/agreement"));
        builder.append("与");
        builder.append(createClickableText("《隐私政策》", "https://m.company.example/app/privacy_agreement"));
        mTvProtocol.setText(builder);
        //设置TextView可点击
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setVisibility(View.VISIBLE);
    }

    private SpannableString createClickableText(String text, String url) {
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole text, from 0 to its length, so a tap anywhere on it opens the
        // url.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                // The click is reported to the instrumentation agent before navigating.
                VdsAgent.onClick(this, widget);
                jumpTo(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {//绘制字体
                super.updateDrawState(ds);
                // Only the underline is removed; the other link styling set by super stays.
                ds.setUnderlineText(false); //去除ClickableText下的下划线
            }
        }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void onPhoneInput() {
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "登录页-请输入手机号");
        }});
    }

    @Override
    protected void onCodeInput(String code) {
        GIO.trackAndShow(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            // As on the bind page, one fixed code value goes under a test label and any other
            // input, null included, under the normal one.
            if ("140140".equals(code)) {
                put("label", "登录页-填写验证码-测试");
            } else {
                put("label", "登录页-请输入验证码");
            }
        }});
    }

    @Override
    public void onTvConsultativeClicked() {
        super.onTvConsultativeClicked();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "登录页-遇到问题");
        }});
    }

    @Override
    public void onTvForgetPasswordClicked() {
        super.onTvForgetPasswordClicked();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "登录页-密码登录");
        }});
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "登录页-返回");
        }});
    }

    @Override
    public void onTvWechatClicked() {
        super.onTvWechatClicked();
        GIO.track(GIO.EVENT_NEW_LOGIN_CLICK, new ArrayMap<String, Object>() {{
            put("label", "登录页-微信登录");
        }});
    }

    @Override
    public void onTvTimerClicked() {
        super.onTvTimerClicked();
    }

    @OnClick(R.id.tv_protocol)
    public void onTvProtocolClicked() {
        // LinkMovementMethod selects a span's range when that span is touched, so -1 at both ends
        // means the tap missed both links. Only then does the separate explanation page open,
        // which avoids a second navigation after a link tap.
        if (mTvProtocol.getSelectionStart() == -1 && mTvProtocol.getSelectionEnd() == -1) {
            jumpTo("https://m.company.example/app/privacy-explain/index");
        }
    }

    @Override
    public @NonNull
    String getPageName() {
        return "验证码登录";
    }
}
