/*
 * Shows several groups of wares as one flat scrolling list, in which each group gets a title row
 * followed by one row per ware in it. getItemViewType, getItemCount, getMenuByPosition and
 * getDishByPosition share the same position arithmetic: they walk the groups in order and treat
 * each group as taking its ware count plus one rows. The view type chosen for a position decides
 * which holder is created, and onBindViewHolder then maps the same position back to a group or a
 * ware to fill that holder. Clicking a ware row opens its detail screen and records two analytics
 * events.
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

import java.util.ArrayList;
import java.util.HashMap;

public class AssemblyListAdapter extends RecyclerView.Adapter {
    private ArrayList<PinListBean.WaresBean> wares;
    private Activity mActivity;
    private final LayoutInflater inflater;
    /**
     * Holds the last total computed by getItemCount, which rewrites it on every call.
     */
    private int mItemCount = 0;
    /**
     * View type for group title rows, while DISH_TYPE marks ware rows.
     */
    private final int MENU_TYPE = 0;
    private final int DISH_TYPE = 1;

    public AssemblyListAdapter(ArrayList<PinListBean.WaresBean> wares, Activity context) {
        this.wares = wares;
        this.mActivity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // i tracks the position of the next group's title row. With groups of 2 and 3 wares the
        // titles sit at 0 and 3, so positions 1, 2, 4, 5 and 6 are ware rows.
        int i = 0;
        for (PinListBean.WaresBean item : wares) {
            if (position == i) {
                return MENU_TYPE;
            }
            i += item.getPinWares().size() + 1;
        }
        // Any position that does not start a group, including positions past the end, is treated
        // as a ware row.
        return DISH_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MENU_TYPE:
                View titleLayout = inflater.inflate(R.layout.assembly_list_title_layout, parent, false);
                holder = new TitleHolder(titleLayout);
                break;
            // An unknown view type falls through to the ware layout, so a holder is always
            // returned.
            default:
            case DISH_TYPE:
                View pinView = inflater.inflate(R.layout.home_pin_layout, parent, false);
                NormlHolder normlHolder = new NormlHolder(pinView);
                holder = normlHolder;
                break;


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleHolder) {
            // The holder class matches the view type chosen for this position, so this lookup
            // agrees with getItemViewType.
            final PinListBean.WaresBean menu = getMenuByPosition(position);
            ((TitleHolder) holder).mTitle.setText(menu.getPinTitle());
        } else if (holder instanceof NormlHolder) {
            final PinListBean.WaresBean.PinWaresBean dish = getDishByPosition(position);
            GlideApp.with(mActivity).load(dish.getImageUrl()).placeholder(R.drawable.homesjbg).into(((NormlHolder) holder).mIvPin);
            // With a brand the line reads "brand | formatted title", and without one the plain
            // title is used.
            if (Empty.isNotEmpty(dish.getBrand())){
                ((NormlHolder) holder).mTvDescribe.setText(dish.getBrand()+" | "+dish.getTitle_format());
            }else{
                ((NormlHolder) holder).mTvDescribe.setText(dish.getTitle());
            }
            ((NormlHolder) holder).mTvPriceType.setText(dish.getPriceType());
            ((NormlHolder) holder).mTvPrice.setText(String.valueOf(dish.getPrice()));
            ((NormlHolder) holder).mTvUnit.setText(dish.getUnit());
            ((NormlHolder) holder).mTvPersonNumber.setText(dish.getSold());

            final ImageView imgBannerTag = ((NormlHolder) holder).mImgBannerTag;
            // The banner view is hidden when there is no URL, so a recycled row does not keep an
            // earlier ware's banner.
            if (Empty.isNotEmpty(dish.getBannerTag())) {
                imgBannerTag.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(dish.getBannerTag()).into(imgBannerTag);
            } else {
                imgBannerTag.setVisibility(View.GONE);
            }

            if (dish.getTag() != null && dish.getTag().size() > 0) {
                ((NormlHolder) holder).mLayout.setVisibility(View.VISIBLE);
                ((NormlHolder) holder).mLayout.removeAllViews();
                for (int i = 0; i < dish.getTag().size(); i++) {
                    // Each tag gets its own label view, inflated without a parent and added to the
                    // container afterwards.
                    LinearLayout LayoutText = (LinearLayout) LayoutInflater.from(mActivity).inflate
                            (R.layout.item_label_eleven, null);
                    // The image ends up 16dp high with its natural width and a 6dp gap after it;
                    // the zero sizes are overwritten before the params are applied.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                    ImageView imageView = LayoutText.findViewById(R.id.img_pin_label_item);
                    layoutParams.height = DisplayUtils.dp2px(mActivity, 16);
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.setMarginEnd(DisplayUtils.dp2px(mActivity, 6));
                    imageView.setLayoutParams(layoutParams);
                    GlideApp.with(mActivity).load(dish.getTag().get(i)).into(imageView);
                    ((NormlHolder) holder).mLayout.addView(LayoutText);
                }
            } else {
                ((NormlHolder) holder).mLayout.setVisibility(View.GONE);

            }

            //普通型点击事件监听
            ((NormlHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener keeps the ware resolved at bind time and passes its id as a
                    // string under "ware_id".
                    Intent intent = new Intent(mActivity, PinWareDetailActivity.class);
                    intent.putExtra("ware_id", String.valueOf(dish.getWareId()));
                    mActivity.startActivity(intent);

                    // Two analytics events follow the navigation: a plain click count, then the
                    // ware id through setLabelMobclickAgent.
                    MobclickAgent.onEvent(mActivity, "assembly_list_item");

                    setLabelMobclickAgent(String.valueOf(dish.getWareId()));
                }
            });

        }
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
        // Starts from one title row per group and adds each group's ware count, so groups of 2 and
        // 3 wares give 2 + 5 = 7 rows.
        mItemCount = wares.size();
        for (PinListBean.WaresBean item : wares) {
            mItemCount += item.getPinWares().size();
        }
        return mItemCount;
    }

    /**
     * Subtracts each group's rows (its wares plus one title) from position until the position
     * falls inside a group, where 1..size maps to index 0..size-1. For position 5 with groups of 2
     * and 3, the first group does not contain it, so it becomes 2 and selects index 1 of the
     * second group. Returns null for a title position or one beyond the list.
     */
    public PinListBean.WaresBean.PinWaresBean getDishByPosition(int position) {
        for (PinListBean.WaresBean item : wares) {
            if (position > 0 && position <= item.getPinWares().size()) {
                return item.getPinWares().get(position - 1);
            }
            position -= item.getPinWares().size() + 1;
        }
        return null;
    }

    /**
     * Returns the group whose title row is at this position, using the same running offset as
     * getItemViewType, or null when no title is there.
     */
    public PinListBean.WaresBean getMenuByPosition(int position) {
        int i = 0;
        for (PinListBean.WaresBean item : wares) {
            if (position == i) {
                return item;
            }
            i += item.getPinWares().size() + 1;
        }
        return null;

    }

    // 标题部分
    public class TitleHolder extends RecyclerView.ViewHolder {

        /**
         * Text view for the group's title, filled from getPinTitle.
         */
        private final TextView mTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    // 普通部分
    public class NormlHolder extends RecyclerView.ViewHolder {
        /**
         * Views of one ware row, looked up once per holder so binding does not search the layout
         * again.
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
