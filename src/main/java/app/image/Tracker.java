/* Counts the promotion images delivered to a screen. */
package app.image;

public final class Tracker {
    public int delivered;
}
