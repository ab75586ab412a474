/*
 * Renders the bargain detail page and turns user input into presenter calls. onCreateView inflates
 * the layout, binds fields and @OnClick handlers through ButterKnife, wires the toolbar buttons
 * and attaches two list adapters that start empty. The presenter then pushes data through the View
 * methods. showBargainGroupInfo fills the ware card and price label, updateBargainGroupInfo and
 * showCompleteGroup fill the helper list, and showCountdownTime or showBargainCompleted write the
 * shared countdown line. The share popup, the share guide overlay and the rule and success dialogs
 * are built on demand. Every tap goes to mPresenter, which must be set before the first tap.
 */
package com.eldedor.app.decor.page.bargain;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.bargain.adapter.BargainPersonAdapter;
import com.eldedor.app.decor.page.bargain.adapter.BargainWareAdapter;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.BargainGroupModel;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 砍价详情界面
 */
public class BargainFragment extends BaseFragment<BargainContract.Presenter> implements BargainContract.View {

    /**
     * The toolbar id comes from com.norvonia.togo.R while the other ids come from this module's R,
     * as in the binding class.
     */
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.view_card_bounds)
    View mViewCardBounds;
    @BindView(R.id.tv_text_bargain)
    TextView mTvTextBargain;
    @BindView(R.id.tv_ware_title)
    TextView mTvWareTitle;
    @BindView(R.id.tv_ware_price)
    TextView mTvWarePrice;
    @BindView(R.id.tv_ware_bargain_person)
    TextView mTvWareBargainPerson;
    @BindView(R.id.tv_ware_price_origin)
    TextView mTvWarePriceOrigin;
    @BindView(R.id.img_ware)
    ImageView mImgWare;
    @BindView(R.id.tv_price_label)
    TextView mTvPriceLabel;
    /**
     * Both showCountdownTime and showBargainCompleted write this view, so whichever runs last
     * decides the text.
     */
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    /**
     * Helper list. updateBargainGroupInfo caps it at two rows, while showCompleteGroup shows the
     * whole list.
     */
    @BindView(R.id.recycle_bargain_tuan)
    RecyclerView mRecycleBargainTuan;
    @BindView(R.id.tv_see_more)
    TextView mTvSeeMore;
    /**
     * Tapping this button calls clickBargainButton, and showBargainButton sets its label.
     */
    @BindView(R.id.btn_share_bargain)
    TextView mBtnShare;
    @BindView(R.id.recycle_recommend_ware)
    RecyclerView mRecycleRecommendWare;
    /**
     * Made visible by showBargainGroupInfo once the bargain data arrives.
     */
    @BindView(R.id.container_bargain)
    View mContainerBargain;
    @BindView(R.id.tv_direct_pay)
    TextView mTvDirectBuy;

    /**
     * Created on the first showSharePopup call and reused on every later call.
     */
    private SharePopupWindow mSharePopup;
    /**
     * Both adapters start with empty lists so they can be bound in onCreateView before any data
     * exists. Presenter-driven calls later replace the rows with setNewData.
     */
    private final BargainPersonAdapter mBargainPersonAdapter = new BargainPersonAdapter(Collections.emptyList());
    private final BargainWareAdapter mBargainWareAdapter = new BargainWareAdapter(Collections.emptyList());

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View contentView = inflater.inflate(R.layout.fragment_bargain, container, false);
        // Binding must run before the listener setup below, because it fills the fields used
        // there. The returned Unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, contentView);

        mToolbar.setOnLeftImg1Listener(this::close);
        // 分享点击事件
        mToolbar.setOnRightImgListener(() -> {
            hideShareGuide();
            showSharePopup();
        });
        // 去“首页”点击事件
        mToolbar.setOnRightImg2Listener(() -> mPresenter.clickHome());

        // Both lists turn off nested scrolling and declare a fixed size. Content changes then do
        // not trigger a resize of the RecyclerView itself.
        mRecycleBargainTuan.setHasFixedSize(true);
        mRecycleBargainTuan.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecycleBargainTuan.setNestedScrollingEnabled(false);
        mBargainPersonAdapter.bindToRecyclerView(mRecycleBargainTuan);

        mRecycleRecommendWare.setHasFixedSize(true);
        mRecycleRecommendWare.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecycleRecommendWare.setNestedScrollingEnabled(false);
        mBargainWareAdapter.bindToRecyclerView(mRecycleRecommendWare);
        // The position passed on is the row index in the recommended list, which the presenter
        // maps back to its data.
        mBargainWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.clickBargainWare(position);
        });

        return contentView;
    }

    /**
     * Tapping the ware card bounds closes the page.
     */
    @OnClick(R.id.view_card_bounds)
    public void onWareClicked() {
        close();
    }

    /**
     * Looks up view_share_guide under the root and detaches it from the root. It does nothing when
     * the fragment has no view yet or no guide is present.
     */
    private void hideShareGuide() {
        ViewGroup parent = (ViewGroup) getView();
        if (parent == null) {
            return;
        }

        View shareGuideView = parent.findViewById(R.id.view_share_guide);
        if (shareGuideView != null) {
            parent.removeView(shareGuideView);
        }
    }

    @OnClick(R.id.btn_share_bargain)
    public void onShareBargainClicked() {
        mPresenter.clickBargainButton();
    }

    @OnClick(R.id.tv_see_more)
    public void onSeeMoreBargainPersonClicked() {
        mPresenter.clickSeeMore();
    }

    @OnClick(R.id.tv_direct_pay)
    public void onDirectPayClicked() {
        mPresenter.clickDirectBuy();
    }

    @OnClick(R.id.tv_bargain_rule)
    public void onRuleClicked() {
        View contentView = View.inflate(requireContext(), R.layout.dialog_bargain_rule, null);
        AlertDialog alertDialog = (new AlertDialog.Builder(requireContext()))
                .setView(contentView)
                .create();

        // The close image cancels the dialog; there is no other button.
        contentView.findViewById(R.id.img_close_dialog).setOnClickListener(view -> alertDialog.cancel());
        Window window = alertDialog.getWindow();
        if (null != window) {
            // A transparent window background lets the dialog layout's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    @Override
    public void showSharePopup() {
        if (null == mSharePopup) {
            // The anchor is the root view at the moment of first creation. The callback forwards
            // only the chosen type and ignores the bean.
            mSharePopup = new SharePopupWindow(requireContext(), getView(), (type, bean) -> {
                mPresenter.shareBargain(type);
            });
        }
        mSharePopup.switchPopup(true);
    }

    /**
     * Expects user and model.getBargain() to be non-null, since both are dereferenced without
     * checks.
     */
    @Override
    public void showBargainGroupInfo(UserBean user, BargainGroupModel model) {
        mContainerBargain.setVisibility(View.VISIBLE);
        BargainGroupModel.BargainModel bargain = model.getBargain();

        Glide.with(mImgAvatar)
                .load(user.getAvatarURL())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.placeholder_grey_oval))
                .into(mImgAvatar);
        mTvTextBargain.setText(getString(R.string.find_bargain));

        Glide.with(mImgWare).load(bargain.getWareImageUrl()).into(mImgWare);
        mTvWareTitle.setText(bargain.getTitle());

        // The prefix "可砍至" is three characters, so the two spans starting at index 3 style only
        // the low price and unit up to the end.
        StylishString stylishString = new StylishString(String.format("可砍至%s%s", bargain.getLowPrice(), bargain.getWareUnit()));
        stylishString.addForegroundStyle(3, stylishString.length(), ContextCompat.getColor(requireContext(), R.color.pin_price_red));
        stylishString.addTextSizeStyle(3, stylishString.length(), 16);
        mTvWarePrice.setText(stylishString);

        mTvWarePriceOrigin.setText(String.format("%s%s", bargain.getNormalPrice(), bargain.getWareUnit()));
        // Strikes through the original price so it reads as the pre-bargain price.
        mTvWarePriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mTvWareBargainPerson.setText(String.format("已有%s人砍价成功", model.getBargainUser()));

        mBargainWareAdapter.setNewData(model.getRecommend());

        // Builds "当前价格X元，还差Y元" with X and Y in yellow at size 16. Each StylishString carries its
        // own spans into the builder.
        SpannableStringBuilder priceStringBuilder = new SpannableStringBuilder("当前价格");

        StylishString currentPrice = new StylishString(FormatKit.toMoneyText(bargain.getCurrentPrice()));
        currentPrice.addForegroundStyle(0, currentPrice.length(), Color.parseColor("#FFE800"));
        currentPrice.addTextSizeStyle(0, currentPrice.length(), 16);

        // Y is the remaining gap. For example, a current price of 50 and a low price of 30 give 20
        // before FormatKit formats it.
        StylishString minusPrice = new StylishString(FormatKit.toMoneyText(bargain.getCurrentPrice() - bargain.getLowPrice()));
        minusPrice.addForegroundStyle(0, minusPrice.length(), Color.parseColor("#FFE800"));
        minusPrice.addTextSizeStyle(0, minusPrice.length(), 16);

        priceStringBuilder.append(currentPrice).append("元，还差").append(minusPrice).append("元");
        mTvPriceLabel.setText(priceStringBuilder);

        mTvDirectBuy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void showCompleteGroup(List<BargainGroupModel.BargainModel.LogBean> logBeanList) {
        mTvSeeMore.setVisibility(View.GONE);
        mBargainPersonAdapter.setNewData(logBeanList);
    }

    @Override
    public void showBargainButton(String buttonText) {
        mBtnShare.setText(buttonText);
    }

    /**
     * Shows a one-off dialog with the amount just cut. Tapping anywhere on its content cancels it.
     */
    @Override
    public void showCutBargainSuccess(float cutBargainMoney) {
        // 砍价成功
        View contentView = android.view.View.inflate(requireContext(), R.layout.dialog_cut_bargain, null);
        TextView tvCutBargainMoney = contentView.findViewById(R.id.tv_cut_bargain_money);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("手气不错哦~\n成功砍掉");

        // Only the formatted amount is colored, from 0 to its own length. The prefix text and the
        // trailing "元" stay unstyled.
        String cutMoney = FormatKit.toMoneyText(cutBargainMoney);
        StylishString stylishString = new StylishString(cutMoney);
        stylishString.addForegroundStyle(0, cutMoney.length(), Color.parseColor("#FED631"));
        stringBuilder.append(stylishString).append("元");

        tvCutBargainMoney.setText(stringBuilder);

        final AlertDialog alertDialog = (new AlertDialog.Builder(requireContext()))
                .setView(contentView)
                .create();
        contentView.setOnClickListener(view -> alertDialog.cancel());
        Window window = alertDialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);
    }

    @Override
    public void showBargainCompleted(float bargainLowPrice) {
        // The float is formatted with %s, so 9.9f prints as "9.9" with no fixed decimal count.
        mTvCountdown.setText(String.format("恭喜您已砍至%s元", bargainLowPrice));
    }

    @Override
    public void updateBargainGroupInfo(BargainGroupModel.BargainModel bargain) {
        // Shows at most two helpers. Five log entries show the first two and reveal "see more",
        // while two or fewer show all of them and hide it.
        if (bargain.getLog().size() > 2) {
            mBargainPersonAdapter.setNewData(bargain.getLog().subList(0, 2));
            mTvSeeMore.setVisibility(View.VISIBLE);
        } else {
            mBargainPersonAdapter.setNewData(bargain.getLog());
            mTvSeeMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShareGuide(@NonNull final String shareText) {
        // The overlay is inflated and styled before the view check, so the work is discarded when
        // the fragment has no view.
        FrameLayout container = (FrameLayout) android.view.View.inflate(requireContext(), R.layout.view_bargain_guide, null);
        StylishString stylishString = new StylishString(getString(R.string.bargain_share_text, shareText));
        // The span runs from index 3 for shareText.length() characters. This assumes the
        // bargain_share_text resource puts exactly three characters before the inserted text.
        stylishString.addForegroundStyle(3, shareText.length() + 3, ContextCompat.getColor(requireContext(), R.color.orange));
        TextView tvShare = container.findViewById(R.id.tv_bargain_share);
        tvShare.setText(stylishString);

        // The cast requires the fragment's root to be a FrameLayout.
        FrameLayout parent = (FrameLayout) getView();
        if (parent == null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the toolbar height, so the overlay leaves the toolbar uncovered
        // and its buttons stay tappable.
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        parent.addView(container, params);

        // Tapping the overlay removes it. The toolbar share button also removes the guide through
        // hideShareGuide.
        container.setOnClickListener(v -> {
            parent.removeView(container);
        });
    }

    @Override
    public void showCountdownTime(int remainHour, int remainMinute, int remainSecond, float remainPrice) {
        // Locale.CHINA with %02d pads each field. For example, 1 h 5 min 9 s renders as
        // "01:05:09", followed by the money text of the price argument.
        mTvCountdown.setText(String.format(Locale.CHINA, "还剩%02d:%02d:%02d结束，已砍%s元", remainHour, remainMinute, remainSecond, FormatKit.toMoneyText(remainPrice)));
    }

    @NonNull
    @Override
    public String getPageName() {
        return "砍价详情";
    }
}
