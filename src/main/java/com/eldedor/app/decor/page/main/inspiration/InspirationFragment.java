/*
 * Shows the inspiration page: a swipeable banner, a row of three icons and a list of stage
 * sections, each a three-column grid of tags, all inside a pull-to-refresh scroll view. The
 * fragment draws and forwards: page changes, banner, icon, stage-tag, inbox and "more" clicks,
 * retries and pull-to-refresh all go to mPresenter. The presenter calls back through the render
 * methods for the first build and the refresh methods to update the existing views in place. The
 * guides are chained: tapping the inspiration guide popup dismisses it and reveals the MeiTu tip.
 * Each stage section is an InspirationViewHolder, whose bindings are released in onDestroy.
 */
package com.eldedor.app.decor.page.main.inspiration;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.header.TogoRefreshHeader;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;
import com.eldedor.app.decor.widget.popupwindow.GuidePopupWindow;
import com.eldedor.app.decor.widget.viewholder.NewBannerViewHolder;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.home.bean.InspirationPageConfigBean;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 灵感
 */
public class InspirationFragment extends BaseFragment<InspirationContract.Presenter> implements InspirationContract.View
{
    @BindView(R.id.tv_unread_badge)
    TextView mTvUnreadBadge;

    @BindView(R.id.layout_inspiration_icon_first)
    ConstraintLayout mLayoutFirst;

    @BindView(R.id.img_inspiration_icon_first)
    ImageView mImgIconFirst;

    @BindView(R.id.tv_inspiration_title_first)
    TextView mTvIconFirst;

    @BindView(R.id.view_real_case_red_tip)
    View mViewRealCaseRedTip;

    @BindView(R.id.layout_inspiration_icon_second)
    ConstraintLayout mLayoutSecond;

    @BindView(R.id.img_inspiration_icon_second)
    ImageView mImgIconSecond;

    @BindView(R.id.tv_inspiration_title_second)
    TextView mTvIconSecond;

    @BindView(R.id.view_decor_test_red_tip)
    View mViewDecorTestRedTip;

    @BindView(R.id.layout_inspiration_icon_third)
    LinearLayout mLayoutThird;

    @BindView(R.id.img_inspiration_icon_third)
    ImageView mImgIconThird;

    @BindView(R.id.tv_inspiration_title_third)
    TextView mTvIconThird;

    @BindView(R.id.img_inspiration_meitu_tips)
    ImageView mImgMeituTips;

    @BindView(R.id.tv_inspiration_banner)
    TextView mTvBanner;

    @BindView(R.id.layout_inspiration_stage_container)
    ViewGroup mLayoutStageContainer;

    @BindView(R.id.view_inspiration_banner)
    View mViewBanner;

    @BindView(R.id.layout_banner)
    FrameLayout mLayoutBanner;

