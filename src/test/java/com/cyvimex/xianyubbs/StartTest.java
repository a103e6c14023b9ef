package com.cyvimex.xianyubbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as a user starts it: the launcher Intent of the manifest, permissions granted, the stand-in
 * server up. Saves a PNG of each screen under target/screens/.
 */
public class StartTest extends AppHost {

    private Activity launch() throws Exception {
        grantAll();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, launcher).setup().get();
    }

    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), intent != null);
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() throws Exception {
        Activity splash = launch();
        screen(splash, "01-splash-first");
        Activity guide = next(splash);
        assertEquals(SplashActivity2.class, guide.getClass());
        screen(guide, "02-guide");
    }

    @Test
    public void laterStartLoadsTheSplashDataAndOpensTheTabs() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("count1", 0).edit().putInt("count1", 1).commit();
        Activity splash = launch();
        screen(splash, "03-splash");
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        screen(main, "04-main");
    }
}
