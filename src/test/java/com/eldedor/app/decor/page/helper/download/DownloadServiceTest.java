/*
 * Starts DownloadService through Robolectric's service controller with an intent carrying the
 * download link, then polls the main looper until the service starts an activity or stops itself.
 * The success test reads the install intent and queries its content URI to check that a non-empty
 * package was written. The failure test checks the toast and that no activity was started. The
 * last test starts the service with no link extra at all.
 */
package com.eldedor.app.decor.page.helper.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.eldedor.app.decor.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StandInServer;

/**
 * The download service: started with the new version's link (as the settings page
 * starts it) it fetches the package and hands it to the installer; a failed download is told,
 * and started without a link it just stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Started once for the class; each test builds its download URLs from this server's base URL.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start();
    }

    @Test
    public void downloadsThePackageAndOpensTheInstaller() {
        ServiceController<DownloadService> service = start(server.baseUrl() + "download/eldedor.apk");
        Intent install = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer, another app, is handed a content link it may read, not a file link.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The query is answered by whatever provider the content URI names; a positive SIZE in its
        // first row shows that bytes were written, not just that a file was created.
        try (Cursor apk = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst());
            assertTrue(apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
        // Only after the installer intent has been handed on is the service expected to have
        // stopped itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aFailedDownloadIsTold() {
        ServiceController<DownloadService> service = start(server.baseUrl() + "download/missing.apk");
        // Up to 250 rounds of idle(), each advancing 20 ms of looper time and sleeping 20 ms of
        // real time, about five seconds of wall time in all, for the download to fail and the
        // service to stop.
        for (int i = 0; i < 250 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            idle();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Null means no installer intent was started for the missing package.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutALinkItStops() {
        ServiceController<DownloadService> service = start(null);
        // There is no polling here, so the stop must happen within the single onStartCommand that
        // start() runs.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * Leaving the extra out when url is null is how the no-link case is made; create() then
     * startCommand(0, 1) runs onCreate and one onStartCommand with no flags and start id 1.
     */
    private static ServiceController<DownloadService> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        if (url != null) {
            intent.putExtra("downLoadUrl", url);
        }
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the first non-null one is the first
     * activity started; after 250 empty rounds the test fails.
     */
    private static Intent waitForStartedActivity() {
        for (int i = 0; i < 250; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("no activity started");
    }

    /**
     * Advancing the main looper runs posted results and toasts, and the real sleep gives the
     * background download time to progress; an interrupt is re-flagged rather than swallowed.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
