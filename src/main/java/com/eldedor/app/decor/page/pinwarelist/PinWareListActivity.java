/*
 * Hosts the group-buy list fragment in a blank layout under a translucent, light status bar. The
 * fragment is built with CAN_BACK set to true so its back arrow shows, is given a fresh presenter
 * bound to it, and is placed in the content frame.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.EldedorActivity;

import qiu.niorgai.StatusBarCompat;

/** 拼购品上列表页 {@link PinWareListFragment } */
public class PinWareListActivity extends EldedorActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blank);
    StatusBarCompat.translucentStatusBar(this, true);
    com.githang.statusbar.StatusBarCompat.setLightStatusBar(getWindow(), true);
    PinWareListFragment pinListFragment = new PinWareListFragment();
    Bundle bundle = new Bundle();
    // The fragment reads this flag in showBack to decide whether to show the back arrow.
    bundle.putBoolean(PinWareListFragment.CAN_BACK,true);
    pinListFragment.setArguments(bundle);
    pinListFragment.setPresenter(new PinWareListPresenter(pinListFragment));
    replaceFragment(pinListFragment, R.id.content_frame);
  }
}
