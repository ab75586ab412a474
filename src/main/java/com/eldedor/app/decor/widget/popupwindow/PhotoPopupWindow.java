/*
 * Full-screen popup offering take photo, pick from gallery and cancel, with the three text views
 * bound by ButterKnife. The constructor inflates the layout, binds it, creates the PopupWindow and
 * registers this object as click handler for the three options and the root view. switchPopup then
 * shows the popup pinned to the top of the container or dismisses it. The camera option first
 * checks the CAMERA permission: if it is missing it only requests it and leaves the popup open;
 * otherwise it dismisses and calls onTakePhoto.
 */
package com.eldedor.app.decor.widget.popupwindow;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class PhotoPopupWindow implements View.OnClickListener {

    //请求相机权限code
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 1;

    public interface OnPopupClickListener {

        int SELECT_PIC_BY_TACK_PHOTO = 209;

        //相机拍照
        void onTakePhoto();

        //从相册选取
        void onSelectGallery();
    }

    private Activity context;
    private OnPopupClickListener listener;
    private PopupWindow popup;
    private View view;

    private View container;

    @BindView(R.id.tv_photograph)
    TextView tvTakePhoto;
    @BindView(R.id.tv_photoalbum)
    TextView tvSelectGallery;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public PhotoPopupWindow(Activity context, View container, OnPopupClickListener clickListener) {
        this.context = context;
        this.container = container;
        this.listener = clickListener;
        view = View.inflate(context, R.layout.pw_select_pic, null);
        // Must run before initListener, since it fills the three TextView fields that get
        // listeners there.
        ButterKnife.bind(this, view);
        initPopup();
        initListener();
    }

    private void initPopup() {
        // Covers the whole screen and is focusable, so the root view acts as a backdrop that can
        // take clicks.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, true);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initListener() {
        tvTakePhoto.setOnClickListener(PhotoPopupWindow.this);
        tvSelectGallery.setOnClickListener(PhotoPopupWindow.this);
        tvCancel.setOnClickListener(PhotoPopupWindow.this);
        // Clicks on the root backdrop reach onClick and close the popup through the id check at
        // the end.
        view.setOnClickListener(PhotoPopupWindow.this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_photograph://拍照
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Only asks for the permission and does not call onTakePhoto. The user has to
                    // tap the option again after granting.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission
                                    .CAMERA},
                            MY_PERMISSIONS_REQUEST_CALL_CAMERA);
                } else {
                    hidePopup();
                    listener.onTakePhoto();
                }
                break;
            case R.id.tv_photoalbum://相册
                hidePopup();
                listener.onSelectGallery();
                break;
            case R.id.tv_cancel:
                hidePopup();
                break;
        }
        // True when the root view itself was clicked, since the three options carry their own ids
        // from the layout.
        if (view.getId() == v.getId()) {
            hidePopup();
        }
    }

    public void switchPopup(boolean show) {
        if (show) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    public boolean isShowing() {
        // False before the popup exists or after it is dismissed.
        return popup != null && popup.isShowing();
    }

    private void hidePopup() {
        if (popup != null)
            popup.dismiss();
    }

    private void showPopup() {
        if (popup == null)
            initPopup();
        // Placed at the top of the window that holds container, with no offset.
        popup.showAtLocation(container, Gravity.TOP, 0, 0);
        VdsAgent.showAtLocation(popup, container, Gravity.TOP, 0, 0);
    }
}
