package com.eldedor.app.decor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in Robolectric as a user sees it: follows the activities it starts, in the order
 * started and as their launch modes say (a page started for a result hands it back to the page
 * that asked), runs the services it binds or
 * starts, reports its open pages as the running task, lists the texts on screen (dialogs
 * included), taps, types, swipes and presses back, puts pictures on the device and saves
 * screenshots.
 */
public class Screen {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Each page started for a result: the page that asked for it and the intent it sent. */
    private final Map<Activity, Map.Entry<Activity, Intent>> requests = new IdentityHashMap<>();
    /** The pages the app started that are not open yet, oldest first, and who asked for a result. */
    private final List<Intent> starting = new ArrayList<>();
    private final Map<Intent, Activity> askedBy = new IdentityHashMap<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<ComponentName> bound = new HashSet<>();
    private int startId;
    private MediaStoreStandIn mediaStore;

    public Screen() {
        dropExpiryHandler();
        dropKeptToast();
    }

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        runServices();
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(controller);
        showTasks();
        controller.setup();
        settle();
        return controller.get();
    }

    /**
     * Robolectric binds a service without running it; as on a device, each of the manifest's
     * services is created once and bindService hands its own binder to the caller.
     */
    private void runServices() {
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
                if (services.containsKey(name)) {
                    continue;
                }
                Intent bind = new Intent().setComponent(name);
                ServiceController<? extends Service> controller = Robolectric.buildService(cls, bind).create();
                services.put(name, controller);
                IBinder binder = controller.get().onBind(bind);
                if (binder != null) {
                    bound.add(name);
                    shadowOf(RuntimeEnvironment.getApplication())
                            .setComponentNameAndServiceForBindServiceForIntent(bind, name, binder);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs each service the app started (startService) as a device does: created once, then
     * onStartCommand for each start; one that stopped itself or was stopped ends, unless bound.
     */
    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            end(stopped.getComponent());
        }
        for (ComponentName name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                end(name);
            }
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // As on a device, only a service the manifest declares is started.
            ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveService(started, 0);
            if (declared == null) {
                System.out.println("(not a service of this app: " + started + ")");
                continue;
            }
            ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), declared.serviceInfo.name);
            try {
                if (!services.containsKey(name)) {
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name.getClassName());
                    services.put(name, Robolectric.buildService(cls, started).create());
                }
                services.get(name).withIntent(started).startCommand(0, ++startId);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void end(ComponentName name) {
        if (services.containsKey(name) && !bound.contains(name)) {
            services.remove(name).destroy();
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
        dropExpiryHandler();
        dropKeptToast();
    }

    /**
     * The main page's view model sets the app-wide Rx error handler that signs the user out on an
     * expired answer; left to later tests, a late expired answer of an earlier test's request
     * would sign out their user. A screen starts, and ends, without it.
     */
    private static void dropExpiryHandler() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
    }

    /**
     * Doge reuses its last toast until a timer on the main looper forgets it; the looper is
     * emptied between tests, so a toast kept from an earlier test would show a later message
     * under its old text. A screen starts, and ends, without it.
     */
    private static void dropKeptToast() {
        ReflectionHelpers.setStaticField(com.eldedor.app.core.foundation.Doge.class, "doge", null);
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

    /**
     * Runs the app until the condition holds or the time is up; tells which. The time is up when
     * it has passed both here and on the app's clock, so a busy machine gives the app as long.
     */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        long appEnd = SystemClock.uptimeMillis() + millis;
        while (System.currentTimeMillis() < end || SystemClock.uptimeMillis() < appEnd) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            while (startNextActivity()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            dropFinished();
            runStartedServices();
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
        // Robolectric hands the started pages newest first; they open oldest first, as the app
        // started them, so the last one started ends on top.
        int end = starting.size();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            starting.add(end, started);
        }
        // Each start is listed for a result too; a request code of 0 or more asked for one.
        Activity opener = current();
        for (ShadowActivity.IntentForResult asked; opener != null
                && (asked = shadowOf(opener).getNextStartedActivityForResult()) != null; ) {
            if (asked.requestCode >= 0) {
                askedBy.put(asked.intent, opener);
            }
        }
        if (starting.isEmpty()) {
            return false;
        }
        Intent next = starting.remove(0);
        opener = askedBy.remove(next);
        if (next.getComponent() == null) {
            System.out.println("(not a page of this app: " + next + ")");
            return true;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // As on a device (one task, so a new task adds nothing): the manifest's singleTask
            // page that is open, or one started with clear top, has the pages above it finished;
            // a singleTask or singleTop page (or one started with single top) that is open there
            // hears the intent (onNewIntent) and comes to the front; a standard one is made anew.
            ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            int launchMode = declared == null ? ActivityInfo.LAUNCH_MULTIPLE : declared.activityInfo.launchMode;
            boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean singleTop = singleTask || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            int top = stack.size() - 1;
            int open = top;
            while (open >= 0 && (stack.get(open).get().getClass() != cls || stack.get(open).get().isFinishing())) {
                open--;
            }
            boolean clear = open >= 0 && (singleTask || (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            boolean takes = open >= 0 && singleTop && (clear || open == top);
            if (takes && open == top) {
                stack.get(top).pause().newIntent(next).resume();
                return true;
            }
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.get(top).pause().stop();
            }
            if (takes) {
                stack.get(open).newIntent(next).restart().resume();
            } else {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
                if (opener != null) {
                    requests.put(controller.get(), Map.entry(opener, next));
                }
                stack.add(controller);
                showTasks();
                controller.setup();
            }
            for (int i = top; clear && i >= (takes ? open + 1 : open); i--) {
                ActivityController<? extends Activity> above = stack.remove(i);
                above.get().finish();
                handBack(above.destroy().get());
            }
            showTasks();
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("(not a page of this app: " + next + ")");
            return false;
        }
    }

    private void dropFinished() {
        while (stack.size() > 1 && current().isFinishing()) {
            Activity finished = stack.remove(stack.size() - 1).pause().stop().destroy().get();
            stack.get(stack.size() - 1).restart();
            handBack(finished);
            stack.get(stack.size() - 1).resume();
        }
        // An activity that finished under the one it started (the splash under the main page)
        // goes away as well.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                handBack(stack.remove(i).destroy().get());
            }
        }
        showTasks();
    }

    /** A page started for a result hands it, on finishing, to the page that asked if still open. */
    private void handBack(Activity finished) {
        Map.Entry<Activity, Intent> request = requests.remove(finished);
        if (request == null) {
            return;
        }
        Activity opener = request.getKey();
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() == opener && !opener.isFinishing()) {
                shadowOf(opener).receiveResult(request.getValue(),
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
        }
    }

    /**
     * Reports the open pages to ActivityManager's running tasks as a device does: one task, its
     * base the bottom page still open, its top the page on top.
     */
    private void showTasks() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().isFinishing()) {
                continue;
            }
            if (tasks.isEmpty()) {
                tasks.add(new ActivityManager.RunningTaskInfo());
                tasks.get(0).baseActivity = controller.get().getComponentName();
            }
            tasks.get(0).topActivity = controller.get().getComponentName();
            tasks.get(0).numActivities++;
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(tasks);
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

    /**
     * The windows a user sees: the page on top, then the windows shown over it (its dialogs and
     * popups); the windows of the pages under it are out of sight.
     */
    private List<View> onTop() {
        List<View> roots = roots();
        if (current() == null) {
            return roots;
        }
        Set<IBinder> under = new HashSet<>();
        List<View> below = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack.subList(0, stack.size() - 1)) {
            below.add(controller.get().getWindow().getDecorView());
            under.add(controller.get().getWindow().getAttributes().token);
            under.add(controller.get().getWindow().getDecorView().getWindowToken());
        }
        under.remove(null);
        View page = current().getWindow().getDecorView();
        List<View> shown = new ArrayList<>(Collections.singletonList(page));
        for (View root : roots) {
            IBinder token = root.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) root.getLayoutParams()).token : null;
            if (below.contains(root) || under.contains(token)) {
                under.add(root.getWindowToken());
            } else if (root != page) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** The texts shown on screen, one a line, top window last. */
    public List<String> texts() {
        return texts(roots());
    }

    /** The texts of the page on top and the windows over it, as the user sees them. */
    List<String> textsOnTop() {
        return texts(onTop());
    }

    private static List<String> texts(List<View> roots) {
        List<String> out = new ArrayList<>();
        for (View root : roots) {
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

    /** The view showing the text where the user can see it (not on a ViewPager's next page); null if none. */
    public View findInSight(String text) {
        return find(text, true);
    }

    /** With inSight, only a view the user can see: not scrolled or paged (a ViewPager's next page) out of sight. */
    private View find(String text, boolean inSight) {
        return find(roots(), view -> view instanceof TextView
                && text.equals(String.valueOf(((TextView) view).getText()).trim()), inSight);
    }

    private static View find(List<View> roots, Predicate<View> match, boolean inSight) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), match, inSight);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, Predicate<View> match, boolean inSight) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view) && (!inSight || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), match, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the middle of the view that shows the text, as a finger would; a view that shows no
     * text (an icon, a row showing only its hint) is named by its id.
     */
    public void tap(String text) {
        View view = find(text, true);
        if (view == null) {
            view = find(text);
        }
        if (view == null) {
            view = find(onTop(), v -> !(v instanceof TextView && ((TextView) v).length() > 0) && text.equals(idName(v)), false);
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + texts());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        tap(view.getRootView(), x, y);
    }

    /** A finger's tap at the point of the window whose root is given. */
    public void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Types the text into the shown field whose hint is the key (or, for a field without a hint,
     * whose id is named the key), as a finger and keyboard do: the finger gives it the focus, the
     * keyboard puts the text in, which its text watchers hear.
     */
    public void type(String key, String text) {
        Predicate<View> field = view -> view instanceof EditText && (((EditText) view).getHint() != null
                ? key.equals(((EditText) view).getHint().toString().trim()) : key.equals(idName(view)));
        View found = find(onTop(), field, true);
        if (found == null) {
            found = find(onTop(), field, false);
        }
        if (found == null) {
            throw new AssertionError("no field has the hint or id \"" + key + "\" on " + textsOnTop());
        }
        EditText input = (EditText) found;
        input.requestFocusFromTouch();
        input.setText(text);
        input.setSelection(input.length());
        settle();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Presses the keyboard's Enter in the focused field: the field's editor action (send, done,
     * go …) as a soft keyboard sends it, or the Enter key in a field of several lines.
     */
    public void enter() {
        List<View> roots = onTop();
        View focused = null;
        for (int i = roots.size() - 1; i >= 0 && focused == null; i--) {
            focused = roots.get(i).findFocus();
        }
        if (!(focused instanceof TextView)) {
            throw new AssertionError("no field has the focus on " + textsOnTop());
        }
        EditorInfo info = new EditorInfo();
        InputConnection connection = focused.onCreateInputConnection(info);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if (connection != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            connection.performEditorAction(action);
        } else {
            press(focused.getRootView(), KeyEvent.KEYCODE_ENTER);
        }
        settle();
    }

    /** Presses back: the window on top hears it (a dialog or popup over the page, else the page). */
    public void back() {
        List<View> roots = onTop();
        if (!roots.isEmpty()) {
            press(roots.get(roots.size() - 1), KeyEvent.KEYCODE_BACK);
        }
        settle();
    }

    private static void press(View root, int key) {
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, key, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, key, 0));
    }

    /**
     * Swipes a finger across the window on top (left, right, up or down): down, a move every
     * frame, up, so pagers turn, lists scroll and cards are swiped away as by hand.
     */
    public void swipe(String direction) {
        List<View> roots = onTop();
        View root = roots.get(roots.size() - 1);
        float w = root.getWidth();
        float h = root.getHeight();
        float[] from = {w / 2, h / 2};
        float[] to = {w / 2, h / 2};
        switch (direction) {
            case "left": from[0] = w * 0.8f; to[0] = w * 0.2f; break;
            case "right": from[0] = w * 0.2f; to[0] = w * 0.8f; break;
            case "up": from[1] = h * 0.75f; to[1] = h * 0.25f; break;
            case "down": from[1] = h * 0.25f; to[1] = h * 0.75f; break;
            default: throw new IllegalArgumentException("swipe left, right, up or down, not " + direction);
        }
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        int moves = 10;
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * i / moves, from[1] + (to[1] - from[1]) * i / moves, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
        settle();
    }

    /**
     * Puts a picture on the device as the camera does: the file is copied into DCIM/Camera and
     * added to the media store (MediaStore.Images), where the album and the image picker read it.
     * Returns the picture's path on the device.
     */
    public String picture(File file) throws IOException {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File taken = new File(camera, file.getName());
        Files.copy(file.toPath(), taken.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (mediaStore == null) {
            mediaStore = new MediaStoreStandIn();
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
        }
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, taken.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, taken.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(taken.getName()));
        values.put(MediaStore.Images.Media.SIZE, taken.length());
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return taken.getAbsolutePath();
    }

    /**
     * The device's media store as the app reads it: the pictures put in, all of them or one by
     * its uri, newest first when the query sorts descending.
     */
    private static final class MediaStoreStandIn extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
            List<ContentValues> found = new ArrayList<>();
            for (ContentValues row : rows) {
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        || String.valueOf(uri.getLastPathSegment()).equals(row.getAsString(MediaStore.Images.Media._ID))) {
                    found.add(row);
                }
            }
            if (sortOrder != null && sortOrder.toLowerCase().contains(" desc")) {
                Collections.reverse(found);
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : found) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(row);
            Uri added = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(added, null);
            return added;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Draws the page on top, then the windows shown over it (dialogs), into one PNG. */
    public void screenshot(File file) throws Exception {
        List<View> roots = onTop();
        if (roots.isEmpty()) {
            return;
        }
        View bottom = roots.get(0);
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
