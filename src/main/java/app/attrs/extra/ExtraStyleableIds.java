/*
 * Holds one further id array of twelve entries in strictly ascending order.
 */
package app.attrs.extra;

public abstract class ExtraStyleableIds {

  public static final int[] attrSetA =
      new int[] {
        16842948, 16842987, 16842993, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
        2130969303, 2130969681, 2130969792, 2130969803
      };
}
