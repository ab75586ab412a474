/*
 * Shows a login or register success image with two choices, bind WeChat or skip. Bind starts a
 * WeChat OAuth through the share SDK, and a returned unionid goes to the presenter, which calls
 * the profile service and closes the page on success. Skip also goes through the presenter, which
 * calls back into showTip, and the tip dialog's button closes the page.
 */
package com.eldedor.app.decor.page.bindwechat;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.dialog.CommentDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindWechatFragment extends BaseFragment<BindWechatContract.Presenter>
    implements BindWechatContract.View {

  @BindView(R.id.iv_success) ImageView mImage;

  private UMShareAPI mUmShareAPI;

  /**
   * Only onComplete and onError act. If the completed data holds no "unionid" entry, nothing
   * happens and the page stays open without a message.
   */
  private UMAuthListener mUmAuthListener = new UMAuthListener() {

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      String unionId = data.get("unionid");
      if (null != unionId) {
        mPresenter.bindWechat(unionId);
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      showMessage("微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {

    }
  };

  @Nullable
  @Override
  public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    android.view.View view = inflater.inflate(R.layout.register_success, container, false);
    mUnbinder = ButterKnife.bind(this, view);

    // clickBind relies on this instance, so a bind tap only works after onCreateView has run.
    mUmShareAPI = UMShareAPI.get(getActivity());

    return view;
  }

  @Override
  public void render(boolean isRegister) {
    if (isRegister) {
      Glide.with(this).load(R.drawable.register_success).into(mImage);
    } else {
      Glide.with(this).load(R.drawable.login_success).into(mImage);
    }
  }

  @Override
  public void showTip() {
    android.view.View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_text, null);
    TextView headerText = headerView.findViewById(R.id.tv_header);
    headerText.setText("如有需要，您可至个人中心，点开头像后，进行微信绑定。");
    CommentDialog dialog = new CommentDialog(getActivity());
    dialog.setOnButtonClickListener(new CommentDialog.OnButtonClick() {
      @Override
      public void onClick() {
        // The dialog is dismissed before the page goes back, so it is not left showing over a
        // finishing page.
        dialog.dismiss();
        close();
      }
    });
    dialog.setSureTextColor(Color.parseColor("#FF444444"));
    dialog.setSureTextSize(14);
    dialog.setHeader(headerView);
    dialog.show();
    // Reports the shown dialog to the analytics agent after show() has run.
    VdsAgent.showDialog((Dialog) dialog);
  }

  @Override
  public void close() {
    goBack();
  }

  @OnClick(R.id.tv_skip)
  public void clickSkip() {
    mPresenter.skip();
  }

  @OnClick(R.id.tv_bind)
  public void clickBind() {
    mUmShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, mUmAuthListener);
  }

  @NonNull
  @Override
  public String getPageName() {
    return "绑定微信";
  }

}
