package com.norvonia.togo;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.SettingLayout;
import com.norvonia.togo.widget.TogoToolbar;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SettingActivity$$ViewBinder<T extends com.norvonia.togo.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views and click handlers are wired first, then drawables and strings. findRequiredView throws
   * if an id is missing from the layout, and the description string names the field and method in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ac_setting_toolbar, "field 'togoToolbar'");
    target.togoToolbar = finder.<TogoToolbar>castView(view, R.id.ac_setting_toolbar, "field 'togoToolbar'");
    view = finder.findRequiredView(source, R.id.ac_setting_view_version, "field 'viewVersion'");
    target.viewVersion = finder.<SettingLayout>castView(view, R.id.ac_setting_view_version, "field 'viewVersion'");
    view = finder.findRequiredView(source, R.id.ac_setting_view_about_us, "field 'viewAboutUs' and method 'onAboutUs'");
    target.viewAboutUs = finder.<SettingLayout>castView(view, R.id.ac_setting_view_about_us, "field 'viewAboutUs'");
    // Butter Knife's debouncing listener ignores further clicks until the next main-thread frame.
    // A double tap within one frame therefore runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_setting_view_mark, "field 'viewMark' and method 'onMarkClick'");
    target.viewMark = finder.<SettingLayout>castView(view, R.id.ac_setting_view_mark, "field 'viewMark'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMarkClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_setting_view_clear_ram, "field 'viewClearRam' and method 'onClearClick'");
    target.viewClearRam = finder.<SettingLayout>castView(view, R.id.ac_setting_view_clear_ram, "field 'viewClearRam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClearClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ac_setting_tv_logout, "field 'tvLoginOut' and method 'onLoginOut'");
    target.tvLoginOut = finder.<TextView>castView(view, R.id.ac_setting_tv_logout, "field 'tvLoginOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLoginOut();
        }
      });
    // Resource fields are read once, at bind time, from the context's Resources. Later
    // configuration changes do not update them.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.drawableNext = res.getDrawable(R.drawable.ic_next);
    target.drawableDelete = res.getDrawable(R.drawable.ic_delete);
    target.strVersion = res.getString(R.string.ac_setting_version);
    target.strAboutAs = res.getString(R.string.ac_setting_about_us);
    target.strMark = res.getString(R.string.ac_setting_mark);
    target.strClearCache = res.getString(R.string.ac_setting_clear_cache);
    target.strTipLogin = res.getString(R.string.ac_setting_tip_login);
  }

  /**
   * Only view fields are nulled. Bound drawables and strings keep their values after unbind.
   */
  @Override public void unbind(T target) {
    target.togoToolbar = null;
    target.viewVersion = null;
    target.viewAboutUs = null;
    target.viewMark = null;
    target.viewClearRam = null;
    target.tvLoginOut = null;
  }
}
