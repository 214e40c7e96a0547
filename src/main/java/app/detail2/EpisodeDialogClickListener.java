/*
 * Turns a tap on one of EpisodeSettingsDialog's three panels into the matching follow-up dialog.
 * Each branch first dismisses the settings dialog and takes its Context. It then builds the new
 * dialog from the shared episodes and resId, together with the stored subtitle language, quality
 * or playback speed from AppSettings.
 */
package app.detail2;

import android.content.Context;
import android.view.View;

import app.subtitle.SubtitleDialogFragment;
import app.episode.EpisodeDialog;
import app.playback.speed.SpeedDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import qa.AppSettings;

public final class EpisodeDialogClickListener implements View.OnClickListener {
    public final EpisodeSettingsDialog dialog;
    /**
     * Chooses the branch in onClick. 0 opens SubtitleDialog, 1 opens EpisodeDialog, and any other
     * value, including the 2 the settings dialog uses, opens SpeedDialogFragment.
     */
    public final int action ;

    public EpisodeDialogClickListener(EpisodeSettingsDialog dialog , int action ) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EpisodeSettingsDialog settingsDialog = dialog;
                // The settings dialog is dismissed before the next one is shown, so the two are
                // never on screen together.
                settingsDialog.dismiss();
                Context context = settingsDialog.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");


                SubtitleDialogFragment fragment = new SubtitleDialogFragment(context,
                        settingsDialog.episodes,
                        AppSettings.pickSubtitleLanguage(settingsDialog.episodes),
                        settingsDialog.resId
                );
                fragment.show();
                break;
            case 1:
                EpisodeSettingsDialog settingsDialog1 = dialog;
                settingsDialog1.dismiss();

                Context  context1 = settingsDialog1.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");

                // The episode dialog receives the stored quality string as it is, not the label
                // that the settings dialog shows for it.
                EpisodeDialog Dialog = new EpisodeDialog(context1, settingsDialog1.episodes,
                        AppSettings.getQuality(),settingsDialog1.resId);
                Dialog.show();

                break;
            default:
                EpisodeSettingsDialog settingsDialog3 = dialog;
                settingsDialog3.dismiss();
                Context context3 = settingsDialog3.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                SpeedDialogFragment speedDialogFragment =new SpeedDialogFragment(context3 ,
                        settingsDialog3.resId,AppSettings.getPlaybackSpeed());
                speedDialogFragment.show();
                break;
        }
    }
}
