/*
 * STAND-IN (shape only) for the crash-reporting SDK's default settings transform (the SDK is not
 * served); settings.MultiPurposeHandler names it and no app code builds one.
 */
package parsers;

import input.SettingsInput;
import org.json.JSONObject;
import settings.AppSettings;
import settings.SettingsParser;

public final class DefaultSettingsParser implements SettingsParser {
    public DefaultSettingsParser(int kind) {
    }

    @Override
    public AppSettings parse(SettingsInput settingsInput, JSONObject json) {
        return new AppSettings();
    }
}
