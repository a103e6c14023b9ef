package com.cyvimex.xianyubbs.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Base of the app's tests, doing the host's part: Robolectric with native graphics on a 360x640dp xhdpi
 * screen (720x1280 PNGs), the stand-in server up before each test ({@link #server}), and helpers to grant
 * permissions, run the main looper and save a screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppHost {
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();
    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StubServer.start();
        // ButterKnife's click guard (static) turns itself on again by a posted runnable; a test that ends right
        // after a click leaves it off, as Robolectric drops the main looper's queue between tests
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        // a fresh install: Robolectric gives each test a new application and data folder, but the app's statics
        // stay in the sandbox (the greenDAO session on the last test's database, the current user and wallet)
        for (String name : new String[]{"db", "mDaoMaster", "mDaoSession", "userItem", "nimBean", "walletItem"}) {
            Field field = AppApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Grants every permission the manifest asks for, as a user who says yes to each. */
    public static void grantAll() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            grant(info.requestedPermissions);
        }
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Runs what is due on the main looper (posted work, answers handed back to the main thread). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds (server answers arrive on RxJava's io threads and are handed to the
     * main thread); fails after 30 s (a loaded machine answers slowly).
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still not done after 30 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Starts the app from the manifest's launcher Intent, as a user taps its icon (permissions granted), and
     * answers the launcher activity. With firstRun false the first-run guide is marked as seen.
     */
    public static Activity launch(boolean firstRun) throws Exception {
        return launch(firstRun, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As {@link #launch(boolean)}, the launcher activity started with intent (a link's data, a notification's extras). */
    public static Activity launch(boolean firstRun, Intent intent) throws Exception {
        grantAll();
        Application app = RuntimeEnvironment.getApplication();
        if (!firstRun) {
            app.getSharedPreferences("count1", 0).edit().putInt("count1", 1).commit();
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        return start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent);
    }

    /** A later start: the launcher's splash, its server data, and the main screen it opens. */
    public static Activity openMain() throws Exception {
        Activity splash = launch(false);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }

    /** Creates, starts and resumes the activity that from started last (as Android would), or fails if none. */
    public static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes an activity of that Intent; it is closed after the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes the screens of the test (last first), so that server answers still on their way find no screen:
     * Robolectric empties the main looper after a test, and what they post later would run in the next test's
     * setup, before its application exists.
     */
    @After
    public void closeScreens() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).close();
            } catch (RuntimeException e) {
                System.err.println("closing " + OPEN.get(i).get().getClass().getSimpleName() + ": " + e);
            }
        }
        OPEN.clear();
    }

    /** Draws the activity's window into target/screens/NAME.png and returns the file. */
    public static File screen(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
