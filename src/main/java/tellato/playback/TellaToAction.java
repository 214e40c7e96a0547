/*
 * Adapts a single l_2 call into one of three TellaToController static methods, chosen by the
 * kind fixed at construction, passing the stored controller and the cast argument.
 */
package tellato.playback;

import androidx.media3.fenvaro.tellato.RendererFatalEvent;
import androidx.media3.fenvaro.tellato.TellaToController;

import kotlin.jvm.functions.Function1;

/**
 * 按 kind 把调用转给 [TellaToController] 的对应静态方法。
 */
public final class TellaToAction implements Function1 {

    /**
     * 0: forwardRendererFatal | 1: mediaSourceAt | 其他: startPositionAt
     */
    public final int kind;
    public final TellaToController controller;

    public TellaToAction(TellaToController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object raw) {
        // raw must match the chosen branch: a RendererFatalEvent for kind 0 and an Integer
        // otherwise. Any kind other than 0 or 1, not just 2, takes the default branch.
        return switch (kind) {
            case 0 -> TellaToController.handleRendererFatal(controller, (RendererFatalEvent) raw);
            case 1 -> TellaToController.mediaSourceAt(controller, (Integer) raw);
            default -> TellaToController.laneStartPosition(controller, (Integer) raw);
        };
    }

}
