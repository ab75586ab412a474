package com.eldedor.app.decor.page.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.layout.AboutLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * 关于我们: 公司名, 微信公众号 (打开微信), 官方网站 (打开浏览器)
 */
public class AboutFragment extends BaseFragment<AboutContract.Presenter> implements AboutContract.View {

    TogoToolbar mTogoToolbar;
    AboutLayout mLayoutCompanyName;
    AboutLayout mLayoutWechat;
    AboutLayout mWebsite;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return view;
    }

    @Override
    public void render() {
        mLayoutCompanyName.setLeftImageResource(R.drawable.ic_eldedor);
        mLayoutCompanyName.setLeftText(getString(R.string.ac_about_company));
        mLayoutWechat.setLeftImageResource(R.drawable.ic_wechat);
        mLayoutWechat.setLeftText(getString(R.string.ac_about_wechat));
        mWebsite.setLeftImageResource(R.drawable.ic_link);
        mWebsite.setLeftText(getString(R.string.ac_about_website));
    }

    void onClickOpenWechat() {
        mPresenter.clickOpenWechat();
    }

    void onClickOpenWebsite() {
        mPresenter.showBrowser();
    }

    @Override
    public void openWechat() {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void openBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @NonNull
    @Override
    public String getPageName() {
        return "关于我们";
    }
}
