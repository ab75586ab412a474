/*
 * Header view for the live site details screen. It inflates live_site_header into itself, caches
 * its image and nine text views, and, when built with a site entity, fills them from that entity.
 * The entity constructor chains to the one-argument constructor first, so init has set every field
 * before intData reads them. Measure size loses a trailing ".00" before it is shown.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.LiveSiteDetailsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.LiveSiteDetailsEntity;

import java.util.StringTokenizer;

/**
 * 现场直播详情页面的Header
 */

public class LiveSiteDetailsHeader extends RelativeLayout {

    /**
     * Root returned by inflate; because the layout attaches to this, it is the header itself.
     */
    private View view;
    private ImageView livesiteheaderImg;
    private TextView liveSiteHeaderBuildingName;
    private TextView liveSiteHeaderCommunity;
    private TextView liveSiteHeaderMeasureSize;
    private TextView liveSiteHeaderRenovationType;
    private TextView liveSiteHeaderAmount;
    private TextView liveSiteHeaderHouseType;
    private TextView liveSiteHeaderPm;
    private TextView liveSiteHeaderSupervison;
    private TextView liveSiteHeaderBulter;

    public LiveSiteDetailsHeader(Context context) {
        this(context, null);
    }

    public LiveSiteDetailsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSiteDetailsHeader(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Builds and fills the header in one step; the activity is used only as the Context.
     */
    public LiveSiteDetailsHeader(LiveSiteDetailsActivity context, LiveSiteDetailsEntity.DataEntity.BaseinfoEntity entity) {
        this(context);
        intData(entity);
    }

    private void intData(LiveSiteDetailsEntity.DataEntity.BaseinfoEntity entity) {
        // Trims whole-number sizes: "120.00" splits on "." into "120" and "00", and "120" is kept,
        // while "120.50" stays as is. A value of ".00" becomes "00", because StringTokenizer skips
        // the leading delimiter.
        String size = entity.getMeasure_size();
        if (size.endsWith(".00")) {
            StringTokenizer st = new StringTokenizer(size, ".");
            if (st.hasMoreTokens()){
                size = st.nextToken();
            }
        }

        // Glide loads whatever getSex returns as the image source, using the image view's context.
        Glide.with(livesiteheaderImg.getContext())
                .load(entity.getSex())
                .into(livesiteheaderImg);
        liveSiteHeaderBuildingName.setText(entity.getBuilding_name());
        liveSiteHeaderCommunity.setText(entity.getCommunity());
        // Shows the trimmed size, not the raw getter value.
        liveSiteHeaderMeasureSize.setText(size);
        liveSiteHeaderRenovationType.setText(entity.getRenovation_type());
        liveSiteHeaderAmount.setText(entity.getAmount());
        liveSiteHeaderHouseType.setText(entity.getHouse_type());
        liveSiteHeaderPm.setText(entity.getPm());
        liveSiteHeaderSupervison.setText(entity.getSupervison());
        liveSiteHeaderBulter.setText(entity.getBulter());
    }


    /**
     * Must run before any setter, since it inflates the layout and resolves every view the header
     * writes to.
     */
    public void init(Context context) {
        view = inflate(context, R.layout.live_site_header, this);
        livesiteheaderImg = (ImageView) view.findViewById(R.id.live_site_header_img);
        liveSiteHeaderBuildingName = (TextView) view.findViewById(R.id.live_site_header_building_name); //小区名称
        liveSiteHeaderCommunity = (TextView) view.findViewById(R.id.live_site_header_community);//楼号-房号
        liveSiteHeaderMeasureSize = (TextView) view.findViewById(R.id.live_site_header_measure_size); //面积
        liveSiteHeaderRenovationType = (TextView) view.findViewById(R.id.live_site_header_renovation_type); //装修类型
        liveSiteHeaderAmount = (TextView) view.findViewById(R.id.live_site_header_amount); //预算
        liveSiteHeaderHouseType = (TextView) view.findViewById(R.id.live_site_header_house_type); //户型
        liveSiteHeaderPm = (TextView) view.findViewById(R.id.live_site_header_pm); //项目经理
        liveSiteHeaderSupervison = (TextView) view.findViewById(R.id.live_site_header_supervison); //验房账号
        liveSiteHeaderBulter = (TextView) view.findViewById(R.id.live_site_header_bulter); //管家
    }
}
