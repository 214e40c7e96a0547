/*
 * Display names of subtitle languages for the settings sheet's label and the subtitle picker's
 * rows, taken from LanguageNames (a fixed name when there is one, else the language's own name).
 */
package subtitle;

import app.locale.LanguageNames;

public final class LadderLabels {
    private LadderLabels() {
    }

    /** The label the settings sheet shows for the chosen subtitle language. */
    public static String getLabel(String langCode) {
        return LanguageNames.INSTANCE.displayName(langCode);
    }

    /** The name a subtitle row shows for its language code. */
    public static String getDisplayName(String langCode) {
        return LanguageNames.INSTANCE.displayName(langCode);
    }
}
