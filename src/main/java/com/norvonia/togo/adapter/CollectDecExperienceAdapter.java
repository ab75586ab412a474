/*
 * Shows collected experience entries in a RecyclerView, where each row is a SlidingButtonView that
 * slides to reveal a delete button. The adapter registers itself as the slide listener of every
 * row and keeps the single open row in mMenu. onMenuIsOpen records that row, onDownOrMove closes
 * it when a different row is touched, and a tap on any row's content while mMenu is set only
 * closes the menu. Row taps and delete presses go to the IonSlidingViewClickListener given to the
 * constructor. removeData drops rows from the list the caller passed in.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.CollectExperienceInfo;
import com.norvonia.togo.pull_delete_util.SlidingButtonView;
import com.norvonia.togo.pull_delete_util.Utils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CollectDecExperienceAdapter extends RecyclerView.Adapter<CollectDecExperienceAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * The row whose delete menu is currently open, or null when none is; at most one row is
     * tracked at a time.
     */
    private SlidingButtonView mMenu = null;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private Activity mActivity;

    /**
     * The caller's list itself, not a copy, so removeData changes it for the caller too.
     */
    private List<CollectExperienceInfo.DataBean> ExperienceInfoList;


    public CollectDecExperienceAdapter(Activity activity, List<CollectExperienceInfo.DataBean> ExperienceInfoList, IonSlidingViewClickListener listener) {
        this.mActivity = activity;
        this.ExperienceInfoList = ExperienceInfoList;
        this.mIDeleteBtnClickListener = listener;
    }

    @Override
    public CollectDecExperienceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the layout root must
        // be a SlidingButtonView, since the ViewHolder constructor casts it to one.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_dec_company_item, parent, false);
        CollectDecExperienceAdapter.ViewHolder viewHolder = new CollectDecExperienceAdapter.ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CollectDecExperienceAdapter.ViewHolder holder, final int position) {
        final CollectExperienceInfo.DataBean item = ExperienceInfoList.get(position);


        // Only the last row hides its divider: in a list of 3, position 2 hides it while 0 and 1
        // show it. The VISIBLE branch is needed because a recycled holder may still carry GONE
        // from an earlier bind.
        if (position == ExperienceInfoList.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }

        // Entries without an article_id load cover_img and entries with one load thumb; the same
        // test later picks the flag passed to onItemClick.
        if (TextUtils.isEmpty(item.getArticle_id())) {
            Glide.with(mActivity).load(CommonUtils.formatImageUrl(item.getCover_img())).into(holder.ac_collect_dec_Experience_logo);
        } else {
            Glide.with(mActivity).load(CommonUtils.formatImageUrl(item.getThumb())).into(holder.ac_collect_dec_Experience_logo);
        }

        // add_time is parsed as yyyy-MM-dd and compared with the current date. A separation of 0
        // shows the today label and 1 shows the yesterday label; any other value, for example a
        // date three days back, leaves the raw add_time text.
        String time = item.getAdd_time();
        Date t1 = DateUtils.parse(time, "yyyy-MM-dd");
        int d = DateUtils.separateDayOfDay(new Date(), t1);

        if (d == 0) {
            time = "今天";
        } else if (d == 1) {
            time = "昨天";
        }

        holder.ac_collect_dec_Experience_add_time.setText(time);
        holder.ac_collect_dec_Experience_short_name.setText(item.getTitle());
        //调整item宽度
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(holder.layout_content.getContext());

        // Set on every bind so the closure holds this row's item and holder.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果菜单打开则关闭菜单，否则触发item点击事件
                if (menuIsOpen()) {
                    closeMenu();
                    return;
                }

                // The holder's layout position is read at tap time instead of the bound position,
                // because notifyItemRemoved in removeData shifts later rows without rebinding
                // them.
                int n = holder.getLayoutPosition();
                //没有article_id时以true回调
                if (TextUtils.isEmpty(item.getArticle_id())) {
                    mIDeleteBtnClickListener.onItemClick(v, n, item, true);
                } else {
                    mIDeleteBtnClickListener.onItemClick(v, n, item, false);
                }

            }
        });

        //删除点击
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();

                // The collection_id is looked up by the current layout position, and then the open
                // menu is closed and mMenu cleared; this handler does not remove the row itself.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, ExperienceInfoList.get(n).getCollection_id());
                closeMenu();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return ExperienceInfoList == null ? 0 : ExperienceInfoList.size();
    }


    /**
     * Looks up the views of the collect_dec_company_item layout once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ViewGroup layout_content;
        public TextView tv_delete;
        public TextView ac_collect_dec_Experience_add_time;
        public TextView ac_collect_dec_Experience_short_name;
        public ImageView ac_collect_dec_Experience_logo;
        public View mViewBottomLine;
        public ViewHolder(View v) {
            super(v);
            mView = v;
            ac_collect_dec_Experience_logo = (ImageView) v.findViewById(R.id.ac_collect_dec_company_logo);
            ac_collect_dec_Experience_add_time = (TextView) v.findViewById(R.id.ac_collect_dec_company_add_time);
            ac_collect_dec_Experience_short_name = (TextView) v.findViewById(R.id.ac_collect_dec_company_short_name);
            layout_content = (ViewGroup) v.findViewById(R.id.layout_content);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            mViewBottomLine = v.findViewById(R.id.ac_collect_dec_company_bottom_line);

            //将adapter注册为item侧滑的监听
            ((SlidingButtonView) v).setSlidingButtonListener(CollectDecExperienceAdapter.this);

            // Placeholder handler; onBindViewHolder replaces it on every bind.
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    //删除数据
    public void removeData(int position) {
        // A position outside the list throws IndexOutOfBoundsException. notifyItemRemoved updates
        // only that slot, so the other rows keep their old bindings until they are rebound.
        ExperienceInfoList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除菜单打开信息接收
     */

    @Override
    public void onMenuIsOpen(View view) {
        // Called by a row's SlidingButtonView once its menu opens; the cast assumes the view
        // passed in is that SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // When a touch starts on a different row while a menu is open, that menu is closed first,
        // so at most one stays open; touching the open row itself leaves its menu alone.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }

    }

    /**
     * 关闭菜单
     */

    public void closeMenu() {
        // Does nothing when no menu is recorded; clearing mMenu afterwards makes menuIsOpen return
        // false.
        if (mMenu != null) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * Reports only whether a row is recorded in mMenu, not the actual slide state of any view; the
     * null case is logged.
     */
    public Boolean menuIsOpen() {
        Boolean flag = false;
        if (mMenu != null) {
            flag = true;
        } else {
            Log.i("asd", "mMenu?null");

        }
        return flag;
    }

    /**
     * Receives row taps and delete presses; isCompanyStyle is true exactly when the tapped item
     * has an empty article_id.
     */
    public interface IonSlidingViewClickListener {

        public void onItemClick(View view, int position, CollectExperienceInfo.DataBean item, boolean isCompanyStyle);

        public void onDeleteBtnCilck(View view, int position, String CollectionId);

    }

}
