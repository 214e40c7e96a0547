/*
 * Thrown when the application supplies a configuration the library cannot work with.
 */
package errors;

public final class ConfigException extends IllegalStateException {
    public ConfigException(String message) {
        super(message);
    }
}
