/*
 * Bottom sheet offering camera, gallery and cancel options, with its content built in
 * onCreateDialog. Each option's handler dismisses the sheet before calling the listener stored by
 * setOptionSelectListener, which must be set before any camera or gallery tap. The camera option
 * first checks the camera permission and, while it is missing, only asks the activity for it.
 */
package com.eldedor.app.decor.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class TakePhotoSheet extends BottomSheetDialogFragment {

    /**
     * Request code sent with the permission request; the result is delivered to the hosting
     * activity, which has to match this code.
     */
    private static final int REQUEST_PERMISSIONS_CAMERA = 10;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View      view   = View.inflate(getActivity(), R.layout.sheet_take_photo, null);
        dialog.setContentView(view);

        view.findViewById(R.id.tv_option_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Activity context = getActivity();
                int      result  = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                // Without the permission the sheet stays open and the listener is not called, so
                // the user has to tap the camera option again after granting it.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSIONS_CAMERA);
                } else {
                    dismiss();
                    mOptionSelectListener.onClickCamera();
                }
            }
        });
        view.findViewById(R.id.tv_option_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissed first, then the listener runs; the cancel option below only dismisses.
                dismiss();
                mOptionSelectListener.onClickGallery();
            }
        });
        view.findViewById(R.id.tv_option_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        return dialog;
    }

    private OnSheetOptionSelectListener mOptionSelectListener;

    public void setOptionSelectListener(@NonNull OnSheetOptionSelectListener listener) {
        mOptionSelectListener = listener;
    }

    public interface OnSheetOptionSelectListener {

        void onClickCamera();

        void onClickGallery();

    }
}
