/*
 * Binds the twelve view fields of ConstructionOrderAdapter.WithCommunityHolder to the views of one
 * community row, and can clear them again. bind looks up each id in source through the ButterKnife
 * Finder, casts the view to the field's declared type and assigns it to the holder. unbind sets
 * the same twelve fields back to null. The ids and field names here must match the @Bind
 * annotations on the holder, or a field is left unset or bound to the wrong view.
 */
package com.norvonia.togo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

/**
 * The type bound lets one binder serve WithCommunityHolder and any subclass of it, with all field
 * access checked against that holder type.
 */
public class ConstructionOrderAdapter$WithCommunityHolder$$ViewBinder<T extends ConstructionOrderAdapter.WithCommunityHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView. If an id is absent from source, the Finder raises an
     * error, and the description string passed with it names the field that could not be bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tx_construction_community, "field 'txConsCommunityWith'");
        // castView turns the found view into the field's declared type, such as TextView here or
        // RelativeLayout for orderClickFirst. It reuses the same id and description so that a type
        // mismatch is reported against the right field.
        target.txConsCommunityWith = finder.castView(view, R.id.tx_construction_community, "field 'txConsCommunityWith'");
        view = finder.findRequiredView(source, R.id.order_tv_time, "field 'txOrderTimeWith'");
        target.txOrderTimeWith = finder.castView(view, R.id.order_tv_time, "field 'txOrderTimeWith'");
        view = finder.findRequiredView(source, R.id.order_tv_company, "field 'txOrderCompanyWith'");
        target.txOrderCompanyWith = finder.castView(view, R.id.order_tv_company, "field 'txOrderCompanyWith'");
        view = finder.findRequiredView(source, R.id.order_img_stage, "field 'imgOrderStageWith'");
        target.imgOrderStageWith = finder.castView(view, R.id.order_img_stage, "field 'imgOrderStageWith'");
        view = finder.findRequiredView(source, R.id.order_tx_name, "field 'txOrderNameWith'");
        target.txOrderNameWith = finder.castView(view, R.id.order_tx_name, "field 'txOrderNameWith'");
        view = finder.findRequiredView(source, R.id.img_has_pay, "field 'imgHasPayWith'");
        target.imgHasPayWith = finder.castView(view, R.id.img_has_pay, "field 'imgHasPayWith'");
        view = finder.findRequiredView(source, R.id.img_has_close, "field 'imgHasClose'");
        target.imgHasClose = finder.castView(view, R.id.img_has_close, "field 'imgHasClose'");
        view = finder.findRequiredView(source, R.id.order_tv_money, "field 'txOrderMoneyWith'");
        target.txOrderMoneyWith = finder.castView(view, R.id.order_tv_money, "field 'txOrderMoneyWith'");
        view = finder.findRequiredView(source, R.id.order_tv_pending_payment, "field 'txOrderPendingPaymentWith'");
        target.txOrderPendingPaymentWith = finder.castView(view, R.id.order_tv_pending_payment, "field 'txOrderPendingPaymentWith'");
        view = finder.findRequiredView(source, R.id.order_tv_delay_payment, "field 'txOrderDelayPaymentWith'");
        target.txOrderDelayPaymentWith = finder.castView(view, R.id.order_tv_delay_payment, "field 'txOrderDelayPaymentWith'");
        view = finder.findRequiredView(source, R.id.order_click_content_first, "field 'orderClickFirst'");
        target.orderClickFirst = finder.castView(view, R.id.order_click_content_first, "field 'orderClickFirst'");
        view = finder.findRequiredView(source, R.id.balance_prompt_with, "field 'balancePromptWith'");
        target.balancePromptWith = finder.castView(view, R.id.balance_prompt_with, "field 'balancePromptWith'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the holder keeps no references
     * to its views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.txConsCommunityWith = null;
        target.txOrderTimeWith = null;
        target.txOrderCompanyWith = null;
        target.imgOrderStageWith = null;
        target.txOrderNameWith = null;
        target.imgHasPayWith = null;
        target.imgHasClose = null;
        target.txOrderMoneyWith = null;
        target.txOrderPendingPaymentWith = null;
        target.txOrderDelayPaymentWith = null;
        target.orderClickFirst = null;
        target.balancePromptWith = null;
    }
}
