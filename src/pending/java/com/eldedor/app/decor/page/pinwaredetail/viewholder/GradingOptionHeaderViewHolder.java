/*
 * Shows a grid of grading options, three per row, with a title and a tappable guide text.
 * createView sets up the grid and its 12 dp spacing. A show method then installs a new adapter
 * built from the option list, and the stored selected index decides which cell is drawn as
 * selected. Taps on a cell or on the guide go to the GradingOptionListener set by setListener,
 * which receives only the cell position. The holder itself never changes the selected index, so
 * showing a new selection needs another show call.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.DividerHorizontal;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.pin.bean.PinWareDetailBean;
import com.eldedor.app.model.pin.bean.PinWareListBean;

import java.util.List;

public class GradingOptionHeaderViewHolder extends BaseHeaderViewHolder {


    @BindView(R.id.recycle_grading_option)
    RecyclerView mRecyclerGradingOption;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_guide)
    TextView mTvGuide;

    /**
     * Index of the highlighted option, compared against each item's position in the adapter's
     * data; a value outside the list, such as -1, leaves every cell unselected.
     */
    private int mSelectedOptionIndex;

    private GradingOptionListener mOptionListener;

    /**
     * One shared click listener is attached to every adapter this holder creates, so both adapter
     * kinds report positions the same way.
     */
    private BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // With no listener set, taps on cells are ignored.
            if (mOptionListener != null) {
                mOptionListener.onSelectedOption(position);
            }
        }
    };

    public GradingOptionHeaderViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_grading_option, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // With three columns, a list of 7 options fills two full rows and one cell of a third.
        mRecyclerGradingOption.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Both dividers use 12 dp, which gives equal horizontal and vertical gaps between cells.
        mRecyclerGradingOption.addItemDecoration(new DividerHorizontal(true, false, DisplayUtils.dp2px(mActivity, 12.0F)));
        mRecyclerGradingOption.addItemDecoration(new DividerVertical(true, false, DisplayUtils.dp2px(mActivity, 12.0F)));
        return mView;
    }

    public void showTitle(@NonNull String title) {
        mTvTitle.setText(title);
    }

    public void showGradingWay(String guideContent) {
        mTvGuide.setText(guideContent);
    }


    public void setListener(GradingOptionListener mOptionListener) {
        this.mOptionListener = mOptionListener;
    }

    /**
     * Takes detail-bean grading kinds and otherwise follows the same steps as
     * showGradingOptionBean.
     */
    @Deprecated
    public void showGradingOption(@NonNull List<PinWareDetailBean.WareBean.GradingOption.GradingKind> gradingKindList, int selectedOptionIndex) {
        mSelectedOptionIndex = selectedOptionIndex;
        // The selected index is stored before the adapter is attached because convert reads
        // mSelectedOptionIndex whenever cells are bound.
        GradingOptionAdapter adapter = new GradingOptionAdapter(gradingKindList);
        adapter.setOnItemClickListener(mItemClickListener);
        mRecyclerGradingOption.setAdapter(adapter);
    }

    public void showGradingOptionBean(@NonNull List<PinWareListBean.GradingKind> gradingKindList, int selectedOptionIndex) {
        mSelectedOptionIndex = selectedOptionIndex;
        GradingOptionBeanAdapter adapter = new GradingOptionBeanAdapter(gradingKindList);
        adapter.setOnItemClickListener(mItemClickListener);
        mRecyclerGradingOption.setAdapter(adapter);
    }

    @OnClick(R.id.tv_guide)
    void guideClick() {
        // Bound to the guide text view through @OnClick; with no listener set, the tap is dropped.
        if (mOptionListener != null) {
            mOptionListener.onGuideClick();
        }
    }

    @Deprecated
    private class GradingOptionAdapter extends BaseQuickAdapter<PinWareDetailBean.WareBean.GradingOption.GradingKind, BaseViewHolder> {

        GradingOptionAdapter(@Nullable List<PinWareDetailBean.WareBean.GradingOption.GradingKind> gradingKindList) {
            super(R.layout.layout_pin_detail_grading_option_item, gradingKindList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareDetailBean.WareBean.GradingOption.GradingKind item) {
            // Text may contain literal backslash-n pairs; replacing them with real newlines lets
            // one option span several lines, so "A\\nB" is shown as A above B. Text that
            // Empty.isEmpty reports as empty gives a blank cell.
            if (!Empty.isEmpty(item.getText())) {
                helper.setText(R.id.tv_title, item.getText().replace("\\n", "\n"));
            } else {
                helper.setText(R.id.tv_title, "");
            }

            TextView tvView = helper.getView(R.id.tv_title);
            // indexOf returns the first item equal to this one, so two options that compare equal
            // are both matched against the first one's index.
            if (mSelectedOptionIndex == getData().indexOf(item)) {
                tvView.setBackground(mActivity.getResources().getDrawable(R.drawable.grading_selected));
                tvView.setTextColor(Color.parseColor("#FF7D27"));
            } else {
                // Unselected cells get a plain background colour instead of the drawable; both
                // styles are set on every bind because a recycled cell may have been drawn
                // selected before.
                tvView.setBackgroundColor(Color.parseColor("#F6F6F6"));
                tvView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Uses the same drawing rules as GradingOptionAdapter, but for list-bean grading kinds;
     * showGradingOptionBean installs this adapter.
     */
    private class GradingOptionBeanAdapter extends BaseQuickAdapter<PinWareListBean.GradingKind, BaseViewHolder> {

        public GradingOptionBeanAdapter(@Nullable List<PinWareListBean.GradingKind> data) {
            super(R.layout.layout_pin_detail_grading_option_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.GradingKind item) {
            if (!Empty.isEmpty(item.getText())) {
                helper.setText(R.id.tv_title, item.getText().replace("\\n", "\n"));
            } else {
                helper.setText(R.id.tv_title, "");
            }

            TextView tvView = helper.getView(R.id.tv_title);
            if (mSelectedOptionIndex == getData().indexOf(item)) {
                tvView.setBackground(mActivity.getResources().getDrawable(R.drawable.grading_selected));
                tvView.setTextColor(Color.parseColor("#FF7D27"));
            } else {
                tvView.setBackgroundColor(Color.parseColor("#F6F6F6"));
                tvView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Callback for the owner of this holder: onGuideClick for the guide text, and onSelectedOption
     * with the tapped cell's zero-based position.
     */
    public interface GradingOptionListener {

        void onGuideClick();

        void onSelectedOption(int position);
    }


}
