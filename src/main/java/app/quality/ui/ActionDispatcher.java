/*
 * The quality dialog's part of app.player.ui.ActionDispatcher (an R8 merge of many screens'
 * callbacks), branch 2: a picked row whose source is VIP-only (id "high" or ladder 1080p) while the
 * user is not VIP keeps the pick on the dialog and opens the top-up/VIP sheet ("TopUpBottomSheet"),
 * which applies it after a purchase (DeferredTask 1); any other pick is selected at once.
 */
package app.quality.ui;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import app.coin.CoinRewardDialogFragment;
import app.player.pickers.DeferredTask;
import app.unlock.UnlockPolicy;

import com.fenvaro.ellatia.entity.VideoSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ActionDispatcher implements Function1 {
    public final int branch;
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    public Object a(Object obj) {
        return invoke(obj);
    }

    @Override
    public Object invoke(Object obj) {
        VideoSource videoSource = (VideoSource) obj;
        QualityDialog qualityDialog = (QualityDialog) target;
        if ((videoSource.getId().equals("high") || StringsKt.equals(videoSource.getLadder(), "1080p", true)) && !UnlockPolicy.isUnlocked()) {
            qualityDialog.selectedSource = videoSource;
            Context context = qualityDialog.getContext();
            FragmentActivity host = null;
            while (context instanceof ContextWrapper) {
                if (context instanceof FragmentActivity) {
                    host = (FragmentActivity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            CoinRewardDialogFragment sheet = new CoinRewardDialogFragment(0, new DeferredTask(1, qualityDialog), null, 4);
            qualityDialog.selectionHelper = sheet;
            if (host != null) {
                sheet.show(host.getSupportFragmentManager(), "TopUpBottomSheet");
            }
        } else {
            qualityDialog.selectQuality(videoSource);
        }
        return Unit.INSTANCE;
    }
}
