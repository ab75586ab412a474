/*
 * Lists collected buildings as swipe rows; each row's root is a SlidingButtonView holding a
 * content area and a delete button. The adapter tracks one open row in mMenu: a row reports itself
 * through onMenuIsOpen, a touch on another row closes it, and a tap while a row is open only
 * closes it. Item and delete taps go to the host activity with the row's build_id or
 * collection_id. The host must implement IonSlidingViewClickListener, and removeData drops the row
 * locally.
 */
package com.norvonia.togo.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.CollectBuildInfo;
import com.norvonia.togo.pull_delete_util.SlidingButtonView;
import com.norvonia.togo.pull_delete_util.Utils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CollectBuildAdapter extends RecyclerView.Adapter<CollectBuildAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {


    private Activity mActivity;
    private List<CollectBuildInfo.DataEntity> buildInfoList;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * Null means no row is swiped open; onMenuIsOpen sets it and only closeMenu clears it.
     */
    private SlidingButtonView mMenu = null;

    public CollectBuildAdapter(Activity activity, List<CollectBuildInfo.DataEntity> buildInfoList) {
        this.mActivity = activity;
        this.buildInfoList = buildInfoList;
        // The activity is cast, so one that doesn't implement the interface throws
        // ClassCastException at construction.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_dec_company_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Hides the divider under the last row only; e.g. with 4 items, position 3 has no line.
        if (position == buildInfoList.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }

        Glide.with(holder.ac_collect_dec_company_logo.getContext())
                .load(CommonUtils.formatImageUrl(buildInfoList.get(position).getCover_img()))
                .into(holder.ac_collect_dec_company_logo);

        String addTime = buildInfoList.get(position).getAdd_time();
        // Parsed at day precision; a result of 0 shows 今天, 1 shows 昨天, and any other value keeps
        // the raw add_time string.
        Date date = DateUtils.parse(addTime, "yyyy-MM-dd");
        int days = DateUtils.separateDayOfDay(new Date(), date);
        if (days == 0) {
            addTime = "今天";
        } else if (days == 1) {
            addTime = "昨天";
        }
        holder.ac_collect_dec_company_add_time.setText(addTime);

        holder.ac_collect_dec_company_short_name.setText(buildInfoList.get(position).getName());

        // Sets the content area's width to the screen width on each bind, so it fills the row's
        // visible width.
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(holder.layout_content.getContext());
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果有菜单开启，不响应单击事件，不跳详情
                if (menuIsOpen()) {
                    closeMenu();

                } else {
                    // The position is read at tap time, not captured at bind, so taps after
                    // removals still index the current list entry.
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onItemClick(v, n, buildInfoList.get(n).getBuild_id());
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, buildInfoList.get(n).getCollection_id());
                // Closing after the callback clears mMenu, so the next row tap goes to details
                // instead of only closing a menu.
                closeMenu();
            }
        });


    }


    @Override
    public int getItemCount() {
        return buildInfoList == null ? 0 : buildInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;

        public ImageView ac_collect_dec_company_logo;
        public TextView ac_collect_dec_company_add_time;
        public TextView ac_collect_dec_company_short_name;
        public ViewGroup layout_content;
        public TextView tv_delete;
        public View mViewBottomLine;

        /**
         * The root is cast to SlidingButtonView to register the adapter as its slide listener, so
         * the layout's root must be that type; the empty content click set here is replaced in
         * onBindViewHolder.
         */
        public ViewHolder(final View view) {
            super(view);
            mView = view;

            ac_collect_dec_company_logo = (ImageView) view.findViewById(R.id.ac_collect_dec_company_logo);
            ac_collect_dec_company_add_time = (TextView) view.findViewById(R.id.ac_collect_dec_company_add_time);
            ac_collect_dec_company_short_name = (TextView) view.findViewById(R.id.ac_collect_dec_company_short_name);
            layout_content = (ViewGroup) view.findViewById(R.id.layout_content);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            mViewBottomLine = view.findViewById(R.id.ac_collect_dec_company_bottom_line);

            ((SlidingButtonView) view).setSlidingButtonListener(CollectBuildAdapter.this);

            // 实际的点击事件在onBindViewHolder中设置
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 删除指定下标的数据项
     */
    public void removeData(int position) {
        // Removes the entry and animates only that row out; the rows after it shift up by one
        // position.
        buildInfoList.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * 删除按钮及条目点击监听
     */
    public interface IonSlidingViewClickListener {
        void onDeleteBtnCilck(View v, int position, String collection_id);

        void onItemClick(View v, int position, String build_id);

    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    /**
     * Runs on touch down or move in a row; a different open row is closed, while touching the open
     * row itself leaves it open.
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    public void closeMenu() {
        if (mMenu != null) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * Returns a boxed Boolean that unboxes in the if checks above, and logs each time no row is
     * open.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        Log.i("asd", "mMenu?null");
        return false;
    }
}
