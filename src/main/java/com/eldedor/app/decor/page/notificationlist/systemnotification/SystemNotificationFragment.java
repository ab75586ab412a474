/*
 * Shows the system notification list in a fragment. onCreateView inflates and binds the layout,
 * wires the toolbar back button, builds the list, and wraps it in a status layout manager whose
 * retry button reloads through the presenter. The presenter pushes data in through
 * showSystemNotifications, and row taps go back to it as positions. mPresenter is read only when a
 * click happens, so setPresenter has to run before the user can tap anything.
 */
package com.eldedor.app.decor.page.notificationlist.systemnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;

import java.util.Collections;
import java.util.List;

public class SystemNotificationFragment extends BaseFragment<SystemNotificationContract.Presenter> implements SystemNotificationContract.View {

    @BindView(R.id.recycler_notifications)
    RecyclerView mRecyclerNotifications;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;

    private SystemNotificationAdapter mNotificationAdapter;
    private StatusLayoutManager mStatusLayoutManager;
    /**
     * Forwards the adapter position unchanged. No header view is added and the footer sits after
     * the items, so the position equals the index into the list the presenter passed to
     * showSystemNotifications.
     */
    private BaseQuickAdapter.OnItemClickListener mNotificationClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.clickNotification(position);
        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_system_notification, container, false);
        // Binding has to come first, because mToolbar and mRecyclerNotifications stay null until
        // it runs; the returned unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this, root);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        // mNotificationAdapter is created only here, so showSystemNotifications must not be called
        // before onCreateView has run.
        setRecyclerView();
        // The recycler is the content layout and the empty-notice layout is the empty state; the
        // manager is handed out through getStatusLayoutManager.
        mStatusLayoutManager = new StatusLayoutManager.Builder(root)
                .setContentLayout(R.id.recycler_notifications)
                .setEmptyLayoutId(R.layout.layout_empty_notice)
                .setOnRetryListener(new android.view.View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(android.view.View v) {
                        VdsAgent.onClick(this, v);
                        // Retry restarts the whole load, and that load switches back to the
                        // loading view first.
                        mPresenter.refresh();
                    }
                })
                .build();
        return root;
    }

    /**
     * Creates the adapter with an empty list, attaches it to a vertical linear layout, adds a
     * footer below the items and hooks up row clicks.
     */
    private void setRecyclerView() {
        mNotificationAdapter = new SystemNotificationAdapter();
        // Tells RecyclerView that changes to its content never change the recycler's own size, so
        // it can skip re-measuring itself.
        mRecyclerNotifications.setHasFixedSize(true);
        mRecyclerNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerNotifications.setAdapter(mNotificationAdapter);
        mNotificationAdapter.bindToRecyclerView(mRecyclerNotifications);
        // The footer is inflated without a parent and lies outside the data list, so it does not
        // shift item positions.
        mNotificationAdapter.setFooterView(getActivity().getLayoutInflater().inflate(R.layout.layout_footer_notification, null));
        mNotificationAdapter.setOnItemClickListener(mNotificationClickListener);
    }

    @Override
    public void setPresenter(@NonNull SystemNotificationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showTitle(@NonNull String source) {
        mToolbar.setMiddleText(source);
    }

    @Override
    public void showSystemNotifications(@NonNull List<SystemNotificationBean> list) {
        // setNewData replaces the adapter's whole data set with the given list and redraws the
        // rows.
        mNotificationAdapter.setNewData(list);
    }

    @Nullable
    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        return mStatusLayoutManager;
    }

    @NonNull
    @Override
    public String getPageName() {
        return "系统消息通知";
    }

    /**
     * Binds one SystemNotificationBean per row: the title and content come from the bean's nested
     * message, and the date comes from createTime.
     */
    static class SystemNotificationAdapter extends BaseQuickAdapter<SystemNotificationBean, BaseViewHolder> {

        SystemNotificationAdapter() {
            // Starting with an empty list lets the recycler be bound before any data arrives.
            super(R.layout.item_system_notificaiton, Collections.<SystemNotificationBean>emptyList());
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotificationBean item) {
            // Each item's message must be non-null, because both the title and the content are
            // read from it.
            helper.setText(R.id.tv_sys_notification_type, item.getMessage().getTitle())
                    .setText(R.id.tv_sys_notification_date, item.getCreateTime())
                    .setText(R.id.tv_sys_notification_msg, item.getMessage().getContent());
        }
    }

}
