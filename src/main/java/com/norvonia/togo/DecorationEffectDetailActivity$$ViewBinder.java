/*
 * Binds the detail screen's views and click handlers onto its fields and methods by resource id.
 * bind looks up each required view in the source, casts it where the field has a narrower type,
 * and attaches debouncing click listeners that call the matching on-method of the target. unbind
 * later nulls the same fields.
 */
package com.norvonia.togo;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.like.LikeButton;

public class DecorationEffectDetailActivity$$ViewBinder<T extends com.norvonia.togo.DecorationEffectDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is absent from the layout. The quoted
   * description names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_view_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_detail_view_top, "field 'viewTop' and method 'onTop'");
    target.viewTop = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // handling has been released on the main thread, so a double tap runs onTop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onTop();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_detail_tv_title, "field 'tvTitle'");
    // castView checks the found view against the field's declared type, TextView here. It reports
    // the same field description if the type does not match.
    target.tvTitle = finder.castView(view, R.id.ac_decoration_effect_detail_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_detail_view_bottom, "field 'viewBottom' and method 'onBottom'");
    target.viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onBottom();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_detail_img_back, "field 'imgBack' and method 'onBack'");
    target.imgBack = finder.castView(view, R.id.ac_decoration_effect_detail_img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ac_decoration_effect_detail_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.ac_decoration_effect_detail_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.lb_collect, "field 'lbCollect'");
    target.lbCollect = finder.castView(view, R.id.lb_collect, "field 'lbCollect'");
    view = finder.findRequiredView(source, R.id.common_img_share, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.common_img_share, "field 'imgShare'");
    view = finder.findRequiredView(source, R.id.common_img_ask, "field 'imgAsk'");
    target.imgAsk = finder.castView(view, R.id.common_img_ask, "field 'imgAsk'");
    view = finder.findRequiredView(source, R.id.common_tv_free_design, "field 'tvFreeDesign' and method 'onFreeDesign'");
    target.tvFreeDesign = finder.castView(view, R.id.common_tv_free_design, "field 'tvFreeDesign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onFreeDesign();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // This view is looked up only to attach onShare; no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.common_view_share, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.common_view_ask, "method 'onAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onAsk();
      }
    });
  }

  /**
   * Only the eleven view fields are nulled. The click listeners stay on the views, which are
   * discarded along with the layout.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.viewTop = null;
    target.tvTitle = null;
    target.viewBottom = null;
    target.imgBack = null;
    target.viewPager = null;
    target.lbCollect = null;
    target.imgShare = null;
    target.imgAsk = null;
    target.tvFreeDesign = null;
    target.viewRedPoint = null;
  }
}
