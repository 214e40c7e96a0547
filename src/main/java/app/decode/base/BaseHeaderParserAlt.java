/*
 * Abstract base that combines SqlCursorHolder and SupportContract and adds no members.
 */
package app.decode.base;

import app.database.SqlCursorHolder;
import app.support.SupportContract;

public abstract class BaseHeaderParserAlt implements SqlCursorHolder, SupportContract {}
