/*
 * Shows one tab's coupons in a RecyclerView, driven by its presenter. onCreateView inflates and
 * binds the layout. The presenter then calls render, which creates the adapter and click
 * listeners. renderUnusedCoupon and showCoupons both use that adapter, so they depend on render
 * having run first. Visibility changes and clicks are forwarded to the presenter. The nested
 * RedeemViewHolder owns the redeem-code header and its own bindings, which onDestroyView releases.
 */
package com.eldedor.app.decor.page.couponlist;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.dialog.CommonTextDialog;
import com.eldedor.app.decor.widget.layout.FoucsLinearLayoutManager;
import com.eldedor.app.model.couponlist.bean.CouponBean;

import java.util.List;

public class CouponListFragment extends BaseFragment<CouponListContract.Presenter> implements CouponListContract.View{

    @BindView(R.id.recyler_discount_fragment)
    RecyclerView mRecyclerCoupons;
    private CouponsAdapter mRecyclerViewAdapter;
    private RedeemViewHolder mRedeemViewHolder;

    public CouponListFragment() {
        setNested(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_discount, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPresenter must already be set when the pager changes visibility. The activity calls
        // setPresenter right after constructing each fragment, before the adapter is attached.
        mPresenter.onUserVisible(isVisibleToUser);
    }

    @Override
    public void render(CouponListContract.CouponType type, @LayoutRes int layout) {
        // Each render replaces the adapter, so header, footer and empty views added to an earlier
        // adapter are lost.
        mRecyclerViewAdapter = new CouponsAdapter(type);
        mRecyclerCoupons.setHasFixedSize(true);
        mRecyclerCoupons.setLayoutManager(new FoucsLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerCoupons.setAdapter(mRecyclerViewAdapter);
        mRecyclerViewAdapter.bindToRecyclerView(mRecyclerCoupons);

        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerViewAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        // The footer is inflated without a parent and is shown below the coupon rows.
        mRecyclerViewAdapter.setFooterView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer_coupon, null));
    }

    @Override
    public void renderUnusedCoupon(CouponListContract.CouponType type, @LayoutRes int layout) {
        mRedeemViewHolder = new RedeemViewHolder(new RedeemViewHolder.OnRedeemClickListener() {
                    @Override
                    public void onClicked(@NonNull String couponCode) {
                        mPresenter.clickRedeemCoupon(couponCode);
                    }
                });
        View redeemView = mRedeemViewHolder.createView(LayoutInflater.from(getActivity()), mRecyclerCoupons);
        // Lets the redeem header stay visible when the empty view is shown, so a code can be
        // redeemed even with no coupons.
        mRecyclerViewAdapter.setHeaderAndEmpty(true);
        mRecyclerViewAdapter.setHeaderView(redeemView);
        ((ViewGroup.MarginLayoutParams)redeemView.getLayoutParams()).topMargin = DimensionKit.dp2px(getActivity(), 8);
    }

    @Override
    public void showCoupons(@NonNull List<CouponBean> couponBeans, @LayoutRes int layout) {
        // The empty view is inflated only on the first call. Later calls reuse it, so a different
        // layout argument passed afterwards has no effect.
        if (mRecyclerViewAdapter.getEmptyViewCount() <= 0) {
            View emptyView = getActivity().getLayoutInflater().inflate(layout, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Button btnInviteFriends = emptyView.findViewById(R.id.btn_invite_friends);
            // Not every empty layout contains an invite button, so the click handler is attached
            // only when one is found.
            if (btnInviteFriends != null)
                btnInviteFriends.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mPresenter.clickInviteFriends();
                    }
                });
            mRecyclerViewAdapter.setEmptyView(emptyView);
        }
        // Replaces the whole list with the new data rather than appending to it.
        mRecyclerViewAdapter.setNewData(couponBeans);
    }

    @Override
    public void showRedeemSuccess() {
        // "下次吧" asks the presenter to reload the list so the redeemed coupon appears, and "去逛逛"
        // passes control to clickGoShopping.
        CommonTextDialog.Builder builder = new CommonTextDialog.Builder(getActivity());
        builder.setTitle("兑换成功, 快去逛逛吧!")
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.common_color_black_1))
                .setNegativeTextColor(ContextCompat.getColor(getActivity(), R.color.common_color_black_2))
                .setPositiveTextColor(ContextCompat.getColor(getActivity(), R.color.orange_light))
                .setNegativeText("下次吧", new CommonTextDialog.OnNegativeListener() {
                    @Override
                    public void onNegative() {
                        mPresenter.requestCouponList();
                    }
                })
                .setPositiveText("去逛逛", new CommonTextDialog.OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        mPresenter.clickGoShopping();
                    }
                })
                .show();
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            // The position is the data position and excludes the redeem header.
            mPresenter.clickCoupon(position);
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // Both views are looked up through the clicked child's parent, so the row layout must
            // keep img_show_more and tv_coupon_des under that same parent.
            ImageView imgShowMore = ((View)view.getParent()).findViewById(R.id.img_show_more);
            TextView textView = ((View)view.getParent()).findViewById(R.id.tv_coupon_des);
            Animation animation;

            // A description limited to one line counts as collapsed: it expands to 99 lines and
            // the arrow turns down. Any other limit collapses it back to one line and the arrow
            // turns up.
            if (1 == textView.getMaxLines()) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_down);
                textView.setMaxLines(99);
            }else{
                textView.setMaxLines(1);
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_up);
            }
            animation.setInterpolator(new LinearInterpolator());
            // Fill-after keeps the arrow in its rotated pose once the animation ends, instead of
            // snapping back.
            animation.setFillAfter(true);
            imgShowMore.startAnimation(animation);
        }
    };

    @Override
    public void onDestroyView() {
        // The holder exists only if renderUnusedCoupon ran. Its bindings are released here, before
        // the base class tears down the view.
        if (mRedeemViewHolder != null)
            mRedeemViewHolder.destroy();
        super.onDestroyView();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "优惠券";
    }

    /**
     * Holds the redeem-code header. createView must run first, because it inflates the layout and
     * binds the fields and listeners, and destroy unbinds the bindings that createView made.
     */
    static class RedeemViewHolder {
        private Unbinder redeemUnbinder;
        @BindView(R.id.layout_redeem_coupon)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.edit_coupon)
        EditText editCoupon;
        @BindView(R.id.btn_redeem_coupon)
        TextView btnRedeem;

        @NonNull
        private final OnRedeemClickListener mRedeemClickListener;

        RedeemViewHolder(@NonNull OnRedeemClickListener listener) {
            this.mRedeemClickListener = listener;
        }

        View createView(LayoutInflater inflater, ViewGroup viewGroup) {
            View view = inflater.inflate(R.layout.layout_redeem_coupon, viewGroup, false);
            redeemUnbinder = ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.btn_redeem_coupon)
        void onRedeemClicked() {
            // Sends the field's text exactly as typed, untrimmed, to the listener.
            mRedeemClickListener.onClicked(editCoupon.getText().toString());
        }

        @OnTextChanged(value = R.id.edit_coupon, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        public void afterCouponChanged(Editable s) {
            // The redeem button stays disabled while ValidateKit.assertEmpty returns true for the
            // text, and is enabled once it returns false.
            if (ValidateKit.assertEmpty(s.toString())) {
                btnRedeem.setEnabled(false);
            }else{
                btnRedeem.setEnabled(true);
            }
        }

        public void destroy() {
            redeemUnbinder.unbind();
        }

        public interface OnRedeemClickListener {
            void onClicked(@NonNull String couponCode);
        }
    }
}
