/*
 * Extends the VIP detail list with a footer link to past privileges. It reuses the parent's banner
 * header, item rows and click handling. The footer's tap goes through the same stored listener,
 * which this class's setter requires to be of the extended type.
 */
package com.eldedor.app.decor.page.vip.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import java.util.List;

/**
 * VIP 新老用户权益  查看历史权益 接口
 */

@SuppressLint("ViewConstructor")
public class NewAndOldVipView extends VipDetailView {

    private Context mContext;

    public NewAndOldVipView(Context context, String banner, List<VipPrivilegeBean.ItemBean> items) {
        super(context, banner, items);
        // mContext must be assigned before CreateFooterView runs, because the footer is inflated
        // from it; the parent's own context field is private.
        mContext = context;

        View footerView = CreateFooterView();
        // The parent helper drops any existing footer first, so this list has one footer.
        addFooterView(footerView);
    }


    @SuppressLint("InflateParams")
    private View CreateFooterView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.history_right_textview, null);
        TextView mTvHistoryRight = inflate.findViewById(R.id.tv_history_right);
        mTvHistoryRight.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A tap before any listener is set does nothing. The cast relies on the listener
                // having been set through this class's setter.
                if (mOnItemClick != null) {
                    ((OnItemClickExtendListener) mOnItemClick).goToHistoryRight();
                }
            }
        });
        return inflate;
    }

    public void setOnItemClickListener(OnItemClickExtendListener itemClick) {
        if (itemClick != null) {
            super.setOnItemClickListener(itemClick);
        }
    }

    public interface OnItemClickExtendListener extends OnItemClickListener {
        void goToHistoryRight();
    }
}
