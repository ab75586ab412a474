/*
 * Shows the wares of a single group as a flat list with one row per ware and no title rows, so a
 * position maps directly to a list index. Each bind fills the image, description, price, sales,
 * unit, label images and an optional banner from the ware at that index. A click opens the ware's
 * detail screen with its id and sends two analytics events.
 */
package com.eldedor.app.decor.page.pinware.largepinwareui;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.widget.RoundImageView;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinwaredetail.PinWareDetailActivity;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.pin.bean.PinListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class AssemblyListNormalAdapter extends RecyclerView.Adapter {

    /**
     * Backing list that every bind and click reads; its size is the row count.
     */
    private List<PinListBean.WaresBean.PinWaresBean> wares;
    private LayoutInflater inflater;
    private Activity mActivity;


    public AssemblyListNormalAdapter(Activity context, List<PinListBean.WaresBean.PinWaresBean> waresBean) {
        this.mActivity = context;
        this.wares = waresBean;
        inflater = LayoutInflater.from(mActivity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one row layout exists, so viewType is ignored.
        View pinView = inflater.inflate(R.layout.home_pin_layout, parent, false);
        NormlHolder normlHolder = new NormlHolder(pinView);
        return normlHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        GlideApp.with(mActivity).load(wares.get(position).getImageUrl()).placeholder(R.drawable.homesjbg).into(((NormlHolder) holder).mIvPin);
        // With a brand the line reads "brand | formatted title"; otherwise the plain title is
        // shown.
        if (Empty.isNotEmpty(wares.get(position).getBrand())){
            ((NormlHolder) holder).mTvDescribe.setText(wares.get(position).getBrand()+" | "+wares.get(position).getTitle_format());
        }else{
            ((NormlHolder) holder).mTvDescribe.setText(wares.get(position).getTitle());
        }
        ((NormlHolder) holder).mTvPriceType.setText(wares.get(position).getPriceType());
        ((NormlHolder) holder).mTvPrice.setText(wares.get(position).getPrice());
        ((NormlHolder) holder).mTvPersonNumber.setText(wares.get(position).getSold());
        ((NormlHolder) holder).mTvUnit.setText(wares.get(position).getUnit());

        // A null or empty tag list hides the label container, so old labels do not stay visible.
        if (wares.get(position).getTag() != null && wares.get(position).getTag().size() > 0) {
            ((NormlHolder) holder).mLayout.setVisibility(View.VISIBLE);
            ((NormlHolder) holder).mLayout.removeAllViews();
            for (int i = 0; i < wares.get(position).getTag().size(); i++) {
                // Inflated with no parent, so each label gets its own layout params below before
                // it is added.
                LinearLayout LayoutText = (LinearLayout) LayoutInflater.from(mActivity).inflate
                        (R.layout.item_label_eleven, null);
                // Height becomes 16dp, width wraps the image, and a 6dp end margin separates
                // labels; the zero sizes are replaced before the params are set.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                ImageView imageView = LayoutText.findViewById(R.id.img_pin_label_item);
                layoutParams.height = DisplayUtils.dp2px(mActivity, 16);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setMarginEnd(DisplayUtils.dp2px(mActivity, 6));
                imageView.setLayoutParams(layoutParams);
                GlideApp.with(mActivity).load(wares.get(position).getTag().get(i)).into(imageView);
                ((NormlHolder) holder).mLayout.addView(LayoutText);
            }
        } else {
            ((NormlHolder) holder).mLayout.setVisibility(View.GONE);
        }

        final PinListBean.WaresBean.PinWaresBean dish = wares.get(position);

        final ImageView imgBannerTag = ((NormlHolder) holder).mImgBannerTag;
        // A missing banner URL hides the view, so a recycled row shows no leftover banner.
        if (Empty.isNotEmpty(dish.getBannerTag())) {
            imgBannerTag.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(dish.getBannerTag()).into(imgBannerTag);
        } else {
            imgBannerTag.setVisibility(View.GONE);
        }

        /**普通型点击事件监听*/
        ((NormlHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PinWareDetailActivity.class);
                // The ware is read from the list again at click time, using the position captured
                // when the row was bound.
                intent.putExtra("ware_id", String.valueOf(wares.get(position).getWareId()));
                mActivity.startActivity(intent);
                // Navigation comes first, then a plain click count and the event tagged with the
                // id.
                MobclickAgent.onEvent(mActivity, "assembly_list_item");
                setLabelMobclickAgent(String.valueOf(wares.get(position).getWareId()));
            }
        });
    }

    private void setLabelMobclickAgent(String productID) {
        // The event id is also the map's only key, with the product id as its value.
        HashMap<String, String> map = new HashMap<>();
        map.put("pinZhuang_List_jumpInfo", productID);
        //统计拼装列表条目点击跳转商品详情。(id为商品id)
        MobclickAgent.onEvent(mActivity, "pinZhuang_List_jumpInfo", map);
    }

    @Override
    public int getItemCount() {
        // One row per ware, so an empty list shows nothing.
        return wares.size();
    }

    // 普通部分
    public class NormlHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one ware row, looked up once when the holder is created.
         */
        private final RoundImageView mIvPin;
        private final TextView mTvDescribe;
        private final TextView mTvPriceType;
        private final TextView mTvPrice;
        private final TextView mTvToBuy;
        private final TextView mTvPersonNumber;
        private final TextView mTvUnit;

        private final LinearLayout mLayout;
        private final ImageView mImgBannerTag;


        public NormlHolder(View itemView) {
            super(itemView);
            mIvPin = itemView.findViewById(R.id.iv_pin);
            mTvDescribe = itemView.findViewById(R.id.tv_describe);
            mTvPriceType = itemView.findViewById(R.id.tv_price_type);
            mTvPrice = itemView.findViewById(R.id.tv_price_pin);
            mTvToBuy = itemView.findViewById(R.id.tv_to_buy);
            mTvPersonNumber = itemView.findViewById(R.id.tv_person_number);
            mTvUnit = itemView.findViewById(R.id.tv_unit);
            mLayout = itemView.findViewById(R.id.layout_label_group_container);
            mImgBannerTag = itemView.findViewById(R.id.img_pin_banner_tag);

        }
    }
}
