/*
 * One instance listens to the player of a single PlayerLane and routes its events to the shared
 * TellaToController. Cue changes go straight to the lane's subtitle view. Errors are reported
 * to the controller's MetricsReporter and may trigger a bounded reload counted in
 * recoveryAttempts, which a state-3 event clears for the same episode. These side effects happen
 * for every lane, while PlaybackListener callbacks run only after isLaneActive confirms the
 * controller is live and the lane sits at lastKnownPosition. Both n and o resolve the lane's
 * episode id the same way and treat any lookup failure as no id.
 */
package tellato.playback;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import com.google.common.collect.ImmutableList;

import kotlin.Result;
import kotlin.ResultKt;

import android.util.Log;

import androidx.media3.fenvaro.tellato.EpisodeSource;
import androidx.media3.fenvaro.tellato.MetricsReporter;
import androidx.media3.fenvaro.tellato.PlaybackErrorEvent;
import androidx.media3.fenvaro.tellato.PlaybackListener;
import androidx.media3.fenvaro.tellato.PlaybackState;
import androidx.media3.fenvaro.tellato.TellaToController;

import java.util.Iterator;

import lane.LaneState;

import kotlin.jvm.internal.Intrinsics;

import subtitle.render.SubtitleRenderer;

/**
 * 把单个 lane 上的播放器事件交给 [TellaToController]：维护自动恢复计数、上报播放错误，
 * 并且只在该 lane 处于当前位置时通知 PlaybackListener。
 */
public final class TellaToPlayerListener implements Player.Listener {

    /**
     * Shared with every other lane's listener. released, lastKnownPosition, episodeSource,
     * recoveryAttempts and playbackListeners are read from it on each event, so every callback
     * sees the controller's current values rather than values captured at construction.
     */
    public final TellaToController controller;

    /**
     * lane.position is read fresh in every callback. A negative position makes isLaneActive false
     * and skips both the episode id lookup and recovery.
     */
    public final LaneState lane;

    public TellaToPlayerListener(TellaToController controller, LaneState lane) {
        Intrinsics.checkNotNullParameter(lane, "lane");
        this.controller = controller;
        this.lane = lane;
    }

    // True if the controller is not released and this lane is at the current playback position.
    // Events from other lanes are not passed to the public callbacks.
    public final boolean isLaneActive() {
        // A released controller blocks all listener callbacks here, even if the positions still
        // match.
        if (controller.released) {
            return false;
        }
        int pos = this.lane.position;
        // A negative lane position never counts as active, even when lastKnownPosition is the same
        // negative value.
        if (pos >= 0) {
            return pos == controller.lastKnownPosition;
        }
        return false;
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        Intrinsics.checkNotNullParameter(cueGroup, "cueGroup");
        // Cue updates skip isLaneActive, so every lane's subtitle view receives its cues, whether
        // the lane is active or not.
        SubtitleRenderer subtitleView = this.lane.subtitleView;
        ImmutableList<Cue> cues = cueGroup.cues;
        Intrinsics.checkNotNullExpressionValue(cues, "cues");
        subtitleView.setCues(cues);
    }

