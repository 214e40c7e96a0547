/*
 * Marker interface that adds nothing to ConsentSource's contract.
 */
package app.consent;

import sources.ConsentSource;

public interface ConsentGate extends ConsentSource {
}
