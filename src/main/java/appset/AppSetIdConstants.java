/*
 * Defines one VersionInfo for "app_set_id" at version 1, and a one-element array holding that same
 * instance.
 */
package appset;

import app.dialog.VersionInfo;

public abstract class AppSetIdConstants {
    public static final VersionInfo appSetIdAttribute;
    public static final VersionInfo[] appSetIdAttributes;

    static {
        VersionInfo versionInfo = new VersionInfo("app_set_id", 1L);
        appSetIdAttribute = versionInfo;
        appSetIdAttributes = new VersionInfo[]{versionInfo};
    }
}
