/*
 * Wires a ProfileDetailFragment to its inflated layout. The constructor finds each required view,
 * casts it into the fragment's fields, attaches click listeners that call the fragment's handler
 * methods, and reads four strings from resources. It keeps every view that got a listener, so
 * unbind can clear the fragment's view fields and then remove those listeners. Unbind may be
 * called at most once per binding.
 */
package com.eldedor.app.decor.page.profiledetail;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ProfileDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a repeated unbind be detected.
   */
  private ProfileDetailFragment target;

  /**
   * Each of these five fields holds a view that got a click listener and is kept only so unbind
   * can detach it.
   */
  private View view2131296327;

  private View view2131296330;

  private View view2131296329;

  private View view2131297336;

  private View view2131297254;

  @UiThread
  public ProfileDetailFragment_ViewBinding(final ProfileDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTogoToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTogoToolbar'", TogoToolbar.class);
    // The description names both the field and the method, and it appears in the error raised when
    // the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ac_personal_info_img_header, "field 'mIvHeader' and method 'clickHeaderIcon'");
    target.mIvHeader = Utils.castView(view, R.id.ac_personal_info_img_header, "field 'mIvHeader'", ImageView.class);
    view2131296327 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick, which
    // forwards to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeaderIcon();
      }
    });
    target.mTvNoImg = Utils.findRequiredViewAsType(source, R.id.ac_personal_info_tv_no_img, "field 'mTvNoImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_personal_info_view_nickname, "field 'mLayoutNickname' and method 'clickNickName'");
    target.mLayoutNickname = Utils.castView(view, R.id.ac_personal_info_view_nickname, "field 'mLayoutNickname'", LinearLayout.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNickName();
      }
    });
    // The city row calls the fragment's selectCity, which differs in name from the presenter's
    // clickSelectCity; the binding follows the annotated method name.
    view = Utils.findRequiredView(source, R.id.ac_personal_info_view_city, "field 'mLayoutCity' and method 'selectCity'");
    target.mLayoutCity = Utils.castView(view, R.id.ac_personal_info_view_city, "field 'mLayoutCity'", LinearLayout.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_address, "field 'mLayoutMyAddress' and method 'houseAddress'");
    target.mLayoutMyAddress = Utils.castView(view, R.id.layout_my_address, "field 'mLayoutMyAddress'", LinearLayout.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseAddress();
      }
    });
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'mTvWeChat'", TextView.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.ac_personal_info_view_root, "field 'mLayoutRoot'", LinearLayout.class);
    // The WeChat row has no field, only a listener, so its view is kept only in view2131297254.
    view = Utils.findRequiredView(source, R.id.layout_bind_wechat, "method 'clickBindWeChat'");
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindWeChat();
      }
    });

    // The strings are read once, at bind time, from the source view's context resources.
    Resources res = source.getContext().getResources();
    target.strNicknameTip = res.getString(R.string.ac_person_info_nickname_tip);
    target.strNicknameHint = res.getString(R.string.ac_person_info_nickname_hint);
    target.strCommunityTip = res.getString(R.string.ac_person_info_community_tip);
    target.strCommunityHint = res.getString(R.string.ac_person_info_community_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailFragment target = this.target;
    // A second unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTogoToolbar = null;
    target.mIvHeader = null;
    target.mTvNoImg = null;
    target.mLayoutNickname = null;
    target.mLayoutCity = null;
    target.mLayoutMyAddress = null;
    target.mTvWeChat = null;
    target.mLayoutRoot = null;

    // Removing the listeners stops these views from calling into the released fragment.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
