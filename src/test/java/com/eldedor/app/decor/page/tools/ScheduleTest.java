package com.eldedor.app.decor.page.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoActivity;
import com.eldedor.app.decor.page.schedulecategorylist.ScheduleCategoryListActivity;
import com.eldedor.app.decor.page.schedulememolist.ScheduleMemoListActivity;
import com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailActivity;
import com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The decoration schedule: its categories (native://ScheduleCategoryList), a category's to-dos
 * (native://ScheduleTodoList) and a to-do's detail, memos written (native://ScheduleAddMemo) and
 * listed (native://ScheduleMemoList).
 */
public class ScheduleTest extends PageTest {

    @After
    public void answerAgainAndClose() {
        server.fail("schedule/DetailList", null);
        screen.close();
    }

    @Test
    public void aCategoryLeadsToItsToDosAndATodosDetail() {
        assertTrue(String.valueOf(screen.current()), openUrl("native://ScheduleCategoryList") instanceof ScheduleCategoryListActivity);
        assertTrue(screen.texts().toString(), shows("1.装修准备"));
        // The first section not finished yet is open.
        assertTrue(screen.texts().toString(), shows("预算规划"));
        assertTrue(screen.texts().contains("选装修公司"));
        screen.tap("预算规划");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoListActivity, 5000));
        assertTrue(screen.texts().toString(), shows("量房设计"));
        assertTrue(screen.texts().contains("水电改造"));
        screen.tap("量房设计");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoDetailActivity, 5000));
        assertTrue(screen.texts().toString(), shows("确认户型图和设计方案，预留插座位置"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // every to-do on one screen
    public void aToDoDoneStaysDone() {
        login("13800001401");
        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(screen.texts().toString(), shows("量房设计"));
        assertEquals(screen.texts().toString(), 6, count("完成"));
        screen.tap("完成");
        assertTrue(screen.waitFor(() -> count("完成") == 5, 5000));
        screen.close();

        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(shows("量房设计"));
        assertEquals(5, count("完成"));
        screen.close();

        // The schedule counts it: one of the six to-dos of 预算规划, in the section it opens.
        openUrl("native://ScheduleCategoryList");
        assertTrue(screen.texts().toString(), shows("1/6"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the add button under every to-do
    public void aMemoWrittenOnACategoryIsListed() {
        login("13800001402");
        openUrl("native://ScheduleCategoryList");
        screen.tap(waitShown("预算规划"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoListActivity, 5000));
        screen.tap(waitShown("添加备忘"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleAddMemoActivity, 5000));
        ((EditText) screen.current().findViewById(R.id.et_memo)).setText("预算留出一成备用金");
        screen.tap("保存");
        assertTrue(screen.waitFor(() -> !(screen.current() instanceof ScheduleAddMemoActivity), 5000));
        screen.close();

        // The memo is on its category's to-do page and in the list of all memos.
        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(screen.texts().toString(), shows("预算留出一成备用金"));
        screen.close();
        openUrl("native://ScheduleMemoList");
        assertTrue(screen.current() instanceof ScheduleMemoListActivity);
        assertTrue(screen.texts().toString(), shows("预算留出一成备用金"));
        assertTrue(screen.texts().contains("1.装修准备"));
    }

    @Test
    public void aServerErrorOnTheToDosIsShown() {
        server.fail("schedule/DetailList", "日程暂时无法加载");
        openUrl("native://ScheduleTodoList?category_id=21");
        assertTrue(screen.waitFor(() -> "日程暂时无法加载".equals(toast()), 5000));
    }

    private String waitShown(String text) {
        shows(text);
        return text;
    }

    private long count(String text) {
        return screen.texts().stream().filter(text::equals).count();
    }
}
