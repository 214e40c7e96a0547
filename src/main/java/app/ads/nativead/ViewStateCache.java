/*
 * Holds one shared, untyped WeakHashMap whose entries drop out once their keys are otherwise
 * unreachable.
 */
package app.ads.nativead;

import java.util.WeakHashMap;

public abstract class ViewStateCache {
    public static final WeakHashMap cache = new WeakHashMap();
}
