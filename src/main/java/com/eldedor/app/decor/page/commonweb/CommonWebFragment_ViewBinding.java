/*
 * Binds CommonWebFragment's container and toolbar fields from the inflated view and clears them on
 * unbind, in ButterKnife's binding pattern.
 */
package com.eldedor.app.decor.page.commonweb;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class CommonWebFragment_ViewBinding implements Unbinder {
    private CommonWebFragment target;

    @UiThread
    public CommonWebFragment_ViewBinding(CommonWebFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in its message.
        target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mWebContainer'", LinearLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebFragment target = this.target;
        // unbind works once: target is cleared below, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebContainer = null;
        target.mToolBar = null;
    }
}
