/*
 * Builds a header by inflating a layout that holds an auto-scrolling image gallery and a row for
 * its indicator dots. Every constructor inflates the layout, but only the constructor that takes
 * an activity and a banner list loads data. The other constructors leave the gallery empty and the
 * activity unset. That data step collects each banner's image URL in order and starts the gallery
 * with them. A tap on an image opens the decoration-experience detail screen for the banner at the
 * tapped position, passing that banner's feature id.
 */
package com.norvonia.togo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvonia.togo.R;
import com.norvonia.togo.activity.decorexperiencefunc.DecorationExperienceDetailActivity;
import com.norvonia.togo.bean.DecorationExpStatusDetail;
import com.norvonia.togo.util.AutoAdGallery;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DesfHeader extends RelativeLayout {
    private View headerView;
    private AutoAdGallery mViewpager;
    private LinearLayout ll_layout;
    private Context context;
    private Activity activity;
    private List<DecorationExpStatusDetail.DataBean.BannerBean> listBanner;
    private List<String> URLList;

    public DesfHeader(Context context) {
        this(context, null);
    }

    public DesfHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesfHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        //初始化View
        initView();
    }

    /**
     * The order matters: initData uses the views inflated by this(activity) and the two fields set
     * just before it, so it must run last.
     */
    public DesfHeader(Activity activity, List<DecorationExpStatusDetail.DataBean.BannerBean> listBanner) {
        this(activity);
        this.listBanner = listBanner;
        this.activity = activity;
        initData();
    }

    private void initView() {
        // With this as the root, the inflated children attach directly to this view, and
        // headerView refers to this view itself.
        headerView = View.inflate(context, R.layout.desf_header, this);
        mViewpager = (AutoAdGallery) headerView.findViewById(R.id.f_decoration_exp_status_pager);
        ll_layout = (LinearLayout) headerView.findViewById(R.id.ll_point);
    }

    private void initData() {
        URLList = new ArrayList<>();
        // A null banner list throws here; an empty list starts the gallery with no URLs.
        for (int i = 0; i < listBanner.size(); i++) {
            URLList.add(listBanner.get(i).getImg_url());
        }
        mViewpager.setScaleType(ImageView.ScaleType.FIT_XY);
        // Passes the gallery the loading placeholder, the URLs in banner order, the dot container,
        // and the focused and normal dot drawables, with 5 * 1000 giving 5000 for the timing
        // argument.
        mViewpager.start(
                activity,
                R.drawable.ic_loading,
                URLList,
                null,
                5 * 1000,
                ll_layout,
                R.drawable.point_focursed,
                R.drawable.point_nomal,
                2);
        mViewpager.setMyOnItemClickListener(new AutoAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes listBanner directly, which works because the loop above
                // builds URLList in the same order, one URL per banner.
                DecorationExperienceDetailActivity.startActivity(activity, DecorationExperienceDetailActivity.class, listBanner.get(position).getFeature_id());
            }
        });
    }

}
