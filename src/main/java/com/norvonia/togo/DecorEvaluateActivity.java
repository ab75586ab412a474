/*
 * Shows the user's decoration orders as a pull-to-refresh list to comment on, and lets the user
 * confirm an order. initData creates the list that initView hands to the adapter, and initListener
 * needs that adapter, so the three must run in that order. loadData fetches the comments, refills
 * the shared list in place and toggles the empty view; a delayed handler message then stops the
 * spinner and redraws the list. Tapping confirm stores the order id and row and asks in a dialog;
 * confirmOrder then posts the order and updates that row, and an OK return from the detail page
 * reloads everything.
 */
package com.norvonia.togo;

import android.app.AlertDialog;
import android.content.Intent;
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
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;

import com.norvonia.togo.activity.DecorEvaluateDetailActivity;
import com.norvonia.togo.adapter.DecorEvaluateAdapter;
import com.norvonia.togo.bean.EvaluateBean;
import com.norvonia.togo.bean.Status;
import com.norvonia.togo.bean.comment.CommentBean;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.constant.Const;
import com.norvonia.togo.widget.Decoration.DividerItemDecoration;
import com.norvonia.togo.widget.TogoToolbar;
import com.norvonia.togo.widget.toast.TextToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 装修评价
 *
 */
public class DecorEvaluateActivity extends TogoBaseActivity {
    private static final String TAG = DecorEvaluateActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @Bind(R.id.ac_decor_evaluate_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ac_decor_evaluate_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.ac_decor_evaluate_empty)
    View viewEmpty;
    @BindDrawable(R.drawable.bg_line_horizontal)
    Drawable drawDivider;

    DecorEvaluateAdapter adapterDecorEvaluate;
    /**
     * These match the status value the adapter passes to onEvaluateClick; any other value is
     * ignored there.
     */
    private static final int STATUS_NO = 0; //未工完
    private static final int STATUS_ADD = 1; //添加评论
    private static final int STATUS_CHECK = 2; //查看评论

    /**
     * Created in initData and shared with the adapter; it is refilled in place, never replaced, so
     * the adapter keeps seeing it.
     */
    private List<CommentBean.DataBean> listComment;

