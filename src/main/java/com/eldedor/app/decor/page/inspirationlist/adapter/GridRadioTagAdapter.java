/*
 * Backs a grid of radio buttons over a list of TagEntity items and keeps the selection in the
 * entries' checked flags, not in the buttons. When a button becomes checked, setOtherUnChecked
 * clears every other entry, the item-checked listener is told, and the whole grid is redrawn from
 * the updated flags. getItemChecked then reports the selection.
 */
package com.eldedor.app.decor.page.inspirationlist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.inspirationlist.entity.TagEntity;

import java.util.List;

public class GridRadioTagAdapter extends BaseAdapter {

  private Context mContext;
  private List<TagEntity> mList;
  private OnItemCheckedListener mListener;

  public GridRadioTagAdapter(Context context, List<TagEntity> list) {
    mContext = context;
    mList = list;
  }

  private void checkMutex() {
    int count = 0;
    for (TagEntity tagEntity : mList) {
      if (tagEntity.isChecked()) {
        count++;
      }
    }

    if (count >= 2) {
      count = count - 1;
      setOtherUnChecked(count);
    }
  }

  //移除其他的复选
  private void setOtherUnChecked(int everywhere) {
    for (int i = 0; i < mList.size(); i++) {
      if (i != everywhere) {
        mList.get(i).setChecked(false);
      } else {
        mList.get(everywhere).setChecked(true);
      }
    }
  }

  /**
   * Returns the first checked entry in list order, or null when none is checked.
   */
  public TagEntity getItemChecked() {

    for (int i = 0; i < mList.size(); i++) {
      TagEntity tagEntity = mList.get(i);
      if (tagEntity.isChecked()) {
        return tagEntity;
      }
    }

    return null;
  }

  @Override
  public int getCount() {
    return null == mList ? 0 : mList.size();
  }

  @Override
  public Object getItem(int position) {
    // A position at or past the end gives null instead of throwing.
    return mList == null || mList.size() <= position ? null : mList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = View.inflate(parent.getContext(), R.layout.item_inspiration_grid_radio_tag, null);
    }

    RadioButton root = (RadioButton) convertView;

    root.setText(mList.get(position).getTagBean().getName());
    // The old listener is detached before the checked state is restored; otherwise a recycled
    // button would fire its previous position's listener and change the selection.
    root.setOnCheckedChangeListener(null);
    root.setChecked(mList.get(position).isChecked());

    root.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Only a change to checked acts, so unchecking a button changes no data.
        if (isChecked) {
          setOtherUnChecked(position);
          if (null != mListener) {
            mListener.onItemChecked(mList.get(position), position);
          }
          // The redraw is needed so the buttons of the entries just unchecked lose their checked
          // look.
          notifyDataSetChanged();
        }
      }
    });

    return convertView;
  }

  public void setOnItemCheckedListener(OnItemCheckedListener listener) {
    mListener = listener;
  }

  public interface OnItemCheckedListener {
    void onItemChecked(TagEntity tagEntity, int position);
  }
}
