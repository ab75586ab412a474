/*
 * Robolectric tests cover the start of the app through the splash page and the main page's tabs.
 * They also cover the case list's style and house-type filters and the decorate page's house-type
 * picker and search. Splash tests grant permissions through the application's shadow or leave them
 * out, and some seed `SP` so the splash takes its later-start branch. Server refusals are set per
 * endpoint with `server.fail`. The `@After` method clears those refusals and the two fragments'
 * static `fragment` fields, so that no test inherits another's tabs.
 */
package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.RadioGroup;

import com.eldedor.app.decor.page.companies.PageTest;
import com.norvonia.togo.fragment.CaseActivity;
import com.norvonia.togo.fragment.DecorateActivity;
import com.norvonia.togo.fragment.HomeFragment;
import com.norvonia.togo.fragment.MaterialsFragment;
import com.norvonia.togo.manager.SplashManager;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.SP;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older com.norvonia.togo start: the splash, once its permissions are granted, leads
 * to the guide on a first start and from it to the main page, straight to the main page on a later
 * start, and nowhere while a permission is missing; the main page's tabs switching its content;
 * its home tab filled from the stand-in, a server error on its recommended cases shown (and the
 * splash's on the opened cities); the case list filtered by style, a house type without cases of
 * the chosen style dropped; the decorate page's house type picked, its search opening the company
 * list.
 */
public class TogoMainTest extends PageTest {

    /**
     * Nulls each fragment's static `fragment` field, so the next `MainActivity` builds fresh tabs
     * instead of reusing ones tied to a closed page.
     */
    @After
    public void closePages() {
        screen.close();
        server.fail("activity/Recommend", null);
        server.fail("api/GetOpenCityList", null);
        ReflectionHelpers.setStaticField(HomeFragment.class, "fragment", null);
        ReflectionHelpers.setStaticField(MaterialsFragment.class, "fragment", null);
    }

    /**
     * Grants all five permissions; a test that skips this call checks what the splash does without
     * them.
     */
    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void aFirstStartGuidesToTheMainPageAndItsHomeTab() {
        grantPermissions();
        screen.launch(SplashActivity.class, intent(SplashActivity.class));
        assertTrue(screen.waitFor(() -> screen.current() instanceof GuideActivity, 6000));

        screen.tap("立即体验");
        assertTrue(screen.waitFor(() -> screen.current() instanceof MainActivity, 3000));
        // Reads the activity's `radioGroup` field directly to check which tab is selected, not
        // just which content is shown.
        RadioGroup tabs = ((MainActivity) screen.current()).radioGroup;
        assertEquals(R.id.togo_main_tab_home, tabs.getCheckedRadioButtonId());
        assertTrue(screen.texts().toString(), shows("春华小区 现代简约三居"));
        assertTrue(screen.texts().contains("秋季家装博览会"));
        assertTrue(screen.texts().contains("找装修公司"));
    }

    @Test
    public void theMainPagesTabsSwitchItsContent() {
        MainActivity main = screen.launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(shows("春华小区 现代简约三居"));

        screen.tap("建材");
        assertTrue(screen.texts().toString(), shows("东鹏瓷砖 800x800 抛釉砖"));
        assertFalse(screen.texts().contains("春华小区 现代简约三居"));
        assertEquals(R.id.togo_main_tab_materials, main.radioGroup.getCheckedRadioButtonId());

        screen.tap("首页");
        assertTrue(shows("春华小区 现代简约三居"));
        assertFalse(screen.texts().contains("东鹏瓷砖 800x800 抛釉砖"));
    }

    @Test
    public void aLaterStartOpensTheMainPage() {
        grantPermissions();
        // Stores the app's current version code under the splash's key, so the splash takes the
        // later-start branch and skips the guide.
        SP.put(RuntimeEnvironment.getApplication(), SplashManager.SHARE_NAME,
                CommonUtils.getVersionCode(RuntimeEnvironment.getApplication()));
        screen.launch(SplashActivity.class, intent(SplashActivity.class));
        assertTrue(screen.waitFor(() -> screen.current() instanceof MainActivity, 6000));
    }

    @Test
    public void aSplashLeftByBackBeforeItsDelayOpensNoFurtherPage() {
        grantPermissions();
        // Built through its controller, so the test can drive pause, stop and destroy by hand.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                intent(SplashActivity.class)).setup();
        splash.get().onBackPressed(); // the first page: back finishes it and, as a device does, destroys it
        splash.pause().stop().destroy();
        // Lets any delayed work run for 4000 ms; afterwards no page may be current, so the splash
        // must not start one after it has been destroyed.
        screen.settle(4000);
        assertTrue(String.valueOf(screen.current()), screen.current() == null);
    }

    @Test
    public void withoutItsPermissionsTheSplashAsksAndStays() {
        SplashActivity splash = screen.launch(SplashActivity.class, intent(SplashActivity.class));
        // Even after 4000 ms the splash must stay current, unfinished, and must have asked for a
        // permission.
        screen.settle(4000);
        assertTrue(screen.current() == splash && !splash.isFinishing());
        assertTrue(shadowOf(splash).getLastRequestedPermission() != null);
    }

    @Test
    public void theSplashShowsTheServersErrorOnTheOpenedCities() {
        server.fail("api/GetOpenCityList", "城市服务繁忙");
        screen.launch(SplashActivity.class, intent(SplashActivity.class));
        assertTrue(screen.waitFor(() -> "城市服务繁忙".equals(toast()), 5000));
    }

    @Test
    public void aServerErrorOnTheRecommendedCasesIsShownAndHidesThem() {
        server.fail("activity/Recommend", "推荐服务繁忙");
        MainActivity main = screen.launch(MainActivity.class, intent(MainActivity.class));
        assertTrue(screen.waitFor(() -> "推荐服务繁忙".equals(toast()), 5000));
        // The recommended area is hidden with `GONE`, while the exhibition text below it must
        // still show.
        assertEquals(View.GONE, main.findViewById(R.id.f_home_view_recommend_area).getVisibility());
        assertTrue(shows("秋季家装博览会"));
    }

    @Test
    public void theCaseListFiltersByStyle() {
        screen.launch(CaseActivity.class, intent(CaseActivity.class));
        assertTrue(screen.texts().toString(), shows("春华小区 现代简约三居"));

        screen.tap("风格");
        screen.tap("中式");
        assertTrue(screen.waitFor(() -> !screen.texts().contains("春华小区 现代简约三居"), 5000));
        assertTrue(screen.texts().contains("西溪花园 新中式两居"));
        // The tab's label now reads 中式, which is why the exact text `中式` is still on screen.
        assertTrue(screen.texts().contains("中式"));
    }

    @Test
    public void theCaseListsStyleTabOpensAgainAfterAPick() {
        CaseActivity page = screen.launch(CaseActivity.class, intent(CaseActivity.class));
        assertTrue(shows("春华小区 现代简约三居"));
        screen.tap("风格");
        screen.tap("中式");
        assertTrue(screen.waitFor(() -> screen.texts().contains("西溪花园 新中式两居"), 5000));
        assertFalse(screen.texts().contains("地中海"));

        // the tab now reads 中式, as a case card may: tapped by its id
        page.findViewById(R.id.case_style).performClick();
        screen.settle();
        // The style list must open again and show styles other than the one picked.
        assertTrue(screen.texts().toString(), screen.texts().contains("地中海"));
    }

    @Test
    public void aHouseTypeWithoutCasesOfTheStyleIsDropped() {
        screen.launch(CaseActivity.class, intent(CaseActivity.class));
        assertTrue(shows("春华小区 现代简约三居"));
        screen.tap("户型");
        screen.tap("复式");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("钱江新城 欧式复式")
                && !screen.texts().contains("春华小区 现代简约三居"), 5000));

        screen.tap("风格");
        screen.tap("简约");
        // After `简约` is picked, the cases shown are the 简约 ones and the 复式 case is gone, so the
        // house-type filter no longer limits the list.
        assertTrue(screen.waitFor(() -> screen.texts().contains("春华小区 现代简约三居"), 5000));
        assertTrue(screen.texts().contains("九堡家园 简约两居"));
        assertFalse(screen.texts().contains("钱江新城 欧式复式"));
    }

    @Test
    public void theDecoratePagePicksAHouseTypeAndSearchesCompanies() {
        DecorateActivity page = screen.launch(DecorateActivity.class, intent(DecorateActivity.class));
        screen.tap("选择户型");
        screen.settle();
        screen.tap("确定");
        // Accepting the picker's first choice replaces the placeholder `选择户型` with `不限`.
        assertTrue(shows("不限"));
        assertFalse(screen.texts().contains("选择户型"));

        // The company list is only asked for: its layout is the newer company page's (see README).
        page.findViewById(R.id.f_decorate_search).performClick();
        // Checks only which activity the search asked to start; that page is not opened.
        assertEquals(DecorCompanyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
