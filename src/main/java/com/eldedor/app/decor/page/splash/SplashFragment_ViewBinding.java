/*
 * Links SplashFragment to its layout through ButterKnife. The splash image and the skip button are
 * found by id and given debounced click listeners that call onClickImage and onSkipClicked. The
 * agreement TextView is stored with no listener. unbind clears the three fields, detaches both
 * listeners through the views it kept, and throws if run twice.
 */
package com.eldedor.app.decor.page.splash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  private View splashImageView;

  private View skipView;

  @UiThread
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splash_image, "field 'mImgSplash' and method 'onClickImage'");
    target.mImgSplash = Utils.castView(view, R.id.splash_image, "field 'mImgSplash'", ImageView.class);
    splashImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'mBtnSkip' and method 'onSkipClicked'");
    target.mBtnSkip = Utils.castView(view, R.id.btnSkip, "field 'mBtnSkip'", Button.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    // The agreement text view gets no listener, which is why only two views are kept for unbind.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgSplash = null;
    target.mBtnSkip = null;
    target.mTvAgreement = null;

    // Listeners are detached through splashImageView and skipView because the fragment's fields
    // for them were set to null just above.
    splashImageView.setOnClickListener(null);
    splashImageView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
