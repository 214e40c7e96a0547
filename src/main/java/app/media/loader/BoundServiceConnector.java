/*
 * Passes a context and a class straight to U.c_2 and adds nothing else.
 */
package app.media.loader;

import android.content.Context;

public final class BoundServiceConnector extends U.c_2 {

    public BoundServiceConnector(Context context, Class cls) {
        super(context, cls);
    }

}
