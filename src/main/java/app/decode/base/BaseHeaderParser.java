/*
 * Abstract base that combines SqlCursorHolder and SupportContract and adds no members.
 */
package app.decode.base;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class BaseHeaderParser implements SupportSQLiteOpenHelper, DelegatingOpenHelper {}
