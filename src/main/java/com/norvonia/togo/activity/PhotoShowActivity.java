/*
 * Shows a list of bitmaps in a swipeable pager with a "current/total" counter in the toolbar, and
 * can offer a delete action that hands the shown index back to the caller. onCreate reads the
 * start index, the delete flag and the bitmap list from the intent. When the intent list is empty
 * or absent, it falls back to the list held by the BitmapListBean singleton. It then runs
 * initView, initData and initListener in that order, since initData needs the views found in
 * initView and the list chosen in onCreate. Tapping delete finishes with result code SHOW_CODE and
 * the page index; the caller decides what to remove.
 */
package com.norvonia.togo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.BitmapListBean;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.page.helper.presenter.Empty;

import java.util.ArrayList;
import java.util.List;

public class PhotoShowActivity extends Activity {
    private TogoToolbar toolbar;
    private ViewPager vpPhoto;
    private List<Bitmap> bitmapList;
    /**
     * position is the 0-based start page from the intent; itemPosition is the 1-based number shown
     * in the counter.
     */
    private int position,itemPosition;
    public static final String IMAGE_POSITION="Position";
    public static final String LIST="LIST";
    public static final String ISDELETE="ISDELETE";
    /**
     * Result code passed to setResult when the delete text is tapped.
     */
    public static final int SHOW_CODE = 20;
    private boolean isDelete;
    private ArrayList<String> bitmapUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        Intent intent = getIntent();
        position = intent.getIntExtra(IMAGE_POSITION, 0);
        // Defaults to true, so the delete label appears unless the caller passes false.
        isDelete = intent.getBooleanExtra(ISDELETE, true);
        ArrayList<Bitmap> images = intent.getParcelableArrayListExtra(LIST);
        // The intent's list is used only if it passes Empty.isNotEmpty; otherwise bitmapList stays
        // null and the singleton's list is taken below.
        if (Empty.isNotEmpty(images)) {
            bitmapList = images;
        }

        if (bitmapList== null){
            bitmapList = BitmapListBean.getInstance().getBitmapList();
        }
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        toolbar = (TogoToolbar) findViewById(R.id.toolbar_photo_show);
        vpPhoto = (ViewPager) findViewById(R.id.vp_photo_show);
        // The right text is the delete action handled in initListener; it is labelled only when
        // isDelete is true.
        if (!isDelete)
            toolbar.setRightText(null);
        else toolbar.setRightText(getString(R.string.text_delete));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        MyViewPagerAdapter adapter=new MyViewPagerAdapter();
        vpPhoto.setAdapter(adapter);
        // false jumps straight to the start page without a smooth-scroll animation; for position 2
        // and 5 bitmaps the counter reads "3/5".
        vpPhoto.setCurrentItem(position,false);
        itemPosition=position+1;
        toolbar.setMiddleText(itemPosition+"/"+bitmapList.size());
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        toolbar.setOnRightTextListener(new TogoToolbar.OnRightTvClickListener() {
            @Override
            public void onRightTvClick() {
                Intent intent = new Intent();
                // The 0-based index of the page on screen tells the caller which bitmap to delete.
                intent.putExtra(IMAGE_POSITION, vpPhoto.getCurrentItem());
                setResult(SHOW_CODE, intent);
                finish();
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
                // The counter is refreshed on every scroll-state change, so it also catches the
                // final idle state after a swipe settles.
                itemPosition=vpPhoto.getCurrentItem()+1;
                toolbar.setMiddleText(itemPosition+"/"+bitmapList.size());
            }
        });
    }

    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 pages if no list was found, so the pager stays empty instead of failing.
            return bitmapList==null?0:bitmapList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh page view is inflated for each position; destroyItem removes it from the
            // container when the pager drops it.
            View view=View.inflate(PhotoShowActivity.this,R.layout.item_showphoto,null);
            ImageView ivShow=(ImageView) view.findViewById(R.id.iv_photo_show);
            ivShow.setImageBitmap(bitmapList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }
    }
}
