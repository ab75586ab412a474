/*
 * Drives the togo effect pages under Robolectric through the screen helper, with the test server
 * answering. DecorEffectActivity's list is opened with or without a STYLE_NAME extra, paged by
 * real swipes until the no-more toast appears, and filtered by tab taps.
 * DecorationEffectDetailActivity is opened from the list or by id and titled from its categories.
 * Its collect button is checked against CollectPictureActivity, against a refused uncollect, and
 * for a guest, who is sent to LoginActivity. Failures set with server.fail are cleared after each
 * test.
 */
package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.like.LikeButton;
import com.norvonia.togo.personcollect.CollectPictureActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older com.norvonia.togo effect pages, opened as their openers open them with the
 * stand-in answering: the picture list, a page at a time, filtered by the tabs' categories or by
 * the style its opener names; a picture's detail titled with its categories, collected and found
 * again in the picture collection; the list's empty note when the server refuses it.
 */
public class EffectPagesTest extends TogoPageTest {

    @After
    public void closePages() {
        screen.close();
        // Passing null clears an injected failure for that endpoint, so each endpoint a test may
        // fail is reset here.
        server.fail("meitu/GetPictureDetail", null);
        server.fail("meitu/GetPictureAttr", null);
        server.fail("api/CancelCollection", null);
    }

    /** The effect list as ButlerRecomFragment opens it, with or without a style name. */
    private DecorEffectActivity openList(String styleName) {
        // Without a style name the intent carries no STYLE_NAME extra at all.
        return screen.launch(DecorEffectActivity.class, styleName == null ? intent(DecorEffectActivity.class)
                : intent(DecorEffectActivity.class, "STYLE_NAME", styleName));
    }

    private static RecyclerView list(android.app.Activity page) {
        return page.findViewById(R.id.ac_decoration_effect_recycler);
    }

    /**
     * Waits up to 5 s for the list to exist and hold exactly that many items. It returns false on
     * timeout so the caller's assertTrue reports the failure.
     */
    private boolean listHolds(android.app.Activity page, int pictures) {
        return screen.waitFor(() -> page.findViewById(R.id.ac_decoration_effect_recycler) != null
                && list(page).getAdapter().getItemCount() == pictures, 5000);
    }

