/*
 * Looks up the free-design form's views in source and stores them in the fragment's fields. One
 * shared TextWatcher goes on the name, phone and city fields, and debounced click listeners go on
 * the city label and the apply button. unbind removes the watcher and the listeners, clears every
 * field and drops the target. It may run only once.
 */
package com.eldedor.app.decor.page.freedesignapply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * Binds the form's views, and forwards the city and apply clicks to their methods.
 */
public class FreeDesignApplyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private FreeDesignApplyFragment target;

    /**
     * The clickable views are kept here because unbind must still reach them after the target's
     * fields have been nulled.
     */
    private View viewCity;
    private View viewApply;
    /**
     * The same watcher instance is added three times, because removeTextChangedListener matches by
     * instance and unbind must remove exactly this one.
     */
    private final TextWatcher watcher;

    @UiThread
    public FreeDesignApplyFragment_ViewBinding(final FreeDesignApplyFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mLayoutRadio = Utils.findRequiredViewAsType(source, R.id.layout_radio_style, "field 'mLayoutRadio'", LinearLayout.class);
        target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
        target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
        // This toolbar id comes from another module's R class, not from the app's R.
        target.mToolbar = Utils.findRequiredViewAsType(source, com.norvonia.togo.R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        // One watcher on the name, the phone and the city label calls afterTextChanged.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged();
            }
        };
        target.mEtName.addTextChangedListener(watcher);
        target.mEtPhone.addTextChangedListener(watcher);
        // The view is looked up as a plain View first, so the click listener is set on the same
        // view that is then cast into mTvCity.
        viewCity = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onTvCityClicked'");
        target.mTvCity = Utils.castView(viewCity, R.id.tv_city, "field 'mTvCity'", TextView.class);
        // A TextView also runs its watchers on setText, so a city written by code reaches
        // afterTextChanged as well as typed text does.
        target.mTvCity.addTextChangedListener(watcher);
        // DebouncingOnClickListener drops clicks that arrive right after one it has handled, so a
        // quick double tap calls onTvCityClicked once.
        viewCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCityClicked();
            }
        });
        viewApply = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onBtnApplyClicked'");
        target.mBtnApply = Utils.castView(viewApply, R.id.btn_apply, "field 'mBtnApply'", Button.class);
        viewApply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnApplyClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeDesignApplyFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The watchers are removed while the fields still point at the views; once the fields are
        // nulled below, nothing would be left to remove them from.
        target.mEtName.removeTextChangedListener(watcher);
        target.mEtPhone.removeTextChangedListener(watcher);
        target.mTvCity.removeTextChangedListener(watcher);
        target.mLayoutRadio = null;
        target.mRbOne = null;
        target.mRbTwo = null;
        target.mToolbar = null;
        target.mBtnApply = null;
        target.mEtName = null;
        target.mEtPhone = null;
        target.mTvCity = null;
        // Clearing the click listeners drops their captured reference to target, so these views no
        // longer hold on to the fragment.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
    }
}
