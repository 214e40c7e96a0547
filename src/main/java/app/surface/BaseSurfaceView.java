/*
 * Abstract SurfaceView base that only passes the Context to the superclass.
 */
package app.surface;

import android.content.Context;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView {

    public BaseSurfaceView(Context context) {
        super(context);
    }

}
