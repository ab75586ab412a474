/*
 * Hosts the expense table screen on a blank layout with a light grey window background. On a first
 * start it creates the fragment, gives it a new presenter and shows it. After a restore the
 * fragment manager brings the fragment back, so each restored ExpenseTableFragment only gets a
 * fresh presenter.
 */
package com.eldedor.app.decor.page.expensetable;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

public class ExpenseTableActivity extends EldedorActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setWindowBackgroundColor(Color.parseColor("#F5F5F5"));
    setContentView(R.layout.activity_blank);
    if (savedInstanceState == null) {
      ExpenseTableFragment fragment = new ExpenseTableFragment();
      // The presenter is built around the fragment it drives and is linked to it before the
      // fragment is shown.
      fragment.setPresenter(new ExpenseTablePresenter(fragment));
      replaceFragment(fragment);
    } else {
      // A restored fragment comes back without its presenter, so attach a new one.
      for (androidx.fragment.app.Fragment restored : getSupportFragmentManager().getFragments()) {
        if (restored instanceof ExpenseTableFragment) {
          ExpenseTableFragment fragment = (ExpenseTableFragment) restored;
          fragment.setPresenter(new ExpenseTablePresenter(fragment));
        }
      }
    }
  }

}
