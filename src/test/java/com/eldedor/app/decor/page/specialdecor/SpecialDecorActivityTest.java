/*
 * Checks that SpecialDecorActivity loads the URL given in its linkUrl extra into its web view. The
 * backend is started once for the class, and the activity is launched directly with the extra
 * rather than opened through a route.
 */
package com.eldedor.app.decor.page.specialdecor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Native://SpecialDecor?linkUrl=… opens the page its linkUrl names. */
@RunWith(RobolectricTestRunner.class)
public class SpecialDecorActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void loadsTheLinkOfItsRoute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialDecorActivity.class)
                .putExtra("linkUrl", "http://127.0.0.1/gexing");
        SpecialDecorActivity activity = new Screen().launch(SpecialDecorActivity.class, intent);
        // The web view is taken as the first child of the content frame, so this test depends on
        // the page using it as its root view; Robolectric's shadow records the last URL loaded
        // instead of fetching it.
        WebView webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1/gexing", shadowOf(webView).getLastLoadedUrl());
    }
}
