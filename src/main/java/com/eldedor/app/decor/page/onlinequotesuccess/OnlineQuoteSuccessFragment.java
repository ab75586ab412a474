/*
 * Draws the quote result: toolbar actions, a fixed tip text, a three-row cost list and a credit
 * line with a clickable tail, filled when the presenter calls render. User actions flow back to
 * the presenter: share-popup choices go to clickPopupItem, the ad image to clickAd, and the credit
 * line's last six characters to clickGetMore. onCreateView must run before render, since render
 * writes into the bound views and the adapter created there.
 */
package com.eldedor.app.decor.page.onlinequotesuccess;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.view.TogoToolbar;

import java.util.Arrays;
import java.util.List;

public class OnlineQuoteSuccessFragment extends BaseFragment<OnlineQuoteSuccessContract.Presenter> implements OnlineQuoteSuccessContract.View {

    @BindView(R.id.toolbar_online_quote_success)
    TogoToolbar mToolbar;
    @BindView(R.id.tv_decor_quote_credit)
    TextView mTvQuoteCredit;
    @BindView(R.id.tv_quote_tips)
    TextView mTvQuoteTips;
    @BindView(R.id.recycler_quote_result)
    RecyclerView mRecyclerQuoteResult;
    @BindView(R.id.tv_decor_budget)
    TextView mTvDecorBudget;
    @BindView(R.id.tv_house_message)
    TextView mTvHouseMessage;
    @BindView(R.id.img_online_quote_ad)
    ImageView mImgAd;
    @BindView(R.id.img_online_quote_bottom)
    ImageView mImgBottom;
    @BindView(R.id.layout_conatiner)
    LinearLayout mLayoutContainer;

    /**
     * Created in onCreateView; render replaces its rows.
     */
    private QuoteAdapter mQuoteAdapter;

    private SharePopupWindow mSharePopupWindow;

