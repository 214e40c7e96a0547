/*
 * Holds two HashMaps, lanes and pending, that start empty and are filled by callers.
 */
package media.player;

import java.util.HashMap;

public final class LaneStateHolder {
    public final HashMap lanes;
    public final HashMap pending;

    public LaneStateHolder() {
        super();

        lanes = new HashMap();
        pending = new HashMap();
    }
}
