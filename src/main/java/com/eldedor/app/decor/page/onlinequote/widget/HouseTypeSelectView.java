/*
 * Shows a counter with plus and minus images next to a text label, as a compound view. The
 * starting count and the label come from XML attributes. Each click changes mCurRoomNum and
 * rewrites the number text, and the count never goes below 0.
 */
package com.eldedor.app.decor.page.onlinequote.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;

public class HouseTypeSelectView extends FrameLayout {
    @BindView(R.id.tv_house_type)
    TextView mTvHouseType;
    @BindView(R.id.img_house_type_add)
    ImageView mImgTypeAdd;
    @BindView(R.id.img_house_type_sub)
    ImageView mImgTypeSub;
    @BindView(R.id.tv_room_type)
    TextView mTvRoomType;
    private String mRoomType;
    private String mRoomNum;

    /**
     * The count itself; the number text is kept in step with it on each click.
     */
    private int mCurRoomNum;

    public HouseTypeSelectView(Context context) {
        this(context, null);
    }

    public HouseTypeSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseTypeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view and binds the fields first, because the steps below
        // write to those views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.layout_house_type_select, this));

        initAttrs(context, attrs);

        mCurRoomNum = 0;

        if (mRoomType != null) {
            mTvRoomType.setText(mRoomType);
        }
        if (mRoomNum != null) {
            mTvHouseType.setText(mRoomNum);
            // Throws NumberFormatException if the attribute is not an integer.
            mCurRoomNum = Integer.valueOf(mRoomNum);
        }
        // Replaces the raw attribute text with the parsed value, so "03" shows as "3".
        mTvHouseType.setText(String.valueOf(mCurRoomNum));
    }

    @OnClick(R.id.img_house_type_add)
    void onClickAdd() {
        mTvHouseType.setText(String.valueOf(++mCurRoomNum));
    }

    @OnClick(R.id.img_house_type_sub)
    void onClickSub() {
        // At 0 the count stays 0 and the text is reset to "0".
        if (mCurRoomNum > 0) {
            mTvHouseType.setText(String.valueOf(--mCurRoomNum));
        } else {
            mTvHouseType.setText("0");
        }
    }

    public int getmCurRoomNum() {
        return mCurRoomNum;
    }

    /**
     * Changes only the count; the shown text is not updated until the next click.
     */
    public void setmCurRoomNum(int mCurRoomNum) {
        this.mCurRoomNum = mCurRoomNum;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs (the one-argument constructor), both strings come back null and the
        // defaults apply.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HouseTypeSelectView);

        // styleable indexes: 1 = room type, 0 = room count
        mRoomType = array.getString(1);
        mRoomNum = array.getString(0);

        // The TypedArray is returned to the pool once both strings are read.
        array.recycle();
    }
}
