/*
 * Opens the decor channel through its route and checks that its menu, the city label and the
 * booking button show; cleanUp closes the screen and logs out after the test.
 */
package com.eldedor.app.decor.page.articles;

import static org.junit.Assert.assertTrue;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.decorchannel.DecorChannelActivity;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Decor channel (native://DecorChannel): the channel's list and the selected city. */
@RunWith(RobolectricTestRunner.class)
public class DecorChannelTest {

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

    @Test
    public void channelOpensWithTheSelectedCity() {
        Router.jumpTo(RuntimeEnvironment.getApplication(), "native://DecorChannel");
        // The page class is checked first; the menu text arrives later, so it is waited for
        // separately.
        assertTrue(String.valueOf(screen.current()), screen.waitFor(() -> screen.current() instanceof DecorChannelActivity, 5000));
        // The menu from the stand-in, the city picked so far (none: nationwide) and the booking form.
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("户型设计"), 5000));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(List.of("全国", "立即预约")));
    }
}
