/*
 * STAND-IN (shape only) for the crash-reporting SDK's parsed settings, the result type of
 * settings.SettingsParser; that SDK is not served here and no app code builds one.
 */
package settings;

public class AppSettings {
}
