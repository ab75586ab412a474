/*
 * Hosts the community-edit fragment in a blank layout's content frame and gives it a new presenter
 * on every creation, including when the fragment manager restored an existing fragment after
 * recreation.
 */
package com.eldedor.app.decor.page.profileeditcommunity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class ProfileEditCommunityActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);

        ProfileEditCommunityFragment profileEditCommunityFragment = (ProfileEditCommunityFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // A null result means nothing was restored, so a fragment is created and added; a restored
        // fragment still needs its presenter set again.
        if (profileEditCommunityFragment == null) {
            profileEditCommunityFragment = new ProfileEditCommunityFragment();
            profileEditCommunityFragment.setPresenter(new ProfileEditCommunityPresenter(profileEditCommunityFragment));
            addFragment(profileEditCommunityFragment, R.id.content_frame);
        } else {
            profileEditCommunityFragment.setPresenter(new ProfileEditCommunityPresenter(profileEditCommunityFragment));
        }
    }
}
