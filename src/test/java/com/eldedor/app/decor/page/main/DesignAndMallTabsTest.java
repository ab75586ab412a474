/*
 * Shows DesignFragment or MallFragment alone inside TabHost, an AppCompatActivity that builds its
 * only fragment from a static supplier in onCreate, and checks what each renders from the server's
 * lists. Taps on entries are captured by registering custom Router handlers for the target hosts,
 * which record the URI instead of opening a page. The refusal tests make a list path fail with a
 * message and expect that message as a toast. The qualifier gives a 360dp wide, 2000dp tall
 * screen.
 */
package com.eldedor.app.decor.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.main.design.DesignFragment;
import com.eldedor.app.decor.page.main.mall.MallFragment;
import com.eldedor.app.decor.page.main.mall.MallPresenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The design and mall tabs. MainActivity's tab config names neither (its tags are index,
 * ju, credit and me), so each is shown here as a tab page in a plain host, with the backend
 * stand-in answering.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class DesignAndMallTabsTest {

    /** Hosts the one tab page a test names, as MainActivity hosts its tabs. */
    public static class TabHost extends AppCompatActivity {
        /**
         * Set by open() before launch and read in onCreate; it is static because the framework
         * creates the activity, and it is reset to null after each test.
         */
        static Supplier<Fragment> tab;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the AppCompat views are inflated with it.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            // commitNow adds the fragment synchronously, so it is attached by the time launch
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.container, tab.get()).commitNow();
        }
    }

    private final Screen screen = new Screen();
    private final List<Uri> routed = new ArrayList<>();
    private final List<String> caught = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void leaveNothing() throws Exception {
        screen.close();
        // Calls fail with a null message on both list paths after every test; these are the paths
        // the refusal tests fail with a message.
        Backend.start().fail("tgjzapp/design-detail/get-list", null);
        Backend.start().fail("tgjzapp/app-index/get-list", null);
        // Router keeps custom routes in a static map, so removing the hosts this test caught stops
        // later taps from being recorded into this test's routed list.
        Map<String, ?> custom = ReflectionHelpers.getStaticField(Router.class, "mCustomRouteMap");
        for (String host : caught) {
            custom.remove(host);
        }
        TabHost.tab = null;
    }

    /** The pages these entries open are caught here, with the link they were given. */
    private void catchRoute(String host) {
        caught.add(host);
        // The handler appends the URI to routed instead of starting a page, so a tap can be
        // checked by its link.
        Router.registerCustomRoutePage(host, (context, uri) -> routed.add(uri));
    }

    private void open(Supplier<Fragment> tab) {
        TabHost.tab = tab;
        // The intent carries no component; Screen.launch is given the activity class separately.
        screen.launch(TabHost.class, new Intent());
    }

    /** The mall tab with its presenter, as its older host set it up. */
    private static Fragment mall() {
        MallFragment mall = new MallFragment();
        // The presenter is set by hand because a newly constructed MallFragment is added here
        // without one.
        mall.setPresenter(new MallPresenter(mall));
        return mall;
    }

    private boolean shows(String text) {
        return screen.waitFor(() -> screen.texts().contains(text), 5000);
    }

    @Test
    public void designTabShowsTheServedServicesAndAnEntryOpensItsLink() {
        catchRoute("CommonWeb");
        open(DesignFragment::new);
        assertTrue(screen.texts().toString(), shows("北欧风三居室改造实录"));

        // The first picture of the content row is the first served service.
        screen.current().findViewById(R.id.imgItem0).performClick();
        // Settling lets the click's routing run before routed is read.
        screen.settle();

        assertEquals(1, routed.size());
        // Only the end of link_url is checked, so the server's base address does not matter.
        assertTrue(routed.get(0).toString(), routed.get(0).getQueryParameter("link_url").endsWith("h5/url/1"));
    }

    @Test
    public void designTabRefusedByTheServerShowsItsMessage() throws Exception {
        Backend.start().fail("tgjzapp/design-detail/get-list", "设计服务暂不可用");
        open(DesignFragment::new);

        assertTrue(screen.waitFor(() -> "设计服务暂不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.texts().contains("北欧风三居室改造实录"));
    }

    @Test
    public void mallTabListsTheServedWaresAndAWareOpensItsPage() {
        catchRoute("PinWareDetail");
        open(DesignAndMallTabsTest::mall);
        assertTrue(screen.texts().toString(), shows("兔狗优选"));
        assertTrue(shows("原木餐桌椅套装"));

        // Tapping a ware's name should open its page with that ware's id.
        screen.tap("静音推拉衣柜");

        assertEquals(1, routed.size());
        // The exact URI is compared: the native PinWareDetail host with ware_id 32 taken from the
        // served list.
        assertEquals("native://PinWareDetail?ware_id=32", routed.get(0).toString());
    }

    @Test
    public void mallTabRefusedByTheServerShowsItsMessage() throws Exception {
        Backend.start().fail("tgjzapp/app-index/get-list", "商城暂不可用");
        open(DesignAndMallTabsTest::mall);

        assertTrue(screen.waitFor(() -> "商城暂不可用".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(screen.texts().contains("原木餐桌椅套装"));
    }
}
