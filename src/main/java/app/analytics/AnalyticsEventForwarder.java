/*
 * Sends analytics events to an EventClient in one of two modes chosen by the constructor. One mode
 * forwards a normalized name for listed events. The other forwards the name, timestamp and
 * parameters of each event. client is typed Object and is cast back according to type, so the two
 * must always match, and each constructor sets the pair together.
 */
package app.analytics;

import filter.EventNameFilter;

import measurement.AnalyticsListener;
import measurement.EventNames;

import client.EventClient;

import android.os.Bundle;

import com.google.android.gms.internal.ads.il;

import tracking.Tracker;

import java.util.HashSet;
import java.util.Objects;

/**
 * type 0: forwards only the events listed in the {@link il} target;
 * type 1: forwards every event with an origin that is not excluded.
 */
public final class AnalyticsEventForwarder implements AnalyticsListener {

    public final int type;

    public final Object client;

    public AnalyticsEventForwarder(il target) {
        type = 0;
        Objects.requireNonNull(target);
        this.client = target;
    }

    public AnalyticsEventForwarder(Tracker tracker) {
        type = 1;
        Objects.requireNonNull(tracker);
        this.client = tracker;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        Object client = this.client;
        switch (this.type) {
            case 0:
                {
                    il target = (il) client;
                    // Names missing from this set are dropped and nothing is sent.
                    if (((HashSet) target.a).contains(name)) {
                        Bundle bundle = new Bundle();
                        EventNameFilter eventNameFilter = EventFilters.excluded;
                        String normalized = EventNames.normalize(name, EventNames.PREFIX_FILTER, EventNames.NAME_FILTER);
                        // When normalization yields null, the raw event name is sent instead.
                        bundle.putString("events", normalized != null ? normalized : name);
                        ((EventClient) target.b).send(2, bundle);
                    }
                    return;
                }
            default:
                // Events with no origin, or whose name is in the excluded filter, are dropped.
                if (origin != null && !EventFilters.excluded.contains(name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", params);
                    ((EventClient) ((Tracker) client).client).send(3, bundle);
                }
                return;
        }
    }
}
