/*
 * Draws the timeline beside the tracking list. getItemOffsets indents every row on the left.
 * onDrawOver then paints a marker bitmap and a dashed vertical line for each visible child, placed
 * from that child's top and top padding. Adapter position 0 gets the red marker, the last position
 * gets a grey marker with no line, and the rest get a grey marker plus a line down to the row's
 * bottom.
 */
package com.eldedor.app.decor.page.expressinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.eldedor.app.decor.R;

/**
 * 一个item的组成部分: 竖着的虚线, 一张图片, 一段文字及其上下两端padding
 * 其中竖着的虚线还分3个部分: 起始点,中间部分以及末端点
 * <p>
 * 虚线是直接绘制到canvas上的
 * 图片也是直接绘制到canvas上的
 * 文字是正常显示在child views里面, 即每一个item里面
 */
public class DeliveryStreamDecoration extends RecyclerView.ItemDecoration {
    private final int mLineMarginTop;
    private final int mLineOffsetLeft;
    private final int mCellOffset;
    private final int mBitmapOffsetLeft;
    private final int mBitmapOffsetTop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap mBitmapRed;
    private final Bitmap mBitmapGray;

    DeliveryStreamDecoration(@NonNull Context context) {
        mDashPaint.setColor(ContextCompat.getColor(context, R.color.common_grey_999));
        mDashPaint.setStrokeCap(Paint.Cap.ROUND);
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{DimensionKit.dp2px(context, 4), DimensionKit.dp2px(context, 3)}, 0));

        mBitmapRed = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_express_stream_red);
        mBitmapGray = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_express_stream_gray);

        mBitmapOffsetLeft = DimensionKit.dp2px(context, 12);
        mBitmapOffsetTop = DimensionKit.dp2px(context, 4);
        // Equals 16dp plus mBitmapOffsetTop, so 20dp. The dashed line therefore starts 20dp below
        // the child's padded top, which is 16dp under the top of the marker.
        mLineMarginTop = DimensionKit.dp2px(context, 4 + 12) + mBitmapOffsetTop;
        // Every row gets the same 16dp inset. The markers (12dp) and the line (20dp) are placed
        // from the RecyclerView's left edge, not from this inset.
        mCellOffset = DimensionKit.dp2px(context, 8 * 2);
        mLineOffsetLeft = mBitmapOffsetLeft + (int) DimensionKit.dp2px(context, 8.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mCellOffset;
    }

    /**
     * 高度未知(正常由于item view的高度随着其内容不同进而不同故是未知)
     * <p>
     * 起始点: 画红色图片, 从item的padding顶部往下mLineMarginTop处开始画虚线, 画到底
     * 中间部分: 画灰色图片, 虚线与起始点一样
     * 末端点: 只画灰色图片, 不画虚线
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        // With a single item, position 0 matches the first branch, so that item gets the red
        // marker and a line and never the end style.
        int itemCount = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            android.view.View child = parent.getChildAt(i);
            // A child being removed can report NO_POSITION (-1). It falls to the middle style, or
            // to the end style when itemCount is 0.
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (adapterPosition == 0) {
                drawBeginning(c, child);
            } else if (adapterPosition == itemCount - 1) {
                drawEnd(c, child);
            } else {
                drawMiddle(c, child);
            }
        }
    }

    private void drawBeginning(Canvas c, android.view.View child) {
        // The line ends at the child's top plus its measured height, which is the row's bottom
        // edge, so the lines of consecutive rows meet end to end.
        c.drawLine(mLineOffsetLeft, child.getPaddingTop() + child.getTop() + mLineMarginTop, mLineOffsetLeft, child.getTop() + child.getMeasuredHeight(), mDashPaint);
        c.drawBitmap(mBitmapRed, mBitmapOffsetLeft, child.getPaddingTop() + child.getTop() + mBitmapOffsetTop, mPaint);
    }

    private void drawMiddle(Canvas c, android.view.View child) {
        c.drawLine(mLineOffsetLeft, child.getPaddingTop() + child.getTop() + mLineMarginTop, mLineOffsetLeft, child.getTop() + child.getMeasuredHeight(), mDashPaint);
        c.drawBitmap(mBitmapGray, mBitmapOffsetLeft, child.getPaddingTop() + child.getTop() + mBitmapOffsetTop, mPaint);
    }

    private void drawEnd(Canvas c, android.view.View child) {
        c.drawBitmap(mBitmapGray, mBitmapOffsetLeft, child.getPaddingTop() + child.getTop() + mBitmapOffsetTop, mPaint);
    }
}
