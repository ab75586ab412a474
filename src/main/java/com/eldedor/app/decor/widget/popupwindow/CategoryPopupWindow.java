/*
 * Drop-down popup that shows category strings in a grid, keeps one selected position and reports
 * changes to a listener. Outside code can only use the Activity constructor, which inflates the
 * layout and wires the grid. setCategories then fills the list the adapter shares, and
 * show(anchor) pushes the current selection to the adapter as a highlight before dropping the
 * popup below the anchor. Tapping a different cell stores the new position and notifies the
 * listener, and every tap dismisses the popup.
 */
package com.eldedor.app.decor.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopupWindow extends PopupWindow {

    /**
     * The adapter created on the next line holds this same list instance, so setCategories changes
     * it in place. The field order matters because mAdapter's initializer reads mAdapterData.
     */
    private List<String> mAdapterData = new ArrayList<>();

    private CategoryAdapter mAdapter = new CategoryAdapter(mAdapterData);
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Starts at 0, so before any tap the first cell is highlighted and getSelectedCategory returns
     * null.
     */
    private int mSelectedPosition = 0;

    private GridView mGridView;
    private String mDefaultCategory;

    public interface OnItemSelectedListener {
        void onSelected(int position, @NonNull String category);
    }

    /**
     * The other constructors are private, so outside code cannot create an instance without the
     * grid setup done in the Activity overload.
     */
    private CategoryPopupWindow() {}

    private CategoryPopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * Inflates the grid layout as content, full width and content height, and wires item clicks to
     * the selection logic.
     */
    public CategoryPopupWindow(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_decorate_effect,
                null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mGridView = getContentView().findViewById(R.id.popup_grid_decoration_effect);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Tapping the already selected cell skips the callback but still dismisses. The
                // listener is called without a null check, so it must be set before a different
                // cell can be tapped.
                if (mSelectedPosition != position) {
                    setSelectedPosition(position);
                    mOnItemSelectedListener.onSelected(position, mAdapterData.get(position));
                }
                dismiss();
            }
        });
        mGridView.requestFocusFromTouch();
        // At this point mSelectedPosition is still 0, so the grid starts at its first item.
        mGridView.setSelection(mSelectedPosition);
        // Focusable and outside-touchable together with the background set below let a tap outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private CategoryPopupWindow(Context context) {
        super(context);
    }

    private CategoryPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private CategoryPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CategoryPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private CategoryPopupWindow(View contentView) {
        super(contentView);
    }

    private CategoryPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    private CategoryPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Replaces the contents in place and redraws the grid. mSelectedPosition is left unchanged,
     * and defaultCategory is only stored for getDefaultCategory.
     */
    public CategoryPopupWindow setCategories(List<String> categories, String defaultCategory) {
        mAdapterData.clear();
        mAdapterData.addAll(categories);
        mAdapter.notifyDataSetChanged();
        mDefaultCategory = defaultCategory;
        return this;
    }

    /**
     * Same as the two-argument form with a null default category.
     */
    public CategoryPopupWindow setCategories(List<String> categories) {
        setCategories(categories, null);
        return this;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The highlight is handed to the adapter only here, so a position set through
     * setSelectedPosition shows its color the next time the popup opens. The following call
     * reports the show to the GrowingIO agent.
     */
    public void show(View anchor) {
        mAdapter.notifyChecked(mSelectedPosition);
        showAsDropDown(anchor);
        VdsAgent.showAsDropDown(this, anchor);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Scrolls the grid to the position but does not recolor cells; that waits for show().
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        mGridView.setSelection(mSelectedPosition);
    }

    @Nullable
    public String getSelectedCategory() {
        // For categories [A, B, C], position 2 gives "C" while position 0 gives null instead of
        // "A".
        return mSelectedPosition == 0 ? null : mAdapterData.get(mSelectedPosition);
    }

    public String getDefaultCategory() {
        return mDefaultCategory;
    }

    /**
     * Grid adapter over the shared category list. It colors the single cell whose index equals
     * positionChecked.
     */
    private class CategoryAdapter extends BaseAdapter {

        private List<String> data;

        private int positionChecked;

        public CategoryAdapter(List<String> data) {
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
            // Reuses the recycled cell and its cached TextView when one is given, and inflates a
            // new cell only otherwise.
            String s = data.get(position);
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .list_item_popupwindow, parent, false);
                holder.tvString = view.findViewById(R.id.grid_item_category);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Both branches set a color because a recycled cell keeps whatever background it had
            // before.
            if (position == positionChecked) {
                view.setBackgroundColor(Color.parseColor("#22CEC8"));
            } else {
                view.setBackgroundColor(Color.parseColor("#F6F6f6"));
            }
            holder.tvString.setText(s);
            return view;
        }

        /**
         * Stores the highlighted index and redraws every visible cell so the old highlight is
         * cleared.
         */
        public void notifyChecked(int position) {
            this.positionChecked = position;
            notifyDataSetChanged();
        }

        private
        class ViewHolder {
            TextView tvString;
        }
    }

}
