/*
 * Connects DialogWhyChoose's fields to views in its window and routes the confirm button's clicks
 * to its onClick; unbind reverses this. The views are looked up once, in the constructor, and
 * unbind may run only once.
 */
package com.norvonia.togo.widget.CustomDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.norvonia.togo.util.AutoAdGallery;

/**
 * Binds the dialog's gallery, indicator and confirm button (written as ButterKnife would generate
 * it from the dialog's @BindView and @OnClick).
 */
public class DialogWhyChoose_ViewBinding implements Unbinder {
  private DialogWhyChoose target;

  private View viewBtnConfirm;

  @UiThread
  public DialogWhyChoose_ViewBinding(DialogWhyChoose target) {
    // The dialog's decor view is the root that is searched, so the dialog's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogWhyChoose_ViewBinding(final DialogWhyChoose target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if the
    // id is missing or the view has another type.
    target.autoAdGallery = Utils.findRequiredViewAsType(source, R.id.autoAdGallery, "field 'autoAdGallery'", AutoAdGallery.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.dialog_view_indicator, "field 'indicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    viewBtnConfirm = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogWhyChoose target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoAdGallery = null;
    target.indicator = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
