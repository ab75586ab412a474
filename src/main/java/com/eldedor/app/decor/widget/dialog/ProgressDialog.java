/*
 * Static factories for dialogs; getCommonDialog returns an untitled dialog showing a looping
 * loading image, already started, that the back key can cancel but a touch outside cannot, and the
 * caller shows it.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.eldedor.app.decor.R;

public class ProgressDialog {

    public static Dialog getCommonDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(context, R.layout.progress_dialog, null);
        ImageView loadingImg = view.findViewById(R.id.img_loading);

        // The layout must give this image an AnimationDrawable, or the cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImg.getDrawable();
        animationDrawable.start();

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog getErrorDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        return dialog;
    }
}
