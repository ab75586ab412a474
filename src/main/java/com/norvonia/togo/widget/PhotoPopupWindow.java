/*
 * Wraps a full-screen PopupWindow offering take photo, pick from gallery and cancel. The
 * constructor inflates popup_photo and builds the window; switchPopup either shows it at the top
 * of the given container or dismisses it. Clicks on the two choices go to the
 * OnPopupClickListener, while cancel and taps that reach the layout's root close the window.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvonia.togo.R;

public class PhotoPopupWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow popup;
    private Drawable background = null;
    private OnPopupClickListener listener;
    private View view;
    private TextView tvTakePhoto;
    private TextView tvSelectGallery;
    private TextView tvCancel;
    private View container;
    private WindowManager windowManager;

    public PhotoPopupWindow(Context context, View container, OnPopupClickListener listener) {
        this.context = context;
        this.container= container;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        initView();
        // Fills the screen, so the root view acts as a backdrop whose taps dismiss the popup.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // Not focusable, so the back key goes to the window beneath instead of closing the popup.
        popup.setFocusable(false);
        // Transparent, so only the inflated layout's own drawing is visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.popup_style_b);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_photo, null);

        tvTakePhoto = (TextView) view.findViewById(R.id.popup_photo_tv_take);
        tvSelectGallery = (TextView) view.findViewById(R.id.popup_photo_tv_select_gallery);
        tvCancel = (TextView) view.findViewById(R.id.popup_photo_tv_cancel);

        tvTakePhoto.setOnClickListener(this);
        tvSelectGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_photo_tv_take:
                // The choice labels do not hide the popup; it stays open unless the listener
                // closes it.
                listener.onTakePhoto();
                break;
            case R.id.popup_photo_tv_select_gallery:
                listener.onSelectGallery();
                break;
            case R.id.popup_photo_tv_cancel:
                hidePopup();
                break;
        }

        // Matches the root view, whose click comes from taps that reach it instead of a label.
        if (view.getId() == v.getId()) {
            hidePopup();
        }
    }

    public void switchPopup(boolean isShow) {
        if (isShow) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    /**
     * 判断popup是否显示
     *
     * @return true：显示 false：不显示
     */
    public boolean isShowing() {
        // A missing popup counts as not showing.
        return popup != null ? popup.isShowing() : false;
    }

    private void hidePopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void showPopup() {
        if (popup != null) {
            // Anchored to the container's window at the top, with no offset.
            popup.showAtLocation(container, Gravity.TOP, 0, 0);
        } else {
            initPopup();
            showPopup();
        }
    }

    public interface OnPopupClickListener {
        void onTakePhoto();
        void onSelectGallery();
    }
}
