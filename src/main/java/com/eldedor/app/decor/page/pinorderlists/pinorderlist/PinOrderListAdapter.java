/*
 * Binds each PinOrder into one item_pin_order row of a BaseQuickAdapter list. Rows are recycled,
 * so convert first resets what a previous order left behind: the sub-order rows, the four action
 * buttons and the pay-price color. It then fills in the date, a colored status, the ware image,
 * title, optional property line, activity tag images, prices and a status badge. The action
 * buttons come from the order's own button list when it has no sub-orders, and otherwise from each
 * sub-order's list, both through traverseButtonList. A row click or a button click is reported
 * through the single OnOrderClickListener with the adapter position, a CLICK_ code and the button
 * object.
 */
package com.eldedor.app.decor.page.pinorderlists.pinorderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelredex.eldedor.kit.format.FormatKit;
import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.PinOrder;
import com.eldedor.app.model.pin.bean.PinOrderStatus;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PinOrderListAdapter extends BaseQuickAdapter<PinOrder, BaseViewHolder> {

    /**
     * Codes passed as the act argument of OnOrderClickListener; the fragment's listener switches
     * on exactly these values.
     */
    public static final int CLICK_ORDER = 0;
    public static final int CLICK_PAY = 1;
    public static final int CLICK_PICK_CODE = 2;
    public static final int CLICK_CANCEL = 3;
    public static final int CLICK_DELIVERY = 4;

    /**
     * Set once in the constructor and shared by the row click and every button click bound in
     * convert and traverseButtonList.
     */
    @NonNull
    private final OnOrderClickListener mOrderClickListener;

    public PinOrderListAdapter(@NonNull OnOrderClickListener listener) {
        // Starts with no rows; the fragment supplies data later through setNewData, addData and
        // setData.
        super(R.layout.item_pin_order, Collections.emptyList());
        mOrderClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PinOrder pinOrder) {
        final Context context = holder.itemView.getContext();
        LinearLayout orderIdLayout = holder.getView(R.id.layout_sub_orders);
        // A recycled row may still hold sub-order views from another order, so they are removed
        // and the container is hidden. The divider mode goes back to middle plus end, and later
        // steps narrow it again. When the container is already gone, this reset is skipped.
        if (orderIdLayout.getVisibility() != View.GONE) {
            orderIdLayout.removeAllViews();
            orderIdLayout.setVisibility(View.GONE);
            orderIdLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        }

        // All four buttons start hidden; traverseButtonList makes visible only those whose type
        // appears in a button list.
        holder.getView(R.id.btn_order_pay).setVisibility(View.GONE);
        holder.getView(R.id.btn_order_hexiao).setVisibility(View.GONE);
        holder.getView(R.id.btn_order_cancel).setVisibility(View.GONE);
        holder.getView(R.id.btn_order_delivery).setVisibility(View.GONE);

        TextView wareBtnPrice = holder.getView(R.id.tv_ware_pay_price);
        // Reset on every bind because the ware-status 20 branch below greys this text, and a
        // recycled row would otherwise keep the grey.
        wareBtnPrice.setTextColor(ContextCompat.getColor(context, R.color.pin_price));

        // The listener takes a non-null button, so a row click passes a fresh empty
        // PinOrderButton. The position is read when the click happens, so it follows later inserts
        // and removals.
        holder.itemView.setOnClickListener(v -> mOrderClickListener.onButtonClicked(holder.getAdapterPosition(), CLICK_ORDER
                , new PinOrder.PinOrderButton()));

        holder.setText(R.id.tv_order_date, pinOrder.getDate())
                .setText(R.id.tv_order_status, pinOrder.getStatusText());
        TextView orderStatus = holder.getView(R.id.tv_order_status);
        int orderStatusColorId = R.color.gray_CC;
        // The numeric status is mapped to an enum; only the three listed statuses get the darker
        // color, and every other status keeps the gray default.
        switch (PinOrderStatus.getPinOrderStatusByCode(pinOrder.getStatus())) {
            case PAY:
            case HE_XIAO:
            case REFUNDING:
                // 待支付 待取货 退款中
                orderStatusColorId = R.color.common_black_444;
                break;
        }
        // These two statuses are darkened by matching the display text rather than the code.
        if ("待收货".equals(pinOrder.getStatusText()) || "代发货".equals(pinOrder.getStatusText())) {
            orderStatusColorId = R.color.common_black_444;
        }
        orderStatus.setTextColor(ContextCompat.getColor(context, orderStatusColorId));
        PinOrder.PinWare pinWare = pinOrder.getPinWare();
        // Built from the order money plus a literal suffix added only when the ware's payment
        // field is 1; for example, money 199 gives "¥199" when payment is 0, and "¥199" followed
        // by the suffix when it is 1.
        String totalPrice = String.format(Locale.CHINA, "¥%s%s"
                , pinOrder.getMoney()
                , pinWare.getPayment() == 1 ? "定金" : ""
        );

        ImageView wareImg = holder.getView(R.id.img_pin_ware);
        Glide.with(wareImg)
                .load(pinWare.getImageUrl())
                .into(wareImg);

        holder.setText(R.id.tv_ware_title, pinWare.getTitle());

        TextView wareProperty = holder.getView(R.id.tv_ware_property);
        // The property line is shown only when the ware's nature text is non-empty, so a recycled
        // row never keeps an old value.
        if (ValidateKit.assertNotEmpty(pinWare.getNature())) {
            wareProperty.setVisibility(View.VISIBLE);
            wareProperty.setText(pinWare.getNature());
        } else {
            wareProperty.setVisibility(View.GONE);
        }

        TextView priceTV = holder.getView(R.id.tv_ware_price);
        // The price view's vertical anchor depends on whether tags are shown. Each branch below
        // sets both topToBottom and bottomToBottom, so a recycled row does not keep the other
        // branch's anchor.
        ConstraintLayout.LayoutParams priceTVLayoutParams = (ConstraintLayout.LayoutParams) priceTV.getLayoutParams();

        LinearLayout tagsFlowLayout = holder.getView(R.id.flow_activity_tags);
        if (ValidateKit.assertNotEmpty(pinOrder.getPinWare().getActivityTags())) {
            tagsFlowLayout.setVisibility(View.VISIBLE);
            // Tag images from a previous binding are removed before new ones are added.
            tagsFlowLayout.removeAllViews();
            // Each tag image is 16dp high and wraps its width. One LayoutParams object is shared
            // by all tag views in this row.
            int tagImageLayoutHeight = DimensionKit.dp2px(context, 16);
            LinearLayout.LayoutParams tagImageLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, tagImageLayoutHeight);
            for (String tag : pinOrder.getPinWare().getActivityTags()) {
                ImageView tagImageView = (ImageView) View.inflate(context, R.layout.layout_ware_activity_tag, null);
                // Each tag string is turned into an image URL by FormatKit.toTGImageUrl and loaded
                // with Glide.
                Glide.with(tagImageView).load(FormatKit.toTGImageUrl(tag)).into(tagImageView);
                tagImageView.setLayoutParams(tagImageLayoutParams);
                tagsFlowLayout.addView(tagImageView);
            }
            // With tags, the price sits below the tag row; without tags it aligns to the bottom of
            // the ware image.
            priceTVLayoutParams.topToBottom = R.id.flow_activity_tags;
            priceTVLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        } else {
            tagsFlowLayout.setVisibility(View.GONE);
            priceTVLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            priceTVLayoutParams.bottomToBottom = R.id.img_pin_ware;
        }

        holder.setText(R.id.tv_ware_pay_price, totalPrice);
        // The unit string is appended directly to the price, with no separator.
        priceTV.setText(pinWare.getPrice() + pinWare.getUnit());

        ImageView orderStatusImageView = holder.getView(R.id.img_order_status);
        // 20: 已核销
        if (pinWare.getStatus() == 20) {
            // The badge shows only for status 20, and the pay price is then greyed; in the else
            // branch the badge is hidden, and the color was already reset above.
            orderStatusImageView.setVisibility(View.VISIBLE);
            orderStatusImageView.setImageResource(R.drawable.ic_order_status_hexiao);
            wareBtnPrice.setTextColor(ContextCompat.getColor(context, R.color.common_grey_999));
        } else {
            orderStatusImageView.setVisibility(View.GONE);
        }


        List<PinOrder.SubPinOrder> subPinOrders = pinOrder.getSubPinWares();
        boolean hasPinOrderStatus = false;
        if (ValidateKit.assertNotEmpty(subPinOrders)) {
            orderIdLayout.setVisibility(View.VISIBLE);
            Iterator<PinOrder.SubPinOrder> subPinOrderIterator = subPinOrders.iterator();
            // The pixel size of 1dp, used as the unit for sub-order padding: top padding is always
            // 14 units, and bottom padding is 14 or 4 units as chosen below.
            int dividerWidth = (int) DimensionKit.dp2px(context, 1.0F);
            while (subPinOrderIterator.hasNext()) {
                PinOrder.SubPinOrder subPinOrder = subPinOrderIterator.next();
                View subOrderView = LayoutInflater.from(context)
                        .inflate(R.layout.view_sub_order, null);
                orderIdLayout.addView(subOrderView);
                // Every sub-order except the last gets gray title and price text, so only the last
                // one keeps the layout's colors.
                if (subPinOrderIterator.hasNext()) {
                    ((TextView) subOrderView.findViewById(R.id.tv_sub_order_title))
                            .setTextColor(subOrderView.getResources().getColor(R.color.gray_CC));
                    ((TextView) subOrderView.findViewById(R.id.tv_sub_order_pay_price))
                            .setTextColor(subOrderView.getResources().getColor(R.color.gray_CC));
                }

                String text = subPinOrder.getStatusText();

                TextView statusTv = subOrderView.findViewById(R.id.tv_sub_order_status);
                // An empty status text hides the label. Otherwise status 0 is drawn darker and any
                // other status gray.
                if (ValidateKit.assertEmpty(text)) {
                    statusTv.setVisibility(View.GONE);
                } else {
                    statusTv.setVisibility(View.VISIBLE);
                    if (subPinOrder.getStatus() == 0) {
                        statusTv.setTextColor(statusTv.getResources().getColor(R.color.common_black_444));
                    } else {
                        statusTv.setTextColor(statusTv.getResources().getColor(R.color.common_grey_999));
                    }
                    statusTv.setText(text);
                }

                ((TextView) subOrderView.findViewById(R.id.tv_sub_order_title)).setText("尾款金额");
                ((TextView) subOrderView.findViewById(R.id.tv_sub_order_pay_price))
                        .setText(String.format("实付¥%s", subPinOrder.getMoney()));
                // The buttons belong to the row, not to the sub-order view, so if several
                // sub-orders carry the same button type, the listener bound last wins. A sub-order
                // whose buttons showed gets a 4-unit bottom padding and middle-only dividers.
                if (traverseButtonList(holder, subPinOrder.getPinOrderButtons())) {
                    hasPinOrderStatus = true;
                    subOrderView.setPaddingRelative(0, dividerWidth * 14, 0, dividerWidth * 4);
                    orderIdLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                } else if (subPinOrderIterator.hasNext()) {
                    // A sub-order without buttons that is followed by another one gets the full
                    // 14-unit bottom padding; the last one gets 4.
                    subOrderView.setPaddingRelative(0, dividerWidth * 14, 0, dividerWidth * 14);
                } else {
                    subOrderView.setPaddingRelative(0, dividerWidth * 14, 0, dividerWidth * 4);
                }

            }
        }

        // Order-level buttons are used only when there are no sub-orders. With sub-orders, this
        // flag stays false.
        boolean needShowBackgroundColor = false;
        if (ValidateKit.assertEmpty(pinOrder.getSubPinWares())) {
            needShowBackgroundColor = traverseButtonList(holder, pinOrder.getPinOrderButtons());
        }

        // With sub-orders the flag above is false, so this always leaves middle-only dividers.
        // Middle plus end survives only for an order without sub-orders whose own buttons showed.
        if (hasPinOrderStatus || !needShowBackgroundColor) {
            orderIdLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }

        // The divider is hidden only when the order has no sub-orders and none of its own buttons
        // matched a known type.
        if (!needShowBackgroundColor && ValidateKit.assertEmpty(pinOrder.getSubPinWares())) {
            holder.getView(R.id.divider_pin_ware).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.divider_pin_ware).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows and wires the row button for each known type string ("pay", "coupon", "cancel",
     * "delivery-track") with the matching CLICK_ code and that button object. Unknown types are
     * skipped. The method returns true if at least one button was shown, and false for an empty
     * list.
     */
    private boolean traverseButtonList(BaseViewHolder holder, List<PinOrder.PinOrderButton> btnList) {
        if (ValidateKit.assertEmpty(btnList)) {
            return false;
        }
        boolean flag = false;
        for (PinOrder.PinOrderButton btn : btnList) {
            switch (btn.getButtonType()) {
                case "pay": {
                    Button payBtn = holder.getView(R.id.btn_order_pay);
                    payBtn.setVisibility(View.VISIBLE);
                    payBtn.setOnClickListener(view ->
                            mOrderClickListener.onButtonClicked(holder.getAdapterPosition(), CLICK_PAY, btn)
                    );
                    flag = true;
                }
                break;
                case "coupon": {
                    Button hexiaoBtn = holder.getView(R.id.btn_order_hexiao);
                    hexiaoBtn.setVisibility(View.VISIBLE);
                    hexiaoBtn.setOnClickListener(view ->
                            mOrderClickListener.onButtonClicked(holder.getAdapterPosition(), CLICK_PICK_CODE, btn)
                    );
                    flag = true;
                }
                break;
                case "cancel": {
                    Button cancelBtn = holder.getView(R.id.btn_order_cancel);
                    cancelBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setOnClickListener(view ->
                            mOrderClickListener.onButtonClicked(holder.getAdapterPosition(), CLICK_CANCEL, btn));
                    flag = true;
                }
                break;
                case "delivery-track": {
                    Button deliveryBtn = holder.getView(R.id.btn_order_delivery);
                    deliveryBtn.setVisibility(View.VISIBLE);
                    deliveryBtn.setOnClickListener(view ->
                            mOrderClickListener.onButtonClicked(holder.getAdapterPosition(), CLICK_DELIVERY, btn));
                    flag = true;
                }
                break;
            }
        }
        return flag;
    }

    /**
     * Implemented by the fragment; act is one of the CLICK_ codes and btn is never null, the row
     * click passing an empty button.
     */
    public interface OnOrderClickListener {
        void onButtonClicked(int position, int act, @NonNull PinOrder.PinOrderButton btn);
    }

}
