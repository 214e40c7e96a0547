/*
 * Does two separate jobs, chosen by action. Action 0 detaches a ViewGroup from a banner's
 * attachedViews and forwards the message to an H0.d_2. Any other action updates the p0.b_2
 * settings object. It records key2 as lastKey, adds it to the set stored under keys and keeps a
 * running count under CacheStore.countKey. When the count is about to reach 30, it first evicts
 * the smallest string, by compareTo, across all set-valued entries.
 */
package ads.flow;

import kotlin.Unit;

import ads.banner.BaseBannerAds;
import app.work.SyncHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.cache.CacheStore;

import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CacheUpdateCallback implements Function1 {
    public final Object group;
    public final Object key;
    public final Object value;
    public final Object pending;
    /**
     * 0 handles a banner error and returns Unit; anything else performs the store update and
     * returns null.
     */
    public final int action ;

    public CacheUpdateCallback(
                                               Object context ,  Object host,
                                              Object loader,  Object callback,
                                              int action
                                          ) {
        this.action = action;
        this.group = context;
        this.key = host ;
        this.value = loader ;
        this.pending = callback;
    }


    @Override
    public final Object invoke(Object obj) {
        switch (action ) {
            case 0: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseBannerAds bannerAds = (BaseBannerAds) group;
                AppCompatActivity host;
                host = (AppCompatActivity) key;
                bannerAds.checkApplication(host);
                Set nativeAds = bannerAds.attachedViews;
                ViewGroup nativeAd = (ViewGroup) value;
                // Thanks to the contains check, a view that was already removed is simply skipped.
                if (nativeAds.contains(nativeAd)) {
                    nativeAds.remove(nativeAd);
                }
                ads.listener.DataStore adSignIn = (ads.listener.DataStore) pending ;
                adSignIn.onFailed(it);
                return Unit.INSTANCE;
            }
            default: {
                CacheStore store = (CacheStore) group;
                String key2 = (String) key;
                String language =(String) value;
                p0.e_2 keys = (p0.e_2) pending ;
                p0.b_2 settings = (p0.b_2) obj;
                String str = (String)SyncHelper.read(settings, CacheStore.lastKey, "");
                // When the key is the same as last time, the count and lastKey stay untouched.
                // key2 is re-added to the keys set only when generateKey returns an entry whose a
                // differs from language.
                if (str.equals(key2)) {
                    p0.e_2 existing = store.generateKey(settings, key2);
                    if (existing != null && !existing.a.equals(language)) {
                        // The removal and the rewrite of the keys set both happen while holding
                        // the store's lock.
                        synchronized (store) {
                            store.removeEntry(settings, key2);
                            // A new HashSet is made from the stored set, so the value read from
                            // settings is not changed in place; a missing set defaults to empty.
                            Set set = new HashSet((Collection)SyncHelper.read(settings, keys, new HashSet<>()));
                            set.add(key2);
                            settings.e(keys, set);
                        }
                    }
                    return null;
                }
                p0.e_2 key1 = CacheStore.countKey;
                long l = (Long)SyncHelper.read(settings, key1, 0L);
                // when the limit is reached, drop the smallest stored item
                if (l + 1 == 30L) {
                    synchronized (store) {
                        // The count is read again under the lock, and that value minus one, not
                        // the earlier read, becomes the base for the final write.
                        long code = (Long)SyncHelper.read(settings, key1, 0L);
                        String minKeyName = "";
                        Set minSet = new HashSet();
                        String minItem = null;
                        for (Object item : settings.a().entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            if (entry.getValue() instanceof Set) {
                                Set entries = (Set) entry.getValue();
                                for (String element : (Set<String>) entries) {
                                    // A candidate is replaced only by a strictly smaller string,
                                    // so the first of equal strings is kept. For example, among
                                    // "b2", "a7" and "c1" spread over different sets, "a7" and the
                                    // set holding it are chosen.
                                    if (minItem != null && minItem.compareTo(element) <= 0) {
                                        continue;
                                    }
                                    minKeyName = ((p0.e_2) entry.getKey()).a;
                                    minItem = element;
                                    minSet = entries;
                                }
                            }
                        }
                        Set targetEntry = new HashSet(minSet);
                        targetEntry.remove(minItem);
                        // The reduced copy is written back under the key that x6.e_2.u builds from
                        // the name of the entry that held the smallest item.
                        settings.e(x6.e_2.u(minKeyName), targetEntry);
                        p0.e_2 countKey = CacheStore.countKey;
                        // Example: a count of 29 becomes 28 here, and the write below stores 29
                        // again, so the count stays at 29 after the new key is added.
                        l = code - 1L;
                        settings.d(countKey, l);
                    }
                }
                Set filteredSet = new HashSet((Collection)SyncHelper.read(settings, keys, new HashSet<>()));
                filteredSet.add(key2);
                settings.e(keys, filteredSet);
                // Outside the eviction case the count grows by one per new key, for example from 5
                // to 6. Because lastKey now holds this key, the next call with the same key takes
                // the early branch.
                settings.d(CacheStore.countKey, l+1);
                settings.d(CacheStore.lastKey, key2);
                return null;
            }
        }
    }
}
