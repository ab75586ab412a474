/*
 * Draws the personal-data screen and forwards taps to the presenter. Four stage tiles act as a
 * radio group: a tap marks only that tile selected and passes its fixed stage number to
 * checkStage. The skip and login buttons call the presenter directly, and the presenter calls back
 * to show or hide them or to relabel login. render swaps the stage panel for a three-column style
 * grid whose item taps go back by position, and changeView redraws one item.
 */
package com.eldedor.app.decor.page.personaldata;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.model.home.bean.StyleBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataFragment extends BaseFragment<PersonalDataContract.Presenter> implements PersonalDataContract.View {

    @BindView(R.id.img_ready)
    FrameLayout mImgReady;
    @BindView(R.id.img_decoration)
    FrameLayout mImgDecoration;
    @BindView(R.id.img_stayed)
    FrameLayout mImgStayed;
    @BindView(R.id.img_no_plan)
    FrameLayout mImgNoPlan;
    @BindView(R.id.layout_stage)
    ConstraintLayout mLayoutStage;
    @BindView(R.id.grid_style)
    RecyclerView mGridStyle;
    @BindView(R.id.layout_style)
    LinearLayout mLayoutStyle;
    @BindView(R.id.tv_jump_over)
    TextView mTvJumpOver;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    private GridAdapter mAdapter;
    /**
     * Stage tiles in stage order 1 to 4; selectView scans this list to keep exactly one of them
     * selected.
     */
    private List<FrameLayout> mStageImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding has to run before the list is filled, otherwise all four entries would be null.
        mUnbinder = ButterKnife.bind(this, view);
        mStageImageView = new ArrayList<>(4);
        mStageImageView.add(mImgReady);
        mStageImageView.add(mImgDecoration);
        mStageImageView.add(mImgStayed);
        mStageImageView.add(mImgNoPlan);
        return view;
    }

    /**
     * Stage numbers are hard-coded per tile: ready 1, decoration 2, stayed 3, no plan 4.
     */
    @OnClick(R.id.img_ready)
    public void onImgReadyClicked(View view) {
        selectView(view);
        mPresenter.checkStage(1);
    }

    /**
     * Matches by id, so tapping mImgStayed selects it and clears the other three; a view that is
     * not one of the tiles leaves all four cleared.
     */
    private void selectView(View view) {
        for (FrameLayout frameLayout : mStageImageView) {
            if (view.getId() == frameLayout.getId()) {
                frameLayout.setSelected(true);
            } else {
                frameLayout.setSelected(false);
            }
        }
    }

    @OnClick(R.id.img_decoration)
    public void onImgDecorationClicked(View view) {
        selectView(view);
        mPresenter.checkStage(2);
    }

    @OnClick(R.id.img_stayed)
    public void onImgStayedClicked(View view) {
        selectView(view);
        mPresenter.checkStage(3);
    }

    @OnClick(R.id.img_no_plan)
    public void onImgNoPlanClicked(View view) {
        selectView(view);
        mPresenter.checkStage(4);
    }

    @OnClick(R.id.tv_jump_over)
    public void onTvJumpOverClicked() {
        mPresenter.clickJumpOver();
    }

    @OnClick(R.id.tv_login)
    public void onTvLoginClicked() {
        mPresenter.clickLogin();
    }

    /**
     * Hides the stage panel and shows the style panel; each call builds a new adapter, so
     * changeView positions refer to the most recent list.
     */
    @Override
    public void render(List<StyleBean> bean) {
        mLayoutStage.setVisibility(View.GONE);
        mLayoutStyle.setVisibility(View.VISIBLE);
        mAdapter = new GridAdapter(bean);
        // Three columns, so a list of 7 items lays out as rows of 3, 3 and 1.
        mGridStyle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // 禁用更新动画，点击之后不会闪烁
        ((SimpleItemAnimator) mGridStyle.getItemAnimator()).setSupportsChangeAnimations(false);
        mGridStyle.setAdapter(mAdapter);
        // Only the adapter position is forwarded; the item itself is not passed to the presenter.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onItemClick(position);
            }
        });
    }

    @Override
    public void changeView(int position) {
        // Rebinds one row through convert, so the item must already carry its new checked flag;
        // render must have run first because mAdapter is set only there.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void showJumpView() {
        // Visibility is compared first, so repeated stage taps skip redundant setVisibility calls.
        if (mTvJumpOver.getVisibility() != View.VISIBLE) {
            mTvJumpOver.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoginView() {
        if (mTvLogin.getVisibility() != View.VISIBLE) {
            mTvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideJumpAndLoginView() {
        // GONE rather than INVISIBLE, so the two buttons give up their layout space.
        if (mTvLogin.getVisibility() != View.GONE) {
            mTvLogin.setVisibility(View.GONE);
        }

        if (mTvJumpOver.getVisibility() != View.GONE) {
            mTvJumpOver.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeLoginText() {
        // Fixed label, set by the presenter on first start when the user is already logged in.
        mTvLogin.setText("立即开启我的装修之旅");
    }

    @NonNull
    @Override
    public String getPageName() {
        return "个性资料";
    }

    /**
     * Static nested class, so it keeps no reference to the fragment; binds each StyleBean to one
     * item_grid_layout cell.
     */
    static class GridAdapter extends BaseQuickAdapter<StyleBean, BaseViewHolder> {

        GridAdapter(List<StyleBean> list) {
            super(R.layout.item_grid_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, StyleBean item) {
            helper.setText(R.id.tv_item_name, item.getName());
            Glide.with(mContext).load(item.getImgRes()).into((ImageView) helper.getView(R.id.img_item));
            // Both branches set the text color and check-mark visibility, because a recycled
            // holder would otherwise keep the previous item's state.
            if (item.isChecked()) {
                helper.setTextColor(R.id.tv_item_name, Color.parseColor("#FFFF7D27"));
                helper.getView(R.id.img_check).setVisibility(View.VISIBLE);
            } else {
                helper.setTextColor(R.id.tv_item_name, Color.parseColor("#FF1B1D1D"));
                helper.getView(R.id.img_check).setVisibility(View.GONE);
            }
        }
    }
}
