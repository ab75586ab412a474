/*
 * Binds BindMobileFragment's tip TextView on top of the base login bindings and releases it again
 * on unbind.
 */
package com.eldedor.app.decor.page.login.bindmobile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.login.BaseLoginFragment_ViewBinding;

public class BindMobileFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
    private BindMobileFragment target;

    @UiThread
    public BindMobileFragment_ViewBinding(BindMobileFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails with an error naming the field if the layout has no tv_bind_tip view of type
        // TextView.
        target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);
    }

    @Override
    public void unbind() {
        BindMobileFragment target = this.target;
        // A second unbind throws; target is nulled first, so the guard trips on every later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBindTip = null;

        super.unbind();
    }
}
