/*
 * Schema error that carries the list of missing fields along with a message and a chained cause.
 */
package schema.errors;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.SerializationException;

public final class MissingFieldsException extends SerializationException {
    public final ArrayList missingFields;

    public MissingFieldsException(ArrayList missingFields, String message, MissingFieldsException cause) {
        super(message, cause);
        // A null list throws before the field is stored, so missingFields is never null.
        Intrinsics.checkNotNullParameter(missingFields, "missingFields");
        this.missingFields = missingFields;
    }
}
