/*
 * A bottom dialog fragment that lets the user pick between two payment rows and marks the chosen
 * one. onCreateDialog reads the stored selection and an amount status from SP and builds the
 * dialog. It then calls initClick to show the matching mark and, for amount status 2 or 3, grey
 * out the balance label. Clicking a row stores 1 or 2 in choose, refreshes the marks, dismisses
 * the dialog and reports the value through OnTradeWaySelected.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.util.SP;

public class PayMethodFragment extends DialogFragment implements View.OnClickListener{
    private RelativeLayout styleBalance, styleBank;
    private ImageView imgBalance, imgBank;
    private TextView txBalance;
    private Dialog dialog;
    //本地存储的交易方式
    private int choose;
    private OnTradeWaySelected onTradeWaySelected;
    private int amountStatus;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // Both reads fall back to 1 when nothing is stored; the casts assume the stored values are
        // Integers.
        choose = (Integer)SP.get(getActivity(), "selected_trade", 1);
        amountStatus = (Integer)SP.get(getActivity(), "amount_status", 1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_pay_method);
        dialog.setCanceledOnTouchOutside(true);

        styleBalance = (RelativeLayout) dialog.findViewById(R.id.style_balance);
        styleBank = (RelativeLayout) dialog.findViewById(R.id.style_bank);

        imgBalance = (ImageView) dialog.findViewById(R.id.img_balance);
        imgBank = (ImageView) dialog.findViewById(R.id.img_bank);
        txBalance = (TextView) dialog.findViewById(R.id.tx_balance);

        //设置弹出dialog动画
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // One third of the display height, for example 1920 px gives 640 px.
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight()*1/3;
        window.setAttributes(lp);
        //判断选中的支付方式
        initClick(choose);
        styleBalance.setOnClickListener(this);
        styleBank.setOnClickListener(this);

        return dialog;
    }

    /**
     * sel 1 shows imgBalance and hides imgBank; any other value, such as 2 or 0, does the reverse.
     * Amount status 2 or 3 swaps the balance label for greyed text; other values leave the
     * layout's own text.
     */
    private void initClick(int sel){
        if (sel==1){
            imgBalance.setVisibility(View.VISIBLE);
            imgBank.setVisibility(View.GONE);
        }else {
            imgBalance.setVisibility(View.GONE);
            imgBank.setVisibility(View.VISIBLE);
        }
        if (amountStatus==2 || amountStatus==3){
            txBalance.setText("兔狗钱包余额（不足）");
            txBalance.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.style_balance:
                choose = 1;
                initClick(choose);
                dialog.dismiss();
                // Dismisses before the callback; setOnTradeWaySel must have been called, because
                // the listener is used without a null check.
                onTradeWaySelected.onSelectedFinish(choose);
                break;
            case R.id.style_bank:
                choose = 2;
                initClick(choose);
                dialog.dismiss();
                onTradeWaySelected.onSelectedFinish(choose);
                break;
        }
    }

    public void setOnTradeWaySel(OnTradeWaySelected onTradeWaySelected) {
        this.onTradeWaySelected = onTradeWaySelected;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
