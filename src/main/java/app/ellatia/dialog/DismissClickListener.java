/*
 * Click handler shared by the three rows of the player settings sheet; the index given at
 * construction picks which follow-up dialog opens. Every branch first dismisses the settings
 * dialog, then uses that dialog's context to build and show the new one, so the settings sheet is
 * already closing when the next sheet appears. Current values are read from AppSettings so the new
 * dialog opens on the active choice.
 */
package app.ellatia.dialog;


import android.content.Context;
import android.view.View;

import com.fenvaro.ellatia.R;
import com.fenvaro.ellatia.entity.Episodes;

import app.subtitle.SubtitleDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import app.playback.speed.SpeedDialogFragment;

import app.quality.ui.QualityDialog;

import qa.AppSettings;

/**
 * Holds only the target dialog and a fixed index; one instance is created per panel, and it reads
 * the dialog's episodes at click time.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int index;
    public final PlayerSettingsDialog dialog;

    public DismissClickListener(PlayerSettingsDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Index 0 opens the subtitle dialog for the dialog's episodes, 1 opens the quality dialog,
        // and any other value opens the speed dialog.
        switch (this.index) {
            case 0:
                PlayerSettingsDialog playerSettingsDialog = dialog;
                playerSettingsDialog.dismiss();
                Context context = playerSettingsDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Episodes episodes = dialog.episodes;
                // The preselected language is derived from the same episodes object that the
                // subtitle dialog receives.
                String selectedLang = AppSettings.pickSubtitleLanguage(episodes);
                SubtitleDialogFragment subtitleDialog = new SubtitleDialogFragment(context, episodes, selectedLang);
                subtitleDialog.show();
                return;
            case 1:
                PlayerSettingsDialog playerSettingsDialog2 = dialog;
                playerSettingsDialog2.dismiss();
                Context context2 = playerSettingsDialog2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                String currentQuality = AppSettings.getQuality();
                QualityDialog qualityDialog = new QualityDialog(context2, dialog.episodes, currentQuality);
                qualityDialog.show();
                return;
            default:
                PlayerSettingsDialog playerSettingsDialog3 = dialog;
                playerSettingsDialog3.dismiss();
                Context context3 = playerSettingsDialog3.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                float currentSpeed = AppSettings.getPlaybackSpeed();
                // The speed dialog gets its current speed at construction; its four fixed choices
                // run from 0.5 to 2.0 in
                // steps of 0.5.
                SpeedDialogFragment speedDialog = new SpeedDialogFragment(context3, R.color.colorAccent, currentSpeed);
                speedDialog.show();
                return;
        }
    }
}