    private static String tab(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A finger drags the list up and lets go. */
    private void swipeUp(View view) {
        // Touches go to the root view in window coordinates, so the view's window position is read
        // first.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge and moves up 60 px every 20 ms for ten
        // steps, then is released 600 px higher at 220 ms. For a list at y 100 that is 800 tall,
        // it starts at 890 and is released at 290.
        float bottom = at[1] + view.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, bottom - i * 60, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, bottom - 600, 0));
        // Gives the load started by the drag time to answer before the next check.
        screen.settle(500);
    }

    /**
     * Reads the latest toast's toast_tv text, or returns null when no toast has been shown.
     */
    private static String togoToast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void theListLoadsTheNextPicturesAtItsEndUntilThereAreNoMore() {
        DecorEffectActivity page = openList(null);
        assertTrue(listHolds(page, 5));
        assertEquals("风格", tab(page, R.id.ac_decoration_effect_view_style));

        swipeUp(list(page));
        // Each swipe adds one page: 5, then 10, then 12 when the last page brings only 2.
        assertTrue(listHolds(page, 10));
        swipeUp(list(page));
        assertTrue(listHolds(page, 12));
        swipeUp(list(page));
        // The third swipe finds nothing more, so the toast appears and the count stays at 12.
        assertTrue(screen.waitFor(() -> "看完了哦～".equals(togoToast()), 5000));
        assertEquals(12, list(page).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryChosenInItsTabFiltersTheListAndAllPutsItBack() {
        DecorEffectActivity page = openList(null);
        assertTrue(listHolds(page, 5));

        // Opening the style tab lists its categories. Choosing one relabels the tab and reloads
        // the list, which holds 3 pictures for this style.
        screen.tap("风格");
        assertTrue(shows("现代简约"));
        screen.tap("北欧");
        assertEquals("北欧", tab(page, R.id.ac_decoration_effect_view_style));
        assertTrue(listHolds(page, 3));

        // The tab is reopened by tapping its current label. 全部 then restores the default label and
        // all 5 pictures.
        screen.tap("北欧");
        screen.tap("全部");
        assertEquals("风格", tab(page, R.id.ac_decoration_effect_view_style));
        assertTrue(listHolds(page, 5));
    }

    @Test
    public void theStyleTheOpenerNamesIsChosenAndAnUnknownOneIgnored() {
        // The tab label is waited for because the named style is chosen only after the categories
        // load. An unknown name leaves the default label and the unfiltered 5.
        DecorEffectActivity page = openList("日式");
        assertTrue(screen.waitFor(() -> "日式".equals(tab(page, R.id.ac_decoration_effect_view_style)), 5000));
        assertTrue(listHolds(page, 3));
        screen.close();

        DecorEffectActivity other = openList("地中海");
        assertTrue(listHolds(other, 5));
        assertEquals("风格", tab(other, R.id.ac_decoration_effect_view_style));
    }

    @Test
    public void aListTheServerRefusesShowsTheEmptyNote() {
        // A failed picture request leaves the adapter empty and shows the empty note instead.
        server.fail("meitu/GetPictureDetail", "服务器忙");
        DecorEffectActivity page = openList(null);
        assertTrue(shows("没有找到这样的效果图"));
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    @Test
    public void aPictureOpensItsDetailTitledWithItsCategories() {
        DecorEffectActivity page = openList(null);
        assertTrue(listHolds(page, 5));
        // Row 1 must be laid out before its item view can be clicked.
        screen.waitFor(() -> list(page).findViewHolderForAdapterPosition(1) != null, 2000);
        list(page).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorationEffectDetailActivity, 5000));
        // The title joins the picture's categories with dashes.
        assertTrue(screen.texts().toString(), shows("卧室-吊顶-北欧-原木色"));

        ((ViewPager) screen.current().findViewById(R.id.ac_decoration_effect_detail_pager)).setCurrentItem(5);
        // Moving the pager to item 5 retitles the page from that picture's categories.
        assertTrue(shows("卧室-玄关-北欧-灰色"));
    }

    private DecorationEffectDetailActivity openDetail(String id) {
        DecorationEffectDetailActivity detail = screen.launch(DecorationEffectDetailActivity.class,
                intent(DecorationEffectDetailActivity.class, DecorationEffectDetailActivity.ID, id));
        // The picture the page opened on is shown once both answers are in.
        ViewPager pager = detail.findViewById(R.id.ac_decoration_effect_detail_pager);
        // 12 is the full count the list reached after paging, so the pager holds every picture,
        // not only the one opened.
        assertTrue(screen.waitFor(() -> pager.getAdapter().getCount() == 12, 5000));
        return detail;
    }

    @Test
    public void aCollectedPictureIsListedInTheCollectionAndOpensFromThere() {
        signIn("13900000171");
        DecorationEffectDetailActivity detail = openDetail("5");
        assertTrue(shows("客厅-吊顶-现代简约-原木色"));
        LikeButton collect = detail.findViewById(R.id.lb_collect);
        collect.performClick();
        screen.settle();
        screen.close();

        CollectPictureActivity collection = screen.launch(CollectPictureActivity.class, intent(CollectPictureActivity.class));
        RecyclerView rows = collection.findViewById(R.id.ac_collect_dec_company_recy);
        // The collection lists exactly the one picture just collected.
        assertTrue(screen.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1, 5000));
        screen.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content).performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorationEffectDetailActivity, 5000));
        assertTrue(shows("客厅-吊顶-现代简约-原木色"));
        LikeButton again = screen.current().findViewById(R.id.lb_collect);
        again.performClick(); // shown collected, so this tap takes it back
        screen.settle();
        screen.current().finish();
        // Back on the collection, the uncollected picture is gone from the list.
        assertTrue(screen.waitFor(() -> rows.getAdapter().getItemCount() == 0, 5000));
    }

    @Test
    public void aRefusedUncollectLeavesThePictureCollectedAndALaterOneTakesItBack() {
        signIn("13900000172");
        DecorationEffectDetailActivity detail = openDetail("5");
        LikeButton collect = detail.findViewById(R.id.lb_collect);
        collect.performClick();
        screen.settle();
        // From here the server refuses uncollects, so the next tap must leave the button checked.
        server.fail("api/CancelCollection", "取消收藏失败了");
        collect.performClick();
        screen.settle();
        assertTrue(ReflectionHelpers.<Boolean>getField(collect, "isChecked")); // still collected
        server.fail("api/CancelCollection", null);
        collect.performClick();
        screen.settle();
        // With the failure cleared, the third tap uncollects, and the collection then lists
        // nothing.
        assertFalse(ReflectionHelpers.<Boolean>getField(collect, "isChecked"));
        screen.close();

        CollectPictureActivity collection = screen.launch(CollectPictureActivity.class, intent(CollectPictureActivity.class));
        RecyclerView rows = collection.findViewById(R.id.ac_collect_dec_company_recy);
        assertTrue(screen.waitFor(() -> rows.getAdapter() != null, 5000));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aGuestCollectingIsSentToSignIn() {
        // No signIn comes first, so tapping collect opens LoginActivity.
        DecorationEffectDetailActivity detail = openDetail("5");
        LikeButton collect = detail.findViewById(R.id.lb_collect);
        collect.performClick();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
    }

    @Test
    public void theOlderEffectPageListsAndFiltersTooAndClosesByItsArrow() {
        DecorationEffectActivity page = screen.launch(DecorationEffectActivity.class, intent(DecorationEffectActivity.class));
        assertTrue(listHolds(page, 5));
        // The older page filters by space: choosing 卧室 relabels the type tab and leaves 3
        // pictures.
        screen.tap("空间");
        screen.tap("卧室");
        assertEquals("卧室", tab(page, R.id.ac_decoration_effect_view_type));
        assertTrue(listHolds(page, 3));

        // Its back arrow finishes the page.
        page.findViewById(R.id.ac_decoration_effect_img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
