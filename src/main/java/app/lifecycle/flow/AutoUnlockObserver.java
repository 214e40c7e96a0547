/*
 * Reacts to an incoming count by unlocking the fragment's pending episode once the count reaches a
 * fixed threshold, then pausing the fragment's top-up sheet controller.
 */
package app.lifecycle.flow;

import app.coin.CoinRewardDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutoUnlockObserver implements Function1 {
    public final PlayFragment fragment;
    public final int threshold;

    public AutoUnlockObserver(PlayFragment playFragment, int i) {
        this.fragment = playFragment;
        this.threshold = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        final PlayFragment playFragment = this.fragment;
        Integer num = playFragment.pendingEpisodeIndex;
        if (num != null) {
            int intValue2 = num.intValue();
            // Skipped when that episode is already being unlocked. For example, threshold 3 and
            // value 5 with pending episode 7 and nothing unlocking calls unlockEpisode(7).
            if (!playFragment.unlockingEpisodes.contains(Integer.valueOf(intValue2)) && intValue >= this.threshold) {
                playFragment.unlockEpisode(intValue2);
                CoinRewardDialogFragment playerController = playFragment.topUpSheet;
                if (playerController != null) {
                    playerController.close();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
