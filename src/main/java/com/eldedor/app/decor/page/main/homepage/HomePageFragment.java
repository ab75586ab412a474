/*
 * Shows the home screen as one RecyclerView. render stacks a fixed sequence of header blocks,
 * built by inner holder classes from a HomePageConfigBean, and then adds pages of pin wares as
 * adapter rows. Scroll positions, taps, refreshes and load-more requests are forwarded to
 * mPresenter, which answers through the show, hide and update methods of the contract view. Each
 * header holder inflates a layout, binds it with ButterKnife and wires clicks that usually record
 * a statistics event before jumping or calling the presenter. Outside the list, the fragment
 * manages a floating lucky-money view added straight to the window manager, an image popup, an
 * update dialog and a bound notification service. The floating view and the service binding are
 * released in onDestroy.
 */
package com.eldedor.app.decor.page.main.homepage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.collection.ArrayMap;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norvonia.togo.network.service.DownloadService;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.notification.NotificationReceiver;
import com.eldedor.app.decor.notification.NotificationService;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.dialog.CommonImageDialog;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.decor.widget.viewholder.BannerViewHolder;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.couponlist.CouponInterface;
import com.eldedor.app.model.home.bean.HomePageConfigBean;
import com.eldedor.app.model.home.bean.PinWareBean;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomePageFragment extends BaseFragment<HomePageContract.Presenter>
        implements HomePageContract.View {
    @BindView(R.id.recycler_view_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_home)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.city_name)
    TextView mCurrentBranchTextView;
    @BindView(R.id.img_home_notification_badge)
    ImageView mNotificationBadge;
    /**
     * Holds both the header views and the pin-ware rows. It is created in onCreateView, so the
     * view methods below assume onCreateView has already run.
     */
    private MainRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Kept so that clearHeaderList can stop this flipper before its header is discarded. Each
     * render replaces it.
     */
    private HeadlineViewHolder mHeadlineViewHolder;
    private CommonImageDialog mUpdateDialog;
    /**
     * Null until render finds at least three promotion wares. The countdown methods return early
     * while it is null.
     */
    private TimeLimitOrderViewHolder mTimeLimitOrderViewHolder;
    /**
     * A floating view added to the window manager rather than to the fragment layout. It is not
     * part of the fragment's view tree, so it must be removed explicitly in onDestroy.
     */
    private View mLuckyMoneyLayer;

    /**
     * Set when the bound service hands back a NotificationBinder. onServiceDisconnected does not
     * clear it, so it keeps the last value set.
     */
    @Nullable
    private NotificationService mNotificationService;

    /**
     * Adapter-level paging. The presenter answers with showMorePinWare, showLoadMoreFailed or
     * showNoMorePinWare, and each of these updates the adapter's load-more state.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMorePinWare();
        }
    };
    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The header closes after a fixed 2000 ms delay, not when the presenter's reload
            // completes. If mPresenter is null, the reload is skipped but the header still closes.
            refreshlayout.finishRefresh(2000);

            if (HomePageFragment.this.mPresenter != null) {
                mPresenter.refresh();
            }
        }
    };
    private OnLoadmoreListener mOnLoadMoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            // Only closes the layout's own load-more indicator after 2000 ms. Real paging goes
            // through mRequestLoadMoreListener on the adapter.
            refreshlayout.finishLoadmore(2000);
        }
    };
    /**
     * Built once, on the first showPopWindow call, and reused. Later calls show the image, popupId
     * and actionURL captured on that first call.
     */
    CommonImageDialog mImagePopup;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int pos) {
            // pos is used as an index into the adapter's data list. The tracked label uses pos +
            // 1, so the first ware reports 位置1.
            PinWareBean pinWareBean = (PinWareBean) baseQuickAdapter.getData().get(pos);
            jumpTo("native://PinWareDetail?ware_id=" + pinWareBean.getPinWareId());
            // Double-brace initialization: an anonymous ArrayMap subclass whose instance
            // initializer puts the two properties.
            GIO.track("homepage_product_click", new ArrayMap<String, Object>() {{
                put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
                put("location_number", String.format(Locale.CHINA, "位置%d", pos + 1));
            }});
            HomePageFragment.this.setLabelMobclickAgent(String.valueOf(pinWareBean.getPinWareId()));
            Statistics.onClickEvent(getActivity(), "pinZhuang_List_info");
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        // Must run before the field accesses below, because it fills mRecyclerView,
        // mSmartRefreshLayout and the other bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerViewAdapter = new MainRecyclerViewAdapter(R.layout.list_item_pin_ware);
        mRecyclerViewAdapter.setEnableLoadMore(true);
        // The next page is requested once the last five rows come into range, rather than at the
        // very end of the list.
        mRecyclerViewAdapter.setPreLoadNumber(5);
        mRecyclerViewAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerView);
        // A row click looks up the ware in the adapter data and opens its detail page by ware id.
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mSmartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mSmartRefreshLayout.setOnLoadmoreListener(mOnLoadMoreListener);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both thresholds are pixel values fixed when the view is created. If heightPixels is 1920
        // and dp2px returns 165 and 216, then screenHeight is 1755 and topHeight is 216.
        final int screenHeight = dm.heightPixels - DisplayUtils.dp2px(getActivity(), 55);
        final int topHeight = DisplayUtils.dp2px(getActivity(), 72);

        // Every scroll reports where the products layout sits relative to two lines: screenHeight
        // near the bottom and topHeight near the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events can still arrive after the view is gone. Without this check,
                // findViewById would be called on null.
                if (getView() == null) {
                    return;
                }
                // Looked up on every scroll, so a layout rebuilt by render is still found. While
                // it is absent, no position is reported.
                View viewProducts = getView().findViewById(R.id.layout_products);
                if (viewProducts != null) {
                    Rect rect = new Rect();
                    viewProducts.getGlobalVisibleRect(rect);
                    // Example with screenHeight 1755 and topHeight 216: a rect.top of 1200 gives
                    // -555 and 984. The first value turns negative once the products top rises
                    // above the lower line. The second turns zero or negative once that top
                    // reaches 216 pixels.
                    int topOfProducts2Bottom = (rect.top - screenHeight);
                    int bottomOfResource2Top = (rect.top - topHeight);
                    mPresenter.scrollPage(topOfProducts2Bottom, bottomOfResource2Top);
                }
            }
        });
        return view;
    }

    @Override
    public void clearHeaderList() {
        if (mHeadlineViewHolder != null) {
            mHeadlineViewHolder.stopHeadline();
        }
        // render only appends headers. Calling render again without this step would stack a second
        // copy of every block. setNewData(null) also drops all pin-ware rows.
        mRecyclerViewAdapter.removeAllHeaderView();
        mRecyclerViewAdapter.setNewData(null);
    }

    @Override
    public void render(@NonNull HomePageConfigBean homePageConfigBean) {
        // Headers are added in a fixed order: banner, icons, optional feast entry, headline,
        // recommends, optional time-limit block and pin-ware title. The wares follow as rows.
        BannerViewHolder bannerViewHolder = new BannerViewHolder(getActivity(), 175);
        mRecyclerViewAdapter.addHeaderView(bannerViewHolder.createView());
        ArrayList<String> bannerList = new ArrayList<>();
        // getBanners must be non-null. Only the image URLs go to the banner, and a click reports
        // just the index i to the presenter.
        for (HomePageConfigBean.BannersBean item : homePageConfigBean.getBanners()) {
            bannerList.add(item.getImageURL());
        }
        bannerViewHolder.setBannerUrlList(bannerList);
        bannerViewHolder.setOnClickListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                mPresenter.clickBanner(i);
            }
        });

        // getIcons must be non-null, because IconViewHolder iterates over it while building its
        // view.
        IconViewHolder iconViewHolder = new IconViewHolder(homePageConfigBean.getIcons());
        mRecyclerViewAdapter.addHeaderView(iconViewHolder.createView());

        /**
         * 1=显示主会场入口，否则不显示。
         */
        if (homePageConfigBean.isShowMainEntry() == 1) {
            FeastEntryViewHolder feastEntryViewHolder = new FeastEntryViewHolder(homePageConfigBean.getMainEntryBean());
            mRecyclerViewAdapter.addHeaderView(feastEntryViewHolder.createView());
        }


        mHeadlineViewHolder = new HeadlineViewHolder(homePageConfigBean.getHeadlines(), homePageConfigBean.getHeadlineImg());
        mRecyclerViewAdapter.addHeaderView(mHeadlineViewHolder.createView());

        // getRecommends and its three entries must be non-null, because RecommendHolder
        // dereferences all of them in createView.
        RecommendHolder recommendHolder = new RecommendHolder(homePageConfigBean.getRecommends());
        mRecyclerViewAdapter.addHeaderView(recommendHolder.createView());

        // The time-limit block is added only when at least three promotion wares exist.
        // TimeLimitOrderViewHolder then reads the first three entries.
        if (homePageConfigBean.getPromotionWares() != null
                && !Empty.isEmpty(homePageConfigBean.getPromotionWares().getWareList())
                && homePageConfigBean.getPromotionWares().getWareList().size() >= 3) {
            // Kept in a field, unlike most holders, because countdown updates reach it after
            // render has returned.
            mTimeLimitOrderViewHolder = new TimeLimitOrderViewHolder(homePageConfigBean.getPromotionWares());
            View timeLimitOrderView = mTimeLimitOrderViewHolder.createView();
            mRecyclerViewAdapter.addHeaderView(timeLimitOrderView);
        }

        PinWareTitleViewHolder pinWareTitleViewHolder = new PinWareTitleViewHolder(homePageConfigBean.getPinModuleTitle());
        mRecyclerViewAdapter.addHeaderView(pinWareTitleViewHolder.createView());
        // The first page of wares arrives with the config. Later pages come through
        // showMorePinWare.
        mRecyclerViewAdapter.addData(homePageConfigBean.getPinWares());
    }

    @Override
    public void hideLuckyMoneyLayer() {
        if (mLuckyMoneyLayer != null) {
            mLuckyMoneyLayer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.city_name)
    public void onClickBranchName() {
        Statistics.onClickEvent(getActivity(), "click_home_shift_city");
        mPresenter.clickBranch();
    }

    @OnClick(R.id.img_home_icon_decor_service)
    public void onClickNotification() {
        mPresenter.clickNotification();
    }

    private void setLabelMobclickAgent(String ProductID) {
        Statistics.onClickEventValue(getActivity(), "pinZhuang_List_jumpInfo", ProductID);
    }

    @Override
    public void showMorePinWare(@NonNull List<PinWareBean> pinWares) {
        mRecyclerViewAdapter.addData(pinWares);
        mRecyclerViewAdapter.loadMoreComplete();

    }

    @Override
    public void showFinishAnimation() {
        // Sets city_pick_left_in as the enter animation of the pending activity transition, with
        // no exit animation.
        getActivity().overridePendingTransition(R.anim.city_pick_left_in, 0);
    }

    @Override
    public void showPopWindow(final int popupId, @NonNull final String title, @NonNull String imageURL, @Nullable final String actionURL) {
        if (mImagePopup == null) {
            mImagePopup = new CommonImageDialog.Builder()
                    .setCustomImage(imageURL)
                    .setOnClickListener(new CommonImageDialog.OnClickPopupListener() {
                        @Override
                        public boolean onClick() {
                            mPresenter.clickPop(popupId, actionURL);
                            return true;
                        }
                    })
                    .build();
        }
        // isAdded stops the same dialog fragment from being shown twice, which the fragment
        // manager rejects.
        if (!mImagePopup.isAdded()) {
            mImagePopup.show(getChildFragmentManager(), "popup");
        }
    }

    @Override
    public void updateTimeLimitUi(long countdown) {
        // Valid only after render has created the time-limit block, which happens only when
        // at least three promotion wares were present.
        if (mTimeLimitOrderViewHolder == null) return;
        mTimeLimitOrderViewHolder.updateCountdownText(countdown);
    }

    @Override
    public void showCountDownEnded() {
        if (mTimeLimitOrderViewHolder == null) return;
        // Zero is shown as 00, 00 and 00 through updateCountdownText. The fade and setEnabled act
        // only on the block's root view.
        mTimeLimitOrderViewHolder.updateCountdownText(0);
        mTimeLimitOrderViewHolder.mHolderView.animate().alpha(0.3f).setDuration(400).start();
        mTimeLimitOrderViewHolder.mHolderView.setEnabled(false);
    }

    @Override
    public void showBranchName(@NonNull String cityName) {
        mCurrentBranchTextView.setText(cityName);
    }

    @Override
    public void showBannerStatistic(@NonNull String url) {
        Statistics.onClickEventValue(getActivity(), "home_page_banner", url);
    }

    @Override
    public void showNewNotificationBadge() {
        mNotificationBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNewNotificationBadge() {
        mNotificationBadge.setVisibility(View.GONE);
    }

    @Override
    public void showLuckyMoneyLayer(@NonNull String imageUrl) {
        // The image URL is used only on the first call, which creates and adds the layer. Later
        // calls just make the existing layer visible again.
        if (mLuckyMoneyLayer == null) {
            initLuckyMoneyLayer(imageUrl);
        } else {
            mLuckyMoneyLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadMoreFailed() {
        // Marks the pending load-more request as failed, so the adapter stops waiting on it.
        mRecyclerViewAdapter.loadMoreFail();
    }

    @Override
    public void showAskService() {
        gotoQiyuService();
        Statistics.onClickEvent(getActivity(), "pinZhuangList_service");
    }


    @Override
    public void showNoMorePinWare() {
        // Tells the adapter there are no more pages, so mRequestLoadMoreListener stops firing for
        // the current list.
        mRecyclerViewAdapter.loadMoreEnd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both the argument and isHidden() must report visible. When the fragment becomes visible,
        // the layer reappears and the presenter gets startTime and checkUnreadMessages. Otherwise
        // the presenter flushes tracked duration and the layer is hidden.
        if (!hidden && !isHidden()) {
            if (mLuckyMoneyLayer != null) {
                mLuckyMoneyLayer.setVisibility(View.VISIBLE);
            }
            mPresenter.startTime();
            mPresenter.checkUnreadMessages();
        } else {
            mPresenter.forceTrackDuration();
            hideLuckyMoneyLayer();
        }
    }

    private void initLuckyMoneyLayer(String imageUrl) {
        // Inflated without a parent because it is added to the window manager below, not to a view
        // hierarchy.
        mLuckyMoneyLayer = LayoutInflater.from(getActivity()).inflate(R.layout.layer_lucky_money, null);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();


        // A null window manager aborts here, before any addView call.
        if (windowManager == null) {
            throw new IllegalStateException("Window manager can not be null.");
        }

        int imageSize = DisplayUtils.dp2px(getActivity(), 80);
        int margin = DisplayUtils.dp2px(getActivity(), 12);
        layoutParams.x = margin;
        // With BOTTOM and END gravity, x and y are offsets from the end and bottom edges. The
        // layer therefore sits margin pixels in from the end and margin pixels above the bottom
        // bar.
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.bottom_bar_height) + margin;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // TYPE_APPLICATION makes the layer an ordinary application window of this activity.
        // FLAG_NOT_FOCUSABLE keeps key input going to the activity beneath it.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Gravity.BOTTOM and Gravity.END share no bits, so their sum equals BOTTOM | END.
        layoutParams.gravity = Gravity.BOTTOM + Gravity.END; // 居于页面右下角
        // The TRANSPARENT format lets the activity show through wherever the layer draws nothing.
        layoutParams.format = PixelFormat.TRANSPARENT;

        // From here the window manager owns the layer. Hiding only toggles its visibility, and
        // only onDestroy removes it.
        windowManager.addView(mLuckyMoneyLayer, layoutParams);


        mLuckyMoneyLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the layer reach the presenter. FLAG_NOT_FOCUSABLE withholds key focus
                // but does not block touches.
                mPresenter.clickLuckyMoney();
            }
        });

        ImageView imageView = (ImageView) mLuckyMoneyLayer.findViewById(R.id.img_lucky_money);
        // The image is decoded at imageSize pixels and fitted whole inside that box, without
        // cropping.
        GlideApp.with(this)
                .load(ImageURLFormat.formatImageUrl(imageUrl))
                .override(imageSize)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void showUpdateDialog() {
        // The dialog is not cancelable, and its button starts DownloadService without dismissing
        // it, so the dialog stays on screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getAttachActivity(), R.layout.dialog_version, null);
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DownloadService.class);
                getAttachActivity().startService(intent);
            }
        });
        builder.setView(view);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Binds one list_item_pin_ware row per PinWareBean. Header views are added separately by
     * render.
     */
    private class MainRecyclerViewAdapter extends BaseQuickAdapter<PinWareBean, BaseViewHolder> {

        MainRecyclerViewAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PinWareBean item) {
            baseViewHolder
                    .setText(R.id.tv_describe, item.getTitle())
                    .setText(R.id.tv_price_pin, item.getPrice())
                    .setText(R.id.tv_unit, item.getUnit())
                    .setText(R.id.tv_person_number, item.getSold());
            GlideApp.with(HomePageFragment.this).load(item.getImageURL())
                    .placeholder(R.drawable.homesjbg).centerCrop()
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pin));

            // Both branches set visibility, so a recycled row does not keep the tag image of the
            // ware it showed before.
            if (Empty.isNotEmpty(item.getBannerTag())) {
                baseViewHolder.setVisible(R.id.img_pin_banner_tag, true);
                Glide.with(getActivity())
                        .load(Format.formatImageUrl(item.getBannerTag()))
                        .into((ImageView) baseViewHolder.getView(R.id.img_pin_banner_tag));
            } else {
                baseViewHolder.setVisible(R.id.img_pin_banner_tag, false);
            }

            // Tag images are rebuilt on every bind. A tag list that Empty.isEmpty reports as empty
            // hides the container.
            LinearLayout layoutTagsContainer = (LinearLayout) baseViewHolder.getView(R.id.layout_label_pin_container);
            if (!Empty.isEmpty(item.getTag())) {
                layoutTagsContainer.setVisibility(View.VISIBLE);
                // Old tag images are cleared first because a recycled row still holds the previous
                // ware's tags.
                layoutTagsContainer.removeAllViews();
                for (int i = 0; i < item.getTag().size(); i++) {
                    // Inflated without a parent, so the view has no layout params until addView
                    // assigns the container's defaults. That is why getLayoutParams is read only
                    // after addView.
                    ImageView imgTag = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_label_layout, null);
                    Glide.with(getActivity())
                            .load(item.getTag().get(i))
                            .into(imgTag);
                    layoutTagsContainer.addView(imgTag);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgTag.getLayoutParams();
                    // Gives each tag a 6 dp gap at its end. Calling setLayoutParams after the
                    // change makes the container lay the tag out again.
                    params.setMarginEnd(DisplayUtils.dp2px(mContext, 6));
                    imgTag.setLayoutParams(params);
                }
            } else {
                layoutTagsContainer.setVisibility(View.GONE);
            }

            baseViewHolder.setAssociatedObject(item.getLinkURL());
        }
    }

    /**
     * Builds the icon row: one weighted cell per IconBean. Each cell stores its position as its
     * tag, so the shared click listener can find its bean.
     */
    class IconViewHolder {
        @BindView(R.id.layout_list_item_headline)
        LinearLayout mLayoutIconListItemHeader;
        private List<HomePageConfigBean.IconBean> mIconBeanList;
        private View.OnClickListener mOnIconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the index set in createView, so a tap on the third cell reads
                // mIconBeanList.get(2).
                Integer index = (Integer) v.getTag();
                HomePageConfigBean.IconBean iconBean = mIconBeanList.get(index);
                Map<String, String> map = new HashMap<>();
                map.put("desc", iconBean.getDesc());
                map.put("appUrl", iconBean.getAppURL());
                map.put("linkUrl", iconBean.getLinkURL());
                Statistics.onClickEventValue(HomePageFragment.this.getActivity(), "click_home_product", map);

                jumpTo(iconBean.getAppURL(), iconBean.getLinkURL());
            }
        };

        IconViewHolder(List<HomePageConfigBean.IconBean> iconBeanList) {
            mIconBeanList = iconBeanList;
        }

        View createView() {
            View iconView = View.inflate(getActivity(), R.layout.list_item_headline_header, null);
            // Fills mLayoutIconListItemHeader through the generated binding. The loop below
            // depends on that field, and the returned Unbinder is not kept.
            ButterKnife.bind(this, iconView);
            for (int i = 0; i < mIconBeanList.size(); i++) {
                LinearLayout layoutText = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_item_icon_header, null);
                // Width 0 with weight 1 splits the row evenly. With four icons, each cell takes a
                // quarter of the width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                layoutText.setLayoutParams(lp);
                TextView textView = (TextView) layoutText.findViewById(R.id.tv_item_icon_first);
                textView.setText(mIconBeanList.get(i).getDesc());
                ImageView imgView = (ImageView) layoutText.findViewById(R.id.img_item_icon_first);
                GlideApp.with(HomePageFragment.this).load(mIconBeanList.get(i).getImageURL()).centerCrop().into(imgView);
                layoutText.setTag(i);
                layoutText.setOnClickListener(mOnIconClickListener);
                mLayoutIconListItemHeader.addView(layoutText);
            }
            return iconView;
        }
    }

    /**
     * Builds the optional feast-entry header. The image is loaded and made clickable only when its
     * URL is non-null. Otherwise the view is returned empty and ignores taps.
     */
    class FeastEntryViewHolder {
        @BindView(R.id.img_feast_entry)
        ImageView mImageView;
        private View mFeastEntryView;
        private HomePageConfigBean.MainEntryBean mMainEntryBeanList;

        FeastEntryViewHolder(HomePageConfigBean.MainEntryBean mainEntryBeanList) {
            mMainEntryBeanList = mainEntryBeanList;
        }

        View createView() {
            mFeastEntryView = View.inflate(getActivity(), R.layout.item_home_feast_entry, null);
            ButterKnife.bind(this, mFeastEntryView);
            if (mMainEntryBeanList.getImageUrl() != null) {
                GlideApp.with(getActivity()).load(mMainEntryBeanList.getImageUrl()).into(mImageView);
                mImageView.setOnClickListener(mClickListener);
            }
            return mFeastEntryView;
        }

        /**
         * Declared after createView but initialized when the holder is constructed, so it is
         * already set by the time createView attaches it.
         */
        private View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onClickEvent(HomePageFragment.this.getActivity(), "click_home_1111");
                mPresenter.clickFeastEntry();
            }
        };
    }

    /**
     * Shows the pin-ware section title. The generated binding wires the tap on it, which reaches
     * the presenter through sectionClick.
     */
    class PinWareTitleViewHolder {
        @BindView(R.id.tv_selection)
        TextView mTvSelection;
        private String mPinModuleTitle;

        PinWareTitleViewHolder(String pinModuleTitle) {
            mPinModuleTitle = pinModuleTitle;
        }

        View createView() {
            View titleView = View.inflate(getActivity(), R.layout.item_home_pin_title, null);
            ButterKnife.bind(this, titleView);
            mTvSelection.setText(mPinModuleTitle);
            return titleView;
        }

        @OnClick(R.id.tv_selection)
        void sectionClick() {
            mPresenter.clickPinTitle();
        }
    }

    /**
     * Holds the time-limit block. createView fills the prices and images once, and the fragment
     * calls updateCountdownText repeatedly afterwards.
     */
    class TimeLimitOrderViewHolder {
        /**
         * Root of the block. showCountDownEnded fades and disables the block through this field.
         */
        private View mHolderView;

        @BindView(R.id.tv_original_price_time_limit_home_one)
        TextView mTextViewPriceOne;
        @BindView(R.id.tv_original_price_time_limit_home_two)
        TextView mTextViewPriceTwo;
        @BindView(R.id.tv_original_price_time_limit_home_three)
        TextView mTextViewPriceThree;
        @BindView(R.id.tv_hour_item_home_time_limit)
        TextView mTextViewHours;
        @BindView(R.id.tv_min_item_home_time_limit)
        TextView mTextViewMinutes;
        @BindView(R.id.tv_sec_item_home_time_limit)
        TextView mTextViewSeconds;
        @BindView(R.id.tv_discount_price_home_limit_one)
        TextView mTextViewDisPriceOne;
        @BindView(R.id.tv_discount_price_home_limit_two)
        TextView mTextViewDisPriceTwo;
        @BindView(R.id.tv_discount_price_home_limit_three)
        TextView mTextViewDisPriceThree;
        @BindView(R.id.img_home_promotion_left)
        ImageView mImgLeft;
        @BindView(R.id.img_home_promotion_middle)
        ImageView mImgMiddle;
        @BindView(R.id.img_home_promotion_right)
        ImageView mImgRight;
        @BindView(R.id.tv_time_limit_home_title)
        TextView mTextViewTimeLimitTitle;
        private HomePageConfigBean.PromotionWaresBean mPromotionWaresBean;

        @OnClick(R.id.tv_browse_all_promotion)
        void onBrowseAllClicked() {
            mPresenter.clickBrowseAll();
        }

        @OnClick({R.id.layout_promotion_item_left, R.id.layout_promotion_item_mid, R.id.layout_promotion_item_right})
        void onPromotionItemClicked() {
            // Passes index 0 whichever of the three item layouts was tapped.
            mPresenter.clickPromotionItem(0);
        }

        TimeLimitOrderViewHolder(HomePageConfigBean.PromotionWaresBean promotionWares) {
            mPromotionWaresBean = promotionWares;
        }

        @Nullable
        View createView() {
            mHolderView = View.inflate(getActivity(), R.layout.item_home_time_limit, null);
            ButterKnife.bind(this, mHolderView);
            List<HomePageConfigBean.PromotionWaresBean.WareDetailBean> promotionWares = mPromotionWaresBean.getWareList();
            GlideApp.with(HomePageFragment.this)
                    .load(ImageURLFormat.addHostImageURL(promotionWares.get(0).getPromotionImageUrl()))
                    .placeholder(R.drawable.ic_loading)
                    .centerCrop().into(mImgLeft);
            GlideApp.with(HomePageFragment.this)
                    .load(ImageURLFormat.addHostImageURL(promotionWares.get(1).getPromotionImageUrl()))
                    .placeholder(R.drawable.ic_loading)
                    .centerCrop().into(mImgMiddle);
            GlideApp.with(HomePageFragment.this)
                    .load(ImageURLFormat.addHostImageURL(promotionWares.get(2).getPromotionImageUrl()))
                    .placeholder(R.drawable.ic_loading)
                    .centerCrop().into(mImgRight);
            // Normal prices use generatePriceString, which always gives two decimals, and are
            // struck through below. Discount prices use Format.floatToString.
            mTextViewPriceOne.setText(generatePriceString(promotionWares.get(0).getNormalPrice()));
            mTextViewPriceTwo.setText(generatePriceString(promotionWares.get(1).getNormalPrice()));
            mTextViewPriceThree.setText(generatePriceString(promotionWares.get(2).getNormalPrice()));
            mTextViewDisPriceOne.setText(String.format(Locale.CHINA, "¥%s",
                    Format.floatToString(promotionWares.get(0).getPrice())));
            mTextViewDisPriceTwo.setText(String.format(Locale.CHINA, "¥%s",
                    Format.floatToString(promotionWares.get(1).getPrice())));
            mTextViewDisPriceThree.setText(String.format(Locale.CHINA, "¥%s",
                    Format.floatToString(promotionWares.get(2).getPrice())));
            // setFlags replaces every paint flag, which clears anti-aliasing. setAntiAlias(true)
            // must follow it, or the struck-through text renders jagged.
            mTextViewPriceOne.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTextViewPriceOne.getPaint().setAntiAlias(true);
            mTextViewPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTextViewPriceTwo.getPaint().setAntiAlias(true);
            mTextViewPriceThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mTextViewPriceThree.getPaint().setAntiAlias(true);
            // getCountdown must be non-null, because its state string becomes the block title.
            mTextViewTimeLimitTitle.setText(mPromotionWaresBean.getCountdown().getState());
            return mHolderView;
        }

        String generatePriceString(float price) {
            // "0.00" always gives two decimals. For example, 199 becomes "¥199.00" and 0.5 becomes
            // "¥0.50".
            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.CHINA));
            return String.format(Locale.CHINA, "¥%s", format.format(price));
        }

        /**
         * countdown is in whole seconds, and hours are not wrapped at 24. For 7384: 7384 / 3600 =
         * 2 hours, 7384 / 60 = 123 and 123 % 60 = 3 minutes, 7384 % 60 = 4 seconds, shown as 02,
         * 03 and 04.
         */
        void updateCountdownText(long countdown) {
            long hour = countdown / 3600;
            long min = countdown / 60 % 60;
            long sec = countdown % 60;
            mTextViewHours.setText(String.format(Locale.CHINA, "%02d", hour));
            mTextViewMinutes.setText(String.format(Locale.CHINA, "%02d", min));
            mTextViewSeconds.setText(String.format(Locale.CHINA, "%02d", sec));
        }
    }

    /**
     * Builds the scrolling headline header. Each title becomes one child of a ViewFlipper, and a
     * tapped title is tracked and then either jumps or starts the gift flow.
     */
    class HeadlineViewHolder {
        @BindView(R.id.view_flipper_head_line)
        ViewFlipper mViewFlipper;
        @BindView(R.id.image_top_line)
        ImageView mImageViewTopLine;

        private List<HomePageConfigBean.HeadlineBean> mHeadlineBeanList;
        private String mImgUrl;
        /**
         * Working copy that createView fills with each headline twice. Click tags index this list,
         * not mHeadlineBeanList.
         */
        private List<HomePageConfigBean.HeadlineBean> mBeanArrayList = new ArrayList<>();

        HeadlineViewHolder(List<HomePageConfigBean.HeadlineBean> headlineBeanList, String imgUrl) {
            mHeadlineBeanList = headlineBeanList;
            mImgUrl = imgUrl;
        }

        View createView() {

            // Each call inflates a fresh layout, so the flipper bound here starts with no
            // children.
            View headlineHeaderView = View.inflate(getActivity(), R.layout.vertical_sroll_layout, null);
            ButterKnife.bind(this, headlineHeaderView);
            //滚动条停止滚动
            if (mViewFlipper.isFlipping()) {
                mViewFlipper.stopFlipping();
            }
            // Cleared so that a second createView on the same holder does not keep the entries
            // from the first.
            mBeanArrayList.clear();

            if (mHeadlineBeanList != null && !mHeadlineBeanList.isEmpty()) {
                // Each headline is added twice, so three headlines give six flipper children
                // tagged 0 to 5. Tags 3 to 5 resolve to the same beans as 0 to 2.
                mBeanArrayList.addAll(mHeadlineBeanList);
                mBeanArrayList.addAll(mHeadlineBeanList);
            }

            if (mBeanArrayList.size() > 0) {
                for (int i = 0; i < mBeanArrayList.size(); i++) {
                    LinearLayout layoutText = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_roll_text, null);
                    TextView textView = (TextView) layoutText.findViewById(R.id.tv_item_home_roll);
                    textView.setText(mBeanArrayList.get(i).getTitle());
                    textView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    textView.setTag(i);
                    textView.setOnClickListener(mOnClickListener);
                    mViewFlipper.addView(layoutText);
                    // Flipping starts once the first child has been added. Later iterations see
                    // isFlipping as true and skip this call.
                    if (!mViewFlipper.isFlipping()) {
                        mViewFlipper.startFlipping();
                    }
                }
            }
            if (mImgUrl != null) {
                GlideApp.with(HomePageFragment.this).load(mImgUrl).dontAnimate().into(mImageViewTopLine);
            }

            return headlineHeaderView;
        }

        void stopHeadline() {
            // mViewFlipper stays null until createView binds it, so on a holder that never built
            // its view this call does nothing.
            if (mViewFlipper != null && mViewFlipper.isFlipping()) {
                mViewFlipper.stopFlipping();
            }
        }

        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<String, String>();
                Integer index = (Integer) v.getTag();
                // Checks the tag against the current list size, because createView may have
                // cleared and refilled the list.
                if (index < mBeanArrayList.size()) {
                    Map<String, String> eventMap = new HashMap<>();
                    String url = mBeanArrayList.get(index).getAppURL();

                    eventMap.put("title", mBeanArrayList.get(index).getTitle());
                    // The tracked URLs get the selected branch name appended after &city=. The
                    // jump itself uses the URLs unchanged.
                    eventMap.put("appUrl", mBeanArrayList.get(index).getAppURL()
                            + "&city=" + ModelFactory.getDecorService().getSelectedBranch().getChineseName());
                    eventMap.put("linkUrl", mBeanArrayList.get(index).getLinkURL()
                            + "&city=" + ModelFactory.getDecorService().getSelectedBranch().getChineseName());
                    Statistics.onClickEventValue(HomePageFragment.this.getActivity(), "click_home_header", eventMap);

                    // App URLs that contain 16000 take the gift flow instead of a jump. Logged-in
                    // users are checked through the coupon service, and other users go straight to
                    // clickRegisterGift.
                    if (!TextUtil.isEmpty(url) && url.contains("16000")) {
                        if (ModelFactory.getProfileService().isUserLogin()) {
                            // The call is asynchronous. The indicator is hidden again in every
                            // callback.
                            showLoadingIndicator("请稍后...");
                            ModelFactory.getCouponService().getRegisteredGiftDate(new CouponInterface.GetRegisteredGiftDateCallBack() {
                                @Override
                                public void onSuccess(@NonNull String s) {
                                    hideLoadingIndicator();
                                    // noActive is checked only after the indicator is hidden, so
                                    // the indicator is always taken down. No presenter call is
                                    // made once noActive reports true.
                                    if (noActive()) {
                                        return;
                                    }
                                    mPresenter.clickGiftSuccess();
                                }

                                @Override
                                public void onHaveNotReceiveGift() {
                                    // This outcome only hides the indicator and makes no presenter
                                    // call.
                                    hideLoadingIndicator();
                                }

                                @Override
                                public void onFailed(int i, @NonNull String s) {
                                    hideLoadingIndicator();
                                    if (noActive()) {
                                        return;
                                    }
                                    mPresenter.clickRegisterGift();
                                }
                            });
                        } else {
                            mPresenter.clickRegisterGift();
                        }

                    } else {
                        jumpTo(mBeanArrayList.get(index).getAppURL(), mBeanArrayList.get(index).getLinkURL());
                    }
                    // Recorded for every tap within range, whichever branch ran. The value is the
                    // app URL and the link URL joined with no separator.
                    map.put("home_first_item", mBeanArrayList.get(index).getAppURL() + mBeanArrayList.get(index).getLinkURL());
                    MobclickAgent.onEvent(getActivity(), "home_first_item", map);
                }
            }

        };
    }

    /**
     * Three fixed image slots. Each slot has its own listener that records its appUrl and linkUrl
     * under a slot-specific event name and then jumps.
     */
    class RecommendHolder {
        @BindView(R.id.iv_left)
        ImageView mIvLeft;
        @BindView(R.id.iv_right_top)
        ImageView mIvRightTop;
        @BindView(R.id.iv_right_buttom)
        ImageView mIvRightBottom;

        private HomePageConfigBean.RecommendsBean mRecommendsBean;

        RecommendHolder(HomePageConfigBean.RecommendsBean recommendsBean) {
            mRecommendsBean = recommendsBean;
        }

        /**
         * getLeft, getRightTop and getRightBottom must all be non-null. Each is read here and
         * again on every click.
         */
        View createView() {
            View pictureView = View.inflate(getActivity(), R.layout.selection_layout, null);
            ButterKnife.bind(this, pictureView);
            GlideApp.with(HomePageFragment.this).load(mRecommendsBean.getLeft().getImageURL()).centerCrop().into(mIvLeft);
            GlideApp.with(HomePageFragment.this).load(mRecommendsBean.getRightTop().getImageURL()).centerCrop().into(mIvRightTop);
            GlideApp.with(HomePageFragment.this).load(mRecommendsBean.getRightBottom().getImageURL()).centerCrop().into(mIvRightBottom);
            mIvLeft.setOnClickListener(mOnLeftClickListener);
            mIvRightTop.setOnClickListener(mOnRightTopClickListener);
            mIvRightBottom.setOnClickListener(mOnRightBottomClickListener);
            return pictureView;
        }

        private View.OnClickListener mOnLeftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("appUrl", mRecommendsBean.getLeft().getAppURL());
                map.put("linkUrl", mRecommendsBean.getLeft().getLinkURL());
                Statistics.onClickEventValue(HomePageFragment.this.getActivity(), "click_home_recommends_left", map);
                jumpTo(mRecommendsBean.getLeft().getAppURL(), mRecommendsBean.getLeft().getLinkURL());
            }
        };
        private View.OnClickListener mOnRightTopClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("appUrl", mRecommendsBean.getRightTop().getAppURL());
                map.put("linkUrl", mRecommendsBean.getRightTop().getLinkURL());
                Statistics.onClickEventValue(HomePageFragment.this.getActivity(), "click_home_recommends_right_top", map);
                jumpTo(mRecommendsBean.getRightTop().getAppURL(), mRecommendsBean.getRightTop().getLinkURL());
            }
        };
        private View.OnClickListener mOnRightBottomClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("appUrl", mRecommendsBean.getRightBottom().getAppURL());
                map.put("linkUrl", mRecommendsBean.getRightBottom().getLinkURL());
                Statistics.onClickEventValue(HomePageFragment.this.getActivity(), "click_home_recommends_right_bottom", map);
                jumpTo(mRecommendsBean.getRightBottom().getAppURL(), mRecommendsBean.getRightBottom().getLinkURL());
            }
        };
    }

    @Override
    public void showNotificationPermissionDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. Both buttons only report
        // the choice to the presenter.
        new CommonTextDialog.Builder(getActivity())
                .setCancelable(false)
                .setTitle("“示例应用”请求开启悬浮窗权限")
                .setSubTitle("开启权限后可实时收到拼装进度、客服消息等通知。点击允许后将自动前往设置。")
                .setPositiveText("允许", new CommonTextDialog.OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        mPresenter.allowInAppNotification();
                    }
                })
                .setNegativeText("拒绝", new CommonTextDialog.OnNegativeListener() {
                    @Override
                    public void onNegative() {
                        mPresenter.refuseInAppNotification();
                    }
                })
                .show();
    }

    @Override
    public void bindNotificationService() {
        Intent notificationService = new Intent(getActivity(), NotificationService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later,
        // asynchronously, through mServiceConnection.
        getActivity().bindService(notificationService, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The system calls these methods on the main thread after bindNotificationService.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Debug.d("Service 连接了");
            // Only a NotificationBinder yields a service. Any other binder leaves the presenter
            // uninformed.
            if (service instanceof NotificationService.NotificationBinder) {
                mNotificationService = ((NotificationService.NotificationBinder) service).getService();
                mPresenter.notificationServiceConnected(mNotificationService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Debug.d("Service 断开连接");
            // Passes the last service received, which is null if onServiceConnected never got a
            // NotificationBinder.
            mPresenter.notificationServiceDisconnected(mNotificationService);
        }
    };

    @Override
    public void sendRegisterGiftBroadcast() {
        // Explicit broadcast to NotificationReceiver, which receives event, title and jump_url as
        // extras.
        Intent intent = new Intent(getActivity(), NotificationReceiver.class);
        intent.putExtra("event", "new_package_push");
        intent.putExtra("title", "你有一份现金大礼包入账，点击查看");
        intent.putExtra("jump_url", "native://OpenRegisteredGift");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void hidePromotionPopup() {
        // Dismisses only while the popup is showing. The instance is kept, so a later
        // showPopWindow reuses it.
        if (mImagePopup != null && mImagePopup.isShowing()) {
            mImagePopup.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Tracked duration is flushed before the base class pauses, the same flush done when the
        // fragment is hidden.
        mPresenter.forceTrackDuration();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mPresenter.forceTrackDuration();
        // A view added through the window manager is not removed along with the fragment, so it is
        // removed synchronously here before the activity goes away.
        if (mLuckyMoneyLayer != null) {
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(mLuckyMoneyLayer);
            mLuckyMoneyLayer = null;
        }
        // Ends the binding made by bindNotificationService. onServiceDisconnected is not called
        // for an unbind.
        getActivity().unbindService(mServiceConnection);
        super.onDestroy();
    }


    /** The name this page reports to statistics. */
    @NonNull
    @Override
    public String getPageName() {
        return "首页";
    }
}
