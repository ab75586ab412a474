/*
 * Row view that inflates list_item_personal_info into itself, with left and right text views. Only
 * the right text is registered for clicks, and those clicks pass to an optional
 * OnRightClickListener. The layout itself is the click handler, wired during construction.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvonia.togo.R;

public class PersonalInfoLayout extends FrameLayout implements View.OnClickListener {
    private TextView tvLeft;
    private TextView tvRight;
    OnRightClickListener listener;

    public PersonalInfoLayout(Context context) {
        this(context, null);
    }

    public PersonalInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The views must be found before initListener attaches to tvRight.
        initView();

        initListener();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
    }

    private void initView() {
        inflate(getContext(), R.layout.list_item_personal_info, this);

        tvLeft = (TextView) findViewById(R.id.list_item_personal_info_tv_left);
        tvRight = (TextView) findViewById(R.id.list_item_personal_info_tv_right);
    }

    public void setLeftText(String content) {
        tvLeft.setText(content);
    }

    public void setRightText(String content) {
        tvRight.setText(content);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * Only tvRight is registered here, so v is not checked.
     */
    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (listener != null) {
            listener.onRightClick();
        }
    }

    public OnRightClickListener getOnRightClickListener() {
        return listener;
    }

    /**
     * Passing null turns off the callback.
     */
    public void setOnRightClickListener(OnRightClickListener listener) {
        this.listener = listener;
    }


    public interface OnRightClickListener{
        void onRightClick();
    }
}
