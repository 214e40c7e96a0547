/*
 * Blends two ARGB colors channel by channel: fraction 1 gives the first color, 0 the second.
 */
package color;

public final class ColorBlend {
    private ColorBlend() {
    }

    public static int blend(float fraction, int first, int second) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (first >>> shift) & 0xff;
            int b = (second >>> shift) & 0xff;
            color |= (Math.round(b + (a - b) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
