/*
 * The me page's part of app.player.ui.ActionDispatcher. That class is an R8 merge of many
 * screens' one-argument callbacks; branch 27, the one the me page's recent strip builds, lives
 * here under the same number, so the me page does not wait for every other screen that class
 * reaches. Branch 27: a tapped series opens in the player, while the fragment has a context.
 */
package app.ui4;

import android.content.Context;

import com.bumptech.glide.MiscHelpers;
import com.fenvaro.ellatia.entity.Ellatia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher implements Function1 {
    public final int branch;
    public final Object target;

    public ActionDispatcher(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        Ellatia ellatia = (Ellatia) obj;
        Intrinsics.checkNotNullParameter(ellatia, "ellatia");
        Context context = ((HomeFragment) this.target).getContext();
        if (context != null) {
            MiscHelpers.openEllatia(context, ellatia);
        }
        return Unit.INSTANCE;
    }
}
