/*
 * Full-screen share sheet that shows six targets in a grid, in a popup centred over a parent view.
 * Entries for apps that are not installed are dimmed and ignore taps. The constructor builds the
 * item list from string resources, drawables and AppUtils flags, then inflates the view and the
 * popup. A tap on an available item records its position, reports it to the click listener and
 * dismisses the popup. The dismiss listener then fires the cancel listener only when no item was
 * chosen, and it resets the choice for the next showing.
 */
package com.eldedor.app.core.foundation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.core.AppUtils;
import com.eldedor.app.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义分享的弹窗
 */
public class SharePopupWindow {
    private Context context;
    private PopupWindow popup;
    private List<Bean> listBean;
    private MyAdapter adapter;
    private View view, container;
    private GridView grid;
    private ImageView imgCancel;

    private OnPopupClickListener listener;

    /**
     * Icons in the same order as the share_title strings and the AppUtils flags. intData reads six
     * entries from each by index, so all three must stay aligned.
     */
    private int[] drawableId = {
            R.drawable.ic_friend_circle,
            R.drawable.ic_wechat,
            R.drawable.ic_sina,
            R.drawable.ic_qq,
            R.drawable.ic_qzone,
            R.drawable.ic_link
    };

    private Drawable background = null;

    @Nullable
    private OnPopupCancelListener mCancelListener;
    /**
     * Position picked during the current showing, or -1. checkIsCancel reads it on dismiss to tell
     * a pick from a cancel.
     */
    private int mSelectedPosition = -1;

    public SharePopupWindow(Context context,
                            View parent,
                            OnPopupClickListener onPopupClickListener) {
        this.context = context;
        this.container = parent;
        listener = onPopupClickListener;
        // Data must be built first, because initView hands listBean to the adapter.
        intData();
        initPopup();
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds to nearest: 90 px at
     * density 3 gives 30. Returns 0 when there is no window service.
     */
    private static int px2dp(Context mContext, float pxValue) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        return (int) (pxValue / density + 0.5);
    }

    /**
     * Toggles entry 5, the slot AppUtils always marks available, then redraws the grid. Returns
     * this for chaining, and works only after the constructor has built listBean and adapter.
     */
    public SharePopupWindow setCanCopy(boolean canCopy) {
        listBean.get(5).setAvailable(canCopy);
        adapter.notifyDataSetChanged();
        return this;
    }

    private void intData() {
        listBean = new ArrayList<>();
        Drawable[] ds = new Drawable[6];
        // The title array and the flags are indexed 0 to 5 together with drawableId, so
        // share_title needs at least six items or the loop throws.
        String[] title = context.getResources().getStringArray(R.array.share_title);
        boolean[] appsA = AppUtils.IsAppsAvailible(context);
        for (int i = 0; i < 6; i++) {
            ds[i] = context.getResources().getDrawable(drawableId[i]);
            Bean bean = new Bean(ds[i], title[i], appsA[i]);
            listBean.add(bean);
        }
    }

