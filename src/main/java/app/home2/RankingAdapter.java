/*
 * Adapts a list of Ellatia items to a RecyclerView in one of three layouts, chosen once by the
 * constructor's variant value. Every callback (onCreateViewHolder, onBindViewHolder,
 * onViewRecycled) switches on that same variant, so the holder class it creates must match the one
 * it later casts: 0 makes EllatiaViewHolder, 1 makes CompactViewHolder and any other value makes
 * CardViewHolder. Binding fills the text, starts a cover load through ImageLoader with an
 * ActionDispatcher built around the holder, and sets a root click listener that carries the holder
 * and this adapter. The first two holders remember the cover URL they last loaded, and recycling
 * clears it.
 */
package app.home2;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import app.layout.LibraryBinding;

import com.fenvaro.ellatia.entity.Ellatia;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;

import app.player.ui.ActionDispatcher;
import app.player.ui.DiffCallback;
import common.HolderClickListener;

import compact.LazyViewModel;

import app.binding.DetailBinding;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import app.player.TagFlowRunnable;

import consent.ViewBinder;

/**
 * Items come from ListAdapter's getItem and are cast to Ellatia, so any submitted list must hold
 * only Ellatia values.
 */
public final class RankingAdapter extends ListAdapter {
    // Selects the item layout: 0 detailed ranking row, 1 compact row, 2 card.
    public final int variant;
    public final Function1 clickHandler;
    /**
     * One diff callback per layout; the constructors pick which one the ListAdapter uses, and it
     * stays fixed for the adapter's life.
     */
    public static final DiffCallback detailDiffCallback = new DiffCallback(2);
    public static final DiffCallback compactDiffCallback = new DiffCallback(3);
    public static final DiffCallback cardDiffCallback = new DiffCallback(4);

    /**
     * Builds the detailed ranking adapter: variant 0 with the detail diff callback and the item
     * handler as click handler.
     */
    public RankingAdapter(Function1 itemHandler) {
        super(detailDiffCallback);
        this.variant = 0;
        this.clickHandler = itemHandler;
    }

