/*
 * Renders a list of construction orders in a RecyclerView using two row layouts. Rows whose
 * is_first value is 1 use a layout with a community header and WithCommunityHolder, and all other
 * rows use NormalHolder. getItemViewType picks the layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills the texts, loads the order picture with Glide, and sets badge and button
 * visibility from the status and separate_time fields. Tapping a row or its pay button opens
 * ConstructOrderDetailActivity with the order number, status and build node. A tap on the delay
 * button goes to the IDelayPay callback, which must be registered through setOnDelayPayClick
 * first.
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

import com.bumptech.glide.Glide;
import com.norvonia.togo.ConstructOrderDetailActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.ConstructionOrderEntity;
import com.norvonia.togo.util.DateUtils;

import java.util.List;

/**
 * 施工订单适配器
 */
public class ConstructionOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only by setOnDelayPayClick and read by the delay-button listeners of both holder types,
     * so it has to be set before any of those buttons can be tapped.
     */
    private IDelayPay iDelayPay;

    //设置枚举类型用来区分Item类型有小区和无小区
    public enum ITEM_TYPE {
        /**
         * Only the ordinals serve as view types: ITEM_TYPE_NOMAL is 0 and ITEM_TYPE_TOP is 1.
         * Reordering these constants changes the numbers that getItemViewType returns and that
         * onCreateViewHolder compares against.
         */
        ITEM_TYPE_NOMAL, ITEM_TYPE_TOP
    }

    /**
     * Serves as the Glide context for picture loads and as the context that starts the detail
     * screen from the click listeners.
     */
    private Activity mActivity;

    private List<ConstructionOrderEntity.DataEntity.ItemsEntity> itemsEntityList;

    /**
     * The list is stored as given, not copied, so getItemCount and binding read the caller's list
     * directly.
     */
    public ConstructionOrderAdapter(Activity activity, List<ConstructionOrderEntity.DataEntity.ItemsEntity> itemsEntityList) {
        mActivity = activity;
        this.itemsEntityList = itemsEntityList;
    }

    //判断布局类型
    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks only for positions below getItemCount, so the list is non-null
        // whenever this runs.
        ConstructionOrderEntity.DataEntity.ItemsEntity itemsTest = itemsEntityList.get(position);
        // Example: an item with is_first 1 gets view type 1 and the community layout. An is_first
        // of 0, or any other value, gives 0 and the plain layout.
        return itemsTest.getIs_first() == 1 ?//is_first为1时使用带小区的布局
                ITEM_TYPE.ITEM_TYPE_TOP.ordinal() : ITEM_TYPE.ITEM_TYPE_NOMAL.ordinal();
    }

    //根据类型绑定不同的视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every type other than the TOP ordinal falls through to the plain layout, so the two
        // branches cover every value getItemViewType can return.
        if (viewType == ITEM_TYPE.ITEM_TYPE_TOP.ordinal()) {
            // Passing parent with false lets the row's layout params resolve against the
            // RecyclerView while RecyclerView itself handles attaching the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_construction_item_first, parent, false);
            holder = new WithCommunityHolder(view);
        } else {
            View viewN = LayoutInflater.from(parent.getContext()).inflate(R.layout.construction_order_item, parent, false);
            holder = new NormalHolder(viewN);
        }
        return holder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listeners created below can capture this row's item. Each
        // bind sets new listeners, so a recycled holder never acts on a previous row's order.
        final ConstructionOrderEntity.DataEntity.ItemsEntity items = itemsEntityList.get(position);

        //有小区的Holder
        if (holder instanceof WithCommunityHolder) {
            //显示该行小区
            ((WithCommunityHolder) holder).txConsCommunityWith.setText(items.getCommunity());

            //显示订单时间
            ((WithCommunityHolder) holder).txOrderTimeWith.setText(DateUtils.getNewDateAccurate2(items.getAdd_time()));

            //显示公司名称
            ((WithCommunityHolder) holder).txOrderCompanyWith.setText(items.getProvider_short_name());

            //显示内容名称
            ((WithCommunityHolder) holder).txOrderNameWith.setText(items.getOrder_name());

            //显示单项金额
            ((WithCommunityHolder) holder).txOrderMoneyWith.setText("￥" + items.getAmount());

            // The loading drawable is shown in this row's image view until Glide delivers the
            // order picture.
            Glide.with(mActivity).load(items.getOrder_pic()).placeholder(R.drawable.ic_loading).into(((WithCommunityHolder) holder).imgOrderStageWith);

            // The balance prompt needs all four conditions at once. Example: separate_time "3",
            // status "5", amount_status 1 and is_separate_first "1" shows it, and changing any one
            // of these hides it. The else branch matters because a recycled holder would otherwise
            // keep the previous row's visibility. These string checks call equals on the returned
            // values, so separate_time, status and is_separate_first must not be null.
            if (!items.getSeparate_time().equals("0") && items.getStatus().equals("5") && items.getAmount_status() == 1 && items.getIs_separate_first().equals("1")) {
                ((WithCommunityHolder) holder).balancePromptWith.setVisibility(View.VISIBLE);
            } else {
                ((WithCommunityHolder) holder).balancePromptWith.setVisibility(View.GONE);
            }

            // The status blocks run one after another and set visibility explicitly, because a
            // recycled holder carries the previous row's state. Status "5" shows both the pay
            // button, labelled 付款, and the delay button, and hides both badges.
            if (items.getStatus().equals("5")) {
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.VISIBLE);
                ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("付款");
            }
            // Status "10" shows only the paid badge and hides both buttons.
            if (items.getStatus().equals("10")) {//已付款
                ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.VISIBLE);
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
            }
            // Status "20" shows the pay button with the 付款 label and hides both badges.
            if (items.getStatus().equals("20")) {
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("付款");
            }
            // Closed: both buttons hidden and the closed badge shown. The paid badge is hidden.
            if (items.getStatus().equals("25")) {
                ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.VISIBLE);
            }
            // These two checks come after the status blocks so they can hide the delay button that
            // status "5" has just shown. Example: separate_time "3", status "5" and amount_status
            // 2 leave only the pay button visible.
            if (!items.getSeparate_time().equals("0") && items.getStatus().equals("5") && items.getAmount_status() == 2)
            {
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
            }
            // When separate_time is not "0" and is_separate_first is "0", the delay button is
            // hidden whatever the status.
            if (!items.getSeparate_time().equals("0") && items.getIs_separate_first().equals("0")) {
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
            }
            // Checked last, so status "15" overrides the earlier delay-button checks. The pay
            // button is reused to show the 投诉处理中 text, and clicking it still opens the detail
            // screen.
            if (items.getStatus().equals("15")) {//投诉处理中
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setVisibility(View.VISIBLE);
                ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setText("投诉处理中");
                ((WithCommunityHolder) holder).imgHasPayWith.setVisibility(View.GONE);
                ((WithCommunityHolder) holder).imgHasClose.setVisibility(View.GONE);
            }
            ((WithCommunityHolder) holder).orderClickFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click and the pay button start the same detail screen with the same
                    // three extras. The keys come from ConstructOrderDetailActivity, so sender and
                    // receiver agree on their names.
                    Intent intent = new Intent(mActivity, ConstructOrderDetailActivity.class);
                    intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                    intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                    intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                    mActivity.startActivity(intent);
                }
            });
            ((WithCommunityHolder) holder).txOrderPendingPaymentWith.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ConstructOrderDetailActivity.class);
                    intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                    intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                    intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                    mActivity.startActivity(intent);
                }
            });
            ((WithCommunityHolder) holder).txOrderDelayPaymentWith.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires a callback registered through setOnDelayPayClick and hands it only
                    // the order number of this row.
                    iDelayPay.onDelayPayClick(items.getOrder_no());
                }
            });
        }

        //无小区的Holder
        if (holder instanceof NormalHolder) {
            ((NormalHolder) holder).txOrderTime.setText(DateUtils.getNewDateAccurate2(items.getAdd_time()));
            ((NormalHolder) holder).txOrderCompany.setText(items.getProvider_short_name());
            ((NormalHolder) holder).txOrderName.setText(items.getOrder_name());
            ((NormalHolder) holder).txOrderMoney.setText("￥" + items.getAmount());

            // The plain row repeats the community row's logic step for step, without the community
            // text. A change to the status rules has to be made in both branches to keep the two
            // layouts consistent.
            Glide.with(mActivity).load(items.getOrder_pic()).placeholder(R.drawable.ic_loading).into(((NormalHolder) holder).imgOrderStage);
            if (!items.getSeparate_time().equals("0") && items.getStatus().equals("5") && items.getAmount_status() == 1 && items.getIs_separate_first().equals("1")) {
                ((NormalHolder) holder).balance_prompt.setVisibility(View.VISIBLE);
            } else {
                ((NormalHolder) holder).balance_prompt.setVisibility(View.GONE);
            }

            // The same order applies as in the community branch: the status blocks first, then the
            // two separate_time checks, then status "15" last so that it wins.
            if (items.getStatus().equals("5"))//待付款
            {
                ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).txOrderPendingPayment.setText("付款");
            }
            if (items.getStatus().equals("10")) {//已付款
                ((NormalHolder) holder).imgHasPay.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
            }
            if (items.getStatus().equals("20"))
            {
                ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderPendingPayment.setText("付款");
            }
            if (items.getStatus().equals("25"))
            {
                ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.GONE);
                ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.VISIBLE);
            }
            // Runs after the status "5" block for the same reason as in the community branch: to
            // hide the delay button that block has shown.
            if (!items.getSeparate_time().equals("0") && items.getStatus().equals("5") && items.getAmount_status() == 2)
            {
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
            }
            if (!items.getSeparate_time().equals("0") && items.getIs_separate_first().equals("0")) {
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
            }
            // As above, the pay button shows the 投诉处理中 text and still opens the detail screen when
            // tapped.
            if (items.getStatus().equals("15"))//投诉处理中
            {
                ((NormalHolder) holder).txOrderPendingPayment.setVisibility(View.VISIBLE);
                ((NormalHolder) holder).txOrderDelayPayment.setVisibility(View.GONE);
                ((NormalHolder) holder).txOrderPendingPayment.setText("投诉处理中");
                ((NormalHolder) holder).imgHasPay.setVisibility(View.GONE);
                ((NormalHolder) holder).imgHasCloseNormal.setVisibility(View.GONE);
            }
            ((NormalHolder) holder).orderClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ConstructOrderDetailActivity.class);
                    intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                    intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                    intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                    mActivity.startActivity(intent);
                }
            });
            ((NormalHolder) holder).txOrderPendingPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ConstructOrderDetailActivity.class);
                    intent.putExtra(ConstructOrderDetailActivity.SERIA_NUMBER, items.getOrder_no());
                    intent.putExtra(ConstructOrderDetailActivity.ORDER_STATUS, items.getStatus());
                    intent.putExtra(ConstructOrderDetailActivity.BUILD_NODE, items.getBuild_node());
                    mActivity.startActivity(intent);
                }
            });
            ((NormalHolder) holder).txOrderDelayPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same precondition as in the community row: iDelayPay must have been set
                    // before this button is tapped.
                    iDelayPay.onDelayPayClick(items.getOrder_no());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists. The
        // other methods index the list only at positions below this count.
        return itemsEntityList == null ? 0 : itemsEntityList.size();
    }

    /**
     * 第一条数据的ViewHolder
     */
    public class WithCommunityHolder extends RecyclerView.ViewHolder {

        /**
         * Each field is filled from its id when ButterKnife.bind runs in the constructor. Every id
         * listed here must exist in activity_construction_item_first.
         */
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
        @Bind(R.id.order_click_content_first)
        RelativeLayout orderClickFirst;
        @Bind(R.id.balance_prompt_with)
        TextView balancePromptWith;

        public WithCommunityHolder(View itemView) {
            super(itemView);
            // Runs right after super so every field is set before onBindViewHolder first reads it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 该构造器获取不为首条数据的View并初始化
     */
    public class NormalHolder extends RecyclerView.ViewHolder {

        /**
         * Public fields filled by findViewById in the constructor from the construction_order_item
         * layout.
         */
        public TextView txOrderTime;
        public TextView txOrderCompany;
        public ImageView imgOrderStage;
        public TextView txOrderName;
        public ImageView imgHasPay;
        public ImageView imgHasCloseNormal;
        public TextView txOrderMoney;
        public TextView txOrderPendingPayment;
        public TextView txOrderDelayPayment;
        public RelativeLayout orderClick;
        public TextView balance_prompt;

        public NormalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            txOrderTime = (TextView) view.findViewById(R.id.order_tv_time);
            txOrderCompany = (TextView) view.findViewById(R.id.order_tv_company);
            imgOrderStage = (ImageView) view.findViewById(R.id.order_img_stage);
            // The name text uses order_tx_name_normal, unlike the community layout, which uses
            // order_tx_name.
            txOrderName = (TextView) view.findViewById(R.id.order_tx_name_normal);
            imgHasPay = (ImageView) view.findViewById(R.id.img_has_pay);
            txOrderMoney = (TextView) view.findViewById(R.id.order_tv_money);
            txOrderPendingPayment = (TextView) view.findViewById(R.id.order_tv_pending_payment);
            txOrderDelayPayment = (TextView) view.findViewById(R.id.order_tv_delay_payment);
            orderClick = (RelativeLayout) view.findViewById(R.id.order_click_content);
            imgHasCloseNormal = (ImageView) view.findViewById(R.id.img_has_close);
            balance_prompt = (TextView) view.findViewById(R.id.balance_prompt);
        }
    }

    /**
     * Callback for delay-button taps. It receives the order number of the row whose button was
     * tapped.
     */
    public interface IDelayPay {
        void onDelayPayClick(String no);
    }

    /**
     * Replaces any earlier callback. A single callback serves the rows of both layouts.
     */
    public void setOnDelayPayClick(IDelayPay iDelayPay) {
        this.iDelayPay = iDelayPay;
    }
}
