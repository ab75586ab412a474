/*
 * Shows a list of construction orders in a RecyclerView, choosing one of two row layouts per item
 * and filling it from the order's status. getItemViewType picks the top layout when the item's
 * is_first is 1. onCreateViewHolder inflates the matching layout into a WithCommunityHolder or a
 * NormalHolder, and onBindViewHolder sets the texts, status images and buttons. Tapping a row or
 * its pay button opens the order detail screen, with order number, status and build node as
 * extras. The delay-payment button hands the order number to the callback registered through
 * setOnDelayPayClick.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvonia.togo.ConstructOrderDetailActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.ConstructionOrderEntity;
import com.norvonia.togo.util.DateUtils;

import java.util.List;

public class ConstructionOrderFinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Serves both as the Intent's context and as the object that starts the detail screen, so it
     * has to be an Activity.
     */
    private Activity mActivity;
    /**
     * Stored by reference, not copied. The item count and each bind read it directly, so after the
     * caller changes the list it must call the adapter's notify methods.
     */
    private List<ConstructionOrderEntity.DataEntity.ItemsEntity> itemsEntityList;
    /**
     * Stays null until setOnDelayPayClick is called. The delay-payment listeners call it without a
     * check, so it has to be set before such a button can be tapped.
     */
    private IDelayPay iDelayPay;

    public ConstructionOrderFinishAdapter(Activity activity, List<ConstructionOrderEntity.DataEntity.ItemsEntity> itemsEntityList) {
        this.mActivity=activity;
        this.itemsEntityList=itemsEntityList;
    }

    /**
     * Each constant's ordinal is its view type number: ITEM_TYPE_NOMAL is 0 and ITEM_TYPE_TOP is
     * 1. Reordering the constants changes which number each layout uses.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_NOMAL,
        ITEM_TYPE_TOP
    }

    /**
     * An item with is_first 1 returns 1, the top layout that includes the community line. An
     * is_first of 0, or any other value, returns 0, the normal layout.
     */
    @Override
    public int getItemViewType(int position) {
        ConstructionOrderEntity.DataEntity.ItemsEntity itemsTest = itemsEntityList.get(position);
        return itemsTest.getIs_first() == 1 ? ITEM_TYPE.ITEM_TYPE_TOP.ordinal() : ITEM_TYPE.ITEM_TYPE_NOMAL.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Compares against the same ordinal that getItemViewType returned; any other number falls
        // through to the normal layout. Inflating with attachToRoot false lets RecyclerView add
        // the row itself, while the parent still supplies the layout params.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TOP.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_construction_item_first, parent, false);
            holder = new WithCommunityHolder(view);
        } else {
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.construction_order_item, parent, false);
            holder = new NormalHolder(normalView);
        }
        return holder;
    }

    /**
     * Fills in only orders whose status is "10" or "25"; for those, the holder's runtime type
     * decides which set of fields is used. The status and separate_time strings are compared with
     * equals, so both must be non-null for a bound item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        {
            // Declared final so the click listeners created below can capture it. Each bind
            // creates fresh listeners, which replace those left from an earlier item when a holder
            // is recycled.
            final ConstructionOrderEntity.DataEntity.ItemsEntity items=itemsEntityList.get(position);
            // For any other status, no text, visibility or listener is set on the holder, so a
            // recycled holder keeps whatever it showed before.
            if(items.getStatus().equals("10")|| items.getStatus().equals("25")){
                // Top rows also show the community name. The amount is shown as the ￥ sign
                // followed by the raw amount string, and the add time is formatted by
                // DateUtils.getNewDateAccurate.
                if(holder instanceof WithCommunityHolder){
                    ((WithCommunityHolder) holder).txConsCommunityWith.setText(items.getCommunity());
                    ((WithCommunityHolder) holder).txOrderTimeWith.setText(DateUtils.getNewDateAccurate(items.getAdd_time()));
                    ((WithCommunityHolder) holder).txOrderCompanyWith.setText(items.getProvider_short_name());
                    ((WithCommunityHolder) holder).txOrderNameWith.setText(items.getOrder_name());
                    ((WithCommunityHolder) holder).txOrderMoneyWith.setText("￥"+items.getAmount());

                    //显示是否是尾款提示
                    if (items.getSeparate_time().equals("0")||!items.getStatus().equals("5")||items.getAmount_status()!=1){
                        ((WithCommunityHolder) holder).balancePromptWith.setVisibility(View.GONE);
                    }else {
                        ((WithCommunityHolder) holder).balancePromptWith.setVisibility(View.VISIBLE);
                    }

                    //显示待付款
                    if (items.getStatus().equals("5")){
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                        ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.VISIBLE);
                        ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("付款");
                    }
                    //显示完成
                    if (items.getStatus().equals("10")){
                        ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.VISIBLE);
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                    }
                    //显示投诉处理中 //投诉隐藏延期付款
                    if (items.getStatus().equals("15")){
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                        ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("投诉处理中");
                        ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                    }
                    //显示付款
                    if (items.getStatus().equals("20")){
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                        ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("付款");
                    }
                    //显示已关闭
                    if (items.getStatus().equals("25")){
                        ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.GONE);
                        ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.VISIBLE);
                    }

                    ((WithCommunityHolder) holder).orderClickFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap anywhere on the top row opens the detail screen. It passes
                            // order number, status and build node under the detail activity's own
                            // extra keys.
                            Intent intent = new Intent(mActivity, ConstructOrderDetailActivity.class);
                            intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                            intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                            intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                            mActivity.startActivity(intent);
                        }
                    });

                    //付款
                    ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay button starts the same detail screen with the same three
                            // extras as a row tap, so it does not pay directly.
                            Intent intent=new Intent(mActivity, ConstructOrderDetailActivity.class);
                            intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                            intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                            intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                            mActivity.startActivity(intent);

                        }
                    });

                    //申请延期支付
                    ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes only the order number to the registered callback; the list
                            // itself is not changed here.
                            iDelayPay.onDelayPayClick(items.getOrder_no());
                        }
                    });
                }
                // Normal rows show the same data except the community name. They follow the same
                // status-to-visibility rules, using this holder's own fields.
                if(holder instanceof NormalHolder){
                    ((NormalHolder) holder).txOrderTime.setText(DateUtils.getNewDateAccurate(items.getAdd_time()));
                    ((NormalHolder) holder).txOrderCompany.setText(items.getProvider_short_name());
                    ((NormalHolder) holder).txOrderName.setText(items.getOrder_name());
                    ((NormalHolder) holder).txOrderMoney.setText("￥"+items.getAmount());

                    //显示是否是尾款提示
                    if (items.getSeparate_time().equals("0")||!items.getStatus().equals("5")||items.getAmount_status()!=1){
                        ((NormalHolder) holder).balance_prompt.setVisibility(View.GONE);
                    }else {
                        ((NormalHolder) holder).balance_prompt.setVisibility(View.VISIBLE);
                    }

                    //显示待付款
                    if (items.getStatus().equals("5")){
                        ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).txOrderPendingPayment.setText("付款");
                    }

                    //显示完成
                    if (items.getStatus().equals("10")){
                        ((NormalHolder) holder).imgHasPay.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                    }

                    //显示投诉处理中  // 投诉 不显示延期付款
                    if (items.getStatus().equals("15")){
                        ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderPendingPayment.setText("投诉处理中");
                        ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                    }
                    //显示付款
                    if (items.getStatus().equals("20")){
                        ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                        ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderPendingPayment.setText("付款");
                    }
                    //显示已关闭
                    if (items.getStatus().equals("25")){
                        ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.GONE);
                        ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.VISIBLE);
                    }

                    ((NormalHolder) holder).orderClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Row tap for normal rows. It passes the same extras as the top row,
                            // so both layouts reach the same detail screen.
                            Intent intent=new Intent(mActivity, ConstructOrderDetailActivity.class);
                            intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                            intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                            intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                            mActivity.startActivity(intent);
                        }
                    });

                    //付款
                    ((NormalHolder) holder).txOrderPendingPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Starts the same detail screen with the same three extras as a row
                            // tap.
                            Intent intent=new Intent(mActivity, ConstructOrderDetailActivity.class);
                            intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                            intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                            intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                            mActivity.startActivity(intent);
                        }
                    });

                    //申请延期支付
                    ((NormalHolder) holder).txOrderDelayPayment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same callback as the top row's delay button, so iDelayPay
                            // must already be set.
                            iDelayPay.onDelayPayClick(items.getOrder_no());
                        }
                    });

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested. getItemViewType and
        // onBindViewHolder index the list directly, which happens only when this count is above
        // zero.
        return itemsEntityList==null?0:itemsEntityList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its
     * package-private fields are filled by the generated view binder through ButterKnife.bind in
     * the constructor.
     */
    public class WithCommunityHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tx_construction_community)
        TextView txConsCommunityWith;
        @Bind(R.id.order_tv_time)
        TextView txOrderTimeWith;
        @Bind(R.id.order_tv_company)
        TextView txOrderCompanyWith;
        @Bind(R.id.order_img_stage)
        ImageView imgOrderStageWith;
        @Bind(R.id.order_tx_name)
        TextView txOrderNameWith;
        @Bind(R.id.img_has_pay)
        ImageView imgHasPayWith;
        @Bind(R.id.img_has_close)
        ImageView imgHasClose;
        @Bind(R.id.order_tv_money)
        TextView txOrderMoneyWith;
        @Bind(R.id.order_tv_pending_payment)
        TextView txOrderPendingPaymentWith;
        @Bind(R.id.order_tv_delay_payment)
        TextView txOrderDelayPaymentWith;
        /**
         * The clickable area of the top row uses order_click_content_first, a different id from
         * the normal row's order_click_content.
         */
        @Bind(R.id.order_click_content_first)
        RelativeLayout orderClickFirst;
        @Bind(R.id.balance_prompt_with)
        TextView balancePromptWith;

        public WithCommunityHolder(View itemView) {
            super(itemView);
            // Fills all twelve annotated fields before the holder is returned to
            // onCreateViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Looks up its views by hand in the constructor instead of through annotations. findViewById
     * returns null for an id missing from construction_order_item, which shows up only when
     * onBindViewHolder uses that field.
     */
    public class NormalHolder extends RecyclerView.ViewHolder{
        public TextView txOrderTime;
        public  TextView txOrderCompany;
        public   ImageView imgOrderStage;
        public  TextView txOrderName;
        public   ImageView imgHasPay;
        public TextView txOrderMoney;
        public  TextView txOrderPendingPayment;
        public  TextView txOrderDelayPayment;
        public  RelativeLayout orderClick;
        public  ImageView imgHasCloseNormal;
        public  TextView balance_prompt;

        public NormalHolder(View itemView) {
            super(itemView);
            // This class declares no @Bind fields, so every field is assigned by the findViewById
            // calls that follow.
            ButterKnife.bind(this, itemView);
            txOrderTime = (TextView) itemView.findViewById(R.id.order_tv_time);
            txOrderCompany = (TextView) itemView.findViewById(R.id.order_tv_company);
            imgOrderStage = (ImageView) itemView.findViewById(R.id.order_img_stage);
            // Uses order_tx_name_normal, while the top row uses order_tx_name, so the two layouts
            // differ in this id.
            txOrderName = (TextView) itemView.findViewById(R.id.order_tx_name_normal);
            imgHasPay = (ImageView) itemView.findViewById(R.id.img_has_pay);
            txOrderMoney = (TextView) itemView.findViewById(R.id.order_tv_money);
            txOrderPendingPayment = (TextView) itemView.findViewById(R.id.order_tv_pending_payment);
            txOrderDelayPayment = (TextView) itemView.findViewById(R.id.order_tv_delay_payment);
            orderClick = (RelativeLayout) itemView.findViewById(R.id.order_click_content);
            imgHasCloseNormal = (ImageView) itemView.findViewById(R.id.img_has_close);
            // The tail-payment prompt uses balance_prompt here and balance_prompt_with in the top
            // layout.
            balance_prompt = (TextView) itemView.findViewById(R.id.balance_prompt);

        }
    }

    /**
     * Replaces any earlier callback. The listeners read the field only when clicked, so rows bound
     * before this call also use the new callback.
     */
    public void setOnDelayPayClick(IDelayPay iDelayPay){
        this.iDelayPay =iDelayPay;
    }

    /**
     * Implemented by the caller to handle a request to delay payment for the given order number.
     */
    public interface IDelayPay{
        void onDelayPayClick(String order_no);
    }


}
