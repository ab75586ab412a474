package com.eldedor.app.decor.page.decorchannel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorchannel.view.ImproveInfoView;
import com.eldedor.app.decor.page.decorchannel.view.MenuBarView;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.viewholder.BannerViewHolder;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.bean.DecorChannelBean;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel page: banner, menu and info-form headers above a product list, with a customer-service
 * unread badge in the toolbar.
 */
public class DecorChannelFragment extends BaseFragment<DecorChannelContract.Presenter> implements DecorChannelContract.View {
    private DecorChannelAdapter mAdapter;

    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private BannerViewHolder mBannerView;
    private MenuBarView mMenuBarView;
    private ImproveInfoView mImproveInfoView;
    private CitySelector mCitySelector;
    private View mFooterView;

    @BindView(R.id.tv_point)
    TextView mTvPoint;

    @BindView(R.id.recycle_decor_channel)
    RecyclerView mRecyclerView;

    //咨询回调
    private TogoToolbar.OnRightImgClickListener mOnRightImgListener = new TogoToolbar.OnRightImgClickListener() {
        @Override
        public void onRightImgClick() {
            Statistics.onClickEvent(getActivity(), "click_decor_channel_consultion");
            // Opening customer service clears and hides the badge at once.
            mTvPoint.setText("");
            mTvPoint.setVisibility(View.GONE);
            gotoQiyuService();
        }
    };

