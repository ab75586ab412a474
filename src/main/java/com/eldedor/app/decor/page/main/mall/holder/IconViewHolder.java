/*
 * Builds a header row of icon buttons from a list of IconBean entries and handles taps on them.
 * createView inflates the header, binds its icon container and adds one inflated icon view per
 * bean, storing the bean's list index as that view's tag. One shared click listener reads the tag
 * back, reports the tap to Statistics and GIO, then calls Router with the bean's app and link
 * URLs. The constructor's list is read both when building and when clicking, so it must keep the
 * same order and size after createView.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.content.Context;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Statistics;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.home.bean.HomePageConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IconViewHolder {    //主页的图标按钮
    @BindView(R.id.layout_list_item_headline)
    ViewGroup mLayoutIconListItemHeader;
    private Context mContext;

    // 图标按钮栏属性
    private List<HomePageConfigBean.IconBean> mIconBeanList;

    private View.OnClickListener mOnIconClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The tag is the loop position set in createView, so it indexes the same list.
            // location_number adds one, so a tap on the first icon (tag 0) reports position 1.
            final Integer index = (Integer) v.getTag();

            final HomePageConfigBean.IconBean iconBean = mIconBeanList.get(index);

            Map<String, String> map = new HashMap<>();
            map.put("desc", iconBean.getDesc());
            map.put("appUrl", iconBean.getAppURL());
            map.put("linkUrl", iconBean.getLinkURL());
            Statistics.onClickEventValue(mContext, "click_home_product", map);

            //gio统计
            GIO.track("threetabpage_click", new ArrayMap<String, Object>() {{
                put("user_client", "Android");
                put("branch", ModelFactory.getDecorService().getSelectedBranch().getChineseName());
                put("label", "icon");
                put("location_number", String.format(Locale.CHINA, "位置%d", index + 1));
                put("text_information", iconBean.getDesc());
                put("ware_id", "");
            }});

            Router.jumpTo(mContext, iconBean.getAppURL(), iconBean.getLinkURL());
        }
    };

    public IconViewHolder(Context context, List<HomePageConfigBean.IconBean> iconBeanList){
        mContext = context;
        mIconBeanList = iconBeanList;
    }

    public View createView(boolean isHideBottomPadding){
        View inflatedView = View.inflate(mContext, R.layout.list_item_headline_header, null);
        // Binding must come before the loop, since mLayoutIconListItemHeader is set only by
        // ButterKnife.bind.
        ButterKnife.bind(this,inflatedView);
        // 图标按钮点击
        for (int i = 0; i < mIconBeanList.size(); i++) {
            // Each icon view is inflated with no parent and appended to mLayoutIconListItemHeader
            // at the end of its pass, so icons appear in list order.
            LinearLayout iconItemContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_item_icon_header, null);
            // 图标标题
            TextView textViewIconItem = (TextView) iconItemContainer.findViewById(R.id.tv_item_icon_first);
            textViewIconItem.setText(mIconBeanList.get(i).getDesc());
            // 图标
            ImageView img_icon_item = (ImageView) iconItemContainer.findViewById(R.id.img_item_icon_first);
            Glide.with(mContext)
                    .load(mIconBeanList.get(i).getImageURL())
                    .apply(new RequestOptions().centerCrop())
                    .into(img_icon_item);
            iconItemContainer.setTag(i);
            iconItemContainer.setOnClickListener(mOnIconClickListener);
            mLayoutIconListItemHeader.addView(iconItemContainer);
        }
        // Unless isHideBottomPadding is true, 16dp is added on top of the layout's own bottom
        // padding. The start, top and end padding stay as inflated.
        int bottomPadding = DisplayUtils.dp2px(inflatedView.getContext(), 16f);
        if (!isHideBottomPadding) {
            inflatedView.setPaddingRelative(inflatedView.getPaddingStart(), inflatedView.getPaddingTop(), inflatedView.getPaddingEnd(), inflatedView.getPaddingBottom() + bottomPadding);
        }
        return inflatedView;
    }

}
