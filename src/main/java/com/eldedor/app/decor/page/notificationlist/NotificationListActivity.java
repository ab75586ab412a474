/*
 * Shows system notifications in a blank layout, with the type and title read from the activity's
 * string arguments. onCreate decides by saved state: a fresh start builds the fragment and adds
 * it, and a restart looks up the restored fragment in content_frame. Both paths give the fragment
 * a presenter built with the type. onPostCreate runs after that set-up and applies the title.
 */
package com.eldedor.app.decor.page.notificationlist;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.notificationlist.systemnotification.SystemNotificationFragment;
import com.eldedor.app.decor.page.notificationlist.systemnotification.SystemNotificationPresenter;

/**
 * 通知列表: 系统通知, 标题 (title) 和类型 (type) 由链接带来
 */
public class NotificationListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        if (savedInstanceState == null) {
            SystemNotificationFragment fragment = new SystemNotificationFragment();
            fragment.setPresenter(new SystemNotificationPresenter(fragment, getStringArgument("type")));
            addFragment(fragment, R.id.content_frame);
        } else {
            SystemNotificationFragment fragment =
                    (SystemNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            fragment.setPresenter(new SystemNotificationPresenter(fragment, getStringArgument("type")));
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String title = getStringArgument("title");
        SystemNotificationFragment fragment =
                (SystemNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The title is applied only when it is non-empty and the fragment already has its view,
        // because getView stays null until the fragment has created it; otherwise nothing is
        // changed.
        if (Empty.isNotEmpty(title) && fragment != null && fragment.getView() != null) {
            fragment.showTitle(title);
        }
    }
}
