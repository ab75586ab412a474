/*
 * Hosts the form-success screen: reads the "from" code, phone and page from its launch arguments,
 * gives them to a new presenter wired to a new fragment, then shows that fragment in the blank
 * layout.
 */
package com.eldedor.app.decor.page.formsuccess;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;

public class FromSuccessActivity extends BaseActivity {
	public static final String FROM = "from";
	public static final String PHONE = "phone";
	public static final String PAGE = "page";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blank);

		FromSuccessFragment fragment = new FromSuccessFragment();
		// A missing "from" argument defaults to 0, which the presenter treats as the
		// already-reserved state.
		int from = getIntArgument(FROM,0);
		String phone = getStringArgument(PHONE);
		String page = getStringArgument(PAGE);
		fragment.setPresenter(new FromSuccessPresenter(fragment,from,phone,page));
		replaceFragment(fragment);
	}
}
