/*
 * Renders the schedule category list as a RecyclerView of section headers and their child rows,
 * under a header view showing an avatar and a progress value, with a toolbar that fades in as that
 * header scrolls off. Row taps, long taps, the memo and back icons, the header's FAQ link and the
 * confirm dialog are forwarded to the presenter. The presenter answers through showScheduleList,
 * showTopView, initSelect and showPopWindow. onCreateView must run first, because it binds the
 * views and creates the adapter and header holder that every other method and listener reads.
 */
package com.eldedor.app.decor.page.schedulecategorylist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.schedulecategorylist.view.ScheduleListTopViewHolder;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCategoryListFragment extends BaseFragment<ScheduleCategoryListContract.Presenter>
        implements ScheduleCategoryListContract.View {

    private ScheduleListAdapter mScheduleListAdapter;
    private ScheduleListTopViewHolder mTopViewHolder;
    private AlertDialog mAlertDialog;

    @BindView(R.id.recycle_schedule)
    RecyclerView mRecycleSchedule;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_memo)
    ImageView mImgMemo;
    @BindView(R.id.layout_toolbar)
    RelativeLayout mLayoutToolbar;
    @BindView(R.id.tv_nav_title)
    TextView mTvNavTitle;

    /**
     * Pixels the header has scrolled above the list top, clamped to zero; it drives the toolbar
     * alpha.
     */
    private int mScrollOffset = 0;

    /**
     * Passes the adapter data position to the presenter, which indexes its own section list with
     * it, so both lists must stay the same.
     */
    private BaseQuickAdapter.OnItemClickListener mScheduleListItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.clickRow(position);
        }
    };

    private BaseQuickAdapter.OnItemLongClickListener mOnItemLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Compares the item count string with the finished count as text: itemNum "5" and
            // finishNum 5 give "5" equals "5", so the row counts as done. Returning false then
            // leaves the long press unconsumed, and no dialog opens.
            ScheduleListBean.ScheduleListSectionBean sectionBean = mScheduleListAdapter.getItem(position).getSectionBean();
            // Already fully finished: nothing to complete
            if (sectionBean.getItemNum().equals("" + sectionBean.getFinishNum()))
                return false;
            // Only the section's indexId is passed on; the presenter keeps it until the dialog is
            // confirmed.
            mPresenter.itemLongClick(mScheduleListAdapter.getItem(position).getSectionBean().getIndexId());
            return true;
        }
    };

    private RecyclerView.OnScrollListener mRecyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        // Fade distance, measured lazily on the first scroll because the header and toolbar have
        // no measured size yet when the listener is created.
        private int height = 0;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (height == 0) {
                // Example: header 600 px and toolbar 150 px give a distance of 450 px.
                height = mTopViewHolder.getHeight() - mLayoutToolbar.getMeasuredHeight();
            }
            // Once the header is recycled off screen its Y is meaningless, so the toolbar is
            // forced fully opaque with the title shown.
            if (!mScheduleListAdapter.getHeaderLayout().isShown()) {
                // mutate() gives this background its own state, so the alpha change does not reach
                // other views sharing the same drawable.
                mLayoutToolbar.getBackground().mutate().setAlpha(255);
                mTvNavTitle.setVisibility(View.VISIBLE);
                return;
            }
            // The header's Y turns negative as it moves up; negating it gives the scrolled
            // distance, and pulling past the top would make it negative, hence the clamp.
            mScrollOffset = -(int) mScheduleListAdapter.getHeaderLayout().getY();
            if (mScrollOffset < 0) {
                mScrollOffset = 0;
            }
            // Fade the toolbar background in while the header scrolls away
            if (mScrollOffset <= height) {
                // With a 450 px distance and a 225 px offset, percent is 0.5 and the alpha is
                // (int) 127.5, which is 127.
                float percent = mScrollOffset / (height * 1f);
                mLayoutToolbar.getBackground().mutate().setAlpha((int) (percent * 255));
                mTvNavTitle.setVisibility(View.GONE);
            } else {
                mLayoutToolbar.getBackground().mutate().setAlpha(255);
                mTvNavTitle.setVisibility(View.VISIBLE);
            }
        }
    };

    private ScheduleListTopViewHolder.ScheduleListTopViewClickListener mTopViewClickListener = new ScheduleListTopViewHolder.ScheduleListTopViewClickListener() {
        @Override
        public void onClickFAQ() {
            mPresenter.clickFAQ();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_schedulecategorylist, container, false);

        mUnbinder = ButterKnife.bind(this, viewLayout);
        mRecycleSchedule.setLayoutManager(new LinearLayoutManager(getActivity()));
        mScheduleListAdapter = new ScheduleListAdapter();
        mScheduleListAdapter.setOnItemClickListener(mScheduleListItemClickListener);
        mScheduleListAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
        mRecycleSchedule.setAdapter(mScheduleListAdapter);
        mRecycleSchedule.addOnScrollListener(mRecyclerViewScrollListener);
        // The header view is added to the adapter, so adapter positions for rows are offset by
        // getHeaderLayoutCount, while data positions are not.
        ScheduleListTopViewHolder topViewHolder = new ScheduleListTopViewHolder(getActivity());
        View headerView = topViewHolder.createView();
        topViewHolder.setTopViewClickListener(mTopViewClickListener);
        mScheduleListAdapter.addHeaderView(headerView);
        mTopViewHolder = topViewHolder;

        return viewLayout;
    }

    /**
     * Builds the confirm dialog once and reuses it on later long presses. Yes forwards to
     * clickPopOk, while No has no listener and just closes the dialog.
     */
    @Override
    public void showPopWindow() {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("该进度的待办事项全部完成")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // The click is reported to VdsAgent before the presenter is called,
                            // and the dialog is likewise reported right after it is shown.
                            VdsAgent.onClick(this, dialog, which);
                            mPresenter.clickPopOk();
                        }
                    })
                    .setNegativeButton("No", null)
                    .create();
        }
        mAlertDialog.show();
        VdsAgent.showDialog(mAlertDialog);
    }

    @Override
    public void initSelect(final int position) {
        // Targets the row after the selected one so the selection is pulled further into view, but
        // stays on the selected row when it is the last. For example, with position 2 and 5 items
        // newPos is 3, while with position 4 it stays 4.
        final int newPos = position + 1 >= mScheduleListAdapter.getItemCount() ? position : position + 1;
        // scrollToPosition takes adapter positions, so the header count is added to the data
        // position.
        mRecycleSchedule.scrollToPosition(mScheduleListAdapter.getHeaderLayoutCount() + newPos);
        // Posted so the lookup runs after the scroll has laid out rows. The row view can still be
        // null if it is not attached, in which case nothing is clicked.
        mRecycleSchedule.post(new Runnable() {
            @Override
            public void run() {
                // Skips the simulated click when the section is already expanded; a click on an
                // expanded header would collapse it through clickRow.
                if (!mScheduleListAdapter.getItem(position).isExpanded()) {
                    View itemView = mScheduleListAdapter.getViewByPosition(mRecycleSchedule, newPos, R.id.layout_item);
                    if (itemView != null) {
                        itemView.performClick();
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        goBack();
    }

    @OnClick(R.id.img_memo)
    public void onImgMemoClicked() {
        mPresenter.clickMemo();
    }

    @Override
    public void showScheduleList(@NonNull List<ScheduleCategoryListPresenter.AdapterSectionItem> list) {
        mScheduleListAdapter.setNewData(list);
    }

    @Override
    public void showTopView(String url, int progress) {
        mTopViewHolder.setHeadImageURL(url);
        mTopViewHolder.setProgress(progress);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "家装节";
    }

    /**
     * Header rows use the section layout and child rows use the row layout, both fed from the same
     * AdapterSectionItem list that setNewData replaces.
     */
    private class ScheduleListAdapter extends BaseSectionQuickAdapter<ScheduleCategoryListPresenter.AdapterSectionItem, BaseViewHolder> {
        ScheduleListAdapter() {
            super(R.layout.layout_schedulecategorylist_row, R.layout.layout_schedulecategorylist_section, new ArrayList<ScheduleCategoryListPresenter.AdapterSectionItem>());
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ScheduleCategoryListPresenter.AdapterSectionItem item) {
            ScheduleListBean.ScheduleListSectionBean bean = item.getSectionBean();
            helper.setText(R.id.tv_title, bean.getItemName()).setText(R.id.tv_num, String.format("%s/%s", bean.getFinishNum(), bean.getItemNum()));
            if (item.isExpanded()) {
                helper.setTextColor(R.id.tv_title, Color.parseColor("#0EC9C3")).setTextColor(R.id.tv_num, Color.parseColor("#0EC9C3"));
            } else {
                helper.setTextColor(R.id.tv_title, Color.parseColor("#1B1D1D")).setTextColor(R.id.tv_num, Color.parseColor("#1B1D1D"));

            }
        }

        /**
         * Child rows show the same name and count fields without colour changes.
         */
        @Override
        protected void convert(BaseViewHolder helper, ScheduleCategoryListPresenter.AdapterSectionItem item) {
            ScheduleListBean.ScheduleListSectionBean bean = item.getSectionBean();
            helper.setText(R.id.tv_title, bean.getItemName()).setText(R.id.tv_num, String.format("%s/%s", bean.getFinishNum(), bean.getItemNum()));
        }
    }

}
