/*
 * Sets up the check-in card row. The holder keeps the binding and the click dispatcher for
 * CoinTaskAdapter's bind step, and builds a nested reward list laid out seven cells per row with
 * even spacing. CoinTaskAdapter later fills the card and passes the reward items into the adapter
 * field.
 */
package app.reward;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.animation.GridSpacingItemDecoration;
import app.layout.LibraryBinding;
import kotlin.jvm.functions.Function1;

import java.util.Locale;

public final class CheckInViewHolder extends RecyclerView.ViewHolder {
    public final RewardAdapter adapter;
    public final LibraryBinding binding;
    public final Function1 onCheckInClick;

    public CheckInViewHolder(LibraryBinding libraryBinding, Function1 actionDispatcher) {
        super((ConstraintLayout) libraryBinding.root);
        Intrinsics.checkNotNullParameter(actionDispatcher, "onCheckInClick");
        this.binding = libraryBinding;
        this.onCheckInClick = actionDispatcher;
        RewardItemDiffCallback diffCallback = RewardAdapter.DIFF_CALLBACK;
        // Each holder owns its own RewardAdapter, so a recycled card keeps its nested adapter and
        // only its items change.
        this.adapter = new RewardAdapter(diffCallback);
        ((ImageView) libraryBinding.arrowIcon).setImageResource(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1 ? 2131230937 : 2131230935);
        ((ConstraintLayout) libraryBinding.root).getContext();
        // Seven columns; the spacing decoration below is given the same count so that its gaps
        // line up with the grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(((ConstraintLayout) libraryBinding.root).getContext(), 7);
        RecyclerView recyclerView = (RecyclerView) libraryBinding.rewardList;
        recyclerView.setLayoutManager(gridLayoutManager);
        // 2 is View.OVER_SCROLL_NEVER, so the list shows no overscroll effect.
        recyclerView.setOverScrollMode(2);
        // With no item animator, rebinds from new reward lists appear at once, without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this.adapter);
        // Converts 6dp to pixels with the system display metrics; for example, a density of 3.0
        // gives 18px between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, (int) TypedValue.applyDimension(1, 6.0f, Resources.getSystem().getDisplayMetrics())));
    }
}
