/*
 * The quality gate's and the episode grid's part of app.lifecycle.flow.DeferredTask (an R8 merge
 * of many deferred actions), under the same kind numbers:
 * 1: after the top-up/VIP sheet, applies the quality the QualityDialog kept, once (the kept pick
 *    is cleared first).
 * 15: a locked episode too far past the last unlocked one: a notice dialog (contact details),
 *     80% of the screen wide.
 */
package app.player.pickers;

import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.DismissClickListener;
import app.episodes.ui.EpisodeGridFragment;
import app.quality.ui.QualityDialog;

import com.fenvaro.ellatia.R;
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
        if (kind == 1) {
            QualityDialog qualityDialog = (QualityDialog) payload;
            VideoSource videoSource = qualityDialog.selectedSource;
            if (videoSource != null) {
                qualityDialog.selectedSource = null;
                qualityDialog.selectQuality(videoSource);
            }
            return Unit.INSTANCE;
        }
        EpisodeGridFragment fragment = (EpisodeGridFragment) payload;
        AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext(), R.style.deferred_task_dialog_builder)
                .setTitle(R.string.about_contact)
                .setMessage(R.string.telegram_channel_url)
                .setPositiveButton(R.string.ok, new DismissClickListener(3))
                .create();
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(fragment.requireContext().getColor(R.color.theme_color));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.8d), -2);
        }
        return Unit.INSTANCE;
    }
}
