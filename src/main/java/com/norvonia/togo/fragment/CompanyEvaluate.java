/*
 * Shows three star bars rating a company's design, construction and service, each with a level
 * label. The scores are held as strings by the hosting DecorEvaluateDetailActivity. Each bar
 * change writes its score there, and initData and changStat read the scores back. With STATUS 2
 * the bars are filled and locked; changStat unlocks them and shows the labels.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.activity.DecorEvaluateDetailActivity;
import com.norvonia.togo.common.TogoBaseFragment;
import com.norvonia.togo.widget.TogoRatingBar;

public class CompanyEvaluate extends TogoBaseFragment {
    private TogoRatingBar mDesignRatingBar;
    private TogoRatingBar mBuildRatingBar;
    private TogoRatingBar mSerViceRatingBar;
    private TextView mTvDesign;
    private TextView mTvBuild;
    private TextView mTvService;


    /**
     * Level texts loaded in initView, indexed by score minus one.
     */
    private String[] arrayLeve;
    //查看、编辑、不能编辑状态
    private int status;

    @Override
    public int getLayoutId() {
        return R.layout.company_evaluate_layout;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mDesignRatingBar = (TogoRatingBar)view.findViewById(R.id.design_ratingbar);
        mBuildRatingBar = (TogoRatingBar)view.findViewById(R.id.build_ratingbar);
        mSerViceRatingBar = (TogoRatingBar)view.findViewById(R.id.service_ratingbar);
        mTvDesign = (TextView)view.findViewById(R.id.tv_design);
        mTvBuild = (TextView)view.findViewById(R.id.tv_build);
        mTvService = (TextView)view.findViewById(R.id.tv_service);


        arrayLeve = getResources().getStringArray(R.array.array_decor_evaluate_level);

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // A missing STATUS yields 1, which no case handles, so the bars stay as laid out.
        status= bundle.getInt("STATUS", 1);
        switch (status){
            case 2:     //展示和编辑状态，两处的编辑性不同
                // Each of the three parseInt calls throws if the host's rank string is null or not
                // numeric.
                mDesignRatingBar.setStar(Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_design()),false);
                mBuildRatingBar.setStar(Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_cons()),false);
                mSerViceRatingBar.setStar(Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_service()),false);
                // Makes the bars unclickable and hides all three labels.
                changeByStatus(false,View.GONE);
                break;
        }

    }

    /**
     * Applies one clickable flag to all three bars and one visibility to all three labels.
     */
    private void changeByStatus(boolean status,int visibility) {
        mDesignRatingBar.setClickable(status);
        mBuildRatingBar.setClickable(status);
        mSerViceRatingBar.setClickable(status);
        mTvDesign.setVisibility(visibility);
        mTvBuild.setVisibility(visibility);
        mTvService.setVisibility(visibility);
    }

    /**
     * Unlocks the bars and refreshes every label from the host's current ranks.
     */
    public void changStat() {
        mDesignRatingBar.setClickable(true);
        mBuildRatingBar.setClickable(true);
        mSerViceRatingBar.setClickable(true);
        mTvDesign.setVisibility(View.VISIBLE);
        mTvBuild.setVisibility(View.VISIBLE);
        mTvService.setVisibility(View.VISIBLE);
        //修改星级，需要修改对应文字
        mTvDesign.setText(arrayLeve[Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_design()) - 1]);
        mTvBuild.setText(arrayLeve[Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_cons()) - 1]);
        mTvService.setText(arrayLeve[Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_service()) - 1]);


    }

    @Override
    protected void initListener() {
        super.initListener();
        mDesignRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // Score 3 shows arrayLeve[2] and stores "3" via setRank_design.
                mTvDesign.setText(arrayLeve[RatingScore - 1]);
                ((DecorEvaluateDetailActivity)getActivity()).setRank_design(String.valueOf(RatingScore));
            }
        });
        mBuildRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // The construction score is saved through setRank_cons.
                mTvBuild.setText(arrayLeve[RatingScore - 1]);
                ((DecorEvaluateDetailActivity)getActivity()).setRank_cons(String.valueOf(RatingScore));
            }
        });

        mSerViceRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // The service score is saved through setRank_service, the same setter the building
                // form uses for its build bar.
                mTvService.setText(arrayLeve[RatingScore - 1]);
                ((DecorEvaluateDetailActivity)getActivity()).setRank_service(String.valueOf(RatingScore));
            }
        });

    }
}
