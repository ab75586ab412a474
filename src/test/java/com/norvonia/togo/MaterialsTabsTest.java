package com.norvonia.togo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.eldedor.app.decor.page.companies.PageTest;
import com.norvonia.togo.fragment.MaterialsFragment;
import com.norvonia.togo.fragment.MaterialsFragment1;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The older togo main page's materials tab (MaterialsFragment): the city's activity
 * with its privileges and commodity lists from the stand-in; its sign-up form refused while a
 * field is empty, the server's refusal of a malformed phone number and a server error shown,
 * a well-formed one leading to the success page.
 */
public class MaterialsTabsTest extends PageTest {

    @After
    public void closePages() {
        screen.close();
        server.fail("citytogo/apply", null);
        // The tab keeps its fragment in a static field for reuse; a later test's page gets a new one.
        ReflectionHelpers.setStaticField(MaterialsFragment.class, "fragment", null);
        ReflectionHelpers.setStaticField(com.norvonia.togo.fragment.HomeFragment.class, "fragment", null); // the page's home tab
        ReflectionHelpers.setStaticField(MaterialsFragment1.class, "fragment", null);
        server.fail("api/GetCityForward", null);
    }

    private MainActivity materialsTab() {
        MainActivity page = screen.launch(MainActivity.class, intent(MainActivity.class));
        // Tapped as a user does: RadioGroup.check would report the change twice.
        screen.tap(RuntimeEnvironment.getApplication().getString(R.string.togo_main_tab_materials));
        assertTrue(screen.texts().toString(), shows("东鹏瓷砖 800x800 抛釉砖"));
        return page;
    }

    private void fill(MainActivity page, String name, String mobile) {
        ((EditText) page.findViewById(R.id.f_material_edit_name)).setText(name);
        ((EditText) page.findViewById(R.id.f_material_edit_mobile)).setText(mobile);
    }

    /** Scrolls the page until the view is in sight, as a user does, then taps it. */
    private void tap(MainActivity page, int id, String text) {
        View view = page.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        screen.settle(300);
        screen.tap(text);
    }

    @Test
    public void theMaterialsTabListsTheCitysActivityAndCommodities() {
        MainActivity page = materialsTab();
        assertTrue(screen.texts().contains("杭州和平国际会展中心"));
        assertTrue(screen.texts().contains("到场礼"));
        assertTrue(screen.texts().contains("九牧智能马桶"));
        assertFalse(screen.texts().contains("欧普吸顶灯"));

        tap(page, R.id.f_material_btn_more_floor, "查看更多");
        assertTrue(shows("欧普吸顶灯"));
    }

    @Test
    public void theSignUpIsRefusedWhileAFieldIsEmptyOrThePhoneMalformed() {
        MainActivity page = materialsTab();
        fill(page, "王先生", "");
        assertFalse(page.findViewById(R.id.f_material_btn_apply).isEnabled());

        fill(page, "王先生", "12345");
        tap(page, R.id.f_material_btn_apply, "免费报名");
        assertTrue(screen.waitFor(() -> "请正确填写手机号".equals(toast()), 5000));

        fill(page, "王先生", "13812340301");
        tap(page, R.id.f_material_btn_apply, "免费报名");
        assertTrue(screen.waitFor(() -> screen.current() instanceof SuccessCustomDemandActivity, 5000));
    }

    @Test
    public void aServerErrorOnSignUpIsShown() {
        MainActivity page = materialsTab();
        server.fail("citytogo/apply", "报名人数已满");
        fill(page, "王先生", "13812340302");
        tap(page, R.id.f_material_btn_apply, "免费报名");
        assertTrue(screen.waitFor(() -> "报名人数已满".equals(toast()), 5000));
        assertEquals(page, screen.current());
    }

    /** The web version of the tab (MaterialsFragment1), in the main page as its tab would be. */
    private MainActivity webTab() {
        MainActivity page = screen.launch(MainActivity.class, intent(MainActivity.class));
        page.getSupportFragmentManager().beginTransaction()
                .replace(R.id.togo_main_content, MaterialsFragment1.newInstance()).commitNow();
        screen.settle();
        return page;
    }

    @Test
    public void theWebTabShowsTheCitysPageAndHidesTheTabsWhileThePageOpensAWindow() {
        MainActivity page = webTab();
        WebView web = page.findViewById(R.id.f_material_webView);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("city_name=杭州"));

        Object bridge = shadowOf(web).getJavascriptInterface("htmlCallAndroid");
        ReflectionHelpers.callInstanceMethod(bridge, "openWindow");
        screen.settle(300);
        assertEquals(View.GONE, page.radioGroup.getVisibility());
        ReflectionHelpers.callInstanceMethod(bridge, "closeWindow");
        screen.settle(300);
        assertEquals(View.VISIBLE, page.radioGroup.getVisibility());
    }

    @Test
    public void theWebTabShowsAServerErrorOnItsShareInfo() {
        server.fail("api/GetCityForward", "城市暂未开通");
        webTab();
        assertTrue(screen.waitFor(() -> "城市暂未开通".equals(toast()), 5000));
    }
}
