/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into ads.flow.CacheUpdateCallback
 * (its default action), and only that branch names this type. No app code builds that branch.
 * Firebase: the heart-beat storage on DataStore, the same library class that o8.g_2 shapes for
 * ActionDispatcher (lastKey = the last stored date, countKey = the count, generateKey = the key of
 * the set holding a date or null, removeEntry = drop a date from its set).
 */
package app.cache;

public abstract class CacheStore {
    public static final p0.e_2 lastKey = new p0.e_2("last-used-date");
    public static final p0.e_2 countKey = o8.g_2.c;

    public abstract p0.e_2 generateKey(p0.b_2 settings, String date);

    public abstract void removeEntry(p0.b_2 settings, String date);
}
