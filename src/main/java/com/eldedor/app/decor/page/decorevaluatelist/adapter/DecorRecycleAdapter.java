/*
 * Binds CRM order rows to a logo, signed amount and planned completion time. It also derives one
 * of three statuses from the two completion timestamps and the comment id. The status is computed
 * again on every bind and held in a final local, which both click listeners capture. That status
 * sets how the evaluate and confirm buttons look and what they do. The confirm button either calls
 * clickConfirm directly or goes through a confirmation dialog first. The evaluate button sends a
 * not-completed order to onDisComplete and sends the other two statuses to clickEvaluate.
 */
package com.eldedor.app.decor.page.decorevaluatelist.adapter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

public class DecorRecycleAdapter extends BaseQuickAdapter<DecorEvaluateBean.CrmOrderBean, BaseViewHolder> {
    /**
     * These values are also passed out through clickEvaluate, which only ever receives 1 or 2,
     * because status 0 is routed to onDisComplete instead.
     */
    private static final int STATUS_NO_COMPLETE = 0;    //status:未竣工
    private static final int STATUS_UN_EVALUATE = 1;   //status:未评价
    private static final int STATUS_EVALUATED = 2;              //status:已评价
    private ClickCallBack mCallBack;

    /**
     * The callback is required because all three click paths call it without a null check.
     */
    public DecorRecycleAdapter(int layoutResId, @NonNull ClickCallBack callBack) {
        super(layoutResId);
        this.mCallBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final DecorEvaluateBean.CrmOrderBean bean) {
        // The logo URL is passed through Format.formatImageUrl, and placeholder_grey is shown
        // while the image loads.
        Glide.with(mContext)
                .load(Format.formatImageUrl(bean.getLogo()))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder_grey))
                .into((ImageView) baseViewHolder.getView(R.id.img_logo));

        final int status;
        // Appending "000" multiplies the value by 1000 as text (1500 becomes "1500000") before
        // formatting. The same conversion is used in getRealTime.
        String planTime = Format.timeFormat(bean.getSignCompleteTime() + "000");
        String completeTime = bean.getCompleteTime();
        String userCompleteTime = bean.getUserCompleteTime();
        // Empty completion times are normalised to "0", so every later test only has to compare
        // against "0".
        if (Empty.isEmpty(completeTime)) {
            completeTime = "0";
        }
        if (Empty.isEmpty(userCompleteTime)) {
            userCompleteTime = "0";
        }
        baseViewHolder.setText(R.id.tv_money, String.format("签约金额：%s元", bean.getAmount()))
                .setText(R.id.tv_plan_time, String.format("签约竣工时间：%s", planTime));

        // Both times being "0" means the order is not completed: the evaluate button is greyed out
        // and the confirm button is visible.
        if ("0".equals(completeTime) && "0".equals(userCompleteTime)) {
            status = STATUS_NO_COMPLETE;
            baseViewHolder.setText(R.id.tv_real_time, "未竣工")
                    .setText(R.id.tv_evaluate, "评价")
                    .setVisible(R.id.tv_confirm, true)
                    .setBackgroundRes(R.id.tv_evaluate, R.drawable.round_border_grey)
                    .setTextColor(R.id.tv_evaluate, Color.parseColor("#cccccc"));
        } else {
            // Reaching this branch means at least one completion time is set. An empty comment id
            // then separates not-yet-evaluated orders from evaluated ones.
            if (Empty.isEmpty(bean.getCommentId())) {
                //未评价
                status = STATUS_UN_EVALUATE;
                baseViewHolder.setText(R.id.tv_real_time, String.format("实际竣工时间：%s",
                                getRealTime(completeTime, userCompleteTime)))
                        .setText(R.id.tv_evaluate, "评价")
                        .setVisible(R.id.tv_confirm, false)
                        .setBackgroundRes(R.id.tv_evaluate, R.drawable.round_one)
                        .setTextColor(R.id.tv_evaluate, Color.WHITE);
            } else {
                // 已评价
                status = STATUS_EVALUATED;
                baseViewHolder.setText(R.id.tv_real_time,
                                String.format("实际竣工时间：%s", getRealTime(completeTime, userCompleteTime)))
                        .setText(R.id.tv_evaluate, "查看评价")
                        .setVisible(R.id.tv_confirm, false)
                        .setBackgroundRes(R.id.tv_evaluate, R.drawable.round_border_grey)
                        .setTextColor(R.id.tv_evaluate, Color.parseColor("#1B1D1D"));

            }
        }
        // This listener captures the status computed above, so its behaviour matches the state of
        // the row as last bound.
        baseViewHolder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Only an evaluated row skips the dialog; every other status asks for confirmation
                // before clickConfirm.
                if (status == STATUS_EVALUATED) {
                    mCallBack.clickConfirm(baseViewHolder.getLayoutPosition());
                } else {
                    //确认竣工
                    View confirmDialog = View.inflate(mContext, R.layout.dialog_decor_evaluate_confirm, null);
                    // The dialog_decor_evaluate_confirm layout must provide dialog_cancel and
                    // dialog_confirm views, because both are dereferenced just below.
                    TextView dialogCancel = confirmDialog.findViewById(R.id.dialog_cancel);
                    TextView dialogConfirm = confirmDialog.findViewById(R.id.dialog_confirm);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(confirmDialog);
                    final AlertDialog alertDialog = builder.create();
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
                            mCallBack.clickConfirm(baseViewHolder.getLayoutPosition());
                            alertDialog.dismiss();
                        }
                    });
                    // Here both button listeners are attached before the dialog is shown.
                    VdsAgent.showDialog(alertDialog);
                }
            }
        });
        baseViewHolder.setOnClickListener(R.id.tv_evaluate, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Evaluating before completion goes to onDisComplete instead of clickEvaluate.
                if (status == STATUS_NO_COMPLETE) {
                    // onDisComplete receives no position, so the receiver cannot tell which row
                    // was tapped.
                    mCallBack.onDisComplete();
                } else {
                    mCallBack.clickEvaluate(baseViewHolder.getLayoutPosition(), status);
                }
            }
        });
    }

    /**
     * 获取实际竣工时间
     */
    private String getRealTime(String completeTime, String userCompleteTime) {
        //优先使用 userCompleteTime
        if (!"0".equals(userCompleteTime)) {
            // userCompleteTime takes priority over completeTime. With userCompleteTime "1700" and
            // completeTime "1500", "1700000" is formatted.
            return Format.timeFormat(userCompleteTime + "000");
        } else if (!"0".equals(completeTime)) {
            return Format.timeFormat(completeTime + "000");
        } else {
            // Both times "0" yields an empty string, but convert only calls this once at least one
            // time is non-zero.
            return "";
        }
    }

    /**
     * Receives the user's actions from a row: evaluate with the row position and status, confirm
     * completion with the row position, or the not-completed notice.
     */
    public interface ClickCallBack {
        void clickEvaluate(int position, int status);

        void clickConfirm(int position);

        void onDisComplete();
    }
}
