/*
 * Renders the nickname form: a toolbar, a text field and a submit button bound by ButterKnife.
 * User actions go to the presenter (the back arrow to clickGoBack, submit to clickSubmit with the
 * trimmed text), and the presenter answers through render, goBack and the inherited indicator and
 * message methods. Every edit re-checks whether the submit button is enabled, so after any edit a
 * blank or all-space entry leaves it disabled.
 */
package com.eldedor.app.decor.page.profileeditnickname;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class ProfileEditNicknameFragment extends BaseFragment<ProfileEditNicknameContract.Presenter> implements
        ProfileEditNicknameContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mTogoToolbar;

    @BindView(R.id.ac_modify_personal_info_edits)
    EditText mNicknameEditText;

    @BindView(R.id.ac_modify_personal_info_btn)
    Button mSubmitButton;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_profile_edit_nickname, container, false);
        // Binding has to come before the toolbar listener below, because mTogoToolbar stays null
        // until then; the unbinder is kept in the inherited mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);

        // The left toolbar icon calls the presenter, which in turn calls goBack on this view.
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickGoBack();
            }
        });

        return view;
    }

    @Override
    public void render(@NonNull String nickname) {
        // Setting the text fires onNicknameEditTextChanged, so a non-blank nickname that is
        // rendered also enables the submit button.
        mNicknameEditText.setText(nickname);
    }

    @Override
    public void goBack() {
        // Uses the host activity's back handling; getActivity() is null once the fragment is
        // detached, so this must run only while attached.
        getActivity().onBackPressed();
    }

    @OnTextChanged(R.id.ac_modify_personal_info_edits)
    public void onNicknameEditTextChanged() {
        // Trimming makes "   " count as empty, while " ab " becomes "ab" and enables the button.
        String nickname = mNicknameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            // 昵称为空时提交按钮不可点击
            mSubmitButton.setEnabled(false);
        } else {
            mSubmitButton.setEnabled(true);
        }
    }

    @OnClick(R.id.ac_modify_personal_info_btn)
    public void clickSubmit() {
        // Trims the same way as the enable check, so what the presenter saves matches what decided
        // the button state.
        String nickname = mNicknameEditText.getText().toString().trim();
        mPresenter.clickSubmit(nickname);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "昵称设置页";
    }
}