    /**
     * Message 0 ends a load by stopping the spinner and redrawing every row; loadData's callbacks
     * send it one second after the response, on error or success.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    swipeRefreshLayout.setRefreshing(false);
                    adapterDecorEvaluate.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Set together by onConfirm before the dialog opens, and read by confirmOrder once the user
     * confirms.
     */
    private String mCurrentOrderId;
    private int mCurrentPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops a stop-refresh message that is still pending, before the views are unbound.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_decor_evaluate;
    }

    @Override
    public void initData() {
        listComment = new ArrayList<>();
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(1, drawDivider);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list object that loadData clears and refills, so listComment
        // must already exist here.
        adapterDecorEvaluate = new DecorEvaluateAdapter(this, listComment);
        recyclerView.setAdapter(adapterDecorEvaluate);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#0EC9C3"));
        // Posting to the view's queue defers the spinner and the first load until the view is
        // attached and laid out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.OrderQueryDialog);
        final AlertDialog dialogConfirm = builder.create();
        dialogConfirm.show();
        // The custom layout is set after show(), once the dialog has installed its own content, so
        // it replaces that content and the two buttons can be found in it.
        Window window = dialogConfirm.getWindow();
        window.setContentView(R.layout.dialog_decor_evaluate_confirm);

        TextView tvCancel = (TextView) window.findViewById(R.id.dialog_cancel);
        TextView tvConfirm = (TextView) window.findViewById(R.id.dialog_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirm.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent and the dialog closed at once; the row updates only when the
                // response arrives.
                confirmOrder();
                dialogConfirm.dismiss();
            }
        });
    }

    @Override
    public void loadData() {
        TogoSubscriber<CommentBean> togoSubscriber = new TogoSubscriber<CommentBean>() {
            @Override
            public void onError(Throwable e) {
                // Errors also end the spinner after a second and show the empty view, while the
                // previous rows stay in the list.
                handler.sendEmptyMessageDelayed(0, 1000);
                Log.e(TAG, e.toString());
                viewEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CommentBean commentBean) {
                // Reads the time stored at the end of loadData under the same key, defaulting to
                // now, so a missing entry records a zero-length duration; start and now are then
                // passed to TimeConsumingManager.
                long lastTimeForApiTime = (Long) SP.get(DecorEvaluateActivity.this, "http://api.eldedor.com/user/Comment/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(DecorEvaluateActivity.this, "http://api.eldedor.com/user/Comment/", lastTimeForApiTime, System.currentTimeMillis());
                // Only error "0" refills the list; for "8001" the user is also sent through
                // CommonUtils.LoginAgain, and every other code just shows the empty view, leaving
                // the old rows in place.
                if (commentBean.getError().equals("0")) {
                    listComment.clear();
                    listComment.addAll(commentBean.getData());
                    if (listComment.size() != 0) {
                        viewEmpty.setVisibility(View.GONE);
                    } else {
                        viewEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (commentBean.getError().equals("8001")) {
                        CommonUtils.LoginAgain(DecorEvaluateActivity.this);
                    }
                    viewEmpty.setVisibility(View.VISIBLE);
                }
                // The list has already changed here, but the adapter is told only when message 0
                // arrives a second later.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        };
        String user_id = UserManager.getInstance().getUser(this).getData().getUser_id();
        String skey = UserManager.getInstance().getUser(this).getData().getSkey();
        HttpMethods.getInstance().getCommentInfo(togoSubscriber, user_id, skey, Const.APP_NAME);
        // Stores the send time under the key that onNext reads back to measure how long the
        // request took.
        SP.put(DecorEvaluateActivity.this, "http://api.eldedor.com/user/Comment/", System.currentTimeMillis());
    }

    private void confirmOrder() {
        TogoSubscriber<Status> togoSubscriber = new TogoSubscriber<Status>() {
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, getClass().getSimpleName() + "error");
            }

            @Override
            public void onNext(Status status) {
                // On success the stored row gets the returned completion time and only that row is
                // redrawn; on error only a log line is written.
                if (status.getError().equals("0")) {
                    CommentBean.DataBean dataBean = listComment.get(mCurrentPosition);
                    dataBean.setUser_complete_time(status.getUser_complete_time());
                    adapterDecorEvaluate.notifyItemChanged(mCurrentPosition);
                }
            }
        };
        String user_id = UserManager.getInstance().getUser(this).getData().getUser_id();
        String skey = UserManager.getInstance().getUser(this).getData().getSkey();
        HttpMethods.getInstance().confirmOrder(togoSubscriber, user_id, skey, Const.APP_NAME, mCurrentOrderId);
    }

    @Override
    public void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads; the spinner is already showing, and message 0 stops it.
                loadData();
            }
        });
        adapterDecorEvaluate.setOnItemClickListener(new DecorEvaluateAdapter.OnItemClickListener() {
            @Override
            public void onEvaluateClick(int status, int position) {
                CommentBean.DataBean dataBean = listComment.get(position);
                // Status 0 only shows a hint; 1 (add) and 2 (view) both open the detail page with
                // request code 1 and the item converted by toCrmOrder, and onActivityResult
                // reloads when that page returns OK.
                if (status == STATUS_NO) {
                    TextToast.with().show("装修竣工后才可以进行评价哦~");
                } else if (status == STATUS_ADD) {
                    DecorEvaluateDetailActivity.startActivity(DecorEvaluateActivity.this, status, toCrmOrder(dataBean), 1);
                } else if (status == STATUS_CHECK) {
                    DecorEvaluateDetailActivity.startActivity(DecorEvaluateActivity.this, status, toCrmOrder(dataBean), 1);
                }
            }

            @Override
            public void onConfirm(int status, int position) {
                CommentBean.DataBean dataBean = listComment.get(position);
                // Remembered for confirmOrder, which runs later from the dialog's confirm button.
                mCurrentOrderId = dataBean.getOrder_id();
                mCurrentPosition = position;
                showDialog();
            }

            @Override
            public void onItemClickListener(int status, int position) {
            }
        });
    }

    /**
     * The detail page's entry takes an EvaluateBean.CrmOrder (a company comment, isFrom 1): the
     * item's order, logo, and, once commented, its comment, ranks, text, time and pictures.
     */
    private static EvaluateBean.CrmOrder toCrmOrder(CommentBean.DataBean item) {
        EvaluateBean.CrmOrder order = new EvaluateBean.CrmOrder();
        order.order_id = item.getOrder_id();
        order.logo = item.getLogo();
        order.comment_id = item.getComment_id();
        order.rank_design = item.getRank_design();
        order.rank_cons = item.getRank_cons();
        order.rank_service = item.getRank_service();
        order.content = item.getContent();
        order.add_time = item.getAdd_time();
        // Copies the picture list into a new ArrayList so the order does not share the item's
        // list; null stays null.
        order.images = item.getImages() == null ? null : new ArrayList<>(item.getImages());
        return order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts: a RESULT_OK return shows the spinner and reloads the list,
        // posted to the view's queue.
        if (resultCode == RESULT_OK) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollTo(0, 0);
                    swipeRefreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        }
    }
}
