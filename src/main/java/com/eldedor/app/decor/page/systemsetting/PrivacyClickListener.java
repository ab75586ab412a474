/*
 * Same shape as the agreement listener: a debounced click calls the fragment's clickPrivacy. The
 * stored binding reference is kept but not read in this class.
 */
package com.eldedor.app.decor.page.systemsetting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyClickListener extends DebouncingOnClickListener {
  final SystemSettingFragment_ViewBinding binding;

  final SystemSettingFragment target;

  PrivacyClickListener(SystemSettingFragment_ViewBinding binding,SystemSettingFragment fragment) {
    super();
    this.binding = binding;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    target.clickPrivacy();
  }
}
