/*
 * Lists collected real cases in RecyclerView rows built from the company item layout; each row is
 * a SlidingButtonView that slides aside to show a delete button. The adapter listens to every
 * row's slide events and tracks the single open row in mMenu. It closes that row when a different
 * row is touched, and a tap while it is open only closes it. Row taps pass realcase_id and
 * case_title, and delete presses pass collection_id, to the Activity, which has to implement
 * IonSlidingViewClickListener.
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
import com.norvonia.togo.bean.CollectRealcaseInfo;
import com.norvonia.togo.pull_delete_util.SlidingButtonView;
import com.norvonia.togo.pull_delete_util.Utils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CollectRealCaseAdapter extends RecyclerView.Adapter<CollectRealCaseAdapter.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * The row whose menu is open, or null; at most one row is held at a time.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Cast from the Activity in the constructor, so the Activity must implement the interface or
     * construction throws ClassCastException.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private Activity mActivity;

    /**
     * The caller's own list; removeData removes entries from it directly.
     */
    private List<CollectRealcaseInfo.DataEntity> realCaseList;

    public CollectRealCaseAdapter(Activity activity, List<CollectRealcaseInfo.DataEntity> realCaseList) {
        this.mActivity = activity;
        this.realCaseList = realCaseList;
        this.mIDeleteBtnClickListener = (IonSlidingViewClickListener) activity;
    }

    @Override
    public CollectRealCaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row; the inflated root is cast to
        // SlidingButtonView in ViewHolder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_dec_company_item, parent, false);
        CollectRealCaseAdapter.ViewHolder viewHolder = new CollectRealCaseAdapter.ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final CollectRealCaseAdapter.ViewHolder holder, final int position) {


        // Only the last position hides the divider; the else branch resets recycled holders that
        // were last before.
        if (position == realCaseList.size() - 1) {
            holder.mViewBottomLine.setVisibility(View.GONE);
        } else {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        }

        //加载图片
        Glide.with(holder.ac_collect_dec_company_logo.getContext()).load(CommonUtils.formatImageUrl(realCaseList.get(position).getCover_img())).into(holder.ac_collect_dec_company_logo);

        // Parses add_time as yyyy-MM-dd and compares it with now: a separation of 0 shows the
        // today label, 1 shows the yesterday label, and any other value keeps the raw add_time
        // string.
        String time = realCaseList.get(position).getAdd_time();
        Date t1 = DateUtils.parse(time, "yyyy-MM-dd");
        int d = DateUtils.separateDayOfDay(new Date(), t1);

        if (d == 0) {
            time = "今天";
        } else if (d == 1) {
            time = "昨天";
        }

        holder.ac_collect_dec_company_add_time.setText(time);
        // case_title is both shown here and passed to onItemClick on a tap.
        holder.ac_collect_dec_company_short_name.setText(realCaseList.get(position).getCase_title());
        //调整item宽度
        holder.layout_content.getLayoutParams().width = Utils.getScreenWidth(holder.layout_content.getContext());

        // Set on every bind; when a menu is open anywhere, a tap only closes it.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果菜单打开则关闭菜单，否则触发item点击事件
                if (menuIsOpen()) {
                    closeMenu();
                    return;
                }

                // Reads the layout position at tap time, because notifyItemRemoved moves later
                // rows without rebinding them, so the bound position can be stale.
                int n = holder.getLayoutPosition();
                mIDeleteBtnClickListener.onItemClick(v, n, realCaseList.get(n).getRealcase_id(), realCaseList.get(n).getCase_title());

            }
        });

        //删除点击
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int n = holder.getLayoutPosition();

                // Sends the collection_id at the current position and then closes the menu;
                // removing the entry is not done here.
                mIDeleteBtnClickListener.onDeleteBtnCilck(v, n, realCaseList.get(n).getCollection_id());
                closeMenu();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return realCaseList == null ? 0 : realCaseList.size();
    }


    /**
     * Caches the views of one row; the root is registered with this adapter so its slide events
     * reach onMenuIsOpen and onDownOrMove.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ViewGroup layout_content;
        public TextView tv_delete;
        public TextView ac_collect_dec_company_add_time;
        public TextView ac_collect_dec_company_short_name;
        public ImageView ac_collect_dec_company_logo;
        public View mViewBottomLine;

        public ViewHolder(View v) {
            super(v);
            mView = v;
            ac_collect_dec_company_logo = (ImageView) v.findViewById(R.id.ac_collect_dec_company_logo);
            ac_collect_dec_company_add_time = (TextView) v.findViewById(R.id.ac_collect_dec_company_add_time);
            ac_collect_dec_company_short_name = (TextView) v.findViewById(R.id.ac_collect_dec_company_short_name);
            layout_content = (ViewGroup) v.findViewById(R.id.layout_content);
            tv_delete = (TextView) v.findViewById(R.id.tv_delete);

            //将adapter注册为item侧滑的监听，SlidingButtonView实现item侧滑
            ((SlidingButtonView) v).setSlidingButtonListener(CollectRealCaseAdapter.this);

            mViewBottomLine = v.findViewById(R.id.ac_collect_dec_company_bottom_line);

            // Placeholder click handler; onBindViewHolder installs the real one on every bind.
            layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


    //删除数据
    public void removeData(int position) {
        // Throws IndexOutOfBoundsException for a bad position; only the removed slot is notified,
        // so the other rows are not rebound.
        realCaseList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 删除菜单打开信息接收
     */

    @Override
    public void onMenuIsOpen(View view) {
        // Stores the row that just opened its menu; the view is cast to SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // When a touch begins on another row while a menu is open, that menu is closed, so two
        // menus are never left open; touching the open row does nothing.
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
        // Does nothing when no menu is recorded; after closing, mMenu is reset so menuIsOpen
        // returns false.
        if (mMenu != null) {
            mMenu.closeMenu();
            mMenu = null;
        }
    }


    /**
     * Reflects only whether mMenu is set, not the view's real state; it logs when nothing is
     * recorded.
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
     * The Activity passed to the constructor must implement these callbacks for row taps and
     * delete presses.
     */
    public interface IonSlidingViewClickListener {

        public void onItemClick(View view, int position, String real_case_id, String titel_name);

        public void onDeleteBtnCilck(View view, int position, String CollectionId);

    }

}
