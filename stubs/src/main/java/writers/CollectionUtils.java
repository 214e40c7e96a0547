/*
 * STAND-IN: the same safe-parcel writer as parcel.CollectionUtils, under the name that
 * appset.AppSetIdInfo imports.
 */
package writers;

public class CollectionUtils extends parcel.CollectionUtils {
}
