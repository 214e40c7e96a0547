/* STAND-IN for an internal settings provider of the consent (UMP) SDK (not served here). */
package app.consentdeps;

public interface ConsentSettingsProvider {
    Object provideSettings();
}
