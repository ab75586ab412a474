/*
 * Lists the user's construction orders and runs the deferred-payment flow for one of them.
 * loadData fetches the order groups, flattens their items into the list the RecyclerView adapter
 * shows, and toggles an empty-state view; it runs on every onResume and again after a successful
 * deferred payment. A deferred-payment click from the adapter stores the order number and opens a
 * password dialog. Submitting that dialog sends the request with the credentials cached by
 * loadData, and success opens a second dialog that can start an online customer-service chat.
 */
package com.norvonia.togo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.xiaoneng.uiapi.Ntalker;

import com.norvonia.togo.adapter.ConstructionOrderAdapter;
import com.norvonia.togo.bean.ConstructionOrderEntity;
import com.norvonia.togo.bean.DelayPayEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.pswkeyboard.BankPayDialog;
import com.norvonia.togo.widget.pswkeyboard.DelayPayDialog;
import com.norvonia.togo.widget.pswkeyboard.SuccessDelayPayDialog;

import java.util.ArrayList;

/**
 * 施工订单 列表界面
 */

public class ConstructionOrderActivity extends TogoBaseActivity
        implements ConstructionOrderAdapter.IDelayPay,DelayPayDialog.IDelayPay, SuccessDelayPayDialog.IDelayPay{

    @Bind(R.id.toolbar) TogoToolbar toolbar;
    @Bind(R.id.rl_construction_order)RecyclerView rlConstruction;
    private ConstructionOrderAdapter constructionOrderAdapter;
    /**
     * Flat list of order items that is passed to the adapter in initView; loadData clears and
     * refills this same instance rather than replacing it.
     */
    private ArrayList<ConstructionOrderEntity.DataEntity.ItemsEntity> itemList;
    @Bind(R.id.has_no_order)LinearLayout llHasNoOrder;
    /**
     * The user id, skey and app name are captured by loadData and reused by onDelaySubmit, so a
     * submit before any loadData would send null values.
     */
    private String user_id;
    private String skey;
    private String app_name;
    private BankPayDialog bankPayDialog;
    /**
     * Set in onDelayPayClick and read later by onDelaySubmit; it links the two dialog steps.
     */
    private String orderNo;
    private int startChat=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_construction_order;
    }

    @Override
    public void initData() {
        itemList = new ArrayList<>();
        // Used as a loading indicator: shown before the order list request and dismissed once a
        // response arrives.
        bankPayDialog = new BankPayDialog(this, R.style.style_why_choose);
        bankPayDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void initView() {
        // initData must already have created itemList, because the adapter is built around that
        // list.
        constructionOrderAdapter = new ConstructionOrderAdapter(ConstructionOrderActivity.this,
                itemList);
        rlConstruction.setLayoutManager(new LinearLayoutManager(this));
        rlConstruction.setAdapter(constructionOrderAdapter);
        constructionOrderAdapter.setOnDelayPayClick(this);
    }

    @Override
    public void loadData() {

        User user = UserManager.getInstance().getUser(this);
        user_id = user.getData().getUser_id();
        skey = user.getData().getSkey();
        app_name = Const.APP_NAME;
        // Without a connection only a no-network notice is shown, and the current list is left as
        // it is.
        if (!NetUtils.isConnected(this)) {
            NetUtils.showNoNetWork(this);
        } else {
            bankPayDialog.show();
            TogoSubscriber<ConstructionOrderEntity> subscriber = new TogoSubscriber<ConstructionOrderEntity>() {
                @Override
                public void onNext(ConstructionOrderEntity constructionOrderEntity) {

                    Log.e("施工订单列表",constructionOrderEntity.toString());
                    // The list is cleared and the adapter notified first, so stale rows disappear
                    // even when the response carries an error or no data.
                    itemList.clear();
                    constructionOrderAdapter.notifyDataSetChanged();
                    bankPayDialog.dismiss();
                    // Error 8001 shows a re-login toast and sends the user to the login screen,
                    // and the list stays empty.
                    if(constructionOrderEntity.getError()==8001){
                        T.showShort(ConstructionOrderActivity.this, "请重新登陆");
                        ActivityUtils.startActivity(ConstructionOrderActivity.this, LoginActivity.class);
                    }else{
                        // With null data this whole block is skipped, so the list stays empty and
                        // the empty-state view keeps whatever visibility it had.
                        if(constructionOrderEntity.getData()!=null){
                            // Flattens the grouped response by appending every item of every data
                            // group in order; for example, groups holding 2 and 3 items give five
                            // rows.
                            for (int i = 0; i < constructionOrderEntity.getData().size(); i++) {
                                for (int j = 0; j < constructionOrderEntity.getData().get(i).getItems().size(); j++) {
                                    ConstructionOrderEntity.DataEntity.ItemsEntity itemsEntity =
                                            constructionOrderEntity.getData().get(i).getItems().get(j);
                                    itemList.add(itemsEntity);
                                }
                            }
                            Log.e("列表",""+itemList.size());
                            // The empty-state view is shown only when flattening produced no
                            // items, for example when every group has an empty item list.
                            if(itemList.size()==0){
                                llHasNoOrder.setVisibility(View.VISIBLE);
                            }
                            else{
                                llHasNoOrder.setVisibility(View.GONE);
                            }
                            constructionOrderAdapter.notifyDataSetChanged();
                            bankPayDialog.dismiss();
                        }

                    }
                }
            };

            HttpMethods.getInstance().getConsOrderList(subscriber, user_id, skey, app_name);
        }
    }

    @Override
    public void initListener() {

        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
    }

    /**
     * Any fragment still registered under the same tag is removed in the same transaction, so a
     * repeated click replaces the old dialog instead of stacking a second one.
     */
    public void showDelayPayDialog(){

        FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("delayPayDialog");
        //如果之前添加过，先移除
        if (fragment != null) {
            mFragTransaction.remove(fragment);
        }
        //新建一个对话框
        DelayPayDialog df = DelayPayDialog.newInstance(this);

        //显示此对话框
        df.show(mFragTransaction, "delayPayDialog");
    }

    /**
     * Uses the same replace-then-show pattern as showDelayPayDialog, under its own tag for the
     * success dialog.
     */
    public void showSucDelayPayDialog(){
        FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("delayPayDialogSuc");
        //如果之前添加过，先移除
        if (fragment != null) {
            mFragTransaction.remove(fragment);
        }
        //新建一个对话框
        SuccessDelayPayDialog successDelayPayDialog = SuccessDelayPayDialog.newInstance(this);
        //显示此对话框
        successDelayPayDialog.show(mFragTransaction, "delayPayDialogSuc");

    }

//    开启在线客服
    private void openConsult() {
        startChat = Ntalker.getInstance().
                startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID", "示例客服",
                        null, null, null, false);
    }

    /**
     * Called by the adapter for a row's deferred-payment action. The order number must be stored
     * before the dialog opens, because the dialog's submit callback carries only the password.
     */
    @Override
    public void onDelayPayClick(String order_no) {

        this.orderNo = order_no;
        showDelayPayDialog();

    }

    @Override
    public void onDelaySubmit(String password) {

        // The server message is toasted for every response, but only error 0 opens the success
        // dialog and fetches the list again.
        TogoSubscriber<DelayPayEntity> delaySubsriber = new TogoSubscriber<DelayPayEntity>() {
            @Override
            public void onNext(DelayPayEntity delayPayEntity) {
                Log.e("延期付款",""+delayPayEntity.getError());
                T.showShort(ConstructionOrderActivity.this,delayPayEntity.getMessage());
                if(delayPayEntity.getError()==0){
                    showSucDelayPayDialog();
                    loadData();
                }
            }
        };
        HttpMethods.getInstance().doDelayPay(delaySubsriber,user_id,skey,app_name,orderNo,password);
    }

    /**
     * Callback from the success dialog; it starts the customer-service chat.
     */
    @Override
    public void onSuccessDelayConsut() {

        openConsult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the activity returns to the foreground,
        // including after the login screen.
        loadData();
    }
}
