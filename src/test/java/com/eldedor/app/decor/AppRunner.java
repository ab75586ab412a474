package com.eldedor.app.decor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app in Robolectric as a new user would. It starts the
 * manifest's launcher activity, then takes each argument in turn (-Dapp.args, one a line), then
 * each line of the start command's input (-Dapp.input), as {@link #take} says. After each step it prints the texts on screen and saves a screenshot in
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
        decodeOnceOnTheMainThread();
        Screen screen = new Screen();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(launch.getComponent(), PackageManager.GET_META_DATA);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.name);
        screen.launch(launcher, launch);
        print(screen, 0, "start");
        int index = 1;
        for (String step : System.getProperty("app.args", "").split("\n")) {
            index = step(screen, index, step);
        }
        // Then the steps typed on the start command's input, a line each, until it ends: a user
        // reads the sign-in code the stand-in logs and types it as the next step.
        String input = System.getProperty("app.input", "");
        if (!input.isEmpty()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(input), StandardCharsets.UTF_8))) {
                for (String step = reader.readLine(); step != null; step = reader.readLine()) {
                    index = step(screen, index, step);
                }
            }
        }
    }

    private static int step(Screen screen, int index, String step) throws Exception {
        step = step.trim();
        if (step.isEmpty()) {
            return index;
        }
        take(screen, step);
        // A user waits for the screen to come to rest: timed screens (the splash ad counts
        // down a few seconds) move on by themselves.
        screen.settle(4000);
        print(screen, index, step);
        return index + 1;
    }

    /**
     * Robolectric's native graphics look up their JNI classes on the first decode from a file
     * descriptor, and the lookup fails on a background thread (Glide decodes its disk cache there:
     * the JVM aborts with "Class not found: java/nio/FloatBuffer"). One decode here does it on the
     * main thread first.
     */
    private static void decodeOnceOnTheMainThread() throws Exception {
        File png = File.createTempFile("decode", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileInputStream in = new FileInputStream(png)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        }
        png.delete();
    }

    /**
     * One step, as a user takes it: an app URL (native://About, app://10100, http…) is opened
     * through the app's Router; KEY=TEXT types TEXT into the field whose hint (or id) is KEY;
     * enter, back and swipe left|right|up|down are the keyboard's Enter, the back key and a
     * finger's swipe; picture FILE puts a picture on the device; any other text is tapped.
     */
    static void take(Screen screen, String step) throws Exception {
        if (step.contains("://")) {
            screen.open(step);
        } else if (step.equals("enter")) {
            screen.enter();
        } else if (step.equals("back")) {
            screen.back();
        } else if (step.startsWith("swipe ")) {
            screen.swipe(step.substring("swipe ".length()).trim());
        } else if (step.startsWith("picture ")) {
            screen.picture(new File(step.substring("picture ".length()).trim()));
        } else if (step.contains("=")) {
            screen.type(step.substring(0, step.indexOf('=')), step.substring(step.indexOf('=') + 1));
        } else {
            screen.tap(step);
        }
    }

    /** How many toasts were shown up to the last step printed. */
    private static int toasts;

    private static void print(Screen screen, int index, String step) throws Exception {
        File png = new File("target/screens/" + index + ".png");
        screen.screenshot(png);
        System.out.println("== " + step + " -> " + screen.current().getClass().getName());
        for (String text : screen.textsOnTop()) {
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        // A toast shown during the step (the app's toast changes only its view's text when reused).
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            android.view.View view = ShadowToast.getLatestToast().getView();
            System.out.println("  (toast) " + (view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : ShadowToast.getTextOfLatestToast()));
        }
        System.out.println("   (screenshot " + png.getAbsolutePath() + ")");
    }
}
