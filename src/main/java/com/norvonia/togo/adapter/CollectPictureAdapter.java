/*
 * Binds collected pictures to RecyclerView rows that reuse the company item layout, each row a
 * SlidingButtonView with a delete button revealed by sliding. Slide events from every row come
 * back to this adapter, which keeps the one open row in mMenu, closes it when another row is
 * touched, and turns a tap on a row while a menu is open into just closing that menu. Row taps
 * report the picture's pic_id and delete presses report its collection_id to the Activity, which
 * must implement IonSlidingViewClickListener.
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
import com.norvonia.togo.bean.CollectPictureInfo;
import com.norvonia.togo.pull_delete_util.SlidingButtonView;
import com.norvonia.togo.pull_delete_util.Utils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CollectPictureAdapter extends RecyclerView.Adapter<CollectPictureAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * The one row with an open delete menu, or null; set by onMenuIsOpen and cleared by closeMenu.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Obtained by casting the Activity in the constructor, so an Activity that does not implement
     * the interface fails there with ClassCastException.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private Activity mActivity;

    /**
     * Held by reference, so removeData also shrinks the caller's list.
     */
    private List<CollectPictureInfo.DataEntity> pictureInfoList;

    public CollectPictureAdapter(Activity activity, List<CollectPictureInfo.DataEntity> pictureInfoList) {
        this.mActivity = activity;
        this.pictureInfoList = pictureInfoList;
        this.mIDeleteBtnClickListener = (IonSlidingViewClickListener) activity;
    }

    @Override
    public CollectPictureAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here because RecyclerView does that; the root must be a
        // SlidingButtonView for the cast in ViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_dec_company_item, parent, false);
        CollectPictureAdapter.ViewHolder viewHolder = new CollectPictureAdapter.ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CollectPictureAdapter.ViewHolder holder, final int position) {


        // Hides the divider on the last row only and restores it elsewhere, since recycled holders
        // may carry GONE from a previous last position.
        if (position == pictureInfoList.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }

        //加载图片
        Glide.with(holder.ac_collect_dec_company_logo.getContext()).load(CommonUtils.formatImageUrl(pictureInfoList.get(position).getOriginal_img())).into(holder.ac_collect_dec_company_logo);

        // add_time is parsed with yyyy-MM-dd and measured against now: a separation of 0 gives the
        // today label, 1 gives the yesterday label, and any other value shows add_time unchanged.
        String time = pictureInfoList.get(position).getAdd_time();
        Date t1 = DateUtils.parse(time, "yyyy-MM-dd");
        int d = DateUtils.separateDayOfDay(new Date(), t1);

        if (d == 0) {
            time = "今天";
        } else if (d == 1) {
            time = "昨天";
        }

        holder.ac_collect_dec_company_add_time.setText(time);
        //调整item宽度
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(holder.layout_content.getContext());

        // Bound per row; while any menu is open, the tap closes it and no item click is reported.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果菜单打开则关闭菜单，否则触发item点击事件
                if (menuIsOpen()) {
                    closeMenu();
                    return;
                }

                // Uses the live layout position, because positions shift after notifyItemRemoved
                // without rebinding, and reports that entry's pic_id.
                int n = holder.getLayoutPosition();
                mIDeleteBtnClickListener.onItemClick(v, n, pictureInfoList.get(n).getPic_id());

            }
        });

        //删除点击
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();

                // Reports the collection_id at the live position and then closes the open menu;
                // the row stays in the list unless removeData is called.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, pictureInfoList.get(n).getCollection_id());
                closeMenu();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return pictureInfoList == null ? 0 : pictureInfoList.size();
    }


    /**
     * Only the image, date, content area, delete button and divider are looked up; picture rows
     * set no title.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ViewGroup layout_content;
        public TextView tv_delete;
        public TextView ac_collect_dec_company_add_time;
        public ImageView ac_collect_dec_company_logo;
        public View mViewBottomLine;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            ac_collect_dec_company_logo = (ImageView) v.findViewById(R.id.ac_collect_dec_company_logo);
            ac_collect_dec_company_add_time = (TextView) v.findViewById(R.id.ac_collect_dec_company_add_time);
            layout_content = (ViewGroup) v.findViewById(R.id.layout_content);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);
            mViewBottomLine = v.findViewById(R.id.ac_collect_dec_company_bottom_line);

            //将adapter注册为item侧滑的监听
            ((SlidingButtonView) v).setSlidingButtonListener(CollectPictureAdapter.this);

            // Placeholder; replaced by the listener set in onBindViewHolder on each bind.
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    //删除数据
    public void removeData(int position) {
        // An out-of-range position throws IndexOutOfBoundsException; only the removed slot is
        // notified, so the remaining rows are not rebound.
        pictureInfoList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除菜单打开信息接收
     */

    @Override
    public void onMenuIsOpen(View view) {
        // Records the row that just opened; the view must be a SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Closes the recorded menu only when the touch is on another row, keeping at most one menu
        // open.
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
        // A no-op when nothing is recorded; otherwise it closes the view's menu and forgets it.
        if (mMenu != null) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }

    /**
     * True only while mMenu holds a row; it logs when none is recorded.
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
     * Must be implemented by the Activity passed to the constructor.
     */
    public interface IonSlidingViewClickListener {

        public void onItemClick(View view, int position, String pic_id);

        public void onDeleteBtnCilck(View view, int position, String collectionId);

    }

}
