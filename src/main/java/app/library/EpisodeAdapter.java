/*
 * Lists episodes in a RecyclerView, drawing a cover, title, episode number and selection checkbox
 * for each row. The selection state lives in two public fields, selectionMode and selectedIds,
 * which every bind reads. A "payload_batch" payload refreshes only the checkbox, leaving the cover
 * request alone. Clicks go through EpisodeClickListener to the two EpisodeActionHandler callbacks,
 * and long clicks go to EllatiaLongClickListener.
 */
package app.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.DiffCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.ellatia.entity.Episodes;
import com.fenvaro.ellatia.entity.FavoriteEllatia;

import consent.ViewBinder;
import views.LazyViewModel;
import text.StringBuilderHelper;
import image.ImageUrls;

import java.util.List;
import java.util.Set;

public final class EpisodeAdapter extends ListAdapter {
    public final EpisodeActionHandler onCheckClick;
    public final EpisodeActionHandler onItemClick;
    public final FragmentAction onLongClick;
    /**
     * Holds the ids of checked episodes, matched against Episodes.getId(). It starts as u_2.a, the
     * same value the select-all toggle writes when it clears the selection.
     */
    public Set selectedIds = kotlin.collections.SetsKt.emptySet();
    /**
     * When true, every row shows its checkbox and row taps go to onCheckClick instead of
     * onItemClick.
     */
    public boolean selectionMode;

    public EpisodeAdapter(EpisodeActionHandler episodeActionHandler, EpisodeActionHandler episodeActionHandler2, FragmentAction fragmentAction) {
        super(new DiffCallback(7));
        onItemClick = episodeActionHandler;
        onCheckClick = episodeActionHandler2;
        onLongClick = fragmentAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        final Episodes episodes = (Episodes) getItem(i);
        LazyViewModel lazyViewModel = episodeViewHolder.binding;
        RequestManager manager = Glide.with((ImageView) lazyViewModel.coverImage);
        // Prefer the ellatia's cover, fall back to the episode's own cover
        FavoriteEllatia ellatia = episodes.getEllatia();
        String coverUrl;
        if (ellatia == null || (coverUrl = ellatia.getCover()) == null) {
            coverUrl = episodes.getCoverUrl();
        }
        String sized = ImageUrls.sized(480, coverUrl);
        // Builds a Drawable request for the sized URL from the cover view's request manager and
        // its context, then applies options and loads it into coverImage.
        RequestBuilder<Drawable> requestBuilder = manager.load(sized).placeholder(2131230921);
        ImageView imageView = (ImageView) lazyViewModel.coverImage;
        requestBuilder.centerCrop().into(imageView);
        FavoriteEllatia ellatia2 = episodes.getEllatia();
        String str;
        // A missing ellatia or title shows an empty title rather than passing null to setText.
        if (ellatia2 == null || (str = ellatia2.getTitle()) == null) {
            str = "";
        }
        ((TextView) lazyViewModel.titleText).setText(str);
        int index = episodes.getIndex();
        ((TextView) lazyViewModel.indexText).setText(StringBuilderHelper.format(index, "EP."));
        CheckBox checkBox = (CheckBox) lazyViewModel.checkBox;
        // 0 and 8 are View.VISIBLE and View.GONE, so the checkbox takes no space outside selection
        // mode.
        checkBox.setVisibility(this.selectionMode ? 0 : 8);
        // This is set again on every bind because a recycled holder keeps the previous row's
        // checked state.
        checkBox.setChecked(this.selectedIds.contains(episodes.getId()));
        ConstraintLayout constraintLayout = (ConstraintLayout) lazyViewModel.root;
        // The listeners are created on each bind so they capture this row's episode. Id 0 is the
        // row and id 1 is the checkbox.
        constraintLayout.setOnClickListener(new EpisodeClickListener(this, episodes, 0));
        checkBox.setOnClickListener(new EpisodeClickListener(this, episodes, 1));
        constraintLayout.setOnLongClickListener(new EllatiaLongClickListener(this, 1));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;
        // A batch payload only refreshes the selection checkbox
        if (!list.isEmpty() && kotlin.jvm.internal.Intrinsics.areEqual(list.get(0), "payload_batch")) {
            Episodes episodes = (Episodes) getItem(i);
            LazyViewModel lazyViewModel = episodeViewHolder.binding;
            ((CheckBox) lazyViewModel.checkBox).setVisibility(!this.selectionMode ? 8 : 0);
            boolean checked = this.selectedIds.contains(episodes.getId());
            ((CheckBox) lazyViewModel.checkBox).setChecked(checked);
            return;
        }
        super.onBindViewHolder(episodeViewHolder, i, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558550, viewGroup, false);
        // i5 always holds the id being looked up, so a failed lookup names that view in the
        // exception. For example, a missing checkbox leaves i5 at its first value.
        int i5 = 2131362032;
        CheckBox checkBox = (CheckBox) ViewBinder.findChildViewById(2131362032, inflate);
        if (checkBox != null) {
            i5 = 2131362077;
            // Some views, such as this CardView, are checked only for presence and are not kept in
            // the binding.
            if (((CardView) ViewBinder.findChildViewById(2131362077, inflate)) != null) {
                i5 = 2131362319;
                ImageView imageView = (ImageView) ViewBinder.findChildViewById(2131362319, inflate);
                if (imageView != null) {
                    i5 = 2131362338;
                    if (((ImageView) ViewBinder.findChildViewById(2131362338, inflate)) != null) {
                        i5 = 2131362851;
                        TextView textView = (TextView) ViewBinder.findChildViewById(2131362851, inflate);
                        if (textView != null) {
                            i5 = 2131362854;
                            if (((TextView) ViewBinder.findChildViewById(2131362854, inflate)) != null) {
                                i5 = 2131362870;
                                if (((TextView) ViewBinder.findChildViewById(2131362870, inflate)) != null) {
                                    i5 = 2131362873;
                                    TextView textView2 = (TextView) ViewBinder.findChildViewById(2131362873, inflate);
                                    if (textView2 != null) {
                                        // Only the root, the checkbox, the cover ImageView and two
                                        // of the TextViews go into the binding.
                                        return new EpisodeViewHolder(new LazyViewModel((ConstraintLayout) inflate, checkBox, imageView, textView, textView2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is null; getResourceName turns i5 into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i5)));
    }
}
