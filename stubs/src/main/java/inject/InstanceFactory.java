/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Google data transport's bundled Dagger: a provider of one instance (TypedWrapper.get).
 */
package inject;

public interface InstanceFactory {
    Object get();
}
