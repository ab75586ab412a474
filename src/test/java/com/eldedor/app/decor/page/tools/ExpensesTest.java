/*
 * Exercises the expense book pages on top of PageTest's server, login, route and screen helpers.
 * Most tests sign in with a distinct phone number and seed expenses through recorded(), which adds
 * them with the model's expense service before any page opens. The tests go from the timeline to
 * the tracking page and back. They check amounts as each page formats them: 1200 shows as
 * "1,200.00" on the timeline and in the table, and as "1200.00" in the budget detail. They also
 * check the toasts for refused input and for a server refusal. After each test the failure on
 * expense/update is cleared and the screen closed.
 */
package com.eldedor.app.decor.page.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.budgetdetail.BudgetDetailActivity;
import com.eldedor.app.decor.page.budgetsetting.BudgetSettingActivity;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.decorexpense.DecorExpenseActivity;
import com.eldedor.app.decor.page.expensetable.ExpenseTableActivity;
import com.eldedor.app.decor.page.trackexpense.TrackExpenseActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The expense book (native://DecorExpense): its timeline, the table by category and the budget. */
public class ExpensesTest extends PageTest {

    /** An expense already in the user's book. */
    private void recorded(float money, String category, String subcategory, String remark) {
        // A one-element array lets the lambda mark completion. The error callback is empty, so a
        // failed add leaves the flag false, and the result of waitFor is not checked, so the wait
        // simply ends after five seconds.
        boolean[] done = {false};
        // Every seeded expense carries the same fixed time and no pictures.
        ModelFactory.getExpenseService().addExpense(money, category, subcategory, "2024-05-10 10:00:00", remark,
                Collections.emptyList()).subscribe(() -> done[0] = true, e -> { });
        screen.waitFor(() -> done[0], 5000);
    }

    @After
    public void answerAgainAndClose() {
        // Runs with null after every test, undoing the failure that anEditTheServerRefusesIsShown
        // sets on expense/update.
        server.fail("expense/update", null);
        screen.close();
    }

    /**
     * Waits for the text and returns it, so it can be passed straight to screen.tap. The result of
     * shows is ignored, so a missing text only shows up when the tap or a later check fails.
     */
    private String waitShown(String text) {
        shows(text);
        return text;
    }

    @Test
    public void recordedExpensesShowOnTheTimeline() {
        login("13800001301");
        recorded(1200, "人工", "水电", "开槽布线");
        screen.launch(DecorExpenseActivity.class, intent(DecorExpenseActivity.class));
        assertTrue(screen.texts().toString(), shows("开槽布线"));
        assertTrue(screen.texts().contains("水电"));
    }

    @Test
    public void anExpenseIsRecordedFromTheBook() {
        // The TrackExpense route is registered with its from and id parameters before 记一笔 is
        // tapped, so the book can reach TrackExpenseActivity.
        route("TrackExpense", TrackExpenseActivity.class, "from", "id");
        login("13800001305");
        screen.launch(DecorExpenseActivity.class, intent(DecorExpenseActivity.class));
        screen.tap("记一笔");
        assertTrue(screen.waitFor(() -> screen.current() instanceof TrackExpenseActivity, 5000));
        // Waiting for the subcategory 水电 makes sure the page has loaded its categories before the
        // fields are filled in.
        shows("水电");
        ((EditText) screen.current().findViewById(R.id.et_expense_amount)).setText("1200");
        ((EditText) screen.current().findViewById(R.id.et_expense_remark)).setText("开槽布线");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorExpenseActivity, 5000));
        assertTrue(screen.texts().toString(), shows("开槽布线"));
        // The amount typed as "1200" comes back on the timeline with a thousands separator and two
        // decimals.
        assertTrue(screen.texts().contains("1,200.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the expense row under the book's summary
    public void anExpenseIsEditedFromTheTimeline() {
        login("13800001308");
        recorded(1200, "人工", "水电", "开槽布线");
        openUrl("native://DecorExpense");
        screen.tap(waitShown("开槽布线"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof TrackExpenseActivity, 5000));
        EditText amount = screen.current().findViewById(R.id.et_expense_amount);
        // The tracking page fills the amount in after it opens, so the test waits for 1200 before
        // overwriting it; startsWith also accepts a value written with decimals.
        assertTrue(screen.waitFor(() -> amount.getText().toString().startsWith("1200"), 5000));
        amount.setText("1500");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorExpenseActivity, 5000));
        assertTrue(screen.texts().toString(), shows("1,500.00"));
        assertTrue(screen.texts().contains("开槽布线"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the expense row under the book's summary
    public void anExpenseWhoseSubclassTheListLacksIsEdited() {
        login("13800001310");
        // By the test's name, the subclass 拆改 is one the page's list lacks; the edit must still
        // save and reach the timeline.
        recorded(1200, "人工", "拆改", "拆墙");
        openUrl("native://DecorExpense");
        screen.tap(waitShown("拆墙"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof TrackExpenseActivity, 5000));
        EditText amount = screen.current().findViewById(R.id.et_expense_amount);
        assertTrue(screen.waitFor(() -> amount.getText().toString().startsWith("1200"), 5000));
        amount.setText("1500");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorExpenseActivity, 5000));
        assertTrue(screen.texts().toString(), shows("1,500.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the expense row under the book's summary
    public void anEditTheServerRefusesIsShown() {
        // Set before the page opens, so saving the edit gets this message back;
        // answerAgainAndClose clears it.
        server.fail("expense/update", "账目保存失败");
        login("13800001309");
        recorded(1200, "人工", "水电", "开槽布线");
        openUrl("native://DecorExpense");
        screen.tap(waitShown("开槽布线"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof TrackExpenseActivity, 5000));
        EditText amount = screen.current().findViewById(R.id.et_expense_amount);
        assertTrue(screen.waitFor(() -> amount.getText().toString().startsWith("1200"), 5000));
        amount.setText("1500");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> "账目保存失败".equals(toast()), 5000));
        // After the refusal the tracking page stays open instead of going back to the book.
        assertTrue(screen.current() instanceof TrackExpenseActivity);
    }

    @Test
    public void anEmptyAmountIsRefused() {
        login("13800001307");
        screen.launch(TrackExpenseActivity.class, intent(TrackExpenseActivity.class, "from", "page"));
        shows("水电");
        screen.tap("保存");
        assertEquals("金额不能为空", toast());
        assertTrue(screen.current() instanceof TrackExpenseActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the rows under the pie on one screen
    public void theTableGroupsExpensesByCategory() {
        login("13800001302");
        recorded(1200, "人工", "水电", "开槽布线");
        recorded(800, "家居", "灯具", "客厅吊灯");
        screen.launch(ExpenseTableActivity.class, intent(ExpenseTableActivity.class));
        // The message prints every text on screen. Both categories are checked, but only the
        // 1,200.00 amount; the 800 row's amount is not asserted.
        assertTrue(screen.texts().toString(), shows("人工"));
        assertTrue(screen.texts().contains("家居"));
        assertTrue(screen.texts().contains("1,200.00"));
    }

    @Test
    public void aBudgetSetIsShownInItsDetail() {
        // BudgetDetail is routed so the setting page can move on to it once the budget is
        // submitted.
        route("BudgetDetail", BudgetDetailActivity.class);
        login("13800001303");
        recorded(1200, "人工", "水电", "开槽布线");
        screen.launch(BudgetSettingActivity.class, intent(BudgetSettingActivity.class));
        EditText budget = screen.current().findViewById(R.id.et_budget);
        budget.setText("50000");
        // The keyboard's done action submits the budget here, in place of tapping 保存.
        budget.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // This wait allows eight seconds, not five, for the save and the move to the detail page.
        assertTrue(screen.waitFor(() -> screen.current() instanceof BudgetDetailActivity, 8000));
        // The budget typed as "50000" shows without a thousands separator, unlike the timeline's
        // 1,200.00.
        assertTrue(screen.texts().toString(), shows("50000.00"));
        // The category's row: no budget of its own, so its spending is over it.
        assertTrue(screen.texts().toString(), shows("人工"));
        assertTrue(screen.texts().contains("超出"));
        assertTrue(screen.texts().contains("1200.00"));
    }

    @Test
    public void anEmptyBudgetIsRefused() {
        login("13800001304");
        screen.launch(BudgetSettingActivity.class, intent(BudgetSettingActivity.class));
        screen.tap("保存");
        assertEquals("请设置预算金额", toast());
    }

    @Test
    public void aBudgetWithDecimalsIsRefused() {
        login("13800001306");
        screen.launch(BudgetSettingActivity.class, intent(BudgetSettingActivity.class));
        ((EditText) screen.current().findViewById(R.id.et_budget)).setText("5000.5");
        screen.tap("保存");
        // A budget with decimals gets the same toast as an empty one, and the page stays open.
        assertEquals("请设置预算金额", toast());
        assertTrue(screen.current() instanceof BudgetSettingActivity);
    }
}
