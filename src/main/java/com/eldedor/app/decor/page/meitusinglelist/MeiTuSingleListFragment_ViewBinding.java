/*
 * Binds MeiTuSingleListFragment's view fields and click methods to the views of its layout, and
 * releases them again. The constructor looks up each required view, casts it to its field's type,
 * and gives the four filter labels click listeners that call the fragment's handler methods.
 * unbind clears those fields and listeners and may run only once.
 */
package com.eldedor.app.decor.page.meitusinglelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class MeiTuSingleListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MeiTuSingleListFragment target;

  /**
   * The four label views are kept so unbind can remove their click listeners.
   */
  private View tvDecorSamplePictureColorView;

  private View tvDecorSamplePicturePartView;

  private View tvDecorSamplePictureSpaceView;

  private View tvDecorSamplePictureStyleView;

  @UiThread
  public MeiTuSingleListFragment_ViewBinding(final MeiTuSingleListFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_fragment_meitu_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mFrameLayoutNone = Utils.findRequiredViewAsType(source, R.id.layout_decor_sample_picture_none, "field 'mFrameLayoutNone'", FrameLayout.class);
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_decor_sample_picture_toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    // A view that both fills a field and receives clicks is found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_space, "field 'mTvHouseSpace' and method 'onSpaceClicked'");
    target.mTvHouseSpace = Utils.castView(view, R.id.tv_decor_sample_picture_space, "field 'mTvHouseSpace'", TextView.class);
    tvDecorSamplePictureSpaceView = view;
    // Debouncing ignores a further click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_part, "field 'mTvHousePart' and method 'onHousePartClicked'");
    target.mTvHousePart = Utils.castView(view, R.id.tv_decor_sample_picture_part, "field 'mTvHousePart'", TextView.class);
    tvDecorSamplePicturePartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHousePartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_style, "field 'mTvHouseStyle' and method 'onHouseStyleClicked'");
    target.mTvHouseStyle = Utils.castView(view, R.id.tv_decor_sample_picture_style, "field 'mTvHouseStyle'", TextView.class);
    tvDecorSamplePictureStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseStyleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_color, "field 'mTvHouseColor' and method 'onHouseColorClicked'");
    target.mTvHouseColor = Utils.castView(view, R.id.tv_decor_sample_picture_color, "field 'mTvHouseColor'", TextView.class);
    tvDecorSamplePictureColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseColorClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuSingleListFragment target = this.target;
    // Fields are cleared on the fragment first, then listeners are detached from the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFrameLayoutNone = null;
    target.mTogoToolbar = null;
    target.mTvHouseSpace = null;
    target.mTvHousePart = null;
    target.mTvHouseStyle = null;
    target.mTvHouseColor = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    tvDecorSamplePictureSpaceView.setOnClickListener(null);
    tvDecorSamplePictureSpaceView = null;
    tvDecorSamplePicturePartView.setOnClickListener(null);
    tvDecorSamplePicturePartView = null;
    tvDecorSamplePictureStyleView.setOnClickListener(null);
    tvDecorSamplePictureStyleView = null;
    tvDecorSamplePictureColorView.setOnClickListener(null);
    tvDecorSamplePictureColorView = null;
  }
}
