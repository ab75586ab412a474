/*
 * Shows a shared list of bitmaps as swipeable full-screen pages, opening at the index passed in
 * the "Position" extra. onCreate reads that index and the list from the BitmapListBean singleton,
 * then builds the views, the adapter and the listeners, in that order. The toolbar's middle text
 * keeps a 1-based "current/total" counter in step with the pager. The left toolbar button simply
 * closes the screen. The right text button returns the index being viewed to the caller as result
 * code 20.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.ArrayList;

public class PhotoShow extends Activity {

    private TogoToolbar toolbar;
    private ViewPager vpPhoto;

    private ArrayList<Bitmap> bitmapList;
    private ArrayList<String> bitmapUrlList;
    private int position;
    private int itemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        // A missing extra falls back to 0, so the first photo is shown.
        position = getIntent().getIntExtra("Position", 0);
        // The list must be loaded before initData, because the adapter and the counter both read
        // it.
        bitmapList = BitmapListBean.getInstance().getBitmapList();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbar = (TogoToolbar) findViewById(R.id.toolbar_photo_show);
        vpPhoto = (ViewPager) findViewById(R.id.vp_photo_show);
    }

    private void initData() {
        MyViewPagerAdapter adapter = new MyViewPagerAdapter();
        vpPhoto.setAdapter(adapter);
        // False jumps straight to the page with no scroll animation.
        vpPhoto.setCurrentItem(position, false);
        // The counter is 1-based: index 2 in a list of 5 shows "3/5".
        itemPosition = position + 1;
        toolbar.setMiddleText(itemPosition + "/" + bitmapList.size());
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                PhotoShow.this.finish();
            }
        });

        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                Intent intent = new Intent();
                intent.putExtra("Position", vpPhoto.getCurrentItem());
                setResult(20, intent);
                PhotoShow.this.finish();
            }
        });

        vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The counter is recomputed from the pager's current item rather than from a
                // callback argument, so it is refreshed on each scroll state change, including
                // when a swipe settles.
                itemPosition = vpPhoto.getCurrentItem() + 1;
                toolbar.setMiddleText(itemPosition + "/" + bitmapList.size());
            }
        });
    }

    //用于封装ViewPager适配器
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return bitmapList == null ? 0 : bitmapList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so matching a page to its
            // key is an identity check.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated with no parent and then added to the container by hand on the
            // next lines.
            View view = View.inflate(PhotoShow.this, R.layout.item_showphoto, null);
            ImageView ivShow = (ImageView) view.findViewById(R.id.iv_photo_show);
            ivShow.setImageBitmap(bitmapList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view that instantiateItem added, so the cast holds.
            container.removeView((View) object);
        }
    }
}
