/* STAND-IN for an internal dependency source of an SDK (not served here). */
package app.inject;

public interface DependencySource {
    Object get();
}
