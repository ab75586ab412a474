/*
 * Gallery banner that pages on a timer through either remote urls or local drawable ids, with a
 * row of dot images marking the current page. start sets the page count, builds the dots, installs
 * an adapter, and posts the next runnable on a main-thread Handler. Each run of next advances the
 * selection and reposts itself, and the selection listener repaints the dots. stopTimer and
 * detaching from the window remove the pending runnable. A repeated start replaces the old timer
 * chain instead of adding a second one.
 */
package com.norvonia.togo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的横幅: 网络图片或本地图片, 下方的圆点指示当前页, 点击回调位置
 */
@SuppressWarnings("deprecation")
public class AutoAdGallery extends Gallery {

    /**
     * Receives the adapter position of the tapped page.
     */
    public interface MyOnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Bound to the main looper, so next always runs on the UI thread, where setSelection may be
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Dots in page order; dot i is focused when page i is selected. The list is empty when there
     * is one page or no point layout.
     */
    private final List<ImageView> points = new ArrayList<>();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private MyOnItemClickListener listener;
    private int switchTime;
    /**
     * Number of pages, shared by the adapter, the dots and next.
     */
    private int count;

    /**
     * Advances one page and wraps: with 3 pages the order is 0, 1, 2, 0. With one page or none it
     * returns without reposting, so the loop ends.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                setSelection((getSelectedItemPosition() + 1) % count, true);
                handler.postDelayed(this, switchTime);
            }
        }
    };

    public AutoAdGallery(Context context) {
        super(context);
    }

    public AutoAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 停止自动轮播 (页面销毁时调用)
     */
    public void stopTimer() {
        handler.removeCallbacks(next);
    }

    /**
     * Read each time a page view is built, so a change applies only to pages bound afterwards.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 同上, 本地图片以资源 id 数组给出, 并从第 position 张开始
     */
    public void start(Context context, int loadingImg, List<String> urls, int[] localImages,
                      int switchTime, LinearLayout pointLayout, int pointFocused, int pointNormal,
                      int pointMarginDp, int position) {
        // Boxes the ids so that the list overload does all the setup.
        List<Integer> images = new ArrayList<>();
        for (int image : localImages) {
            images.add(image);
        }
        start(context, loadingImg, urls, images, switchTime, pointLayout, pointFocused, pointNormal, pointMarginDp);
        // Jumps without animation after setup. The timer posted by the list overload keeps
        // running, so paging continues from this page.
        setSelection(position);
    }

    /**
     * urls 为空时显示 localImages; 每 switchTime 毫秒换一页; 圆点间距 pointMarginDp
     */
    public void start(final Context context, final int loadingImg, final List<String> urls,
                      final List<Integer> localImages, int switchTime, LinearLayout pointLayout,
                      final int pointFocused, final int pointNormal, int pointMarginDp) {
        this.switchTime = switchTime;
        // Urls win whenever there is at least one; a null or empty list falls back to the local
        // images.
        final boolean remote = urls != null && !urls.isEmpty();
        // If both are null there are 0 pages and the adapter is empty.
        count = remote ? urls.size() : (localImages == null ? 0 : localImages.size());

        // Cleared before rebuilding, so dots from an earlier start do not linger.
        points.clear();
        if (pointLayout != null) {
            pointLayout.removeAllViews();
            // dp to px with rounding: 5 dp at density 2.75 is 13.75 + 0.5 = 14.25, which gives 14
            // px.
            int margin = (int) (pointMarginDp * context.getResources().getDisplayMetrics().density + 0.5f);
            // The count > 1 test means a single page gets no dots.
            for (int i = 0; i < count && count > 1; i++) {
                ImageView point = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = margin;
                params.rightMargin = margin;
                // Page 0 starts focused, matching the gallery's first selection.
                point.setImageResource(i == 0 ? pointFocused : pointNormal);
                pointLayout.addView(point, params);
                points.add(point);
            }
        }

        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                // remote and the lists are the ones captured from this start call.
                return remote ? urls.get(position) : localImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when one is given; the layout params and scale type
                // are set again either way.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                image.setLayoutParams(new Gallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(scaleType);
                if (remote) {
                    // CommonUtils.formatImageUrl completes relative urls, and loadingImg shows
                    // until the download finishes.
                    Glide.with(context).load(CommonUtils.formatImageUrl(urls.get(position)))
                            .placeholder(loadingImg).into(image);
                } else {
                    image.setImageResource(localImages.get(position));
                }
                return image;
            }
        });

        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Walks only the dots that exist, so with no dots nothing changes.
                for (int i = 0; i < points.size(); i++) {
                    points.get(i).setImageResource(i == position ? pointFocused : pointNormal);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Removing first keeps a repeated start from running two timers at once.
        handler.removeCallbacks(next);
        // The first page change comes after one full switchTime.
        handler.postDelayed(next, switchTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so the handler holds no posted work for a view that is gone.
        handler.removeCallbacks(next);
    }
}
