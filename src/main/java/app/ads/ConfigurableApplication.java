/*
 * Role of an application that configures the ad helper (splash timing, consent loading flag).
 */
package app.ads;

public interface ConfigurableApplication {
}