    @BindView(R.id.scroll_content)
    NestedScrollView mScrollView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.refresh_layout_inspiration)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Wraps scroll_content. Its retry button asks the presenter to reload the page, and
     * getStatusLayoutManager returns it.
     */
    private StatusLayoutManager mStatusLayoutManager;

    /**
     * Null until renderInspirationTip creates it, and null again after the user taps the guide
     * image, so showInspirationTip and hideInspirationTip do nothing then.
     */
    GuidePopupWindow mInpirationGuideWindow;

    /**
     * One holder per stage, in the order renderStage received them; it stays null until then, and
     * refreshStage matches holders to new data by index.
     */
    List<InspirationViewHolder> viewHolderList;
    private NewBannerViewHolder mBannerViewHolder;

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefresh(RefreshLayout refreshLayout)
        {
            // The header closes 2000 ms later whatever the presenter's reload does; the null check
            // covers a pull that comes before a presenter is attached.
            refreshLayout.finishRefresh(2000);
            if (mPresenter != null)
            {
                mPresenter.refreshPage();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_inspiration, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mSmartRefreshLayout.setRefreshHeader(new TogoRefreshHeader(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        mBannerViewHolder = new NewBannerViewHolder(getActivity(), 1.9142857f);
        mBannerViewHolder.createView(6f);
        // Both callbacks report indices in the order renderBanner built the URL list, so the
        // presenter can look up the matching banner bean.
        mBannerViewHolder.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                mPresenter.updateBanner(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position)
            {
                mPresenter.updateBanner(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        mBannerViewHolder.setOnClickListener(new OnBannerListener()
        {
            @Override
            public void OnBannerClick(int position)
            {
                mPresenter.clickBanner(position);
            }
        });
        // The status layout covers only scroll_content; its retry path reloads through the same
        // refreshPage call as pull-to-refresh.
        mStatusLayoutManager = new StatusLayoutManager.Builder(view)
                .setContentLayout(R.id.scroll_content)
                .setOnRetryListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mPresenter.refreshPage();
                    }
                })
                .build();
        // On the first creation the guide window is still null, so this does nothing; it re-shows
        // the popup when the view is rebuilt while the window is still held.
        showInspirationTip();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // No in-app card is requested while MainActivity reports its notice dialog as showing; the
        // card's close callback does nothing.
        if (getActivity() instanceof MainActivity && ((MainActivity)getActivity()).isEnableNoticeDialogShowing)
        {
            return;
        }
        InAppMessageManager.getInstance(getActivity()).showCardMessage(getActivity(), "inspiration_popup", new IUmengInAppMsgCloseCallback()
        {
            @Override
            public void onColse()
            {

            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // stages may never have been rendered
        if (viewHolderList == null)
        {
            return;
        }
        for (InspirationViewHolder inspirationViewHolder : viewHolderList)
        {
            if (inspirationViewHolder.unbinder != null)
            {
                inspirationViewHolder.unbinder.unbind();
            }
        }
    }

    @OnClick(R.id.layout_inspiration_inbox)
    public void onCheckInboxClicked()
    {
        mPresenter.clickInbox();
    }

    @Override
    public void hideUnreadBadge()
    {
        if (mTvUnreadBadge.getVisibility() != View.GONE)
        {
            mTvUnreadBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUnreadBadge(int unreadCount)
    {
        if (mTvUnreadBadge.getVisibility() != View.VISIBLE)
        {
            mTvUnreadBadge.setVisibility(View.VISIBLE);
        }
        // The count fills the placeholder in the unread_count_text string resource.
        mTvUnreadBadge.setText(getResources().getString(R.string.unread_count_text, unreadCount));

    }

    @Override
    public void renderBanner(List<InspirationPageConfigBean.InspirationBannerBean> list)
    {
        // mLayoutBanner needs at least one child for getChildAt(0); the check inserts the banner
        // view at the front only when it is not already there, so repeated calls do not add it
        // twice.
        if (!mLayoutBanner.getChildAt(0).equals(mBannerViewHolder.getView()))
        {
            mLayoutBanner.addView(mBannerViewHolder.getView(), 0);
        }
        // URLs keep the bean order; for example, three beans give pages 0 to 2, so page positions
        // reported later equal list indices.
        List<String> urlList = new ArrayList<>();
        for (InspirationPageConfigBean.InspirationBannerBean inspirationBannerBean : list)
        {
            urlList.add(Format.formatImageUrl(inspirationBannerBean.getImageUrl()));
        }
        mBannerViewHolder.setBannerUrlList(urlList);
    }

    @Override
    public void renderIcon(List<InspirationPageConfigBean.InspirationIconBean> list)
    {
        // Needs at least three entries: indices 0, 1 and 2 fill the first, second and third slots
        // and are the same indices passed to clickIconList. Tapping the first or second slot also
        // hides its red dot at once, before the presenter handles the click.
        mLayoutFirst.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mViewRealCaseRedTip.setVisibility(View.INVISIBLE);
                mPresenter.clickIconList(0);
            }
        });
        Glide.with(getActivity()).load(Format.formatImageUrl(list.get(0).getTagImageUrl())).into(mImgIconFirst);
        mTvIconFirst.setText(list.get(0).getTagName());
        mLayoutSecond.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mViewDecorTestRedTip.setVisibility(View.INVISIBLE);
                mPresenter.clickIconList(1);
            }
        });
        Glide.with(getActivity()).load(Format.formatImageUrl(list.get(1).getTagImageUrl())).into(mImgIconSecond);
        mTvIconSecond.setText(list.get(1).getTagName());
        mLayoutThird.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mPresenter.clickIconList(2);
            }
        });
        Glide.with(getActivity()).load(Format.formatImageUrl(list.get(2).getTagImageUrl())).into(mImgIconThird);
        mTvIconThird.setText(list.get(2).getTagName());
    }

    @Override
    public void renderStage(List<InspirationPageConfigBean.InspirationStageBean> list)
    {
        // Starts a fresh holder list, and each stage's view is appended to the container in list
        // order.
        viewHolderList = new ArrayList<>();
        for (InspirationPageConfigBean.InspirationStageBean stageBean : list)
        {
            InspirationViewHolder inspirationViewHolder = new InspirationViewHolder(stageBean);
            mLayoutStageContainer.addView(inspirationViewHolder.createView(mLayoutStageContainer));
            viewHolderList.add(inspirationViewHolder);
        }
    }

    @Override
    public void updateBannerText(InspirationPageConfigBean.InspirationBannerBean bannerBean)
    {
        // Each "/" in the name becomes a line break, so "A/B" shows on two lines; Color.parseColor
        // accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for anything else.
        mTvBanner.setText(bannerBean.getName().replace("/", "\n"));
        String bannerColor = bannerBean.getColor();
        mViewBanner.setBackgroundColor(Color.parseColor(bannerColor));
    }

    @Override
    public void updateBannerText(int color)
    {
        mViewBanner.setBackgroundColor(color);
    }

    @Override
    public void refreshBanner(List<InspirationPageConfigBean.InspirationBannerBean> bannerBeanList)
    {
        // Same steps as renderBanner: ensure the banner view sits first in the layout, then
        // replace the URL list.
        if (!mLayoutBanner.getChildAt(0).equals(mBannerViewHolder.getView()))
        {
            mLayoutBanner.addView(mBannerViewHolder.getView(), 0);
        }
        List<String> urlList = new ArrayList<>();
        for (InspirationPageConfigBean.InspirationBannerBean inspirationBannerBean : bannerBeanList)
        {
            urlList.add(Format.formatImageUrl(inspirationBannerBean.getImageUrl()));
        }
        mBannerViewHolder.setBannerUrlList(urlList);
    }

    @Override
    public void refreshIcon(List<InspirationPageConfigBean.InspirationIconBean> iconBeanList)
    {
        // Changes only the images and titles; the click listeners from renderIcon stay in place
        // and still send indices 0 to 2. The list needs at least three entries.
        Glide.with(getActivity()).load(Format.formatImageUrl(iconBeanList.get(0).getTagImageUrl())).into(mImgIconFirst);
        mTvIconFirst.setText(iconBeanList.get(0).getName());

        Glide.with(getActivity()).load(Format.formatImageUrl(iconBeanList.get(1).getTagImageUrl())).into(mImgIconSecond);
        mTvIconSecond.setText(iconBeanList.get(1).getName());

        Glide.with(getActivity()).load(Format.formatImageUrl(iconBeanList.get(2).getTagImageUrl())).into(mImgIconThird);
        mTvIconThird.setText(iconBeanList.get(2).getName());
    }

    @Override
    public void refreshStage(List<InspirationPageConfigBean.InspirationStageBean> stageBeanList)
    {
        // renderStage must have run first. stageBeanList needs at least as many entries as there
        // are holders, and any extra entries are ignored: with four holders and five stages, only
        // the first four are applied.
        for (int i = 0; i < viewHolderList.size(); i++)
        {
            viewHolderList.get(i).updateView(stageBeanList.get(i));
        }
    }

    @Override
    public void showMeiTuTip()
    {
        mImgMeituTips.setVisibility(View.VISIBLE);
        // The presenter is told as soon as the tip becomes visible, not when it is dismissed;
        // tapping the tip only hides it.
        mPresenter.updateMeituGuideState();
        mImgMeituTips.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showInspirationTip()
    {
        if (mInpirationGuideWindow != null)
        {
            mInpirationGuideWindow.showUpToView(getActivity().findViewById(R.id.inspiration), 0.37);
        }

    }

    @Override
    public void hideInspirationTip()
    {
        if (mInpirationGuideWindow != null)
        {
            mInpirationGuideWindow.dismiss();
        }
    }

    @Override
    public void showRealCaseAndDecorAppraisalRedTip(final boolean showRealCaseRedTip, final boolean showDecorAppraisalRedTip)
    {
        // Posting runs the change on the UI thread once the icon view's queued work is done;
        // INVISIBLE keeps the dots' layout space when they are hidden.
        mImgIconFirst.post(new Runnable()
        {
            @Override
            public void run()
            {
                mViewRealCaseRedTip.setVisibility(showRealCaseRedTip ? View.VISIBLE : View.INVISIBLE);
                mViewDecorTestRedTip.setVisibility(showDecorAppraisalRedTip ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    public void hideMeiTuTip()
    {
        mImgMeituTips.setVisibility(View.GONE);
    }

    @Override
    public void renderInspirationTip()
    {
        // Only the first call while the field is null builds and shows the popup. Tapping its
        // image dismisses it, clears the field and shows the MeiTu tip, and the presenter records
        // the guide state right after showing.
        if (mInpirationGuideWindow == null)
        {
            mInpirationGuideWindow = new GuidePopupWindow(getActivity(), new GuidePopupWindow.GuideImgClickListener()
            {
                @Override
                public void onClick()
                {
                    mInpirationGuideWindow.dismiss();
                    mInpirationGuideWindow = null;
                    showMeiTuTip();
                }
            });
            mInpirationGuideWindow.setImageDrawable(R.drawable.img_inspiration_tip);
            mInpirationGuideWindow.showUpToView(getActivity().findViewById(R.id.inspiration), 0.37);
            mPresenter.updateInspirationGuideState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // The presenter restarts every time the fragment becomes visible again.
        if (!hidden && mPresenter != null)
        {
            mPresenter.start();
        }
        if (hidden)
        {
            hideInspirationTip();
        }
        else
        {
            showInspirationTip();
        }
        // Page statistics are recorded only while resumed, so visibility changes in the background
        // do not start or end a page; the name falls back to the activity's simple class name.
        if (isResumed())
        {
            String pageName;
            if (Empty.isNotEmpty(getPageName()))
            {
                pageName = getPageName();
            }
            else
            {
                pageName = getAttachActivity().getClass().getSimpleName();
            }
            if (isHidden())
            {
                Statistics.onPageEnd(pageName);
            }
            else
            {
                Statistics.onPageStart(pageName);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        if (mBannerViewHolder != null)
        {
            // Auto-play stops before the base class tears the view down.
            mBannerViewHolder.stopAutoPlay();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public StatusLayoutManager getStatusLayoutManager()
    {
        return mStatusLayoutManager;
    }

    /*--------------------------------- inner class --------------------------------- */
    /**
     * Adapter for the icon list
     */
    class InspirationIconAdapter extends BaseQuickAdapter<InspirationPageConfigBean.InspirationIconBean, BaseViewHolder>
    {
        InspirationIconAdapter()
        {
            // Starts with an empty list, so data has to be supplied later through the adapter's
            // data methods.
            super(R.layout.item_inspiration_icon, Collections.<InspirationPageConfigBean.InspirationIconBean>emptyList());
        }

        @Override
        protected void convert(BaseViewHolder helper, InspirationPageConfigBean.InspirationIconBean item)
        {
            // Each item shows the bean's name and its tag image loaded through Glide.
            helper.setText(R.id.tv_inspiration_title, item.getName());
            ImageView imgIcon = helper.getView(R.id.img_inspiration_icon);
            Glide.with(helper.itemView.getContext())
                    .load(Format.formatImageUrl(item.getTagImageUrl()))
                    .into(imgIcon);
        }
    }

    class InspirationViewHolder
    {
        /**
         * Holds one stage's data, its grid adapter and its bindings; stageDes is the stage name
         * sent along with tag clicks.
         */
        InspirationPageConfigBean.InspirationStageBean inspirationStage;
        Unbinder unbinder;
        InspirationStageAdapter adapter;
        String stageDes;

        @BindView(R.id.tv_inspiration_stage_header)
        TextView mTvStageHeader;

        @BindView(R.id.recycler_inspiration_stage)
        RecyclerView mRecyclerStage;

        @BindView(R.id.tv_more_inspiration)
        TextView mTvMoreInspiration;

        InspirationViewHolder(InspirationPageConfigBean.InspirationStageBean stageBean)
        {
            this.inspirationStage = stageBean;
            this.stageDes = stageBean.getName();
        }

        View createView(ViewGroup parent)
        {
            // Inflated without attaching; renderStage adds the returned view to the container.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inspiration_stage, parent, false);
            unbinder = ButterKnife.bind(this, view);
            mTvStageHeader.setText(inspirationStage.getName());
            // A three-column grid with nested scrolling off, so the grid moves with the outer
            // NestedScrollView rather than scrolling on its own.
            mRecyclerStage.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRecyclerStage.setNestedScrollingEnabled(false);
            adapter = new InspirationStageAdapter(inspirationStage.getTagList());
            adapter.bindToRecyclerView(mRecyclerStage);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    // The tag is looked up in inspirationStage when the click happens, so after
                    // updateView the positions refer to the new tag list.
                    mPresenter.clickStageTag(inspirationStage.getTagList().get(position), stageDes);
                }
            });
            return view;
        }

        void updateView(InspirationPageConfigBean.InspirationStageBean stageBean)
        {
            // Keeps the existing view and adapter and swaps in the new stage's name, bean and
            // tags.
            mTvStageHeader.setText(stageBean.getName());
            inspirationStage = stageBean;
            stageDes = stageBean.getName();
            adapter.setNewData(stageBean.getTagList());

        }

        @OnClick(R.id.tv_more_inspiration)
        void onClickMoreInspiration()
        {
            mPresenter.clickMoreInspiration();
        }

        class InspirationStageAdapter extends BaseQuickAdapter<InspirationPageConfigBean.InspirationStageBean.InspirationStageTagBean, BaseViewHolder>
        {
            InspirationStageAdapter(List<InspirationPageConfigBean.InspirationStageBean.InspirationStageTagBean> tagList)
            {
                super(R.layout.item_inspiration_stage, tagList);
            }

            @Override
            protected void convert(BaseViewHolder helper, InspirationPageConfigBean.InspirationStageBean.InspirationStageTagBean item)
            {
                AutoSizeImageView imgTag = helper.getView(R.id.img_inspiration_stage);
                // Each tag image gets a grey placeholder while loading and 6 dp rounded corners,
                // converted to pixels for the current display.
                Glide.with(helper.itemView.getContext())
                        .load(Format.formatImageUrl(item.getImageUrl()))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.placeholder_grey)
                                .transforms(new RoundedCorners(DisplayUtils.dp2px(mContext, 6))))
                        .into(imgTag);
            }
        }
    }

    @NonNull
    @Override
    public String getPageName()
    {
        // Used as the statistics page name in onHiddenChanged.
        return "灵感";
    }
}
