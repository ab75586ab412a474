/*
 * Shows a list of decoration companies, one row per DecoCompanyListEntity.DataEntity, with logo,
 * name, up to three badges, counts, score and an optional discount block. onBindViewHolder loads
 * images with Glide and shows or hides each badge and the discount section from that row's fields.
 * A tap on a row looks up that row's provider id and passes it to an OnCompanyClickListener, which
 * the four-argument constructor takes from the activity itself.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecoCompanyListEntity;

import java.util.List;

public class DecorateCompanyAdapter extends RecyclerView.Adapter<DecorateCompanyAdapter.ViewHolder> {
    private List<DecoCompanyListEntity.DataEntity> decorateList;
    private Activity mActivity;
    private DisplayImageOptions opts;
    private ImageLoader instance;
    private OnCompanyClickListener onCompanyClickListener;

    /**
     * Receives the provider id of the tapped company.
     */
    public interface OnCompanyClickListener {
        void onItemClick(String providerId);
    }

    /**
     * The activity must implement OnCompanyClickListener, or the cast throws ClassCastException
     * when the adapter is built.
     */
    public DecorateCompanyAdapter(ImageLoader instance, List<DecoCompanyListEntity.DataEntity> decorateList, DisplayImageOptions opts, Activity activity) {

        this.decorateList = decorateList;
        this.mActivity = activity;
        this.instance = instance;
        this.opts = opts;
        onCompanyClickListener = (OnCompanyClickListener) activity;
    }


    /**
     * Stores only the list and activity, leaving the image loader, options and click listener
     * unset.
     */
    public DecorateCompanyAdapter(List<DecoCompanyListEntity.DataEntity> decorateList, Activity mActivity) {
        this.decorateList = decorateList;
        this.mActivity = mActivity;
    }


    /**
     * Looks up every row view once, when the holder is created, so binding does no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView ivLogo;
        public TextView tvName;
        public ImageView ivBao;
        public ImageView ivZheng;
        public ImageView ivHuan;
        public TextView tvServeOwners;
        public TextView tvPraise;
        public TextView tvScore;
        public TextView tvDiscount;
        public View vDivideLine;
        private LinearLayout llDiscount;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            vDivideLine = view.findViewById(R.id.v_divide_line);
            llDiscount = (LinearLayout) view.findViewById(R.id.ll_discount);
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivBao = (ImageView) view.findViewById(R.id.iv_bao);
            ivZheng = (ImageView) view.findViewById(R.id.iv_zheng);
            ivHuan = (ImageView) view.findViewById(R.id.iv_huan);
            tvServeOwners = (TextView) view.findViewById(R.id.tv_serve_owners);
            tvPraise = (TextView) view.findViewById(R.id.tv_praise);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
            tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
        }

    }


    @Override
    public DecorateCompanyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deco_company_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    @Override
    public void onBindViewHolder(final DecorateCompanyAdapter.ViewHolder holder, final int position) {
        final DecoCompanyListEntity.DataEntity items = decorateList.get(position);
        // thumbnail(0.8f) first shows the image at 80 percent of its size while the full one
        // loads; DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(mActivity)
                .load(items.getLogo())
                .thumbnail(0.8f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.ivLogo);
       // A badge is shown only when its flag is exactly "1"; putting the literal first means a
       // null flag just hides the badge. Each badge is set on every bind so a recycled row does
       // not keep the last row's badges.
       if ("1".equals(items.getBaozhangjin())) {
            holder.ivBao.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(R.drawable.bao)
                    .into(holder.ivBao);
        } else {
            holder.ivBao.setVisibility(View.GONE);
        }
       if ("1".equals(items.getYingyezhizhao())) {
            holder.ivZheng.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(R.drawable.zheng)
                    .into(holder.ivZheng);
        } else {
            holder.ivZheng.setVisibility(View.GONE);
        }
        if ("1".equals(items.getHuanbao())) {
            holder.ivHuan.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(R.drawable.huan)
                    .into(holder.ivHuan);
        } else {
            holder.ivHuan.setVisibility(View.GONE);
        }
        holder.tvName.setText(items.getShort_name());
        holder.tvServeOwners.setText(items.getServe_owners());
        holder.tvPraise.setText(items.getPraise());
        holder.tvScore.setText(items.getScore());
        // An empty discount hides both the divider and the discount block; any other value shows
        // them.
        if (!items.getDiscount().equals("")) {
            // The pattern is backslash, n, space as literal characters, so text like "8 off\n 9
            // off" with a typed backslash becomes two lines.
            holder.tvDiscount.setText(items.getDiscount().replace("\\n ","\n"));
            holder.vDivideLine.setVisibility(View.VISIBLE);
            holder.llDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.vDivideLine.setVisibility(View.GONE);
            holder.llDiscount.setVisibility(View.GONE);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The row is read from the list at click time using
                                                // the position captured at bind time.
                                                String provider_id = decorateList.get(position).getProvider_id();
                                                onCompanyClickListener.onItemClick(provider_id);
                                            }
                                        }
        );

    }

    @Override
    public int getItemCount() {
        return decorateList == null ? 0 : decorateList.size();
    }
}
