/*
 * Exercises the picture pages through the Router from a plain FragmentActivity host, so each page
 * is opened for a result the way a caller opens it. Before each test, two small JPEGs are written
 * to the cache directory and registered through Screen, and the values it returns are the ones the
 * pages are expected to hand back. Grid items are reached by measuring and laying out the
 * RecyclerView at a fixed size so that view holders exist. The crop tests post the picture as a
 * sticky CropImageEvent and collect the page's answers on the EventBus through Answers, then
 * unregister and clear the sticky events in finally.
 */
package com.eldedor.app.decor.page.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.cropimage.CropImageActivity;
import com.eldedor.app.decor.page.cropimage.event.CropImageEvent;
import com.eldedor.app.decor.page.imagepicker.ImagePickerActivity;
import com.eldedor.app.decor.page.photoalbum.PhotoAlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Images from the device: native://PhotoAlbum and native://ImagePicker list the
 * device's pictures and hand back the ones picked (no more than asked for), native://CropImage
 * crops the picture it was sent and answers with the result, or with nothing when cancelled.
 */
public class DeviceImagesTest extends PageTest {

    /**
     * Holds the values screen.picture returned; index 0 is the last file registered.
     */
    private final List<String> pictures = new ArrayList<>();

    /** Two pictures taken on the device, as the media store lists them (newest first). */
    @Before
    public void picturesOnTheDevice() throws Exception {
        // Inserting each value at index 0 leaves b.jpg's entry first and a.jpg's second, the
        // newest-first order.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a real, decodable file
                // for the pages to list.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pictures.add(0, screen.picture(file));
        }
    }

    @Test
    public void photoAlbumHandsBackThePicturesPickedUpToItsLimit() {
        // max_select_length=1 limits the album to one pick, so the second tap below should be
        // refused.
        Activity page = open("native://PhotoAlbum?max_select_length=1");
        assertEquals(PhotoAlbumActivity.class, page.getClass());
        assertTrue(screen.waitFor(() -> grid(page, R.id.recycler_pic).getChildCount() == 2, 5000));
        assertTrue(screen.texts().contains("所有图片"));
        // Both pictures written in setup are counted on the page.
        assertTrue(screen.texts().contains("2"));

        item(page, R.id.recycler_pic, 0).findViewById(R.id.img_pic).performClick();
        // This second tap exceeds the limit of one, so only the first picture stays picked.
        item(page, R.id.recycler_pic, 1).findViewById(R.id.img_pic).performClick();
        assertEquals("图片最多1张", toast());

        assertTrue(screen.texts().contains("确定"));
        page.findViewById(R.id.toolbar_tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // subList(0, 1) is the picture of grid item 0, the one picked before the refusal.
        assertEquals(pictures.subList(0, 1), shadowOf(page).getResultIntent().getStringArrayListExtra(PhotoAlbumActivity.IMAGE_DATA));
    }

    @Test
    public void imagePickerCountsThePicksAndRefusesOneTooMany() {
        Activity page = open("native://ImagePicker?amount=1");
        assertEquals(ImagePickerActivity.class, page.getClass());
        assertTrue(screen.waitFor(() -> grid(page, R.id.recycler_gallery).getChildCount() == 2, 5000));

        // Picking position 1 first and then 0 shows that the result follows the items tapped
        // rather than grid order, so pictures.subList(1, 2) is expected.
        item(page, R.id.recycler_gallery, 1).performClick();
        assertTrue(shows("已选择1张"));
        item(page, R.id.recycler_gallery, 0).performClick();
        assertEquals("最多选择 1 张照片", toast());

        screen.tap("完成");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(pictures.subList(1, 2), shadowOf(page).getResultIntent().getStringArrayListExtra("images"));
    }

    @Test
    public void cropPageAnswersWithTheCroppedPictureOrNothingWhenCancelled() {
        List<CropImageEvent> answers = new ArrayList<>();
        Answers listener = new Answers(answers);
        Uri picture = Uri.fromFile(new File(pictures.get(0)));
        // The picture is posted sticky before any crop page opens, so the page has its input when
        // it is created.
        EventBus.getDefault().postSticky(new CropImageEvent(picture));
        EventBus.getDefault().register(listener);
        // Whatever reached the listener before the page opened is dropped, so answers holds only
        // the page's replies.
        answers.clear();
        try {
            Activity page = open("native://CropImage");
            assertEquals(CropImageActivity.class, page.getClass());
            // Half a second of settling gives the page time to load its picture before confirm is
            // tapped.
            screen.settle(500);
            screen.tap("确定");
            assertTrue(screen.waitFor(() -> !answers.isEmpty(), 5000));
            assertTrue(answers.get(0).isCroped());
            assertNotNull(answers.get(0).getBitmap());
            assertEquals(picture, answers.get(0).getUri());
            // Confirming both answers and closes the page.
            assertTrue(page.isFinishing());

            // The sticky event is still posted, because it is removed only in finally, so the
            // second page opens on the same picture.
            answers.clear();
            Activity again = open("native://CropImage");
            again.findViewById(R.id.img_crop_cancel).performClick();
            assertTrue(screen.waitFor(() -> !answers.isEmpty(), 5000));
            // Cancelling still answers, with isCroped false, rather than staying silent.
            assertFalse(answers.get(0).isCroped());
        } finally {
            EventBus.getDefault().unregister(listener);
            // Sticky events outlive the test, so removing them keeps later crop pages from
            // starting on this picture.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void cropPageRestoredAfterItsProcessEndedCropsThePictureItWasSent() {
        List<CropImageEvent> answers = new ArrayList<>();
        Answers listener = new Answers(answers);
        Uri picture = Uri.fromFile(new File(pictures.get(0)));
        EventBus.getDefault().postSticky(new CropImageEvent(picture));
        EventBus.getDefault().register(listener);
        screen.launch(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        try {
            Bundle saved = new Bundle();
            // Runs a first instance through setup, saves its state into saved and destroys it, as
            // happens when the process ends while the page is in the background.
            Robolectric.buildActivity(CropImageActivity.class, intent).setup()
                    .saveInstanceState(saved).pause().stop().destroy();
            // This is a new instance built from the same intent and the saved bundle; the confirm
            // below must answer with the original picture's URI.
            ActivityController<CropImageActivity> after =
                    Robolectric.buildActivity(CropImageActivity.class, intent).setup(saved);
            screen.settle(500);
            after.get().findViewById(R.id.tv_crop_confirm).performClick();
            assertTrue(screen.waitFor(() -> !answers.isEmpty(), 5000));
            assertEquals(picture, answers.get(0).getUri());
            // The instance was built directly with Robolectric, so its lifecycle is ended here.
            after.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(listener);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /** Opens a page for its result, from the page that asks for the pictures. */
    private Activity open(String url) {
        // A host is launched only when nothing is current, so a later call opens from whatever
        // page is on top.
        if (screen.current() == null) {
            screen.launch(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        }
        // jumpTo starts the page from the current activity; settling afterwards lets it come up so
        // that current() returns the new page.
        Router.jumpTo(screen.current(), url);
        screen.settle(500);
        return screen.current();
    }

    /** Hears the crop page's answers, as the profile page does. */
    public static class Answers {
        private final List<CropImageEvent> answers;

        Answers(List<CropImageEvent> answers) {
            this.answers = answers;
        }

        /**
         * The method is public and annotated so EventBus finds it on register; answers are
         * appended in arrival order, so get(0) is the first.
         */
        @Subscribe
        public void onCropped(CropImageEvent event) {
            answers.add(event);
        }
    }

    /**
     * Measuring at EXACTLY 1080 by 1920 and laying out makes the RecyclerView create and bind its
     * view holders; it is repeated on every call so that newly loaded data is bound.
     */
    private static RecyclerView grid(Activity page, int id) {
        RecyclerView grid = page.findViewById(id);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    private static View item(Activity page, int id, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this suits only items that fit within the laid-out area.
        return grid(page, id).findViewHolderForAdapterPosition(position).itemView;
    }
}
