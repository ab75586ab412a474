/*
 * Draws one history-rights record as a vertical block: a header with topic, address and hold date,
 * then a VipDetailView built from the schedule's privilege JSON. Clicks in the detail view are
 * forwarded to the listener given to SetOnItemClickListener. Gift clicks carry the record's order
 * id and schedule issue id. Everything is built in the constructor, so the record passed there is
 * fixed for the view's life.
 */
package com.eldedor.app.decor.page.historyright.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.vip.view.VipDetailView;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;

/**
 * The lint suppression covers the absence of the standard Context and AttributeSet constructor;
 * this view is built in code with a record.
 */
@SuppressLint("ViewConstructor")
public class HistoryVipView extends LinearLayout {

    private Context mContext;
    private HistoryRightsBean mHistoryDateBean;

    @BindView(R.id.history_right_info_title_txt)
    TextView historyRightInfoTitleTxt;
    @BindView(R.id.history_right_info_time_txt)
    TextView historyRightInfoTimeTxt;
    @BindView(R.id.history_right_info_address_txt)
    TextView historyRightInfoAddressTxt;

    private OnItemClickListener mOnItemClick;

    public HistoryVipView(Context context, HistoryRightsBean dataBean) {
        super(context);
        mContext = context;
        mHistoryDateBean = dataBean;
        initView();
    }

    private void initView() {
        View topView = getTopView();

        setOrientation(VERTICAL);
        addView(topView);

        // The header comes first because addView appends children in order within the vertical
        // layout.
        VipDetailView vipDetailView = new VipDetailView(mContext, null, mHistoryDateBean.getSchedule().getVipPrivilegeJson());
        addView(vipDetailView);

        vipDetailView.setNestedScrollingEnabled(false);

        vipDetailView.setOnItemClickListener(new VipDetailView.OnItemClickListener() {
            @Override
            public void goToWebView(String url, String title) {
                mOnItemClick.goToWebView(url,title);
            }

            @Override
            public void goToGiftForVip() {
                mOnItemClick.goToGiftForVip(mHistoryDateBean.getOrderId(), mHistoryDateBean.getSchedule().getIssueId());
            }
        });
    }


    public View getTopView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.history_right_info_view, null);
        // Binding targets this view's fields but searches the inflated header, so the three text
        // fields exist only after this call.
        ButterKnife.bind(this, view);

        // Each text is set only when its value is non-null; otherwise the layout's own text stays.
        if (mHistoryDateBean != null && mHistoryDateBean.getSchedule() != null) {
            if (mHistoryDateBean.getSchedule().getTopic() != null) {
                historyRightInfoTitleTxt.setText(mHistoryDateBean.getSchedule().getTopic());

            }
            if (mHistoryDateBean.getSchedule().getAddress() != null) {
                historyRightInfoAddressTxt.setText(mHistoryDateBean.getSchedule().getAddress());
            }
            if (mHistoryDateBean.getSchedule().getHoldDate() != null) {
                historyRightInfoTimeTxt.setText(mHistoryDateBean.getSchedule().getHoldDate());
            }
        }
        return view;
    }

    public interface OnItemClickListener {
        void goToWebView(String url, String title);

        void goToGiftForVip(int orderId, int issueId);
    }

    public void SetOnItemClickListener(OnItemClickListener itemClick){

        // A null listener is ignored, so a listener set earlier stays in place.
        if (itemClick != null){
            mOnItemClick = itemClick;
        }
    }

}
