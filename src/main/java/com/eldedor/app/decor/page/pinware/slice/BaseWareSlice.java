/*
 * Base for the slices of a product detail page: each subclass refreshes its views in onWareChanged
 * from the shared delegate. A subclass may build one bottom sheet dialog with a setupSheetDialog
 * overload and open it later with showWareSheet. The overloads fill a title and an optional
 * subtitle, then either place a caller's view or bind an adapter to a vertical list. Each stores
 * the new dialog in mWareSheet, replacing any earlier one, and showWareSheet does nothing until a
 * setup call has run.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.pelredex.eldedor.ui.slice.ViewSlice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.pinware.WareSheetDialog;
import com.eldedor.app.decor.widget.decoration.DividerVertical;

/**
 * 商品详情界面通用组件
 */
public abstract class BaseWareSlice extends ViewSlice<WareSliceDelegate> {
    /**
     * Null until a setupSheetDialog overload runs; each setup call replaces it with a fresh
     * dialog, so showWareSheet opens the most recently built sheet.
     */
    protected WareSheetDialog mWareSheet;

    public BaseWareSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate sliceDelegate) {
        super(owner, sliceDelegate);
    }

    /**
     * 当商品详情数据更新时触发
     */
    public abstract void onWareChanged();

    /**
     * Both title and subtitle reach the adapter overload as null, so the sheet shows only the
     * list; the call resolves to the BaseQuickAdapter overload through the chain below.
     */
    protected void setupSheetDialog(Context context, BaseQuickAdapter adapter) {
        setupSheetDialog(context, null, adapter);
    }

    /**
     * A null subtitle leaves the subtitle view as the layout defines it, since only a non-empty
     * subtitle makes it visible.
     */
    protected void setupSheetDialog(Context context, String title, BaseQuickAdapter adapter) {
        setupSheetDialog(context, title, null, adapter);
    }

    /**
     * Places sheetContentView in the custom sheet layout below the title, stretched between the
     * parent's start and end, with a minimum height of 70% of the display, e.g. 1344 px on a 1920
     * px display.
     */
    protected void setupSheetDialog(Context context, String title, String subtitle,
                                    View sheetContentView) {
        final ViewGroup sheetView =
                (ViewGroup) View.inflate(context, R.layout.sheet_ware_custom_view, null);

        // An empty or null title hides the title view instead of leaving blank text.
        if (ValidateKit.assertNotEmpty(title)) {
            ((TextView) sheetView.findViewById(R.id.tv_sheet_title)).setText(title);
        } else {
            ((TextView) sheetView.findViewById(R.id.tv_sheet_title)).setVisibility(View.GONE);
        }

        if (ValidateKit.assertNotEmpty(subtitle)) {
            TextView tvSubTitle = sheetView.findViewById(R.id.tv_sheet_text);
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }

        // 修饰内容
        sheetContentView.setMinimumHeight((int) (DimensionKit.getDisplayHeight(context) * 0.7));
        // addView gives the child layout params from this parent, so the cast below needs the
        // inflated root to be a ConstraintLayout; sheetContentView must not already have a parent.
        sheetView.addView(sheetContentView);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) sheetContentView.getLayoutParams();
        // Width 0 with both start and end constraints means match-constraints, so the content
        // fills the sheet's width.
        layoutParams.width = 0;
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToBottom = R.id.tv_sheet_title;
        layoutParams.topMargin = DimensionKit.dp2px(context, 16);
        sheetContentView.setLayoutParams(layoutParams);


        // 包装生成布局
        mWareSheet = new WareSheetDialog(context, R.style.TGSheet_Coupons);
        mWareSheet.setTopInset(DimensionKit.dp2px(context, 120));
        mWareSheet.setContentView(sheetView);
    }

    /**
     * List variant: binds the adapter to the layout's RecyclerView with a linear layout and the
     * divider from generateSheetDivider.
     */
    protected void setupSheetDialog(Context context, String title, String subtitle,
                                    BaseQuickAdapter adapter) {
        final View sheetView = View.inflate(context, R.layout.sheet_ware_coupons, null);

        if (ValidateKit.assertNotEmpty(title)) {
            ((TextView) sheetView.findViewById(R.id.tv_sheet_title)).setText(title);
        } else {
            ((TextView) sheetView.findViewById(R.id.tv_sheet_title)).setVisibility(View.GONE);
        }

        if (ValidateKit.assertNotEmpty(subtitle)) {
            TextView tvSubTitle = sheetView.findViewById(R.id.tv_sheet_text);
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subtitle);
        }

        final RecyclerView recyclerView = sheetView.findViewById(R.id.recycle_ware_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size tells RecyclerView that adapter content changes do not change the list's own
        // size, so it can skip requesting a new layout of its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(generateSheetDivider());
        adapter.bindToRecyclerView(recyclerView);

        mWareSheet = new WareSheetDialog(context, R.style.TGSheet_Coupons);
        mWareSheet.setTopInset(DimensionKit.dp2px(context, 120));
        mWareSheet.setContentView(sheetView);
    }

    /**
     * Builds a 1 dp gray divider with 16 dp padding; subclasses may override this to change the
     * divider of the sheet list.
     */
    protected RecyclerView.ItemDecoration generateSheetDivider() {
        DividerVertical divider = new DividerVertical(false, false,
                DimensionKit.dp2px(requireContext(), 1), DividerVertical.DIVIDER_GRAY);
        divider.setDividerPadding(DimensionKit.dp2px(requireContext(), 16));
        return divider;
    }

    /**
     * The null check covers slices whose setup never ran; the shown dialog is also reported to
     * VdsAgent.
     */
    public void showWareSheet() {
        if (null != mWareSheet) {
            mWareSheet.show();
            VdsAgent.showDialog((Dialog) mWareSheet);
        }
    }
}
