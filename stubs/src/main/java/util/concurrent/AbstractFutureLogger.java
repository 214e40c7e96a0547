/*
 * STAND-IN for Guava's lazy logger (package-private in the served Guava): the java.util.logging
 * logger named after the given class, made on first use.
 */
package util.concurrent;

import java.util.logging.Logger;

public final class AbstractFutureLogger {
    public final int kind;
    private final String name;
    private Logger logger;

    public AbstractFutureLogger(int kind, Class<?> owner) {
        this.kind = kind;
        this.name = owner.getName();
    }

    public synchronized Logger getLogger() {
        if (logger == null) {
            logger = Logger.getLogger(name);
        }
        return logger;
    }
}
