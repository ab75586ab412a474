/*
 * Connects ScheduleAddMemoFragment to its inflated layout through ButterKnife. The constructor
 * looks up each view by id and stores it in the fragment's fields, then forwards memo edits to
 * afterTextChanged and submit clicks to onViewClicked. unbind undoes all of this and may run only
 * once. The views and the watcher kept in this object let it detach listeners after the fragment's
 * fields are cleared. Each required lookup throws if the id is absent or the view has a different
 * type.
 */
package com.eldedor.app.decor.page.scheduleaddmemo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.view.ZoomGridView;

public class ScheduleAddMemoFragment_ViewBinding implements Unbinder {
  private ScheduleAddMemoFragment target;

  private View memoView;

  private TextWatcher memoTextWatcher;

  private View submitView;

  @UiThread
  public ScheduleAddMemoFragment_ViewBinding(final ScheduleAddMemoFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.et_memo, "field 'mEtMemo' and method 'afterTextChanged'");
    target.mEtMemo = Utils.castView(view, R.id.et_memo, "field 'mEtMemo'", EditText.class);
    memoView = view;
    // Only afterTextChanged forwards to the fragment, so it fires once per edit after the text has
    // changed; the other two callbacks stay empty.
    memoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(memoTextWatcher);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mGridViewImages = Utils.findRequiredViewAsType(source, R.id.grid_view_images, "field 'mGridViewImages'", ZoomGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops further clicks until it re-enables itself, so a second tap
    // before that point does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAddMemoFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEtMemo = null;
    target.mTvNumber = null;
    target.mGridViewImages = null;
    target.mBtnSubmit = null;

    ((TextView) memoView).removeTextChangedListener(memoTextWatcher);
    memoTextWatcher = null;
    memoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
