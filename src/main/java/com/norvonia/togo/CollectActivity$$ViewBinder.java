/*
 * Connects the collection screen's layout to CollectActivity. bind looks up the toolbar and five
 * count TextViews and stores them on the activity. It then attaches click handlers to five
 * category rows, each calling the matching activity method. unbind clears the stored view fields.
 * bind must run after the activity's content view is set, because every lookup is required and
 * fails when its id is absent.
 */
package com.norvonia.togo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.widget.TogoToolbar;

/**
 * CollectActivity 的视图绑定
 */
public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field or method description when the id is
   * missing from source, so layout ids, target field names and these strings must stay in step
   * whenever the layout changes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collect_company_text, "field 'collect_company_text'");
    target.collect_company_text = finder.castView(view, R.id.collect_company_text, "field 'collect_company_text'");
    view = finder.findRequiredView(source, R.id.collect_picture_text, "field 'collect_picture_text'");
    target.collect_picture_text = finder.castView(view, R.id.collect_picture_text, "field 'collect_picture_text'");
    view = finder.findRequiredView(source, R.id.collect_article_text, "field 'collect_article_text'");
    target.collect_article_text = finder.castView(view, R.id.collect_article_text, "field 'collect_article_text'");
    view = finder.findRequiredView(source, R.id.collect_realcase_text, "field 'collect_realcase_text'");
    target.collect_realcase_text = finder.castView(view, R.id.collect_realcase_text, "field 'collect_realcase_text'");
    view = finder.findRequiredView(source, R.id.collect_build_text, "field 'collect_build_text'");
    target.collect_build_text = finder.castView(view, R.id.collect_build_text, "field 'collect_build_text'");
    view = finder.findRequiredView(source, R.id.person_center_company, "method 'personCenterCompany'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap opens only one category screen; the four rows below are wired the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.personCenterCompany();
        }
      });
    view = finder.findRequiredView(source, R.id.person_center_image, "method 'person_center_image'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.person_center_image();
        }
      });
    view = finder.findRequiredView(source, R.id.person_center_experience, "method 'person_center_experience'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.person_center_experience();
        }
      });
    view = finder.findRequiredView(source, R.id.person_center_case, "method 'person_center_case'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.person_center_case();
        }
      });
    view = finder.findRequiredView(source, R.id.person_center_livesite, "method 'person_center_livesite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.person_center_livesite();
        }
      });
  }

  /**
   * Only the six view fields assigned in bind are nulled here; the row click listeners stay
   * attached to their views, each holding a reference to target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;//释放视图引用
    target.collect_company_text = null;
    target.collect_picture_text = null;
    target.collect_article_text = null;
    target.collect_realcase_text = null;
    target.collect_build_text = null;
  }
}
