/* Stand-in for Firebase Analytics (not served here): records the logged events in memory. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each logged event, with a copy of its bundle, in a public in-memory list, and ignores user
 * properties and the collection switch, unlike Firebase Analytics, which sends events to its
 * backend and applies both.
 */
public final class FirebaseAnalytics {
    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    /** The consent last set. */
    public final java.util.Map<ConsentType, ConsentStatus> consent = new java.util.EnumMap<>(ConsentType.class);

    public void setConsent(java.util.Map<ConsentType, ConsentStatus> values) {
        consent.putAll(values);
    }

    private static FirebaseAnalytics instance;

    public final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }

    public void setUserProperty(String name, String value) {}

    public void setAnalyticsCollectionEnabled(boolean enabled) {}
}
