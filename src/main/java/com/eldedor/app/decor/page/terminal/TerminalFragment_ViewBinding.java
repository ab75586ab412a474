/*
 * Binds the fragment's views by id. It finds the terminal field, assigns it to mFieldTerminal and
 * forwards each finished edit to onTerminalTextChanged, then sends clicks on the close image to
 * clickClose. unbind undoes each of these steps and can run only once.
 */
package com.eldedor.app.decor.page.terminal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class TerminalFragment_ViewBinding implements Unbinder {
  private TerminalFragment target;

  /**
   * The views are kept so that unbind can detach the listeners registered on them.
   */
  private View view7f0a01cf;

  private View view7f0a0129;

  private TextWatcher view7f0a0129TextWatcher;

  @UiThread
  public TerminalFragment_ViewBinding(final TerminalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and its message names the field
    // and method.
    view = Utils.findRequiredView(source, R.id.field_terminal, "field 'mFieldTerminal' and method 'onTerminalTextChanged'");
    target.mFieldTerminal = Utils.castView(view, R.id.field_terminal, "field 'mFieldTerminal'", EditText.class);
    view7f0a0129 = view;
    view7f0a0129TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTerminalTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0129TextWatcher);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'clickClose'");
    view7f0a01cf = view;
    // The debouncing listener drops a click that follows closely after another, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalFragment target = this.target;
    // A second call throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFieldTerminal = null;

    ((TextView) view7f0a0129).removeTextChangedListener(view7f0a0129TextWatcher);
    view7f0a0129TextWatcher = null;
    view7f0a0129 = null;

    view7f0a01cf.setOnClickListener(null);
    view7f0a01cf = null;
  }
}
