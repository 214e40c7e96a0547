/*
 * Marks a work request as periodic; it adds nothing and passes id, spec and tags straight to
 * WorkRequest.
 */
package app.work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class PeriodicWork extends WorkRequest {
    public PeriodicWork(UUID uuid, WorkSpec requestSpec, LinkedHashSet linkedHashSet) {
        super(uuid, requestSpec, linkedHashSet);
    }
}
