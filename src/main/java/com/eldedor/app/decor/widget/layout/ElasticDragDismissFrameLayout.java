package com.eldedor.app.decor.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame its listeners follow as it is dragged (offsets as drag fractions and pixels) and told
 * when the drag dismisses it. setDraggable picks the direction the page may be dragged in.
 */
public class ElasticDragDismissFrameLayout extends FrameLayout {

    private final List<ElasticDragDismissCallback> callbacks = new ArrayList<>();
    private int draggable;

    public ElasticDragDismissFrameLayout(Context context) {
        this(context, null);
    }

    public ElasticDragDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(int draggable) {
        this.draggable = draggable;
    }

    public void addListener(ElasticDragDismissCallback listener) {
        callbacks.add(listener);
    }

    /** A scrolling child pulled past its top (draggable 1) lets the frame follow the finger. */
    private float totalDrag;

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return draggable == 1 && (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        dragBy(dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While dragged down, scrolling back up first undoes the drag.
        if (totalDrag < 0 && dy > 0) {
            int back = (int) Math.min(dy, -totalDrag);
            dragBy(back);
            consumed[1] = back;
        }
    }

    @Override
    public void onStopNestedScroll(View child) {
        if (Math.abs(totalDrag) >= getHeight() / 4f && getHeight() > 0) {
            for (ElasticDragDismissCallback callback : callbacks) {
                callback.onDragDismissed();
            }
        } else {
            totalDrag = 0;
            setTranslationY(0);
            for (ElasticDragDismissCallback callback : callbacks) {
                callback.onDrag(0, 0, 0, 0);
            }
        }
    }

    private void dragBy(float dy) {
        if (dy == 0 || getHeight() == 0) {
            return;
        }
        totalDrag += dy;
        // The frame moves half as far as the finger, so it feels elastic.
        float elastic = -totalDrag / 2f;
        setTranslationY(elastic);
        for (ElasticDragDismissCallback callback : callbacks) {
            callback.onDrag(elastic / getHeight(), elastic, -totalDrag / getHeight(), -totalDrag);
        }
    }

    /** Told of each drag step and of the drag that dismisses the frame. */
    public abstract static class ElasticDragDismissCallback {

        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
        }

        public void onDragDismissed() {
        }
    }

    /** Fades the page's window background while it is dragged; dismissing closes the page. */
    public static class SystemChromeFader extends ElasticDragDismissCallback {

        private final Activity activity;

        public SystemChromeFader(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
            if (activity.getWindow().getDecorView().getBackground() != null) {
                activity.getWindow().getDecorView().getBackground()
                        .setAlpha((int) (255 * (1f - Math.min(1f, Math.abs(rawOffset)))));
            }
        }

        @Override
        public void onDragDismissed() {
            activity.finishAfterTransition();
        }
    }
}
