/*
 * Shows the editable community text and forwards submit and toolbar-back clicks to the presenter.
 * The submit button stays enabled only while the trimmed text is non-empty. Views are bound by
 * ButterKnife in onCreateView, which keeps the unbinder in mUnbinder. The hosting activity must
 * set the presenter before any click arrives, because mPresenter is used directly.
 */
package com.eldedor.app.decor.page.profileeditcommunity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class ProfileEditCommunityFragment extends BaseFragment<ProfileEditCommunityContract.Presenter>
    implements ProfileEditCommunityContract.View {

  @BindView(R.id.toolbar)
  TogoToolbar mTogoToolbar;
  @BindView(R.id.ac_modify_personal_info_edits)
  EditText mCommunityEditText;
  @BindView(R.id.ac_modify_personal_info_btn)
  Button mSubmitButton;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_profile_edit_community, container, false);
    mUnbinder = ButterKnife.bind(this, rootView);

    mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
      @Override
      public void onLeft1Click() {
        mPresenter.clickGoBack();
      }
    });

    return rootView;
  }

  @Override
  public void render(@NonNull String community) {
    mCommunityEditText.setText(community);
  }

  @Override
  public void goBack() {
    // Hands off to the activity's own back handling, so leaving the screen follows whatever the
    // host does on back.
    getActivity().onBackPressed();
  }

  @OnTextChanged(R.id.ac_modify_personal_info_edits)
  public void onCommunityEditTextChanged() {
    // Whitespace-only input such as "  " trims to empty and disables the button. The same trim
    // runs in clickSubmit, so the presenter never receives surrounding spaces.
    if (TextUtils.isEmpty(mCommunityEditText.getText().toString().trim())) {
      mSubmitButton.setEnabled(false);
    } else {
      mSubmitButton.setEnabled(true);
    }
  }

  @OnClick(R.id.ac_modify_personal_info_btn)
  public void clickSubmit() {
    String community = mCommunityEditText.getText().toString().trim();
    mPresenter.clickSubmit(community);
  }

  @NonNull
  @Override
  public String getPageName() {
    // Fixed name reported through the base fragment's page-name hook.
    return "小区修改";
  }
}
