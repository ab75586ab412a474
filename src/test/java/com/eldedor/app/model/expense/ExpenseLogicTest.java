/*
 * Checks that ExpenseLogic's writes reach the expense book. A new user's timeline starts empty.
 * One added record is read back with its money, subclass and time. Updating that record by its
 * server-assigned id changes it in place rather than adding a second one.
 */
package com.eldedor.app.model.expense;

import static org.junit.Assert.assertEquals;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/** Expense records written through ExpenseLogic and read back from the book. */
public class ExpenseLogicTest extends ModelTestBase {

    @Test
    public void recordAddedThenUpdatedIsReadBack() throws Exception {
        login("13800000004");
        ExpenseLogic expense = ExpenseLogic.getInstance();
        assertEquals(0, expense.getExpenseBook().blockingGet().getTimeline().size());

        expense.addExpense(1200.5f, "硬装", "水电", "2024-05-18 10:30:00", "开关插座", Collections.emptyList())
                .blockingAwait();
        SingleExpenseModel added = expense.getExpenseBook().blockingGet().getTimeline().get(0);
        assertEquals(1200.5f, added.getMoney(), 0f);
        assertEquals("水电", added.getSubclass());
        // addTime is in seconds. The same text passed to addExpense is parsed here and divided by
        // 1000, because getTime gives milliseconds.
        long seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-05-18 10:30:00").getTime() / 1000;
        assertEquals(seconds, added.getAddTime());

        String id = String.valueOf(added.getId());
        expense.updateExpense(id, 800f, "硬装", "泥瓦", "2024-05-18 10:30:00", "", Collections.emptyList())
                .blockingAwait();
        ExpenseBookModel book = expense.getExpenseBook().blockingGet();
        // There is still one entry, since the update replaced the record.
        assertEquals(1, book.getTimeline().size());
        assertEquals(800f, book.getTimeline().get(0).getMoney(), 0f);
        assertEquals("泥瓦", expense.getSingleExpense(id).blockingGet().getSubclass());
    }
}
