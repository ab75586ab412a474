package com.eldedor.app.model;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.model.profile.ProfileLogic;
import com.eldedor.app.model.profile.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.server.StandInServer;

/**
 * Shared set-up of the model tests: the stand-in server once per run, the model pointed at it,
 * main-thread results delivered in place so blockingGet() works on the test thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ModelTestBase {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @Before
    public void initializeModel() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ModelFactory.initialize(RuntimeEnvironment.getApplication(), false, "test", server.baseUrl());
    }

    /** Gives the main thread back to the tests that follow (the pages run on the real one), signed out. */
    @After
    public void restoreMainThread() {
        RxAndroidPlugins.reset();
        if (ProfileLogic.getInstance().isUserLogin()) {
            ProfileLogic.getInstance().logout();
        }
    }

    /** Logs a new user in with a phone code, as the login page does. */
    protected static UserBean login(String phone) {
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).blockingAwait();
        return profile.loginWithCode(phone, server.lastCode(phone), "").blockingGet();
    }

    /** Waits for a callback to fill the reference, running the main looper meanwhile. */
    protected static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback within 10 s", result.get());
        return result.get();
    }
}
