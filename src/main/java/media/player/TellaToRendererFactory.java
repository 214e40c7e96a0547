/*
 * Renderer factory whose a hook builds a single i1.g_2 from the output and looper, sets its o0
 * field to true, and appends it to the supplied list.
 */
package media.player;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TellaToRendererFactory extends U0.i {
    public TellaToRendererFactory(Context context) {
        super(context);
    }

    /**
     * Appends to renderers rather than replacing its contents, so entries already in the list are
     * kept.
     */
    @Override
    public final void a(Context context, i1.f_2 output, Looper outputLooper, ArrayList renderers) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(outputLooper, "outputLooper");
        i1.g_2 renderer = new i1.g_2(output, outputLooper);
        renderer.o0 = true;
        renderers.add(renderer);
    }
}
