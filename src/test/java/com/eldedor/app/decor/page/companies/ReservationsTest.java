package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.reserveevaluation.ReserveEvaluationActivity;
import com.eldedor.app.decor.page.reservelist.ReserveListActivity;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.profile.ProfileLogic;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** The user's reservations (native://ReserveList) and their evaluation page. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Backend.start();
    }

    static Intent intent(Class<?> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page);
    }

    /** Logs a user in with a phone code, as the login page does, letting the screen run. */
    static void login(Screen screen, String phone) {
        ProfileLogic profile = ProfileLogic.getInstance();
        profile.sendLoginVerifyCode(phone).subscribe();
        screen.waitFor(() -> server.lastCode(phone) != null, 5000);
        profile.loginWithCode(phone, server.lastCode(phone), "").subscribe(u -> { }, e -> { });
        screen.waitFor(profile::isUserLogin, 5000);
    }

    @Test
    public void reservationOfTheUserIsListed() {
        Screen screen = new Screen();
        login(screen, "13800001101");
        ModelFactory.getJuService().applyCompany(3, "340301", "three", "13800001101", 1).subscribe(() -> { }, e -> { });
        screen.settle();

        screen.launch(ReserveListActivity.class, intent(ReserveListActivity.class));

        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().contains("已预约"), 5000));
        assertTrue(screen.texts().contains("联系客服"));
    }

    @Test
    public void evaluationPageOffersPublish() {
        Screen screen = new Screen();
        screen.launch(ReserveEvaluationActivity.class, intent(ReserveEvaluationActivity.class));
        assertTrue(screen.texts().toString(), screen.find("发布评价") != null);
    }
}
