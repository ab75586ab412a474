/*
 * Exercises the room-material and loan calculators under Robolectric. Each test launches a page
 * through Screen and fills its fields, either by typing under a label with screen.type or with
 * setEditText on a CommonCalculatorLayout found by id. It then taps 计算 and looks for the expected
 * figure among the screen's texts. Empty input is checked against the toast each page raises. One
 * test rebuilds FloorTileActivity from a saved Bundle to check that the restored page still
 * computes. The loan tests check the amount hint, the period picker, and that the result keeps its
 * decimal point under a German default locale.
 */
package com.eldedor.app.decor.page.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.calculator.curtain.CurtainsActivity;
import com.eldedor.app.decor.page.calculator.floortile.FloorTileActivity;
import com.eldedor.app.decor.page.calculator.floorwood.FloorWoodActivity;
import com.eldedor.app.decor.page.calculator.paint.PaintActivity;
import com.eldedor.app.decor.page.calculator.wallpaper.WallPaperActivity;
import com.eldedor.app.decor.page.calculator.walltile.WallTileActivity;
import com.eldedor.app.decor.page.loancalculator.LoanCalculatorActivity;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The calculators as the Router opens them: each computes from the sizes entered and refuses
 * empty input.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPagesTest {

    /**
     * A new Screen for each test instance, shared by the helpers below.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private Activity open(Class<? extends Activity> page) {
        // An explicit Intent for the page class, built on the application context.
        return screen.launch(page, new Intent(RuntimeEnvironment.getApplication(), page));
    }

    /**
     * The view with this id must be a CommonCalculatorLayout; any other view type throws
     * ClassCastException.
     */
    private static void enter(Activity page, int id, String text) {
        ((CommonCalculatorLayout) page.findViewById(id)).setEditText(text);
    }

    private boolean shows(String text) {
        // List.contains compares whole elements, so the text must match an entire shown text, not
        // a part of one. This is checked within 3000 ms.
        return screen.waitFor(() -> screen.texts().contains(text), 3000);
    }

    @Test
    public void wallTileCountsTilesForTheRoom() {
        open(WallTileActivity.class);
        // Each field tells what it takes, in which unit (its label and its hint); the tile's preset shows.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(java.util.Arrays.asList("房间长度（米）", "瓷砖长度（毫米）", "100*100")));
        screen.type("房间长度（米）", "4");
        screen.type("房间宽度（米）", "3");
        screen.type("房间高度（米）", "2.7");
        screen.type("瓷砖长度（毫米）", "300");
        screen.type("瓷砖宽度（毫米）", "600");
        screen.tap("计算");
        // Checked right after the tap with no wait, as a whole text equal to "205".
        assertTrue(screen.texts().toString(), screen.texts().contains("205"));
    }

    @Test
    public void floorTileCountsTilesForTheArea() {
        Activity page = open(FloorTileActivity.class);
        enter(page, R.id.floor_tile_room_area, "20");
        enter(page, R.id.floor_tile_length, "600");
        enter(page, R.id.floor_tile_width, "600");
        screen.tap("计算");
        // 1.08 * 20 m² / 0.36 m² per tile
        assertTrue(screen.texts().toString(), shows("60"));
    }

    @Test
    public void wallpaperCountsRollsForTheWalls() {
        Activity page = open(WallPaperActivity.class);
        enter(page, R.id.wallpaper_room_length, "4");
        enter(page, R.id.wallpaper_room_width, "3");
        enter(page, R.id.wallpaper_room_heigth, "2.7");
        enter(page, R.id.wallpaper_style, "5.3");
        // With the comment's numbers, 41.58 / 5.3 = 7.85 rolls, shown as the whole text "8".
        screen.tap("计算");
        // 2 * (4 + 3) * 2.7 * 1.1 / 5.3 = 7.8, rounded up
        assertTrue(screen.texts().toString(), shows("8"));
    }

    @Test
    public void paintCountsPrimerAndFinishBuckets() {
        Activity page = open(PaintActivity.class);
        enter(page, R.id.space_paint, "30");
        screen.tap("计算");
        // 30 m² * 0.8 * 2.5 / 50 = 1.2 buckets of primer, twice that of finish, rounded up
        assertTrue(screen.texts().toString(), shows("2"));
        // Finish is 2 × 1.2 = 2.4 buckets, rounded up to 3. It is checked without a wait because
        // the primer figure has already shown.
        assertTrue(screen.texts().contains("3"));
    }

    @Test
    public void floorWoodCountsBoardsForTheArea() {
        Activity page = open(FloorWoodActivity.class);
        enter(page, R.id.floor_wood_area, "20");
        enter(page, R.id.floor_wood_length, "1200");
        enter(page, R.id.floor_wood_width, "200");
        screen.tap("计算");
        // 1.05 * 20 m² / 0.24 m² per board = 87.5, rounded up
        assertTrue(screen.texts().toString(), shows("88"));
    }

    @Test
    public void curtainCountsClothForTheWindow() {
        Activity page = open(CurtainsActivity.class);
        enter(page, R.id.length_curtain, "2.6");
        enter(page, R.id.width_curtain, "3");
        enter(page, R.id.style_curtain, "2.8");
        screen.tap("计算");
        // (2.6 + 0.85) * (3 + 0.3) * 2 / 2.8 = 8.1, rounded up
        assertTrue(screen.texts().toString(), shows("9"));
    }

    @Test
    public void everyCalculatorRefusesEmptySizes() {
        for (Class<? extends Activity> page : java.util.Arrays.asList(WallTileActivity.class, FloorTileActivity.class,
                WallPaperActivity.class, PaintActivity.class, FloorWoodActivity.class, CurtainsActivity.class)) {
            // Cleared before each page so that a toast left from the previous calculator cannot
            // satisfy this one's check.
            ShadowToast.reset();
            open(page);
            screen.tap("计算");
            // The toast is read right after the tap with no wait. The page's simple name in the
            // message names the calculator that failed.
            assertEquals(page.getSimpleName(), "请填写完整信息", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void floorTileRestoredAfterItsProcessEndedStillCalculates() {
        // setup runs the page up to resumed. Its state is then saved into the bundle before it is
        // torn down, which is what a page whose process ended would have left.
        ActivityController<FloorTileActivity> before = Robolectric.buildActivity(FloorTileActivity.class).setup();
        Bundle saved = new Bundle();
        before.saveInstanceState(saved).pause().stop().destroy();
        // The new controller is set up from the saved bundle, so onCreate gets the saved state as
        // it would on restore.
        ActivityController<FloorTileActivity> after = Robolectric.buildActivity(FloorTileActivity.class).setup(saved);
        enter(after.get(), R.id.floor_tile_room_area, "20");
        enter(after.get(), R.id.floor_tile_length, "600");
        enter(after.get(), R.id.floor_tile_width, "600");
        // Calculates through the toolbar's right view, found by id on the restored activity.
        after.get().findViewById(R.id.toolbar_tv_right).performClick();
        assertTrue(screen.texts().toString(), shows("60"));
        after.pause().stop().destroy();
    }

    @Test
    public void loanCalculatorSplitsTheLoanIntoPeriods() {
        Activity page = open(LoanCalculatorActivity.class);
        assertEquals("贷款金额（万元）", String.valueOf(((EditText) page.findViewById(R.id.et_amount)).getHint()));
        ((EditText) page.findViewById(R.id.et_amount)).setText("10");
        // The period field opens a picker; settle lets it show before its "12" entry is tapped.
        page.findViewById(R.id.tv_period).performClick();
        screen.settle();
        screen.tap("12");
        screen.tap("计算");
        // 100000 / 12 + 390 interest a month
        assertTrue(screen.texts().toString(), screen.waitFor(() -> screen.texts().toString().contains("8723.33"), 3000));
        assertTrue(screen.texts().toString().contains("390"));
    }

    @Test
    public void loanCalculatorKeepsTheDecimalsWhereTheLocaleWritesAComma() {
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma, so rerunning the same test checks that
        // "8723.33" still shows with a dot.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            loanCalculatorSplitsTheLoanIntoPeriods();
        } finally {
            // The finally block restores the default locale even when the inner test fails, so
            // later tests run in the original locale.
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void loanCalculatorRefusesAMissingAmountOrPeriod() {
        Activity page = open(LoanCalculatorActivity.class);
        screen.tap("计算");
        // The amount is checked first. An empty page therefore reports the missing amount, and
        // once the amount is set the next tap reports the missing period.
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_amount)).setText("10");
        screen.tap("计算");
        assertEquals("请选择贷款期数", ShadowToast.getTextOfLatestToast());
    }
}
