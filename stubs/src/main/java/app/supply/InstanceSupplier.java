/* STAND-IN for an internal instance supplier of an SDK (not served here). */
package app.supply;

public interface InstanceSupplier {
    Object get();
}
