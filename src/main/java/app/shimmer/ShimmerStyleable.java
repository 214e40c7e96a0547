/*
 * Twenty consecutive attribute IDs in ascending order. A TypedArray obtained with this array
 * indexes values by position in it, so reordering the array changes which attribute each index
 * reads.
 */
package app.shimmer;

/**
 * Styleable attribute ids for shimmer effects.
 */
public abstract class ShimmerStyleable {

  public static final int[] ATTRS =
      new int[] {
          2130969731,
          2130969732,
          2130969733,
          2130969734,
          2130969735,
          2130969736,
          2130969737,
          2130969738,
          2130969739,
          2130969740,
          2130969741,
          2130969742,
          2130969743,
          2130969744,
          2130969745,
          2130969746,
          2130969747,
          2130969748,
          2130969749,
          2130969750
      };

}
