/*
 * A header view with three decoration stages (before, during, after) and a category grid below
 * them. The activity constructor chains to the plain one, which inflates and looks up the views.
 * It then stores the activity and category data before initData attaches the stage click handlers
 * and selects the first stage with performClick. Each stage click sets decoration_state, marks its
 * triangle and label, and refills CategoryLayout with that state's rows from the category data. A
 * category tap opens DecorationExpStatusActivity and posts a sticky event with the state, position
 * and data. A background task can also load banner bitmaps into a shared list.
 */
package com.norvonia.togo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvonia.togo.DecorationExpStatusActivity;
import com.norvonia.togo.DecorationExperienceActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.adapter.SamplePagerAdapter;
import com.norvonia.togo.bean.DecorationExperienceCategory;
import com.norvonia.togo.bean.DecorationExperienceHomePage;
import com.norvonia.togo.event.DecorationExpStatusEvent;
import com.norvonia.togo.util.ActivityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecycleExperienceHeader extends RelativeLayout {
    private View headerView;
    private TextView tvTitle;
    /**
     * Current stage: 0 before, 1 during, 2 after. It is passed to getListByStatus and into the
     * posted event.
     */
    private int decoration_state = 0;
    private LinearLayout viewDecorateBefore;
    private LinearLayout viewDecorating;
    private LinearLayout viewDecorateAfter;
    private CategoryLayout categoryLayout;
    private TextView tvDecorateBefore;
    private TextView tvDecorating;
    private TextView tvDecorateAfter;
    private List<TextView> listTvCategory;
    private List<Integer> listDrawable;
    private int margin;
    private ImageLoader instance;
    private DisplayImageOptions opts;
    private int lastPointIndex;
    private Boolean isRunning;
    private List<DecorationExperienceHomePage.DataBean.BannerBean> listBanner;
    private List<String> imageUrls;
    private List<Bitmap> imageList;
    private List<ImageView> imList;
    private ImageView triangle_left;
    private ImageView triangle_mid;
    private ImageView triangle_right;
    private Activity activity;
    private DecorationExperienceCategory decorationExperienceCategory;
    private ImageView imgCancel;
    private SamplePagerAdapter adapterViewPager;

    public RecycleExperienceHeader(Context context) {
        this(context, null);
    }

    public RecycleExperienceHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleExperienceHeader(Context context, AttributeSet attrs, int defStyle) {
        // Every constructor ends here, so the views exist before any data is applied.
        super(context, attrs, defStyle);
        initView(context);
    }

    public RecycleExperienceHeader(DecorationExperienceActivity activity, DecorationExperienceCategory decorationExperienceCategory, List<DecorationExperienceHomePage.DataBean.IndexBean> listIndex) {
        // Chains first, so initView has run before activity and category are stored; both must be
        // set before initData, which reads them.
        this(activity);
        this.activity = activity;
        this.decorationExperienceCategory = decorationExperienceCategory;
        initData(decorationExperienceCategory);
    }

    private void initView(Context context) {
        // With this as root, the layout is attached to the header and the header itself is
        // returned, so later lookups search the inflated content.
        headerView = inflate(context, R.layout.activity_decoration_experience_header, this);
        viewDecorateBefore = (LinearLayout) headerView.findViewById(R.id.ac_decoration_experience_view_before);
        viewDecorating = (LinearLayout) headerView.findViewById(R.id.ac_decoration_experience_view_ing);
        viewDecorateAfter = (LinearLayout) headerView.findViewById(R.id.ac_decoration_experience_view_after);
        categoryLayout = (CategoryLayout) headerView.findViewById(R.id.ac_decoration_experience_view_category);
        triangle_left = (ImageView) headerView.findViewById(R.id.ac_decoration_experience_triangle_left);
        triangle_mid = (ImageView) headerView.findViewById(R.id.ac_decoration_experience_triangle_mid);
        triangle_right = (ImageView) headerView.findViewById(R.id.ac_decoration_experience_triangle_right);
        tvDecorateBefore = (TextView) headerView.findViewById(R.id.item_decoration_experience_status_tv_left);
        tvDecorating = (TextView) headerView.findViewById(R.id.item_decoration_experience_status_tv_mid);
        tvDecorateAfter = (TextView) headerView.findViewById(R.id.item_decoration_experience_status_tv_right);
    }

    private void initData(final DecorationExperienceCategory decorationExperienceCategory) {
        listTvCategory = new ArrayList<>();
        listDrawable = new ArrayList<>();
        imageUrls = new ArrayList<>();
        imageList = new ArrayList<>();
        imList = new ArrayList<>();
        tvDecorateBefore.setText("装修前");
        tvDecorating.setText("装修中");
        tvDecorateAfter.setText("装修后");
        instance = ImageLoader.getInstance();
        instance.init(ImageLoaderConfiguration.createDefault(activity));
        // Images are cached in memory, and the loading drawable is shown for empty URIs and failed
        // loads.
        opts = new DisplayImageOptions.Builder().cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.ic_loading)
                .showImageOnFail(R.drawable.ic_loading).build();
        viewDecorateBefore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decoration_state = 0;
                triangleGone();
                // Triangle visibility may be set before or after switchDecorationStatus, which
                // changes only text colors and the category data; the other stages set it after.
                triangle_left.setVisibility(VISIBLE);
                switchDecorationStatus();
                // The label color is set after switchDecorationStatus because resetCategory,
                // inside it, paints all three labels gray; set earlier, it would be overwritten.
                tvDecorateBefore.setTextColor(getResources().getColor(R.color.btn_left));
            }
        });

        viewDecorating.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decoration_state = 1;
                triangleGone();
                switchDecorationStatus();
                triangle_mid.setVisibility(VISIBLE);
                tvDecorating.setTextColor(getResources().getColor(R.color.btn_mid));
            }
        });
