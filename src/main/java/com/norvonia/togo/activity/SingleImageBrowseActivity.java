/*
 * Shows full-screen, zoomable images in a pager. The image URLs come from the RealCaseDeManager
 * singleton, are loaded with Glide, and browsing opens at an index given in the intent. initData
 * finds the views and reads the start index and the "size" extra. initView then attaches the
 * adapter and jumps to that index, so initData must have run first. The toolbar and the counter
 * are made visible only when FROM_BUILD_STORE is true. When "size" is 0, tapping an image closes
 * the screen with a hide animation, and the back key uses the same animation.
 */
package com.norvonia.togo.activity;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.common.manager.RealCaseDeManager;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.ZoomImage.PhotoView;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.page.imagebrowser.view.HackyViewPager;

import java.util.List;

public class SingleImageBrowseActivity extends TogoBaseActivity {

    HackyViewPager  viewPager;
    private List<String> realCaseImageList;
    public static final String FROM_COMMENT_POSITION = "from_comment_position";
    public static final String FROM_BUILD_STORE = "from_build_store";
    private TogoToolbar mTogobar;
    private TextView mImgNumtv;
    private boolean mImgNum = false;
    private int fromCommentPosition;
    private int itemPosition =0;
    /**
     * Taken from the "size" extra; 0 when absent, which also turns on tap-to-close for each page.
     */
    public int mlistlength = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_single_image_browse;
    }

    @Override
    public void initData() {
        viewPager = (HackyViewPager) $(R.id.ac_single_image_browse_pager);
        mTogobar = (TogoToolbar) findViewById(R.id.toolbar_ac_img_show);
        mImgNumtv = (TextView) findViewById(R.id.ac_img_number);
        fromCommentPosition = getIntent().getIntExtra(FROM_COMMENT_POSITION,0);
        realCaseImageList = RealCaseDeManager.getInstance().getImgList();
        // The first counter total comes from this extra, while later updates use the list's own
        // size, so the two can differ.
        mlistlength = getIntent().getIntExtra("size",0);
        // For start index 0 and size 4 the counter first reads "1/4".
        itemPosition = fromCommentPosition +1;

        mImgNumtv.setText(itemPosition+"/"+ mlistlength);
    }

    @Override
    public void initView() {

        viewPager.setAdapter(new ImageAdapter());
        viewPager.setCurrentItem(fromCommentPosition);
        mImgNum = getIntent().getBooleanExtra(FROM_BUILD_STORE,false);
        // Without FROM_BUILD_STORE, the toolbar and counter keep the visibility set in the layout.
        if (mImgNum){
            mTogobar.setVisibility(View.VISIBLE);
            mImgNumtv.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void initListener() {
        super.initListener();
        mTogobar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //改变图片数量显示
                itemPosition= viewPager.getCurrentItem()+1;
                // Here the total is the list size, not mlistlength.
                mImgNumtv.setText(itemPosition +"/"+ realCaseImageList.size());
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class ImageAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return realCaseImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is created for each page, filling the pager; destroyItem removes it
            // again.
            PhotoView image = new PhotoView(SingleImageBrowseActivity.this);
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The URL is passed through CommonUtils.formatImageUrl before loading. The loading
            // placeholder shows until the image arrives, and dontAnimate skips Glide's transition
            // when the image is swapped in.
            GlideApp.with(SingleImageBrowseActivity.this)
                    .load(CommonUtils.formatImageUrl(realCaseImageList.get(position)))
                    .placeholder(R.drawable.ic_loading)
                    .dontAnimate()
                    .into(image);
            container.addView(image);
            // Tap-to-close is attached only when no "size" extra was given.
            if (mlistlength == 0) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // Reports the click to the GrowingIO analytics agent before closing.
                        VdsAgent.onClick(this, view);
                        finish();
                        // No enter animation; the closing screen plays anim_image_browse_hide.
                        overridePendingTransition(0, R.anim.anim_image_browse_hide);
                    }
                });
            }
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the same hide animation as the image tap after the back key closes the screen.
        overridePendingTransition(0, R.anim.anim_image_browse_hide);
    }


}
