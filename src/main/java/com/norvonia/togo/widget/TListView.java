/*
 * A ListView that caps its own height at the screen height and decides, while a finger moves,
 * whether its parent may take over the gesture. onMeasure turns the incoming height spec into an
 * AT_MOST cap through measureHeight. dispatchTouchEvent compares each move with the raw Y of the
 * finger-down point, kept in the down field, and uses isTop and isBottom to judge it. A downward
 * pull at the top or an upward push at the bottom hands the scroll to the parent; any other move
 * stays with the list.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.eldedor.app.decor.util.DisplayUtils;

public class TListView extends ListView {
    /**
     * Raw screen Y of the last ACTION_DOWN; each ACTION_MOVE is measured against this point, not
     * against the previous move.
     */
    float down = 0;
    float y;
    public TListView(Context context) {
        super(context);

    }
    public TListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Wraps the computed height as AT_MOST so the rows are measured up to that cap. For
        // example, on a 1920px screen an UNSPECIFIED spec becomes AT_MOST 1920, and AT_MOST 1000
        // stays AT_MOST 1000.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                measureHeight(Integer.MAX_VALUE, heightMeasureSpec),
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Determines the height of this view
     *
     * @param
     *            measureSpec
     *            A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int max, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int specHeight = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specHeight;
        } else {
            // For AT_MOST and UNSPECIFIED the start value is the screen height from DisplayUtils;
            // UNSPECIFIED keeps it unchanged.
            result = DisplayUtils.getScreenHeight(this.getContext());
            if (mode == MeasureSpec.AT_MOST) {
                // Use the smaller of the (possibly adjusted)
                // specSize and our suggested size
                result = Math.min(result, specHeight);
            }
        }
        return result;
    }
    /**
     * getChildCount is the number of rows on screen. With 20 items, first 11 and 9 shown, 20 >= 20
     * gives true. With first 10, the sum is 19, which gives false.
     */
    public boolean isBottom(){
        int firstItemPosition=this.getFirstVisiblePosition();
        int lastItemPosition=this.getChildCount();
        int getCount=this.getCount();
        Log.e(firstItemPosition+":"+lastItemPosition+":"+getCount,"");
        if(firstItemPosition + lastItemPosition >= getCount){
            return true;
        }else{
            return false;
        }
    }
    /**
     *
     * listview滚动到顶部
     *
     * @return
     */
    public boolean isTop() {
        int firstVPos = this.getFirstVisiblePosition();
        if (firstVPos == 0) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                    down = ev.getRawY();
                    // Claims the gesture at its start so the parent cannot intercept before the
                    // first move is judged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                y = ev.getRawY();
                if (isTop()) {
                    if (y - down > 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Checked after isTop, so when the list is at top and bottom at once the bottom
                // rule wins. With down at 500 and a move to 520, the difference is 20: the top
                // rule frees the parent, but 20 < 1 is false here, so the parent is barred again.
                if (isBottom()) {
                    // A finger at or above its down point (y - down under 1) means pushing past
                    // the end, so the parent may intercept.
                    if (y - down <1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        // The parent flags only steer interception; the event still goes through ListView's normal
        // dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