    /**
     * Builds a compact or card adapter; variant 2 gets the card diff callback and every other
     * value gets the compact one, while the value itself is stored for binding.
     */
    public RankingAdapter(Function1 errorCallback, int variant) {
        super(variant == 2 ? cardDiffCallback : compactDiffCallback);
        this.variant = variant;
        if (variant != 2) {
            // For any variant other than 2 the callback is cast to o9.i, so it must be an instance
            // of that type or a ClassCastException is thrown here.
            this.clickHandler = errorCallback;
        } else {
            this.clickHandler = errorCallback;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class onCreateViewHolder made for the same variant;
        // the Intrinsics checks throw if the holder or the item is null.
        switch (this.variant) {
            case 0:
                EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) holder;
                Intrinsics.checkNotNullParameter(ellatiaViewHolder, "holder");
                Object item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                Ellatia ellatia = (Ellatia) item;
                DetailBinding detailBinding = ellatiaViewHolder.binding;
                ((TextView) detailBinding.rankText).setText(String.valueOf(ellatia.getRank()));
                ((TextView) detailBinding.titleText).setText(ellatia.getTitle());
                ((TextView) detailBinding.introductionText).setText(ellatia.getIntroduction());
                ((TextView) detailBinding.ongoingText).setVisibility(ellatia.isOngoing() ? 0 : 8);
                // Even and odd rows get different gradient colours on the rank number.
                boolean isEven = position % 2 == 0;
                // Example: position 4 gives 4 % 2 == 0, so the first colour of each pair is used,
                // and position 5 takes the second; parity is by adapter position, so the colours
                // shift when items are inserted above.
                int startColor = isEven ? -10153 : -4994339;
                int endColor = isEven ? 16633133 : 13887224;
                TextView textView = (TextView) detailBinding.rankText;
                // The gradient runs vertically from y 0 to the paint's text size, and CLAMP
                // repeats the end colours beyond that span; it sits on the view's paint, which is
                // why onViewRecycled removes it again.
                textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, textView.getPaint().getTextSize(), startColor, endColor, Shader.TileMode.CLAMP));
                String coverUrl = ellatia.getCoverUrl();
                String str = ellatiaViewHolder.label;
                // The cover is reloaded only when the URL differs from the one stored in label, so
                // rebinding the same item skips the placeholder and the image load; areEqual also
                // treats two nulls as equal.
                if (!Intrinsics.areEqual(coverUrl, str)) {
                    ellatiaViewHolder.label = ellatia.getCoverUrl();
                    // Before loading, the placeholder is made visible and b is called on it, while
                    // the image is set to INVISIBLE (4), which keeps its layout space, unlike GONE
                    // (8).
                    ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) detailBinding.coverPlaceholder;
                    shimmerFrameLayout.setVisibility(0);
                    shimmerFrameLayout.startShimmer();
                    ImageView imageView = (ImageView) detailBinding.coverImage;
                    imageView.setVisibility(4);
                    ImageLoader.load(ellatia.getCoverUrl(), imageView, new ActionDispatcher(21, ellatiaViewHolder), 4);
                }
                FlexboxLayout flexboxLayout = (FlexboxLayout) detailBinding.tagsLayout;
                // Tag views left from the previous item bound to this holder are removed first;
                // the TagFlowRunnable with this holder and ellatia is posted, so it runs on a
                // later pass of the main message queue rather than during binding.
                flexboxLayout.removeAllViews();
                flexboxLayout.post(new TagFlowRunnable(2, ellatiaViewHolder, ellatia));
                ((ConstraintLayout) detailBinding.root).setOnClickListener(new HolderClickListener(13, ellatiaViewHolder.adapter, ellatiaViewHolder));
                break;
            case 1:
                // Compact rows show no rank, introduction or tags; they only set the title, the
                // ongoing flag, the cover and the click listener.
                CompactViewHolder compactViewHolder = (CompactViewHolder) holder;
                Intrinsics.checkNotNullParameter(compactViewHolder, "holder");
                Object item2 = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item2, "getItem(...)");
                Ellatia ellatia2 = (Ellatia) item2;
                LazyViewModel lazyViewModel = compactViewHolder.binding;
                ((TextView) lazyViewModel.titleText).setText(ellatia2.getTitle());
                TextView textView2 = (TextView) lazyViewModel.ongoingText;
                textView2.setVisibility(ellatia2.isOngoing() ? 0 : 8);
                // Same URL check as the detail row, keyed on the holder's coverUrl field, which
                // onViewRecycled resets.
                if (!Intrinsics.areEqual(ellatia2.getCoverUrl(), compactViewHolder.coverUrl)) {
                    compactViewHolder.coverUrl = ellatia2.getCoverUrl();
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) lazyViewModel.coverPlaceholder;
                    shimmerFrameLayout2.setVisibility(0);
                    shimmerFrameLayout2.startShimmer();
                    ImageView imageView2 = (ImageView) lazyViewModel.coverImage;
                    imageView2.setVisibility(4);
                    ImageLoader.load(ellatia2.getCoverUrl(), imageView2, new ActionDispatcher(22, compactViewHolder), 4);
                }
                ((LinearLayout) lazyViewModel.root).setOnClickListener(new HolderClickListener(14, compactViewHolder.adapter, compactViewHolder));
                break;
            default:
                // Card holders keep no URL, so every bind of a card shows the placeholder again
                // and restarts the cover load, even for the same item.
                CardViewHolder cardViewHolder = (CardViewHolder) holder;
                Intrinsics.checkNotNullParameter(cardViewHolder, "holder");
                Object item3 = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item3, "getItem(...)");
                Ellatia ellatia3 = (Ellatia) item3;
                LibraryBinding libraryBinding = cardViewHolder.binding;
                ((TextView) libraryBinding.titleText).setText(ellatia3.getTitle());
                TextView textView3 = (TextView) libraryBinding.ongoingText;
                textView3.setVisibility(ellatia3.isOngoing() ? 0 : 8);
                ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) libraryBinding.coverPlaceholder;
                shimmerFrameLayout3.setVisibility(0);
                shimmerFrameLayout3.startShimmer();
                ImageView imageView3 = (ImageView) libraryBinding.coverImage;
                imageView3.setVisibility(4);
                ImageLoader.load(ellatia3.getCoverUrl(), imageView3, new ActionDispatcher(23, cardViewHolder), 4);
                // Tags are cleared and a TagFlowRunnable is posted, as in the detail row.
                FlexboxLayout flexboxLayout2 = (FlexboxLayout) libraryBinding.tagsLayout;
                flexboxLayout2.removeAllViews();
                flexboxLayout2.post(new TagFlowRunnable(3, cardViewHolder, ellatia3));
                ((ConstraintLayout) libraryBinding.root).setOnClickListener(new HolderClickListener(15, cardViewHolder.adapter, cardViewHolder));
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // missingId always holds the id of the view being looked up, so when a lookup returns null
        // the exception below names exactly that view; the lookups stop at the first missing one.
        int missingId;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558547, viewGroup, false);
                missingId = 2131362030;
                // The card view must be present, but it is not passed to DetailBinding.
                CardView cardView = (CardView) ViewBinder.findView(2131362030, itemView);
                if (cardView != null) {
                    missingId = 2131362220;
                    FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBinder.findView(2131362220, itemView);
                    if (flexboxLayout != null) {
                        missingId = 2131362319;
                        ImageView imageView = (ImageView) ViewBinder.findView(2131362319, itemView);
                        if (imageView != null) {
                            missingId = 2131362681;
                            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) ViewBinder.findView(2131362681, itemView);
                            if (shimmerFrameLayout != null) {
                                missingId = 2131362842;
                                TextView textView = (TextView) ViewBinder.findView(2131362842, itemView);
                                if (textView != null) {
                                    missingId = 2131362870;
                                    TextView textView2 = (TextView) ViewBinder.findView(2131362870, itemView);
                                    if (textView2 != null) {
                                        missingId = 2131362879;
                                        TextView textView3 = (TextView) ViewBinder.findView(2131362879, itemView);
                                        if (textView3 != null) {
                                            missingId = 2131362896;
                                            TextView textView4 = (TextView) ViewBinder.findView(2131362896, itemView);
                                            if (textView4 != null) {
                                                // Reached only when all eight lookups succeed; the
                                                // root is cast to ConstraintLayout, so the layout's
                                                // root must be one.
                                                return new EllatiaViewHolder(this, new DetailBinding((ConstraintLayout) itemView, flexboxLayout, imageView, shimmerFrameLayout, textView, textView2, textView3, textView4));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Thrown only after a failed lookup; getResourceName turns missingId into a
                // readable resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View itemView2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558548, viewGroup, false);
                missingId = 2131362319;
                ImageView imageView2 = (ImageView) ViewBinder.findView(2131362319, itemView2);
                if (imageView2 != null) {
                    missingId = 2131362681;
                    ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) ViewBinder.findView(2131362681, itemView2);
                    if (shimmerFrameLayout2 != null) {
                        missingId = 2131362870;
                        TextView textView5 = (TextView) ViewBinder.findView(2131362870, itemView2);
                        if (textView5 != null) {
                            missingId = 2131362896;
                            TextView textView6 = (TextView) ViewBinder.findView(2131362896, itemView2);
                            if (textView6 != null) {
                                // The compact layout's root must be a LinearLayout, matching the
                                // cast in CompactViewHolder's constructor.
                                return new CompactViewHolder(this, new LazyViewModel((LinearLayout) itemView2, imageView2, shimmerFrameLayout2, textView5, textView6));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView2.getResources().getResourceName(missingId)));
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View itemView3 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558553, viewGroup, false);
                missingId = 2131362030;
                CardView cardView2 = (CardView) ViewBinder.findView(2131362030, itemView3);
                if (cardView2 != null) {
                    missingId = 2131362220;
                    FlexboxLayout flexboxLayout2 = (FlexboxLayout) ViewBinder.findView(2131362220, itemView3);
                    if (flexboxLayout2 != null) {
                        missingId = 2131362319;
                        ImageView imageView3 = (ImageView) ViewBinder.findView(2131362319, itemView3);
                        if (imageView3 != null) {
                            missingId = 2131362681;
                            ShimmerFrameLayout shimmerFrameLayout3 = (ShimmerFrameLayout) ViewBinder.findView(2131362681, itemView3);
                            if (shimmerFrameLayout3 != null) {
                                missingId = 2131362870;
                                TextView textView7 = (TextView) ViewBinder.findView(2131362870, itemView3);
                                if (textView7 != null) {
                                    missingId = 2131362896;
                                    TextView textView8 = (TextView) ViewBinder.findView(2131362896, itemView3);
                                    if (textView8 != null) {
                                        return new CardViewHolder(this, new LibraryBinding((ConstraintLayout) itemView3, flexboxLayout2, imageView3, shimmerFrameLayout3, textView7, textView8));
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(itemView3.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Resets the per-holder state set in onBindViewHolder before the holder is reused for
        // another position.
        switch (this.variant) {
            case 0:
                EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) holder;
                Intrinsics.checkNotNullParameter(ellatiaViewHolder, "holder");
                // Clearing the stored URL forces the next bind to reload the cover even when the
                // URL matches, and removing the shader leaves the rank paint plain until the next
                // bind sets a new gradient.
                ellatiaViewHolder.label = null;
                ((TextView) ellatiaViewHolder.binding.rankText).getPaint().setShader(null);
                super.onViewRecycled(ellatiaViewHolder);
                return;
            case 1:
                CompactViewHolder compactViewHolder = (CompactViewHolder) holder;
                Intrinsics.checkNotNullParameter(compactViewHolder, "holder");
                compactViewHolder.coverUrl = null;
                super.onViewRecycled(compactViewHolder);
                return;
            default:
                // Card holders store no per-item state, so nothing is reset.
                super.onViewRecycled(holder);
                return;
        }
    }
}
