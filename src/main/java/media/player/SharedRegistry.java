/*
 * Holds one shared instance and a static, process-wide HashMap of entries.
 */
package media.player;

import java.util.HashMap;

public final class SharedRegistry {
    public static final SharedRegistry instance = new SharedRegistry();
    public static final HashMap entries = new HashMap();

    public SharedRegistry() {
    }
}
