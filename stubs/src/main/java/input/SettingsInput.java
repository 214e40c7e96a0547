/*
 * STAND-IN (shape only) for the crash-reporting SDK's settings input (the clock a settings
 * transform reads alongside the JSON); that SDK is not served here. settings.SettingsParser names
 * it and no app code builds one.
 */
package input;

public interface SettingsInput {
}
