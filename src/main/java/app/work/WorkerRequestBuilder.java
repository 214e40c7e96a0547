/*
 * Builds a work request from a kind code and a worker class. The constructor fills the inherited
 * id, spec and tags, and createWorkRequestBuilder later wraps those three values in a periodic or
 * one-time request.
 */
package app.work;

import androidx.work.WorkRequest;
import androidx.work.impl.model.WorkSpec;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkerRequestBuilder extends WorkRequestBuilderBase {
    public final int kind;

    public WorkerRequestBuilder(int i, Class cls) {
        this.kind = i;
        final UUID randomUUID = UUID.randomUUID();
        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
        this.id = randomUUID;
        String uuid = randomUUID.toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "id.toString()");
        String name = cls.getName();
        // The spec is keyed by the id's string form and names the worker class; the other
        // arguments are left at zero, null or false.
        this.workSpec = new WorkSpec(uuid, name);
        String[] strArr = {cls.getName()};
        // The only tag is the worker class name, kept in an insertion-ordered set sized for a
        // single entry.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(1));
        linkedHashSet.add(strArr[0]);
        this.tags = linkedHashSet;
    }

    @Override
    public final WorkRequest createWorkRequestBuilder() {
        int i = this.kind;
        Object tagSet = this.tags;
        Object requestId = this.id;
        Object specObject = this.workSpec;
        // Kind 0 gives PeriodicWork, except that an expedited spec is rejected with
        // IllegalArgumentException. Any other kind always gives OneTimeWork.
        switch (i) {
            case 0:
                WorkSpec requestSpec = (WorkSpec) specObject;
                if (!requestSpec.expedited) {
                    return new PeriodicWork((UUID) requestId, requestSpec, (LinkedHashSet) tagSet);
                }
                throw new IllegalArgumentException("PeriodicWorkRequests cannot be expedited".toString());
            default:
                return new OneTimeWork((UUID) requestId, (WorkSpec) specObject, (LinkedHashSet) tagSet);
        }
    }
}
