/*
 * Wires ProfileEditNicknameFragment to its inflated view: it finds the toolbar, the nickname
 * EditText and the submit button by id, assigns them to the fragment's fields, sends every text
 * change to onNicknameEditTextChanged and every filtered click to clickSubmit. The views and
 * listeners are kept in fields so that unbind removes exactly the instances that were attached.
 * The constructor binds once, unbind may run only once after it, and both are marked for the UI
 * thread.
 */
package com.eldedor.app.decor.page.profileeditnickname;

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

public class ProfileEditNicknameFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private ProfileEditNicknameFragment target;

  /**
   * Keeps the nickname EditText and its watcher so that unbind can remove that same watcher
   * instance.
   */
  private View view2131296325;

  private TextWatcher view2131296325TextWatcher;

  /**
   * Keeps the submit button so that unbind can clear its click listener.
   */
  private View view2131296324;

  @UiThread
  public ProfileEditNicknameFragment_ViewBinding(final ProfileEditNicknameFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when the id is missing from the
    // layout.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_modify_personal_info_edits, "field 'mNicknameEditText' and method 'onNicknameEditTextChanged'");
    // The view is found once and then cast, so one instance serves both the field and the text
    // watcher.
    target.mNicknameEditText = Utils.castView(view, R.id.ac_modify_personal_info_edits, "field 'mNicknameEditText'", EditText.class);
    view2131296325 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks are left empty.
    view2131296325TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNicknameEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296325TextWatcher);
    view = Utils.findRequiredView(source, R.id.ac_modify_personal_info_btn, "field 'mSubmitButton' and method 'clickSubmit'");
    target.mSubmitButton = Utils.castView(view, R.id.ac_modify_personal_info_btn, "field 'mSubmitButton'", Button.class);
    view2131296324 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before clickSubmit is called.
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
    ProfileEditNicknameFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fragment fields fails with NullPointerException until the view
    // is bound again.
    target.mTogoToolbar = null;
    target.mNicknameEditText = null;
    target.mSubmitButton = null;

    ((TextView) view2131296325).removeTextChangedListener(view2131296325TextWatcher);
    // The watcher was removed using the stored instance, and only then are the references dropped.
    view2131296325TextWatcher = null;
    view2131296325 = null;
    // Clearing the listener drops the button's reference to the anonymous listener, which holds
    // the fragment.
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
