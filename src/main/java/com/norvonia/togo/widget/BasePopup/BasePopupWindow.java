/*
 * Base for popups that fill the screen. The constructor builds a PopupWindow around the subclass's
 * content view and wires up the subclass's dismiss area. showPopupWindow centres the popup over a
 * parent view and plays the subclass's entry animation. Subclasses supply getShowAnimation and
 * getClickToDismissView here, and getPopupView and getAnimView through BasePopup.
 */
package com.norvonia.togo.widget.BasePopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * 全屏弹窗的基类: 子类给出内容 (getPopupView), 显示时的动画 (getShowAnimation) 和点击即关闭的
 * 区域 (getClickToDismissView)。内容在构造时取一次。
 */
public abstract class BasePopupWindow implements BasePopup {

    protected Activity mContext;
    protected PopupWindow mPopupWindow;
    protected View mPopupView;

    public BasePopupWindow(Activity context) {
        mContext = context;
        // Called from this constructor before any subclass field initialisers or constructor body
        // run, so getPopupView and getClickToDismissView must not depend on subclass state. Only
        // mContext is set by this point.
        mPopupView = getPopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup receive key events such as back. The empty ColorDrawable
        // on the next line gives it a transparent background.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation getShowAnimation();

    protected abstract View getClickToDismissView();

    /** 在 parent 所在窗口里显示, 有动画时播放 */
    public void showPopupWindow(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        Animation animation = getShowAnimation();
        // getAnimView is asked first; if it returns null, the whole content view is animated
        // instead.
        View animView = getAnimView() != null ? getAnimView() : mPopupView;
        if (animation != null && animView != null) {
            animView.startAnimation(animation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /** 纵向从 start 移到 end 的动画 (px) */
    protected Animation getTranslateAnimation(int start, int end, int duration) {
        // Only the Y position moves. For example, getTranslateAnimation(300, 0, 250) slides the
        // view up from 300 px below its place over 250 ms.
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(duration);
        return animation;
    }
}
