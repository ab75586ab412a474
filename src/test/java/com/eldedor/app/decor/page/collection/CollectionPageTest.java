package com.eldedor.app.decor.page.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My collections: native://Collection shows the content tabs and, on the wares tab,
 * the wares the user collected through the stand-in. The content tabs list the images
 * and articles collected on their detail pages.
 */
public class CollectionPageTest extends PageTest {

    @Test
    public void waresTabListsTheCollectedWare() {
        login("13900001311");
        Integer[] collected = {null};
        ModelFactory.getPinService().collectWare(7, 0).subscribe(id -> collected[0] = id, e -> { });
        assertTrue(screen.waitFor(() -> collected[0] != null, 5000));

        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://Collection");
        screen.settle(500);
        assertEquals(CollectionActivity.class, screen.current().getClass());
        assertTrue(shows("灵感"));
        assertTrue(screen.texts().contains("经验"));

        screen.tap("商品");
        // Listed under its own title and price.
        assertTrue(screen.texts().toString(), shows("马可波罗 仿古砖套餐"));
        assertTrue(screen.texts().toString(), screen.texts().contains("3799套"));
    }

    @Test
    public void collectionAsksForLoginFirst() {
        route("Login", com.eldedor.app.decor.page.login.LoginActivity.class, "login_source");
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://Collection");
        screen.settle(500);
        assertEquals(com.eldedor.app.decor.page.login.LoginActivity.class, screen.current().getClass());
    }

    @Test
    public void contentTabsListTheCollectedImageAndArticle() {
        login("13900002411");
        // Three things liked or collected bring the reservation offer up over the page the user sees
        // (DesignRepository.shouldShowSocialDialog, kept in the app's preferences, which outlive a
        // test): this user has had it, so the list is not covered whatever earlier tests collected.
        PrefManager.INSTANCE.getAppPreference(BaseLogic.getContext()).edit()
                .putStringSet("social_reserve_dialog", java.util.Set.of("img5", "article3", "img31")).commit();
        // As ImageDetail's and ArticleDetail's collect buttons do.
        boolean[] collected = {false, false, false};
        ModelFactory.getImageDataSource().collectImage(5, true).subscribe(() -> collected[0] = true, e -> { });
        ModelFactory.getArticleDataSource().collectArticle(3, true).subscribe(() -> collected[1] = true, e -> { });
        ModelFactory.getImageDataSource().collectImage(31, true).subscribe(() -> collected[2] = true, e -> { }); // of the home feed
        assertTrue(screen.waitFor(() -> collected[0] && collected[1] && collected[2], 5000));

        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://Collection");
        // Each image's card (its author) on the 灵感 tab, the article on the 经验 tab.
        assertTrue(screen.texts().toString(), shows("刘师傅"));
        assertTrue(screen.texts().toString(), screen.texts().contains("李建国"));
        screen.tap("经验");
        assertTrue(screen.texts().toString(), shows("现代简约客厅配色指南"));
    }
}
