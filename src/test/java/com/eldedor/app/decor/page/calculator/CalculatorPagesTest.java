package com.eldedor.app.decor.page.calculator;

import android.app.Activity;
import android.content.Intent;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.calculator.walltile.WallTileActivity;
import com.eldedor.app.decor.widget.layout.CommonCalculatorLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The calculators as the Router opens them: each computes from the sizes entered and refuses
 * empty input.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorPagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static void enter(Activity page, int id, String text) {
        ((CommonCalculatorLayout) page.findViewById(id)).setEditText(text);
    }

    @Test
    public void wallTileCountsTilesForTheRoom() {
        Screen screen = new Screen();
        Activity page = screen.launch(WallTileActivity.class, new Intent(RuntimeEnvironment.getApplication(), WallTileActivity.class));
        enter(page, R.id.wall_room_length, "4");
        enter(page, R.id.wall_room_width, "3");
        enter(page, R.id.wall_room_height, "2.7");
        enter(page, R.id.wall_tile_length, "300");
        enter(page, R.id.wall_tile_width, "600");
        screen.tap("计算");
        assertTrue(screen.texts().toString(), screen.texts().contains("205"));
    }

    @Test
    public void wallTileRefusesEmptyRoomSizes() {
        Screen screen = new Screen();
        screen.launch(WallTileActivity.class, new Intent(RuntimeEnvironment.getApplication(), WallTileActivity.class));
        screen.tap("计算");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.texts().contains("205"));
    }
}
