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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdActivity;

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

        // The splash opened the main screen (and, with an interstitial ready, showed it on top).
        Intent main = shadowOf(app).getNextStartedActivity();
        assertNotNull(main);
        assertEquals("com.fenvaro.ellatia.ui.main.MainActivity", main.getComponent().getClassName());
        Intent ad = shadowOf(app).getNextStartedActivity();
        if (ad != null) {
            assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
            Robolectric.buildActivity(AdActivity.class, ad).setup();
        }

        @SuppressWarnings("unchecked")
        Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(mainClass, main).setup().get();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        writeScreen(screen, new File("target"), "start-screen");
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
