/*
 * Marks a work request as periodic; it adds nothing and passes id, spec and tags straight to
 * WorkRequest.
 */
package app.work;

import consent.RequestSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class PeriodicWork extends WorkRequest {
    public PeriodicWork(UUID uuid, RequestSpec requestSpec, LinkedHashSet linkedHashSet) {
        super(uuid, requestSpec, linkedHashSet);
    }
}
