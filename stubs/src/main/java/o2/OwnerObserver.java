/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own lambdas into app.lifecycle.flow.DeferredTask,
 * and only that branch names this type. No app code builds that branch.
 * The observer registered on that owner's lifecycle (kind 13).
 */
package o2;

public final class OwnerObserver implements androidx.lifecycle.LifecycleObserver {
    public OwnerObserver(int kind, androidx.lifecycle.LifecycleOwner owner) {
    }
}
