/* STAND-IN for an internal dependency factory of an SDK (not served here): d() builds the dependency. */
package app.inject;

public interface DependencyFactory {
    Object d();
}
