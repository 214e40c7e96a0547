/*
 * STAND-IN (shape only) for Play Core's in-app update manager type as the app's dialog listener
 * casts it (the library is not served here).
 */
package updates;

public interface UpdateManager {
}