    private void initPopup() {
        initView();
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen, so it is closed by the cancel image or an item tap rather
        // than by a touch outside.
        popup.setOutsideTouchable(false);
        popup.setTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popup.setAnimationStyle(R.style.popup_style_b);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whatever its cause. The check must come before the
                // reset, or a pick would look like a cancel.
                checkIsCancel();
                mSelectedPosition = -1;
            }
        });
    }

    private void checkIsCancel() {
        if (mSelectedPosition == -1 && mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_share, null);
        {
            imgCancel = (ImageView) view.findViewById(R.id.popup_share_img_cancel);
            grid = (GridView) view.findViewById(R.id.popup_share_grid);

            // The cast requires the grid's parent in popup_share to be a FrameLayout.
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) grid.getLayoutParams();
            // Lays out three 60dp columns with four equal gaps. If 60dp is 180 px on a 1080 px
            // screen, the gap is (1080 - 540) / 4 = 135, and the grid is 540 + 270 = 810 px wide
            // with 135 px margins on each side.
            int gap = (DimensionKit.getDisplayWidth(context) - DimensionKit.dp2px(context, 60) * 3) / 4;
            int width = DimensionKit.dp2px(context, 60) * 3 + gap * 2;
            params.leftMargin = gap;
            params.rightMargin = gap;
            params.width = width;
            grid.setLayoutParams(params);
            grid.setHorizontalSpacing(gap);

            adapter = new MyAdapter(listBean);
            grid.setAdapter(adapter);
            // A transparent selector removes the default press highlight on grid cells.
            grid.setSelector(new ColorDrawable(0));

            grid.setOnItemClickListener(
                    new AdapterView.OnItemClickListener() {
                        @Override
                        @Instrumented
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            // Called before the availability check, so VdsAgent receives taps on
                            // dimmed items too.
                            VdsAgent.onItemClick(this, parent, view, position, id);
                            Bean bean = (Bean) adapter.getItem(position);
                            // A dimmed entry swallows the tap: nothing is recorded and the popup
                            // stays open.
                            if (!bean.isAvailable()) {
                                return;
                            }
                            // Set before switchPopup dismisses, so the dismiss listener sees a
                            // pick and skips the cancel callback.
                            mSelectedPosition = position;
                            if (listener != null) {
                                listener.onPopupClick(position, bean);
                            }
                            switchPopup(false);
                        }
                    });

            imgCancel.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // mSelectedPosition is still -1 here, so the cancel listener fires on
                            // dismiss.
                            hidePopup();
                        }
                    });
        }
    }

    public void setOnPopupCancelListener(OnPopupCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    public void switchPopup(boolean isDisplay) {
        if (isDisplay) {
            showPopup();
        } else {
            hidePopup();
        }
    }

    public boolean isShowing() {
        return popup != null ? popup.isShowing() : false;
    }

    private void hidePopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void showPopup() {
        if (popup != null) {
            // Shows the popup centred over container, and VdsAgent is given the same call.
            popup.showAtLocation(container, Gravity.CENTER, 0, 0);
            VdsAgent.showAtLocation(popup, container, Gravity.CENTER, 0, 0);
        } else {
            // initPopup assigns popup, so the recursive call takes the first branch.
            initPopup();
            showPopup();
        }
    }

    public void setOnPopupClickListener(OnPopupClickListener onPopupClickListener) {
        listener = onPopupClickListener;
    }

    public interface OnPopupClickListener {
        void onPopupClick(int position, Bean bean);
    }

    public interface OnPopupCancelListener {
        void onCancel();
    }


    /**
     * One grid entry. isAvailable decides both whether the adapter dims it and whether a tap on it
     * is acted on.
     */
    public class Bean {
        private Drawable drawable;
        private String title;
        private boolean isAvailable;

        public Bean(Drawable drawable, String title,
                    boolean isAvailable) {
            this.drawable = drawable;
            this.title = title;
            this.isAvailable = isAvailable;

        }

        public Drawable getDrawable() {
            return drawable;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }
    }

    /**
     * Holds the same list object as listBean, so a change made through setCanCopy shows after
     * notifyDataSetChanged.
     */
    private class MyAdapter extends BaseAdapter {
        private List<Bean> data;

        public MyAdapter(List<Bean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Bean bean = data.get(position);
            ViewHolder holder = null;
            // Inflates a row and caches its two child views in the tag once; recycled rows fetch
            // them back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_share,
                        parent, false);
                holder = new ViewHolder();

                holder.img = (ImageView) convertView.findViewById(R.id.list_item_popup_share_img);
                holder.tv = (TextView) convertView.findViewById(R.id.list_item_popup_share_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Alpha is set in both branches because a recycled row may still carry the dimmed
            // value from another entry.
            if (!bean.isAvailable) {
                holder.img.setAlpha((float) 0.2);
                holder.tv.setAlpha((float) 0.2);
            } else {
                holder.img.setAlpha(1f);
                holder.tv.setAlpha(1f);
            }

            holder.img.setImageDrawable(bean.getDrawable());
            holder.tv.setText(bean.getTitle());

            return convertView;
        }

        public class ViewHolder {
            private ImageView img;
            private TextView tv;
        }
    }

}
