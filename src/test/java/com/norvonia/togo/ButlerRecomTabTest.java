package com.norvonia.togo;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.eldedor.app.decor.page.companies.PageTest;
import com.norvonia.togo.activity.WebViewHomeActivity;
import com.norvonia.togo.fragment.MaterialsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older togo main page's butler tab (ButlerRecomFragment): the stand-in's
 * recommendation (quote, loan, experience by decoration stage) shown, its entries opening their
 * pages, and a server error shown.
 */
public class ButlerRecomTabTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
        server.fail("housekeeper/GetRecommend", null);
        // MaterialActivity's fragment (back mode) is the one the materials tab would reuse.
        ReflectionHelpers.setStaticField(MaterialsFragment.class, "fragment", null);
        ReflectionHelpers.setStaticField(com.norvonia.togo.fragment.HomeFragment.class, "fragment", null); // the page's home tab
    }

    private MainActivity butlerTab() {
        MainActivity page = screen.launch(MainActivity.class, intent(MainActivity.class));
        // Tapped as a user does: RadioGroup.check would report the change twice and load twice.
        screen.tap(RuntimeEnvironment.getApplication().getString(R.string.togo_main_tab_butler));
        return page;
    }

    /** Scrolls the page until the text is in sight, as a user does, then taps it. */
    private void tap(String text) {
        View view = screen.find(text);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        screen.settle(300);
        screen.tap(text);
    }

    @Test
    public void theButlerTabShowsTheRecommendationByDecorationStage() {
        butlerTab();
        assertTrue(screen.texts().toString(), shows("装修总花费约为：86400 元"));
        assertTrue(screen.texts().contains("贷款金额：50000元"));
        assertTrue(screen.texts().contains("装修前必看的十个预算要点"));

        tap("装修中");
        assertTrue(shows("水电改造验收要点"));
        assertTrue(!screen.texts().contains("装修前必看的十个预算要点"));
    }

    @Test
    public void theRecommendationsEntriesOpenTheirPages() {
        MainActivity page = butlerTab();
        assertTrue(shows("装修前必看的十个预算要点"));
        tap("装修前必看的十个预算要点");
        assertTrue(screen.waitFor(() -> screen.current() instanceof WebViewHomeActivity, 5000));
        screen.current().finish();

        assertTrue(screen.waitFor(() -> screen.current() == page, 5000));
        tap("北欧");
        assertTrue(screen.waitFor(() -> screen.current() instanceof DecorEffectActivity, 5000));
        screen.current().finish();

        assertTrue(screen.waitFor(() -> screen.current() == page, 5000));
        tap("更多建材品牌");
        assertTrue(screen.waitFor(() -> screen.current() instanceof MaterialActivity, 5000));
        assertTrue(shows("东鹏瓷砖 800x800 抛釉砖"));
    }

    @Test
    public void aServerErrorOnTheRecommendationIsShown() {
        server.fail("housekeeper/GetRecommend", "本城市暂无管家服务");
        butlerTab();
        assertTrue(screen.waitFor(() -> "本城市暂无管家服务".equals(toast()), 5000));
    }
}