    /**
     * Passes the chosen share type straight to the presenter, which performs the sharing.
     */
    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int clickType, SharePopupWindow.Bean bean) {
            // 根据分享类型
            mPresenter.clickPopupItem(clickType);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_online_quote_success, container, false);
        // Binding must come before initView, which sets listeners and text on the bound views.
        mUnbinder = ButterKnife.bind(this, rootView);

        initView();

        mQuoteAdapter = new QuoteAdapter(R.layout.item_quote_result);
        mRecyclerQuoteResult.setHasFixedSize(true);
        mRecyclerQuoteResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerVertical dividerDecoration = new DividerVertical(
                false,
                false,
                DimensionKit.dp2px(getActivity(), 1),
                getResources().getColor(R.color.divider));
        mRecyclerQuoteResult.addItemDecoration(dividerDecoration);
        mRecyclerQuoteResult.setAdapter(mQuoteAdapter);

        return rootView;
    }

    private void initView() {
        //toolbar
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                gotoQiyuService();
            }
        });
        mToolbar.setOnRightImg2Listener(new TogoToolbar.OnRightImg2ClickListener() {
            @Override
            public void onRightImg2Click() {
                // 分享的icon
                if (mSharePopupWindow == null) {
                    mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
                }
                mSharePopupWindow.switchPopup(true);
            }
        });

        //温馨提醒文本变色
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF8C1B"));
        SpannableString spannableTips = new SpannableString("温馨提醒：\n1、该报价为所在地区半包平均报价，仅供参考\n2、24小时内兔狗家装网装修管家将会致电您，提供0元免费设计服务，请留意接听\n3、如您希望获得更精准报价，可免费为您安排本地1~3家口碑装修公司上门量房精准报价");
        // Colors a fixed character range, index 52 up to 58, so the indices must be moved if the
        // tip text is edited.
        spannableTips.setSpan(span, 52, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvQuoteTips.setText(spannableTips);
        // Posted so it runs after layout; before that, mImgBottom.getHeight() returns 0. The
        // container's bottom padding then equals the bottom image's measured height.
        mLayoutContainer.post(new Runnable() {
            @Override
            public void run() {
                mLayoutContainer.setPadding(0, 0, 0, mImgBottom.getHeight());
            }
        });
    }

    @Override
    public void render(String totalPrice, String houseMessage, String materialPrice, String labourPrice, String installmentCost, String adImgUrl) {
        // Prices come in whole units and are shown in units of ten thousand: "125000" becomes
        // 125000 / 10000.0 = 12.5, shown as "12.5". Each price must be a whole-number string for
        // Long.parseLong.
        mTvDecorBudget.setText(String.valueOf(Long.parseLong(totalPrice) / 10000.0));
        mTvHouseMessage.setText(houseMessage);
        // Replaces the placeholder rows with the labour and material values from this call. The
        // design row keeps its budget of "0", so it shows as 0万元.
        mQuoteAdapter.setQuoteData(Arrays.asList(
                new QuoteBean("人工费", String.valueOf(Long.parseLong(labourPrice) / 10000.0)),
                new QuoteBean("材料费", String.valueOf(Long.parseLong(materialPrice) / 10000.0)),
                new QuoteBean("设计费")));
        String tipText = "使用兔狗装修贷，每月仅还" + installmentCost + "元，点击了解详情";
        SpannableString ss = new SpannableString(tipText);
        // Index 12 is the length of the fixed prefix before installmentCost, so this span colors
        // exactly the cost. For "2000" it covers characters 12 to 16.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00B7B1")),
                12, 12 + installmentCost.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        // The last six characters are the fixed link text at the end of tipText. Tapping them
        // calls clickGetMore through MyClickableSpan.
        ss.setSpan(new MyClickableSpan() {

        }, tipText.length() - 6, tipText.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvQuoteCredit.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mTvQuoteCredit.setMovementMethod(LinkMovementMethod.getInstance());

        // Glide loads the ad image asynchronously, tied to this fragment's lifecycle.
        Glide.with(this).load(adImgUrl).into(mImgAd);
    }

    @OnClick(R.id.img_online_quote_ad)
    void onClickAd() {
        mPresenter.clickAd();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "在线装修报价成功";
    }

    /**
     * Draws the link in the same color as the cost highlight, without the default underline. A tap
     * is reported to VdsAgent first and then handed to the presenter.
     */
    private class MyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#00B7B1"));
            ds.setUnderlineText(false);
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            mPresenter.clickGetMore();
        }
    }

    /**
     * One cost row. The single-label constructor sets the budget to "0", so placeholder rows still
     * show a number.
     */
    static class QuoteBean {
        private String mLabel;
        private String mBudget;

        QuoteBean(String label) {
            mLabel = label;
            mBudget = "0";
        }

        QuoteBean(String label, String budget) {
            mLabel = label;
            mBudget = budget;
        }

        String getLabel() {
            return mLabel;
        }

        void setLabel(String label) {
            mLabel = label;
        }

        String getBudget() {
            return mBudget;
        }

        void setBudget(String budget) {
            mBudget = budget;
        }
    }

    /**
     * Starts with three placeholder rows in the same order that render later uses, so the list
     * shows each label with 0 before any data arrives. convert appends the 万元 unit to each budget.
     */
    static class QuoteAdapter extends BaseQuickAdapter<QuoteBean, BaseViewHolder> {

        QuoteAdapter(int layoutId) {
            super(layoutId, null);

            getData().clear();
            getData().addAll(Arrays.asList(
                    new QuoteBean("人工费"),
                    new QuoteBean("材料费"),
                    new QuoteBean("设计费")));
        }

        void setQuoteData(List<QuoteBean> data) {
            getData().clear();
            getData().addAll(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuoteBean item) {
            helper.setText(R.id.tv_quote_budget, String.format("%s万元", item.getBudget()));
            helper.setText(R.id.tv_quote_label, item.getLabel());
        }
    }


}
