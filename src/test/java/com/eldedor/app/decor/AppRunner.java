package com.eldedor.app.decor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.eldedor.app.core.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app in Robolectric as a new user would. It starts the
 * manifest's launcher activity, then takes each argument in turn (-Dapp.args, one a line): an
 * app URL (native://About, app://10100, http…) is opened through the app's Router, any other
 * text is tapped. After each step it prints the texts on screen and saves a screenshot in
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Screen screen = new Screen();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(launch.getComponent(), PackageManager.GET_META_DATA);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.name);
        screen.launch(launcher, launch);
        print(screen, 0, "start");
        String[] steps = System.getProperty("app.args", "").split("\n");
        int index = 1;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.contains("://")) {
                Router.jumpTo(screen.current(), step);
                screen.settle();
            } else {
                screen.tap(step);
            }
            // A user waits for the screen to come to rest: timed screens (the splash ad counts
            // down a few seconds) move on by themselves.
            screen.settle(4000);
            print(screen, index++, step);
        }
    }

    private static void print(Screen screen, int index, String step) throws Exception {
        File png = new File("target/screens/" + index + ".png");
        screen.screenshot(png);
        System.out.println("== " + step + " -> " + screen.current().getClass().getName());
        for (String text : screen.texts()) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        System.out.println("   (screenshot " + png.getAbsolutePath() + ")");
    }
}
