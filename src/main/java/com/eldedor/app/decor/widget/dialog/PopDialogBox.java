/*
 * Subclass of Dialog whose content is one inflated layout, with title, message, button and
 * custom-content areas that the setters make visible as they are filled. The constructor only
 * inflates, looks up views and stores the size and position choices; onCreate, which runs when the
 * dialog is first created or shown, installs the layout and applies those choices to the window.
 * Setters can therefore be called before show. Taps on the left and right buttons go to a single
 * OnClickListener with one method per side.
 */
package com.eldedor.app.decor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;

public class PopDialogBox extends Dialog {

    private final View mRootView;

    private TextView mMessageText;

    private TextView mTitleText;

    private LinearLayout mLinear;

    private TextView mLeftText;

    private TextView mRightText;

    private TextView mSingleText;
    private View mLineOnePx;
    /**
     * Fraction of display width, 0.9 unless the constructor gives another; a height of 0 keeps the
     * window's own height.
     */
    private double width = 0.9;
    private double height = 0;
    /**
     * Chooses the vertical offset applied in onCreate.
     */
    private AttributesShow attrShow = AttributesShow.CENTER;

    public PopDialogBox(Context context, int themeResId, AttributesShow attr, double width, double height) {
        super(context, themeResId);
        this.width = width;
        this.height = height;
        this.attrShow = attr;
        mRootView = View.inflate(context, R.layout.common_dialog_box, null);

        mTitleText = mRootView.findViewById(R.id.title);
        mMessageText = mRootView.findViewById(R.id.message);
        mLinear = mRootView.findViewById(R.id.linear);
        mLeftText = mRootView.findViewById(R.id.left_text);
        mRightText = mRootView.findViewById(R.id.right_text);
        mSingleText = mRootView.findViewById(R.id.single_text);
        mLineOnePx = mRootView.findViewById(R.id.line_onepx);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootView);

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // Width is set on every creation; with 0.9 on a 1080 px wide display it becomes 972 px.
        p.width = (int) (d.getWidth() * width);
        if (height != 0)
            p.height = (int) (d.getHeight() * height);
        getWindow().setAttributes(p);

        p.x = 0;

        // Sets y relative to the window's default position: on a 1920 px tall display TOP gives
        // -960, BOTTOM 1920, UNDER -240 and TEST a fixed 88. A null attrShow matches no branch and
        // keeps the current y.
        if (attrShow == AttributesShow.TOP) {
            p.y = -d.getHeight() / 2;
        } else if (attrShow == AttributesShow.CENTER) {
            p.y = 0;
        } else if (attrShow == AttributesShow.BOTTOM) {
            p.y = d.getHeight();
        } else if (attrShow == AttributesShow.UNDER) {
            p.y = -d.getHeight() / 8;
        } else if (attrShow == AttributesShow.TEST) {
            p.y = 88;
        }

        // Passes the attributes with the new y to onWindowAttributesChanged, because the
        // setAttributes call above ran before y was chosen.
        this.onWindowAttributesChanged(p);
    }

    /**
     * Empty titles are ignored rather than hiding a title shown earlier; a non-empty one also
     * reveals the top area and its one-pixel line.
     */
    public void setTitle(String message) {
        if (Empty.isNotEmpty(message)) {
            mRootView.findViewById(R.id.top_linear).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.line_onepx_1).setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.VISIBLE);
            mTitleText.setText(message);
        }
    }

    /**
     * Same as setTitle, but emptiness is checked with TextUtils.isEmpty, so null or "" change
     * nothing.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            mRootView.findViewById(R.id.line_onepx_1).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.top_linear).setVisibility(View.VISIBLE);
            mMessageText.setVisibility(View.VISIBLE);
            mMessageText.setText(message);
        }
    }

    /**
     * Switches to the two-button form while keeping the labels the layout already has.
     */
    public void setPositiveButton() {
        setPositiveButton(null, null);
    }

    /**
     * Hides the single button and shows the left and right ones with their divider; a null or
     * empty label keeps the text the view already has.
     */
    public void setPositiveButton(String right, String left) {
        mRootView.findViewById(R.id.line_onepx_1).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.bottom_linear).setVisibility(View.VISIBLE);
        mSingleText.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mLeftText.setVisibility(View.VISIBLE);
        mLineOnePx.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(right)) {
            mRightText.setText(right);
        }

        if (!TextUtils.isEmpty(left)) {
            mLeftText.setText(left);
        }
    }

    /**
     * Replaces anything placed in the custom area earlier, so only the last view or layout is
     * shown.
     */
    public void setCustomView(View view) {
        mLinear.removeAllViews();
        mLinear.addView(view);
        mLinear.setVisibility(View.VISIBLE);
    }

    public void setCustomView(int layoutRes) {
        mLinear.removeAllViews();
        // Inflating with attachToRoot true adds the layout straight into mLinear, taking its
        // layout params from it.
        getLayoutInflater().inflate(layoutRes, mLinear, true);
        mLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Only the left and right views get handlers here. Each reports the tap to VdsAgent before
     * calling the listener, and neither dismisses the dialog, so the listener has to do that
     * itself.
     */
    public void setDialogClickListener(final OnClickListener dialogClickListener) {

        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialogClickListener.onLeftButtonClick();
            }
        });

        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialogClickListener.onRightButtonClick();
            }
        });
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public interface OnClickListener {
        void onLeftButtonClick();

        void onRightButtonClick();
    }
}
