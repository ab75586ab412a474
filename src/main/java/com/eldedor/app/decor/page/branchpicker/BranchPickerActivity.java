/*
 * Hosts the branch or city picker. It reads an int type argument, defaulting to 0, and hands it to
 * the presenter, which treats 0 as the selected branch and any other value as the selected city.
 */
package com.eldedor.app.decor.page.branchpicker;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class BranchPickerActivity extends EldedorActivity {

  private static String TYPE = "type";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blank);
    int type = getIntArgument(TYPE, 0);

    BranchPickerFragment fragment = new BranchPickerFragment();
    fragment.setPresenter(new BranchPickerPresenter(fragment, type));
    replaceFragment(fragment);
  }

  @Override
  public void finish() {
    // Set before super.finish so this slide animation applies to the closing transition.
    overridePendingTransition(R.anim.aliwx_slide_right_in,
        R.anim.aliwx_slide_left_out);
    super.finish();
  }
}
