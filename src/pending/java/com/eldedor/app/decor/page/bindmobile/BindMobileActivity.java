/*
 * Reads the third-party login identity (union id, avatar, nickname, openid, source id) from the
 * launching Intent. It hands those values to a new BindMobilePresenter, which it pairs with the
 * BindMobileFragment in content_frame. A fragment the system restored is reused, and a missing one
 * is created and added. A fresh presenter is built on every onCreate.
 */
package com.eldedor.app.decor.page.bindmobile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class BindMobileActivity extends BaseActivity {

    /**
     * Intent extra keys that callers must fill with strings; a missing extra reads as null and
     * reaches the presenter unchanged.
     */
    public static final String UNION_ID = "union_id";
    public static final String AVATAR = "avatar";
    public static final String NICK_NAME = "nickname";
    public static final String OPENID = "openid";
    public static final String SOURCE_ID = "source_id";

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // After recreation the fragment manager has already restored the fragment, so the lookup
        // finds it; on a first launch it is null.
        BindMobileFragment fragment = (BindMobileFragment) getFragmentManager().findFragmentById(R.id.content_frame);
        Intent intent = getIntent();
        String unionId = intent.getStringExtra(UNION_ID);
        String avatarUrl = intent.getStringExtra(AVATAR);
        String nickName = intent.getStringExtra(NICK_NAME);
        String openid = intent.getStringExtra(OPENID);
        String sourceId = intent.getStringExtra(SOURCE_ID);
        boolean isNewFragment = null == fragment;
        if (isNewFragment) {
            fragment = new BindMobileFragment();
        }
        BindMobilePresenter presenter =
                new BindMobilePresenter(fragment, unionId, avatarUrl, nickName, openid, sourceId);
        fragment.setPresenter(presenter);
        // Only a newly created fragment is added, because adding a restored one again would attach
        // a second copy.
        if (isNewFragment) {
            addFragment(fragment, R.id.content_frame);
        }
    }
}
