/*
 * Bottom pop-up dialog where the user picks one value for each attribute of a ware before buying.
 * show(...) inflates and binds a fresh layout, then fills the image, price and one list row per
 * attribute. Each row shows that attribute's values as tags. Tapping a tag writes the value into
 * the attribute bean and calls refreshAttribute, which redraws every row and the summary line. The
 * buy button runs checkSelect, sets mHasBuyClick, dismisses and notifies the listener. dismiss
 * unbinds the views and reports a close unless mHasBuyClick is set.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.orhanobut.logger.Logger;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;
import com.eldedor.app.model.pin.bean.PinWareListBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AttributeDialog extends PopDialogBox {

    /**
     * Used for inflating, image loading, toasts and dp conversion, in the dialog and in both inner
     * adapters.
     */
    private final Context mContext;

    @BindView(R.id.img_ware)
    ImageView mImgWare;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_attribute)
    TextView mTvAttribute;
    @BindView(R.id.recycler_attribute)
    RecyclerView mRecyclerAttribute;
    /**
     * Set by each loadView and cleared by dismiss, so it is non-null only while a binding is live.
     */
    private Unbinder mUnbinder;
    private AttributeRecyclerAdapter mRecyclerAdapter;
    /**
     * Holds the selection state itself: selected names are written into its attribute objects and
     * show() does not clear them, so showing the same bean again restores earlier choices.
     */
    private PinWareListBean mWareBean;
    private AttributeDialogListener mListener;
    private boolean mHasBuyClick;

    public AttributeDialog(Context context) {
        super(context, R.style.dialogbox, AttributesShow.BOTTOM,
                1.0, 0.7f);
        mContext = context;
    }

    private void loadView() {
        View layoutBottomPop = View.inflate(mContext,
                R.layout.layout_pin_detail_attribute_dialog, null);
        mUnbinder = ButterKnife.bind(this, layoutBottomPop);
        Logger.d(layoutBottomPop);
        setCustomView(layoutBottomPop);
        Logger.d(this);
    }

    /**
     * The base show() runs first, then the content view is replaced by a newly inflated layout, so
     * nothing from an earlier show is reused.
     */
    public void show(PinWareListBean wareBean, boolean hasAllStock) {
        show();
        mWareBean = wareBean;
        mHasBuyClick = false;
        loadView();

        // hasAllStock is used only here, to grey the buy button's background.
        if (!hasAllStock) {
            mTvBuy.setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
        // The ware image is loaded only when the attribute list is non-null.
        if (wareBean.getWareAttribute() != null) {
            Glide.with(mContext)
                    .load(wareBean.getWareImageSmall())
                    .into(mImgWare);
        }
        mTvAttribute.setText("请选择规格");
        // The formatted normal price is followed directly by the unit; for example, if
        // floatToString gives "12.5" and the unit is "/kg", the text is "12.5/kg".
        mTvPrice.setText(String.format("%s%s",
                Format.floatToString(wareBean.getPriceGroupBean().getNormalPrice()),
                wareBean.getWareUnit()));

        // The adapter gets the bean's own attribute list, so tag taps change the same objects that
        // checkSelect and refreshAttribute read.
        mRecyclerAdapter = new AttributeRecyclerAdapter(
                R.layout.layout_pin_detail_attribute_dialog_row,
                wareBean.getWareAttribute(),
                new AttributeItemClickListener() {
                    @Override
                    public void onClick() {
                        refreshAttribute();
                    }
                });
        mRecyclerAttribute.setLayoutManager(new LinearLayoutManager(mContext));
        // Adding a divider on every show adds only one per RecyclerView, because loadView has just
        // inflated a new one.
        mRecyclerAttribute.addItemDecoration(new DividerVertical(true, true,
                DisplayUtils.dp2px(mContext, 1)));
        mRecyclerAttribute.setAdapter(mRecyclerAdapter);

        // Shows any selections already stored in the bean before the user taps anything.
        refreshAttribute();
    }

    /**
     * notifyDataSetChanged makes every row rebuild its tag adapter from the current selected name.
     * The summary then joins the non-empty selections with ";" in attribute order. For example,
     * chosen values "Red" and "XL" give the prefixed text "Red;XL", and no selections bring back
     * the prompt.
     */
    private void refreshAttribute() {
        mRecyclerAdapter.notifyDataSetChanged();

        ArrayList<String> stringList = new ArrayList<>();
        for (PinWareListBean.WareAttribute wareAttribute : mWareBean.getWareAttribute()) {
            String selectedName = wareAttribute.getSelectedName();
            if (!Empty.isEmpty(selectedName)) {
                stringList.add(selectedName);
            }
        }
        if (stringList.isEmpty()) {
            mTvAttribute.setText("请选择规格");
        } else {
            mTvAttribute.setText(String.format("已选：%s", Format.join(stringList, ";")));
        }
    }

    @Override
    public void onBackPressed() {
        // Calling dismiss explicitly sends a back press through the overridden dismiss, so the
        // views are unbound and onCloseClick is reported.
        super.onBackPressed();
        dismiss();
    }

    @OnClick(R.id.img_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.tv_buy)
    void onBuyClick() {
        if (!checkSelect()) {
            return;
        }
        // This must be set before dismiss(), or dismiss would also report onCloseClick. It is
        // reset on each show, so a later close without a buy is reported again.
        mHasBuyClick = true;
        // The listener is called after dismiss has already unbound the views.
        dismiss();
        if (mListener != null) {
            mListener.onBuyClick();
        }
    }

    /**
     * Checks attributes in list order and stops at the first one with an empty selection, showing
     * a toast with that attribute's name. For example, with colour chosen and size not, it toasts
     * for size and returns false.
     */
    private boolean checkSelect() {
        for (PinWareListBean.WareAttribute wareAttribute : mWareBean.getWareAttribute()) {
            if (Empty.isEmpty(wareAttribute.getSelectedName())) {
                Toast toast = Toast.makeText(mContext, String.format("请选择%s",
                        wareAttribute.getName()),
                        Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void dismiss() {
        // The null check means only the first dismiss unbinds; a second unbind call would throw. A
        // close is still reported on each dismiss while no buy has happened.
        super.dismiss();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (!mHasBuyClick && mListener != null) {
            mListener.onCloseClick();
        }
    }

    public void setListener(AttributeDialogListener listener) {
        mListener = listener;
    }

    /**
     * Builds one row per attribute, with its title and a flow layout of its values.
     */
    private class AttributeRecyclerAdapter extends
            BaseQuickAdapter<PinWareListBean.WareAttribute, BaseViewHolder> {

        private final AttributeItemClickListener mClickListener;

        AttributeRecyclerAdapter(@LayoutRes int layoutResId, @Nullable
                List<PinWareListBean.WareAttribute> data,
                AttributeItemClickListener listener) {
            super(layoutResId, data);
            mClickListener = listener;
        }

        @Override
        protected void convert(BaseViewHolder holder, PinWareListBean.WareAttribute item) {
            // The tag adapter captures the selected name at bind time, which is why
            // refreshAttribute must rebind rows after each tap.
            TagAdapter<String> tagAdapter = new
                    AttributeTagItemAdapter(item.getList(), item.getSelectedName());

            TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id
                    .layout_attribute_item);
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Stores the tapped value as this attribute's selection, then lets the dialog
                    // redraw.
                    item.setSelectedName(item.getList().get(position));
                    mClickListener.onClick();
                    return false;
                }
            });
            tagFlowLayout.setAdapter(tagAdapter);

            holder.setText(R.id.tv_title, item.getName());
        }
    }

    /**
     * Marks the tag whose text equals the selected name fixed at construction.
     */
    private class AttributeTagItemAdapter extends TagAdapter<String> {

        private final String mSelectedName;


        AttributeTagItemAdapter(List<String> list, String selectedName) {
            super(list);
            mSelectedName = selectedName;
        }

        @Override
        public View getView(FlowLayout parent, int position, String bean) {
            ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_pin_ware_attribute, null);

            TextView tv = (TextView) layout
                    .findViewById(R.id.tv_pin_detail_attribute_pop);
            ImageView gouPinBean = (ImageView) layout
                    .findViewById(R.id.gou_pin_detail_attribute);

            // Two spaces pad each side of the value text.
            tv.setText(String.format("  %s  ", bean));
            tv.setHeight(DisplayUtils.dp2px(mContext, 28));
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(12);
            Resources resources = mContext.getResources();
            // A null selection matches no tag; a match shows the check image and the orange
            // background.
            if (mSelectedName != null && mSelectedName.equals(bean)) {
                gouPinBean.setVisibility(View.VISIBLE);
                tv.setBackground(resources.getDrawable(R.drawable
                        .shape_pin_detail_attribute_item_orange));
            } else {
                tv.setBackground(resources.getDrawable(R.drawable
                        .shape_pin_detail_attribute_item_black));
                gouPinBean.setVisibility(View.GONE);
            }
            return layout;
        }

    }

    /**
     * Lets row tag taps reach the dialog so it can refresh.
     */
    private interface AttributeItemClickListener {
        void onClick();
    }

    public interface AttributeDialogListener {
        /**
         * 点击购买触发
         */
        void onBuyClick();

        /**
         * 未点击购买而关闭时触发
         */
        void onCloseClick();
    }
}
