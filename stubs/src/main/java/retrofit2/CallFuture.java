/*
 * STAND-IN (shape only) for Retrofit's completable-future call adapter's future (private there);
 * settings.MultiPurposeHandler names it and no app code builds one.
 */
package retrofit2;

import java.util.concurrent.CompletableFuture;

public class CallFuture extends CompletableFuture {
}
