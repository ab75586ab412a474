/*
 * Shows a product's attributes: up to three title and description rows inline, plus a bottom sheet
 * holding every row, which the see-attributes view opens. onWareChanged runs on content creation
 * and on each data change. It removes rows added earlier and hides the slice when there are no
 * attributes or the first has an empty title. Otherwise it calls setupAttrList once for the
 * summary and once for the sheet. setupAttrList adds views in code and chains them vertically,
 * using a barrier so every description column starts after the widest title.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.norvonia.togo.R;
import com.eldedor.app.model.pin.bean.ProductAttributeBean;

import java.util.List;

/**
 * 商品属性列表 Slice.
 */
public class WareAttributesSlice extends BaseWareSlice {

    /**
     * Bound by WareAttributesSlice_ViewBinding; its id is also the anchor that the first added row
     * sits below.
     */
    @BindView(R.id.divider)
    View mDivider;
    @BindView(com.eldedor.app.decor.R.id.tv_see_attrs)
    View mTvSeeAttrs;

    public WareAttributesSlice(@NonNull LifecycleOwner owner,
                               @NonNull WareSliceDelegate sliceDelegate) {
        super(owner, sliceDelegate);
    }

    @Override
    protected void onSliceContentCreated(@NonNull View contentView) {
        onWareChanged();
    }

    @Override
    public void onWareChanged() {
        // The content view is null before the slice is inflated, and then the refresh is skipped;
        // onSliceContentCreated calls this again once it exists.
        final ConstraintLayout contentView = (ConstraintLayout) getContentView();
        if (null == contentView) {
            return;
        }
        // Rows from an earlier call are removed next: the first three children are kept as they
        // stand, and everything after them was added by setupAttrList.
        final Context ctx = contentView.getContext();

        // 清除之前的 View.
        contentView.removeViews(3, contentView.getChildCount() - 3);

        // 商品数据
        final List<ProductAttributeBean> attributes =
                sliceDelegate.getWareDetail().getWare().getProductAttributeBean();

        // An empty list, or a first attribute with an empty title, hides the whole slice; the
        // sheet from an earlier call stays in mWareSheet.
        if (ValidateKit.assertEmpty(attributes)
                || ValidateKit.assertEmpty(attributes.get(0).getTitle())) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);

        // 显示三条列表属性.
        final List<ProductAttributeBean> summaryList =
                attributes.subList(0, Math.min(3, attributes.size()));
        // subList is a view of the first min(3, size) entries, e.g. 5 attributes give rows 0 to 2
        // and 2 attributes give both; the summary gets no dividers.
        setupAttrList(summaryList, contentView, false);


