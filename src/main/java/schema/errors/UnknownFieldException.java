/*
 * Schema error for an unrecognized field, built either from a free-form message or from a numeric
 * field tag.
 */
package schema.errors;

import app.text.StringBuilderHelper;
import kotlinx.serialization.SerializationException;

public class UnknownFieldException extends SerializationException {
    public UnknownFieldException(int tag) {
        super(StringBuilderHelper.prefixed(tag, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
