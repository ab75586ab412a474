/*
 * Settings row with a title, right-hand text and right-hand image. Each is hidden when given empty
 * text, a zero resource id or a null drawable, and shown otherwise. A click on the image goes to
 * onRightClickListener if one is set, and unRegisterOnRightClickListener clears it so later clicks
 * do nothing.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonia.togo.R;

public class SettingLayout extends FrameLayout {

    private TextView tvTitle, tvRight;
    private ImageView imgRight;
    onRightClickListener listener;

    public SettingLayout(Context context) {
        this(context, null);
    }

    public SettingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run first, because initListener attaches to imgRight, which is null
        // until the layout is inflated.
        initView(context);
        initListener();
    }

    private void initListener() {
        imgRight.setOnClickListener(v -> {
            // The listener is read at click time, so setting or clearing it after construction
            // takes effect on the next click.
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    private void initView(Context context) {
        inflate(context, R.layout.list_item_setting, this);
        tvTitle = findViewById(R.id.list_item_setting_tv_title);
        tvRight = findViewById(R.id.list_item_setting_tv_right);
        imgRight = findViewById(R.id.list_item_setting_img_right);
    }

    public void setTitle(String title) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the title and leave its old
        // text in place.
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

    public void setRightImageResource(int image) {
        // Zero is treated as no image; any other id is set before the view is shown.
        if (image == 0) {
            imgRight.setVisibility(GONE);
        } else {
            imgRight.setImageResource(image);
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
     * 取消点击事件
     */
    public void unRegisterOnRightClickListener() {
        listener = null;
    }

    public void setOnRightClickListener(onRightClickListener listener) {
        this.listener = listener;
    }

    public interface onRightClickListener {
        void onRightClick();
    }
}
