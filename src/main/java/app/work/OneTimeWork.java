/*
 * A work request that runs once; it adds nothing and passes id, spec and tags straight to
 * WorkRequest.
 */
package app.work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class OneTimeWork extends WorkRequest {
    public OneTimeWork(UUID uuid, WorkSpec workSpec, Set<String> tags) {
        super(uuid, workSpec, tags);
    }
}