// 装修后
        viewDecorateAfter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                decoration_state = 2;
                triangleGone();
                switchDecorationStatus();
                triangle_right.setVisibility(VISIBLE);
                tvDecorateAfter.setTextColor(getResources().getColor(R.color.btn_right));
            }
        });
        // Selects the first stage at startup by running the same handler as a tap, so the category
        // grid is filled for state 0.
        viewDecorateBefore.performClick();
    }

    /**
     * INVISIBLE rather than GONE keeps each triangle's space, so the stage row does not shift.
     */
    private void triangleGone() {
        triangle_left.setVisibility(INVISIBLE);
        triangle_mid.setVisibility(INVISIBLE);
        triangle_right.setVisibility(INVISIBLE);
    }

    /**
     * Adds listBanner's image URLs to imageUrls after any it already holds, then starts a task to
     * load them all.
     */
    private void initViewPager() {
        for (int i = 0; i < listBanner.size(); i++) {
            String image_url = listBanner.get(i).getImg_url();
            imageUrls.add(image_url);
        }
        MyAsyncTask task = new MyAsyncTask();
        task.execute(imageUrls);
    }

    private void switchDecorationStatus() {
        resetCategory();
        setDecorationCategory();
    }

    void resetCategory() {
        // #444444 is the unselected label color; the click handler then recolors the chosen stage.
        tvDecorateBefore.setTextColor(Color.parseColor("#444444"));
        tvDecorating.setTextColor(Color.parseColor("#444444"));
        tvDecorateAfter.setTextColor(Color.parseColor("#444444"));
    }

    private void setDecorationCategory() {
        // getListByStatus picks the category rows for the current stage; the item listener is set
        // again on every switch.
        categoryLayout.setData(decorationExperienceCategory.getData().getListByStatus(decoration_state));
        categoryLayout.setOnItemClickListener(new CategoryLayout.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> item, int position) {
                // The activity is started before the event is posted; because the event is sticky,
                // a subscriber that registers after this post still receives it.
                ActivityUtils.startActivity(activity, DecorationExpStatusActivity.class);
                // decoration_state is read at tap time, so the event carries the stage shown when
                // the item was tapped.
                DecorationExpStatusEvent decorationExpStatusEvent = new DecorationExpStatusEvent(decoration_state, position, decorationExperienceCategory);
                EventBus.getDefault().postSticky(decorationExpStatusEvent);
            }
        });
    }

    class MyAsyncTask extends AsyncTask<List<String>, Void, List<Bitmap>> {

        @Override
        protected List<Bitmap> doInBackground(List<String>... strings) {
            for (String urlItem : strings[0]) {
                // loadImageSync blocks, so it runs in doInBackground; each URL adds one entry, so
                // list positions match URL positions.
                Bitmap bitmap = instance.loadImageSync(urlItem, opts);
                // imageList is a field of the header, so results are added to it and the same list
                // is returned.
                imageList.add(bitmap);
            }
            return imageList;
        }

        @Override
        protected void onPostExecute(List<Bitmap> bitmaps) {
            // Only the base behavior runs; the bitmaps get no further handling on the main thread
            // here.
            super.onPostExecute(bitmaps);
        }
    }
}
