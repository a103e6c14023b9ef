package com.cyvimex.xianyubbs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity;
import com.cyvimex.xianyubbs.ui.main.activity.SplashActivity2;

import org.junit.Test;

/**
 * The app's start, as a user starts it: the launcher Intent of the manifest, permissions granted, the stand-in
 * server up. Saves a PNG of each screen under target/screens/.
 */
public class StartTest extends AppHost {

    @Test
    public void firstStartRegistersTheInstallShowsTheGuideThenTheTabs() throws Exception {
        Activity splash = launch(true);
        assertEquals(SplashActivity.class, splash.getClass());
        // The splash's call reaches the server off the main thread, so the looper runs until a row
        // lands in "starts".
        waitUntil(() -> !server.store().table("starts").isEmpty());
        Activity guide = follow(splash);
        assertEquals(SplashActivity2.class, guide.getClass());
        screen(guide, "01-guide");
        ViewPager pages = guide.findViewById(R.id.viewpager);
        pages.setCurrentItem(3, false);
        idle();
        screen(guide, "02-guide-last");
        guide.findViewById(R.id.btn_whats_start).performClick();
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, follow(guide).getClass());
    }

    @Test
    public void laterStartLoadsTheSplashDataAndOpensTheTabs() throws Exception {
        Activity splash = launch(false);
        screen(splash, "03-splash");
        // follow fails when nothing has been started yet, so the test first waits for the splash's
        // Intent.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
        screen(main, "04-main");
    }
}
