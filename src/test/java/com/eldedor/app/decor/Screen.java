package com.eldedor.app.decor;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in Robolectric as a user sees it: follows the activities it starts, lists the
 * texts on screen (dialogs included), taps a view by its text and saves screenshots.
 */
public class Screen {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        runServices();
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        stack.add(controller);
        settle();
        return controller.get();
    }

    /**
     * Robolectric binds a service without running it; as on a device, each of the manifest's
     * services is created and bindService hands its own binder to the caller.
     */
    private static void runServices() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return;
            }
            for (ServiceInfo service : info.services) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.name);
                ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), cls);
                Intent bind = new Intent().setComponent(name);
                IBinder binder = Robolectric.buildService(cls, bind).create().get().onBind(bind);
                if (binder != null) {
                    shadowOf(RuntimeEnvironment.getApplication())
                            .setComponentNameAndServiceForBindServiceForIntent(bind, name, binder);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes every page still open, top first, as leaving the app does: their view models and
     * event bus registrations go with them instead of hearing later tests' events.
     */
    public void close() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).close();
        }
    }

    /**
     * Opens an app URL as the app does, through the Router, from the page on top (or the
     * application when none is open), and returns the page it led to.
     */
    public Activity open(String url) {
        runServices();
        com.eldedor.app.core.router.Router.jumpTo(stack.isEmpty() ? RuntimeEnvironment.getApplication() : current(), url);
        settle();
        return current();
    }

    /** The activity on top, after starting each activity that the app asked for. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the app run for a while, as a user waits: timers, the server's answers, new pages. */
    public void settle() {
        settle(1500);
    }

    public void settle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the app until the condition holds or the time is up; tells which. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            while (startNextActivity()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            dropFinished();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    @SuppressWarnings("unchecked")
    private boolean startNextActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return false;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, next).setup());
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("(not a page of this app: " + next + ")");
            return false;
        }
    }

    private void dropFinished() {
        while (stack.size() > 1 && current().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
        }
        // An activity that finished under the one it started (the splash under the main page)
        // goes away as well.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
            }
        }
    }

    /** The root views of every window on screen, bottom first. */
    public static List<View> roots() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> shown = new ArrayList<>();
        for (View v : views) {
            if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) {
                shown.add(v);
            }
        }
        return shown;
    }

    /** The texts shown on screen, one a line, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Finds the shown view whose text is the given text, in the top window first. */
    public View find(String text) {
        return find(text, false);
    }

    /** With inSight, only a view the user can see: not scrolled or paged (a ViewPager's next page) out of sight. */
    private View find(String text, boolean inSight) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text, inSight);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text, boolean inSight) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())
                && (!inSight || view.getGlobalVisibleRect(new android.graphics.Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the middle of the view that shows the text, as a finger would. */
    public void tap(String text) {
        View view = find(text, true);
        if (view == null) {
            view = find(text);
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + texts());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Draws the page on top, then the windows shown over it (dialogs), into one PNG. */
    public void screenshot(File file) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) {
            return;
        }
        View bottom = current() != null ? current().getWindow().getDecorView() : roots.get(0);
        roots.remove(bottom);
        roots.add(0, bottom);
        int width = Math.max(bottom.getWidth(), 1);
        int height = Math.max(bottom.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int save = canvas.save();
            if (root != bottom) {
                canvas.drawColor(0x66000000);
                canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
