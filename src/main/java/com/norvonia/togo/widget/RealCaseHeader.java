/*
 * Header for the real case details screen. It inflates real_case_details_head into itself and,
 * when built with a case entity, shows the entity's house type, style, decoration style and budget
 * in four text views.
 */
package com.norvonia.togo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.RealCaseDetailsActivity;
import com.norvonia.togo.bean.RealCaseDetailsEntity;

/**
 * 实景案例详情页面的Header
 */

public class RealCaseHeader extends RelativeLayout {

    private View view;
    private TextView realDeText1;
    private TextView realDeText2;
    private TextView realDeText3;
    private TextView realBudget;


    public RealCaseHeader(Context context) {
        this(context, null);
    }

    public RealCaseHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealCaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Chains to this(context) first, so init has found the views before initData writes to them;
     * the activity serves only as the Context.
     */
    public RealCaseHeader(RealCaseDetailsActivity context, RealCaseDetailsEntity.DataEntity.BaseInfoEntity s) {
        this(context);
        initData(s);
    }

    /**
     * Values are shown as returned, with no formatting.
     */
    private void initData(RealCaseDetailsEntity.DataEntity.BaseInfoEntity s) {
        realDeText1.setText(s.getHousetype());
        realDeText2.setText(s.getStyle());
        realDeText3.setText(s.getDecoration_style());
        realBudget.setText(s.getBudget());
    }


    public void init (Context context) {
        // The layout attaches to this, so the returned view is the header itself.
        view = inflate(context, R.layout.real_case_details_head, this);
        realDeText1 = (TextView) view.findViewById(R.id.real_de_text1);
        realDeText2 = (TextView) view.findViewById(R.id.real_de_text2);
        realDeText3 = (TextView) view.findViewById(R.id.real_de_text3);
        realBudget = (TextView) view.findViewById(R.id.real_budget); //预算
    }
}
