package com.eldedor.app.decor.page.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.ProfileLogic;
import com.eldedor.app.model.profile.bean.AddressBean;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Test helper of the order pages: a signed-in shopper and pages opened with the extras the
 * routes carry.
 */
final class Shopper {

    private static long nextPhone = 13900000100L;
    /** The signed-in shopper's phone. */
    static String phone;

    private Shopper() {
    }

    /** A new user signed in with a phone code, as the login page does. */
    static void signIn() throws Exception {
        Backend.start();
        phone = String.valueOf(nextPhone++);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ProfileLogic profile = ProfileLogic.getInstance();
            profile.sendLoginVerifyCode(phone).blockingAwait();
            profile.loginWithCode(phone, Backend.start().lastCode(phone), "").blockingGet();
        } finally {
            RxAndroidPlugins.reset();
        }
    }

    /**
     * Closes the pages the test left open (the main page a last page's goBack starts would hear
     * the next test's login) and signs the user out, as the other tests expect to find the app.
     */
    static void leave(Screen screen) {
        screen.close();
        ProfileLogic.getInstance().logout();
    }

    /** Opens a page with route extras ("key", "value", ...), as the Router puts them. */
    static Activity open(Screen screen, Class<? extends Activity> page, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return screen.launch(page, intent);
    }

    /** Opens an app URL through the app's Router, as a link or the start command does. */
    static Activity route(Screen screen, String url, Class<? extends Activity> page) {
        Router.jumpTo(RuntimeEnvironment.getApplication(), url);
        assertTrue(url + " did not open " + page.getSimpleName(),
                screen.waitFor(() -> page.isInstance(screen.current()), 8000));
        return screen.current();
    }

    /** Waits until the screen shows the text, and fails with what it shows otherwise. */
    static void sees(Screen screen, String text) {
        assertTrue(text + " not in " + screen.texts(),
                screen.waitFor(() -> screen.texts().stream().anyMatch(t -> t.contains(text)), 8000));
    }

    /** Saves an address for the user through the model, as the address page does. */
    static void addAddress(Screen screen, String name, String phone) {
        AddressBean address = new AddressBean();
        address.setName(name);
        address.setPhone(phone);
        address.setProvince("上海");
        address.setCity("上海市");
        address.setArea("浦东新区");
        address.setDetailAddress("锦绣路100弄");
        AtomicBoolean saved = new AtomicBoolean();
        ProfileLogic.getInstance().addAddress(address, new ProfileInterface.AddAddressListCallBack() {
            @Override
            public void onSuccess(@NonNull List<AddressBean> beanList) {
                saved.set(true);
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onAuthFailed() {
                throw new AssertionError("not signed in");
            }
        });
        assertTrue(screen.waitFor(saved::get, 8000));
    }
}
