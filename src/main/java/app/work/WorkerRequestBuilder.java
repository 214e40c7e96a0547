/*
 * Builds a work request from a kind code and a worker class. The constructor fills the inherited
 * id, spec and tags, and createWorkRequestBuilder later wraps those three values in a periodic or
 * one-time request.
 */
package app.work;

import app.billing.BillingApi;
import consent.RequestSpec;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class WorkerRequestBuilder extends BillingApi {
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
        this.workSpec = new RequestSpec(uuid, 0, name, null, null, null, 0L, 0L, 0L, null, 0, 0, 0L, 0L, 0L, 0L, false, 0, 0, 0L, 0, 0, 8388602);
        String[] strArr = {cls.getName()};
        // The only tag is the worker class name, kept in an insertion-ordered set sized for a
        // single entry.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(1));
        linkedHashSet.add(strArr[0]);
        this.tags = linkedHashSet;
    }

    @Override // app.billing.BillingApi
    public final WorkRequest createWorkRequestBuilder() {
        int i = this.kind;
        Object tagSet = this.tags;
        Object requestId = this.id;
        Object specObject = this.workSpec;
        // Kind 0 always gives PeriodicWork. Any other kind gives OneTimeWork, except that an
        // expedited spec is rejected with IllegalArgumentException.
        switch (i) {
            case 0:
                return new PeriodicWork((UUID) requestId, (RequestSpec) specObject, (LinkedHashSet) tagSet);
            default:
                RequestSpec requestSpec = (RequestSpec) specObject;
                if (!requestSpec.expedited) {
                    return new OneTimeWork((UUID) requestId, requestSpec, (LinkedHashSet) tagSet);
                }
                throw new IllegalArgumentException("PeriodicWorkRequests cannot be expedited".toString());
        }
    }
}
