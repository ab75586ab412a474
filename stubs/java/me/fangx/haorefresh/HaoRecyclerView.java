/*
 * Stand-in for HaoRefresh (me.fangx.haorefresh): not the real library.
 * A RecyclerView that asks its LoadMoreListener for more rows when scrolled to the last row,
 * showing the foot loading view as an extra last row until loadMoreComplete or refreshComplete.
 * setCanloadMore(false) stops asking.
 */
package me.fangx.haorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Wraps the caller's adapter so that, while isLoadingData is set, one footer row holding mFootView
 * follows the inner rows. More rows are requested only when all of these hold: scrolling has come
 * to rest, a listener is set, no load is running, loading is allowed, and the last visible
 * position is at or past the wrapped count minus one. In that case the footer row is inserted and
 * then onLoadMore is called. loadMoreComplete and refreshComplete both remove the footer row.
 * Changes to the inner adapter are passed on, and moves are passed on as a full refresh.
 */
public class HaoRecyclerView extends RecyclerView {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private LoadMoreListener mLoadMoreListener;
    private boolean canLoadMore = true;
    private boolean isLoadingData;
    private View mFootView;
    private WrapAdapter mWrapAdapter;

    public HaoRecyclerView(Context context) {
        this(context, null);
    }

    public HaoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFootView = new ProgressBar(context);
    }

    public void setFootLoadingView(View view) {
        mFootView = view;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanloadMore(boolean flag) {
        canLoadMore = flag;
    }

    public void loadMoreComplete() {
        setLoading(false);
    }

    public void refreshComplete() {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        if (isLoadingData == loading) {
            return;
        }
        isLoadingData = loading;
        if (mWrapAdapter != null) {
            int position = mWrapAdapter.inner.getItemCount();
            if (loading) {
                mWrapAdapter.notifyItemInserted(position);
            } else {
                mWrapAdapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || isLoadingData || !canLoadMore
                || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItemPosition;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = into[0];
            for (int value : into) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            return;
        }
        if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= mWrapAdapter.getItemCount() - 1) {
            setLoading(true);
            mLoadMoreListener.onLoadMore();
        }
    }

    /** The caller's adapter plus the loading row while more rows are being fetched. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (isLoadingData ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                if (mFootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mFootView.getParent()).removeView(mFootView);
                }
                mFootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(mFootView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            inner.onBindViewHolder(holder, position);
        }
    }
}
