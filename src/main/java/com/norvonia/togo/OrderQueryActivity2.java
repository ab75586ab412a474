/*
 * Lists the logged-in user's orders in a pull-to-refresh list and fetches them through
 * HttpMethods.getOrder with a subscriber. initView sets up the list and shows the spinner, and a
 * pull calls loadData, whose subscriber refills listOrder in place and shows the empty view when
 * the result is empty or an error. Every load path ends by sending message 0, and the handler then
 * refreshes the adapter and stops the spinner; onPause and onResume hold that message across a
 * pause. Tapping an item's discount or info opens a dialog whose title is that text.
 */
package com.norvonia.togo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.BindDrawable;

import com.norvonia.togo.adapter.OrderQueryAdapter;
import com.norvonia.togo.bean.Order;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.Decoration.DividerItemDecoration;
import com.norvonia.togo.widget.OrderQueryDialog;
import com.norvonia.togo.widget.TogoToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询
 */
public class OrderQueryActivity2 extends TogoBaseActivity {
    private static final String TAG = OrderQueryActivity2.class.getSimpleName();

    /**
     * Filled by the view binder together with the views, and used by initView for the list
     * divider.
     */
    @BindDrawable(R.drawable.bg_line_horizontal) Drawable drawDivider;

    @Bind(R.id.ac_order_query_swipe) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ac_order_query_recycler) RecyclerView recyclerView;
    @Bind(R.id.ac_order_query_empty) View viewEmpty;
    @Bind(R.id.toolbar) TogoToolbar toolbar;

    /**
     * Set in initView when logged in at that moment, and read again before each request.
     */
    private String user_id, skey; // 用户ID
    /**
     * loadData clears and refills this same list rather than assigning a new one, so the adapter
     * built from it in initView keeps working on the current orders.
     */
    private List<Order.DataEntity> listOrder;
    private OrderQueryAdapter adapterOrderQuery;
    /**
     * True when a message 0 was queued at the moment of pausing.
     */
    private boolean redrawPending;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_order_query_2;
    }

    @Override public void initData() {
        listOrder = new ArrayList<>();
    }

    @Override public void initView() {
        // When logged out, the empty view and list keep their layout visibility and the
        // credentials stay null until loadData finds a login.
        if (UserManager.getInstance().isLogin()) {
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            skey = UserManager.getInstance().getUser(this).getData().getSkey();
            user_id = UserManager.getInstance().getUser(this).getData().getUser_id();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, drawDivider));

        adapterOrderQuery = new OrderQueryAdapter(this, listOrder);
        recyclerView.setAdapter(adapterOrderQuery);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0EC9C3"));
        // Posting waits until the layout has been attached and laid out, so setRefreshing(true)
        // shows the spinner; message 0 then hides it after one second.
        swipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                loadData();
            }
        });
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override public void onLeft1Click() {
                finish();
            }
        });
        adapterOrderQuery.setOnItemClickListener(new OrderQueryAdapter.OnItemClickListener() {
            @Override public void onDisCountClick(Order.DataEntity item, int position) {
                OrderQueryDialog.Builder builder = new OrderQueryDialog.Builder(OrderQueryActivity2.this);
                // A null discount becomes an empty title.
                builder.setTitle(item.getDiscount() == null ? "" : item.getDiscount())
                        .setonConfirmClickListener(new OrderQueryDialog.onConfirmClickListener() {
                            @Override public void onConfirmClick() {
                                // The dialog is only dismissed if the builder has one.
                                Dialog d = builder.getDialog();
                                if (d != null) d.dismiss();
                            }
                        });
                builder.create().show();
            }

            @Override public void onInfoClick(final Order.DataEntity item, int position) {
                OrderQueryDialog.Builder builder = new OrderQueryDialog.Builder(
                        OrderQueryActivity2.this);
                builder.setTitle(item.getAddress())
                        .setonConfirmClickListener(new OrderQueryDialog.onConfirmClickListener() {
                            @Override public void onConfirmClick() {
                                Dialog d = builder.getDialog();
                                if (d != null) d.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    /**
     * The only place the spinner is stopped. Every load path ends by sending message 0.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any value other than 0 is ignored.
            switch (msg.what) {
                case 0:
                    // Needed on the error and logged-out paths, which never notify the adapter
                    // themselves.
                    adapterOrderQuery.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override public void loadData() {
        if (!UserManager.getInstance().isLogin()) { // 未登录状态
            // Nothing is fetched; the spinner just stops after 500ms.
            handler.sendEmptyMessageDelayed(0, 500);
        } else {
            TogoSubscriber<Order> subscriber = new TogoSubscriber<Order>() {
                @Override public void onError(Throwable e) {
                    // The spinner stops after one second, and the empty view is shown over
                    // whatever orders are still in the list.
                    handler.sendEmptyMessageDelayed(0, 1000);
                    Log.e(TAG, e.toString());
                    viewEmpty.setVisibility(View.VISIBLE);
                }

                @Override public void onNext(Order orderQuery) {
                    // Only error code 0 replaces the list; an empty result still counts as success
                    // but shows the empty view.
                    if (orderQuery.getError() == 0) { // 成功
                        listOrder.clear();
                        listOrder.addAll(orderQuery.getData());
                        adapterOrderQuery.notifyDataSetChanged();
                        if (listOrder.size() != 0) {
                            viewEmpty.setVisibility(View.GONE);
                        } else {
                            viewEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (orderQuery.getError() == 8001) { // Skey失效，重新登陆
                            CommonUtils.LoginAgain(OrderQueryActivity2.this);
                        }
                        // Any non-zero code shows the empty view and leaves the previous orders in
                        // listOrder.
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                    // Sent on both outcomes, so the spinner stops one second after any response.
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            };
            skey = UserManager.getInstance().getUser(OrderQueryActivity2.this).getData().getSkey();
            user_id = UserManager.getInstance().getUser(OrderQueryActivity2.this).getData().getUser_id();
            HttpMethods.getInstance().getOrder(subscriber, user_id, skey, Const.APP_NAME);
        }
    }

    /**
     * Drops a pending message 0 so it does not fire while paused. A response arriving later sends
     * it again, and onResume resends one that was dropped.
     */
    @Override protected void onPause() {
        super.onPause();
        // The queue must be checked before removeMessages, which would otherwise leave nothing to
        // find.
        redrawPending = handler.hasMessages(0);
        handler.removeMessages(0);
    }

    @Override protected void onResume() {
        super.onResume();
        if (redrawPending) {
            redrawPending = false;
            // Sent without delay, so the list and spinner are updated as soon as the screen
            // returns.
            handler.sendEmptyMessage(0);
        }
    }
}
