/*
 * Shows the history-rights list by inflating a toolbar and a vertical container, then appending
 * one HistoryVipView per record on each render call. Taps inside those rows come back through one
 * shared listener. It sends web links to the presenter and turns gift taps into a native route
 * built from the order id. The toolbar's left icon navigates back.
 */
package com.eldedor.app.decor.page.historyright;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.historyright.view.HistoryVipView;
import com.eldedor.app.model.profile.bean.HistoryRightsBean;

import java.util.List;

public class HistoryRightFragment extends BaseFragment<HistoryRightContract.Presenter> implements HistoryRightContract.View {

    @BindView(R.id.history_rights_toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.layout_history_rights)
    LinearLayout mLayoutHistory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_history_rights, container, false);

        // mToolbar and mLayoutHistory stay null until binding fills them from rootView, so the
        // toolbar listener can only be set after this line.
        mUnbinder = ButterKnife.bind(this, rootView);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        return rootView;
    }

    @Override
    public void render(@NonNull List<HistoryRightsBean> list) {

        // Rows are appended to whatever the container already holds. An empty list adds nothing.
        for (HistoryRightsBean dataBean : list) {

            LinearLayout.LayoutParams mLayParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            HistoryVipView view = new HistoryVipView(getActivity(), dataBean);

            view.setLayoutParams(mLayParams);

            view.SetOnItemClickListener(itemClickListener);

            mLayoutHistory.addView(view);
        }
    }




    private HistoryVipView.OnItemClickListener itemClickListener =new HistoryVipView.OnItemClickListener() {
            @Override
            public void goToWebView(String url, String title) {
                mPresenter.goToWeb(url,title);
            }

            @Override
            public void goToGiftForVip(int orderId, int issueId) {
                jumpTo("native://VipGift?orderId=" +orderId);
            }
        };

    @NonNull
    @Override
    public String getPageName() {
        return "历史权益页";
    }
}
