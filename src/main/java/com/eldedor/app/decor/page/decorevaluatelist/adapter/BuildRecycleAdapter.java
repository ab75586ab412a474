/*
 * Binds each city order row to its brand name, order time, deposit and an evaluate button, with
 * the button's look chosen by whether the order's comment id is zero. Tapping the button when a
 * comment exists calls the callback straight away. With no comment it first shows a reminder
 * dialog, and only that dialog's confirm button calls the callback. The callback gets the row's
 * layout position, not the bean, so the receiver must map the position back to its own data list.
 */
package com.eldedor.app.decor.page.decorevaluatelist.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

public class BuildRecycleAdapter extends BaseQuickAdapter<DecorEvaluateBean.CityOrderBean, BaseViewHolder> {

    private CallBack mCallBack;

    /**
     * checkboxType is handed unchanged to the base adapter's single-int constructor, and the
     * callback must be non-null because both click paths call it.
     */
    public BuildRecycleAdapter(int checkboxType, CallBack callBack) {
        super(checkboxType);
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final DecorEvaluateBean.CityOrderBean orderBean) {
        // A comment id of 0 means the order has not been evaluated yet, giving the filled
        // round_one style with white text. Any other id gives the grey-bordered "查看评价" style.
        baseViewHolder.setText(R.id.tv_item_title, orderBean.getBrandName())
                .setText(R.id.tv_order_time, String.format("下单时间%s", orderBean.getOrderTime()))
                .setText(R.id.tv_deposit, String.format("¥%s", orderBean.getDeposit()))
                .setText(R.id.tv_evaluate, orderBean.getCommentId() == 0 ? "评价" : "查看评价")
                .setBackgroundRes(R.id.tv_evaluate, orderBean.getCommentId() == 0
                        ? R.drawable.round_one : R.drawable.round_border_grey)
                .setTextColor(R.id.tv_evaluate, Color.parseColor(orderBean.getCommentId() == 0
                        ? "#ffffffff" : "#1B1D1D"));
        baseViewHolder.setOnClickListener(R.id.tv_evaluate, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (orderBean.getCommentId() != 0) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects rows inserted or removed since then.
                    mCallBack.gotoDecorEvaluateDetailActivity(baseViewHolder.getLayoutPosition());
                } else {
                    // The dialog_reminder layout must contain dialog_cancel and dialog_confirm
                    // views, because both are dereferenced just below.
                    View confirmDialog = View.inflate(mContext, R.layout.dialog_reminder, null);
                    TextView dialogCancel = confirmDialog.findViewById(R.id.dialog_cancel);
                    TextView dialogConfirm = confirmDialog.findViewById(R.id.dialog_confirm);

                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.setView(confirmDialog);
                    // The dialog is shown before its buttons get listeners. This works because no
                    // click can arrive until this handler returns.
                    VdsAgent.showDialog(alertDialog);
                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            alertDialog.dismiss();
                        }
                    });
                    dialogConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // Confirming leads to the same callback as the already-evaluated path,
                            // and the dialog is dismissed afterwards.
                            mCallBack.gotoDecorEvaluateDetailActivity(baseViewHolder.getLayoutPosition());
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    public interface CallBack {
        void gotoDecorEvaluateDetailActivity(int position);
    }
}
