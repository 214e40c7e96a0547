/*
 * Puts a promoted app's title and description into their views in the device language: the
 * translations (text key -> text, per language code) come with the promotion list; a key without
 * a translation shows the given default.
 */
package localization;

import android.content.Context;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PromoTextBinder {
    /** language code -> (key -> translated title / description); empty until supplied. */
    public static final Map<String, Map<String, String>> titles = new HashMap<>();
    public static final Map<String, Map<String, String>> descriptions = new HashMap<>();

    private PromoTextBinder() {
    }

    public static Map<String, String> titleTranslations(Context context) {
        return forLanguage(titles, context);
    }

    public static Map<String, String> descriptionTranslations(Context context) {
        return forLanguage(descriptions, context);
    }

    public static void bindTitle(TextView view, Map<String, String> translations, String key, String fallback) {
        view.setText(lookup(translations, key, fallback));
    }

    public static void bindDescription(TextView view, Map<String, String> translations, String key, String fallback) {
        view.setText(lookup(translations, key, fallback));
    }

    private static String lookup(Map<String, String> translations, String key, String fallback) {
        String text = key == null ? null : translations.get(key);
        return text != null ? text : fallback;
    }

    private static Map<String, String> forLanguage(Map<String, Map<String, String>> all, Context context) {
        Map<String, String> map = all.get(context.getResources().getConfiguration().locale.getLanguage());
        return map != null ? map : Collections.<String, String>emptyMap();
    }
}
