/*
 * STAND-IN (shape only) for the SDK interface that app.consent.ConsentGate extends (an SDK that
 * is not served here); the app calls none of its members.
 */
package sources;

public interface ConsentSource {
}
