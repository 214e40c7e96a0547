/*
 * Renderer factory whose a hook builds a single i1.g_2 from the output and looper, sets its o0
 * field to true, and appends it to the supplied list.
 */
package media.player;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;

import kotlin.jvm.internal.Intrinsics;

public final class TellaToRendererFactory extends DefaultRenderersFactory {
    public TellaToRendererFactory(Context context) {
        super(context);
    }

    /**
     * Appends to renderers rather than replacing its contents, so entries already in the list are
     * kept.
     */
    @Override
    public final void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> renderers) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(outputLooper, "outputLooper");
        TextRenderer renderer = new TextRenderer(output, outputLooper);
        renderer.experimentalSetLegacyDecodingEnabled(true);
        renderers.add(renderer);
    }
}
