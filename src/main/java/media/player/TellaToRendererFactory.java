/*
 * Renderer factory whose text renderer hook builds a single TextRenderer from the output and
 * looper, with legacy decoding on (sideloaded subtitles arrive undecoded), and appends it.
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
