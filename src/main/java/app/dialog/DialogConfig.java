/*
 * Lazily made, process-wide instance: the first get(arg) builds it with the factory, later calls
 * return the same object.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class DialogConfig {
    public Function1<Object, Object> factory;
    private volatile Object instance;

    public Object get(Object arg) {
        Object current = instance;
        if (current != null) return current;
        synchronized (this) {
            if (instance == null) {
                instance = factory.invoke(arg);
                factory = null;
            }
            return instance;
        }
    }
}
