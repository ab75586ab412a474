/*
 * Wires SettingActivity's fields and click handlers. ButterKnife.bind returns an instance of this
 * class as the Unbinder that the activity keeps. The constructor finds each view by id and casts
 * it to its field type. It routes four of those views' clicks to the activity's @OnClick methods
 * through debouncing listeners. It then loads the drawable and string fields from the source
 * view's resources. unbind drops the target reference and nulls only the six view fields.
 */
package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.SettingLayout;
import com.norvonia.togo.widget.TogoToolbar;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields. unbind sets it to null.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ac_setting_toolbar, "field 'togoToolbar'");
    target.togoToolbar = Utils.castView(view, R.id.ac_setting_toolbar, "field 'togoToolbar'", TogoToolbar.class);
    view = Utils.findRequiredView(source, R.id.ac_setting_view_version, "field 'viewVersion'");
    target.viewVersion = Utils.castView(view, R.id.ac_setting_view_version, "field 'viewVersion'", SettingLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_setting_view_about_us, "field 'viewAboutUs' and method 'onAboutUs'");
    target.viewAboutUs = Utils.castView(view, R.id.ac_setting_view_about_us, "field 'viewAboutUs'", SettingLayout.class);
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onAboutUs only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAboutUs();
        }
      });
    view = Utils.findRequiredView(source, R.id.ac_setting_view_mark, "field 'viewMark' and method 'onMarkClick'");
    target.viewMark = Utils.castView(view, R.id.ac_setting_view_mark, "field 'viewMark'", SettingLayout.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMarkClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.ac_setting_view_clear_ram, "field 'viewClearRam' and method 'onClearClick'");
    target.viewClearRam = Utils.castView(view, R.id.ac_setting_view_clear_ram, "field 'viewClearRam'", SettingLayout.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearClick();
        }
      });
    view = Utils.findRequiredView(source, R.id.ac_setting_tv_logout, "field 'tvLoginOut' and method 'onLoginOut'");
    target.tvLoginOut = Utils.castView(view, R.id.ac_setting_tv_logout, "field 'tvLoginOut'", TextView.class);
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLoginOut();
        }
      });
    // Resources come from the source view's context, which here is the activity's own window
    // content.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Loads without a theme argument, so the drawables are not themed.
    target.drawableNext = res.getDrawable(R.drawable.ic_next);
    target.drawableDelete = res.getDrawable(R.drawable.ic_delete);
    target.strVersion = res.getString(R.string.ac_setting_version);
    target.strAboutAs = res.getString(R.string.ac_setting_about_us);
    target.strMark = res.getString(R.string.ac_setting_mark);
    target.strClearCache = res.getString(R.string.ac_setting_clear_cache);
    target.strTipLogin = res.getString(R.string.ac_setting_tip_login);
  }

  /**
   * Only the six view fields are cleared. The resource fields keep their values, and the click
   * listeners stay on their views, still holding the target.
   */
  @Override public void unbind() {
    SettingActivity target = this.target;
    this.target = null;
    target.togoToolbar = null;
    target.viewVersion = null;
    target.viewAboutUs = null;
    target.viewMark = null;
    target.viewClearRam = null;
    target.tvLoginOut = null;
  }
}
