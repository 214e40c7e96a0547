/*
 * Binds playlets into list rows for one tab, showing cover, title, episode text, first feature
 * tag, ongoing badge, watch progress and, on the HISTORY tab only, how long ago the ellatia was
 * played. Selection state lives in selectionMode and selectedIds, which both bind paths read. A
 * partial bind with the "payload_batch" payload refreshes only the checkbox, while anything else
 * rebinds the whole row. Taps and long presses go through EllatiaClickListener and
 * EllatiaLongClickListener, which call back into the three handlers passed to the constructor.
 */
package app.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fenvaro.ellatia.entity.Ellatia;

import java.util.List;
import java.util.Set;

public final class EllatiaAdapter extends ListAdapter {
    public final EpisodeActionHandler onEllatiaClick;
    public final FragmentAction onLongPress;
    public final EpisodeActionHandler onSelectionToggle;
    /**
     * Decides whether checkboxes are shown and whether a row tap toggles selection or opens the
     * ellatia. Rows only pick up a change when they are rebound.
     */
    public boolean selectionMode;
    /**
     * Checked per row by ellatia id during binding, so changing it has no visible effect until the
     * affected rows are rebound.
     */
    public Set selectedIds;
    public final TabType tab;

    public EllatiaAdapter(TabType tabType, EpisodeActionHandler episodeActionHandler, EpisodeActionHandler episodeActionHandler2, FragmentAction fragmentAction) {
        super(new app.player.ui.DiffCallback(6));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabType, "type");
        this.tab = tabType;
        this.onEllatiaClick = episodeActionHandler;
        this.onSelectionToggle = episodeActionHandler2;
        this.onLongPress = fragmentAction;
        this.selectedIds = kotlin.collections.SetsKt.emptySet();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ellatiaViewHolder, "holder");
        Ellatia ellatia = (Ellatia) getItem(position);
        EllatiaItemBinding ellatiaItemBinding = ellatiaViewHolder.binding;
        RequestManager requestManager = Glide.with((ImageView) ellatiaItemBinding.c);
        String coverUrl = image.ImageUrls.sized(480, ellatia.getCoverUrl());
        RequestBuilder<Drawable> requestOptions = requestManager.load(coverUrl).placeholder(2131230921);
        requestOptions.centerCrop().into((ImageView) ellatiaItemBinding.c);
        ((TextView) ellatiaItemBinding.i).setText(ellatia.getTitle());
        TextView textView = (TextView) ellatiaItemBinding.e;
        textView.setText("EP." + ellatia.getUserEllatia().getLastEpisodeIndex() + " / EP." + ellatia.getEpisodeCount());
        TextView textView2 = (TextView) ellatiaItemBinding.f;
        // Only the first feature is shown. It gets one tint when it is exactly "Exclusive" and
        // another otherwise, and an empty list hides the tag with GONE. The ongoing badge below
        // likewise switches between VISIBLE and GONE.
        if (!ellatia.getFeature().isEmpty()) {
            textView2.setVisibility(0);
            textView2.setText((CharSequence) ellatia.getFeature().get(0));
            textView2.setBackgroundTintList(ColorStateList.valueOf(textView2.getContext().getColor(kotlin.jvm.internal.Intrinsics.areEqual(ellatia.getFeature().get(0), "Exclusive") ? 2131099787 : 2131099788)));
        } else {
            textView2.setVisibility(8);
        }
        ((TextView) ellatiaItemBinding.g).setVisibility(ellatia.isOngoing() ? 0 : 8);
        long lastEpisodeProgress = ellatia.getUserEllatia().getLastEpisodeProgress();
        long lastEpisodeDuration = ellatia.getUserEllatia().getLastEpisodeDuration();
        ProgressBar progressBar = (ProgressBar) ellatiaItemBinding.d;
        // A duration of zero or less is skipped so it is never divided by, and the bar is hidden
        // with INVISIBLE so the row keeps its layout. Otherwise the float percentage is truncated:
        // 45,000 of 180,000 gives 0.25 × 100 = 25.
        if (lastEpisodeDuration > 0) {
            progressBar.setVisibility(0);
            progressBar.setProgress((int) ((float) lastEpisodeProgress / lastEpisodeDuration * 100));
        } else {
            progressBar.setVisibility(4);
        }
        TextView textView3 = (TextView) ellatiaItemBinding.h;
        if (this.tab == TabType.HISTORY) {
            textView3.setVisibility(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3.getContext(), "getContext(...)");
            long lastEpisodePlayTime = ellatia.getUserEllatia().getLastEpisodePlayTime();
            // The play time is stored in seconds.
            long elapsedSeconds = (System.currentTimeMillis() - (1000 * lastEpisodePlayTime)) / 1000;
            // Minutes and hours use integer division: a play time 90,000 seconds ago gives 1,500
            // minutes and 25 hours.
            long minutes = elapsedSeconds / 60;
            long hours = minutes / 60;
            // Picks the coarsest unit that fits: under 1 minute, minutes under 60, hours under 24,
            // days under 7, weeks (days / 7) under 30 days, and otherwise months (days / 30). For
            // example 20 days shows 2 weeks and 45 days shows 1 month. A play time in the future
            // gives negative minutes and takes the first branch.
            String timeAgo = minutes < 1 ? ((Context) textView3.getContext()).getString(2131952265) : minutes < 60 ? ((Context) textView3.getContext()).getString(2131952266, Long.valueOf(minutes)) : hours < 24 ? ((Context) textView3.getContext()).getString(2131952264, Long.valueOf(hours)) : (hours / ((long) 24)) < 7 ? ((Context) textView3.getContext()).getString(2131952263, Long.valueOf(hours / ((long) 24))) : (hours / ((long) 24)) < ((long) 30) ? ((Context) textView3.getContext()).getString(2131952268, Long.valueOf((hours / ((long) 24)) / 7)) : ((Context) textView3.getContext()).getString(2131952267, Long.valueOf((hours / ((long) 24)) / 30));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeAgo, "getString(...)");
            textView3.setText(timeAgo);
        } else {
            textView3.setVisibility(8);
        }
        CheckBox checkBox = (CheckBox) ellatiaItemBinding.b;
        checkBox.setVisibility(this.selectionMode ? 0 : 8);
        // Checkbox state is rebuilt from selectedIds on every bind, because a recycled holder may
        // still show the previous ellatia's state.
        checkBox.setChecked(this.selectedIds.contains(ellatia.getId()));
        ((LinearLayout) ellatiaItemBinding.a).setOnClickListener(new EllatiaClickListener(this, ellatia, 0));
        // Listeners are created on every bind so each one captures the ellatia now at this
        // position. Listeners from an earlier bind would act on the wrong item.
        checkBox.setOnClickListener(new EllatiaClickListener(this, ellatia, 1));
        ((LinearLayout) ellatiaItemBinding.a).setOnLongClickListener(new EllatiaLongClickListener(this, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558540, viewGroup, false);
        // missingId is advanced before each lookup, so the exception names the first required view
        // that was not found. The view checked just below must be present but is not kept in the
        // binding.
        int missingId = 2131362032;
        CheckBox checkBox = (CheckBox) P2.f_2.j(2131362032, viewInflate);
        if (checkBox != null) {
            missingId = 2131362319;
            ImageView imageView = (ImageView) P2.f_2.j(2131362319, viewInflate);
            if (imageView != null) {
                missingId = 2131362338;
                if (((ImageView) P2.f_2.j(2131362338, viewInflate)) != null) {
                    missingId = 2131362553;
                    ProgressBar progressBar = (ProgressBar) P2.f_2.j(2131362553, viewInflate);
                    if (progressBar != null) {
                        missingId = 2131362849;
                        TextView textView = (TextView) P2.f_2.j(2131362849, viewInflate);
                        if (textView != null) {
                            missingId = 2131362855;
                            TextView textView2 = (TextView) P2.f_2.j(2131362855, viewInflate);
                            if (textView2 != null) {
                                missingId = 2131362870;
                                TextView textView3 = (TextView) P2.f_2.j(2131362870, viewInflate);
                                if (textView3 != null) {
                                    missingId = 2131362871;
                                    TextView textView4 = (TextView) P2.f_2.j(2131362871, viewInflate);
                                    if (textView4 != null) {
                                        missingId = 2131362896;
                                        TextView textView5 = (TextView) P2.f_2.j(2131362896, viewInflate);
                                        if (textView5 != null) {
                                            return new EllatiaViewHolder(new EllatiaItemBinding((LinearLayout) viewInflate, checkBox, imageView, progressBar, textView, textView2, textView3, textView4, textView5));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List list) {
        EllatiaViewHolder ellatiaViewHolder = (EllatiaViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ellatiaViewHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        // Only a first payload equal to "payload_batch" takes the light path, which updates
        // checkbox visibility and state without reloading the cover or texts.
        if (!list.isEmpty() && kotlin.jvm.internal.Intrinsics.areEqual(list.get(0), "payload_batch")) {
            Ellatia ellatia = (Ellatia) getItem(position);
            EllatiaItemBinding ellatiaItemBinding = ellatiaViewHolder.binding;
            ((CheckBox) ellatiaItemBinding.b).setVisibility(this.selectionMode ? 0 : 8);
            boolean checked = this.selectedIds.contains(ellatia.getId());
            ((CheckBox) ellatiaItemBinding.b).setChecked(checked);
        } else {
            // Empty or other payloads go to the base method, which performs the full two-argument
            // bind.
            super.onBindViewHolder(ellatiaViewHolder, position, list);
        }
    }
}
