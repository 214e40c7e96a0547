/*
 * Declares one call that returns a ListenableFuture or throws ExecutionException instead.
 */
package util.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public interface AsyncCallable {
    ListenableFuture call() throws ExecutionException;
}
