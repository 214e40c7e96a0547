/*
 * Pairs flags fixed at construction with a volatile version field that can change later.
 */
package media.player;

public final class FlaggedBase {
    public final int flags;
    public volatile int version;

    public FlaggedBase(int flags) {
        super();

        this.flags = flags;
    }
}
