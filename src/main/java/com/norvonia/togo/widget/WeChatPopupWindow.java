/*
 * Wraps a PopupWindow that covers the screen with a prompt text and a confirm button, centered
 * over the container view. Construction inflates the view and creates the window. Callers toggle
 * it with switchPopup and query it with isShowing. A confirm tap goes to the OnPopupClickListener
 * given at construction, and a tap anywhere on the root view hides the popup.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.eldedor.app.decor.util.DisplayUtils;

public class WeChatPopupWindow implements View.OnClickListener {
    private Context context;
    private View container;
    private View view;
    private PopupWindow popup;
    private TextView tvContent;
    private TextView tvConfirm;
    private OnPopupClickListener listener;

    public WeChatPopupWindow(Context context, View container, OnPopupClickListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        initPopup();
    }

    private void initPopup() {
        initView();
        // Fills the parent both ways and is made non-focusable, so key events, Back included, go
        // to the window beneath rather than to the popup.
        popup = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        popup.setFocusable(false);
        // 0x000000 has zero alpha, so the background is fully transparent but still non-null.
        popup.setBackgroundDrawable(new ColorDrawable(0x000000));
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.popup_wechat, null);

        tvContent = (TextView) view.findViewById(R.id.popup_wechat_tv_content);
        tvConfirm = (TextView) view.findViewById(R.id.popup_wechat_tv_confirm);

        String content = tvContent.getContext().getResources().getString(R.string.ac_about_wechat_popup_content);
        final SpannableString spannableString = new SpannableString(content);
        // Characters from index 9 up to, but not including, 22 of the string resource are drawn
        // black; the text must be at least 22 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 9, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(spannableString);

        // A density of 1.5 or 2.0 selects 12sp; at 3.0 the size from the layout is kept.
        if (DisplayUtils.getDensity(context)<=2){
            tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }
        tvConfirm.setOnClickListener(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPopup(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_wechat_tv_confirm:
                // listener is used without a null check, so the constructor must receive one
                // before confirm is tapped.
                listener.onConfirmClick();
                break;
        }
        // Hides only when the clicked view has the same id as the root view.
        if (view.getId() == v.getId()) {
            hidePopup();
        }
    }

    /**
     * 展示或隐藏，开放私有方法
     *
     * @param isShow
     */
    public void switchPopup(boolean isShow) {
        if (isShow) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    public boolean isShowing() {
        return popup != null ? popup.isShowing() : false;
    }

    /**
     * 隐藏Popup
     */
    private void hidePopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * If no window exists, initPopup rebuilds it and the call runs once more, now finding it
     * non-null.
     */
    private void showPopup() {
        if (popup != null) {
            // Centered on the window that holds container, with no offset.
            popup.showAtLocation(container, Gravity.CENTER, 0, 0);
        } else {
            initPopup();
            showPopup();
        }
    }

    /**
     * 微信对话框——点击事件监听
     */
    public interface OnPopupClickListener {
        /**
         * 点击确定
         */
        void onConfirmClick();
    }
}
