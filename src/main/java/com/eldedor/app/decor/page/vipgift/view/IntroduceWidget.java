/*
 * A labelled rule row. The constructor inflates a fixed layout into itself and reads the left
 * label text, its background and the right text from XML attributes. It then copies them into the
 * two inner TextViews, and only the right text can change afterwards.
 */
package com.eldedor.app.decor.page.vipgift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldedor.app.decor.R;

public class IntroduceWidget extends FrameLayout {

    private String number;

    private String descirbetion;

    private Drawable left;
    private TextView rightText;

    public IntroduceWidget(@NonNull Context context) {
        this(context, null);
    }

    public IntroduceWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroduceWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.vip_introduce_custome_view, this);
        // Attributes must be read before initView copies them into the views.
        initAttrs(context, attrs);
        initView();
    }

    private void initView() {
        TextView leftText = (TextView) findViewById(R.id.left_text);

        rightText = (TextView) findViewById(R.id.right_text);

        leftText.setText(number);
        leftText.setBackground(left);
        rightText.setText(descirbetion);
    }

    /**
     * A null argument is ignored and keeps the current text. The fields read from attributes are
     * never updated.
     */
    public void setDescirbetion(String desc) {
        if (desc != null) {
            rightText.setText(desc);
        }
    }

    @SuppressLint("CustomViewStyleable")
    private void initAttrs(Context context, AttributeSet attrs) {
        // Values are read by position in the styleable array, so indices 0, 1 and 2 must follow
        // the attribute order declared for it. recycle returns the array for reuse, so it must
        // come after the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipIntroduce);
        number = typedArray.getString(0);
        descirbetion = typedArray.getString(2);
        left = typedArray.getDrawable(1);
        typedArray.recycle();
    }
}
