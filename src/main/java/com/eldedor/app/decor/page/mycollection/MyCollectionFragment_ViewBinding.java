/*
 * Binds the collection fragment's toolbar and list container by id, and on unbind clears both
 * fields and its own target reference.
 */
package com.eldedor.app.decor.page.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_my_collection, "field 'mTogoToolbar'", TogoToolbar.class);
    target.mLayoutShowList = Utils.findRequiredViewAsType(source, R.id.layout_fragment_my_collection_show_list, "field 'mLayoutShowList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    // The target is nulled before the fields, so unbinding twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mLayoutShowList = null;
  }
}
