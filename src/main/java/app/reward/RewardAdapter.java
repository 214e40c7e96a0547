/*
 * Shows check-in reward items as grid cells. onCreateViewHolder inflates the cell layout, checks
 * that four required child views exist and wraps them in a LazyViewModel binding held by a
 * RewardItemViewHolder. onBindViewHolder writes the day label and a "+"-prefixed coin label, then
 * hands the item to the holder's bindState. A rebind that carries payloads skips the labels and
 * only calls bindState. The diff callback comes from the creator, which passes the shared
 * DIFF_CALLBACK.
 */
package app.reward;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.text.StringBuilderHelper;
import app.viewmodel.LazyViewModel;

import com.fenvaro.ellatia.entity.CheckIn;

import consent.ViewBinder;

import java.util.List;

public final class RewardAdapter extends androidx.recyclerview.widget.ListAdapter {
    /**
     * One shared instance; CheckInViewHolder passes it into every RewardAdapter it creates, so all
     * of them compare reward items the same way.
     */
    public static final RewardItemDiffCallback DIFF_CALLBACK = new RewardItemDiffCallback();

    public RewardAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RewardItemViewHolder holder = (RewardItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object value = getItem(i);
        Intrinsics.checkNotNullExpressionValue(value, "getItem(...)");
        CheckIn.RewardItem item = (CheckIn.RewardItem) value;
        LazyViewModel lazyViewModel = holder.binding;
        ((TextView) lazyViewModel.dayText).setText(((TextView) lazyViewModel.dayText).getContext().getString(2131952250, new Object[]{item.getDay()}));
        String coinLabel = StringBuilderHelper.prefixed(item.getCoin(), "+");
        ((TextView) lazyViewModel.coinText).setText(coinLabel);
        holder.bindState(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        RewardItemViewHolder holder = (RewardItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Any payload counts as a partial change: only bindState runs, and the day and coin text
        // keep their last bound values. An empty list defers to the superclass version.
        if (!list.isEmpty()) {
            Object value = getItem(i);
            Intrinsics.checkNotNullExpressionValue(value, "getItem(...)");
            holder.bindState((CheckIn.RewardItem) value);
            return;
        }
        super.onBindViewHolder(holder, i, list);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558558, viewGroup, false);
        // i2 always holds the id currently being looked up, so when a lookup comes back null the
        // exception below names exactly that view.
        int i2 = 2131362026;
        FrameLayout frameLayout = (FrameLayout) ViewBinder.findChildView(2131362026, inflate);
        if (frameLayout != null) {
            i2 = 2131362343;
            ImageView imageView = (ImageView) ViewBinder.findChildView(2131362343, inflate);
            if (imageView != null) {
                i2 = 2131362806;
                TextView textView = (TextView) ViewBinder.findChildView(2131362806, inflate);
                if (textView != null) {
                    i2 = 2131362810;
                    TextView textView2 = (TextView) ViewBinder.findChildView(2131362810, inflate);
                    if (textView2 != null) {
                        // The inflated root is cast to LinearLayout, so the cell layout's root
                        // must be a LinearLayout or this throws ClassCastException.
                        LazyViewModel binding = new LazyViewModel((LinearLayout) inflate, frameLayout, imageView, textView, textView2);
                        return new RewardItemViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null; getResourceName turns the id
        // kept in i2 into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
