/*
 * Builds a full-screen share picker that shows six share targets in a three-column grid and
 * reports either the chosen target or a cancel. The constructor builds the list of targets first,
 * from icons, titles and per-app availability, then inflates the view and creates the PopupWindow
 * that wraps it. mSelectedPosition is shared between the grid click handler and the dismiss
 * listener, so that a dismiss after a pick is not reported as a cancel. Callers use
 * switchPopup(true) to show it centred over the container view; it closes when a target is picked
 * or when the cancel image is tapped.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.util.AppUtils;
import com.eldedor.app.decor.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow implements View.OnClickListener {

  private Context context;
  private List<Bean> listBean;

  /**
   * The order of the icons must match the order of the share_title string array and the
   * availability flags, because intData pairs all three by the same index.
   */
  private int[] drawableId =
      new int[] {R.drawable.ic_friend_circle, R.drawable.ic_wechat, R.drawable.ic_sina,
          R.drawable.ic_qq, R.drawable.ic_qzone, R.drawable.ic_link};
  private View view;
  private ImageView imgCancel;
  private GridView grid;
  private PopupWindow popup;
  private OnPopupClickListener listener;
  private MyAdapter adapter;
  private View container;
  private Drawable background = null;
  /**
   * -1 means nothing has been picked since the popup last opened; it is reset on every dismiss.
   */
  private int mSelectedPosition = -1;
  @Nullable
  private OnPopupCancelListener mCancelListener;

  public SharePopupWindow(Context context, View container, OnPopupClickListener listener) {
    this.context = context;
    this.container = container;
    this.listener = listener;
    intData();
    initPopup();
  }

  /**
   * Creates one Bean per target by index 0 to 5, so both the title array and the availability
   * array must have at least six entries or the loop throws ArrayIndexOutOfBoundsException.
   */
  private void intData() {
    listBean = new ArrayList<>();
    Drawable[] drawable = new Drawable[6];
    String[] title = context.getResources().getStringArray(R.array.share_title);
    boolean[] isAvailable = AppUtils.IsAppsAvailible(context);
    for (int i = 0; i < 6; i++) {
      drawable[i] = context.getResources().getDrawable(drawableId[i]);
      Bean bean = new Bean(drawable[i], title[i], isAvailable[i]);
      listBean.add(bean);
    }
  }

  private void initPopup() {
    initView();
    popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    popup.setOutsideTouchable(false);// 点窗外不关闭popup
    popup.setTouchable(true);
    popup.setFocusable(true);// 获取焦点
    popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    popup.setAnimationStyle(R.style.popup_style_b);// 设置隐藏和显示动画
    // The check must run before the reset. Otherwise a pick made just before dismissal would look
    // like a cancel.
    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        checkIsCancel();
        mSelectedPosition = -1;
      }
    });
  }

  /**
   * Fires the cancel callback only when the popup closes without a pick, for example from the
   * cancel image or from back.
   */
  private void checkIsCancel() {
    if (mSelectedPosition == -1 && mCancelListener != null) {
      mCancelListener.onCancel();
    }
  }


  private void initView() {
    view =
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.popup_share, null);
    imgCancel = (ImageView) view.findViewById(R.id.popup_share_img_cancel);
    grid = (GridView) view.findViewById(R.id.popup_share_grid);
    // The cast assumes the grid sits directly inside a FrameLayout in popup_share.
    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) grid.getLayoutParams();
    // Splits the width left after three 60dp cells into four equal gaps: two margins and two
    // column gaps. For example, with a 1080px screen and 60dp = 180px, space = (1080 - 540) / 4 =
    // 135 and w = 540 + 270 = 810. The grid then fills 135 + 810 + 135 = 1080px.
    int space =
        (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 60F) * 3) / 4;
    int w = 3 * DisplayUtils.dp2px(context, 60F) + 2 * space;
    lp.leftMargin = space;
    lp.rightMargin = space;
    lp.width = w;
    grid.setLayoutParams(lp);
    grid.setHorizontalSpacing(space);
    adapter = new MyAdapter(listBean);
    grid.setAdapter(adapter);
    grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Bean bean = (Bean) adapter.getItem(position);
        // Taps on unavailable targets are ignored and the popup stays open.
        if (bean.isAvailable()) {
          // This is recorded before hiding, so the dismiss listener sees that a pick was made and
          // skips the cancel callback.
          mSelectedPosition = position;
          if (listener != null) {
            listener.onPopupClick(position, bean);
          }
          switchPopup(false);
        }
      }
    });
    imgCancel.setOnClickListener(this);
  }

  public void setOnPopupCancelListener(OnPopupCancelListener cancelListener) {
    mCancelListener = cancelListener;
  }

  public void setOnPopupClickListener(OnPopupClickListener listener) {
    this.listener = listener;
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.popup_share_img_cancel:
        hidePopup();
        break;
    }
  }

  public void switchPopup(boolean isShow) {
    if (isShow) {
      showPopup();
    } else {
      hidePopup();
    }
  }

  public boolean isShowing() {
    // Reports false when no PopupWindow exists, instead of throwing.
    return popup != null ? popup.isShowing() : false;
  }

  private void hidePopup() {
    if (popup != null) {
      popup.dismiss();
    }
  }

  private void showPopup() {
    if (popup != null) {
      VdsAgent.showAtLocation(popup, container, Gravity.CENTER, 0, 0);
    } else {
      // initPopup always assigns popup, so the recursive call takes the first branch and stops
      // after one level.
      initPopup();
      showPopup();
    }
  }

  /**
   * Holds one share target: its icon, its label and whether it can currently be chosen.
   */
  public class Bean {
    private Drawable drawable;
    private String title;
    private boolean isAvailable;

    public Bean(Drawable drawable, String title, boolean isAvailable) {
      super();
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

  private class MyAdapter extends BaseAdapter {
    private List<Bean> data;

    public MyAdapter(List<Bean> data) {
      super();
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

    /**
     * Reuses recycled rows through the ViewHolder stored in the view tag. Unavailable targets are
     * drawn at 20% opacity.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      Bean bean = data.get(position);
      if (convertView == null) {
        convertView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popup_share, parent,
                false);
        holder = new ViewHolder();
        holder.img = (ImageView) convertView.findViewById(R.id.list_item_popup_share_img);
        holder.tv = (TextView) convertView.findViewById(R.id.list_item_popup_share_tv);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      if (!bean.isAvailable) {
        holder.img.setAlpha(0.2f);
        holder.tv.setAlpha(0.2f);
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

  /**
   * position is the index into the six targets, matching the order of drawableId.
   */
  public interface OnPopupClickListener {
    void onPopupClick(int position, Bean bean);
  }

  public interface OnPopupCancelListener {
    void onCancel();
  }
}
