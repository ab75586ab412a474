/*
 * A dialog fragment with two actions after a delayed payment. The consult text calls the hosting
 * activity's onSuccessDelayConsut and then dismisses; the ensure text only dismisses.
 * onCreateDialog inflates the layout, finds both texts and calls initListner before building the
 * AlertDialog.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvonia.togo.ConstructionOrderActivity;
import com.norvonia.togo.R;

public class SuccessDelayPayDialog extends DialogFragment {

    private static SuccessDelayPayDialog successDelayPayDialog;
    private TextView txDelayConsult,txEnsure;

    /**
     * The instance goes into a static field; the consult callback goes to the activity hosting
     * the dialog.
     */
    public static SuccessDelayPayDialog newInstance(ConstructionOrderActivity orderActivity) {
        // Each call replaces the static instance with a new fragment.
        successDelayPayDialog = new SuccessDelayPayDialog();
        return successDelayPayDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_success_delay_pay, null);
        txDelayConsult = (TextView) dialogView.findViewById(R.id.delay_consult);
        txEnsure = (TextView) dialogView.findViewById(R.id.delay_ensure);
        initListner();

        return new AlertDialog.Builder(getActivity()).setView(dialogView).create();
    }

    private void initListner() {
        // The hosting activity is expected to implement this IDelayPay.
        final IDelayPay iDelayPay = (IDelayPay) getActivity();
        txDelayConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the host before dismissing.
                iDelayPay.onSuccessDelayConsut();
                dismiss();
            }
        });

        txEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface IDelayPay {
        void onSuccessDelayConsut();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
