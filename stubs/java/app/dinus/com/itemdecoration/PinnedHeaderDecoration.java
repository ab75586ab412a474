/*
 * Stand-in for the dinus item decorations (app.dinus.com.itemdecoration): not the real library.
 * Keeps the latest row of a registered view type drawn at the top of the list while the rows
 * below it scroll, until the next such row pushes it up.
 */
package app.dinus.com.itemdecoration;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        boolean create(RecyclerView parent, int adapterPosition);
    }

    private final SparseArray<PinnedHeaderCreator> mTypePinnedHeaderFactories = new SparseArray<>();
    private RecyclerView.ViewHolder mPinnedHolder;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter mAdapter;

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator pinnedHeaderCreator) {
        mTypePinnedHeaderFactories.put(itemType, pinnedHeaderCreator);
    }

    private boolean isPinnedHeader(RecyclerView parent, int position) {
        if (position < 0 || position >= parent.getAdapter().getItemCount()) {
            return false;
        }
        PinnedHeaderCreator creator = mTypePinnedHeaderFactories.get(parent.getAdapter().getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstVisible = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        for (int i = firstVisible; i >= 0; i--) {
            if (isPinnedHeader(parent, i)) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter != mAdapter || headerPosition != mPinnedPosition || mPinnedHolder == null) {
            int type = adapter.getItemViewType(headerPosition);
            if (mPinnedHolder == null || adapter != mAdapter || mPinnedHolder.getItemViewType() != type) {
                mPinnedHolder = adapter.createViewHolder(parent, type);
            }
            adapter.bindViewHolder(mPinnedHolder, headerPosition);
            mAdapter = adapter;
            mPinnedPosition = headerPosition;
        }
        View header = mPinnedHolder.itemView;
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        // The next pinned row, once it reaches the header's bottom, pushes the header up.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && isPinnedHeader(parent, position)) {
                int top = child.getTop();
                if (top < header.getMeasuredHeight()) {
                    offset = top - header.getMeasuredHeight();
                }
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
    }
}
