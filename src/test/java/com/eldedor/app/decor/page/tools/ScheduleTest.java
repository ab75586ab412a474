package com.eldedor.app.decor.page.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.companies.PageTest;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.scheduleaddmemo.ScheduleAddMemoActivity;
import com.eldedor.app.decor.page.schedulecategorylist.ScheduleCategoryListActivity;
import com.eldedor.app.decor.page.schedulememolist.ScheduleMemoListActivity;
import com.eldedor.app.decor.page.scheduletododetail.ScheduleTodoDetailActivity;
import com.eldedor.app.decor.page.scheduletodolist.ScheduleTodoListActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The decoration schedule: its categories (native://ScheduleCategoryList), a category's to-dos
 * (native://ScheduleTodoList) and a to-do's detail, memos written (native://ScheduleAddMemo) and
 * listed (native://ScheduleMemoList).
 */
public class ScheduleTest extends PageTest {

    @After
    public void answerAgainAndClose() {
        // Null clears the failure that aServerErrorOnTheToDosIsShown sets, before the screen is
        // closed.
        server.fail("schedule/DetailList", null);
        screen.close();
    }

    @Test
    public void aCategoryLeadsToItsToDosAndATodosDetail() {
        // The assertion message names the current activity, in case the route opened something
        // else.
        assertTrue(String.valueOf(screen.current()), openUrl("native://ScheduleCategoryList") instanceof ScheduleCategoryListActivity);
        assertTrue(screen.texts().toString(), shows("1.装修准备"));
        // The first section not finished yet is open.
        assertTrue(screen.texts().toString(), shows("预算规划"));
        assertTrue(screen.texts().contains("选装修公司"));
        screen.tap("预算规划");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoListActivity, 5000));
        assertTrue(screen.texts().toString(), shows("量房设计"));
        assertTrue(screen.texts().contains("水电改造"));
        screen.tap("量房设计");
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoDetailActivity, 5000));
        assertTrue(screen.texts().toString(), shows("确认户型图和设计方案，预留插座位置"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // every to-do on one screen
    public void aToDoDoneStaysDone() {
        login("13800001401");
        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(screen.texts().toString(), shows("量房设计"));
        // Category 11 shows six 完成 buttons; tapping one should leave five.
        assertEquals(screen.texts().toString(), 6, count("完成"));
        screen.tap("完成");
        assertTrue(screen.waitFor(() -> count("完成") == 5, 5000));
        // The page is closed and opened again, so seeing five afterwards means the done state was
        // kept, not only redrawn.
        screen.close();

        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(shows("量房设计"));
        assertEquals(5, count("完成"));
        screen.close();

        // The schedule counts it: one of the six to-dos of 预算规划, in the section it opens.
        openUrl("native://ScheduleCategoryList");
        // 1/6 is the one done to-do out of the six.
        assertTrue(screen.texts().toString(), shows("1/6"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the add button under every to-do
    public void aMemoWrittenOnACategoryIsListed() {
        login("13800001402");
        openUrl("native://ScheduleCategoryList");
        screen.tap(waitShown("预算规划"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoListActivity, 5000));
        screen.tap(waitShown("添加备忘"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleAddMemoActivity, 5000));
        ((EditText) screen.current().findViewById(R.id.et_memo)).setText("预算留出一成备用金");
        screen.tap("保存");
        // Saving leaves the memo page; the test does not check which page comes next.
        assertTrue(screen.waitFor(() -> !(screen.current() instanceof ScheduleAddMemoActivity), 5000));
        screen.close();

        // The memo is on its category's to-do page and in the list of all memos.
        openUrl("native://ScheduleTodoList?category_id=11");
        assertTrue(screen.texts().toString(), shows("预算留出一成备用金"));
        screen.close();
        openUrl("native://ScheduleMemoList");
        assertTrue(screen.current() instanceof ScheduleMemoListActivity);
        assertTrue(screen.texts().toString(), shows("预算留出一成备用金"));
        assertTrue(screen.texts().contains("1.装修准备"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the add button under every to-do
    public void aPhotoTakenWhileThePhoneTurnsIsAddedToTheMemo() {
        Intent camera = takeAPhoto("13800001403");
        ((EditText) screen.current().findViewById(R.id.et_memo)).setText("水电开槽前拍照");
        // recreate destroys and rebuilds the activity, so the memo text and the pending camera
        // request have to survive through its saved state.
        screen.current().recreate(); // the phone is turned while the camera is open
        screen.settle();
        // The result goes to the recreated activity with an empty data intent; the photo itself is
        // read from the EXTRA_OUTPUT uri set up in takeAPhoto.
        shadowOf(screen.current()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        screen.settle();
        assertEquals("水电开槽前拍照", ((EditText) screen.current().findViewById(R.id.et_memo)).getText().toString());
        opensThePhoto(screen.current());
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp") // the add button under every to-do
    public void aPhotoTakenWhileTheAppIsReclaimedIsAddedToTheMemo() {
        Intent camera = takeAPhoto("13800001404");
        // The process is reclaimed while the camera is open; the page is made again from its state.
        Bundle saved = new Bundle();
        // The state is saved the way the system saves it before a process is reclaimed.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen.current(), saved);
        // A new ScheduleAddMemoActivity built from the same intent and the saved bundle models the
        // page after the process returns. It is outside Screen, so it is torn down by hand at the
        // end.
        ActivityController<ScheduleAddMemoActivity> page = Robolectric.buildActivity(
                ScheduleAddMemoActivity.class, screen.current().getIntent()).setup(saved);
        shadowOf(page.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        screen.settle();
        opensThePhoto(page.get());
        page.pause().stop().destroy();
    }

    /** Opens a memo and takes a photo with the camera, which is left open; its intent. */
    private Intent takeAPhoto(String phone) {
        // The camera permission and a mounted external storage are set up before the memo page is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login(phone);
        openUrl("native://ScheduleCategoryList");
        screen.tap(waitShown("预算规划"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleTodoListActivity, 5000));
        screen.tap(waitShown("添加备忘"));
        assertTrue(screen.waitFor(() -> screen.current() instanceof ScheduleAddMemoActivity, 5000));
        // iv_pic is tapped by its id name; it is the camera cell that offers 拍照.
        screen.tap("iv_pic"); // the camera cell
        screen.find("拍照").performClick();
        // The camera is not really started. The shadow records the intent, and its EXTRA_OUTPUT
        // uri is where the page will look for the photo.
        Intent camera = shadowOf(screen.current()).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Reading that uri through the content resolver returns a PNG from the app's resources, so
        // the page finds image data when the result arrives.
        shadowOf(screen.current().getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new FileInputStream("src/main/res/drawable-xhdpi/ic_article_comment.png");
            } catch (IOException e) {
                // The supplier cannot throw a checked exception, so the IOException is wrapped.
                throw new UncheckedIOException(e);
            }
        });
        return camera;
    }

    /** The memo's first picture, before the camera cell, opens in the image browser. */
    private void opensThePhoto(Activity memo) {
        GridView pictures = memo.findViewById(R.id.grid_view_images);
        // Position 0 is the photo; the camera cell comes after it.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(screen.waitFor(() -> screen.current() instanceof ImageBrowserActivity, 5000));
        // 1/1 means the browser holds exactly one picture, the photo just taken.
        assertTrue(screen.texts().toString(), shows("1/1"));
    }

    @Test
    public void aServerErrorOnTheToDosIsShown() {
        server.fail("schedule/DetailList", "日程暂时无法加载");
        openUrl("native://ScheduleTodoList?category_id=21");
        assertTrue(screen.waitFor(() -> "日程暂时无法加载".equals(toast()), 5000));
    }

    private String waitShown(String text) {
        shows(text);
        return text;
    }

    /**
     * Only exact matches among the screen's texts are counted, so a longer text that merely
     * contains 完成 does not count.
     */
    private long count(String text) {
        return screen.texts().stream().filter(text::equals).count();
    }
}
