/*
 * Renders the gift page and binds its views with ButterKnife when the layout is inflated. The
 * presenter fills those views through the show calls, and two taps are forwarded back to the
 * presenter. The four bottom states differ only in the background drawable of one image. That
 * image stays tappable in every state, and the presenter decides what a tap does.
 */
package com.eldedor.app.decor.page.vipgift;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.vipgift.view.IntroduceWidget;

public class VipGiftFragment extends BaseFragment<VipGiftContract.Presenter> implements VipGiftContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.img_banner)
    ImageView mImgBanner;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.layout_rule)
    IntroduceWidget mTvDescription;

    @BindView(R.id.img_vip_gift_apply)
    ImageView mImgGiftApply;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.activity_vip_gift, container, false);
        // The Unbinder is kept in the inherited mUnbinder. The annotated fields are null until
        // this line runs, so any show call must come after onCreateView.
        mUnbinder = ButterKnife.bind(this, rootView);
        // The toolbar's left icon acts as back navigation through goBack.
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return rootView;
    }

    @Override
    public void showTitle(@NonNull String mTitle) {
        mToolbar.setMiddleText(mTitle);
    }

    @Override
    public void showImage(@NonNull String image) {
        // Glide ties the load to this fragment's lifecycle, crops the image to fill the banner and
        // shows the loading drawable until the image arrives.
        GlideApp.with(this).load(image).centerCrop().placeholder(R.drawable.ic_loading).into(mImgBanner);
    }

    @Override
    public void showTime(@NonNull String s) {
        mTvTime.setText(s);
    }

    @Override
    public void showAddress(@NonNull String address) {
        mTvAddress.setText(address);
    }

    @Override
    public void showDescription(@NonNull String holdDate) {
        // The argument is the hold date from the presenter, not a finished text; it fills the %s
        // of a fixed sentence before being handed to the widget.
        mTvDescription.setDescirbetion(String.format("仅限%s家装节现场领取。", holdDate));
    }

    @Override
    public void showNoSignIn() {
        setBottomState(R.drawable.vip_ticket);
    }

    @Override
    public void showSignIn() {
        setBottomState(R.drawable.apply_take_goods);

    }

    @Override
    public void showGiftRefunded() {
        setBottomState(R.drawable.has_apply_refund);
    }

    @Override
    public void showGiftApplied() {
        setBottomState(R.drawable.has_take_goods);

    }

    /**
     * Sets the background rather than the image source, so each state's drawable is stretched to
     * the view's bounds.
     */
    private void setBottomState(int resId) {
        mImgGiftApply.setBackgroundResource(resId);
    }

    @OnClick(R.id.tv_lookfor_map)
    public void showBaiDuMap() {
        // Forwards the host activity; the presenter builds the map link from the coordinate it
        // loaded.
        mPresenter.showBaiduMap(getActivity());
    }

    @OnClick(R.id.img_vip_gift_apply)
    public void clickBottomButton() {
        mPresenter.clickImgGiftApply();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "会员礼品页";
    }
}
