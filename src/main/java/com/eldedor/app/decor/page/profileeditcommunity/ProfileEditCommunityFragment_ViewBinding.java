/*
 * Connects the fragment's annotated fields and handlers to views in its inflated layout, and
 * ButterKnife.bind creates it by its class name. It looks up the toolbar, edit text and button by
 * id. It attaches a text watcher that calls onCommunityEditTextChanged and a debounced click
 * listener that calls clickSubmit. It keeps the views and the watcher so that unbind can detach
 * them and null the fragment's fields, and unbind may run only once.
 */
package com.eldedor.app.decor.page.profileeditcommunity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ProfileEditCommunityFragment_ViewBinding implements Unbinder {
  private ProfileEditCommunityFragment target;

  private View communityEditView;
  private TextWatcher communityEditTextWatcher;
  private View submitButtonView;

  @UiThread
  public ProfileEditCommunityFragment_ViewBinding(final ProfileEditCommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_modify_personal_info_edits, "field 'mCommunityEditText' and method 'onCommunityEditTextChanged'");
    target.mCommunityEditText = Utils.castView(view, R.id.ac_modify_personal_info_edits, "field 'mCommunityEditText'", EditText.class);
    communityEditView = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty, so the
    // handler runs once per edit.
    communityEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCommunityEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(communityEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.ac_modify_personal_info_btn, "field 'mSubmitButton' and method 'clickSubmit'");
    target.mSubmitButton = Utils.castView(view, R.id.ac_modify_personal_info_btn, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more
    // after a dispatched click, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditCommunityFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mTogoToolbar = null;
    target.mCommunityEditText = null;
    target.mSubmitButton = null;

    ((TextView) communityEditView).removeTextChangedListener(communityEditTextWatcher);
    communityEditTextWatcher = null;
    communityEditView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
