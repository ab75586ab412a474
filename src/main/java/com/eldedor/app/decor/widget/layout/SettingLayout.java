/*
 * A settings row built by inflating list_item_setting into this FrameLayout, with a title,
 * right-hand text and a right-hand image. Each of these is shown only while it has content. Clicks
 * on the right image are first reported to VdsAgent and then forwarded to an optional
 * onRightClickListener.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

public class SettingLayout extends FrameLayout {

    private TextView tvTitle;
    private ImageView imgRight;
    private TextView tvRight;

    public SettingLayout(Context context) {
        this(context, null);
    }

    public SettingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here. initView must run before initListener, because the listener
     * is attached to imgRight, which is assigned during inflation.
     */
    public SettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListener();
    }

    private void initListener() {
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Checked on each click, so the listener can be set or cleared at any time after
                // construction.
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    private void initView(Context context) {
        inflate(context, R.layout.list_item_setting, this);
        tvTitle = (TextView) findViewById(R.id.list_item_setting_tv_title);
        tvRight = (TextView) findViewById(R.id.list_item_setting_tv_right);
        imgRight = (ImageView) findViewById(R.id.list_item_setting_img_right);
    }

    public void setTitle(String title) {
        // Both null and empty strings hide the title with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void setRightText(String rightText) {
        if (TextUtils.isEmpty(rightText)) {
            tvRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightText);
        }
    }

    public void setRightImageResource(int res) {
        // A resource id of 0 is treated as "no image" and collapses the view instead of loading
        // anything.
        if (res == 0) {
            imgRight.setVisibility(GONE);
        } else {
            imgRight.setImageResource(res);
            imgRight.setVisibility(VISIBLE);
        }
    }

    public void setRightImageDrawable(Drawable drawable) {
        if (drawable != null) {
            imgRight.setImageDrawable(drawable);
            imgRight.setVisibility(VISIBLE);
        } else {
            imgRight.setVisibility(GONE);
        }
    }

    /**
     * Package-private and null by default, so clicks do nothing beyond the VdsAgent report until a
     * listener is set.
     */
    onRightClickListener listener = null;

    public void unRegisterOnRightClickListener() {
        this.listener = null;
    }

    public void setOnRightClickListener(onRightClickListener listener) {
        this.listener = listener;
    }

    public interface onRightClickListener {
        void onRightClick();
    }
}
