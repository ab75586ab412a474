/*
 * Shows a top-ten company ranking in a RecyclerView: one banner header followed by one row per
 * company. Position 0 uses the top_ten_head layout and loads the banner of the first list entry.
 * Every later position uses top_ten_item and shows the company at position minus one: its logo,
 * three optional badge icons, and its name, site, real, score and discount texts. Images are
 * loaded with Glide. A tap on a company row hands that company's provider id to the hosting
 * activity, which must implement OnCompanyClickListener.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.TopTenCompanyEntity;

import java.util.List;

public class TopTenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder; only position 0
     * gets HEAD_VIEW.
     */
    private final int HEAD_VIEW = 0;
    private final int BODY_VIEW = 1;

    private List<TopTenCompanyEntity.DataEntity> companyList;
    private Activity activity;

    private OnCompanyClickListener onCompanyClickListener;

    public TopTenAdapter(Activity activity, List<TopTenCompanyEntity.DataEntity> companyList) {
        this.activity = activity;
        this.companyList = companyList;
        // The activity itself serves as the click listener, so an activity that does not implement
        // OnCompanyClickListener makes this cast throw ClassCastException when the adapter is
        // built.
        onCompanyClickListener = (OnCompanyClickListener) activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == BODY_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_ten_item, parent, false);
            holder = new BodyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_ten_head, parent, false);
            holder = new HeadViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // body view
        if (holder instanceof BodyViewHolder) {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;

            // Row positions are shifted by one for the header: with 10 companies there are 11
            // rows, and row 3 shows companyList entry 2.
            final TopTenCompanyEntity.DataEntity item = companyList.get(position-1);

            // The suffix is appended to the logo URL exactly as given. A thumbnail at 0.8 of the
            // target size shows first, and DiskCacheStrategy.ALL keeps both the source image and
            // the resized image on disk.
            Glide.with(activity).
                    load(item.getLogo()+"@180w_160h")
                    .thumbnail(0.8f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(bodyViewHolder.ivLogo);

            // "1".equals is used so that a null flag simply hides the badge. The else branch is
            // needed because a recycled row may still show a badge from an earlier company.
            if ("1".equals(item.getBaozhangjin())) {
                bodyViewHolder.ivBao.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.drawable.bao).into(bodyViewHolder.ivBao);
            } else {
                bodyViewHolder.ivBao.setVisibility(View.GONE);
            }

            if ("1".equals(item.getYinyezhizhao())) {
                bodyViewHolder.ivZheng.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.drawable.zheng).into(bodyViewHolder.ivZheng);
            } else {
                bodyViewHolder.ivZheng.setVisibility(View.GONE);
            }

            if ("1".equals(item.getHuanbao())) {
                bodyViewHolder.ivHuan.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.drawable.huan).into(bodyViewHolder.ivHuan);
            } else {
                bodyViewHolder.ivHuan.setVisibility(View.GONE);
            }

            bodyViewHolder.tvName.setText(item.getName());
            bodyViewHolder.tvLiveSite.setText(item.getLive_site());
            bodyViewHolder.tvReal.setText(item.getReal());
            bodyViewHolder.tvScore.setText(item.getScore());
            // Each backslash-n-space sequence in the text becomes a real line break, so A\n B is
            // shown as two lines.
            bodyViewHolder.tvDiscount.setText(item.getDiscount().replace("\\n ", "\n"));



            // The provider id is read from the list when the tap happens, using the position
            // captured at bind time.
            bodyViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击事件
                    String idProvider = companyList.get(position - 1).getProvider_id();
                    onCompanyClickListener.onItemClick(idProvider);
                }
            });
        }

        // header view
        else {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // The header reads entry 0 rather than position minus one, so the banner comes from
            // the first company, which also appears in row 1.
            final TopTenCompanyEntity.DataEntity item = companyList.get(position);
            Glide.with(activity)
                    .load(item.getBanner_url())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(headViewHolder.ivBanner);

        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header.
        return companyList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD_VIEW : BODY_VIEW;
    }


    public class BodyViewHolder extends RecyclerView.ViewHolder{

        public View view;
        public ImageView ivLogo;
        public ImageView ivBao;
        public ImageView ivZheng;
        public ImageView ivHuan;
        public TextView tvName;
        public TextView tvLiveSite;
        public TextView tvReal;
        public TextView tvScore;
        public TextView tvDiscount;

        public BodyViewHolder(View view) {
            super(view);

            this.view = view;
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            ivBao = (ImageView) view.findViewById(R.id.iv_bao);
            ivZheng = (ImageView) view.findViewById(R.id.iv_zheng);
            ivHuan = (ImageView) view.findViewById(R.id.iv_huan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvLiveSite = (TextView) view.findViewById(R.id.tv_live_site);
            tvReal = (TextView) view.findViewById(R.id.tv_real);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
        }
    }


    public class HeadViewHolder extends RecyclerView.ViewHolder{

        public View view;
        public ImageView ivBanner;
        public HeadViewHolder(View view) {
            super(view);

            this.view = view;
            ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        }
    }

    /**
     * Implemented by the hosting activity; receives the provider id of the tapped company.
     */
    public interface OnCompanyClickListener{
        void onItemClick(String providerId);
    }

}
