/*
 * Binds MaterialsFragment's views, click handlers and resources, as ButterKnife does for the
 * fragment's annotated members. bind looks up each view by id in source, casts it to the field's
 * declared type and stores it straight into the target's package-visible field. Five views also
 * get debounced click listeners that call the fragment's handler methods. Two drawables and one
 * string come from the source's context resources. unbind later clears the view fields, so bind
 * must run before unbind.
 */
package com.norvonia.togo.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;

/**
 * The bound on T lets the binder assign the fragment's package-private fields directly, since both
 * classes share one package.
 */
public class MaterialsFragment$$ViewBinder<T extends MaterialsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.f_material_scroller, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.f_material_scroller, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.f_material_img_banner, "field 'imgBanner'");
    target.imgBanner = finder.castView(view, R.id.f_material_img_banner, "field 'imgBanner'");
    view = finder.findRequiredView(source, R.id.f_material_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.f_material_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.f_material_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.f_material_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.f_material_edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.f_material_edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.f_material_edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.f_material_edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.f_material_check_decor_company, "field 'checkCompany'");
    target.checkCompany = finder.castView(view, R.id.f_material_check_decor_company, "field 'checkCompany'");
    view = finder.findRequiredView(source, R.id.f_material_check_decor_material, "field 'checkMaterial'");
    target.checkMaterial = finder.castView(view, R.id.f_material_check_decor_material, "field 'checkMaterial'");
    // The description names both the field and the handler because this single view feeds both the
    // cast field and the click listener.
    view = finder.findRequiredView(source, R.id.f_material_btn_apply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = finder.castView(view, R.id.f_material_btn_apply, "field 'btnApply'");
    // A debouncing listener drops a further click that arrives before the previous one is handled,
    // so a quick double tap sends at most one apply request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    // Declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.f_material_view_league, "field 'viewLeague'");
    target.viewLeague = view;
    view = finder.findRequiredView(source, R.id.f_material_tv_wx, "field 'tvLeagueWx'");
    target.tvLeagueWx = finder.castView(view, R.id.f_material_tv_wx, "field 'tvLeagueWx'");
    view = finder.findRequiredView(source, R.id.f_material_iv_wx, "field 'imgLeagueWx'");
    target.imgLeagueWx = finder.castView(view, R.id.f_material_iv_wx, "field 'imgLeagueWx'");
    view = finder.findRequiredView(source, R.id.f_material_img_privilege, "field 'imgPrivilege'");
    target.imgPrivilege = finder.castView(view, R.id.f_material_img_privilege, "field 'imgPrivilege'");
    view = finder.findRequiredView(source, R.id.f_material_recycler_privilege, "field 'recyclerPrivilege'");
    target.recyclerPrivilege = finder.castView(view, R.id.f_material_recycler_privilege, "field 'recyclerPrivilege'");
    view = finder.findRequiredView(source, R.id.f_material_ll_brand, "field 'llBrand'");
    target.llBrand = finder.castView(view, R.id.f_material_ll_brand, "field 'llBrand'");
    view = finder.findRequiredView(source, R.id.f_material_gallery, "field 'autoScrollViewPager'");
    target.autoScrollViewPager = finder.castView(view, R.id.f_material_gallery, "field 'autoScrollViewPager'");
    view = finder.findRequiredView(source, R.id.f_home_view_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.f_home_view_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.f_material_recycler_explosion, "field 'recyclerExplosion'");
    target.recyclerExplosion = finder.castView(view, R.id.f_material_recycler_explosion, "field 'recyclerExplosion'");
    view = finder.findRequiredView(source, R.id.f_material_recycler_floor, "field 'recyclerFloor'");
    target.recyclerFloor = finder.castView(view, R.id.f_material_recycler_floor, "field 'recyclerFloor'");
    // Paired with onMoreClick, which hides this button after its first use.
    view = finder.findRequiredView(source, R.id.f_material_btn_more_floor, "field 'buttonMore' and method 'onMoreClick'");
    target.buttonMore = finder.castView(view, R.id.f_material_btn_more_floor, "field 'buttonMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = finder.findRequiredView(source, R.id.f_material_recycler_scene, "field 'recyclerScene'");
    target.recyclerScene = finder.castView(view, R.id.f_material_recycler_scene, "field 'recyclerScene'");
    view = finder.findRequiredView(source, R.id.f_material_gallery_bottom, "field 'galleryBottom'");
    target.galleryBottom = finder.castView(view, R.id.f_material_gallery_bottom, "field 'galleryBottom'");
    view = finder.findRequiredView(source, R.id.f_home_view_indicator_bottom, "field 'viewBottomIndicator'");
    target.viewBottomIndicator = finder.castView(view, R.id.f_home_view_indicator_bottom, "field 'viewBottomIndicator'");
    view = finder.findRequiredView(source, R.id.f_material_view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    // Paired with onBottomRightClick, which scrolls the page back to the top.
    view = finder.findRequiredView(source, R.id.common_bottom_tv_right, "field 'tvRight' and method 'onBottomRightClick'");
    target.tvRight = finder.castView(view, R.id.common_bottom_tv_right, "field 'tvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomRightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_bottom_view_red_point, "field 'viewRedPoint'");
    target.viewRedPoint = view;
    // This view has no field. Only its click listener is needed, so the returned view is used just
    // to attach onMapClick.
    view = finder.findRequiredView(source, R.id.f_material_tv_map, "method 'onMapClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    // Also listener-only; the tap starts the consult chat through onConsultClick.
    view = finder.findRequiredView(source, R.id.common_bottom_view_left, "method 'onConsultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsultClick();
      }
    });
    // Resources come from the context behind source. The two drawables and the string set here are
    // not reset by unbind.
    Resources res = finder.getContext(source).getResources();
    target.drawShare = res.getDrawable(R.drawable.ic_share_real);
    target.drawBack = res.getDrawable(R.drawable.ic_back);
    target.strHomeMaterialDecor = res.getString(R.string.umeng_home_material_decor);
  }

  /**
   * Nulls every view field assigned in bind, including those that carry click listeners. The
   * listeners themselves are not removed, and the resource fields keep their values.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.scrollView = null;
    target.imgBanner = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.editName = null;
    target.editMobile = null;
    target.checkCompany = null;
    target.checkMaterial = null;
    target.btnApply = null;
    target.viewLeague = null;
    target.tvLeagueWx = null;
    target.imgLeagueWx = null;
    target.imgPrivilege = null;
    target.recyclerPrivilege = null;
    target.llBrand = null;
    target.autoScrollViewPager = null;
    target.indicator = null;
    target.recyclerExplosion = null;
    target.recyclerFloor = null;
    target.buttonMore = null;
    target.recyclerScene = null;
    target.galleryBottom = null;
    target.viewBottomIndicator = null;
    target.viewBottom = null;
    target.tvRight = null;
    target.viewRedPoint = null;
  }
}
