/*
 * Starts the app as a user would: App, then the launcher (first run: notice panel, agree,
 * consent, ads, splash timer), then the guide the splash opens on a first run (four pages, next
 * four times) and the main screen after it; a later launch opens the main screen straight away. The
 * local API stand-in runs on 127.0.0.1. What the guide and the final screen show is written to
 * target/start-guide.txt and target/start-screen.txt (view trees) and their .png.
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

import com.fenvaro.ellatia.ui.guide.GuideActivity;
import com.fenvaro.ellatia.ui.main.MainActivity;
import com.google.android.gms.ads.AdActivity;

import app.home2.HomeFragment;
import app.player.ScreenRule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Rule;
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
    @Rule
    public final ScreenRule screens = new ScreenRule();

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

        // The splash showed its notice panel on this launch, so it opened the guide (and, with an
        // ad ready, showed it on top).
        Intent guide = nextScreen(app);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideScreen = screens.open(Robolectric.buildActivity(GuideActivity.class, guide)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(4, guideScreen.binding.viewPager.getAdapter().getItemCount());
        writeScreen(guideScreen, new File("target"), "start-guide");
        View next = guideScreen.findViewById(R.id.guideNext);
        // Next moves one page on pages 0 to 2; on the last page it opens the main screen.
        for (int page = 1; page <= 3; page++) {
            next.performClick();
            assertEquals(page, guideScreen.binding.viewPager.getCurrentItem());
        }
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(guideScreen.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> mainScreen = screens.open(Robolectric.buildActivity(MainActivity.class, main)).setup();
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
    }

    @Test
    public void aLaterLaunchOpensTheMainScreen() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "later-" + System.nanoTime());
        // The notice panel was agreed to on an earlier launch.
        app.getSharedPreferences("music_share_date", 0).edit().putBoolean("is_splash_show_again", false).commit();

        LaunchActivity launcher = screens.open(Robolectric.buildActivity(LaunchActivity.class)).setup().get();
        assertTrue(launcher.timerStarted);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen(app).getComponent().getClassName());
    }

    /**
     * The screen the splash opened. Robolectric hands back the latest start first: the ad the
     * splash showed on top, if any (opened here as a user would see it), then the screen.
     */
    private Intent nextScreen(App app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && AdActivity.class.getName().equals(next.getComponent().getClassName())) {
            Intent ad = next;
            next = shadowOf(app).getNextStartedActivity();
            Robolectric.buildActivity(AdActivity.class, ad).setup();
        }
        assertNotNull(next);
        return next;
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
