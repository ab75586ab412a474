/*
 * Tests the evaluation pages: the article list across pages and after recreation, the orders
 * waiting for an evaluation, confirming a decoration order finished, and writing, showing and
 * refusing an order's evaluation. Each test signs in with a different mobile number. server.fail
 * sets the answer for one endpoint, as theServersRefusalOfAnEvaluationIsShown shows by finding its
 * message in a toast.
 */
package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.decorevaluatedetail.DecorEvaluateDetailActivity;
import com.eldedor.app.decor.page.decorevaluatelist.DecorEvaluateListActivity;
import com.eldedor.app.decor.page.decorevaluationlist.DecorEvaluationListActivity;
import com.willy.ratingbar.BaseRatingBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Evaluations: orders waiting for one (native://DecorEvaluateList), the evaluation articles and an
 * order's evaluation (native://DecorEvaluateDetail): written, shown, refused.
 */
public class EvaluationsTest extends PageTest {

    @After
    public void answerAgainAndClose() {
        // JUnit runs this after every test, also a failed one, so the null passed here for both
        // endpoints applies before the next test starts.
        server.fail("user/AddComment", null);
        server.fail("user/WaitingComment", null);
        screen.close();
    }

    @Test
    public void evaluationArticlesAreListed() {
        screen.launch(DecorEvaluationListActivity.class, intent(DecorEvaluationListActivity.class));
        assertTrue(screen.texts().toString(), shows("北欧风三居室改造实录"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // every article on one screen
    public void evaluationArticlesOfEveryPageStayWhenThePhoneTurns() {
        screen.launch(DecorEvaluationListActivity.class, intent(DecorEvaluationListActivity.class));
        assertTrue(screen.texts().toString(), shows("卫生间防水施工要点")); // the second page's
        screen.current().recreate(); // the phone is turned
        screen.settle();
        // After recreation the first page's article must show alongside the second page's, so the
        // loaded pages are all kept.
        assertTrue(screen.texts().toString(), shows("北欧风三居室改造实录"));
        assertTrue(screen.texts().toString(), screen.texts().contains("卫生间防水施工要点"));
    }

    @Test
    public void ordersWaitingForEvaluationAreListed() {
        login("13800001103");
        screen.launch(DecorEvaluateListActivity.class, intent(DecorEvaluateListActivity.class));
        assertTrue(screen.texts().toString(), shows("马可波罗瓷砖"));
        // 确认竣工 is the button on an order not yet finished, the one tapped in
        // aDecorationOrderIsConfirmedFinished.
        assertTrue(screen.texts().contains("确认竣工"));
    }

    @Test
    public void aDecorationOrderShowsItsContractAmount() {
        login("13800001109");
        screen.launch(DecorEvaluateListActivity.class, intent(DecorEvaluateListActivity.class));
        // Order data depends on the account; 13800001109's decoration order carries a contract
        // amount of 86000 yuan.
        assertTrue(screen.texts().toString(), shows("签约金额：86000元"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // both lists on one screen
    public void aDecorationOrderIsConfirmedFinished() {
        login("13800001108");
        screen.launch(DecorEvaluateListActivity.class, intent(DecorEvaluateListActivity.class));
        assertTrue(screen.texts().toString(), shows("确认竣工"));
        screen.tap("确认竣工");
        // 确认竣工 asks for confirmation first; 确定 accepts it.
        screen.tap("确定");
        assertTrue(toast(), screen.waitFor(() -> "已确认竣工".equals(toast()), 5000));
        // The list reloads: the decoration order's row tells its completion and offers its evaluation.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> !screen.texts().contains("确认竣工")
                && screen.texts().stream().anyMatch(t -> t.startsWith("实际竣工时间")), 5000));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the whole form on one screen
    public void aStoreOrderIsEvaluatedAndItsCommentShown() {
        login("13800001105");
        // is_from=2 opens the store-order form with product and build-service bars, while
        // is_from=1 in the company tests has design, build and company-service bars.
        Activity page = openUrl("native://DecorEvaluateDetail?is_from=2&position=0&state=1");
        assertTrue(page instanceof DecorEvaluateDetailActivity);
        assertTrue(screen.texts().toString(), shows("发表评价"));
        // Ratings are set on the bars directly rather than by tapping stars.
        this.<BaseRatingBar>view(R.id.ratingbar_product).setRating(5);
        this.<BaseRatingBar>view(R.id.ratingbar_build_service).setRating(4);
        this.<EditText>view(R.id.et_village).setText("阳光花园");
        screen.tap("请选择装修风格");
        screen.tap("确定");
        this.<EditText>view(R.id.et_area).setText("89");
        this.<EditText>view(R.id.et_content).setText("送货及时，铺贴效果好");
        screen.tap("提交");
        // The 您可在 text is the countdown notice after a successful submit; only its prefix is
        // matched.
        assertTrue(screen.texts().toString(), screen.waitFor(
                () -> screen.texts().stream().anyMatch(t -> t.startsWith("您可在")), 5000));

        // The page goes on to the orders by itself, where this one now has its comment.
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateListActivity, 8000));
        assertTrue(screen.texts().toString(), shows("查看评价"));
        screen.tap("查看评价");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateDetailActivity, 5000));
        assertTrue(screen.texts().toString(), shows("送货及时，铺贴效果好"));
        assertTrue(screen.texts().contains("阳光花园"));
        assertTrue(screen.texts().contains("修改"));
        // The build-service rating of 4 set before submitting is read back exactly, with zero
        // tolerance.
        assertEquals(4f, this.<BaseRatingBar>view(R.id.ratingbar_build_service).getRating(), 0f);
    }

    @Test
    public void theCountdownAfterAnEvaluationLeavesThePageOnTheMainThread() throws Exception {
        Activity page = submitEvaluation("13800001110");
        assertTrue(screen.texts().toString(), screen.waitFor(
                () -> screen.texts().stream().anyMatch(t -> t.startsWith("您可在")), 5000));
        // The countdown's time passes while the main thread is busy: the page is left only there.
        Thread.sleep(3000);
        // Checked straight after the sleep, before any wait: the page has not been left while the
        // main thread was held; the waitFor below then gives it its turn.
        assertFalse(page.isFinishing());
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEvaluateListActivity, 5000));
    }

    /** Signs in, rates the first order's company, writes a comment and taps 提交. */
    private Activity submitEvaluation(String mobile) {
        login(mobile);
        Activity page = openUrl("native://DecorEvaluateDetail?is_from=1&position=0&state=1");
        assertTrue(screen.texts().toString(), shows("发表评价"));
        this.<BaseRatingBar>view(R.id.ratingbar_design).setRating(5);
        this.<BaseRatingBar>view(R.id.ratingbar_build).setRating(5);
        this.<BaseRatingBar>view(R.id.ratingbar_company_service).setRating(4);
        this.<EditText>view(R.id.et_content).setText("设计师很用心");
        screen.tap("提交");
        return page;
    }

    @Test
    public void aCompanyEvaluationWithoutRatingsIsRefused() {
        login("13800001106");
        // Only the text is filled; the first rating checked is the design one, hence 请选择设计评分.
        openUrl("native://DecorEvaluateDetail?is_from=1&position=0&state=1");
        assertTrue(screen.texts().toString(), shows("发表评价"));
        this.<EditText>view(R.id.et_content).setText("设计师很用心");
        screen.tap("提交");
        assertEquals("请选择设计评分", toast());
        assertTrue(screen.current() instanceof DecorEvaluateDetailActivity);
    }

    @Test
    public void theServersRefusalOfAnEvaluationIsShown() {
        // Set before submitting, so the AddComment answer carries this message and the page shows
        // it as a toast while staying open.
        server.fail("user/AddComment", "评价暂时无法提交");
        submitEvaluation("13800001107");
        assertTrue(screen.waitFor(() -> "评价暂时无法提交".equals(toast()), 5000));
        assertTrue(screen.current() instanceof DecorEvaluateDetailActivity);
    }

    @Test
    public void aFailedLoadOfTheOrderToEvaluateIsShownAndLoadingEnds() {
        login("13800001121");
        // Fails the load of the waiting order; after the toast, the latest dialog, the loading
        // one, must have been dismissed.
        server.fail("user/WaitingComment", "网络连接失败");
        openUrl("native://DecorEvaluateDetail?is_from=1&position=0&state=1");
        assertTrue(toast(), screen.waitFor(() -> "网络连接失败".equals(toast()), 5000));
        screen.settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    /**
     * Unchecked cast to the caller's type: a wrong type fails only where the caller uses the
     * result, with ClassCastException, and an unknown id yields null.
     */
    private <T> T view(int id) {
        return (T) screen.current().findViewById(id);
    }
}
