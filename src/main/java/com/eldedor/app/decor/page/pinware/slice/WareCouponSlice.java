/*
 * Shows a product's coupon entry and a bottom sheet listing its coupon groups followed by single
 * coupons, each with a claim button. onWareChanged hides the slice when both lists are empty;
 * otherwise it rebuilds the sheet through setupCouponSheet and shows the summary text. A click on
 * the slice opens the sheet. Claims go through clickGetCoupon, which sends a logged-out user to
 * login and otherwise asks the delegate's data source to receive the coupon or group, reporting
 * the result in a toast; pending requests are released in onSliceRemoved.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.pelredex.eldedor.ui.design.TGSheetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Debug;
import com.eldedor.app.decor.page.helper.view.StylishString;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.pin.PinInterface;
import com.eldedor.app.model.pin.bean.PinWareListDetail;
import com.eldedor.app.model.pin.bean.WareCouponInfoModel;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券.
 */
public class WareCouponSlice extends BaseWareSlice {

    /**
     * The most recent coupon request; every request is also kept in disposables for disposal in
     * onSliceRemoved.
     */
    @Nullable
    private Disposable disposable;
    /**
     * Collects every claim subscription; clear in onSliceRemoved disposes them all while leaving
     * the container usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.tv_coupon_state)
    TextView mTvCouponState;
    /**
     * Rebuilt on every onWareChanged that finds coupons; showCouponBottomSheet relies on it having
     * been built.
     */
    private TGSheetDialog mCouponSheet;
    /**
     * This same list is the adapter's data, so an adapter position is also an index here for
     * clickGetCoupon.
     */
    private List<WareCouponInfoModel.CouponModel> mCouponList;

