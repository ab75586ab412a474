/*
 * Full-screen, swipeable viewer for the images of a real case. onCreate binds the views, sets the
 * title from the intent and calls initData. initData takes the image list from the
 * RealCaseDeManager singleton and opens the pager at the requested index. Each page is a zoomable
 * PhotoView filled by Glide. Tapping any page calls switchStatus, which fades the top and bottom
 * bars together between opaque and transparent and flips the shared isShowed flag. The adapter
 * reads realCaseImageList directly, so the list must be assigned before the adapter is set.
 */
package com.norvonia.togo;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norvonia.togo.bean.RealCaseDetailsEntity;
import com.norvonia.togo.manager.RealCaseDeManager;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.ZoomImage.PhotoView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RealCaseDetailsImageActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Intent extra keys. CURRENT_POSITION holds the index to open, and TITLE_NAME holds the text
     * shown in the title bar.
     */
    public static final String REAL = "real";
    public static final String CURRENT_POSITION = "current_postion";
    public static final String TITLE_NAME = "title_name";
    private static final String TAG = RealCaseDetailsActivity.class.getSimpleName();
    @Bind(R.id.ac_realcase_details_img_back)
    ImageView acRealcaseDetailsImgBack;
    @Bind(R.id.ac_realcase_detail_pager)
    ViewPager realCaseDetailsPager;
    @Bind(R.id.ac_realcase_details_view_top)
    View viewTop;
    @Bind(R.id.ac_realcase_details_view_bottom)
    View viewBottom;
    @Bind(R.id.ac_realcase_details_tv_title)
    TextView ac_realcase_details_tv_title;
    /**
     * 是否已显示
     */
    boolean isShowed;

    /**
     * Shared between initData and ImageAdapter. getCount and instantiateItem read it on every
     * call.
     */
    private List<RealCaseDetailsEntity.DataEntity.DetailsEntity> realCaseImageList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realcase_details_imglist_activity);
        ButterKnife.bind(this);
        ac_realcase_details_tv_title.setText(getIntent().getStringExtra(RealCaseDetailsImageActivity.TITLE_NAME));
        // The bottom bar starts visible. switchStatus changes only its alpha, so it fades
        // together with the top bar.
        viewBottom.setVisibility(View.VISIBLE);
        acRealcaseDetailsImgBack.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Falls back to index 0 when the caller passed no position.
        int currentPos = getIntent().getIntExtra(CURRENT_POSITION, 0);
        realCaseImageList = RealCaseDeManager.getInstance().getRealCaseDetailsEntity();
        realCaseDetailsPager.setAdapter(new ImageAdapter());
        // Must come after setAdapter, because the pager has no pages to move to until the adapter
        // is in place.
        realCaseDetailsPager.setCurrentItem(currentPos);
    }

    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.ac_realcase_details_img_back:
                finish();
                break;
        }
    }

    /**
     * Provides one page per list entry. Pages are created on demand and removed when the pager
     * discards them, so only nearby pages exist at any time.
     */
    class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return realCaseImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is built for every page. Views are not reused between positions.
            final PhotoView image = new PhotoView(RealCaseDetailsImageActivity.this);
            ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            image.setLayoutParams(para);
            // The original_img path goes through CommonUtils.formatImageUrl before loading. The
            // placeholder shows while loading, and dontAnimate turns off Glide's fade-in.
            Glide.with(RealCaseDetailsImageActivity.this).load(CommonUtils.formatImageUrl(realCaseImageList.get(position).getOriginal_img())).placeholder(R.drawable.ic_loading).dontAnimate().into(image);

            // The view must be attached to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the field's value at tap time. switchStatus picks the fade direction
                    // from it.
                    switchStatus(isShowed);
                }
            });
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem for the discarded page.
            container.removeView((View) object);
        }
    }

    /**
     * 切换显示/隐藏状态
     */
    private void switchStatus(final boolean isShowed) {
        // A true flag fades the bars from 1.0 to 0.0; a false flag fades them from 0.0 to 1.0. The
        // parameter shadows the field of the same name.
        float startValue, endValue;
        if (isShowed) {
            startValue = 1.0f;
            endValue = 0.0f;
        } else {
            startValue = 0.0f;
            endValue = 1.0f;
        }

        // Copied to a final local so the anonymous listener can compare against it.
        final float finalEndValue = endValue;
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces boxed Float values, so the result is cast and unboxed here.
                float currentValue = (float) animation.getAnimatedValue();
                Log.e(TAG, animation.getAnimatedValue() + "");
                viewBottom.setAlpha(currentValue);
                viewTop.setAlpha(currentValue);
                // The last frame delivers the end value exactly, so the flag flips only then. For
                // example, with isShowed true, the alpha runs 1.0 down to 0.0, and on the 0.0
                // frame the field becomes false. A tap during the fade passes the unchanged flag
                // and starts a second animator in the same direction.
                if (currentValue == finalEndValue) {
                    RealCaseDetailsImageActivity.this.isShowed = !isShowed;
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics come in pairs. onPageStart here matches onPageEnd in onPause under the
        // same page name.
        MobclickAgent.onPageStart("实景案例图片页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("实景案例图片页");
        MobclickAgent.onPause(this);
    }
}
