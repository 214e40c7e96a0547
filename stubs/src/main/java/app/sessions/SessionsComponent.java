/* STAND-IN for the Firebase sessions SDK's component (not served here): holds its four parts. */
package app.sessions;

import app.platform.AppHandle;
import app.runtime.BackgroundContext;
import app.sessions.settings.SettingsStore;

public class SessionsComponent {
    public final AppHandle app;
    public final SettingsStore settings;
    public final BackgroundContext background;
    public final LifecycleBinder binder;

    public SessionsComponent(AppHandle app, SettingsStore settings, BackgroundContext background, LifecycleBinder binder) {
        this.app = app;
        this.settings = settings;
        this.background = background;
        this.binder = binder;
    }
}
