/*
 * Adds horizontal spacing around RecyclerView items, converting a dp width to pixels on each
 * offset request and picking left and right insets from two flags and the item's position.
 */
package com.eldedor.app.decor.widget.decoration;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.eldedor.app.decor.util.DisplayUtils;

public class HorizontalItemDivider extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private boolean isLeft;
    private boolean isRight;
    private float dividerHeightDp;

    public HorizontalItemDivider(boolean isLeft, boolean isRight, float dividerHeightDp) {
        this.isLeft = isLeft;
        this.isRight = isRight;
        this.dividerHeightDp = dividerHeightDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        dividerHeight = DisplayUtils.dp2px(parent.getContext(),dividerHeightDp);
        int position = parent.getChildLayoutPosition(view);
        if (isLeft&&isRight){
            // Outer edges get the full width and inner sides half, so two neighbours add up to one
            // gap: 20px gives 20/10, 10/10 and 10/20 per item. A lone item matches this branch
            // first and keeps only a half right inset.
            if (position==0){
                outRect.set(dividerHeight,0,dividerHeight/2,0);
            }else if (position==parent.getAdapter().getItemCount()-1){
                outRect.set(dividerHeight/2,0,dividerHeight,0);
            }else {
                outRect.set(dividerHeight/2,0,dividerHeight/2,0);
            }
        }else if (isLeft){
            outRect.set(dividerHeight,0,0,0);
        }else if (isRight){
            outRect.set(0,0,dividerHeight,0);
        }else {
            // With neither flag, spacing only goes between items, as a left inset on each item
            // after the first.
            if (position==0){
                outRect.set(0,0,0,0);
            }else {
                outRect.set(dividerHeight,0,0,0);
            }
        }
    }

}
