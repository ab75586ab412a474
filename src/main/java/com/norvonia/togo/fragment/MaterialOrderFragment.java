/*
 * Lists the signed-in user's orders in a pull-to-refresh RecyclerView and shows an empty-state
 * view when none come back or the request fails. initView wires the adapter to the shared
 * listOrder. loadData, run on each pull, fetches orders with the user id and session key and
 * replaces the list's contents in place. Every path through loadData ends by posting message 0 to
 * the handler, which after a delay redraws the adapter and stops the spinner, so these UI updates
 * happen in one spot. Tapping a row's discount or info part opens a dialog showing that text, with
 * a confirm button that closes it.
 */
package com.norvonia.togo.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.BindDrawable;

import com.norvonia.togo.R;
import com.norvonia.togo.adapter.OrderQueryAdapter;
import com.norvonia.togo.bean.Order;
import com.norvonia.togo.common.TogoBaseFragment;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.Decoration.DividerItemDecoration;
import com.norvonia.togo.widget.OrderQueryDialog;

import java.util.ArrayList;
import java.util.List;

public class MaterialOrderFragment extends TogoBaseFragment{

    private static final String TAG = MaterialOrderFragment.class.getSimpleName();

    private OrderQueryAdapter adapterOrderQuery;
    private List<Order.DataEntity> listOrder = new ArrayList<>(); // made here: TogoBaseFragment runs initView (which hands it to the adapter) before initData

    /**
     * Made visible when a request fails or the server returns a nonzero error or an empty list. It
     * is hidden when orders arrive, and also in initView when the user is already logged in.
     */
    @Bind(R.id.ac_order_query_empty) View viewEmpty;
    @Bind(R.id.ac_order_query_swipe) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ac_order_query_recycler) RecyclerView recyclerView;

    @BindDrawable(R.drawable.bg_line_horizontal) Drawable drawDivider;

    /**
     * Credentials for the order request; set in initView when logged in and read again on every
     * logged-in loadData call.
     */
    private String user_id;
    private String skey;

    /**
     * Creates the fragment with no arguments; it takes everything it needs from UserManager.
     */
    public static Fragment newInstance(){
        Fragment fragment = new MaterialOrderFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_material_order;
    }

    @Override
    protected void initData() {
        // Empties, in place, the list that initView has already handed to the adapter.
        listOrder.clear();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        if(UserManager.getInstance().isLogin()){
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            skey = UserManager.getInstance().getUser(getActivity()).getData().getSkey();
            user_id = UserManager.getInstance().getUser(getActivity()).getData().getUser_id();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, drawDivider));
        // The adapter keeps this same list instance, so listOrder is only ever cleared and
        // refilled, never reassigned; a new list would leave the adapter showing the old one.
        adapterOrderQuery = new OrderQueryAdapter(getActivity(), listOrder);
        recyclerView.setAdapter(adapterOrderQuery);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0EC9C3"));
        // Posted so setRefreshing runs after the layout is attached. This opening spin sends no
        // request; the handler simply stops it after one second.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    protected void initListener() {
        // Each pull-to-refresh gesture triggers loadData.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // adapterOrderQuery is created in initView, so this setup must run after initView.
        adapterOrderQuery.setOnItemClickListener(new OrderQueryAdapter.OnItemClickListener() {
            @Override
            public void onDisCountClick(Order.DataEntity item, int position) {
                final OrderQueryDialog.Builder builder = new OrderQueryDialog.Builder(getActivity());
                // A null discount becomes an empty title so that the dialog still opens.
                builder.setTitle(item.getDiscount() == null ? "" : item.getDiscount())
                        .setonConfirmClickListener(new OrderQueryDialog.onConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // Dismisses the dialog the builder produced, if the builder holds
                                // one.
                                Dialog dialog = builder.getDialog();
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                            }
                        });
                builder.create().show();
            }

            @Override
            public void onInfoClick(Order.DataEntity item, int position) {
                final OrderQueryDialog.Builder builder = new OrderQueryDialog.Builder(getActivity());
                // Same dialog as for the discount, but titled with the order's address.
                builder.setTitle(item.getAddress())
                        .setonConfirmClickListener(new OrderQueryDialog.onConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                Dialog dialog = builder.getDialog();
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                            }
                        });
                builder.create().show();
            }
        });
    }

    @Override
    protected void loadData() {
        // Without a login there is nothing to fetch, so the spinner is stopped after 500 ms and a
        // pull does not leave it running.
        if(!UserManager.getInstance().isLogin()){
            handler.sendEmptyMessageDelayed(0, 500);
        }else{
            TogoSubscriber<Order> subscriber = new TogoSubscriber<Order>() {
                @Override
                public void onError(Throwable e) {
                    // Stops the spinner a second later and shows the empty view; listOrder keeps
                    // whatever it held before.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    Log.e(TAG, e.toString());
                    viewEmpty.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNext(Order orders) {
                    // An error of 0 means success and the list is replaced in place. For example,
                    // 3 returned orders leave 3 rows and hide the empty view, while 0 orders or a
                    // nonzero error show it.
                    if(orders.getError() == 0){
                        listOrder.clear();
                        listOrder.addAll(orders.getData());
                        if(listOrder.size() != 0){
                            viewEmpty.setVisibility(View.GONE);
                        }else{
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                    // Runs on success and on a server error alike, so the adapter redraw and the
                    // spinner stop come one second after the response.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            };
            // Credentials are read again on each call, so a login that happened after initView is
            // used.
            skey = UserManager.getInstance().getUser(getActivity()).getData().getSkey();
            user_id = UserManager.getInstance().getUser(getActivity()).getData().getUser_id();
            recyclerView.setVisibility(View.VISIBLE);
            // Const.APP_NAME is sent along with the credentials, and the subscriber above handles
            // the result.
            HttpMethods.getInstance().getOrder(subscriber, user_id, skey, Const.APP_NAME);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapterOrderQuery.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Drops pending message 0 so notifyDataSetChanged and setRefreshing don't run after the
        // views are unbound.
        handler.removeMessages(0);
        super.onDestroyView();
    }
}
