package com.eldedor.app.decor.page.vip;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.vip.view.EmptyView;
import com.eldedor.app.decor.page.vip.view.NewAndOldVipView;
import com.eldedor.app.decor.page.vip.view.OpenVipView;
import com.eldedor.app.decor.page.vip.view.VipDetailView;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import java.util.List;

public class VipFragment extends BaseFragment<VipContract.Presenter> implements VipContract.View {

    @BindView(R.id.vip_toolbar)
    TogoToolbar mVipToolbar;
    @BindView(R.id.layout_vip)
    LinearLayout mLayoutVip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the returned view is attached by the caller.
        // Binding must follow, so the toolbar field is set before its listener is added below.
        View view = inflater.inflate(R.layout.activity_vip_memober, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mVipToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return view;
    }

    @Override
    public void showEmpty() {
        // Each show method appends a new child to mLayoutVip, and none of them clears earlier
        // children, so the container holds everything added so far.
        EmptyView emptyType = new EmptyView(getActivity());
        mLayoutVip.addView(emptyType);
    }

    @Override
    public void showVipDetail(final int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items) {
        VipDetailView detailView = new VipDetailView(getActivity(), bannerUrl, items);
        detailView.setOnItemClickListener(new VipDetailView.OnItemClickListener() {
            @Override
            public void goToWebView(String url, String title) {
                goToWeb(url, title);
            }

            @Override
            public void goToGiftForVip() {
                jumpTo("native://VipGift?orderId=" + orderId);
            }
        });
        mLayoutVip.addView(detailView);
    }

    @Override
    public void showToOpenVip(@NonNull final String wareId, @NonNull String buyBannerUrl) {
        final OpenVipView openVipType = new OpenVipView(getActivity(), buyBannerUrl);
        openVipType.setOnItemClickListener(new OpenVipView.onItemClickListener() {
            @Override
            public void goToOpenVip() {
                // The purchase page opens first. The presenter is then told to reload on its next
                // start, and this offer view is removed so it does not stay behind the refreshed
                // content.
                jumpTo("native://PinWareDetail?ware_id=" + wareId);

                mPresenter.goToOpenVip();
                mLayoutVip.removeView(openVipType);

            }

            @Override
            public void goToHistoryRight() {
                jumpTo("native://HistoryRight");
            }
        });
        mLayoutVip.addView(openVipType);
    }

    @Override
    public void showNewAndOldVip(final int orderId, @NonNull String bannerUrl, @NonNull List<VipPrivilegeBean.ItemBean> items) {
        NewAndOldVipView newAndOldVipType = new NewAndOldVipView(getActivity(), bannerUrl, items);
        newAndOldVipType.setOnItemClickListener(new NewAndOldVipView.OnItemClickExtendListener() {
            @Override
            public void goToHistoryRight() {
                jumpTo("native://HistoryRight");
            }

            @Override
            public void goToWebView(String url, String title) {
                goToWeb(url, title);
            }

            @Override
            public void goToGiftForVip() {
                jumpTo("native://VipGift?orderId=" + orderId);
            }
        });
        mLayoutVip.addView(newAndOldVipType);
    }

    private void goToWeb(String url, String title) {
        // An empty title falls back to a fixed default title before the URL is formatted.
        // VipDetailView passes the same title for link items.
        jumpTo(Format.urlFormat(url, TextUtil.isEmpty(title) ? "装修基金5000元" : title));
    }

    @NonNull
    @Override
    public String getPageName() {
        return "会员权益页";
    }
}
