/*
 * Contract for turning a settings JSON object plus its input into AppSettings.
 */
package settings;

import input.SettingsInput;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    AppSettings parse(SettingsInput settingsInput, JSONObject json) throws JSONException;
}
