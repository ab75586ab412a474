/*
 * Checks HomeLogic's splash and popup flow. The first splash emitted by getSplash is read. The
 * latest unread popup is fetched and marked complete, and a further read then returns a popup with
 * a different id.
 */
package com.eldedor.app.model.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldedor.app.model.ModelTestBase;
import com.eldedor.app.model.home.bean.SplashOrPopupBean;

import org.junit.Test;

/** Splash and popups fetched from the stand-in, stored, and the unread popup read back. */
public class HomeLogicTest extends ModelTestBase {

    @Test
    public void splashIsShownAndPopupsAreStored() {
        SplashOrPopupBean splash = HomeLogic.INSTANCE.getSplash().blockingFirst();
        assertEquals(1, splash.getType());
        assertTrue(splash.getImage().startsWith(server.baseUrl()));
        assertEquals("native://Main", splash.getAppUrl());

        SplashOrPopupBean popup = HomeLogic.INSTANCE.getLatestUnreadPopup().blockingGet();
        assertEquals(2, popup.getType());
        HomeLogic.INSTANCE.markPopupComplete(popup.getId());
        // Once a popup is marked complete, the next read skips it.
        assertTrue(popup.getId() != HomeLogic.INSTANCE.getLatestUnreadPopup().blockingGet().getId());
    }
}
