/*
 * A Runnable that performs one of four playback-screen actions on a PlayFragment, chosen by kind:
 * show the loading dialog, hide it, resume playback that an ad interrupted, or count a swipe and
 * possibly show an interstitial ad. The default kind is the entry point for ads. When an ad is
 * shown, it passes DeferredTask kind 0 as the callback, and that callback posts this class with
 * kind 2 back onto the fragment's view to resume playback. Playback state is shared through the
 * EllatiaPlaybackManager singleton.
 */
package app.lifecycle.flow;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.fenvaro.tellato.TellaToController;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.Ellatia;

import app.animation.LoadingDialog;
import app.player.EllatiaPlaybackManager;
import consent.EllatiaBinding;
import vip.VipManager;
import kotlin.collections.CollectionsKt;
import ads.InterstitialAds;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeAdTask implements Runnable {
    /**
     * Selects the action in run(): 0, 1, 2, or any other value for the ad path.
     */
    public final int kind;
    public final PlayFragment fragment;

    public SwipeAdTask(PlayFragment playFragment, int i) {
        this.kind = i;
        this.fragment = playFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final PlayFragment playFragment = this.fragment;
        LoadingDialog loadingDialog;
        switch (this.kind) {
            case 0:
                // The dialog is shown only while the fragment is added, its activity is not
                // finishing and the activity's decor view is attached. A null activity passes the
                // finishing check but fails the next null check, so nothing is shown.
                if (playFragment.isAdded()) {
                    Activity activity = playFragment.getActivity();
                    if (activity == null || !activity.isFinishing()) {
                        Activity activity2 = playFragment.getActivity();
                        if (activity2 != null) {
                            Window window = activity2.getWindow();
                            if (window != null) {
                                View decorView = window.getDecorView();
                                if (decorView != null && decorView.isAttachedToWindow() && (loadingDialog = playFragment.loadingDialog) != null) {
                                    loadingDialog.showAnimated();
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                LoadingDialog loadingDialog2 = playFragment.loadingDialog;
                if (loadingDialog2 != null) {
                    loadingDialog2.hide();
                    break;
                }
                break;
            case 2:
                // Nothing happens if the fragment is not resumed when this posted task runs, for
                // example if it was paused while the ad was on screen.
                if (playFragment.isResumed()) {
                    EllatiaPlaybackManager ellatiaPlaybackManager = EllatiaPlaybackManager.INSTANCE;
                    ellatiaPlaybackManager.resumeIfPending();
                    break;
                }
                break;
            default:
                // Swipes are counted only while the view exists, the fragment is resumed and
                // isPlaybackPaused is false.
                if (playFragment.getView() != null && playFragment.isResumed() && !playFragment.isPlaybackPaused) {
                    // Every second counted call attempts an ad. For example, 0 becomes 1 and the
                    // method returns; the next call reaches 2, resets to 0 and runs the checks.
                    // The counter resets before the checks, so an attempt that is skipped below
                    // still uses up its count.
                    int i2 = playFragment.episodeListeners.value + 1;
                    playFragment.episodeListeners.value = i2;
                    if (i2 >= 2) {
                        playFragment.episodeListeners.value = 0;
                        EllatiaPlaybackManager ellatiaPlaybackManager2 = EllatiaPlaybackManager.INSTANCE;
                        // Each skip below only logs under the SwipeAd tag: when the manager is
                        // ready, when autoPlay is off, for VIP users, or when the current episode
                        // is not unlocked.
                        if (ellatiaPlaybackManager2.ready) {
                            Log.d("SwipeAd", "播放页：解锁提示框展示中，跳过插页广告");
                            break;
                        } else if (!ellatiaPlaybackManager2.getAutoPlay()) {
                            Log.d("SwipeAd", "播放页：当前不可播，跳过插页广告");
                            break;
                        } else {
                            VipManager vipManager = VipManager.instance;
                            // A null VipManager.INSTANCE throws
                            // UninitializedPropertyAccessException instead of skipping the ad; the
                            // binding and ellatia checks below behave the same way.
                            if (vipManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("instance");
                                throw null;
                            } else if (vipManager.isVip()) {
                                Log.d("SwipeAd", "播放页：VIP 用户，跳过插页广告");
                                break;
                            } else {
                                EllatiaBinding ellatiaBinding = playFragment.binding;
                                if (ellatiaBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                int currentItem = ((ViewPager2) ellatiaBinding.viewPager).getCurrentItem();
                                Ellatia ellatia = playFragment.ellatia;
                                if (ellatia == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("ellatia");
                                    throw null;
                                }
                                // Looks up the episode at the pager's current position; if none
                                // comes back, no ad is shown and nothing is logged.
                                Episodes episodes = (Episodes) CollectionsKt.getOrNull(ellatia.getEpisodes(), currentItem);
                                if (episodes != null) {
                                    int index = episodes.getIndex();
                                    Ellatia ellatia2 = playFragment.ellatia;
                                    if (ellatia2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("ellatia");
                                        throw null;
                                    } else if (!ellatia2.getUserEllatia().getUnlockedEpisodes().contains(Integer.valueOf(index))) {
                                        StringBuilder sb2 = new StringBuilder("播放页：第 ");
                                        sb2.append(index);
                                        sb2.append(" 集未解锁，跳过插页广告");
                                        Log.d("SwipeAd", sb2.toString());
                                        break;
                                    } else {
                                        Log.d("SwipeAd", "播放页：触发插页广告，position=" + currentItem);
                                        TellaToController tellaToController = ellatiaPlaybackManager2.controller;
                                        // The playing flag is read before pause() so that
                                        // pendingResume reflects playback before the ad, not after
                                        // pausing.
                                        ellatiaPlaybackManager2.pendingResume = tellaToController != null ? tellaToController.isPlaying() : false;
                                        if (tellaToController != null) {
                                            tellaToController.pause();
                                        }
                                        final FragmentActivity requireActivity = playFragment.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                        // When show returns false, resumeIfPending runs
                                        // immediately instead of waiting for the DeferredTask
                                        // callback.
                                        if (!InterstitialAds.show(requireActivity, new DeferredTask(0, playFragment))) {
                                            ellatiaPlaybackManager2.resumeIfPending();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
