/*
 * Fills an order detail screen from a PinOrderBean and three lists of
 * PinOrderDetailPresenter.RowItem, and passes each user action to mPresenter: back, shop address,
 * pay, action buttons and the installment button. The render method calls showOrderInfo first,
 * which fills the status, product, price tags, action buttons and pay bar. It then shows or hides
 * the shop-address block and the express, order and refund lists. The bottom-bar methods and
 * showUnfinishedApply report layout changes back through mPresenter.setLayoutParams, and
 * showSmoothBar sets the scroll view's bottom margin. Views are bound in onCreateView, so every
 * view method needs onCreateView to have run first.
 */
package com.eldedor.app.decor.page.pinorderdetail;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.timeselector.TextUtil;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.DividerHorizontal;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.pin.bean.PinOrderButtonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type comes from PinOrderDetailContract, and the fragment serves as that contract's
 * View, receiving render and bar calls from it.
 */
public class PinOrderDetailFragment extends BaseFragment<PinOrderDetailContract.Presenter> implements PinOrderDetailContract.View {

    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.scroll_pin_order_detail)
    ScrollView mScrollDetail;

    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.layout_view_button)
    RelativeLayout mLayoutViewButton;
    @BindView(R.id.recycler_view_button)
    RecyclerView mButtonViews;

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_per_set)
    TextView mTvPerSet;
    @BindView(R.id.shop_address)
    RelativeLayout mLayoutShopAddress;

    @BindView(R.id.recycle_express)
    RecyclerView mRecycleAboutExpress;
    @BindView(R.id.recycle_order)
    RecyclerView mRecycleAboutOrder;
    @BindView(R.id.recycle_refund)
    RecyclerView mRecycleAboutRefund;

    @BindView(R.id.bottom_pay)
    LinearLayout mLayoutButtomPay;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.tv_attribute)
    TextView mTvAttribute;
    @BindView(R.id.layout_price_tag)
    LinearLayout mLayoutPriceTag;
    @BindView(R.id.btn_apply_installment)
    Button mButtonInstall;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pin_order_detail, container, false);
        // ButterKnife.bind fills every @BindView field and wires both @OnClick methods; the
        // returned Unbinder is stored in the inherited mUnbinder field.
        mUnbinder = ButterKnife.bind(this, view);

        // Must come after bind, because it dereferences mToolBar and mLayoutShopAddress, which are
        // still null before binding.
        initListener();

        return view;
    }

    private void initListener() {
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.backClick();
            }
        });

        mLayoutShopAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.shopAddressClick();
            }
        });
    }

    /** No name of its own: statistics report the host activity's name. */
    @NonNull
    @Override
    public String getPageName() {
        return "";
    }

    @OnClick(R.id.bottom_pay)
    public void onClickPay() {
        mPresenter.payClick();
    }

    public void showOrderInfo(PinOrderBean bean) {
        // Only the first ware is shown, so getWareList must hold at least one entry; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        PinOrderBean.WareBean wareBean = bean.getWareList().get(0);
        mTvAttribute.setText(wareBean.getNature());

        mTvState.setText(bean.getStatusText());

        GlideApp.with(getActivity())
                .load(wareBean.getImageUrl())
                .placeholder(R.drawable.assembly_item_image)
                .into(mImage);
        mTvTitle.setText(wareBean.getTitle());
        // The group total is turned into a string and placed into the text_person format resource.
        mTvClassify.setText(getResources().getString(R.string.text_person, String.valueOf(wareBean.getTuanTotal())));
        // The price goes through Format.floatToString, and the unit is appended with no separator.
        mTvPerSet.setText(Format.floatToString(wareBean.getPrice()) + wareBean.getUnit());

        // With no action buttons the whole button row is hidden rather than left empty.
        if (Empty.isEmpty(bean.getButtonList())) {
            mLayoutViewButton.setVisibility(View.GONE);
        } else {
            mLayoutViewButton.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, so a later render fully replaces the previous
            // button list.
            PinOrderDetailAdapter adapter = new PinOrderDetailAdapter(R.layout.item_button, bean.getButtonList());
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes bean.getButtonList(), the same list the adapter holds,
                    // so only the index is sent to the presenter.
                    mPresenter.buttonClick(position);
                }
            });

            // Vertical scrolling is turned off because this list sits inside mScrollDetail.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setReverseLayout(false);
            // With a horizontal, non-reversed layout, stackFromEnd packs the buttons against the
            // end edge when they do not fill the width. For example, two short buttons sit at the
            // right side of the row.
            linearLayoutManager.setStackFromEnd(true);
            mButtonViews.setLayoutManager(linearLayoutManager);
            // The layout manager and adapter are replaced on each call, but decorations persist,
            // so this check stops another 8dp divider from stacking up on every refresh.
            if (mButtonViews.getItemDecorationCount() == 0) {
                mButtonViews.addItemDecoration(new DividerHorizontal(false, true, DisplayUtils.dp2px(getActivity(), 8)));
            }
            mButtonViews.setAdapter(adapter);
        }

        // Only the two named statuses get their own icon; every other status, including an unknown
        // one, falls to the close icon.
        switch (bean.getStatus()) {
            case PinOrderBean.STATUS_PAYED: {
                Glide.with(getActivity())
                        .load(R.drawable.state_checked)
                        .into(mIvState);
                break;
            }
            case PinOrderBean.STATUS_WATTING_PAY: {
                Glide.with(getActivity())
                        .load(R.drawable.state_mark)
                        .into(mIvState);
                break;
            }
            default: {
                Glide.with(getActivity())
                        .load(R.drawable.state_close)
                        .into(mIvState);
                break;
            }
        }

        // The tag row is cleared before it is rebuilt, so repeated calls do not duplicate the
        // price text or the tag images.
        mLayoutPriceTag.removeAllViews();

        TextView textView = new TextView(getActivity());
        // Here the raw price value is joined to the unit by String.format, not passed through
        // Format.floatToString as in mTvPerSet.
        textView.setText(String.format("%s%s", wareBean.getPrice(), wareBean.getUnit()));
        textView.setTextColor(Color.parseColor("#1B1D1D"));
        textView.setTextSize(14);

        mLayoutPriceTag.addView(textView);

        // Each tag is loaded by Glide as an image URL into its own ImageView, placed after the
        // price text.
        if (!Empty.isEmpty(wareBean.getTags())) {
            for (String url : wareBean.getTags()) {
                ImageView imageView = new ImageView(getActivity());
                Glide.with(getActivity())
                        .load(url)
                        .into(imageView);
                // The zero size is only a starting value; the height becomes 16dp and the width
                // WRAP_CONTENT below, with an 8dp start margin and a 1dp top margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                params.setMarginStart(DisplayUtils.dp2px(getActivity(), 8));
                params.topMargin = DisplayUtils.dp2px(getActivity(), 1);
                params.height = DisplayUtils.dp2px(getActivity(), 16);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                imageView.setLayoutParams(params);
                mLayoutPriceTag.addView(imageView);
            }
        }

        // The pay amount is turned into a string with String.valueOf and placed into the
        // text_evaluate_deposit format resource.
        mTvPayMoney.setText(getString(R.string.text_evaluate_deposit, String.valueOf(bean.getPayMoney())));
        if (Empty.isEmpty(bean.getPayText())) {
            // INVISIBLE, unlike GONE, keeps the view's space in the bottom bar when there is no
            // pay text.
            mTvBuyNow.setVisibility(View.INVISIBLE);
        } else {
            mTvBuyNow.setVisibility(View.VISIBLE);
            mTvBuyNow.setText(bean.getPayText());
        }
    }

    @Override
    public void render(@NonNull PinOrderBean pinOrderBean,
                       boolean showShopAddress,
                       @NonNull ArrayList<PinOrderDetailPresenter.RowItem> aboutExpress,
                       @NonNull ArrayList<PinOrderDetailPresenter.RowItem> aboutOrder,
                       @NonNull ArrayList<PinOrderDetailPresenter.RowItem> aboutRefund) {
        // The order info is filled before the optional sections, so the sections' visibility is
        // always set against freshly filled header data.
        showOrderInfo(pinOrderBean);

        if (showShopAddress) {
            mLayoutShopAddress.setVisibility(View.VISIBLE);
        } else {
            mLayoutShopAddress.setVisibility(View.GONE);
        }

        if (Empty.isEmpty(aboutExpress)) {
            mRecycleAboutExpress.setVisibility(View.GONE);
        } else {
            mRecycleAboutExpress.setVisibility(View.VISIBLE);
            mRecycleAboutExpress.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            PinOrderDetailRowAdapter adapter = new PinOrderDetailRowAdapter(aboutExpress);
            // Only the express list gets a 1dp divider, guarded like the button row; the order and
            // refund lists get no decoration.
            if (mRecycleAboutExpress.getItemDecorationCount() == 0) {
                mRecycleAboutExpress.addItemDecoration(new DividerVertical(true, true, com.eldedor.app.decor.util.DisplayUtils.dp2px(getActivity(), 1)));
            }
            mRecycleAboutExpress.setAdapter(adapter);
        }

        if (Empty.isEmpty(aboutOrder)) {
            mRecycleAboutOrder.setVisibility(View.GONE);
        } else {
            mRecycleAboutOrder.setVisibility(View.VISIBLE);
            mRecycleAboutOrder.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            PinOrderDetailRowAdapter adapter = new PinOrderDetailRowAdapter(aboutOrder);
            mRecycleAboutOrder.setAdapter(adapter);
        }

        if (Empty.isEmpty(aboutRefund)) {
            mRecycleAboutRefund.setVisibility(View.GONE);
        } else {
            mRecycleAboutRefund.setVisibility(View.VISIBLE);
            mRecycleAboutRefund.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            PinOrderDetailRowAdapter adapter = new PinOrderDetailRowAdapter(aboutRefund);
            mRecycleAboutRefund.setAdapter(adapter);
        }
    }

    @Override
    public void showBottomBar() {
        mLayoutButtomPay.setVisibility(View.VISIBLE);
        // The presenter is told the bar is now visible so it can adjust the layout; hideBottomBar
        // sends false.
        mPresenter.setLayoutParams(true);
    }

    @Override
    public void hideBottomBar() {
        mLayoutButtomPay.setVisibility(View.GONE);
        mPresenter.setLayoutParams(false);
    }

    /**
     * 显示安装分期
     */
    @Override
    public void showInstallButton(String apply) {
        mButtonInstall.setVisibility(View.VISIBLE);
        mButtonInstall.setClickable(true);
        mButtonInstall.setText(apply);
    }

    /**
     * 显示已经申请，但是不可点击
     */
    @Override
    public void showUnfinishedApply(String content) {
        // Turning clicking off keeps the button on screen while taps no longer reach onApplyClick.
        mButtonInstall.setClickable(false);
        mButtonInstall.setVisibility(View.VISIBLE);
        mButtonInstall.setText(content);
        mButtonInstall.setTextColor(Color.WHITE);
        mButtonInstall.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_guide_gray));

        // This passes true no matter whether the bottom bar is currently shown.
        mPresenter.setLayoutParams(true);
    }


    /**
     * 底部增加空隙
     */
    @Override
    public void showSmoothBar(int heightDp) {
        // The cast needs mScrollDetail's parent to be a LinearLayout, or a ClassCastException
        // follows; heightDp is converted to pixels with dp2px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mScrollDetail.getLayoutParams();
        params.bottomMargin = DisplayUtils.dp2px(getActivity(), heightDp);
        mScrollDetail.setLayoutParams(params);
    }

    /**
     * Button adapter: addOnClickListener on item_button is what makes the fragment's
     * OnItemChildClickListener fire for each button.
     */
    private class PinOrderDetailAdapter extends BaseQuickAdapter<PinOrderButtonBean, BaseViewHolder> {

        private PinOrderDetailAdapter(@LayoutRes int layoutResId, @Nullable List<PinOrderButtonBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinOrderButtonBean item) {
            helper.setText(R.id.item_button, item.getTitle())
                    .addOnClickListener(R.id.item_button);

            // A non-empty type gives the checked border and orange text; an empty type gives the
            // unchecked border and black text.
            if (!TextUtil.isEmpty(item.getType())) {
                helper.setBackgroundRes(R.id.item_button, R.drawable.bg_border_checked)
                        .setTextColor(R.id.item_button, ContextCompat.getColor(getActivity(), R.color.orange));
            } else {
                helper.setBackgroundRes(R.id.item_button, R.drawable.bg_border_uncheck)
                        .setTextColor(R.id.item_button, ContextCompat.getColor(getActivity(), R.color.common_color_black_2));
            }
        }
    }

    /**
     * Row adapter: the subtitle and the description each switch to the accent #FF7D27 when their
     * mark flag is set, and otherwise use their own gray.
     */
    private class PinOrderDetailRowAdapter extends BaseQuickAdapter<PinOrderDetailPresenter.RowItem, BaseViewHolder> {

        PinOrderDetailRowAdapter(@Nullable List<PinOrderDetailPresenter.RowItem> data) {
            super(R.layout.layout_pin_order_detail_row, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PinOrderDetailPresenter.RowItem rowItem) {
            baseViewHolder.setText(R.id.tv_row_title, rowItem.getTitle())
                    .setText(R.id.tv_row_subtitle, rowItem.getSubTitle())
                    .setTextColor(R.id.tv_row_subtitle,
                            rowItem.isMarkSubTitle() ? Color.parseColor("#FF7D27") : Color.parseColor("#999999"))
                    .setText(R.id.tv_row_desc, rowItem.getDesc())
                    .setTextColor(R.id.tv_row_desc,
                            rowItem.isMarkDesc() ? Color.parseColor("#FF7D27") : Color.parseColor("#444444"));
        }
    }

    /**
     * Wired by the binding class through a debounced listener on btn_apply_installment.
     */
    @OnClick(R.id.btn_apply_installment)
    public void onApplyClick() {
        mPresenter.clickApply();
    }
}
