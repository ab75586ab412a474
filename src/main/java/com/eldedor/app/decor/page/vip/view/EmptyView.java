/*
 * Builds in code the placeholder shown when the user's city has no VIP service. It is a vertical
 * column with a centered image and a gray notice line below it.
 */
package com.eldedor.app.decor.page.vip.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.util.DisplayUtils;

public class EmptyView extends LinearLayout {
    /**
     * 城市无权益服务view
     *
     * @param context
     */
    public EmptyView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(context);
        // Sizes go through dp2px, so the 90dp square image, the 80dp top gap and the 32dp text gap
        // scale with screen density.
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dp2px(context,90),DisplayUtils.dp2px(context,90));
        layoutParams.topMargin =  DisplayUtils.dp2px(context,80);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(R.drawable.not_open);
        
        TextView textView = new TextView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.topMargin =  DisplayUtils.dp2px(context,32);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("您所在的城市暂未开通相关服务");
        // The children are added in this order so that the image sits above the text in the
        // vertical layout.
        addView(imageView);
        addView(textView);
    }

}
