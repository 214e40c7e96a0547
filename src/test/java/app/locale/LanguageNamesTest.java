package app.locale;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The language list (change-language job) names each language in its own tongue. */
public class LanguageNamesTest {
    @Test
    public void namesLanguagesInTheirOwnTongue() {
        assertEquals("Français", LanguageNames.INSTANCE.displayName("fr"));
        assertEquals("中文(繁體)", LanguageNames.INSTANCE.displayName("zh-TW"));
    }
}
