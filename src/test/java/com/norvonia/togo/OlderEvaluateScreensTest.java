package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvonia.togo.activity.DecorEvaluateDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The older decoration evaluations page (DecorEvaluateActivity, opened from the older
 * "my" tab's 待评价): the user's orders from the stand-in; an unfinished one refuses a comment
 * until its completion is confirmed; a finished one opens the built comment page, whose posted
 * comment the reloaded list then offers to view; a failed read shows the empty note.
 */
public class OlderEvaluateScreensTest extends TogoPageTest {

    @After
    public void closePages() {
        screen.close();
        server.fail("user/Comment", null);
    }

    private DecorEvaluateActivity openList() {
        DecorEvaluateActivity page = screen.launch(DecorEvaluateActivity.class, intent(DecorEvaluateActivity.class));
        assertTrue(screen.texts().toString(), shows("合同金额：￥120000"));
        return page;
    }

    /** A row's view, rows in the server's order. */
    private static View row(Activity page, int position, int view) {
        RecyclerView list = page.findViewById(R.id.ac_decor_evaluate_recycler);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.toast_tv);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void anUnfinishedOrderIsCommentedOnlyOnceItsCompletionIsConfirmed() {
        signIn("13900000171");
        DecorEvaluateActivity page = openList();
        assertTrue(screen.texts().contains("合同金额：￥86000"));
        assertTrue(screen.texts().contains("实际竣工：未竣工"));

        row(page, 0, R.id.list_item_decor_evaluate_tv_evaluate).performClick();
        assertEquals("装修竣工后才可以进行评价哦~", toastText());

        row(page, 0, R.id.list_item_decor_evaluate_tv_confirm).performClick();
        screen.settle(200);
        screen.tap("确定");
        assertTrue(screen.waitFor(() -> !screen.texts().contains("实际竣工：未竣工"), 5000));
        assertEquals(View.GONE, row(page, 0, R.id.list_item_decor_evaluate_tv_confirm).getVisibility());
        row(page, 0, R.id.list_item_decor_evaluate_tv_evaluate).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateDetailActivity, 5000));
    }

    /** Comments on the list's finished order (its second row) on the comment page; that page. */
    private Activity commentOnTheFinishedOrder(DecorEvaluateActivity list) {
        row(list, 1, R.id.list_item_decor_evaluate_tv_evaluate).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateDetailActivity, 5000));
        Activity detail = screen.current();

        ((EditText) detail.findViewById(R.id.ac_decor_evaluate_detail_edit_content)).setText("工期准时，师傅认真");
        for (int bar : new int[]{R.id.design_ratingbar, R.id.build_ratingbar, R.id.service_ratingbar}) {
            ((ViewGroup) detail.findViewById(bar)).getChildAt(3).performClick();
        }
        detail.findViewById(R.id.ac_decor_evaluate_detail_btn_submit).performClick();
        assertTrue(screen.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        return detail;
    }

    @Test
    public void aFinishedOrdersPostedCommentIsOfferedToViewOnTheReloadedList() {
        signIn("13900000172");
        DecorEvaluateActivity list = openList();
        Activity detail = commentOnTheFinishedOrder(list);

        detail.onBackPressed();
        // The system hands the page's result back to the list that asked for it.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        assertTrue(screen.waitFor(() -> screen.texts().contains("查看评价"), 5000));

        screen.tap("查看评价");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateDetailActivity, 5000));
        assertTrue(screen.texts().toString(), shows("工期准时，师傅认真"));
    }

    @Test
    public void aRowOpenedWithinASecondOfTheReloadStillEndsTheRefresh() {
        signIn("13900000176");
        DecorEvaluateActivity list = openList();
        commentOnTheFinishedOrder(list).onBackPressed();
        // The list reloads; as soon as its answer is in, the user opens the row again and closes it.
        assertTrue(screen.waitFor(() -> list.handler.hasMessages(0), 5000));
        row(list, 1, R.id.list_item_decor_evaluate_tv_evaluate).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateDetailActivity, 5000));
        screen.current().finish();
        assertTrue(screen.waitFor(() -> screen.current() == list, 5000));

        SwipeRefreshLayout refresh = list.findViewById(R.id.ac_decor_evaluate_swipe);
        assertTrue(screen.waitFor(() -> !refresh.isRefreshing(), 3000));
        assertTrue(screen.texts().toString(), shows("查看评价"));
    }

    @Test
    public void aFailedReadLeavesTheEmptyNote() {
        signIn("13900000173");
        server.fail("user/Comment", "服务器繁忙");
        screen.launch(DecorEvaluateActivity.class, intent(DecorEvaluateActivity.class));
        assertTrue(shows("暂无装修订单"));
        assertTrue(!screen.texts().contains("合同金额：￥120000"));
    }
}
