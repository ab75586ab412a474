/*
 * Renders a list of pin ware items in a RecyclerView. Each row shows an image loaded with Glide,
 * the title, brand, price and unit, a row of tag images, and an optional banner tag image. The
 * adapter reads the list handed to its constructor on every bind, so the caller owns that list.
 * Tapping a row opens PinWareDetailActivity with the item's ware id. The tap also records two
 * MobclickAgent events, and the second one is built by setLabelMobclickAgent.
 */
package com.eldedor.app.decor.page.pinware.largepinwareui;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.pinwaredetail.PinWareDetailActivity;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.pin.bean.PinListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentHolder> {

    private Context mContext;
    /**
     * Holds the caller's list by reference, not a copy; getItemCount and every bind read it
     * directly.
     */
    private ArrayList<PinListBean.WaresBean.PinWaresBean> mPinWares;

    ContentAdapter(Context context, ArrayList<PinListBean.WaresBean.PinWaresBean> pinWares) {
        this.mContext = context;
        this.mPinWares = pinWares;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_content_container, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, final int position) {
        Glide.with(mContext).load(mPinWares.get(position).getImageUrl()).into(holder.mContentImage);
        holder.mTvContent.setText(mPinWares.get(position).getTitleFormat());
        holder.mTvItemBrand.setText(mPinWares.get(position).getBrand());
        holder.mTvPrice.setText(mPinWares.get(position).getPrice());
        holder.mTvUnit.setText(mPinWares.get(position).getUnit());
        // Tag images are rebuilt on every bind. The container is cleared first because a recycled
        // holder still carries the tag views of the row it showed before, and without
        // removeAllViews the tags would pile up across binds.
        if (mPinWares.get(position).getTag() != null && mPinWares.get(position).getTag().size() > 0) {
            holder.mLayout.setVisibility(View.VISIBLE);
            holder.mLayout.removeAllViews();
            for (int i = 0; i < mPinWares.get(position).getTag().size(); i++) {
                LinearLayout LayoutText = (LinearLayout) LayoutInflater.from(mContext).inflate(
                        R.layout.item_label_eleven, null);
                // The params start at 0x0 and are overwritten below: 16dp tall, width wrapping the
                // image, and a 6dp gap after each tag. With two tags, the container gets two
                // 16dp-high images, each followed by a 6dp end margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                ImageView textViewLabels = (ImageView) LayoutText.findViewById(R.id.img_pin_label_item);
                layoutParams.height = DisplayUtils.dp2px(mContext, 16);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.setMarginEnd(DisplayUtils.dp2px(mContext, 6));
                textViewLabels.setLayoutParams(layoutParams); //使设置好的布局参数应用到标签图片
                Glide.with(mContext).load(mPinWares.get(position).getTag().get(i)).into(textViewLabels);  //设置内容
                holder.mLayout.addView(LayoutText);
            }
        } else{
            // The container is hidden rather than just emptied, so a row without tags takes no
            // space; a null tag list and an empty one are treated the same.
            holder.mLayout.setVisibility(View.GONE);

        }
        PinListBean.WaresBean.PinWaresBean waresBean = mPinWares.get(position);
        // The else branch matters for recycling: a holder that showed a banner tag for an earlier
        // item must hide it when the new item has none.
        if(Empty.isNotEmpty(waresBean.getBannerTag())){
            holder.mImgBannerTag.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(waresBean.getBannerTag()).into(holder.mImgBannerTag);
        }else{
            holder.mImgBannerTag.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, replacing the one from the holder's previous
        // item; it captures the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(mContext, PinWareDetailActivity.class);
                // The detail screen receives the ware id as a String under the "ware_id" key, not
                // as a number.
                intent.putExtra("ware_id", String.valueOf(mPinWares.get(position).getWareId()));
                Context context = mContext;
                if (!(context instanceof Context)) {
                    context.startActivity(intent);
                } else {
                    VdsAgent.startActivity(context, intent);
                }
                // Each tap sends two events: a plain count under one event id, then a second event
                // that carries the ware id.
                MobclickAgent.onEvent(mContext, "assembly_list_item");
                setLabelMobclickAgent(String.valueOf(mPinWares.get(position).getWareId()));
            }
        });
    }

    /**
     * Sends one event whose attribute map has a single entry, keyed by the same string as the
     * event id, with the product id as its value.
     */
    private void setLabelMobclickAgent(String productID) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pinZhuang_List_jumpInfo", productID);
        MobclickAgent.onEvent(mContext, "pinZhuang_List_jumpInfo", map);
    }

    @Override
    public int getItemCount() {
        return mPinWares.size();
    }

    /**
     * Caches each row's child views once when the row is inflated, so binds do not repeat
     * findViewById.
     */
    class ContentHolder extends RecyclerView.ViewHolder {

        final ImageView mContentImage;
        final TextView mTvContent;
        final TextView mTvItemBrand;
        final ImageView mImgLimit;
        final TextView mTvPrice;
        final TextView mTvUnit;
        final LinearLayout mLayout;
        private final ImageView mImgBannerTag;

        ContentHolder(View itemView) {
            super(itemView);
            mContentImage = (ImageView) itemView.findViewById(R.id.img_content);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_item_title);
            mTvItemBrand = (TextView) itemView.findViewById(R.id.tv_item_brand);
            mImgLimit = (ImageView) itemView.findViewById(R.id.img_limit);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            mLayout = (LinearLayout) itemView.findViewById(R.id.layout_label_group_container);
            mImgBannerTag = (ImageView) itemView.findViewById(R.id.img_pin_banner_tag);
        }
    }
}
