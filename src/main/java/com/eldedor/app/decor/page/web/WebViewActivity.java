package com.eldedor.app.decor.page.web;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

	public static final String PARAM_LINK_URL = "link_url";
	private WebViewFragment mFragment;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blank);

		// On recreation the fragment manager restores the existing fragment, so no new fragment is
		// built; the restored one is kept in mFragment and gets a new presenter.
		if (savedInstanceState != null) {
			mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
			mFragment.setPresenter(new WebViewPresenter(mFragment, getStringArgument(PARAM_LINK_URL)));
			return;
		}

		// 新建 fragment
		mFragment = new WebViewFragment();
		String Url = getStringArgument(PARAM_LINK_URL);
		// 创建 fragment 的 presenter
		WebViewPresenter presenter = new WebViewPresenter(mFragment, Url);
		mFragment.setPresenter(presenter);
		replaceFragment(mFragment);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so the fragment's presenter and the share SDK receive them.
		if (mFragment != null) {
			mFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
}
