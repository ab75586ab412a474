/*
 * Same rating form as the decoration one, but hosted by BuildDetailActivity, which holds the two
 * ratings as strings. Star changes write into the host through setRank_goods and setRank_service,
 * and initData and changStat read the ranks back with getRank_goods and getRank_service. STATUS 2
 * fills the fields from the arguments and locks them, and changStat unlocks them. The host
 * collects the typed values through getSpace, getStyle and getVillage.
 */
package com.norvonia.togo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.activity.BuildDetailActivity;
import com.norvonia.togo.common.TogoBaseFragment;
import com.norvonia.togo.widget.TogoRatingBar;

import java.util.ArrayList;
import java.util.Arrays;

public class BuildingEvaluateFragment2 extends TogoBaseFragment implements View.OnClickListener{
    private TogoRatingBar mDesignRatingBar;
    private TogoRatingBar mBuildRatingBar;
    private EditText mVillage;
    private TextView mTvDesign;
    private TextView mTvBuild;
    private TextView mTvVillageStyle;
    private EditText mVillageSpace;
    private FrameLayout mFrameLayout;
    private ImageView mImageViewNext;
    private OptionsPickerView pvOptions;
    //评价分数的文字描述
    private String[] arrayLeve;
    /**
     * Filled from the house_style array in initData so that picker row indices line up with these
     * labels.
     */
    private ArrayList<String> houseStyleList;
    //查看、编辑、不能编辑状态
    private int status;


    @Override
    public int getLayoutId() {
        return R.layout.building_evaluate_layout;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mDesignRatingBar = (TogoRatingBar)view.findViewById(R.id.design_ratingbar);
        mBuildRatingBar = (TogoRatingBar)view.findViewById(R.id.build_ratingbar);
        mVillage = (EditText)view.findViewById(R.id.et_village);
        mFrameLayout = (FrameLayout)view.findViewById(R.id.fl_style);

        mTvDesign = (TextView)view.findViewById(R.id.tv_design);
        mTvBuild = (TextView)view.findViewById(R.id.tv_build);
        mTvVillageStyle = (TextView)view.findViewById(R.id.tv_village_style);
        mImageViewNext = (ImageView)view.findViewById(R.id.iv_next);


        mVillageSpace = (EditText)view.findViewById(R.id.et_village_space);
        arrayLeve = getResources().getStringArray(R.array.array_decor_evaluate_level);

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without STATUS the value is 1, and no case handles 1; getArguments must not be null
        // here.
        status= bundle.getInt("STATUS", 1);

        String[] houseStyleArray = getResources().getStringArray(R.array.house_style);
        houseStyleList = new ArrayList<String>(Arrays.asList(houseStyleArray));

        switch (status){
            case 2:     //展示和编辑状态，两处的编辑性不同
                String area= bundle.getString("area");
                String housestyle = bundle.getString("housestyle");
                String community = bundle.getString("community");

                mVillage.setText(community);
                mTvVillageStyle.setText(housestyle);
                mVillageSpace.setText(area);
                // Both star bars parse the host's rank strings, which throws if a rank is null or
                // not a number.
                mDesignRatingBar.setStar(Integer.parseInt(((BuildDetailActivity)getActivity()).getRank_goods()),false);
                mBuildRatingBar.setStar(Integer.parseInt(((BuildDetailActivity)getActivity()).getRank_service()),false);
                // Leaves a read-only view: no input reacts, and the level labels and arrow are
                // gone.
                changeByStatus(false,View.GONE);
                break;
        }

    }

    /**
     * The boolean goes to the bars, the style frame and both EditTexts, and the visibility value
     * goes to the two labels and the arrow.
     */
    private void changeByStatus(boolean status,int visibility) {
        mDesignRatingBar.setClickable(status);
        mBuildRatingBar.setClickable(status);
        mVillage.setEnabled(status);
        mFrameLayout.setClickable(status);
        mVillageSpace.setEnabled(status);
        mTvDesign.setVisibility(visibility);
        mImageViewNext.setVisibility(visibility);
        mTvBuild.setVisibility(visibility);
    }

    /**
     * Makes the form editable again and shows the level text for each rank currently stored in
     * BuildDetailActivity.
     */
    public void changStat() {
        mDesignRatingBar.setClickable(true);
        mBuildRatingBar.setClickable(true);
        mVillage.setEnabled(true);
        mFrameLayout.setClickable(true);
        mVillageSpace.setEnabled(true);
        mTvDesign.setVisibility(View.VISIBLE);
        mImageViewNext.setVisibility(View.VISIBLE);
        mTvBuild.setVisibility(View.VISIBLE);
        //修改星级，需要修改对应文字
        mTvDesign.setText(arrayLeve[Integer.parseInt(((BuildDetailActivity)getActivity()).getRank_goods()) - 1]);
        // The rank is offset by one to index arrayLeve, so "1" maps to arrayLeve[0]; a rank of 0
        // or above the array length would throw.
        mTvBuild.setText(arrayLeve[Integer.parseInt(((BuildDetailActivity)getActivity()).getRank_service()) - 1]);


    }
    @Override
    protected void initListener() {
        super.initListener();
        // Only the style frame routes clicks to this fragment's onClick.
        mFrameLayout.setOnClickListener(this);
        mDesignRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // Score 2 shows arrayLeve[1] and stores "2" in the host as the goods rank.
                mTvDesign.setText(arrayLeve[RatingScore - 1]);
                ((BuildDetailActivity)getActivity()).setRank_goods(String.valueOf(RatingScore));

            }
        });

        mBuildRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
               // Updates the build label and saves the score through setRank_service.
               mTvBuild.setText(arrayLeve[RatingScore - 1]);
                ((BuildDetailActivity)getActivity()).setRank_service(String.valueOf(RatingScore));
            }
        });

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Lets VdsAgent see the click, then opens the style picker.
        VdsAgent.onClick(this, v);
        showPopupWindow();

    }

    private void showPopupWindow() {
        // The picker is rebuilt on each tap, and its first wheel index picks a label from
        // houseStyleList.
        pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = houseStyleList.get(options1);
                mTvVillageStyle.setText(tx);

            }
        })
                .setOutSideCancelable(true)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .build();
        // The style list is the only column; the selection starts at the first entry.
        pvOptions.setPicker(houseStyleList);
        // Chooses between VdsAgent.showDialog and the picker's own show() depending on whether it
        // is a Dialog.
        if (!((Object) pvOptions instanceof Dialog)) {
            pvOptions.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) pvOptions);
        }
    }

    public String getSpace() {
        // Returns the trimmed area text, read via VdsAgent.trackEditTextSilent.
        return VdsAgent.trackEditTextSilent(mVillageSpace).toString().trim();
    }

    public String getStyle() {
        // Trimmed text of the style label, as set by the picker or the arguments.
        return mTvVillageStyle.getText().toString().trim();
    }

    public String getVillage() {
        // Returns the trimmed community text, read the same way as the area.
        return VdsAgent.trackEditTextSilent(mVillage).toString().trim();
    }
}
