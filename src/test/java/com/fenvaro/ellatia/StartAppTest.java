/*
 * Starts the app as a user would: App, then the launcher (first run: notice panel, agree,
 * consent, ads, splash timer), then the screen the splash opens. The local API stand-in runs on
 * 127.0.0.1. What the final screen shows is written to target/start-screen.txt (view tree) and
 * target/start-screen.png.
 */
package com.fenvaro.ellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fenvaro.ellatia.ui.main.MainActivity;
import com.google.android.gms.ads.AdActivity;

import app.home2.HomeFragment;
import app.player.EllatiaPlaybackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    @BeforeClass
    public static void startServer() throws IOException {
        LocalServer.get();
    }

    @Test
    public void startsToMainScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(App.instance == app);
        // A device has an Android ID (Robolectric leaves it unset); the guest login sends it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-" + System.nanoTime());

        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launcher = splash.get();
        ShadowLooper.idleMainLooper();
        writeScreen(launcher, new File("target"), "start-splash");
        // First run: the notice panel; agreeing stores the choice and asks for consent.
        assertEquals(View.VISIBLE, launcher.panelLayout.getVisibility());
        launcher.agreeButton.performClick();
        assertTrue(launcher.timerStarted);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());

        // The splash opened the main screen (and, with an ad ready, showed it on top). Robolectric
        // hands back the latest start first: the ad, if any, then the main screen.
        Intent main = shadowOf(app).getNextStartedActivity();
        Intent ad = null;
        if (main != null && AdActivity.class.getName().equals(main.getComponent().getClassName())) {
            ad = main;
            main = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(main);
        assertEquals("com.fenvaro.ellatia.ui.main.MainActivity", main.getComponent().getClassName());
        if (ad != null) {
            Robolectric.buildActivity(AdActivity.class, ad).setup();
        }

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity screen = mainScreen.get();
        // The main screen opens on the home tab; its rows fill from the server once a session is up.
        assertEquals(0, screen.binding.viewPager.getCurrentItem());
        assertTrue(screen.binding.rbMe.isChecked());
        HomeFragment home = (HomeFragment) screen.getSupportFragmentManager().findFragmentByTag("f0");
        assertNotNull(home);
        for (int i = 0; i < 500 && !rowsFilled(home); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(rowsFilled(home));
        assertEquals(View.VISIBLE, home.binding.contentGroup.getVisibility());
        writeScreen(screen, new File("target"), "start-screen");
        // Close it, so the player's shared flow has no stale collector in later tests.
        mainScreen.pause().stop().destroy();
        EllatiaPlaybackManager.INSTANCE.release();
    }

    private static boolean rowsFilled(HomeFragment home) {
        return home.recommendAdapter != null && home.recommendAdapter.getItemCount() > 0 && home.hotAdapter.getItemCount() > 0
                && home.newAdapter.getItemCount() > 0 && home.rankingAdapter.getItemCount() > 0;
    }

    /** Text dump of the view tree and a PNG of the window. */
    static void writeScreen(Activity activity, File dir, String name) throws IOException {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        dump(root, 0, text);
        Files.write(new File(dir, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }
}
