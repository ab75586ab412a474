/*
 * Robolectric tests for the guidance page, the personal data page where a decoration stage is
 * chosen, and editing the profile's community. Before each test a lifecycle recorder is registered
 * that records the class of every activity created, so a test can see that a page was opened even
 * when it never becomes Screen's current page. After each test the recorder is unregistered, the
 * screens are closed and SignedIn.out is called. The tests that need a user call SignedIn.as with
 * a phone number of their own before launching the page.
 */
package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.guidance.GuidanceActivity;
import com.eldedor.app.decor.page.login.LoginActivity;
import com.eldedor.app.decor.page.main.MainActivity;
import com.eldedor.app.decor.page.personaldata.PersonalDataActivity;
import com.eldedor.app.decor.page.profileeditcommunity.ProfileEditCommunityActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The guidance pages (native://Guidance), personal data (native://PersonalData: the
 * decoration stage) and editing the community of the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunPagesTest {

    private final Screen screen = new Screen();
    /** The pages opened during a test, as they are created. */
    private final List<Class<?>> opened = new ArrayList<>();
    /**
     * Only onActivityCreated records anything, in creation order; the other callbacks are there
     * only because the interface requires them.
     */
    private final Application.ActivityLifecycleCallbacks recorder = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { opened.add(activity.getClass()); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void record() {
        // JUnit makes a new instance for each test, so opened starts empty and only this test's
        // pages are recorded.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder);
    }

    @After
    public void signOut() {
        // Unregistering first keeps this instance's recorder from hearing about activities that
        // later tests create.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(recorder);
        screen.close();
        SignedIn.out();
    }

    @Test
    public void guidanceOpensMainAndSignIn() {
        // Launched with an explicit component Intent, not by route.
        GuidanceActivity guidance = screen.launch(GuidanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuidanceActivity.class));
        assertTrue(screen.texts().toString(), screen.texts().contains("团购优质建材家具"));
        screen.tap("登录");
        assertTrue(screen.waitFor(() -> opened.contains(LoginActivity.class), 5000));
        // Tapping 登录 both creates LoginActivity and finishes the guidance page.
        assertTrue(guidance.isFinishing());
    }

    @Test
    public void personalDataKeepsTheStageAndAsksForSignIn() {
        PersonalDataActivity page = screen.launch(PersonalDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        // Picking img_decoration is what leads to stage 2 asserted below; picking img_stayed in
        // the next test leads to stage 3.
        page.findViewById(R.id.img_decoration).performClick();
        screen.settle(300);
        screen.tap("立即开启我的装修之旅");
        assertTrue(screen.waitFor(() -> opened.contains(LoginActivity.class), 5000));
        assertTrue(page.isFinishing());
        // The stage is kept locally in the home service's personal data even though the user is
        // sent to sign in.
        assertEquals(2, ModelFactory.getHomeService().getPersonalData().getStage());
        // The stage reaches the server too.
        assertTrue(screen.waitFor(() -> ModelFactory.getHomeService().isPersonalDataUpload(), 5000));
    }

    @Test
    public void personalDataOfASignedInUserGoesToMain() throws Exception {
        SignedIn.as("13800006501");
        PersonalDataActivity page = screen.launch(PersonalDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        page.findViewById(R.id.img_stayed).performClick();
        screen.settle(300);
        screen.tap("立即开启我的装修之旅");
        assertTrue(screen.waitFor(() -> opened.contains(MainActivity.class), 5000));
        // A signed-in user goes straight to MainActivity, and no LoginActivity is ever created.
        assertFalse(opened.contains(LoginActivity.class));
        assertEquals(3, ModelFactory.getHomeService().getPersonalData().getStage());
    }

    @Test
    public void communityIsSaved() throws Exception {
        SignedIn.as("13800006502");
        ProfileEditCommunityActivity page = screen.launch(ProfileEditCommunityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileEditCommunityActivity.class));
        ((EditText) page.findViewById(R.id.ac_modify_personal_info_edits)).setText("阳光花园");
        // A short settle lets the typed community register before 保存 is tapped.
        screen.settle(200);
        screen.tap("保存");
        // The page finishes once the save completes, and only after that is the login user bean
        // read for the new community.
        assertTrue(screen.waitFor(page::isFinishing, 5000));
        assertEquals("阳光花园", ModelFactory.getProfileService().getLoginUserBean().getCommunity());
    }
}
