/*
 * Hosts HackJumpFragment, with a new HackJumpPresenter, in the blank layout's content_frame.
 */
package com.eldedor.app.decor.page.hackjump;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

/**
 * 跳转调试页: 输入链接或订单号打开任意页面
 */
public class HackJumpActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // The fragment is added only on a first start with no saved state, so a recreation does
        // not stack a second copy.
        if (savedInstanceState == null) {
            HackJumpFragment fragment = new HackJumpFragment();
            fragment.setPresenter(new HackJumpPresenter());
            addFragment(fragment, R.id.content_frame);
        }
    }
}