        // 详情列表生成
        final View detailView = View.inflate(ctx, com.eldedor.app.decor.R.layout.sheet_view_attrs, null);
        // The detail layout is inflated fresh on each call, so the full list is rebuilt there and
        // a new sheet replaces the previous one in mWareSheet.
        setupAttrList(attributes, detailView.findViewById(com.eldedor.app.decor.R.id.constraint_layout), true);
        setupSheetDialog(ctx, "商品参数", null, detailView);
    }

    /**
     * 展示属性列表
     *
     * @param attributes    属性列表.
     * @param contentView   展示列表的 ConstraintLayout.
     */
    private void setupAttrList(List<ProductAttributeBean> attributes,
                               ConstraintLayout contentView, boolean isDetail){
        // Each row is a title and a description added to contentView, with both tops anchored to
        // the bottom of the previous row's description or divider, starting below the view with id
        // divider.
        final Context ctx = requireContext();
        final int attrSize = attributes.size();
        final int[] referencedIds = new int[attrSize];
        final int divPadding = DimensionKit.dp2px(ctx, 4);
        final int margin = DimensionKit.dp2px(ctx, 16);
        // Integer arithmetic: with margin 48 px the summary row gap is 48 / 4 * 3 = 36 px, while
        // detail rows use the full margin.
        final int marginSmall = isDetail ? margin : margin / 4 * 3;
        final Drawable divDrawable = isDetail ? ContextCompat.getDrawable(ctx, com.eldedor.app.decor.R.drawable.divider_simple) : null;

        // The END barrier follows the right edge of the widest title, so all descriptions line up
        // in one column; it receives its referenced ids after the loop.
        Barrier barrier = new Barrier(ctx);
        barrier.setId(View.generateViewId());
        barrier.setType(Barrier.END);
        contentView.addView(barrier);

        int startId = R.id.divider;
        for (int i = 0; i < attrSize; i++){
            ProductAttributeBean attr = attributes.get(i);
            // 添加属性标题
            TextView attrTitle = new TextView(ctx);
            TextViewCompat.setTextAppearance(attrTitle, com.eldedor.app.decor.R.style.TextWareAttrTitle);
            attrTitle.setId(View.generateViewId());
            // Calling setTextSize after the text appearance overrides the style's size with 13 sp.
            attrTitle.setTextSize(13);
            attrTitle.setText(attr.getTitle() != null ? attr.getTitle() : "瞎配数据");
            contentView.addView(attrTitle);

            ConstraintLayout.LayoutParams titleLayoutPara = (ConstraintLayout.LayoutParams) attrTitle.getLayoutParams();
            titleLayoutPara.startToStart = contentView.getId();
            titleLayoutPara.topToBottom = startId;
            titleLayoutPara.leftMargin = margin;
            titleLayoutPara.topMargin = marginSmall;
            attrTitle.setLayoutParams(titleLayoutPara);
            referencedIds[i] = attrTitle.getId();

            // 添加属性内容
            TextView attrDescription = new TextView(ctx);
            TextViewCompat.setTextAppearance(attrDescription, com.eldedor.app.decor.R.style.TextWareAttrContent);
            attrDescription.setId(View.generateViewId());
            attrDescription.setTextSize(13);
            attrDescription.setText(attr.getDescription());
            attrDescription.setLineSpacing(divPadding, 1);
            contentView.addView(attrDescription);

            ConstraintLayout.LayoutParams descriptionLayoutPara = (ConstraintLayout.LayoutParams) attrDescription.getLayoutParams();
            // Width 0 between the barrier and the parent's end lets long descriptions wrap inside
            // the remaining width.
            descriptionLayoutPara.width = 0;
            descriptionLayoutPara.startToEnd = barrier.getId();
            descriptionLayoutPara.endToEnd = contentView.getId();
            descriptionLayoutPara.leftMargin = margin;
            descriptionLayoutPara.rightMargin = margin;
            descriptionLayoutPara.topMargin = marginSmall;
            descriptionLayoutPara.topToBottom = startId;
            attrDescription.setLayoutParams(descriptionLayoutPara);

            // Dividers appear only in the detail sheet and never after the last row, e.g. 4
            // attributes give 3 dividers.
            if(null != divDrawable && i < attrSize - 1){
                // 添加分割线
                View divider = new View(ctx);
                divider.setBackground(divDrawable);
                divider.setId(View.generateViewId());
                contentView.addView(divider);

                ConstraintLayout.LayoutParams dividerLayoutPara = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
                dividerLayoutPara.width = 0;
                dividerLayoutPara.height = DimensionKit.dp2px(ctx, 1);
                dividerLayoutPara.startToStart = contentView.getId();
                dividerLayoutPara.endToEnd = contentView.getId();
                dividerLayoutPara.topToBottom = attrDescription.getId();
                dividerLayoutPara.topMargin = marginSmall;
                dividerLayoutPara.leftMargin = margin;
                dividerLayoutPara.rightMargin = margin;
                // The next row hangs below this divider rather than below the description.
                startId = divider.getId();
            } else {
                startId = attrDescription.getId();
            }
        }
        // Ids are set once all titles exist; the array holds one title id per attribute, in order.
        barrier.setReferencedIds(referencedIds);
    }

    /**
     * Opens the sheet built by the last onWareChanged call that got past the empty check.
     */
    @OnClick(com.eldedor.app.decor.R.id.tv_see_attrs)
    public void onViewClicked(View view) {
        showWareSheet();
    }

    @Override
    public int defSliceLayoutRes() {
        return com.eldedor.app.decor.R.layout.slice_ware_attr;
    }
}
