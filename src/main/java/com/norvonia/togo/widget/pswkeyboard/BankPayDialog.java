/*
 * A plain Dialog showing the dialog_bank_pay layout. The one-argument constructor passes theme 0,
 * Dialog's default, to the two-argument one.
 */
package com.norvonia.togo.widget.pswkeyboard;

import android.app.Dialog;
import android.content.Context;

import com.norvonia.togo.R;

public class BankPayDialog extends Dialog {

    public BankPayDialog(Context context) {
        this(context, 0);
    }

    public BankPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bank_pay);
    }

}
