/*
 * STAND-IN (shape only) for the Mobile Ads SDK's internal logger; settings.MultiPurposeHandler
 * names it and no app code builds one.
 */
package logging;

public final class AdLogger {
    public static void error(String message, Throwable throwable) {
    }
}