    //城市选择回调
    private CitySelectorListener citySelectorListener = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean province, RegionBean city) {
            // Stores both ids and shows the city name immediately in the form.
            mPresenter.storageId(city.getParentId(), city.getRegionId());//储存城市的regionId
            String citySel = city.getChineseName();
            mImproveInfoView.setCityText(citySel);

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_decor_channel, container, false);
        // Kept in mUnbinder so the fields bound here can be released later.
        mUnbinder = ButterKnife.bind(this, rootView);

        //添加点击监听器
        mToolBar.setOnRightImgListener(mOnRightImgListener);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initHeaderView();
        mRefreshLayout.setColorSchemeResources(R.color.btn_left, R.color.btn_left,
                R.color.btn_left, R.color.btn_left);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshDecorChannelList();

            }
        });
        mAdapter = new DecorChannelAdapter(getActivity(), R.layout.item_recyleview_decorchannel);
        mRecyclerView.setAdapter(mAdapter);
        // Headers are added in display order: banner, menu bar, then the info form.
        mAdapter.addHeaderView(mBannerView.getView());
        mAdapter.addHeaderView(mMenuBarView);
        mAdapter.setEnableLoadMore(false);
        mAdapter.addHeaderView(mImproveInfoView);
        mCitySelector = new CitySelector(getActivity(), CitySelector.Level.City, citySelectorListener);

        // Registered with true here; onDestroy passes false with the same listener instance, so
        // keep the two paired.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        // Seeds the badge before any change callback arrives.
        updateUnreadCount(Unicorn.getUnreadCount());

        return rootView;
    }

    private void initHeaderView() {
        mBannerView = new BannerViewHolder(getActivity(), 175, false);
        mBannerView.createView();
        mBannerView.setOnClickListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Statistics.onClickEvent(getActivity(), "click_decor_channel_banner");
                mPresenter.onClickBanner(position);
            }
        });
        mMenuBarView = new MenuBarView(getActivity());
        mMenuBarView.setCallBack(new MenuBarView.ClickCallBack() {
            @Override
            public void jumpToActivity(String url) {
                jumpTo(url);
            }

            @Override
            public void jumpToWeb(String url, String title) {
                mPresenter.jumpWebview(url, title);
            }
        });
        mImproveInfoView = new ImproveInfoView(getActivity());
        mImproveInfoView.setClickCallBack(new ImproveInfoView.ClickCallBack() {
            @Override
            public void choseCity() {
                showCitySelector();
            }

            @Override
            public void reportInfo(String name, String phone) {
                // Fixed area code and reserve channel values sent with every reservation.
                mPresenter.submitReserve(name, phone, "306101", "89");
            }
        });
        // Inflated once; showWhole attaches it only when there are no statistics.
        mFooterView = View.inflate(getActivity(), R.layout.laout_no_zheng, null);
    }


    @Override
    public void changeCityName(@NonNull String cityName) {
        mImproveInfoView.setCityText(cityName);
    }

    @Override
    public void changePhone(@NonNull String phone) {
        mImproveInfoView.setPhoneText(phone);
    }

    private void showCitySelector() {
        CitySelector selector = mCitySelector;
        // When the selector is a Dialog, it is shown through VdsAgent so the analytics SDK records
        // it; otherwise it uses its own show().
        if (!((Object) selector instanceof Dialog)) {
            selector.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) selector);
        }
    }

    @Override
    public void hideRefresh() {
        mRefreshLayout.setRefreshing(false);
    }


    @SuppressLint("SetTextI18n")
    private void updateUnreadCount(int count) {
        // Above 99 shows "99+", 1 to 99 the number, 0 hides; a negative count leaves the badge as
        // it is.
        if (count > 99) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText("99+");
        } else if (count > 0) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText(String.valueOf(count));
        } else if (count == 0) {
            mTvPoint.setVisibility(View.GONE);
        }
    }

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };

    @Override
    public void onDestroy() {
        // false unregisters the listener added in onCreateView.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();

    }

    @Override
    public void showWhole(@NonNull DecorChannelBean data, boolean hasStatistics, @NonNull List<DecorChannelBean.BaseBean> typelist) {

        mBannerView.setBannerUrlList(generImgUrlList(data.getBanner()));
        mMenuBarView.setUrlBean(data.getUrl());
        mMenuBarView.showLinearMenu(hasStatistics);
        mImproveInfoView.setPersonsNum(data.getTotal());
        // Existing footers are removed first so repeated refreshes don't stack copies.
        if (!hasStatistics) {
            mAdapter.removeAllFooterView();
            mAdapter.addFooterView(mFooterView);
        }
        mAdapter.setNewData(typelist);
    }

    /**
     * Keeps banner order; one URL per banner.
     */
    private List<String> generImgUrlList(List<DecorChannelBean.BannerBean> mDecorBannerList) {
        List<String> urls = new ArrayList<>();
        for (DecorChannelBean.BannerBean banner : mDecorBannerList) {
            urls.add(banner.getImage_url());
        }
        return urls;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "找装修频道";
    }

    private class DecorChannelAdapter extends BaseQuickAdapter<DecorChannelBean.BaseBean, BaseViewHolder> {
        /**
         * A section header shows only on the first item bound for each type; these flags persist
         * for the adapter's lifetime.
         */
        private boolean showGexingFirsted = false;
        private boolean showZhengFirsted = false;
        private final int mCornerRadius;

        DecorChannelAdapter(@NonNull Context context, @LayoutRes int layoutRes) {
            super(layoutRes);
            // 6dp converted to pixels once for every item's rounded corners.
            mCornerRadius = DisplayUtils.dp2px(context, 6.0F);
        }

        @Override
        protected void convert(BaseViewHolder helper, DecorChannelBean.BaseBean item) {
            Log.d("TEST", "position：" + helper.getLayoutPosition());
            if (item.getType() == 0 && !showGexingFirsted) {
                helper.setVisible(R.id.laout_top, true)
                        .setText(R.id.tv_title, "兔狗个性装");
                showGexingFirsted = true;
            } else if (item.getType() == 1 && !showZhengFirsted) {
                helper.setVisible(R.id.laout_top, true)
                        .setText(R.id.tv_title, "兔狗整装");
                showZhengFirsted = true;
            } else {
                // setGone collapses the header for all other items so it takes no space.
                helper.setGone(R.id.laout_top, false);
            }
            if (Empty.isNotEmpty(item.getBannerTag())) {
                helper.setVisible(R.id.img_pin_banner_tag, true);
                Glide.with(getActivity()).load(Format.formatImageUrl(item.getBannerTag()))
                        .into((ImageView) helper.getView(R.id.img_pin_banner_tag));
            } else {
                helper.setVisible(R.id.img_pin_banner_tag, false);
            }
            Glide.with(getActivity()).load(item.getIndex_image())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.placeholder_grey)
                            .transforms(new CenterCrop(), new RoundedCorners(mCornerRadius)))
                    .into((ImageView) helper.getView(R.id.iv_pin));

            helper.setText(R.id.tv_describe, item.getTitle())
                    .setText(R.id.tv_price_pin, item.getTuan_price()+"")
                    .setText(R.id.tv_unit,item.getUnit())
                    .setText(R.id.tv_to_buy, item.getListButtonText())
                    .setText(R.id.tv_person_number, item.getSold());
            helper.setOnClickListener(R.id.layout_item, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the analytics SDK before navigating.
                    VdsAgent.onClick(this, v);
                    // Opens the product detail page for this item's ware_id.
                    jumpTo("native://PinWareDetail?ware_id=" + item.getWare_id());
                }
            });
        }
    }

}
