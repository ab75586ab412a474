/*
 * Hosts four order-list tabs in a pager, plus a notice asking the user to link a WeChat account.
 * onCreate builds one fragment per list type, each with its own presenter, then asks the profile
 * service whether an account is linked so it can show or hide the notice. Tapping the notice runs
 * WeChat authorisation, takes the unionid from the result and sends it to the profile service;
 * success hides the notice. Authentication failures and back navigation are both handed to the
 * first tab's fragment.
 */
package com.eldedor.app.decor.page.pinorderlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.util.Auth;
import com.eldedor.app.decor.util.AuthCallBack;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PinOrderListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pin_order_toolbar)
    TogoToolbar mToolBar;
    //微信未绑定提示
    @BindView(R.id.tv_wx)
    TextView mWeChatTextView;

    private List<PinOrderListFragment> mFragmentList;
    private ProfileInterface mProfileService;

    /**
     * The declaration order fixes each tab's position. getListFragment uses ordinal as the pager
     * position when it looks up a restored fragment, and onCreate adds the tabs in this same
     * order.
     */
    enum PinOrderListType {
        ALL, DOING, SUCCESS, FAILURE,
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pin_order);
        mProfileService = ModelFactory.getProfileService();
        ButterKnife.bind(this);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                backClick();
            }
        });

        // Fragments are created or recovered before the adapter is set, so each one gets its title
        // and presenter even when the fragment manager restored it.
        List<PinOrderListFragment> listFragments = new ArrayList<>();
        listFragments.add(getListFragment(PinOrderListType.ALL, "全部"));
        listFragments.add(getListFragment(PinOrderListType.DOING, "拼装中"));
        listFragments.add(getListFragment(PinOrderListType.SUCCESS, "拼装成功"));
        listFragments.add(getListFragment(PinOrderListType.FAILURE, "拼装失败"));
        mFragmentList = listFragments;

        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), listFragments));
        // setupWithViewPager takes tab labels from the adapter's getPageTitle, which returns the
        // titles set in getListFragment.
        mTabLayout.setupWithViewPager(mViewPager);

        //展示微信是否绑定提示
        mProfileService.isWeChatBind(new ProfileInterface.WeChatBindCallBack() {
            @Override
            public void onBind() {
                Logger.d("已绑定");
                hideBindWeChatNotice();
            }

            @Override
            public void onNotBind() {
                Logger.d("没绑定");
                showBindWeChatNotice();
            }

            @Override
            public void onAuthFailed() {
                // Only the first tab is asked to log out and show login. The size check keeps an
                // empty list from throwing.
                if (mFragmentList.size() > 0) {
                    PinOrderListFragment pinOrderListFragment = mFragmentList.get(0);
                    pinOrderListFragment.logOutShowLogIn();
                }
            }
        });
    }

    public void showBindWeChatNotice() {
        ForegroundColorSpan weChatColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        SpannableStringBuilder wxspanStr = new SpannableStringBuilder(getResources().getString(R.string.bound_wx));
        // Colours the characters at indexes 6 to 9 of the bound_wx string. That string must be at
        // least 10 characters long, or setSpan throws.
        wxspanStr.setSpan(weChatColorSpan, 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWeChatTextView.setText(wxspanStr);
        mWeChatTextView.setVisibility(View.VISIBLE);
    }

    private void backClick() {
        // Back navigation from both the toolbar and the system back key goes to the first tab's
        // fragment instead of finishing this activity.
        PinOrderListFragment pinOrderListFragment = mFragmentList.get(0);
        pinOrderListFragment.jumpTo("native://Main");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish never runs here.
        backClick();
    }

    @OnClick(R.id.tv_wx)
    public void onClickWeChatTextView() {
        Auth.authWechat(this, new AuthCallBack() {
            @Override
            public void onComplete(Map<String, String> params) {
                Logger.d(params);
                // A null result map is ignored. bindWeChat skips the profile call when the
                // looked-up unionid is null.
                if (params != null) {
                    String unionid = CommonUtils.getValueFromMap(params, "unionid");
                    bindWeChat(unionid);
                }
            }

            @Override
            public void onError(String errorMessage) {
                Logger.d(errorMessage);
                showMessage("微信授权失败");
            }

            @Override
            public void onCancel() {
                Logger.d("取消授权");
            }
        });
    }

    private void showMessage(@Nullable String msg) {
        Toast.makeText(PinOrderListActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void bindWeChat(String unionid) {
        if (unionid != null) {
            Logger.d(unionid);
            mProfileService.bindWechat(unionid, new ProfileInterface.BindWithWechatCallBack() {
                @Override
                public void onSuccess(@NonNull String message) {
                    showMessage(message);
                    hideBindWeChatNotice();
                }

                @Override
                public void onFailed(@NonNull String errorMessage) {
                    showMessage(errorMessage);
                }

                @Override
                public void onAuthFailed() {
                    if (mFragmentList.size() > 0) {
                        PinOrderListFragment pinOrderListFragment = mFragmentList.get(0);
                        pinOrderListFragment.logOutShowLogIn();
                    }
                }
            });
        }
    }

    public void hideBindWeChatNotice() {
        mWeChatTextView.setVisibility(View.GONE);
    }

    private PinOrderListFragment getListFragment(PinOrderListType orderListType, String tabTitle) {
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so after the activity is recreated the restored fragment is found by
        // that tag. For FAILURE, ordinal 3, the tag ends in ":3". Reusing that fragment keeps the
        // pager and mFragmentList pointing at the same instance.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":" + orderListType.ordinal());
        PinOrderListFragment fragment = restored instanceof PinOrderListFragment
                ? (PinOrderListFragment) restored : new PinOrderListFragment();
        // The title and presenter are assigned on every call, to new and restored fragments alike.
        fragment.setTabTile(tabTitle);
        PinOrderListPresenter presenter = new PinOrderListPresenter(fragment, orderListType);
        fragment.setPresenter(presenter);
        return fragment;
    }

    /**
     * Serves the fixed list built in onCreate. Positions match list indexes, and page titles come
     * from each fragment's tab title.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        private final List<PinOrderListFragment> mFragmentList;

        TabAdapter(FragmentManager fm, List<PinOrderListFragment> fragments) {
            super(fm);
            mFragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentList.get(position).getTabTile();
        }
    }

}
