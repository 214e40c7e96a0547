/*
 * STAND-IN (shape only) for the served Shimmer library's config (com.facebook.shimmer.Shimmer),
 * whose fields are package-private there: the fields that app.shimmer.ShimmerBuilder and
 * ShimmerDrawable read and write, nothing more.
 */
package app.shimmer;

public class ShimmerConfig {
    public int[] colors;
    public float[] positions;
    public int direction;
    public int shape;
    public int highlightColor;
    public int baseColor;
    public int fixedWidth;
    public int fixedHeight;
    public float widthRatio;
    public float heightRatio;
    public float tilt;
    public boolean translucent;
    public boolean autoStart;
    public boolean alphaShimmer;
}
