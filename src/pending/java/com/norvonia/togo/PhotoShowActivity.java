/*
 * Shows a shared list of bitmaps as swipeable full-screen pages, opening at the index passed in
 * the "Position" extra. The "ISDELETE" extra decides whether the toolbar's right text shows the
 * delete label; an absent extra counts as true. onCreate reads both extras and the list from the
 * BitmapListBean singleton. It then builds the views, the adapter and the listeners, in that
 * order, since each step uses what the one before it set up. Tapping the right text returns the
 * index being viewed to the caller as result code 20 and closes the screen.
 */
package com.norvonia.togo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.ArrayList;

public class PhotoShowActivity extends Activity {

    private TogoToolbar toolbar;
    private ViewPager vpPhoto;

    private ArrayList<Bitmap> bitmapList;
    private ArrayList<String> bitmapUrlList;
    private int position;
    private int itemPosition;
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        Intent intent = getIntent();
        // A missing extra falls back to 0, so the first photo is shown.
        position = intent.getIntExtra("Position", 0);
        // The flag must be read here, before initView, which uses it to set the toolbar's right
        // text.
        isDelete = intent.getBooleanExtra("ISDELETE", true);
        bitmapList = BitmapListBean.getInstance().getBitmapList();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        toolbar = (TogoToolbar) findViewById(R.id.toolbar_photo_show);
        vpPhoto = (ViewPager) findViewById(R.id.vp_photo_show);
        if(!isDelete){
            // When deleting is turned off, null is passed in place of the delete label.
            toolbar.setRightText(null);
        }else{
            toolbar.setRightText(getString(R.string.text_delete));
        }

    }

    private void initData() {
        MyViewPagerAdapter adapter = new MyViewPagerAdapter();
        vpPhoto.setAdapter(adapter);
        // False jumps straight to the page with no scroll animation.
        vpPhoto.setCurrentItem(position, false);
        // The counter is 1-based: index 0 in a list of 3 shows "1/3".
        itemPosition = position + 1;
        toolbar.setMiddleText(itemPosition + "/" + bitmapList.size());
    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                PhotoShowActivity.this.finish();
            }
        });

        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                Intent intent = new Intent();
                // The index is read from the pager at tap time, so it reflects any swipes made
                // since the screen opened.
                intent.putExtra("Position", vpPhoto.getCurrentItem());
                setResult(20, intent);
                PhotoShowActivity.this.finish();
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
                // The counter is recomputed from the pager's current item on each scroll state
                // change, so it catches up once a swipe settles.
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
            View view = View.inflate(PhotoShowActivity.this, R.layout.item_showphoto, null);
            ImageView ivShow = (ImageView) view.findViewById(R.id.iv_photo_show);
            // The position comes from the pager and stays within getCount, so it indexes the same
            // list.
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
