/*
 * Shows the signed-in user's fund records in a list and fades in a header as the list scrolls.
 * initData reads the user id and session key from UserManager. loadData sends them with the app
 * name to getFunds and fills the RecyclerView from the reply. initListener tracks the scroll
 * distance to drive the toolbar alpha and the title. The balance passed in the launching intent
 * under WALLET_BALANCE goes to the adapter and into the title text.
 */
package com.norvonia.togo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.norvonia.togo.adapter.WalletBalanceAdapter;
import com.norvonia.togo.bean.WalletBalance;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.eldedor.app.decor.util.DisplayUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;

import rx.Subscriber;

public class WalletBalanceActivity extends TogoBaseActivity {

    @Bind(R.id.ac_balance_toolbar)
    RelativeLayout toolbar;
    @Bind(R.id.toolbar_tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_balance_zero)
    LinearLayout llBalanceZero;
    @BindString(R.string.str_network_error)
    String strNetworkError;

    private int user_id;
    private String skey;
    private String app_name;
    /**
     * Intent extra key for the balance text shown in the title and passed to the adapter.
     */
    public static final String WALLET_BALANCE = "wallet_balance";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_balance;
    }

    @Override
    public void initData() {
        user_id = Integer.valueOf(UserManager.getInstance().getUser(this).getData().getUser_id());
        skey = UserManager.getInstance().getUser(this).getData().getSkey();
        app_name = Const.APP_NAME;
    }

    @Override
    public void initView() {
        // The toolbar starts fully transparent. mutate gives this view its own drawable state, so
        // the alpha change does not reach other users of the same background.
        toolbar.getBackground().mutate().setAlpha(0);
    }

    @Override
    public void loadData() {
        Subscriber<WalletBalance> walletBalanceSubscriber = new Subscriber<WalletBalance>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(WalletBalanceActivity.this, strNetworkError);
            }

            @Override
            public void onNext(WalletBalance walletBalance) {
                // Only an error code of 0 fills the list; any other code is ignored without a
                // message. An empty result still gets an adapter, and it also shows the
                // zero-balance layout.
                if (String.valueOf(walletBalance.getError()).equals("0")) {
                    if (walletBalance.getData().size() == 0) {
                        llBalanceZero.setVisibility(View.VISIBLE);
                    }
                    WalletBalanceAdapter walletBalanceAdapter = new WalletBalanceAdapter(WalletBalanceActivity.this,
                            walletBalance.getData(), getIntent().getStringExtra(WALLET_BALANCE));
                    recyclerView.setLayoutManager(new LinearLayoutManager(WalletBalanceActivity.this));
                    recyclerView.setAdapter(walletBalanceAdapter);
                }
            }
        };
        HttpMethods.getInstance().getFunds(walletBalanceSubscriber, user_id, skey, app_name);
    }

    @Override
    public void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fade distance of 156dp converted to pixels. totalDy is the running sum of scroll
            // deltas since the listener was added.
            private int height = DisplayUtils.dp2px(WalletBalanceActivity.this, 156);
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                if (totalDy <= height) {
                    // Alpha grows linearly with distance: with a height of 468px, a totalDy of 234
                    // gives a scale of 0.5 and an alpha of 127. Past height, alpha stays at 255.
                    float scale = (float) totalDy / height;
                    float alpha = 255 * scale;
                    toolbar.getBackground().mutate().setAlpha((int) alpha);
                } else {
                    toolbar.getBackground().mutate().setAlpha(255);
                }

                if (totalDy > 0) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(getString(R.string.ac_balance_balance, getIntent().getStringExtra(WALLET_BALANCE)));
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.ac_balance_back)
    void onBack() {
        finish();
    }
}
