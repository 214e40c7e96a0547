/*
 * STAND-IN (shape only) for an internal type of a library that is not served here, or whose member
 * is not public: R8 merged one of that library's own classes into app.ui3.TypedWrapper, and only that
 * branch names this type. No app code builds that branch.
 * Google data transport's bundled Dagger: a factory holding one fixed instance (private there).
 */
package provide;

public final class ProvidedValue implements inject.InstanceFactory {
    public final Object instance;

    public ProvidedValue(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
