/*
 * A dialog fragment that asks why a payment is delayed. Three radio buttons map to reason strings,
 * and the submit text hands the selected reason to the hosting activity through IDelayPay, then
 * closes the dialog. onCreateDialog inflates the view, checks radio1, then calls initListner; the
 * reason field carries the current choice from the radio listener to the submit listener.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvonia.togo.ConstructionOrderActivity;
import com.norvonia.togo.R;

public class DelayPayDialog extends DialogFragment {

    private static DelayPayDialog delayPayDialog;
    private TextView txDelaySubmit;
    private RadioGroup rgDelayPay;
    private RadioButton radio1,radio2,radio3;
    /**
     * Starts as radio1's text, so a submit with no change reports the radio1 reason; keep this
     * value in step with that case.
     */
    private String reason = "订单金额与实际不符";

    /**
     * The instance is held in a static field; the reason goes to the activity hosting the
     * dialog.
     */
    public static DelayPayDialog newInstance(ConstructionOrderActivity orderActivity) {
        // Each call replaces the static instance with a new fragment.
        delayPayDialog = new DelayPayDialog();
        return delayPayDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_delay_pay, null);
        txDelaySubmit = (TextView) dialogView.findViewById(R.id.delay_submit);

        radio1 = (RadioButton) dialogView.findViewById(R.id.radio1);
        radio2 = (RadioButton) dialogView.findViewById(R.id.radio2);
        radio3 = (RadioButton) dialogView.findViewById(R.id.radio3);
        rgDelayPay = (RadioGroup) dialogView.findViewById(R.id.rg_delay_pay);
        // Checked before initListner attaches the change listener, so this does not fire it; the
        // field's initial value covers the default choice.
        radio1.setChecked(true);
        initListner();

        return new AlertDialog.Builder(getActivity()).setView(dialogView).create();
    }

    private void initListner() {
        // The hosting activity is expected to implement IDelayPay.
        final IDelayPay iDelayPay = (IDelayPay) getActivity();
        rgDelayPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three cases leaves reason unchanged.
                switch (checkedId){
                    case R.id.radio1:
                        reason = "订单金额与实际不符";
                        break;
                    case R.id.radio2:
                        reason = "验收的项目没整改完";
                        break;
                    case R.id.radio3:
                        reason = "其他";
                        break;
                }
            }

        });

        txDelaySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the reason first, then dismisses.
                iDelayPay.onDelaySubmit(reason);
                dismiss();
            }
        });
    }

    public interface IDelayPay {
        void onDelaySubmit(String reason);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
