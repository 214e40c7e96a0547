/*
 * Schema error for an unrecognized field, built either from a free-form message or from a numeric
 * field tag.
 */
package schema.errors;

import util.StringBuilderHelper;

public class UnknownFieldException extends SchemaException {
    public UnknownFieldException(int tag) {
        super(StringBuilderHelper.format(tag, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
