/*
 * Hosts the WeChat binding screen. It reads an int scene from the launching intent, defaulting to
 * 0 when the extra is absent. It then builds the fragment and presenter wired to each other and
 * installs the fragment into the blank layout.
 */
package com.eldedor.app.decor.page.bindwechat;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class BindWechatActivity extends BaseActivity {

  /**
   * Intent extra key. The presenter compares its value with FROM_SCENE_REGISTER_SUCCESS to choose
   * between the register and login images.
   */
  public static final String FROM_SCENE = "state";
  public static final int FROM_SCENE_LOGIN_SUCCESS = 1;
  public static final int FROM_SCENE_REGISTER_SUCCESS = 2;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blank);

    int fromScene = getIntent().getIntExtra(FROM_SCENE, 0);

    BindWechatFragment fragment = new BindWechatFragment();
    fragment.setPresenter(new BindWechatPresenter(fragment, fromScene));
    replaceFragment(fragment);
  }

}
