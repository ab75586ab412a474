package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.eldedor.app.core.router.Router;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.cropimage.CropImageActivity;
import com.eldedor.app.decor.page.phonemanager.PhoneManagerActivity;
import com.eldedor.app.decor.page.profile.ProfileActivity;
import com.eldedor.app.decor.page.profileeditnickname.ProfileEditNicknameActivity;
import com.eldedor.app.model.ModelFactory;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user's profile (native://ProfileDetail) and nickname editing
 * (native://ProfileEditNickname): what the user saved is shown and kept by the stand-in; the
 * avatar changed from a picture of the album, cropped on native://CropImage.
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
        screen.close();
        // Sticky events are cleared, so none left by one test reach a page opened in the next.
        EventBus.getDefault().removeAllStickyEvents();
        SignedIn.out();
    }

    /** The profile page, opened through the Router from a page of the app (the account tab's). */
    private Activity openProfile() {
        // `Router.jumpTo` starts from an existing activity, so a plain host page is launched
        // first.
        screen.launch(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Router.jumpTo(screen.current(), "native://ProfileDetail");
        // The routed profile page starts asynchronously, so the test waits until it is the current
        // activity before returning it.
        assertTrue(screen.waitFor(() -> screen.current() instanceof ProfileActivity, 5000));
        return screen.current();
    }

    /**
     * Taps the avatar, picks "from the album" and has the album answer with a picture of the
     * device; the crop page opens with it.
     */
    private CropImageActivity pickAvatarFromTheAlbum() throws Exception {
        Activity profile = openProfile();
        // A click on the avatar row opens the source chooser whose album entry is tapped next.
        profile.findViewById(R.id.labelAvatar).performClick();
        screen.settle(300);
        screen.tap("从相册选择");
        // A real file is needed because the pick result below hands the profile page a `file`
        // `Uri` that it reads.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // This writes a 40×30 bitmap as a JPEG at quality 90, so the crop page has a decodable
            // image to show.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric matches this result against the `ACTION_PICK` intent the profile page
        // started for a result. The album entry must therefore have been tapped first, or no
        // result can be delivered.
        shadowOf(profile).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(screen.waitFor(() -> screen.current() instanceof CropImageActivity, 5000));
        // This lets the crop page load the picture before the caller taps on it.
        screen.settle(500);
        return (CropImageActivity) screen.current();
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        SignedIn.as("13800006101");
        openProfile();
        // The signed-in phone number must appear on the page.
        assertTrue(screen.texts().toString(), screen.texts().contains("13800006101"));
        assertTrue(screen.texts().contains("去绑定"));
        // The region's names and the birthday the server keeps for the user.
        assertTrue(screen.texts().toString(), screen.texts().contains("上海市, 上海市, 浦东新区"));
        // The birthday shown comes from the server's record for the user.
        assertTrue(screen.texts().contains("1990-01-01"));
    }

    @Test
    public void phoneRowOpensThePhoneManager() throws Exception {
        SignedIn.as("13800006105");
        openProfile();
        // The row is named by its label (LabelView's android:text).
        screen.tap("手机号");
        // Tapping the phone row opens the phone manager.
        assertTrue(screen.waitFor(() -> screen.current() instanceof PhoneManagerActivity, 5000));
    }

    @Test
    public void nicknameIsSavedAndAnEmptyOneRefused() throws Exception {
        SignedIn.as("13800006102");
        ProfileEditNicknameActivity activity = screen.launch(ProfileEditNicknameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileEditNicknameActivity.class));
        EditText field = activity.findViewById(R.id.ac_modify_personal_info_edits);
        // Three spaces, so the test checks that blank input is refused as well as an empty field.
        field.setText("   ");
        screen.settle(200);
        assertFalse(activity.findViewById(R.id.ac_modify_personal_info_btn).isEnabled());

        field.setText("小兔装修");
        screen.settle(200);
        screen.tap("保存");
        // A successful save closes the edit page; the toast and the stored nickname are checked
        // after that.
        assertTrue(screen.waitFor(activity::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小兔装修", ModelFactory.getProfileService().getLoginUserBean().getNickname());

        // A fresh profile page shows the saved nickname on its own load.
        screen.launch(ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(screen.texts().contains("小兔装修"));
    }

    @Test
    public void avatarPickedFromTheAlbumIsCroppedAndSaved() throws Exception {
        SignedIn.as("13800006103");
        // This may be null if the user has no avatar yet; `String.valueOf` below turns that into
        // "null", so the comparison cannot throw.
        String before = ModelFactory.getProfileService().getLoginUserBean().getAvatarURL();
        CropImageActivity crop = pickAvatarFromTheAlbum();
        screen.tap("确定");
        assertTrue(screen.waitFor(crop::isFinishing, 5000));
        // The upload and profile update finish after the crop page closes, so the test waits for
        // the URL to change rather than reading it once.
        assertTrue(screen.waitFor(() -> !String.valueOf(before).equals(
                ModelFactory.getProfileService().getLoginUserBean().getAvatarURL()), 10000));
        // The new URL must point under the server's avatar image path, not just differ from the
        // old one.
        assertTrue(ModelFactory.getProfileService().getLoginUserBean().getAvatarURL().contains("img/avatar"));
    }

    @Test
    public void aCancelledCropKeepsTheAvatar() throws Exception {
        SignedIn.as("13800006104");
        String before = ModelFactory.getProfileService().getLoginUserBean().getAvatarURL();
        CropImageActivity crop = pickAvatarFromTheAlbum();
        // This clicks the crop page's cancel view directly, so the picture is never confirmed.
        crop.findViewById(R.id.img_crop_cancel).performClick();
        assertTrue(screen.waitFor(crop::isFinishing, 5000));
        // This gives any upload that might have started time to land before the URL is compared.
        screen.settle(500);
        // The avatar URL must still equal the one read before the pick.
        assertEquals(before, ModelFactory.getProfileService().getLoginUserBean().getAvatarURL());
    }
}
