/*
 * Launches web-backed pages and the image viewer with hand-built Intents and checks what they load
 * or show. A page's load is read from the ShadowWebView's last loaded url. The recommend list's
 * collect button is checked through the toasts it raises, with a user signed in through Session.
 * The tests cover a first collect, a collect toggled off and on again, a page reopened after
 * collecting, and a session ended elsewhere through Backend.signInElsewhere. The image viewer is
 * checked for how many images it holds, and for closing itself when it gets no extras.
 */
package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.experiencearticle.ExperienceArticleActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.recommendlistdetail.RecommendListDetailActivity;
import com.eldedor.app.decor.page.selectedimagesviewer.SelectedImagesViewerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Pages opened for a result or showing a web article: native://ExperienceArticle and
 * native://RecommendListDetail load the page their url names; native://SelectedImagesViewer shows
 * the pictures chosen, and none closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebArticlesTest {

    /**
     * A new Screen for each test instance; cleanUp closes it after each test.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void cleanUp() {
        screen.close();
        Session.leaveNothing();
    }

    /**
     * Reads pairs as key then value, each put as a String extra. For example, extras("id", "3",
     * "url", u) gives id=3 and url=u. An odd count throws ArrayIndexOutOfBoundsException at
     * pairs[i + 1]. No arguments give an Intent with no extras.
     */
    private static Intent extras(String... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i < pairs.length; i += 2) {
            intent.putExtra(pairs[i], pairs[i + 1]);
        }
        return intent;
    }

    /**
     * Depth-first search like the one for lists: it returns the view itself or the first WebView
     * among its descendants, and null when there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The launch is settled before the WebView is looked for. The url must then equal the last
     * loaded url exactly, query string included, within 3000 ms.
     */
    private void assertLoads(Class<? extends Activity> page, Intent intent, String url) {
        Activity activity = screen.launch(page, intent);
        screen.settle();
        WebView web = webView(activity.getWindow().getDecorView());
        assertTrue(screen.waitFor(() -> url.equals(((ShadowWebView) Shadow.extract(web)).getLastLoadedUrl()), 3000));
    }

    @Test
    public void experienceArticleLoadsItsPage() {
        // The page is expected to load exactly the url extra it was given; the id extra does not
        // change it.
        assertLoads(ExperienceArticleActivity.class, extras("id", "3", "url", "http://127.0.0.1/h5/jingyan/3"),
                "http://127.0.0.1/h5/jingyan/3");
    }

    @Test
    public void recommendListDetailLoadsItsPage() {
        // The list's page names its id and title in its query.
        String url = "http://127.0.0.1/h5/recommend?qingdan_id=5&title=list";
        assertLoads(RecommendListDetailActivity.class, extras("url", url), url);
    }

    @Test
    public void aRecommendListNotYetCollectedIsCollectedByTheFirstTap() throws Exception {
        // Each collect test signs in with its own phone number before launching, so one user's
        // collections do not change another test's starting state.
        Session.login("13900003301");
        Activity page = screen.launch(RecommendListDetailActivity.class, extras("url", "http://127.0.0.1/h5/recommend?qingdan_id=6&title=list"));
        screen.settle();
        // The list id here is not collected for this user, so the first tap is expected to collect
        // it.
        page.findViewById(R.id.recommend_web_collect).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aRecommendListCollectedAfterTheSessionEndedElsewhereAsksForSignIn() throws Exception {
        Session.login("13900003304");
        Activity page = screen.launch(RecommendListDetailActivity.class, extras("url", "http://127.0.0.1/h5/recommend?qingdan_id=6&title=list"));
        screen.settle();
        // The session ends after the page opened and before the tap, so the collect request goes
        // out with the session the page started with.
        Backend.signInElsewhere("13900003304");
        page.findViewById(R.id.recommend_web_collect).performClick();
        // The expected outcome of that request is that LoginActivity becomes the current activity.
        assertTrue(String.valueOf(screen.current()), screen.waitFor(() -> screen.current() instanceof LoginActivity, 5000));
    }

    @Test
    public void aRecommendListCollectedAgainAfterItsCancelIsCollected() throws Exception {
        Session.login("13900003303");
        // The same Intent is reused for the relaunch below, so both launches show the same list.
        Intent list = extras("url", "http://127.0.0.1/h5/recommend?qingdan_id=7&title=list");
        Activity page = screen.launch(RecommendListDetailActivity.class, list);
        screen.settle();
        View collect = page.findViewById(R.id.recommend_web_collect);
        // Three taps toggle the state: collected, uncollected, then collected again. Each tap
        // waits for its own toast text.
        for (String shown : new String[]{"收藏成功", "取消收藏成功", "收藏成功"}) {
            // The app reuses a toast still showing for the next message; let it go by first.
            screen.settle(2500);
            collect.performClick();
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast()), 5000));
        }
        // The first page is finished before the relaunch, so the new button's state can only come
        // from what the new page reads when it opens.
        page.finish();
        View again = screen.launch(RecommendListDetailActivity.class, list).findViewById(R.id.recommend_web_collect);
        // isChecked is read by reflection from the button's field, and the test waits until it is
        // true.
        assertTrue(screen.waitFor(() -> ReflectionHelpers.getField(again, "isChecked"), 5000));
    }

    @Test
    public void aCollectedRecommendListOpenedAgainIsUncollectedByItsTap() throws Exception {
        Session.login("13900003302");
        Intent list = extras("url", "http://127.0.0.1/h5/recommend?qingdan_id=8&title=list");
        Activity page = screen.launch(RecommendListDetailActivity.class, list);
        screen.settle();
        // Collects list 8 first, so the reopened page starts from a collected state.
        page.findViewById(R.id.recommend_web_collect).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        page.finish();
        // Opened again, it shows the list collected; its tap takes the collection back.
        Activity again = screen.launch(RecommendListDetailActivity.class, list);
        View collect = again.findViewById(R.id.recommend_web_collect);
        assertTrue(screen.waitFor(() -> ReflectionHelpers.getField(collect, "isChecked"), 5000));
        // The app reuses a toast still showing for the next message; this one has gone by then.
        screen.settle(2500);
        collect.performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), screen.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Opens the collection summary to check that the uncollect reached it.
        screen.open("native://NewMyCollection");
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("必买清单"), 5000));
        // Relies on the count being the text that directly follows the 必买清单 label in the screen's
        // texts.
        assertEquals(screen.texts().toString(), "0", screen.texts().get(screen.texts().indexOf("必买清单") + 1));
    }

    @Test
    public void selectedImagesAreShownFromTheChosenOne() throws Exception {
        // Backend.start() also yields the base url that the two image urls are built from.
        String base = Backend.start().baseUrl();
        Activity viewer = screen.launch(SelectedImagesViewerActivity.class,
                extras("images", base + "img/a.png;" + base + "img/b.png", "initial_position", "1"));
        screen.settle();
        RecyclerView images = viewer.findViewById(R.id.recycler_images);
        // Two urls in the extra are expected to give two adapter items.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    @Test
    public void noSelectedImagesClosesTheViewer() {
        Activity viewer = screen.launch(SelectedImagesViewerActivity.class, extras());
        // With no extras, the viewer is already finishing by the time launch returns.
        assertTrue(viewer.isFinishing());
    }
}
