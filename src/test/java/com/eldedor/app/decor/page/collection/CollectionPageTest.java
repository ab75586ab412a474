package com.eldedor.app.decor.page.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileLogic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 13, my collections: native://Collection shows the content tabs and, on the wares tab,
 * the wares the user collected through the stand-in.
 */
public class CollectionPageTest extends PageTest {

    @Test
    public void waresTabListsTheCollectedWare() {
        // A user an earlier test left signed in would make login() return before this one is.
        if (ProfileLogic.getInstance().isUserLogin()) {
            ProfileLogic.getInstance().logout();
        }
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
        assertTrue(screen.texts().toString(), shows("全屋定制衣柜套餐"));
    }

    @Test
    public void collectionAsksForLoginFirst() {
        route("Login", com.eldedor.app.decor.page.login.LoginActivity.class, "login_source");
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://Collection");
        screen.settle(500);
        assertEquals(com.eldedor.app.decor.page.login.LoginActivity.class, screen.current().getClass());
    }
}
