/*
 * STAND-IN (shape only) for the analytics SDK's connector listener (that SDK is not served here):
 * it gets each forwarded event as a kind and a bundle.
 */
package client;

import android.os.Bundle;

public interface EventClient {
    void send(int kind, Bundle bundle);
}
