/*
 * Binds MyDecorStageFragment's toolbar and stage label from the inflated layout, and routes label
 * clicks to onLabelDecorStageClicked through a debouncing listener. unbind undoes this once: it
 * nulls the fields, removes the listener and throws if it is called again.
 */
package com.eldedor.app.decor.page.mydecorstage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.LabelView;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MyDecorStageFragment_ViewBinding implements Unbinder {
    private MyDecorStageFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View labelDecorStageView;

    @UiThread
    public MyDecorStageFragment_ViewBinding(final MyDecorStageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        view = Utils.findRequiredView(source, R.id.label_decor_stage, "field 'mLabelDecorStage' and method 'onLabelDecorStageClicked'");
        target.mLabelDecorStage = Utils.castView(view, R.id.label_decor_stage, "field 'mLabelDecorStage'", LabelView.class);
        labelDecorStageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLabelDecorStageClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDecorStageFragment target = this.target;
        // Nulling target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLabelDecorStage = null;

        labelDecorStageView.setOnClickListener(null);
        labelDecorStageView = null;
    }
}