    public WareCouponSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate sliceDelegate) {
        super(owner, sliceDelegate);
    }

    @Override
    protected void onSliceContentCreated(@NonNull View contentView) {
        // The whole slice acts as the control that opens the coupon sheet.
        contentView.setOnClickListener(view -> showCouponBottomSheet());
        onWareChanged();
    }

    @Override
    public void onWareChanged() {
        final PinWareListDetail wareDetail = sliceDelegate.getWareDetail();
        // The slice is hidden only when both the coupon list and the group list are empty; one
        // non-empty list is enough to show it.
        if (ValidateKit.assertEmpty(wareDetail.getWareCouponInfo().getCouponList())
                && ValidateKit.assertEmpty(wareDetail.getWareCouponInfo().getCouponGroupList())) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        setupCouponSheet(requireContext());
        final WareCouponInfoModel wareCouponInfo =
                sliceDelegate.getWareDetail().getWareCouponInfo();
        mTvCouponState.setText(wareCouponInfo.getContent());
    }

    private void setupCouponSheet(@NonNull final Context ctx) {
        // 对话框生成
        final View sheetView = View.inflate(ctx, R.layout.sheet_ware_coupons, null);

        // The title and subtitle views of the shared sheet layout are hidden, since this sheet
        // shows only the list.
        sheetView.findViewById(R.id.tv_sheet_title).setVisibility(View.GONE);
        sheetView.findViewById(R.id.tv_sheet_text).setVisibility(View.GONE);

        final RecyclerView recyclerView = sheetView.findViewById(R.id.recycle_ware_sheet);
        // Top padding with clipToPadding false leaves a 12 dp gap above the first card that
        // scrolls away with the list.
        recyclerView.setPadding(0, DimensionKit.dp2px(ctx, 12), 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setHasFixedSize(true);
        final WareCouponInfoModel wareCouponInfo =
                sliceDelegate.getWareDetail().getWareCouponInfo();

        // 组装优惠券
        mCouponList = assembleCoupons(wareCouponInfo);
        // The group count tells the adapter where single coupons begin, so it can put a header on
        // the first of them.
        final CouponsAdapter adapter =
                new CouponsAdapter(mCouponList, wareCouponInfo.getCouponGroupList().size());
        adapter.setOnItemChildClickListener(
                (adp, view, position) -> {
                    // Only the claim button's clicks are handled; convert registers it as a child
                    // click view in every row.
                    if (view.getId() == R.id.tv_get_coupon) {
                        clickGetCoupon(position);
                    }
                });
        recyclerView.setAdapter(adapter);

        // sheet 包装生成
        mCouponSheet = new TGSheetDialog(ctx, R.style.TGSheet_Coupons);
        mCouponSheet.setTopInset(DimensionKit.dp2px(ctx, 120));
        mCouponSheet.setContentView(sheetView);
        // Without a window the sheet gets no confirm button and no peek or slide setup, but it can
        // still be shown.
        if (mCouponSheet.getWindow() == null) {
            return;
        }
        final FrameLayout bottomContainer =
                mCouponSheet.getWindow().getDecorView().findViewById(R.id.container);

        // 确定按钮生成
        final View confirmView =
                mCouponSheet.getLayoutInflater().inflate(R.layout.layout_coupon_confirm, null);
        // The confirm button sits in the dialog's container frame, not in the scrolling sheet, so
        // it stays pinned at the bottom; a click cancels the dialog.
        bottomContainer.addView(confirmView);
        final FrameLayout.LayoutParams confirmLayoutPara =
                (FrameLayout.LayoutParams) confirmView.getLayoutParams();
        confirmLayoutPara.height = DimensionKit.dp2px(ctx, 49);
        confirmLayoutPara.gravity = Gravity.BOTTOM;
        confirmView.setLayoutParams(confirmLayoutPara);
        confirmView.setOnClickListener(view -> mCouponSheet.cancel());

        // 底部抽屉默认高度设置
        final View bottomSheetView =
                mCouponSheet.getWindow().getDecorView().findViewById(R.id.design_bottom_sheet);

        final CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
        // If the sheet view has no behavior attached, the peek height and the slide callback are
        // skipped.
        final BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();

        if (behavior != null) {
            // The collapsed height is three quarters of the display, e.g. 1440 px on a 1920 px
            // display.
            behavior.setPeekHeight(DimensionKit.getDisplayHeight(ctx) * 3 / 4);
            behavior.setBottomSheetCallback(
                    new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                // Dragging the sheet down to the hidden state also dismisses the
                                // dialog.
                                mCouponSheet.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            // slideOffset is negative between the collapsed and hidden states, and
                            // the button moves down by 1.5 times that fraction of its height, e.g.
                            // -0.4 gives 0.6 of its height. It stays put while the sheet is at or
                            // above collapsed, and a NaN offset also leaves it in place.
                            float offset;
                            if (!Float.isNaN(slideOffset)) {
                                offset = 1.5f * Math.max(0, -slideOffset);
                            } else {
                                offset = 0;
                            }
                            confirmView.setTranslationY(offset * confirmView.getMeasuredHeight());
                        }
                    });
        }
    }

    /**
     * Only logs a diagnostic when called before the content view exists.
     */
    public void onDataLoaded() {
        if (getContentView() == null) {
            Debug.e("检查是否显式调用了 ViewSlice#inflate 方法");
        }
    }

    private void clickGetCoupon(int index) {
        // A logged-out user is routed to the login page with this entry's source id, and no
        // request is sent.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            // 跳转至登录界面
            Router.jumpTo(
                    requireContext(), "native://Login?login_source=" + Entry.WARE_COUPON.sourceId);
            return;
        }

        final PinInterface dataSource = sliceDelegate.getPinDataSource();

        // index is an adapter position into mCouponList. Groups are claimed by an integer id
        // parsed from their string id, and single coupons by their own id; a parse failure thrown
        // in the mapper reaches onError like a request error.
        Single.just(mCouponList.get(index))
                .flatMapCompletable(
                        couponOrGroup -> {
                            if (couponOrGroup.isCouponGroup()) {
                                return dataSource.receiveCouponGroup(
                                        Integer.parseInt(couponOrGroup.getCouponGroupId()));
                            } else {
                                return dataSource.receiveCoupon(couponOrGroup.getCouponId());
                            }
                        })
                .subscribe(
                        new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Every request is kept, so all pending ones are disposed on
                                // removal.
                                disposable = d;
                                disposables.add(d);
                            }

                            // Success shows a fixed short toast and failure shows the error's
                            // message; each toast is reported to VdsAgent.
                            @Override
                            public void onComplete() {
                                Toast toast = Toast.makeText(getContext(), "领取优惠券成功~", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast toast = Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        });
    }

    /**
     * Relies on mCouponSheet having been built by onWareChanged; the dialog is reported to
     * VdsAgent after showing.
     */
    private void showCouponBottomSheet() {
        mCouponSheet.show();
        VdsAgent.showDialog((Dialog) mCouponSheet);
    }

    /**
     * Groups come first and single coupons after them, and convert and the adapter's group count
     * rely on this order: 2 groups and 3 coupons put the groups at positions 0 and 1 and the
     * coupons at 2 to 4.
     */
    private static List<WareCouponInfoModel.CouponModel> assembleCoupons(
            WareCouponInfoModel wareCouponInfo) {
        final List<WareCouponInfoModel.CouponModel> couponList =
                new ArrayList<>(
                        wareCouponInfo.getCouponList().size() + wareCouponInfo.getCouponList().size());
        couponList.addAll(wareCouponInfo.getCouponGroupList());
        couponList.addAll(wareCouponInfo.getCouponList());
        return couponList;
    }

    /**
     * Disposes the latest request, then clears the container so every other pending claim is
     * disposed too, before the base removal runs.
     */
    @Override
    protected void onSliceRemoved() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.clear();
        super.onSliceRemoved();
    }

    @Override
    public int defSliceLayoutRes() {
        return R.layout.slice_pin_ware_coupon;
    }

    /**
     * Lists coupon and group cards, each with an optional header and a one-line description that
     * can be expanded.
     */
    private static class CouponsAdapter
            extends BaseQuickAdapter<WareCouponInfoModel.CouponModel, BaseViewHolder> {

        /**
         * Position of the first single coupon, equal to the number of groups ahead of it.
         */
        private final int mGroupCouponCount;

        CouponsAdapter(List<WareCouponInfoModel.CouponModel> data, int groupCount) {
            super(R.layout.item_ware_coupon, data);
            mGroupCouponCount = groupCount;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            CardView cardView = holder.getView(R.id.card_coupon);

            // On API 21 and above each card is clipped to a rounded rectangle with a 5 dp radius;
            // the outline's 0.1 alpha makes its shadow faint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final float borderRadius = DimensionKit.dp2px(parent.getContext(), 5);
                cardView.setClipToOutline(true);
                cardView.setOutlineProvider(
                        new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setAlpha(0.1f);
                                outline.setRoundRect(
                                        0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), borderRadius);
                            }
                        });
            }

            return holder;
        }

        @Override
        protected void convert(
                BaseViewHolder holder, WareCouponInfoModel.CouponModel couponOrGroup) {
            final TextView tvGroupTitle = holder.getView(R.id.tv_coupon_group_title);
            // Every group row shows a header, and so does the first single coupon: with 2 groups,
            // position 2 gets the header and positions 3 and 4 do not. An empty title falls back
            // to a fixed label.
            if (couponOrGroup.isCouponGroup()
                    || holder.getAdapterPosition() == mGroupCouponCount) {
                tvGroupTitle.setVisibility(View.VISIBLE);
                tvGroupTitle.setText(
                        ValidateKit.assertNotEmpty(couponOrGroup.getTitle())
                                ? couponOrGroup.getTitle()
                                : "优惠券");
            } else {
                tvGroupTitle.setVisibility(View.GONE);
            }

            final CheckBox cbExpand = holder.getView(R.id.cb_expand_description);
            final TextView tvDescription = holder.getView(R.id.tv_coupon_description);
            final View.OnClickListener clickListener =
                    view -> cbExpand.toggle();

            // The listener is removed before unchecking, so a recycled holder's old listener
            // cannot cut the new description to one line; unlimited max lines let the posted check
            // count the full text's lines.
            cbExpand.setOnCheckedChangeListener(null);
            cbExpand.setChecked(false);
            tvDescription.setMaxLines(Integer.MAX_VALUE);
            // After layout, text longer than one line gets a visible expand box and a description
            // that toggles it. Shorter text keeps the box invisible, still holding its space, and
            // the description is then cut to one line either way.
            tvDescription.post(
                    () -> {
                        if (tvDescription.getLineCount() > 1) {
                            cbExpand.setVisibility(View.VISIBLE);
                            tvDescription.setOnClickListener(clickListener);
                        } else {
                            cbExpand.setVisibility(View.INVISIBLE);
                            tvDescription.setOnClickListener(null);
                        }
                        tvDescription.setMaxLines(1);
                    });
            // Checked shows up to 9 lines, unchecked shows one.
            cbExpand.setOnCheckedChangeListener(
                    (compoundButton, b) -> tvDescription.setMaxLines(b ? 9 : 1));

            final StylishString moneyText =
                    new StylishString(FormatKit.toMoneyText(couponOrGroup.getMoney(), 1));
            moneyText.addTextSizeStyle(0, 1, 13);
            holder.setText(R.id.tv_coupon_money, moneyText);
            // The secondary limit, when present, goes on a second line under the primary one.
            holder.setText(
                    R.id.tv_coupon_limit,
                    ValidateKit.assertNotEmpty(couponOrGroup.getLimitSecondary())
                            ? couponOrGroup.getLimitPrimary() + "\n" + couponOrGroup.getLimitSecondary()
                            : couponOrGroup.getLimitPrimary());
            // An empty description is replaced by a fixed notice text.
            if (ValidateKit.assertEmpty(couponOrGroup.getDescription())) {
                tvDescription.setText("特殊商品不可用");
            } else {
                tvDescription.setText(couponOrGroup.getDescription());
            }
            // Registers the claim button as a child click view, which delivers its clicks to the
            // listener set in setupCouponSheet.
            holder.addOnClickListener(R.id.tv_get_coupon);
        }
    }
}
