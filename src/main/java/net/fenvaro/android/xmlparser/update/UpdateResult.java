/*
 * Outcome of an update check: the package whose store page holds the newer version (empty when
 * there is none) and that version's code.
 */
package net.fenvaro.android.xmlparser.update;

public final class UpdateResult {
    private final String newPackageName;
    private final int versionCode;

    public UpdateResult(String newPackageName, int versionCode) {
        this.newPackageName = newPackageName;
        this.versionCode = versionCode;
    }

    public String getNewPackageName() {
        return newPackageName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
