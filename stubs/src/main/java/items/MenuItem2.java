/*
 * STAND-IN (shape only) for the Pangle mediation adapter's rewarded ad (the callback it reports
 * to); settings.MultiPurposeHandler names it and no app code builds one.
 */
package items;

import adevents.AdEventListener;

public class MenuItem2 {
    public AdEventListener adCallback;
}
