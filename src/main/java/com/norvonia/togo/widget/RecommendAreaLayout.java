/*
 * Card view that inflates an image with title, type and style labels into itself and exposes a
 * setter for each; setAll fills all four in one call. Null text becomes an empty string, so an
 * earlier value is cleared. A null drawable, a zero resource id or a null URL is ignored and
 * leaves the current image in place.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.util.CommonUtils;
import com.eldedor.app.decor.GlideApp;

public class RecommendAreaLayout extends FrameLayout {
    private ImageView imgIcon;
    private TextView tvTitle, tvType, tvStyle;

    public RecommendAreaLayout(Context context) {
        this(context, null);
    }

    public RecommendAreaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflates with this view as root, so the layout's views become children of this
        // FrameLayout and the findViewById calls below search them.
        inflate(getContext(), R.layout.list_item_hot_decor_real, this);
        imgIcon = (ImageView) findViewById(R.id.list_item_hot_decor_real_img_icon);
        tvTitle = (TextView) findViewById(R.id.list_item_hot_decor_real_tv_title);
        tvType = (TextView) findViewById(R.id.list_item_hot_decor_real_tv_type);
        tvStyle = (TextView) findViewById(R.id.list_item_hot_decor_real_tv_style);
    }


    /**
     * 设置图片,标题,类型,户型
     *
     * @param imgPath
     * @param titlePath
     * @param typePath
     * @param stylePath
     */
    public void setAll(String imgPath, String titlePath, String typePath, String stylePath) {
        setImageUrl(imgPath);
        setTitle(titlePath);
        setType(typePath);
        setStyle(stylePath);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(CharSequence title) {
        if (title == null) {
            title = "";
        }
        tvTitle.setText(title);
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(CharSequence type) {
        if (type == null) {
            type = "";
        }
        tvType.setText(type);
    }

    /**
     * 设置户型
     *
     * @param style
     */
    public void setStyle(CharSequence style) {
        if (style == null) {
            style = "";
        }
        tvStyle.setText(style);
    }

    /*
     * Image相关的接口
     */
    public void setImageResource(int resId) {
        // Zero means no resource, so it is skipped rather than looked up.
        if (resId != 0) {
            Drawable drawable = getContext().getResources().getDrawable(resId);
            setImageDrawable(drawable);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (drawable != null && imgIcon != null) {
            imgIcon.setImageDrawable(drawable);
        }
    }

    public void setImageUrl(String path) {
        if (path != null && imgIcon != null) {
            // The path goes through CommonUtils.formatImageUrl before loading. The placeholder
            // shows until Glide delivers the image, which centerCrop scales to fill the view.
            GlideApp.with(getContext()).load(CommonUtils.formatImageUrl(path)).placeholder(R.drawable.ic_loading).centerCrop().
                    into(imgIcon);
        }
    }
}
