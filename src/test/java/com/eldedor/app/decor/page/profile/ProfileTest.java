package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.profile.ProfileActivity;
import com.eldedor.app.decor.page.profileeditnickname.ProfileEditNicknameActivity;
import com.eldedor.app.model.ModelFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 6, the user's profile (native://ProfileDetail) and nickname editing
 * (native://ProfileEditNickname): what the user saved is shown and kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        SignedIn.as("13800006101");
        screen.launch(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(screen.texts().toString(), screen.texts().contains("13800006101"));
        assertTrue(screen.texts().contains("去绑定"));
    }

    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        SignedIn.as("13800006102");
        ProfileEditNicknameActivity activity = screen.launch(ProfileEditNicknameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileEditNicknameActivity.class));
        EditText field = activity.findViewById(R.id.ac_modify_personal_info_edits);
        field.setText("   ");
        screen.settle(200);
        assertFalse(activity.findViewById(R.id.ac_modify_personal_info_btn).isEnabled());

        field.setText("小兔装修");
        screen.settle(200);
        screen.tap("保存");
        assertTrue(screen.waitFor(activity::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小兔装修", ModelFactory.getProfileService().getLoginUserBean().getNickname());

        screen.launch(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(screen.texts().contains("小兔装修"));
    }
}
