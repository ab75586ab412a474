/*
 * Binds the fragment's toolbar, recycler list, four filter labels and empty-state layout from an
 * inflated view tree, and sends each label's click to the matching fragment method. The
 * constructor needs the layout already inflated and must run on the UI thread. unbind reverses the
 * work by nulling the fragment's view fields and detaching the four click listeners, and it may
 * run only once per binding.
 */
package com.eldedor.app.decor.page.meituangrouplist;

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

public class MeiTuGroupListFragment_ViewBinding implements Unbinder {
  private MeiTuGroupListFragment target;

  /**
   * The four clickable labels are also held here, so unbind can detach their listeners after the
   * target reference has been cleared.
   */
  private View mHouseTypeView;

  private View mHouseAreaView;

  private View mHouseStyleView;

  private View mHouseColorView;

  @UiThread
  public MeiTuGroupListFragment_ViewBinding(final MeiTuGroupListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted text names the field in that error.
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_decor_group_picture_toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyler_fragment_meitu_group_list, "field 'mRecyclerView'", RecyclerView.class);
    // The label is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and kept in mHouseTypeView for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_type, "field 'mTvHouseType' and method 'onHouseTypeClicked'");
    target.mTvHouseType = Utils.castView(view, R.id.tv_decor_sample_picture_type, "field 'mTvHouseType'", TextView.class);
    mHouseTypeView = view;
    // The ButterKnife debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a fast double tap calls onHouseTypeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseTypeClicked();
      }
    });
    // Area, style and color follow the same find, cast, keep and listen pattern as the type label.
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_area, "field 'mTvHouseArea' and method 'onHouseAreaClicked'");
    target.mTvHouseArea = Utils.castView(view, R.id.tv_decor_sample_picture_area, "field 'mTvHouseArea'", TextView.class);
    mHouseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseAreaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_style, "field 'mTvHouseStyle' and method 'onHouseStyleClicked'");
    target.mTvHouseStyle = Utils.castView(view, R.id.tv_decor_sample_picture_style, "field 'mTvHouseStyle'", TextView.class);
    mHouseStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseStyleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decor_sample_picture_color, "field 'mTvHouseColor' and method 'onHouseColorClicked'");
    target.mTvHouseColor = Utils.castView(view, R.id.tv_decor_sample_picture_color, "field 'mTvHouseColor'", TextView.class);
    mHouseColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHouseColorClicked();
      }
    });
    target.mFrameLayoutNone = Utils.findRequiredViewAsType(source, R.id.layout_decor_sample_picture_none, "field 'mFrameLayoutNone'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeiTuGroupListFragment target = this.target;
    // A second unbind call ends here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment outlive its views without keeping them reachable.
    target.mTogoToolbar = null;
    target.mRecyclerView = null;
    target.mTvHouseType = null;
    target.mTvHouseArea = null;
    target.mTvHouseStyle = null;
    target.mTvHouseColor = null;
    target.mFrameLayoutNone = null;

    // Removing the listeners drops the anonymous classes that still point back at the fragment.
    mHouseTypeView.setOnClickListener(null);
    mHouseTypeView = null;
    mHouseAreaView.setOnClickListener(null);
    mHouseAreaView = null;
    mHouseStyleView.setOnClickListener(null);
    mHouseStyleView = null;
    mHouseColorView.setOnClickListener(null);
    mHouseColorView = null;
  }
}
