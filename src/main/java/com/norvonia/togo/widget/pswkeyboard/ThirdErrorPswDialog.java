/*
 * Shows an error dialog with two buttons, each of which dismisses it and posts a FrozenEvent on
 * the default EventBus. The consult button also calls back into the order detail activity and
 * posts a ConsultEvent. newInstance keeps both the new dialog and the activity in static fields,
 * so it must run before the dialog is shown for the consult handler to have a target.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norvonia.togo.ConstructOrderDetailActivity;
import com.norvonia.togo.R;

import de.greenrobot.event.EventBus;

public class ThirdErrorPswDialog extends DialogFragment {
    private static ConstructOrderDetailActivity mDetailActivity;
    private static ThirdErrorPswDialog errorPswDialog;
    private Dialog dialog;
    private TextView dialogConsult;
    private TextView txEnsure;
    private TextView txErrorMessage;


    /**
     * Each call overwrites the statically held dialog and activity, so only the latest caller's
     * activity gets the callback.
     */
    public static ThirdErrorPswDialog newInstance(ConstructOrderDetailActivity detailActivity) {
        errorPswDialog = new ThirdErrorPswDialog();
        mDetailActivity = detailActivity;
        return errorPswDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View errorDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_error_reinput_third, null);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(errorDialog);
        // Touches outside the dialog are ignored, leaving the buttons as its on-screen way to
        // close.
        dialog.setCanceledOnTouchOutside(false);


        txEnsure = (TextView) errorDialog.findViewById(R.id.dialog_ensure_tx);
        dialogConsult = (TextView) errorDialog.findViewById(R.id.dialog_consult);
        txErrorMessage = (TextView) errorDialog.findViewById(R.id.error_message);

        dialogConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The activity callback runs before either event is posted, and ConsultEvent is
                // posted ahead of FrozenEvent.
                mDetailActivity.onClickReinput();
                EventBus.getDefault().post(new ConsultEvent());
                EventBus.getDefault().post(new FrozenEvent());
            }
        });

        txEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The ensure button posts only FrozenEvent, without calling the activity or
                // posting ConsultEvent.
                EventBus.getDefault().post(new FrozenEvent());
            }
        });


        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Declares the callback that the consult handler invokes, though the handler calls it on the
     * concrete activity type.
     */
    public interface IReinput {
        void onClickReinput();
    }
}
