/*
 * A Dialog with two text views, cancle and delete, that forwards each click to the
 * PopupDialogInterface given to setDialogInterface. The context and theme constructors set the
 * popupdialog layout and attach the click listeners. The protected cancelable constructor does
 * neither.
 */
package com.norvonia.togo.widget.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.norvonia.togo.R;

/**
 * 确认是否删除的内容提示
 */
public class PopupDialog extends Dialog implements View.OnClickListener{
    private TextView cancle,delete;
    private PopupDialogInterface dialogInterface;

    public PopupDialog(Context context) {
        // Theme id 0 makes Dialog use its default theme.
        this(context,0);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context,themeResId);
        setContentView(R.layout.popupdialog);
        cancle = (TextView) findViewById(R.id.cancle);
        delete = (TextView) findViewById(R.id.delete);
        cancle.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    protected PopupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setDialogInterface (PopupDialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // setDialogInterface must be called before any click. Neither branch dismisses the
                // dialog itself.
                dialogInterface.delete();
                break;
            case R.id.cancle:
                dialogInterface.cancle();
                break;
        }
    }

}
