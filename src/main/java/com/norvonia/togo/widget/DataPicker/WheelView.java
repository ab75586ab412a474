/*
 * Shows adapter items as a wheel of five text rows centred on currentItem, all drawn with one
 * Paint. Touch drags add up in dragged and move currentItem one row per itemHeight() through
 * setCurrentItem, which either bounds or wraps the index. Each change only invalidates the view
 * for a redraw. Scroll listeners hear only when a drag starts and ends, so a caller reads
 * getCurrentItem when told the drag has finished.
 */
package com.norvonia.togo.widget.DataPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 显示当前项及上下各两项 (当前项之后跟 label), 上下拖动一格换一项;
 * cyclic 时首尾相接。拖动开始和结束时通知 OnWheelScrollListener。
 */
public class WheelView extends View {

    /**
     * An odd number, so that one row sits in the centre with VISIBLE_ITEMS / 2 = 2 rows above and
     * below it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 18 sp converted to pixels; at a scaledDensity of 2 this is 36 px.
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps currentItem inside a smaller new adapter: with 12 items, 20 becomes 11. An empty
        // adapter gives 0.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                // Without cyclic, an out-of-range request leaves the wheel where it is.
                return;
            }
            // Wraps into 0..count-1, negatives included: with 12 items, -1 gives 11 and 12 gives
            // 0.
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        invalidate();
    }

    private float itemHeight() {
        // A row is twice the text size tall, e.g. 72 px for 36 px text.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly five rows, e.g. 360 px for 72 px rows, within the parent's height
        // limits. The width comes from the parent.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                // With cyclic, rows past either end show items from the other end, so all five
                // rows are filled.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // Without cyclic, rows beyond the ends are left blank.
                continue;
            }
            String text = adapter.getItem(index);
            if (offset == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent moves the baseline so that the middle of the
            // text lands on the row's centre.
            float y = centerY + offset * itemHeight() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            // Returning false when disabled or without an adapter lets the touch go elsewhere.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                // Claiming ACTION_DOWN is what makes the following MOVE and UP events come to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward finger movement counts as positive and moves to later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Each full row of drag moves one item and keeps the remainder: 150 px with 72 px
                // rows steps twice and keeps 6 px. At a non-cyclic end the step is ignored, but
                // the drag is still used up.
                while (Math.abs(dragged) >= itemHeight()) {
                    int step = dragged > 0 ? 1 : -1;
                    setCurrentItem(currentItem + step);
                    dragged -= step * itemHeight();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends a drag just as UP does, so a cancelled drag also sends the finish.
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
