/*
 * Floating image popup placed relative to an anchor view, forwarding taps on the image to a
 * listener. setImageDrawable must run before either show method, since it records the drawable's
 * intrinsic width and height that the placement arithmetic subtracts and adds. Each show method
 * leaves the computed position in oldPos, so updateImagePos can later shift it vertically.
 */
package com.eldedor.app.decor.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class GuidePopupWindow extends PopupWindow {

    private Context mContext;
    private ImageView mGuideView;
    /**
     * Used first as the output buffer for the anchor's location and then as the popup's last
     * placed position.
     */
    private int[] oldPos = new int[2];
    private GuideImgClickListener listener;
    private int mWidth;
    private int mHeight;

    public GuidePopupWindow(Context context, GuideImgClickListener listener) {
        super(context);
        this.listener = listener;
        this.mContext = context;
        mGuideView = new ImageView(mContext);
        setContentView(mGuideView);
        setBackgroundDrawable(new ColorDrawable());
        setTouchable(true);
        mGuideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is called with no null check, so a non-null listener is needed
                // before the image can be tapped.
                GuidePopupWindow.this.listener.onClick();
            }
        });

    }

    /**
     * Centers the image at the point ycale of the way across the anchor and raises it above the
     * anchor's top by its own height plus 13dp. For example, an anchor at x=100 that is 200 wide,
     * with ycale 0.5 and a 60-wide image, gives x = 100 - 30 + 100 = 170, so the image spans 170
     * to 230 around 200.
     */
    public void showUpToView(View anchor, double ycale) {
        anchor.getLocationOnScreen(oldPos);
        int width = anchor.getWidth();
        int dp13 = DimensionKit.dp2px(mContext, 13);
        int x = oldPos[0] - mWidth / 2 + (int)(width*ycale);
        int y = oldPos[1] - mHeight - dp13;
        oldPos[0] = x;
        oldPos[1] = y;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        VdsAgent.showAtLocation(this, anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Uses window coordinates rather than screen coordinates. Here half the image width and the
     * image height are added, so the popup lands to the right of and below the anchor's top-left,
     * plus x.
     */
    public void showDownToView(View anchor, int x) {
        anchor.getLocationInWindow(oldPos);
        int posX = oldPos[0] + mWidth / 2 + x;
        int posY = oldPos[1] + mHeight;
        oldPos[0] = posX;
        oldPos[1] = posY;
        showAtLocation(anchor, Gravity.NO_GRAVITY, posX, posY);
        VdsAgent.showAtLocation(this, anchor, Gravity.NO_GRAVITY, posX, posY);
    }

    /**
     * Subtracts offset from the stored y, so a positive offset moves the popup up. The size passed
     * is the drawable's intrinsic size.
     */
    public void updateImagePos(float offset) {
        oldPos[1] = (int) (oldPos[1] - offset);
        update(oldPos[0], oldPos[1], mWidth, mHeight);
    }

    public void setListener(GuideImgClickListener listener) {
        this.listener = listener;
    }

    public void setImageDrawable(@DrawableRes int imgId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, imgId);
        // Intrinsic size in pixels, later read by the show and update methods.
        mHeight = drawable.getIntrinsicHeight();
        mWidth = drawable.getIntrinsicWidth();
        mGuideView.setImageDrawable(drawable);
    }

    public interface GuideImgClickListener {
        void onClick();
    }

}