    /**
     * 播放状态变化时，分发给 PlaybackListener.onPlaybackStateChanged
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        if (state == 3) {
            // State 3: clear the recovery attempt counter of this lane's episode.
            int pos = lane.position;
            EpisodeSource source = controller.episodeSource;
            // The getItemCount bound guards source.get(pos); a missing source or out-of-range
            // position skips the clearing.
            if (source != null && pos >= 0 && pos < source.getItemCount()) {
                Object result;
                try {
                    result = source.get(pos).getEpisodeId();
                } catch (Throwable e) {
                    // A throwing get or getEpisodeId is passed to qa.b_2.j, and any h_2 result
                    // becomes a null id on the next line, so a failed lookup leaves
                    // recoveryAttempts untouched.
                    result = ResultKt.createFailure(e);
                }
                String id = (String) (result instanceof Result.Failure ? null : result);
                if (id != null) {
                    // Removing the id resets the reload budget used in o, so after this the
                    // episode can again be reloaded automatically up to twice.
                    controller.recoveryAttempts.remove(id);
                }
            }
        }
        if (!isLaneActive()) return;
        // Listeners get lastKnownPosition, which equals lane.position once isLaneActive has
        // passed.
        int lastKnownPosition = controller.lastKnownPosition;
        // mapPlaybackState runs once per event, and every listener receives the same mapped
        // PlaybackState.
        PlaybackState playbackState = controller.mapPlaybackState(state);
        Iterator playbackListeners = controller.playbackListeners.iterator();
        Intrinsics.checkNotNullExpressionValue(playbackListeners, "iterator(...)");

        // Listeners are called in the iteration order of playbackListeners, each with the same
        // position and state.
        while (playbackListeners.hasNext()) {
            PlaybackListener listener = (PlaybackListener) playbackListeners.next();
            listener.onPlaybackStateChanged(lastKnownPosition, playbackState);
        }

    }

    // 播放异常 处理
    @Override
    public final void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        EpisodeSource source = controller.episodeSource;
        int position = lane.position;
        // The id stays empty when there is no source, the position is out of range or the lookup
        // fails. An empty id is still reported, but it blocks recovery further down.
        String episodeId = "";

        if (source != null && 0 <= position && position < source.getItemCount()) {
            Object result;
            try {
                // Same guarded lookup as in n: exceptions go through qa.b_2.j, and an h_2 result
                // counts as no id.
                result = source.get(position).getEpisodeId();
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }

            String id = (String) (result instanceof Result.Failure ? null : result);
            if (id != null) {
                episodeId = id;
            }
        }

        MetricsReporter reporter = controller.metricsReporter;
        // The raw code is reported unchanged; errName only adds a readable label next to it.
        int errCode = error.errorCode;

        String errName;
        // Maps error.errorCode to a constant name. Each nested level handles one code group and passes
        // anything else on through default, ending at the 1000000 test. For example, 2004 misses
        // the first two levels and gets "ERROR_CODE_IO_BAD_HTTP_STATUS", while unlisted codes such
        // as -1, 1005 or 3000 end as "invalid error code".
        switch(error.errorCode) {
            case -110:
                errName = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                break;
            case -109:
                errName = "ERROR_CODE_END_OF_PLAYLIST";
                break;
            case -108:
                errName = "ERROR_CODE_SETUP_REQUIRED";
                break;
            case -107:
                errName = "ERROR_CODE_SKIP_LIMIT_REACHED";
                break;
            case -106:
                errName = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                break;
            case -105:
                errName = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                break;
            case -104:
                errName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                break;
            case -103:
                errName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                break;
            case -102:
                errName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                break;
            case -100:
                errName = "ERROR_CODE_DISCONNECTED";
                break;
            case -6:
                errName = "ERROR_CODE_NOT_SUPPORTED";
                break;
            case -4:
                errName = "ERROR_CODE_PERMISSION_DENIED";
                break;
            case -3:
                errName = "ERROR_CODE_BAD_VALUE";
                break;
            case -2:
                errName = "ERROR_CODE_INVALID_STATE";
                break;
            case 7000:
                errName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                break;
            case 7001:
                errName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                break;
            default:
                switch(error.errorCode) {
                    case 1000:
                        errName = "ERROR_CODE_UNSPECIFIED";
                        break;
                    case 1001:
                        errName = "ERROR_CODE_REMOTE_ERROR";
                        break;
                    case 1002:
                        errName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                        break;
                    case 1003:
                        errName = "ERROR_CODE_TIMEOUT";
                        break;
                    case 1004:
                        errName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                        break;
                    default:
                        switch(error.errorCode) {
                            case 2000:
                                errName = "ERROR_CODE_IO_UNSPECIFIED";
                                break;
                            case 2001:
                                errName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                break;
                            case 2002:
                                errName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                break;
                            case 2003:
                                errName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                break;
                            case 2004:
                                errName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                break;
                            case 2005:
                                errName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                break;
                            case 2006:
                                errName = "ERROR_CODE_IO_NO_PERMISSION";
                                break;
                            case 2007:
                                errName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                break;
                            case 2008:
                                errName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                break;
                            default:
                                switch(error.errorCode) {
                                    case 3001:
                                        errName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                        break;
                                    case 3002:
                                        errName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                        break;
                                    case 3003:
                                        errName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                        break;
                                    case 3004:
                                        errName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                        break;
                                    default:
                                        switch(error.errorCode) {
                                            case 4001:
                                                errName = "ERROR_CODE_DECODER_INIT_FAILED";
                                                break;
                                            case 4002:
                                                errName = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                break;
                                            case 4003:
                                                errName = "ERROR_CODE_DECODING_FAILED";
                                                break;
                                            case 4004:
                                                errName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                break;
                                            case 4005:
                                                errName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                break;
                                            case 4006:
                                                errName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                break;
                                            default:
                                                switch(error.errorCode) {
                                                    case 5001:
                                                        errName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                        break;
                                                    case 5002:
                                                        errName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                        break;
                                                    case 5003:
                                                        errName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                        break;
                                                    case 5004:
                                                        errName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                        break;
                                                    default:
                                                        switch(error.errorCode) {
                                                            case 6000:
                                                                errName = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                break;
                                                            case 6001:
                                                                errName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                break;
                                                            case 6002:
                                                                errName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                break;
                                                            case 6003:
                                                                errName = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                break;
                                                            case 6004:
                                                                errName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                break;
                                                            case 6005:
                                                                errName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                break;
                                                            case 6006:
                                                                errName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                break;
                                                            case 6007:
                                                                errName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                break;
                                                            case 6008:
                                                                errName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                break;
                                                            default:
                                                                // Any code at or above 1000000 that matched no case
                                                                // above is labelled "custom error code"; every lower
                                                                // unmatched code, negative ones included, is
                                                                // "invalid error code".
                                                                if (error.errorCode >= 1000000) {
                                                                    errName = "custom error code";
                                                                } else {
                                                                    errName = "invalid error code";
                                                                }
                                                        }
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;
        }

        // Every error is reported, from any lane and whether or not the controller is released,
        // before recovery and listener dispatch.
        reporter.onPlaybackError(new PlaybackErrorEvent(episodeId, errCode, errName, error));
        // Recovery needs a known episode id because recoveryAttempts is keyed by it; an empty id
        // skips reloading entirely.
        if ((position >= 0 && episodeId.length() > 0)) {
            // Only errors that isPoisonError accepts use up the reload budget; all others go
            // straight on to the listener dispatch.
            if (controller.isPoisonError(error)) {
                // at most 2 automatic reloads per episode
                int attempts = (Integer) controller.recoveryAttempts.getOrDefault(episodeId, 0);
                // Trace: the first accepted error finds 0, stores 1 and reloads; the second finds
                // 1, stores 2 and reloads; the third finds 2 and only logs. This repeats until a
                // state-3 event in n removes the entry.
                if (attempts < 2) {
                    controller.recoveryAttempts.put(episodeId, attempts + 1);
                    // reloadPosition gets this lane's own position, not lastKnownPosition, so an
                    // inactive lane reloads its own slot.
                    controller.reloadPosition(position);
                } else {
                    Log.w("TellaToController", "集 " + episodeId + " 已达自动恢复上限(" + 2 + "),放弃自动恢复");
                }
            }
        }
        // The active check comes after reporting and recovery, so it gates only the listener
        // dispatch.
        if (!isLaneActive()) {
            return;
        }
        int lastKnownPosition = controller.lastKnownPosition;
        Iterator playbackListeners = controller.playbackListeners.iterator();
        Intrinsics.checkNotNullExpressionValue(playbackListeners, "iterator(...)");

        while(playbackListeners.hasNext()) {
            PlaybackListener listener = (PlaybackListener)playbackListeners.next();
            // Listeners get the original error object; the mapped name goes only to the
            // MetricsReporter.
            listener.onPlayerError(lastKnownPosition, error);
        }

    }

    // 播放状态变化pause \ play 等回调
    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // Only the playWhenReady flag reaches listeners; reason is dropped.
        if (!isLaneActive()) return;

        int lastKnownPosition = controller.lastKnownPosition;
        Iterator playbackListeners = controller.playbackListeners.iterator();
        Intrinsics.checkNotNullExpressionValue(playbackListeners, "iterator(...)");

        while (playbackListeners.hasNext()) {
            PlaybackListener listener = (PlaybackListener) playbackListeners.next();
            listener.onPlayWhenReadyChanged(lastKnownPosition, playWhenReady);
        }

    }

    // 播放位置不连续时通知
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // reason and both positions are dropped, so listeners learn only that a discontinuity
        // happened at lastKnownPosition.
        if (!isLaneActive()) return;

        int lastKnownPosition = controller.lastKnownPosition;
        Iterator playbackListeners = controller.playbackListeners.iterator();
        Intrinsics.checkNotNullExpressionValue(playbackListeners, "iterator(...)");

        while (playbackListeners.hasNext()) {
            PlaybackListener listener = (PlaybackListener) playbackListeners.next();
            listener.onPositionDiscontinuity(lastKnownPosition);
        }

    }

}
