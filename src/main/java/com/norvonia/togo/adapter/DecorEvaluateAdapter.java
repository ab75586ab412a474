/*
 * Shows a list of decoration jobs, one row per CommentBean.DataBean, each with a logo, an amount,
 * a planned date, an actual completion date and two action buttons. onBindViewHolder derives a
 * status of 0, 1 or 2 from the row's two completion timestamps and its comment id, styles the
 * buttons to match, and captures that status with the position in click listeners. Those listeners
 * forward to one OnItemClickListener, which setOnItemClickListener can install at any time because
 * it is read at click time, not at bind time. All timestamps arrive as strings of seconds and are
 * turned into milliseconds before formatting.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.comment.CommentBean;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;

import java.util.List;

public class DecorEvaluateAdapter extends RecyclerView.Adapter<DecorEvaluateAdapter.ViewHolder> {
    /**
     * Held by reference, so changes to the caller's list show up after the adapter is told to
     * refresh.
     */
    private List<CommentBean.DataBean> data;
    private Activity activity;
    private OnItemClickListener onItemClickListener;


    public DecorEvaluateAdapter(Activity activity, List<CommentBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving it to the RecyclerView to attach it.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_decor_evaluate, parent, false);
        ViewHolder holder = new ViewHolder(rootView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CommentBean.DataBean item = data.get(position);
        Glide.with(activity)
                .load(CommonUtils.formatImageUrl(item.getLogo()))
                .placeholder(R.drawable.ic_loading)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgLogo);
        holder.tvMoney.setText(activity.getString(R.string.ac_decor_evaluate_money, item.getAmount()));
        //计划时间
        String planTime = item.getSign_complete_time() + "000";
        holder.tvPlanTime.setText(activity.getString(R.string.ac_decor_evaluate_plan_time, DateUtils.format(Long.parseLong(planTime), "yyyy-MM-dd")));
        //0代表未竣工  1 代表已竣工未评价 2代表已评价
        long complete_time = Long.parseLong(item.getComplete_time());
        long user_complete_time = Long.parseLong(item.getUser_complete_time());
        String comment_id = item.getComment_id();

        // Final so the click listeners below can capture the value computed for this row.
        final int status;

        // Status 0 only when neither completion time is set; then the confirm button shows and the
        // evaluate button is drawn grey.
        if (complete_time == 0 && user_complete_time == 0) {
            status = 0;
            holder.tvTealTime.setText(activity.getString(R.string.ac_decor_evaluate_real_time, "未竣工"));
            holder.tvConfirm.setVisibility(View.VISIBLE);
            holder.tvEvaluate.setText("评价");
            holder.tvEvaluate.setBackgroundResource(R.drawable.round_border_grey);
            holder.tvEvaluate.setTextColor(Color.parseColor("#cccccc"));

        } else {
            // Any nonzero completion time lands here; an empty comment id means status 1, a
            // present one means status 2.
            if (CommonUtils.isTextEmpty(comment_id)) {
                status = 1;
                holder.tvTealTime.setText(activity.getString(R.string.ac_decor_evaluate_real_time, getRealTime(complete_time, user_complete_time)));
                holder.tvConfirm.setVisibility(View.GONE);
                holder.tvEvaluate.setText("评价");
                // -1 is the packed ARGB value 0xFFFFFFFF, which is opaque white.
                holder.tvEvaluate.setTextColor(-1);
                holder.tvEvaluate.setBackgroundResource(R.drawable.round_one);

            } else {
                status = 2;
                holder.tvTealTime.setText(activity.getString(R.string.ac_decor_evaluate_real_time, getRealTime(complete_time, user_complete_time)));
                holder.tvConfirm.setVisibility(View.GONE);
                holder.tvEvaluate.setText("查看评价");
                holder.tvEvaluate.setBackgroundResource(R.drawable.round_border_grey);
                holder.tvEvaluate.setTextColor(Color.parseColor("#1B1D1D"));

            }
        }

        // Listeners are set on every bind, so a recycled holder always reports the status and
        // position of the row it currently shows.
        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (onItemClickListener != null) {
                        Log.e("tvEvaluate", "tvEvaluate");
                        onItemClickListener.onConfirm(status, position);

                    }
                }
            }
        });
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {

                    Log.e("tvEvaluate", "tvEvaluate");
                    onItemClickListener.onEvaluateClick(status, position);
                }
            }
        });


        holder.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tvComfirm", "tvComfirm");

                if (onItemClickListener != null) {
                    onItemClickListener.onConfirm(status,position);
                }
            }
        });

        // A tap anywhere on the row reports the same status and position as the buttons, through
        // the third callback.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("rootView", "rootView");

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(status,position);
                }

            }
        });

    }

    /**
     * Chooses which completion time to show and converts it from seconds to milliseconds. If
     * exactly one is zero the other is used; if both are set the user's time wins. Example:
     * complete_time 1600000000 and user_complete_time 0 give 1600000000000. The both-zero case
     * gives 0, but onBindViewHolder never calls this for status 0.
     */
    private String getRealTime(long complete_time, long user_complete_time) {
        String time;
        long realTime;
        if (complete_time == 0 || user_complete_time == 0) {
            if (complete_time == 0) {
                realTime = user_complete_time * 1000;
            } else {
                realTime = complete_time * 1000;
            }
        } else {
            realTime = user_complete_time * 1000;
        }
        time = DateUtils.format(realTime, "yyyy-MM-dd");
        return time;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return data == null ? 0 : data.size();
    }


    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item_decor_evaluate_img_logo)
        ImageView imgLogo;
        @Bind(R.id.list_item_decor_evaluate_tv_money)
        TextView tvMoney;
        @Bind(R.id.list_item_decor_evaluate_tv_plan_time)
        TextView tvPlanTime;
        @Bind(R.id.list_item_decor_evaluate_tv_real_time)
        TextView tvTealTime;
        @Bind(R.id.list_item_decor_evaluate_tv_confirm)
        TextView tvConfirm;
        @Bind(R.id.list_item_decor_evaluate_tv_evaluate)
        TextView tvEvaluate;
        /**
         * Kept as the whole row so the row itself can take a click listener.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            // Fills the @Bind fields through the generated binder; without this call every view
            // field stays null.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Every callback receives the status computed at bind time (0, 1 or 2) and the adapter
     * position of the row.
     */
    public interface OnItemClickListener {
        void onEvaluateClick(int status,int position);

        void onConfirm(int status,int position);

        void onItemClickListener(int status,int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
