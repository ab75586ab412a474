/*
 * Shows one construction order's details and drives its payment. initView sets the bottom buttons
 * from the status passed in the launching intent; loadData, run on each resume and after a
 * successful or frozen payment, fetches the order and reworks labels, buttons and payment method
 * from its status and amount_status. The pay button branches to splitting the order, balance
 * payment via a password dialog plus SMS code, or net-banking in a web page. Balance-payment
 * replies update a wrong-password count that picks one of three error dialogs, and a frozen reply
 * is posted as a FrozenEvent that this activity receives to reload.
 */
package com.norvonia.togo;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norvonia.togo.bean.ConstrutOrderDetailsEntity;
import com.norvonia.togo.bean.EnsurePayEntity;
import com.norvonia.togo.bean.PasswordEntity;
import com.norvonia.togo.bean.PaymentEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.DateUtils;
import com.norvonia.togo.util.NetUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.pswkeyboard.BankPayDialog;
import com.norvonia.togo.widget.pswkeyboard.ErrorPswDialog;
import com.norvonia.togo.widget.pswkeyboard.FrozenEvent;
import com.norvonia.togo.widget.pswkeyboard.OnTradeWaySelected;
import com.norvonia.togo.widget.pswkeyboard.PayDialogFragment;
import com.norvonia.togo.widget.pswkeyboard.PayMethodFragment;
import com.norvonia.togo.widget.pswkeyboard.SecondErrorPswDialog;
import com.norvonia.togo.widget.pswkeyboard.ThirdErrorPswDialog;

import de.greenrobot.event.EventBus;

/**
 * The three interfaces make this activity the callback target for the password dialog, the
 * payment-method picker and the third wrong-password dialog, which get it through
 * setOnInputFinish, setOnTradeWaySel and newInstance(this).
 */
