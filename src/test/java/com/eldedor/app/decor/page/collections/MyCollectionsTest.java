/*
 * Checks the user's collection pages against the local Backend. Each test signs a new phone number
 * in through ProfileLogic and collects real cases through the real-case service, the way a detail
 * page does. It then launches or routes to a collection page and reads its texts through a Screen.
 * The summaries are checked for per-category counts and for each row opening its list. The case
 * lists are checked for showing the case, dropping it on a long press or a left swipe, and opening
 * its detail with the right real_case_id. ProfileLogic.logout runs after every test, so each one
 * starts signed out.
 */
package com.eldedor.app.decor.page.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.mycollection.MyCollectionActivity;
import com.eldedor.app.decor.page.myjingyancollection.MyJingYanCollectionActivity;
import com.eldedor.app.decor.page.mymeitucollection.MyMeiTuCollectionActivity;
import com.eldedor.app.decor.page.mypinwarecollection.MyPinWareCollectionActivity;
import com.eldedor.app.decor.page.myrealcasecollection.MyRealCaseCollectionActivity;
import com.eldedor.app.decor.page.myrecommendlistcollection.MyRecommendListActivity;
import com.eldedor.app.decor.page.newmycollection.NewMyCollectionActivity;
import com.eldedor.app.decor.page.realcasedetail.RealCaseDetailActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileLogic;
import com.eldedor.app.model.realcase.RealCaseInterface;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * My collections: native://NewMyCollection counts what the user collected per
 * category, a category's list shows it, and a long press uncollects it; the stand-in answers.
 * Each row of the summary (native://MyCollection, as the account tab links it) opens its
 * list, and the common list's case opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class before any test.
        Backend.start();
    }

    @After
    public void logout() {
        ProfileLogic.getInstance().logout();
    }

    private static void login(String phone) throws Exception {
        // Trampoline runs main-thread work on the calling thread, so the blocking calls below can
        // finish without a looper turning.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        // Backend.lastCode returns the code last sent to this phone, which is used to sign in.
        profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        // Resets the scheduler handler so later Rx code goes back to the normal main-thread
        // scheduler.
        RxAndroidPlugins.reset();
    }

    /** Collects a real case as its detail page does, and waits for the stand-in's answer. */
    private static void collectCase(Screen screen, String id) {
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read.
        final boolean[] done = {false};
        ModelFactory.getRealCaseService().addRealCaseCollection(id, new RealCaseInterface.OnCaseCollectionCallback() {
            @Override
            public void onSuccess(Integer collectionId) {
                // Only a success sets the flag. A failure, a duplicate collect or an auth failure
                // leaves it false, so the 5000 ms wait returns false and the assertion fails.
                done[0] = true;
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
            }

            @Override
            public void onDuplicatelyCollect() {
            }

            @Override
            public void onAuthFailed() {
            }
        });
        assertTrue(screen.waitFor(() -> done[0], 5000));
    }

    @Test
    public void summaryCountsTheCollectedCategory() throws Exception {
        login("13900001301");
        // Created after sign-in, and passed to collectCase so it can wait on the collect.
        Screen screen = new Screen();
        collectCase(screen, "4");
        screen.launch(NewMyCollectionActivity.class, new Intent());
        assertTrue(screen.waitFor(() -> screen.texts().contains("装修实景作品"), 5000));
        List<String> texts = screen.texts();
        // Rows come in the summary's order: 拼装商品, 装修效果图, 装修实景作品, …
        int row = texts.indexOf("装修实景作品");
        // The count is read as the text that directly follows its label. A new phone number keeps
        // other tests' collections out of these counts.
        assertEquals(texts.toString(), "1", texts.get(row + 1));
        assertEquals(texts.toString(), "0", texts.get(texts.indexOf("拼装商品") + 1));
    }

    @Test
    public void caseListShowsTheCollectedCaseAndLongPressUncollectsIt() throws Exception {
        login("13900001302");
        Screen screen = new Screen();
        collectCase(screen, "5");
        screen.launch(MyRealCaseCollectionActivity.class, new Intent());
        assertTrue(screen.waitFor(() -> screen.texts().contains("90平北欧三居室实景"), 5000));

        View title = screen.find("90平北欧三居室实景");
        View row = title;
        // Climbs from the title to the view whose parent is the RecyclerView, that is, the row's
        // item view, which is the view given the long press.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Lets the long press finish its work, so the list can be checked at once without a wait.
        screen.settle();
        // The uncollected case leaves the list at once.
        assertFalse(screen.texts().toString(), screen.texts().contains("90平北欧三居室实景"));

        // Opened again, the page reads the list anew and finds nothing collected.
        Screen again = new Screen();
        // A fresh Screen and a fresh launch, so the page must fetch the list again rather than
        // reuse the first page's rows.
        again.launch(MyRealCaseCollectionActivity.class, new Intent());
        assertTrue(again.texts().toString(), again.waitFor(() -> again.texts().contains("还没有收藏哦"), 5000));
    }

    @Test
    public void eachSummaryRowOpensItsList() throws Exception {
        login("13900002401");
        Screen screen = new Screen();
        screen.open("native://MyCollection");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("必买清单"), 5000));
        String[] rows = {"拼装商品", "装修效果图", "装修实景作品", "装修经验", "必买清单"};
        Class<?>[] lists = {MyPinWareCollectionActivity.class, MyMeiTuCollectionActivity.class,
                MyRealCaseCollectionActivity.class, MyJingYanCollectionActivity.class, MyRecommendListActivity.class};
        // rows[i] and lists[i] are paired by index, so the two arrays must stay in the same order.
        for (int i = 0; i < rows.length; i++) {
            Class<?> list = lists[i];
            // Keeps the row's View from before the tap, to tell whether the summary draws its rows
            // anew.
            View row = screen.find(rows[i]);
            screen.tap(rows[i]);
            assertTrue(rows[i] + " opened " + screen.current(), screen.waitFor(() -> list.isInstance(screen.current()), 5000));
            screen.current().onBackPressed();
            // Back on the summary, its rows are read and drawn anew.
            String name = rows[i];
            assertTrue(screen.waitFor(() -> screen.current() instanceof MyCollectionActivity
                    && screen.find(name) != null && screen.find(name) != row, 5000));
        }
    }

    @Test
    public void commonCaseListShowsTheCaseAndOpensIt() throws Exception {
        login("13900002402");
        Screen screen = new Screen();
        collectCase(screen, "6");
        screen.open("native://MyCommonCollection?type=realcase");
        // The collected case under its own title.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("厨房台面选材怎么挑"), 5000));
        screen.tap("厨房台面选材怎么挑");
        assertTrue(screen.waitFor(() -> screen.current() instanceof RealCaseDetailActivity, 5000));
        // The detail receives the case id as a String extra.
        assertEquals("6", screen.current().getIntent().getStringExtra("real_case_id"));
    }

    @Test
    public void commonListRowSwipedAwayLeavesTheRowBelowItsOwnTap() throws Exception {
        login("13900002403");
        Screen screen = new Screen();
        collectCase(screen, "6");
        // Case 6 is collected first and case 5 second, which is what gives the order in the
        // comment below.
        collectCase(screen, "5");
        // Newest first: case 5's row above case 6's.
        screen.open("native://MyCommonCollection?type=realcase");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("厨房台面选材怎么挑"), 5000));
        // Swipes case 5's row, the top one.
        swipeLeft(screen, screen.find("90平北欧三居室实景"));
        assertFalse(screen.texts().toString(), screen.texts().contains("90平北欧三居室实景"));
        // The row that moved up into the swiped one's place opens its own case.
        screen.tap("厨房台面选材怎么挑");
        assertTrue(screen.waitFor(() -> screen.current() instanceof RealCaseDetailActivity, 5000));
        // Checks that the tap reached the row now showing case 6, not the swiped-away case 5.
        assertEquals("6", screen.current().getIntent().getStringExtra("real_case_id"));
    }

    /** A finger drags the row showing this view across to the left and lets go. */
    private static void swipeLeft(Screen screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch y is the vertical middle of the view, in window coordinates.
        float y = at[1] + view.getHeight() / 2f;
        float width = view.getRootView().getWidth();
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Events go to the root view so they reach the row through normal touch dispatch. The
        // finger goes down at 90% of the window's width.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, each step 8% further left: the tenth is at 0.9 − 0.8 = 0.1
            // of the width, where the finger lifts.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.08f), y, 0));
        }
        // Lifts at 220 ms, 20 ms after the last move.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // Lets the swipe's removal finish, so callers can check the texts at once.
        screen.settle();
    }
}
