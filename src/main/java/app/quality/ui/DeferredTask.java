/*
 * The quality gate's part of app.lifecycle.flow.DeferredTask (an R8 merge of many deferred
 * actions), kind 1: after the top-up/VIP sheet, applies the quality the QualityDialog kept, once
 * (the kept pick is cleared first).
 */
package app.quality.ui;

import com.fenvaro.ellatia.entity.VideoSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredTask implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        QualityDialog qualityDialog = (QualityDialog) payload;
        VideoSource videoSource = qualityDialog.selectedSource;
        if (videoSource != null) {
            qualityDialog.selectedSource = null;
            qualityDialog.selectQuality(videoSource);
        }
        return Unit.INSTANCE;
    }
}