public class ConstructOrderDetailActivity extends TogoBaseActivity implements
        PayDialogFragment.IInputPswFinish, OnTradeWaySelected, ThirdErrorPswDialog.IReinput {
    /**
     * Filled by ConstructOrderDetailActivity$$ViewBinder.bind and nulled by its unbind, so these
     * views are valid only between the two.
     */
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_img_cons_company)
    SimpleDraweeView imgConsCompany;
    @Bind(R.id.tx_deal_status)
    TextView txDealStatus;
    @Bind(R.id.ac_tv_cons_company_name)
    TextView txConsCompanyName;
    @Bind(R.id.ac_tv_cons_money)
    TextView txConsMoney;
    @Bind(R.id.trade_way)
    TextView txTradeWay;
    @Bind(R.id.trade_way_prompt)
    TextView txTradeWayPrompt;
    @Bind(R.id.payment_items)
    TextView txPaymentItems;
    @Bind(R.id.tx_add_time)
    TextView txAddTime;
    @Bind(R.id.tx_check_report)
    TextView txCheckReport;
    @Bind(R.id.ensure_pay)
    TextView txEnsurePay;
    @Bind(R.id.tx_transaction_end)
    TextView txTransactionEnd;
    @Bind(R.id.two_button)
    RelativeLayout rlTwoButton;
    @Bind(R.id.success_deal)
    RelativeLayout successDeal;
    @Bind(R.id.complaint_dealing)
    RelativeLayout complaintDealing;
    @Bind(R.id.order_explain)
    TextView orderExplain;
    /**
     * Session values read once in initData and sent with every server request this screen makes.
     */
    private String user_id;
    private String skey;
    private String app_name;
    /**
     * 订单流水号
     */
    private String order_no;
    /**
     * 启动时传入的订单状态
     */
    private String orderStatus;
    /**
     * Build node from the launching intent; "5" hides the check-report button in initView.
     */
    private String buildNode;
    /**
     * Order data from the last successful load; null until then, which onSelectedFinish checks
     * before reading it.
     */
    private ConstrutOrderDetailsEntity.DataEntity dataEntity;
    /**
     * Progress dialog shown while the detail or net-banking request is in flight; touching outside
     * it does not close it.
     */
    private BankPayDialog bankPayDialog;
    /**
     * 支付方式2为网银支付
     */
    private int defaultSel;
    /**
     * amount_status from the server; values 2 and 3 steer the split and net-banking rules in
     * loadData and onSelectedFinish, and rlPayMethod saves it to SP.
     */
    private int amountStatus;
    private PayDialogFragment payDialogFragment;
    private PayMethodFragment payMethodFragment;
    /**
     * Only one countdown runs at a time: countDown cancels the previous timer and onDestroy
     * cancels the last.
     */
    private CountDownTimer countdownTimer;
    private int reGetCurrentMinute;
    private int minutes;
    public static final String CURRENT_MINUTE = "current_minute";
    public static final String SERIA_NUMBER = "seria_number";
    public static final String ORDER_STATUS = "order_status";
    public static final String BUILD_NODE = "build_node";
    private int currentMimute;
    private long intoTime;
    private int password;
    /**
     * Wrong-password count that selects the error dialog; starts at 1 and is replaced by the
     * server's pay_code_fault_num whenever a payment reply carries data.
     */
    private int errorNumber;
    private int startChat = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so FrozenEvent posts reach
        // onEventMainThread for the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_construction_order_details;
    }

    @Override
    public void initData() {
        //初始化默认为余额支付
        defaultSel = 1;
        User user = UserManager.getInstance().getUser(this);
        user_id = user.getData().getUser_id();
        skey = user.getData().getSkey();
        app_name = Const.APP_NAME;
        // These three extras are required: initView calls equals on orderStatus and buildNode, so
        // a missing extra ends in a NullPointerException there.
        order_no = getIntent().getStringExtra(SERIA_NUMBER);
        orderStatus = getIntent().getStringExtra(ORDER_STATUS);
        buildNode = getIntent().getStringExtra(BUILD_NODE);

        Log.e("订单流水号",order_no);
        // Starting at 1 means a wrong-password reply without data still opens the first error
        // dialog.
        errorNumber = 1;
        bankPayDialog = new BankPayDialog(this, R.style.style_why_choose);
        bankPayDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        Log.e("读秒时2", reGetCurrentMinute + "秒");

        // Both dialogs are created here and reused by ensurePay and rlPayMethod; registering this
        // activity as their listener routes the entered password and the chosen method back here.
        payDialogFragment = new PayDialogFragment();
        payMethodFragment = new PayMethodFragment();
        payDialogFragment.setOnInputFinish(this);
        payMethodFragment.setOnTradeWaySel(this);
        txEnsurePay = (TextView) findViewById(R.id.ensure_pay);
        //已撤销
        if (orderStatus.equals("25")) {
            orderExplain.setText("本订单因协商决定，已关闭");
        }
        //交易成功或者已撤销
        if (orderStatus.equals("10") || orderStatus.equals("25")) {
            // Statuses 10 and 25 show only the end-of-transaction button and every other status
            // shows the two-button row; loadData can change this once the server's status arrives.
            txTransactionEnd.setVisibility(View.VISIBLE);
        } else {
            rlTwoButton.setVisibility(View.VISIBLE);
        }
        if (buildNode.equals("5")) {
            txCheckReport.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        intoTime = System.currentTimeMillis() / 1000;
        // Without a network the screen keeps what it showed before and the progress dialog is not
        // shown.
        if (!NetUtils.isConnected(this)) {
            NetUtils.showNoNetWork(this);
        } else {
            // Dismissed below once the reply arrives.
            bankPayDialog.show();
            TogoSubscriber<ConstrutOrderDetailsEntity> subscriber = new TogoSubscriber<ConstrutOrderDetailsEntity>() {
                @Override
                public void onNext(ConstrutOrderDetailsEntity construtOrderDetailsEntity) {
                    Log.e("详情页", construtOrderDetailsEntity.toString());
                    // Any nonzero error only closes the progress dialog and leaves the views
                    // unchanged.
                    if (construtOrderDetailsEntity.getError() == 0) {
                        dataEntity = construtOrderDetailsEntity.getData();
                        imgConsCompany.setImageURI(Uri.parse(CommonUtils.formatImageUrl(dataEntity.getProvider_logo())));
                        txConsCompanyName.setText(dataEntity.getProvider_short_name());
                        txConsMoney.setText("￥" + dataEntity.getAmount());
                        txPaymentItems.setText(dataEntity.getOrder_name());
                        txAddTime.setText(DateUtils.getNewDateAccurate2(dataEntity.getAdd_time()));
                        // These status checks run in sequence and can stack; status 10 swaps the
                        // two-button row for the success banner and end-of-transaction button,
                        // whatever initView chose.
                        if (dataEntity.getStatus().equals("10")) {
                            rlTwoButton.setVisibility(View.GONE);
                            successDeal.setVisibility(View.VISIBLE);
                            txDealStatus.setText("交易成功");
                            txTransactionEnd.setVisibility(View.VISIBLE);
                        }
                        if (dataEntity.getStatus().equals("25")) {
                            txDealStatus.setText("交易关闭");
                        }
                        // Status 15 shows the complaint panel, swaps the pay button's background
                        // and disables it.
                        if (dataEntity.getStatus().equals("15")) {
                            complaintDealing.setVisibility(View.VISIBLE);
                            txEnsurePay.setBackgroundResource(R.drawable.un_cons_details_ensurepay_text);
                            txEnsurePay.setEnabled(false);
                        }
                        //托管金额可以拆单
                        amountStatus = dataEntity.getAmount_status();

                        // Worked cases: status "5", amount_status 2 and separate_time "0" leave
                        // defaultSel at 1 and relabel the button "拆单", which ensurePay reads to
                        // call takeApart; amount_status 2 with any other separate_time, or
                        // amount_status 3, forces net-banking by setting defaultSel to 2.
                        if (dataEntity.getStatus().equals("5") && amountStatus == 2 && dataEntity.getSeparate_time().equals("0")) {
                            txTradeWayPrompt.setText("(不足可拆单付款)");
                            txEnsurePay.setText("拆单");
                        }

                        if (amountStatus == 2 && !dataEntity.getSeparate_time().equals("0")) {
                            txTradeWay.setText("网银支付");
                            defaultSel = 2;
                        }

                        //其他打款不给拆单
                        if (amountStatus == 3) {
                            txTradeWay.setText("网银支付");
                            defaultSel = 2;
                        }
                        //确认付款按钮倒计时
                        if (dataEntity.getStatus().equals("20")) {
                            txEnsurePay.setBackgroundResource(R.drawable.un_cons_details_ensurepay_text);
                            // frozen_time_leave is in seconds, so 90 becomes 90000 ms, and the pay
                            // button stays disabled until the timer finishes.
                            countDown(dataEntity.getFrozen_time_leave() * 1000);
                        }
                        //监理报告
                        if (dataEntity.getSupervision_report().size() == 0) {
                            // With no supervision reports both report buttons are hidden, since
                            // each opens CheckReportActivity.
                            txCheckReport.setVisibility(View.GONE);
                            txTransactionEnd.setVisibility(View.GONE);
                        }
                        bankPayDialog.dismiss();
                    } else {
                        bankPayDialog.dismiss();
                    }
                }
            };
            HttpMethods.getInstance().getConstructDetails(subscriber, user_id, skey, app_name, order_no);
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

    @OnClick(R.id.ensure_pay)
    void ensurePay() {
        // The button's own text picks the branch: "拆单", set by loadData or onSelectedFinish,
        // splits the order; otherwise defaultSel 1 opens the password dialog and requests the SMS
        // code at the same time, and any other value goes to net-banking.
        if (txEnsurePay.getText().toString().equals("拆单")) {
            takeApart();
        } else {
            if (defaultSel == 1) {
                payDialogFragment.show(getFragmentManager(), "payDialogFragment");
                //发送支付密码验证码
                sendPswSMS();
            } else {
                ensureToBankPay();
            }
        }
    }

    @OnClick(R.id.tx_has_problem)
    void tx_has_problem() {
        openConsult();
    }

    @OnClick(R.id.tx_check_report)
    void txCheckReportClick() {
        Intent intent = new Intent(this, CheckReportActivity.class);
        intent.putExtra(SERIA_NUMBER, order_no);
        startActivity(intent);
    }

    @OnClick(R.id.tx_transaction_end)
    void tx_transaction_end() {
        // Same action as txCheckReportClick: opens CheckReportActivity for this order number.
        Intent intent = new Intent(this, CheckReportActivity.class);
        intent.putExtra(SERIA_NUMBER, order_no);
        startActivity(intent);
    }

    /**
     * Asks the server to split this order; on success the screen closes with a slide-out animation
     * and no enter animation, on failure it only shows a retry toast.
     */
    private void takeApart() {

        TogoSubscriber<EnsurePayEntity> takeSubscriber = new TogoSubscriber<EnsurePayEntity>() {
            @Override
            public void onNext(EnsurePayEntity ensurePayEntity) {
                Log.e("拆单", ensurePayEntity.toString());
                if (ensurePayEntity.getError() == 0) {
                    ConstructOrderDetailActivity.this.finish();
                    ConstructOrderDetailActivity.this.overridePendingTransition(0, R.anim.slide_right_out);
                } else {
                    T.showShort(ConstructOrderDetailActivity.this, "请重试");
                }
            }
        };
        HttpMethods.getInstance().doTakeApart(takeSubscriber, user_id, skey, app_name, order_no);
    }

    /**
     * Requests the payment-password SMS code; error 3 shows the server's message as a toast, other
     * replies are only logged.
     */
    private void sendPswSMS() {
        TogoSubscriber<PasswordEntity> subscriber = new TogoSubscriber<PasswordEntity>() {
            @Override
            public void onNext(PasswordEntity passwordEntity) {
                if (passwordEntity.getError() == 3){
                    T.showShort(ConstructOrderDetailActivity.this,passwordEntity.getMessage());
                }
                Log.e("支付密码", passwordEntity.getMessage());
            }
        };
        HttpMethods.getInstance().getPassword(subscriber, user_id, skey, app_name, order_no);
    }

    /**
     * Submits a balance payment with defaultSel and the entered password. Reply branches stack:
     * error 0 closes the password dialog and reloads the order; a data block refreshes errorNumber
     * first, so the error-4 switch sees the server's newest count; error 2 posts FrozenEvent,
     * which reloads this screen through onEventMainThread.
     */
    private void ensureToPay() {
        TogoSubscriber<PaymentEntity> subscriberToPay = new TogoSubscriber<PaymentEntity>() {
            @Override
            public void onNext(PaymentEntity ensurePayEntity) {
                T.showShort(ConstructOrderDetailActivity.this, ensurePayEntity.getMessage());
                Log.e("支付返回码", "" + ensurePayEntity.getError());
                if (ensurePayEntity.getError() == 0) {
                    payDialogFragment.dismiss();
                    loadData();
                }
                if (ensurePayEntity.getData() != null) {
                    errorNumber = ensurePayEntity.getData().getPay_code_fault_num();
                }
                //如果密码冻结
                if (ensurePayEntity.getError() == 2) {
                    EventBus.getDefault().post(new FrozenEvent());
                }
                if (ensurePayEntity.getError() == 4) {
                    //支付错误，密码输错次数
                    switch (errorNumber) {
                        case 1:
                            showDialogFragment();
                            break;
                        case 2:
                            showDialogFragmentSecond();
                            break;
                        case 3:
                            showDialogFragmentThird();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        HttpMethods.getInstance().ensurePay(subscriberToPay, user_id, skey, app_name, order_no, defaultSel, password);
    }

    /**
     * The request always names method 2; a successful reply carries a payurl opened in
     * NormalWebViewActivity, and onResume reloads the order when the user comes back.
     */
    private void ensureToBankPay() {
        if (!NetUtils.isConnected(this)) {
            NetUtils.showNoNetWork(this);
        } else {
            bankPayDialog.show();
            TogoSubscriber<EnsurePayEntity> subscriberToBankPay = new TogoSubscriber<EnsurePayEntity>() {
                @Override
                public void onNext(EnsurePayEntity ensurePayEntity) {
                    Log.e("网银支付", ensurePayEntity.toString());
                    if (ensurePayEntity.getError() == 0) {
                        Intent intent = new Intent(ConstructOrderDetailActivity.this, NormalWebViewActivity.class);
                        intent.putExtra(NormalWebViewActivity.PAY_URL, ensurePayEntity.getData().getPayurl());
                        startActivity(intent);
                        bankPayDialog.dismiss();
                    } else {
                        bankPayDialog.dismiss();
                        T.showShort(ConstructOrderDetailActivity.this, "请重试");
                    }
                }
            };
            HttpMethods.getInstance().ensureBankPay(subscriberToBankPay, user_id, skey, app_name, order_no, 2);
        }
    }

    @OnClick(R.id.rl_pay_method)
    void rlPayMethod() {
        // The current choice and amountStatus are saved to SP under "selected_trade" and
        // "amount_status" as the picker opens; the choice comes back through onSelectedFinish.
        payMethodFragment.show(getFragmentManager(), "payMethodFragment");
        SP.put(this, "selected_trade", defaultSel);
        SP.put(this, "amount_status", amountStatus);
    }

    @Override
    public void onInputFinish(String psw) {
        // Integer.parseInt throws NumberFormatException on non-digit input, so the password must
        // be all digits; it is stored before the network check so ensureToPay can read it.
        password = Integer.parseInt(psw);
        if (NetUtils.isConnected(this)) {
            ensureToPay();
        } else {
            NetUtils.showNoNetWork(this);
        }
    }

    /*收到用户重新发送支付密码命令*/
    @Override
    public void onRepushSMSe() {
        sendPswSMS();
    }

    /**
     * 展示选中的支付方式
     */
    @Override
    public void onSelectedFinish(int sel) {
        // Choosing 1 restores the balance label and reapplies loadData's split rule, guarded
        // against dataEntity still being null; any other choice shows net-banking and resets the
        // button to "确认付款", which also takes ensurePay off the split branch.
        defaultSel = sel;
        if (defaultSel == 1) {
            txTradeWay.setText("兔狗钱包余额");
            if (amountStatus == 2 && dataEntity != null && dataEntity.getStatus().equals("5") && dataEntity.getSeparate_time().equals("0")) {
                txTradeWayPrompt.setText("(不足可拆单付款)");
                txEnsurePay.setText("拆单");
            }
        } else {
            txTradeWay.setText("网银支付");
            txTradeWayPrompt.setText("");
            txEnsurePay.setText("确认付款");
        }
    }

    /**
     * Each of the three dialog helpers removes any fragment already under its tag in the same
     * transaction that shows the new one, so that tag holds one dialog at a time.
     */
    public void showDialogFragment() {
        FragmentTransaction mFragTransaction = getFragmentManager()
                .beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "errorDialogFragment");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragTransaction.remove(fragment);
        }
        ErrorPswDialog.newInstance(this).show(mFragTransaction,
                "errorDialogFragment");
    }

    public void showDialogFragmentSecond() {
        FragmentTransaction mFragTransaction = getFragmentManager()
                .beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "errorDialogFragmentS");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragTransaction.remove(fragment);
        }
        SecondErrorPswDialog.newInstance(this).show(mFragTransaction,
                "errorDialogFragmentS");
    }

    public void showDialogFragmentThird() {
        FragmentTransaction mFragTransaction = getFragmentManager()
                .beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag(
                "errorDialogFragmentT");
        if (fragment != null) {
            //为了不重复显示dialog，在显示对话框之前移除正在显示的对话框
            mFragTransaction.remove(fragment);
        }
        ThirdErrorPswDialog.newInstance(this).show(mFragTransaction,
                "errorDialogFragmentT");
    }

    /**
     * EventBus calls this on the main thread for each FrozenEvent posted, including the one
     * ensureToPay sends on error 2.
     */
    public void onEventMainThread(FrozenEvent event) {
        loadData();
    }

    /**
     * 确认付款按钮的冻结倒计时
     *
     * @param mimute 倒计时毫秒数
     */
    private void countDown(int mimute) {
        // Cancelling the old timer first keeps two timers from writing to the pay button when
        // loadData runs again for a status-20 order.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(mimute, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards ticks that arrive after the view field has been cleared.
                if (txEnsurePay != null) {
                    // The cast applies before the division, so 45500 ms gives 45 seconds, matching
                    // the label.
                    currentMimute = (int) millisUntilFinished / 1000;
                    txEnsurePay.setText(String.format("确认付款(%1$ds)", millisUntilFinished / 1000));
                    txEnsurePay.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (txEnsurePay != null) {
                    txEnsurePay.setText("确认付款");
                    txEnsurePay.setEnabled(true);
                    txEnsurePay.setBackgroundResource(R.drawable.cons_details_ensurepay_text);
                }
            }
        }.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 呼出智能客服系统
     */
    private void openConsult() {
        // Starts a chat session through Ntalker with the application context and keeps its return
        // code in startChat.
        startChat = Ntalker.getInstance().startChat(getApplicationContext(), "YOUR_NTALKER_SETTING_ID",
                "兔狗装修管家", null, null, null, false);
    }

    @Override
    public void onClickReinput() {
        openConsult();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the order after returning from the net-banking page
        // or the report screen.
        super.onResume();
        loadData();
    }
}
