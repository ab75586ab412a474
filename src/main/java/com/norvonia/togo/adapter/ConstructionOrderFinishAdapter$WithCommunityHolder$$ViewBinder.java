/*
 * Binds the twelve views of a WithCommunityHolder to its fields, and later releases them.
 * ButterKnife calls bind when the holder is built. bind looks up each view by resource id in the
 * inflated item, casts it to the field's type and stores it on the target. unbind later sets the
 * same twelve fields back to null. The field names used here must match the holder's fields
 * exactly, because the assignments access them directly.
 */
package com.norvonia.togo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norvonia.togo.R;

/**
 * The type bound to WithCommunityHolder guarantees that every field assigned below exists on
 * target. The holder's fields are package-private, so this class has to sit in the same package.
 */
public class ConstructionOrderFinishAdapter$WithCommunityHolder$$ViewBinder<T extends ConstructionOrderFinishAdapter.WithCommunityHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. It holds the untyped result until castView converts it to the
        // field's declared type.
        View view;


        // findRequiredView fails with an error that names the quoted field if the id is absent.
        // Every id here must therefore exist in the layout the holder is inflated from.
        view = (View) finder.findRequiredView(source, R.id.tx_construction_community, "field 'txConsCommunityWith'");
        target.txConsCommunityWith = finder.castView(view, R.id.tx_construction_community, "field 'txConsCommunityWith'");

        view = (View) finder.findRequiredView(source, R.id.order_tv_time, "field 'txOrderTimeWith'");
        target.txOrderTimeWith = finder.castView(view, R.id.order_tv_time, "field 'txOrderTimeWith'");

        view = (View) finder.findRequiredView(source, R.id.order_tv_company, "field 'txOrderCompanyWith'");
        target.txOrderCompanyWith = finder.castView(view, R.id.order_tv_company, "field 'txOrderCompanyWith'");

        view = (View) finder.findRequiredView(source, R.id.order_img_stage, "field 'imgOrderStageWith'");
        target.imgOrderStageWith = finder.castView(view, R.id.order_img_stage, "field 'imgOrderStageWith'");

        view = (View) finder.findRequiredView(source, R.id.order_tx_name, "field 'txOrderNameWith'");
        target.txOrderNameWith = finder.castView(view, R.id.order_tx_name, "field 'txOrderNameWith'");

        view = (View) finder.findRequiredView(source, R.id.img_has_pay, "field 'imgHasPayWith'");
        target.imgHasPayWith = finder.castView(view, R.id.img_has_pay, "field 'imgHasPayWith'");

        view = (View) finder.findRequiredView(source, R.id.img_has_close, "field 'imgHasClose'");
        target.imgHasClose = finder.castView(view, R.id.img_has_close, "field 'imgHasClose'");

        view = (View) finder.findRequiredView(source, R.id.order_tv_money, "field 'txOrderMoneyWith'");
        target.txOrderMoneyWith = finder.castView(view, R.id.order_tv_money, "field 'txOrderMoneyWith'");

        view = (View) finder.findRequiredView(source, R.id.order_tv_pending_payment, "field 'txOrderPendingPaymentWith'");
        target.txOrderPendingPaymentWith = finder.castView(view, R.id.order_tv_pending_payment, "field 'txOrderPendingPaymentWith'");

        view = (View) finder.findRequiredView(source, R.id.order_tv_delay_payment, "field 'txOrderDelayPaymentWith'");
        target.txOrderDelayPaymentWith = finder.castView(view, R.id.order_tv_delay_payment, "field 'txOrderDelayPaymentWith'");

        // This clickable container receives the row's click listener in the adapter, and is cast
        // to the field's RelativeLayout type.
        view = (View) finder.findRequiredView(source, R.id.order_click_content_first, "field 'orderClickFirst'");
        target.orderClickFirst = finder.castView(view, R.id.order_click_content_first, "field 'orderClickFirst'");

        view = (View) finder.findRequiredView(source, R.id.balance_prompt_with, "field 'balancePromptWith'");
        target.balancePromptWith = finder.castView(view, R.id.balance_prompt_with, "field 'balancePromptWith'");
    }

    /**
     * Clears every field that bind set, so a discarded holder no longer refers to its views. When
     * fields are added to bind, this list must be updated to match.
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
