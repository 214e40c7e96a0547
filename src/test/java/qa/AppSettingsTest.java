/*
 * Sets up AppPrefs with the video_player_prefs store and a US app locale. It then checks which
 * subtitle code AppSettings.getSubtitleLanguage returns for an episode offering "es" and "en-US".
 */
package qa;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.player.ui.LocaleHelper;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Subtitle;
import java.util.List;
import java.util.Locale;
import net.veltanix.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subtitle language is the saved one when the episode has it, else the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {
    @Test
    public void subtitleLanguageFollowsSavedChoiceThenAppLanguage() {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.INSTANCE.setPreferences(app.getSharedPreferences("video_player_prefs", 0));
        LocaleHelper.locale = Locale.US;
        Episodes episode = new Episodes();
        episode.setSubtitle(List.of(new Subtitle("es", ""), new Subtitle("en-US", "")));
        // Saved "ES" still picks "es", so the saved code is matched regardless of case.
        AppPrefs.prefs.edit().putString("subtitle_language", "ES").apply();
        assertEquals("es", AppSettings.getSubtitleLanguage(episode));
        // There is no "fr" subtitle, so the result falls back to the one matching the US locale.
        AppPrefs.prefs.edit().putString("subtitle_language", "fr").apply();
        assertEquals("en-US", AppSettings.getSubtitleLanguage(episode));
    }
}
