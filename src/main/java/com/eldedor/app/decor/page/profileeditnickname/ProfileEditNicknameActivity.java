/*
 * Hosts the nickname-editing screen: it inflates a blank layout with a content frame and makes
 * sure a ProfileEditNicknameFragment sits in that frame with a new ProfileEditNicknamePresenter
 * attached.
 */
package com.eldedor.app.decor.page.profileeditnickname;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class ProfileEditNicknameActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        // The fragment manager may already hold a restored fragment after recreation, so it is
        // looked up before one is created; both branches attach a new presenter built around that
        // fragment.
        ProfileEditNicknameFragment fragment = (ProfileEditNicknameFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = new ProfileEditNicknameFragment();
            fragment.setPresenter(new ProfileEditNicknamePresenter(fragment));
            addFragment(fragment, R.id.content_frame);
        } else {
            fragment.setPresenter(new ProfileEditNicknamePresenter(fragment));
        }
    }
}
