/*
 * Same flow as ErrorPswDialog but with the dialog_error_reinput_second layout. It is a dialog that
 * a touch outside cannot close, and its reinput text dismisses the fragment and posts a
 * PayingCloseEvent so PayDialogFragment resets its PassView. newInstance stores the new fragment
 * and the given activity in static fields.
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

/**
 * 密码错误
 */
public class SecondErrorPswDialog extends DialogFragment {

    private static SecondErrorPswDialog errorPswDialog;
    private static ConstructOrderDetailActivity mDetailActivity;
    private TextView txReInput;
    private TextView txErrorMessage;
    private Dialog dialog;

    public static SecondErrorPswDialog newInstance(ConstructOrderDetailActivity detailActivity) {
        // Each call overwrites both static fields, which outlive the fragment they describe.
        errorPswDialog = new SecondErrorPswDialog();
        mDetailActivity = detailActivity;
        return errorPswDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //取得自定义view
        View errorDialog = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_error_reinput_second, null);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(errorDialog);
        // Touches outside do not close it; the reinput text is the on-screen way out.
        dialog.setCanceledOnTouchOutside(false);

        //重新输入密码点击事件
        txReInput = (TextView) errorDialog.findViewById(R.id.dialog_reinput_tx);
        txErrorMessage = (TextView) errorDialog.findViewById(R.id.error_message);
        txReInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then posts the event to every registered subscriber.
                dismiss();
                EventBus.getDefault().post(new PayingCloseEvent());
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface IReinput{
        void onClickReinput();
    }

}
