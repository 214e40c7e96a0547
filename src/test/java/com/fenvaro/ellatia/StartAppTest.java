/*
 * Starts the app as a user would: App, then the launcher (first run: notice panel, agree,
 * consent, ads, splash timer), then the guide the splash opens on a first run (four pages, next
 * four times) and the main screen after it; a later launch opens the main screen straight away, and
 * coming back to it from the background shows an app-open ad. The local API stand-in runs on
 * 127.0.0.1. What the guide and the final screen show is written to target/start-guide.txt and
 * target/start-screen.txt (view trees) and their .png.
 */
package com.fenvaro.ellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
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
     * Leaving the main screen and coming back: the ad manager, told of the process start by
     * ProcessLifecycleOwner, shows one app-open ad over it. Both are made once a process, and
     * Robolectric keeps them from test to test of this class while each test has a new App: this
     * test runs first here (JUnit's default method order).
     */
    @Test
    public void comingBackToTheMainScreenShowsAnAppOpenAd() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "back-" + System.nanoTime());
        app.getSharedPreferences("music_share_date", 0).edit().putBoolean("is_splash_show_again", false).commit();
        // Android starts the manifest's content providers with the process; Robolectric starts none.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // The splash gets the window focus, as on a device: it asks for consent and loads its ads then.
        ActivityController<LaunchActivity> splash = screens.open(Robolectric.buildActivity(LaunchActivity.class)).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        // The splash opened the main screen and its app-open ad over it (the latest start comes first).
        Intent splashAd = shadowOf(app).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), splashAd.getComponent().getClassName());
        closeAd(splashAd);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> mainScreen = screens.open(Robolectric.buildActivity(MainActivity.class, main)).setup();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The app goes to the background (the process stop comes 700 ms after the last screen stops) and back.
        mainScreen.pause().stop();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        mainScreen.restart().resume();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent ad = shadowOf(app).getNextStartedActivity();
        assertNotNull(ad);
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        closeAd(ad);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void closeAd(Intent intent) {
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, intent).setup();
        ad.get().finish();
        ad.pause().stop().destroy();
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
