package com.eldedor.app.decor.page.decorcompanydetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorcompanydetail.adapter.ViewpagerFragmentAdapter;
import com.eldedor.app.decor.page.decorcompanydetail.brandprofile.BrandProfileFragment;
import com.eldedor.app.decor.page.decorcompanydetail.brandprofile.BrandProfilePresenter;
import com.eldedor.app.decor.page.decorcompanydetail.ownerscomment.OwnersCommentFragment;
import com.eldedor.app.decor.page.decorcompanydetail.ownerscomment.OwnersCommentPresenter;
import com.eldedor.app.decor.page.decorcompanydetail.realcase.RealCaseFragment;
import com.eldedor.app.decor.page.decorcompanydetail.realcase.RealCasePresenter;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class DecorCompanyDetailFragment extends BaseFragment<DecorCompanyDetailContract.Presenter> implements DecorCompanyDetailContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.tv_praise_company)
    TextView mTvPraiseCompany;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;
    @BindView(R.id.rating_score)
    TogoRatingBarLayout mRatingScore;
    @BindView(R.id.layout_tabs)
    TabLayout mLayoutTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    @BindView(R.id.common_view_collect)
    RelativeLayout mLayoutCollect;

    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;
    private SharePopupWindow mSharePopupWindow;

    private TogoToolbar.OnRightImgClickListener mOnRightImgListener = new TogoToolbar.OnRightImgClickListener() {
        @Override
        public void onRightImgClick() {
            mPresenter.onRightImgClick();
        }
    };
    private ViewpagerFragmentAdapter mViewPagerAdapter;
    BrandProfileFragment.ClickMoreListener mClickMoreListener = new BrandProfileFragment.ClickMoreListener() {
        @Override
        public void onClickMoreRealCase() {
            mViewPager.setCurrentItem(1);
        }

        @Override
        public void onClickMoreComment() {
            mViewPager.setCurrentItem(2);
        }
    };
    SharePopupWindow.OnPopupClickListener onPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int id, SharePopupWindow.Bean bean) {
            mPresenter.onPopupClick(getActivity(), id);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.company_details_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightImgListener(mOnRightImgListener);

        mViewPagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        mLayoutTabs.setupWithViewPager(mViewPager);

        mLayoutCollect.setVisibility(View.GONE);

        //给七鱼sdk消息状态设置监听
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true);
        //初始化未读数
        int count = Unicorn.getUnreadCount();
        updateUnreadCount(count);

        return view;
    }

    private void initViewPager(CompanyDetailBean companyDetailBean) {
        if (companyDetailBean == null) {
            return;
        }
        //先清空一把Fragment
        mViewPagerAdapter.clearData();

        // 品牌简介
        BrandProfileFragment mBrandProfileFragment = new BrandProfileFragment();
        BrandProfilePresenter mBrandProfilePresenter = new BrandProfilePresenter(mBrandProfileFragment);
        mBrandProfileFragment.setPresenter(mBrandProfilePresenter);
        CompanyDetailBean.ProviderInfoBean providerInfoBean = companyDetailBean.getProviderInfo();
        if (providerInfoBean != null) {
            mBrandProfilePresenter.setProviderInfoBean(providerInfoBean);
        }
        mBrandProfileFragment.setListener(mClickMoreListener);
        mViewPagerAdapter.addFragment(mBrandProfileFragment, "品牌简介");

        //装修实景
        RealCaseFragment realCaseFragment = new RealCaseFragment();
        realCaseFragment.setNested(true);
        RealCasePresenter mRealCasePresenter = new RealCasePresenter(realCaseFragment);
        realCaseFragment.setPresenter(mRealCasePresenter);
        List<CompanyDetailBean.RealcaseBean> realcase = companyDetailBean.getRealcase();
        if (realcase != null) {
            mRealCasePresenter.setRealCaseList(realcase);
        }
        mViewPagerAdapter.addFragment(realCaseFragment, "装修实景");

        //业主点评
        OwnersCommentFragment ownersCommentFragment = new OwnersCommentFragment();
        ownersCommentFragment.setNested(true);
        OwnersCommentPresenter ownersCommentPresenter = new OwnersCommentPresenter(ownersCommentFragment);
        ownersCommentFragment.setPresenter(ownersCommentPresenter);
        List<CompanyDetailBean.CommentBean> commentBeanList = companyDetailBean.getComment();
        if (commentBeanList != null) {
            ownersCommentPresenter.setCommentBeanList(commentBeanList);
        }
        mViewPagerAdapter.addFragment(ownersCommentFragment, "业主点评");

        mViewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCompanyDetail(@NonNull CompanyDetailBean companyDetailBean) {
        //设置头部数据
        initViewTopData(companyDetailBean);
        initViewPager(companyDetailBean);
    }


    private void initViewTopData(CompanyDetailBean companyDetailBean) {
        if (companyDetailBean == null) {
            return;
        }
        //设置toolbar的中间文本为短标题
        mToolbar.setMiddleText(companyDetailBean.getProviderInfo().getShortName());
        mTvPraiseCompany.setText(companyDetailBean.getProviderInfo().getPraise());
        mRatingScore.setClickable(false);
        mRatingScore.setStar(companyDetailBean.getProviderInfo().getStar(), true);
        Glide
                .with(getActivity())
                .load(companyDetailBean.getProviderInfo().getLogo())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(DisplayUtils.dp2px(getActivity(), 4.0F)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mImgLogo);

    }

    @OnClick(R.id.common_view_ask)
    void clickConsult() {
        gotoQiyuService();
    }

    @OnClick(R.id.layout_share)
    void clickShare() {
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), mLayoutShare, onPopupClickListener);
        }
        mSharePopupWindow.switchPopup(true);
    }

    @OnClick(R.id.common_tv_free_design)
    void clickDesign() {
        String action = String.format("native://FreeDesignApply?type=%s&title=%s&apply=%s", "300703", "免费预约设计报价", "立即预约");
        jumpTo(action);
    }

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            updateUnreadCount(count);
        }
    };
    @BindView(R.id.tv_point)
    TextView mTvPoint;

    private void updateUnreadCount(int count) {
        if (count > 99) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText("99+");
        } else if (count > 0) {
            mTvPoint.setVisibility(View.VISIBLE);
            mTvPoint.setText(String.valueOf(count));
        } else {
            mTvPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false);
        super.onDestroy();
    }

    @Override
    public @NonNull String getPageName() {
        return "口碑装修公司详情";
    }
}
