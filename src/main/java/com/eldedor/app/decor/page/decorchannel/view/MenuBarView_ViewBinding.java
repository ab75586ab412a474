/*
 * Connects MenuBarView to its layout: it binds the layoutMenus row and gives seven views debounced
 * click listeners, each calling the matching package-private handler on the target. Each view that
 * gets a listener is kept in a field so unbind can detach it. unbind clears the bound field,
 * removes all seven listeners, and throws if it is called again after bindings are cleared.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public class MenuBarView_ViewBinding implements Unbinder {
  private MenuBarView target;

  private View designApartmentView;
  private View onlineQuoteView;
  private View viewDecorCompanyView;
  private View realCaseView;
  private View imgDecorCompanyListSpecialView;
  private View imgDecorCompanyListAllView;
  private View imgDecorCompanyListPartView;

  @UiThread
  public MenuBarView_ViewBinding(MenuBarView target) {
    // Searches from the target, which holds the inflated layout as its child.
    this(target, target);
  }

  @UiThread
  public MenuBarView_ViewBinding(final MenuBarView target, View source) {
    this.target = target;

    View view;
    // Casts the row to LinearLayout and throws if the id is missing or the view is another type.
    target.layoutMenus = Utils.findRequiredViewAsType(source, R.id.layout_three_menu, "field 'layoutMenus'", LinearLayout.class);
    // The quoted text names the handler method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.design_apartment, "method 'clickDesign'");
    designApartmentView = view;
    // Debounced, so rapid repeat taps on one button fire its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDesign();
      }
    });
    view = Utils.findRequiredView(source, R.id.online_quote, "method 'clickOnline'");
    onlineQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnline();
      }
    });
    // This id is wired to clickSupervisor, which opens the company list.
    view = Utils.findRequiredView(source, R.id.view_decor_company, "method 'clickSupervisor'");
    viewDecorCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSupervisor();
      }
    });
    view = Utils.findRequiredView(source, R.id.real_case, "method 'clickReal'");
    realCaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReal();
      }
    });
    // The next three image views route through the UrlBean-based handlers.
    view = Utils.findRequiredView(source, R.id.img_decor_company_list_special, "method 'clickSpecial'");
    imgDecorCompanyListSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpecial();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_decor_company_list_all, "method 'clickAll'");
    imgDecorCompanyListAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_decor_company_list_part, "method 'clickPart'");
    imgDecorCompanyListPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuBarView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the target's reference to the row.
    target.layoutMenus = null;

    // Each listener is removed before its field is dropped, so the views no longer point back to
    // the target.
    designApartmentView.setOnClickListener(null);
    designApartmentView = null;
    onlineQuoteView.setOnClickListener(null);
    onlineQuoteView = null;
    viewDecorCompanyView.setOnClickListener(null);
    viewDecorCompanyView = null;
    realCaseView.setOnClickListener(null);
    realCaseView = null;
    imgDecorCompanyListSpecialView.setOnClickListener(null);
    imgDecorCompanyListSpecialView = null;
    imgDecorCompanyListAllView.setOnClickListener(null);
    imgDecorCompanyListAllView = null;
    imgDecorCompanyListPartView.setOnClickListener(null);
    imgDecorCompanyListPartView = null;
  }
}
