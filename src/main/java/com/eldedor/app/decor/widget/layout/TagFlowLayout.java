/*
 * The app's own flow layout, written to the API its callers use (that of the zhy FlowLayout library).
 * A FlowLayout filled from a TagAdapter. Tapping a tag calls OnTagClickListener and toggles the
 * tag's selection (at most max_select tags, unlimited by default, 0 = none); the selected
 * positions go to OnSelectListener.
 */
package com.eldedor.app.decor.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /**
     * -1 means no limit and 0 blocks selection. 1 makes a new pick replace the old one, and any
     * other positive value caps the count.
     */
    private int mSelectedMax = -1;
    /**
     * Holds the positions of checked tags. Each item adds exactly one child in order, so a
     * position is also a child index.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // With a one-entry attribute array, max_select is read at index 0 and defaults to -1
            // when the layout does not set it.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{getMaxSelectAttr(context)});
            mSelectedMax = ta.getInt(0, -1);
            ta.recycle();
        }
    }

    /** The app's max_select attribute, looked up by name so no R class is needed here. */
    private static int getMaxSelectAttr(Context context) {
        return context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The selection is reset because positions from the old adapter would not match the new
        // views.
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Each item view is wrapped in a TagView, and the wrappers are the direct children, so
            // getChildAt(position) returns the TagView for that position.
            final TagView tagViewContainer = new TagView(getContext());
            // The tag view copies the wrapper's drawable state, so its state_checked selectors
            // follow the wrapper's checked flag.
            tagView.setDuplicateParentStateEnabled(true);
            // The item's own layout params move to the wrapper through generateLayoutParams.
            // Without them the wrapper wraps its content with 5 dp margins on every side (15 px at
            // density 3), and the tag view then fills the wrapper.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            ViewGroup.LayoutParams childParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            tagView.setLayoutParams(childParams);
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the click listener runs, and the listener's
                    // return value is ignored.
                    doSelect(tagViewContainer, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 0) {
                return;
            }
            // With max 1 and one tag already checked, the old tag is unchecked and replaced:
            // tapping position 3 while 1 is checked leaves only {3}.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer preIndex = mSelectedView.iterator().next();
                ((TagView) getChildAt(preIndex)).setChecked(false);
                mSelectedView.remove(preIndex);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // A full selection ignores the tap. With max 2 and {0, 4} checked, tapping 6
                // changes nothing and the select listener is not called.
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not alter the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
