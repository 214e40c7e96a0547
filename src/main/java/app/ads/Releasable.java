/*
 * Something holding a loaded ad that can drop it.
 */
package app.ads;

public interface Releasable {
    void release();
}
