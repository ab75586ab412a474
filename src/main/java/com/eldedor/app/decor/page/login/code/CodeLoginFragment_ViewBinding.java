/*
 * Binds CodeLoginFragment's protocol TextView and its click handler on top of the base login
 * bindings, and removes both on unbind.
 */
package com.eldedor.app.decor.page.login.code;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.login.BaseLoginFragment_ViewBinding;

public class CodeLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private CodeLoginFragment target;

    private View tvProtocolView;

    @UiThread
    public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; a missing or wrongly typed view fails
        // with a message naming the field and the method.
        target.mTvProtocol = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onTvProtocolClicked'"), R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        // Kept so that unbind can detach the listener after the target reference is cleared.
        this.tvProtocolView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so rapid taps do
        // not open the page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvProtocolClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CodeLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProtocol = null;

        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;

        super.unbind();
    }
}
