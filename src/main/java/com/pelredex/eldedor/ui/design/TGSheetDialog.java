package com.pelredex.eldedor.ui.design;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelredex.eldedor.kit.ui.DimensionKit;

/**
 * A bottom sheet dialog that keeps a gap above the sheet: the sheet is never taller than the
 * screen less the top inset.
 */
public class TGSheetDialog extends BottomSheetDialog {

    private int topInset;

    public TGSheetDialog(@NonNull Context context) {
        super(context);
    }

    public TGSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected TGSheetDialog(@NonNull Context context, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** The gap in px kept between the top of the screen and the sheet. */
    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    @Override
    protected void onStart() {
        super.onStart();
        View sheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && topInset > 0) {
            int maxHeight = DimensionKit.getDisplayHeight(getContext()) - topInset;
            sheet.post(() -> {
                if (sheet.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = sheet.getLayoutParams();
                    params.height = maxHeight;
                    sheet.setLayoutParams(params);
                }
            });
        }
    }
}
