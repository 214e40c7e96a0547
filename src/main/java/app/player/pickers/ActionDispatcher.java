/*
 * The settings pickers' part of app.player.ui.ActionDispatcher. That class is an R8 merge of many
 * screens' one-argument callbacks (language list, rewards, search, database, ...); the branches the
 * source, speed and subtitle pickers build live here under the same numbers, so the pickers do not
 * wait for every other screen that class reaches (branch 2, the quality dialog's, is in
 * app.quality.ui.ActionDispatcher).
 * 17: EpisodeDialog row: marks, saves key_quality and tells the player (QualityCoroutine).
 * 18: speed row: saves key_speed, tells the player (SpeedDialogCoroutine) and closes the picker.
 * 19: subtitle row: saves subtitle_language, tells the player (SubtitleCoroutine) and closes.
 */
package app.player.pickers;

import android.content.SharedPreferences;

import androidx.lifecycle.LifecycleOwnerKt;

import app.episode.EpisodeDialog;
import app.episode.LadderAdapter;
import app.episode.QualityCoroutine;
import app.playback.speed.SpeedDialogCoroutine;
import app.playback.speed.SpeedDialogFragment;
import app.subtitle.SubtitleCoroutine;
import app.subtitle.SubtitleDialogFragment;

import com.fenvaro.ellatia.entity.Subtitle;
import com.fenvaro.ellatia.entity.VideoSource;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import net.veltanix.AppPrefs;

public final class ActionDispatcher implements Function1 {
    public final int branch;
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    public Object dispatch(Object obj) {
        return invoke(obj);
    }

    public Object a(Object obj) {
        return invoke(obj);
    }

    private static void launch(androidx.lifecycle.LifecycleOwner owner, Function2 block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    private static SharedPreferences prefs() {
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            throw new kotlin.UninitializedPropertyAccessException("lateinit property sp has not been initialized");
        }
        return prefs;
    }

    @Override
    public Object invoke(Object obj) {
        switch (branch) {
            case 17: {
                VideoSource videoSource = (VideoSource) obj;
                EpisodeDialog episodeDialog = (EpisodeDialog) target;
                episodeDialog.selectedId = videoSource.getId();
                LadderAdapter adapter = episodeDialog.adapter;
                adapter.currentId = videoSource.getId();
                adapter.notifyDataSetChanged();
                prefs().edit().putString("key_quality", videoSource.getId()).apply();
                launch(episodeDialog, new QualityCoroutine(videoSource, episodeDialog, null));
                return Unit.INSTANCE;
            }
            case 18: {
                float speed = ((Float) obj).floatValue();
                SpeedDialogFragment speedDialog = (SpeedDialogFragment) target;
                speedDialog.currentSpeed = speed;
                prefs().edit().putFloat("key_speed", speed).apply();
                launch(speedDialog, new SpeedDialogCoroutine(speed, null));
                speedDialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                Subtitle subtitle = (Subtitle) obj;
                SubtitleDialogFragment subtitleDialog = (SubtitleDialogFragment) target;
                subtitleDialog.selectedLanguage = subtitle.getLang_code();
                prefs().edit().putString("subtitle_language", subtitle.getLang_code()).apply();
                launch(subtitleDialog, new SubtitleCoroutine(subtitle, null));
                subtitleDialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
