/*
 * Lets the user rate the design and build of a decoration job on two star bars and fill in
 * community, house style and area. The ratings live in the hosting DecorEvaluateDetailActivity.
 * Each star change is written to it as a string, and initData and changStat read those strings
 * back. With STATUS 2, initData fills the form from the arguments and the host and then locks it;
 * changStat unlocks it. The host reads the text fields back through the three getters.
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
import com.norvonia.togo.activity.DecorEvaluateDetailActivity;
import com.norvonia.togo.common.TogoBaseFragment;
import com.norvonia.togo.widget.TogoRatingBar;

import java.util.ArrayList;
import java.util.Arrays;

public class BuildingEvaluateFragment extends TogoBaseFragment implements View.OnClickListener{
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
     * Labels for the style picker, copied from the house_style array so the row index the picker
     * returns maps straight to a label.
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
        // A missing STATUS gives 1, which matches no case and leaves the form as laid out.
        // Arguments must be set before this runs, since the bundle is read directly.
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
                // Stars come from the host's rank strings, so the host must already hold numeric
                // ranks; a null or non-numeric rank makes Integer.parseInt throw.
                mDesignRatingBar.setStar(Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_goods()),false);
                mBuildRatingBar.setStar(Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_service()),false);
                // Disables every input and hides both level labels and the picker arrow, giving a
                // read-only view until changStat is called.
                changeByStatus(false,View.GONE);
                break;
        }

    }

    /**
     * Shared toggle: status sets the clickability of both bars and the style frame and the enabled
     * state of both text fields; visibility goes to the two level labels and the arrow.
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
     * Reverses the lock set in initData and refills the level labels from the ranks the host
     * already holds.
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
        mTvDesign.setText(arrayLeve[Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_goods()) - 1]);
        mTvBuild.setText(arrayLeve[Integer.parseInt(((DecorEvaluateDetailActivity)getActivity()).getRank_service()) - 1]);


    }
    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the style frame reaches onClick, which opens the house-style picker.
        mFrameLayout.setOnClickListener(this);
        mDesignRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // The label and the host are updated together. For example, 4 stars shows
                // arrayLeve[3] and stores "4" through setRank_goods.
                mTvDesign.setText(arrayLeve[RatingScore - 1]);
                ((DecorEvaluateDetailActivity)getActivity()).setRank_goods(String.valueOf(RatingScore));

            }
        });

        mBuildRatingBar.setOnRatingListener(new TogoRatingBar.OnRatingListener() {
            @Override
            public void onRating(Object pContext, int RatingScore) {
                // Same flow as the design bar, but the score is stored through setRank_service.
                mTvBuild.setText(arrayLeve[RatingScore - 1]);
                ((DecorEvaluateDetailActivity)getActivity()).setRank_service(String.valueOf(RatingScore));
            }
        });

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent before opening the picker.
        VdsAgent.onClick(this, v);
        showPopupWindow();

    }

    private void showPopupWindow() {
        // A new picker is built on every click. Only the first wheel index, options1, is used, and
        // it indexes houseStyleList to get the chosen label.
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
        // One column of styles. The wheel starts at row 0 and does not wrap, and a tap outside may
        // dismiss it.
        pvOptions.setPicker(houseStyleList);
        // If the picker is a Dialog it is shown through VdsAgent.showDialog; otherwise show() is
        // called on it directly.
        if (!((Object) pvOptions instanceof Dialog)) {
            pvOptions.show();
        } else {
            VdsAgent.showDialog((Dialog) (Object) pvOptions);
        }
    }

    public String getSpace() {
        // Reads the area field through VdsAgent.trackEditTextSilent and strips leading and
        // trailing whitespace, so blank input returns an empty string.
        return VdsAgent.trackEditTextSilent(mVillageSpace).toString().trim();
    }

    public String getStyle() {
        // Holds either the picked style or the housestyle argument loaded in initData.
        return mTvVillageStyle.getText().toString().trim();
    }

    public String getVillage() {
        // Same reading as getSpace, but for the community field.
        return VdsAgent.trackEditTextSilent(mVillage).toString().trim();
    }
}
