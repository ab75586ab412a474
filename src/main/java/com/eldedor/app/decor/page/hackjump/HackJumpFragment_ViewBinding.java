/*
 * Connects HackJumpFragment to its inflated views. The constructor looks up the two edit fields
 * and four buttons by id and fails if any is missing or of the wrong type. It then sets click
 * listeners that call the fragment's handlers. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.eldedor.app.decor.page.hackjump;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class HackJumpFragment_ViewBinding implements Unbinder {
  private HackJumpFragment target;

  private View viewBtnNative;
  private View viewBtnHttps;
  private View viewBtnApp;
  private View viewBtnHackJump;

  @UiThread
  public HackJumpFragment_ViewBinding(final HackJumpFragment target, View source) {
    this.target = target;

    target.mEditHackUri = Utils.findRequiredViewAsType(source, R.id.edit_hack_uri, "field 'mEditHackUri'", EditText.class);
    target.mEditHackOrderId = Utils.findRequiredViewAsType(source, R.id.edit_hack_order_id, "field 'mEditHackOrderId'", EditText.class);
    viewBtnNative = Utils.findRequiredView(source, R.id.btn_native, "method 'onBtnNativeClicked'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap runs the handler only once.
    viewBtnNative.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNativeClicked();
      }
    });
    viewBtnHttps = Utils.findRequiredView(source, R.id.btn_https, "method 'onBtnHttpsClicked'");
    viewBtnHttps.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHttpsClicked();
      }
    });
    viewBtnApp = Utils.findRequiredView(source, R.id.btn_app, "method 'onBtnAppClicked'");
    viewBtnApp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAppClicked();
      }
    });
    viewBtnHackJump = Utils.findRequiredView(source, R.id.btn_hack_jump, "method 'onBtnHackJumpClicked'");
    viewBtnHackJump.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHackJumpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HackJumpFragment target = this.target;
    // A second unbind throws because target is set to null on the first call; the local copy lets
    // the fields still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditHackUri = null;
    target.mEditHackOrderId = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding the
    // fragment through the anonymous listener classes.
    viewBtnNative.setOnClickListener(null);
    viewBtnNative = null;
    viewBtnHttps.setOnClickListener(null);
    viewBtnHttps = null;
    viewBtnApp.setOnClickListener(null);
    viewBtnApp = null;
    viewBtnHackJump.setOnClickListener(null);
    viewBtnHackJump = null;
  }
}
