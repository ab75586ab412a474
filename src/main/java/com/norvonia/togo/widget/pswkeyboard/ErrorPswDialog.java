/*
 * A dialog shown after a wrong password that a touch outside cannot close. Its reinput text
 * dismisses the fragment and posts a PayingCloseEvent on the default EventBus. PayDialogFragment
 * handles that event by resetting its PassView. newInstance creates the fragment and keeps both it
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
public class ErrorPswDialog extends DialogFragment {

    private static ErrorPswDialog errorPswDialog;
    private static ConstructOrderDetailActivity mDetailActivity;
    private TextView txReInput;
    private TextView txErrorMessage;
    private Dialog dialog;

    public static ErrorPswDialog newInstance(ConstructOrderDetailActivity detailActivity) {
        // Each call replaces both static fields; they keep their values after the fragment is
        // gone.
        errorPswDialog = new ErrorPswDialog();
        mDetailActivity = detailActivity;
        return errorPswDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //取得自定义view
        View errorDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_error_reinput, null);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(errorDialog);
        // Touches outside do not close it, which leaves the reinput text as the on-screen way out.
        dialog.setCanceledOnTouchOutside(false);

        //重新输入密码点击事件
        txReInput = (TextView) errorDialog.findViewById(R.id.dialog_reinput_tx);
        txErrorMessage = (TextView) errorDialog.findViewById(R.id.error_message);
        txReInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismisses first, then posts; the event reaches every registered subscriber, such
               // as an open PayDialogFragment.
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
