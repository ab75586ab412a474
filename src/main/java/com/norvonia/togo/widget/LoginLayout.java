/*
 * Compound view that inflates list_item_popup_share into itself and exposes an image and a text
 * label. Its setters ignore empty text, a zero resource id and a null drawable, so earlier content
 * is kept.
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

public class LoginLayout extends FrameLayout {

    private ImageView img;
    private TextView tv;

    public LoginLayout(Context context) {
        this(context, null);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout, so the findViewById calls below search
        // it.
        inflate(context, R.layout.list_item_popup_share, this); // 填充布局
        img = (ImageView) findViewById(R.id.list_item_popup_share_img);
        tv = (TextView) findViewById(R.id.list_item_popup_share_tv);
    }

    public void setText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tv.setText(content);
        }
    }

    public void setImageResource(int drawable) {
        // 0 is never a valid resource id, so it is treated as no image and skipped.
        if (drawable != 0) {
            img.setImageResource(drawable);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            img.setImageDrawable(drawable);
        }
    }
}
