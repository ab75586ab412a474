/*
 * Shows the user's current decoration stage in a label and lets them change it from a bottom
 * sheet. Tapping the label builds the sheet on the first click and reuses it afterwards. The sheet
 * lists four stage descriptions in a fixed order, and tapping a row passes its index to the
 * presenter, which saves the stage and shows it again. render wires the toolbar back button, and
 * showDecorStage only updates the label's sub-label text.
 */
package com.eldedor.app.decor.page.mydecorstage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.view.LabelView;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.home.bean.DecorStage;

import java.util.Arrays;
import java.util.List;

public class MyDecorStageFragment extends BaseFragment<MyDecorStageContract.Presenter>
        implements MyDecorStageContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.label_decor_stage)
    LabelView mLabelDecorStage;
    /**
     * Created lazily in onLabelDecorStageClicked and kept for later clicks.
     */
    private BottomSheetDialog mDecorStageDialog;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_my_decor_stage, container, false);
        // Stores the binding in mUnbinder, a BaseFragment field, so the views can be released
        // later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
    }

    @Override
    public void showDecorStage(@NonNull String stageDescription) {
        mLabelDecorStage.setSubLabel(stageDescription);
    }

    @OnClick(R.id.label_decor_stage)
    public void onLabelDecorStageClicked() {
        // Built only on the first click; later clicks show the same dialog and adapter again.
        if (mDecorStageDialog == null) {
            android.view.View sheetView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.dialog_decor_stage, null);
            mDecorStageDialog = new BottomSheetDialog(getActivity());
            mDecorStageDialog.setContentView(sheetView);
            RecyclerView recycleDecorStages = sheetView.findViewById(R.id.recycle_decor_stages);
            android.view.View ivCancel = sheetView.findViewById(R.id.tv_cancel);
            // Cancel only closes the sheet and leaves the stage unchanged.
            ivCancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(android.view.View v) {
                    // Reports the click to the VdsAgent tracking hook before handling it.
                    VdsAgent.onClick(this, v);
                    mDecorStageDialog.dismiss();
                }
            });

            recycleDecorStages.setHasFixedSize(true);
            recycleDecorStages.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Adds a 1dp divider between rows.
            recycleDecorStages.addItemDecoration(new DividerVertical(false, false, DisplayUtils.dp2px(
                    sheetView.getContext(), 1), Color.parseColor("#F5F5F5")));
            // Row order sets the index sent to updateDecorStage: PREPARE is 0, DECORING 1,
            // CHECK_IN 2 and NO_PLAN 3. The presenter adds 1 to get the stage id, so reordering
            // this list changes which stage gets saved.
            DecorStageAdapter adapter = new DecorStageAdapter(Arrays.asList(DecorStage.PREPARE.description,
                    DecorStage.DECORING.description, DecorStage.CHECK_IN.description, DecorStage.NO_PLAN
                            .description));
            adapter.bindToRecyclerView(recycleDecorStages);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                    // Saves the chosen stage first, then closes the sheet.
                    mPresenter.updateDecorStage(position);
                    mDecorStageDialog.dismiss();
                }
            });
        }
        // Shows the dialog through VdsAgent so the tracking hook records it.
        VdsAgent.showDialog(mDecorStageDialog);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "我的装修进度";
    }

    /**
     * Single-text rows: each string fills tv_decor_stage in item_decor_stage.
     */
    static class DecorStageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        DecorStageAdapter(@NonNull List<String> data) {
            super(R.layout.item_decor_stage, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_decor_stage, item);
        }
    }
}
